// Stand-in for OkHttp's MultipartBody as the OCR SDK shades it (com.webank.mbank.a): a multipart/form-data body
// of text fields and file parts; d() is the boundary, f() the parts, Part.a() its headers and Part.b() its body.
package com.webank.mbank.a;

import com.webank.mbank.okio.Buffer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class MultipartBody extends RequestBody {
    private final String boundary;
    private final MediaType contentType;
    private final List<Part> parts;

    private MultipartBody(String boundary, List<Part> parts) {
        this.boundary = boundary;
        // The type here is always multipart/form-data, whereas OkHttp's builder gives
        // multipart/mixed unless setType is called.
        this.contentType = MediaType.parse("multipart/form-data; boundary=" + boundary);
        this.parts = Collections.unmodifiableList(parts);
    }

    public String d() {
        return boundary;
    }

    public List<Part> f() {
        return parts;
    }

    @Override
    public MediaType b() {
        return contentType;
    }

    @Override
    public void a(Buffer sink) throws IOException {
        for (Part part : parts) {
            StringBuilder head = new StringBuilder("--").append(boundary).append('\n');
            head.append(part.headers);
            if (part.body.b() != null) {
                head.append("Content-Type: ").append(part.body.b()).append('\n');
            }
            write(sink, head.append('\n').toString().replace("\n", "\r\n"));
            part.body.a(sink);
            write(sink, "\r\n");
        }
        write(sink, "--" + boundary + "--\r\n");
    }

    private static void write(Buffer sink, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        sink.write(bytes, 0, bytes.length);
    }

    public static final class Part {
        private final Headers headers;
        private final RequestBody body;

        private Part(Headers headers, RequestBody body) {
            this.headers = headers;
            this.body = body;
        }

        public Headers a() {
            return headers;
        }

        public RequestBody b() {
            return body;
        }
    }

    public static final class Builder {
        private final List<Part> parts = new ArrayList<>();

        public Builder addFormDataPart(String name, String value) {
            return addFormDataPart(name, null, RequestBody.create(null, value));
        }

        public Builder addFormDataPart(String name, String filename, RequestBody body) {
            // The name and file name are quoted as given; OkHttp escapes quotes and line breaks in
            // them, but this stub does not.
            String disposition = "form-data; name=\"" + name + '"'
                    + (filename != null ? "; filename=\"" + filename + '"' : "");
            parts.add(new Part(Headers.of("Content-Disposition", disposition), body));
            return this;
        }

        /**
         * An empty part list still builds here; OkHttp's build throws IllegalStateException when
         * there are no parts.
         */
        public MultipartBody build() {
            return new MultipartBody(UUID.randomUUID().toString(), new ArrayList<>(parts));
        }
    }
}
