// Stand-in for OkHttp's MediaType (okhttp3.MediaType): a content type string; a(String) is the
// obfuscated name of parse(String) that the app calls.
package okhttp3;

public final class MediaType {
    private final String mediaType;

    private MediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public static MediaType a(String string) {
        return string == null ? null : new MediaType(string);
    }

    @Override
    public String toString() {
        return mediaType;
    }
}
