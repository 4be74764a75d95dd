// Stand-in for Okio's GzipSource as the OCR SDK shades it (com.webank.mbank.okio): gunzips another Source,
// over java.util.zip.
package com.webank.mbank.okio;

import java.io.IOException;
import java.util.zip.GZIPInputStream;

public final class GzipSource implements Source {
    private final Source source;
    private GZIPInputStream in;

    public GzipSource(Source source) {
        this.source = source;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        if (in == null) {
            // The whole compressed source is read into memory on the first call, whereas Okio's
            // GzipSource inflates as it reads.
            Buffer compressed = new Buffer();
            compressed.writeAll(source);
            in = new GZIPInputStream(compressed.inputStream());
        }
        byte[] chunk = new byte[(int) Math.min(byteCount, 8192)];
        int n = in.read(chunk);
        if (n == -1) {
            return -1;
        }
        sink.write(chunk, 0, n);
        return n;
    }

    @Override
    public void close() throws IOException {
        if (in != null) {
            in.close();
        }
        source.close();
    }
}
