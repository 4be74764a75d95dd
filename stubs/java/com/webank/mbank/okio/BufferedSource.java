// Stand-in for Okio's BufferedSource as the OCR SDK shades it (com.webank.mbank.okio): an input stream read
// into a Buffer on request.
package com.webank.mbank.okio;

import java.io.IOException;
import java.io.InputStream;

public final class BufferedSource implements Source {
    private final InputStream in;
    private final Buffer buffer = new Buffer();
    private boolean closed;

    public BufferedSource(InputStream in) {
        this.in = in;
    }

    /** Reads until the buffer holds byteCount bytes or the stream ends; true when it holds them. */
    public boolean request(long byteCount) throws IOException {
        byte[] chunk = new byte[8192];
        while (buffer.size() < byteCount && !closed) {
            int n = in.read(chunk);
            if (n == -1) {
                close();
                break;
            }
            buffer.write(chunk, 0, n);
        }
        return buffer.size() >= byteCount;
    }

    /** The bytes read so far and not yet consumed. */
    public Buffer buffer() {
        return buffer;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        request(1);
        return buffer.read(sink, byteCount);
    }

    @Override
    public void close() throws IOException {
        if (!closed) {
            closed = true;
            in.close();
        }
    }
}
