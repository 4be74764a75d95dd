/*
 * Runs the app's first-launch guide by supplying content to AbsGuideActivity: five full-screen
 * image pages followed by a GuideFragment page, with dot indicators. enterApp clears the first-in
 * flag, opens MainActivity and closes the guide.
 */
package live.feiyu.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import live.feiyu.app.MainActivity;
import live.feiyu.app.R;
import live.feiyu.app.base.SharedPreferencesSava;
import live.feiyu.app.fragment.GuideFragment;
import live.feiyu.app.view.GuideView.AbsGuideActivity;
import live.feiyu.app.view.GuideView.SinglePage;

public class GuideActivity extends AbsGuideActivity {
    List<SinglePage> guideContent;
    private int index;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public List<SinglePage> buildGuideContent() {
        // Builds a new list on each call. Pages appear in the order they are added, with the
        // fragment page last.
        guideContent = new ArrayList<>();

        SinglePage page1 = new SinglePage();
        page1.mBackground = getResources().getDrawable(R.drawable.guide_new1);
        guideContent.add(page1);

        SinglePage page2 = new SinglePage();
        page2.mBackground = getResources().getDrawable(R.drawable.guide_new2);
        guideContent.add(page2);

        SinglePage page3 = new SinglePage();
        page3.mBackground = getResources().getDrawable(R.drawable.guide_new3);
        guideContent.add(page3);

        SinglePage page4 = new SinglePage();
        page4.mBackground = getResources().getDrawable(R.drawable.guide_new4);
        guideContent.add(page4);


        SinglePage page5 = new SinglePage();
        page5.mBackground = getResources().getDrawable(R.drawable.guide_new5);
        guideContent.add(page5);

        SinglePage customPage = new SinglePage();
        customPage.mCustomFragment = new GuideFragment();
        guideContent.add(customPage);

        return guideContent;
    }

    @Override
    public Bitmap dotDefault() {
        // Each call decodes a new bitmap from resources.
        Bitmap defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.guide_dot_default);
        return defaultBitmap;
    }

    @Override
    public Bitmap dotSelected() {
        Bitmap selectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.guide_dot_selected);
        return selectedBitmap;
    }


    @Override
    public void enterApp() {
        // Stores false as the first-in flag before opening MainActivity. finish removes the guide
        // from the back stack, so Back does not return to it.
        SharedPreferencesSava.getInstance().saveFirstInFlag(this, false);

        startActivity(new Intent(GuideActivity.this, MainActivity.class));
        finish();

    }

    @Override
    public boolean drawDot() {
        return true;
    }

    @Override
    public int getPagerId() {
        // Id of the container view in which the base class places the pages.
        return R.id.guide_container;
    }


}
