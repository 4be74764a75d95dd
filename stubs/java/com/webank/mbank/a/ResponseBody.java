// Stand-in for OkHttp's ResponseBody as the OCR SDK shades it (com.webank.mbank.a): a() is the content type,
// b() the length (-1 when unknown), c() the source; string() reads it all.
package com.webank.mbank.a;

import com.webank.mbank.okio.BufferedSource;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class ResponseBody {
    private final MediaType contentType;
    private final long contentLength;
    private final BufferedSource source;

    ResponseBody(MediaType contentType, long contentLength, BufferedSource source) {
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.source = source;
    }

    public MediaType a() {
        return contentType;
    }

    public long b() {
        return contentLength;
    }

    public BufferedSource c() {
        return source;
    }

    public String string() throws IOException {
        source.request(Long.MAX_VALUE);
        return source.buffer().readString(contentType != null
                ? contentType.a(StandardCharsets.UTF_8) : StandardCharsets.UTF_8);
    }
}
