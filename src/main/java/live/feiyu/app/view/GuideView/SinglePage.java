/*
 * Plain holder for one guide page: its elements, an optional background, and an optional
 * replacement fragment.
 */
package live.feiyu.app.view.GuideView;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SinglePage {
    public List<SingleElement> mElementsList = new ArrayList<>();
    public Drawable mBackground;
    public Fragment mCustomFragment;
}
