// Stand-in for PictureSelector 2's PictureSelector (com.luck.picture.lib): opens the device's picker
// of a media kind, or the camera, through PictureSelectorActivity; the caller's onActivityResult
// reads the picked files with obtainMultipleResult(data).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    static final String EXTRA_RESULT_SELECTION = "extra_result_media";
    static final String EXTRA_MIME_TYPE = "mime_type";
    static final String EXTRA_CAMERA = "camera";
    static final String EXTRA_MAX_SELECT = "max_select";

    private final Activity activity;
    private int mimeType = PictureMimeType.ofImage();
    private boolean camera;
    private int maxSelectNum = 9;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        if (data != null && data.hasExtra(EXTRA_RESULT_SELECTION)) {
            return (List<LocalMedia>) data.getSerializableExtra(EXTRA_RESULT_SELECTION);
        }
        return new ArrayList<>();
    }

    /**
     * In the library this returns a separate PictureSelectionModel with many more settings. This
     * stub keeps only the media kind, the camera flag and the maximum count on the selector
     * itself.
     */
    public PictureSelector openGallery(int mimeType) {
        this.mimeType = mimeType;
        this.camera = false;
        return this;
    }

    public PictureSelector openCamera(int mimeType) {
        this.mimeType = mimeType;
        this.camera = true;
        return this;
    }

    public PictureSelector maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public void forResult(int requestCode) {
        activity.startActivityForResult(new Intent(activity, PictureSelectorActivity.class)
                .putExtra(EXTRA_MIME_TYPE, mimeType)
                .putExtra(EXTRA_CAMERA, camera)
                .putExtra(EXTRA_MAX_SELECT, maxSelectNum), requestCode);
    }
}
