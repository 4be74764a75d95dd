// Stand-in for Okio's Source as the OCR SDK shades it (com.webank.mbank.okio): a stream of bytes read into a Buffer.
package com.webank.mbank.okio;

import java.io.Closeable;
import java.io.IOException;

public interface Source extends Closeable {
    /** Moves at most byteCount bytes into sink; -1 at the end. */
    long read(Buffer sink, long byteCount) throws IOException;
}
