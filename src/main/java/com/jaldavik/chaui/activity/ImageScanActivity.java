/*
 * Full-screen preview of one image, zoomable through PhotoView. The image path or address comes
 * from the "url" string extra of the starting Intent. The toolbar back button closes the screen.
 */
package com.jaldavik.chaui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldavik.chaui.R;
import com.jaldavik.chaui.util.GlideUtils;
import com.luck.picture.lib.photoview.PhotoView;

public class ImageScanActivity extends AppCompatActivity {
    PhotoView photo_view;
    RelativeLayout common_toolbar_back;
    TextView common_toolbar_title;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_imagescan);
        photo_view=(PhotoView) this.findViewById(R.id.photo_view);

        common_toolbar_back = (RelativeLayout) findViewById(R.id.common_toolbar_back);
        common_toolbar_title = (TextView) findViewById(R.id.common_toolbar_title);
        // The toolbar title is set in code, so the layout's title text is not used.
        common_toolbar_title.setText("图片预览");
        common_toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // getStringExtra returns null when the caller put no "url" extra, and that null is passed
        // on to GlideUtils as it is.
        String url=getIntent().getStringExtra("url");
        GlideUtils.loadLocalImage(this,url,photo_view);

    }

}
