// Stand-in for com.wang.appupdate's PatchUtil (a bspatch JNI wrapper): rebuilds the new APK from the
// old one and a BSDIFF40 patch with jbsdiff; returns the wrapper's codes (0 success, 1 missing path,
// 2 old APK unreadable, 3 new APK not writable, 4 patch unreadable or corrupt, 5 out of memory).
package com.wang.appupdate.util;

import io.sigpipe.jbsdiff.InvalidHeaderException;
import io.sigpipe.jbsdiff.Patch;

import org.apache.commons.compress.compressors.CompressorException;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PatchUtil {
    public static int patch(String oldApkPath, String newApkPath, String patchPath) {
        if (isEmpty(oldApkPath) || isEmpty(newApkPath) || isEmpty(patchPath)) return 1;
        try {
            byte[] oldApk;
            try {
                oldApk = read(oldApkPath);
            } catch (IOException e) {
                return 2;
            }
            byte[] patch;
            try {
                patch = read(patchPath);
            } catch (IOException e) {
                return 4;
            }
            OutputStream out;
            try {
                out = new FileOutputStream(newApkPath);
            } catch (IOException e) {
                return 3;
            }
            try (OutputStream newApk = out) {
                Patch.patch(oldApk, patch, newApk);
            } catch (CompressorException | InvalidHeaderException e) {
                return 4;
            } catch (IOException e) {
                return 3;
            }
            return 0;
        } catch (OutOfMemoryError e) {
            return 5;
        }
    }

    private static byte[] read(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[64 * 1024];
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            return bytes.toByteArray();
        }
    }

    private static boolean isEmpty(String path) {
        return path == null || path.isEmpty();
    }
}
