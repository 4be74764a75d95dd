// Stand-in for PictureSelector 2's PictureSelectorActivity (com.luck.picture.lib): hands the choice to
// the device's own picker (or camera), copies each picked file into the app's cache, adds a
// compressed JPEG of each picture, and returns them as LocalMedia. Declared in the manifest.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {
    private static final int REQUEST_PICK = 1;
    private int mimeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mimeType = getIntent().getIntExtra(PictureSelector.EXTRA_MIME_TYPE, PictureMimeType.ofImage());
        if (savedInstanceState != null) return;
        Intent intent;
        if (getIntent().getBooleanExtra(PictureSelector.EXTRA_CAMERA, false)) {
            intent = new Intent(mimeType == PictureMimeType.ofVideo() ? MediaStore.ACTION_VIDEO_CAPTURE
                    : MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                    .setType(mimeType == PictureMimeType.ofVideo() ? "video/*"
                            : mimeType == PictureMimeType.ofAudio() ? "audio/*" : "image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(PictureSelector.EXTRA_MAX_SELECT, 9) > 1);
        }
        startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) return;
        ArrayList<LocalMedia> picked = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            try {
                int max = getIntent().getIntExtra(PictureSelector.EXTRA_MAX_SELECT, 9);
                for (Uri uri : uris(data)) {
                    // The device picker cannot be held to the maximum, so any files past it are
                    // dropped without notice. The library's own grid stops the user at the limit
                    // instead.
                    if (picked.size() >= max) break;
                    picked.add(keep(uri));
                }
                Object thumbnail = data.getExtras() == null ? null : data.getExtras().get("data");
                if (picked.isEmpty() && thumbnail instanceof Bitmap) {
                    // A camera answering without a file hands back its picture as a bitmap.
                    File file = newFile(".jpg");
                    try (OutputStream out = new FileOutputStream(file)) {
                        ((Bitmap) thumbnail).compress(Bitmap.CompressFormat.JPEG, 100, out);
                    }
                    picked.add(new LocalMedia(file.getAbsolutePath(), compress(file)));
                }
            } catch (IOException e) {
                picked.clear();
            }
        }
        if (picked.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(PictureSelector.EXTRA_RESULT_SELECTION, picked));
        }
        finish();
    }

    private static List<Uri> uris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** Copies the picked file into the cache, where it has a path; pictures get a compressed copy. */
    private LocalMedia keep(Uri uri) throws IOException {
        String type = getContentResolver().getType(uri);
        String extension = mimeType == PictureMimeType.ofVideo() ? ".mp4"
                : mimeType == PictureMimeType.ofAudio() ? ".mp3" : ".jpg";
        if (type != null && type.contains("/")) extension = "." + type.substring(type.indexOf('/') + 1);
        File file = newFile(extension);
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) throw new IOException("cannot read " + uri);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        // Here every picture gets a compressed copy. The library fills the compressed path only
        // when the caller has turned compression on.
        return new LocalMedia(file.getAbsolutePath(), mimeType == PictureMimeType.ofImage() ? compress(file) : null);
    }

    /** A JPEG at quality 80 whose longer side is at most 1280 pixels. */
    private String compress(File picture) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picture.getAbsolutePath(), options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > 1280) sample *= 2;
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(picture.getAbsolutePath(), options);
        if (bitmap == null) return null;
        File file = newFile("_compress.jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return file.getAbsolutePath();
    }

    private File newFile(String suffix) throws IOException {
        File dir = new File(getCacheDir(), "picture_selector");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        return File.createTempFile("media_", suffix, dir);
    }
}
