// Stand-in for PictureSelector 2's result reader (com.luck.picture.lib.c_2, obtainMultipleResult),
// kept under the name the code uses: the files PictureSelectorActivity returned.
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> a(Intent data) {
        if (data != null && data.hasExtra(PictureSelector.EXTRA_RESULT_SELECTION)) {
            return (List<LocalMedia>) data.getSerializableExtra(PictureSelector.EXTRA_RESULT_SELECTION);
        }
        return new ArrayList<>();
    }
}
