// Stand-in for OkHttp's MediaType as the OCR SDK shades it (com.webank.mbank.a): a() is the type, b() the
// subtype, a(Charset) the charset or the default; j is application/octet-stream.
package com.webank.mbank.a;

import java.nio.charset.Charset;
import java.util.Locale;

public final class MediaType {
    public static final MediaType j = parse("application/octet-stream");

    private final String mediaType;
    private final String type;
    private final String subtype;
    private final String charset;

    private MediaType(String mediaType, String type, String subtype, String charset) {
        this.mediaType = mediaType;
        this.type = type;
        this.subtype = subtype;
        this.charset = charset;
    }

    /** "type/subtype; charset=x"; null when there is no slash. */
    public static MediaType parse(String string) {
        String[] parts = string.split(";");
        int slash = parts[0].indexOf('/');
        if (slash == -1) {
            return null;
        }
        String charset = null;
        for (int i = 1; i < parts.length; i++) {
            String parameter = parts[i].trim();
            if (parameter.toLowerCase(Locale.US).startsWith("charset=")) {
                charset = parameter.substring("charset=".length()).replace("\"", "");
            }
        }
        return new MediaType(string, parts[0].substring(0, slash).trim().toLowerCase(Locale.US),
                parts[0].substring(slash + 1).trim().toLowerCase(Locale.US), charset);
    }

    public String a() {
        return type;
    }

    public String b() {
        return subtype;
    }

    /**
     * OkHttp returns the default for a charset name it cannot load; here Charset.forName throws
     * instead.
     */
    public Charset a(Charset defaultValue) {
        return charset != null ? Charset.forName(charset) : defaultValue;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MediaType && ((MediaType) other).mediaType.equals(mediaType);
    }

    @Override
    public int hashCode() {
        return mediaType.hashCode();
    }

    @Override
    public String toString() {
        return mediaType;
    }
}
