// Stand-in for OkHttp's MultipartBody (okhttp3.MultipartBody): a multipart/form-data body of text
// fields and file parts; e is the obfuscated name of FORM.
package okhttp3;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class MultipartBody extends RequestBody {
    public static final MediaType e = MediaType.a("multipart/form-data");

    private final String boundary;
    private final MediaType contentType;
    private final List<Object[]> parts;

    private MultipartBody(MediaType type, String boundary, List<Object[]> parts) {
        this.boundary = boundary;
        this.contentType = MediaType.a(type + "; boundary=" + boundary);
        this.parts = parts;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        for (Object[] part : parts) {
            String name = (String) part[0];
            String filename = (String) part[1];
            RequestBody body = (RequestBody) part[2];
            StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"").append(name).append('"');
            if (filename != null) {
                head.append("; filename=\"").append(filename).append('"');
            }
            head.append("\r\n");
            if (body.contentType() != null) {
                head.append("Content-Type: ").append(body.contentType()).append("\r\n");
            }
            head.append("\r\n");
            out.write(head.toString().getBytes(StandardCharsets.UTF_8));
            body.writeTo(out);
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
    }

    public static final class Builder {
        private final String boundary = UUID.randomUUID().toString();
        private final List<Object[]> parts = new ArrayList<>();
        private MediaType type = MediaType.a("multipart/mixed");

        public Builder setType(MediaType type) {
            this.type = type;
            return this;
        }

        public Builder addFormDataPart(String name, String value) {
            parts.add(new Object[]{name, null, RequestBody.create(null, value)});
            return this;
        }

        public Builder addFormDataPart(String name, String filename, RequestBody body) {
            parts.add(new Object[]{name, filename, body});
            return this;
        }

        public MultipartBody build() {
            return new MultipartBody(type, boundary, new ArrayList<>(parts));
        }
    }
}
