/*
 * Turns a list of SinglePage entries into fragment pages for a ViewPager. A page's custom fragment
 * is used as is; otherwise a PageFragment is created that shows the page's background cropped to
 * fill the page. The list is held by reference, so getCount and the pages follow later changes to
 * it. getItem builds a fragment only when the fragment manager has none for that position.
 * instantiateItem then sets the background again on fragments that were reused.
 */
package live.feiyu.app.view.GuideView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {
    /**
     * Shared with the caller, not copied; its order is the page order.
     */
    private List<SinglePage> mGuideContent;
    private Context mCtx;

    public FragmentTabAdapter(FragmentActivity ctx, List<SinglePage> tabs) {
        super(ctx.getSupportFragmentManager());
        mCtx = ctx;
        mGuideContent = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        // A custom fragment takes precedence, so its background is ignored here.
        SinglePage singlePage = mGuideContent.get(position);
        if (singlePage.mCustomFragment != null)
            return singlePage.mCustomFragment;
        // The fragment is created empty; any background comes through setBg rather than through
        // arguments.
        PageFragment pageFragment = (PageFragment) Fragment.instantiate(mCtx, PageFragment.class.getName());
        if (singlePage.mBackground != null) {
            pageFragment.setBg(singlePage.mBackground);
        }
        return pageFragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The super call can return a fragment the manager already holds, for example one restored
        // after the activity is recreated, without calling getItem, so its background would
        // otherwise be missing.
        Object item = super.instantiateItem(container, position);
        SinglePage singlePage = mGuideContent.get(position);
        if (item instanceof PageFragment && singlePage.mBackground != null) {
            ((PageFragment) item).setBg(singlePage.mBackground);
        }
        return item;
    }

    @Override
    public int getCount() {
        return mGuideContent.size();
    }

    /**
     * Shows one drawable as a full-size ImageView; mBg is kept in the fragment so a view created
     * later still gets it.
     */
    public final static class PageFragment extends Fragment {
        private Drawable mBg;

        @Override
        public View onCreateView(LayoutInflater inf, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
            ImageView imageView = new ImageView(getActivity());
            // setBg takes effect whether called before or after the view is created; the scale type is
            // set only when there is a background.
            if (mBg != null) {
                if (isAdded())
                    imageView.setImageDrawable(mBg);

                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            return imageView;
        }

        public void setBg(Drawable bg) {
            mBg = bg;
            // Before onCreateView, getView is null and only the field is stored.
            if (bg != null && getView() instanceof ImageView) {
                ((ImageView) getView()).setImageDrawable(bg);
                ((ImageView) getView()).setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
    }
}
