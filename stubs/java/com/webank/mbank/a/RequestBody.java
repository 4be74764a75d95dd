// Stand-in for OkHttp's RequestBody as the OCR SDK shades it (com.webank.mbank.a): b() is the content type,
// a(Buffer) writes the body, c() its length.
package com.webank.mbank.a;

import com.webank.mbank.okio.Buffer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public abstract class RequestBody {
    public abstract MediaType b();

    public abstract void a(Buffer sink) throws IOException;

    /** The byte count, found by writing the body once. */
    public long c() throws IOException {
        // OkHttp's RequestBody returns -1, meaning unknown, from contentLength() by default; this
        // one writes the whole body to measure it.
        Buffer buffer = new Buffer();
        a(buffer);
        return buffer.size();
    }

    public static RequestBody create(final MediaType contentType, String content) {
        // The given content type is kept as it is, whereas OkHttp appends a utf-8 charset to a
        // type that names none.
        final byte[] bytes = content.getBytes(contentType != null
                ? contentType.a(StandardCharsets.UTF_8) : StandardCharsets.UTF_8);
        return new RequestBody() {
            @Override
            public MediaType b() {
                return contentType;
            }

            @Override
            public void a(Buffer sink) {
                sink.write(bytes, 0, bytes.length);
            }

            @Override
            public long c() {
                return bytes.length;
            }
        };
    }

    public static RequestBody create(final MediaType contentType, final File file) {
        return new RequestBody() {
            @Override
            public MediaType b() {
                return contentType;
            }

            @Override
            public void a(Buffer sink) throws IOException {
                byte[] bytes = Files.readAllBytes(file.toPath());
                sink.write(bytes, 0, bytes.length);
            }

            @Override
            public long c() {
                return file.length();
            }
        };
    }
}
