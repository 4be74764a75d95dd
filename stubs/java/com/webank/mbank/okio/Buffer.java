// Stand-in for Okio's Buffer as the OCR SDK shades it (com.webank.mbank.okio): bytes in memory, written at the
// end and read from the front.
package com.webank.mbank.okio;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * Okio's Buffer is also a BufferedSource, BufferedSink and ByteChannel; this one is only a Source
 * and has a small part of their methods.
 */
public final class Buffer implements Source, Cloneable {
    private byte[] data = new byte[256];
    private int pos;
    private int limit;

    public long size() {
        return limit - pos;
    }

    public boolean exhausted() {
        return pos == limit;
    }

    public Buffer write(byte[] source, int offset, int byteCount) {
        if (limit + byteCount > data.length) {
            data = Arrays.copyOf(data, Math.max(data.length * 2, limit + byteCount));
        }
        System.arraycopy(source, offset, data, limit, byteCount);
        limit += byteCount;
        return this;
    }

    /** Writes to this buffer. */
    public OutputStream outputStream() {
        return new OutputStream() {
            @Override
            public void write(int b) {
                Buffer.this.write(new byte[]{(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                Buffer.this.write(b, off, len);
            }
        };
    }

    /** Reads from this buffer, consuming what it reads. */
    public InputStream inputStream() {
        return new InputStream() {
            @Override
            public int read() {
                return exhausted() ? -1 : data[pos++] & 0xff;
            }

            @Override
            public int read(byte[] b, int off, int len) {
                if (exhausted()) {
                    return len == 0 ? 0 : -1;
                }
                int n = Math.min(len, limit - pos);
                System.arraycopy(data, pos, b, off, n);
                pos += n;
                return n;
            }
        };
    }

    /** Writes every byte to out and consumes them. */
    public void writeTo(OutputStream out) throws IOException {
        out.write(data, pos, limit - pos);
        pos = limit;
    }

    @Override
    public long read(Buffer sink, long byteCount) {
        if (exhausted()) {
            return -1;
        }
        // A negative byteCount is not checked here and fails later in the array copy, whereas Okio
        // throws IllegalArgumentException for it.
        int n = (int) Math.min(byteCount, limit - pos);
        sink.write(data, pos, n);
        pos += n;
        return n;
    }

    public long writeAll(Source source) throws IOException {
        long total = 0;
        for (long n; (n = source.read(this, 8192)) != -1; ) {
            total += n;
        }
        return total;
    }

    /** Copies byteCount bytes from offset into out, leaving this buffer as it is. */
    public Buffer copyTo(Buffer out, long offset, long byteCount) {
        // Nothing checks offset and byteCount against size(), so bytes past the readable end can
        // be copied; Okio throws ArrayIndexOutOfBoundsException for such a range.
        out.write(data, pos + (int) offset, (int) byteCount);
        return this;
    }

    public String readString(Charset charset) {
        String s = new String(data, pos, limit - pos, charset);
        pos = limit;
        return s;
    }

    /** Reads one UTF-8 code point; a malformed sequence gives U+FFFD, a truncated one EOFException. */
    public int readUtf8CodePoint() throws EOFException {
        if (exhausted()) {
            throw new EOFException();
        }
        int b0 = data[pos] & 0xff;
        int count;
        int codePoint;
        int min;
        if ((b0 & 0x80) == 0) {
            count = 1;
            codePoint = b0;
            min = 0;
        } else if ((b0 & 0xe0) == 0xc0) {
            count = 2;
            codePoint = b0 & 0x1f;
            min = 0x80;
        } else if ((b0 & 0xf0) == 0xe0) {
            count = 3;
            codePoint = b0 & 0x0f;
            min = 0x800;
        } else if ((b0 & 0xf8) == 0xf0) {
            count = 4;
            codePoint = b0 & 0x07;
            min = 0x10000;
        } else {
            pos++;
            return 0xfffd;
        }
        if (size() < count) {
            throw new EOFException("size < " + count);
        }
        for (int i = 1; i < count; i++) {
            int b = data[pos + i] & 0xff;
            if ((b & 0xc0) != 0x80) {
                pos += i;
                return 0xfffd;
            }
            codePoint = codePoint << 6 | (b & 0x3f);
        }
        pos += count;
        if (codePoint < min || codePoint > 0x10ffff || (codePoint >= 0xd800 && codePoint <= 0xdfff)) {
            return 0xfffd;
        }
        return codePoint;
    }

    @Override
    public Buffer clone() {
        Buffer copy = new Buffer();
        copy.write(data, pos, limit - pos);
        return copy;
    }

    @Override
    public void close() {
    }
}
