/*
 * Shows a paged image banner with a centered dot indicator, and a text view that opens
 * MainActivity and closes this screen. The banner's pages come from a list of image URLs filled
 * just before the banner is set up. Tapping a page only shows a short toast built from the page
 * position.
 */
package live.feiyu.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;

import live.feiyu.app.MainActivity;
import live.feiyu.app.R;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.view.AdertisementImageView;

public class AdvertisementActivity extends BaseActivity {
    private ConvenientBanner convenientBanner;
    private TextView tvMian;
    /**
     * Filled in initWidget before displayBanner runs, and the banner takes this list as its page
     * data, so its size sets the number of pages and dots.
     */
    ArrayList<String> advertisementImages = new ArrayList<>();

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_advertisement);
        setImmerseLayout(this,findViewById(R.id.root));
    }

    @Override
    public void initWidget() {
        super.initWidget();
        convenientBanner = findViewById(R.id.convenientBanner);
        tvMian = findViewById(R.id.tv_main);
        // Clicks go to this activity's onClick override, which acts only on the tv_main id.
        tvMian.setOnClickListener(this);
        // Adds the same URL three times, giving three banner pages.
        for (int i = 0; i < 3; i++) {
            advertisementImages.add("http://pic.qiantucdn.com/58pic/12/73/30/50q58PICHAn.jpg");
        }
        displayBanner();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_main:
                startActivity(new Intent(AdvertisementActivity.this, MainActivity.class));
                // Finishing after starting MainActivity takes this screen off the back stack, so
                // Back from MainActivity does not return here.
                finish();
                break;
        }
    }

    private void displayBanner() {
        // The creator builds a new AdertisementImageView holder for each page.
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public AdertisementImageView createHolder() {
                return new AdertisementImageView();
            }
        }, advertisementImages)
                .setPointViewVisible(true)
                .setPageIndicator(new int[]{R.drawable.dot_unselected, R.drawable.dot_selected})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setOnItemClickListener(new OnItemClickListener() {
            // The toast text is the position number followed directly by the fixed message, with
            // no space between them.
            @Override
            public void onItemClick(int position) {
                Toast.makeText(mContext,position+"暂无详情",Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
