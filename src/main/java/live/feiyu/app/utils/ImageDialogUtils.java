/*
 * Starts picking an image from an activity: a two-item dialog launches either the camera, which
 * writes to a prepared file, or the system image picker. The camera path checks the CAMERA
 * permission first; if it's missing, only the permission request is made. The prepared file and
 * Uri live in static fields, so they always describe the latest camera target across calls and
 * screens.
 */
package live.feiyu.app.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.io.File;

import live.feiyu.app.utils.camera.FileUtil;

/**
 * 选图片：拍照或从相册选。context 须是页面（Activity），结果回到它的 onActivityResult：
 * 拍照为请求码 1（照片在 mImageFile / mImageUri），相册为 2（data.getData() 为所选图片）。
 * 没有相机权限时先申请，申请的请求码为 3，页面在 onRequestPermissionsResult 里再调 toCamera
 */
public class ImageDialogUtils {
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_GALLERY = 2;
    public static final int REQUEST_CAMERA_PERMISSION = 3;

    /** 最近一次拍照要写入的文件和它的 Uri */
    public static File mImageFile;
    /**
     * toCamera passes whatever is stored here, so initFileAndUriSuccess has to run before it.
     */
    public static Uri mImageUri;

    public static void cameraDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index into the items array: 0 for the camera, 1 for the
                        // gallery.
                        if (which == 0) {
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                // The cast requires context to be an Activity; any other Context
                                // throws ClassCastException here and in the gallery branch.
                                ActivityCompat.requestPermissions((Activity) context,
                                        new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                            } else if (initFileAndUriSuccess(context)) {
                                toCamera(context);
                            }
                        } else {
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            ((Activity) context).startActivityForResult(intent, REQUEST_GALLERY);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 在公共图片目录下准备照片文件（以当前毫秒数命名）和给相机用的 Uri
     */
    public static boolean initFileAndUriSuccess(Context context) {
        // Uses the public Pictures directory, so the photo is kept outside the app's cache; the
        // name comes from the time of the call.
        mImageFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Origin_" + System.currentTimeMillis() + ".jpg");
        try {
            if (!mImageFile.getParentFile().exists()) {
                mImageFile.getParentFile().mkdirs();
            }
            // Any exception from the Uri conversion or from creating the folder is reported with a
            // toast, and the method returns false.
            mImageUri = FileUtil.getOriginalUriFromFile(context, mImageFile);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.normalInfo(context, "为照片预备文件出错");
            return false;
        }
    }

    public static void toCamera(Context context) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Lets the camera app read and write mImageUri, which it needs when that is a content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
        ((Activity) context).startActivityForResult(intent, REQUEST_CAMERA);
    }
}
