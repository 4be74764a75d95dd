/*
 * Starts pickers from the chat "+" panel, each under the caller's request code, so the activity
 * tells the results apart in onActivityResult. The gallery, video and camera picks go through
 * PictureSelector. The file pick uses the platform's ACTION_GET_CONTENT, whose result arrives as a
 * content Uri in the returned intent's data rather than through PictureSelector.
 */
package com.jaldavik.chaui.util;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * 聊天“+”面板里选图、选视频、选文件和拍照；结果回到 activity 的 onActivityResult（图片、照片用 PictureSelector.obtainMultipleResult(data) 读）
 */
public class PictureFileUtil {

    public static void openGalleryPic(Activity activity, int requestCode) {
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()).forResult(requestCode);
    }

    /** 面板上的“视频” */
    public static void openGalleryAudio(Activity activity, int requestCode) {
        // Opens the gallery limited to videos.
        PictureSelector.create(activity).openGallery(PictureMimeType.ofVideo()).forResult(requestCode);
    }

    /** 系统的文件选择 */
    public static void openFile(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openCamera(Activity activity, int requestCode) {
        // Camera capture of a still image, returned the same way as a gallery pick.
        PictureSelector.create(activity).openCamera(PictureMimeType.ofImage()).forResult(requestCode);
    }
}
