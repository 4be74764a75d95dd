// Stand-in for PictureSelector 2's LocalMedia (com.luck.picture.lib.entity), kept under the names the
// code uses: one picked file, b() its path and c() the path of its compressed copy.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private final String path;
    private final String compressPath;

    public LocalMedia(String path, String compressPath) {
        this.path = path;
        this.compressPath = compressPath;
    }

    /** getPath */
    public String b() {
        return path;
    }

    /** getCompressPath: null when the file was not compressed (not a picture). */
    public String c() {
        return compressPath;
    }
}
