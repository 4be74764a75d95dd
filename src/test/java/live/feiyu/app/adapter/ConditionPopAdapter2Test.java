/*
 * Checks row binding and toggling in ConditionPopAdapter2, with a bare Robolectric activity as
 * context. The last constructor argument marks which levels start checked, matched by id, so B
 * starts checked even though its other fields are empty.
 */
package live.feiyu.app.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import live.feiyu.app.R;
import live.feiyu.app.bean.Levels2;

@RunWith(RobolectricTestRunner.class)
public class ConditionPopAdapter2Test {

    @Test
    public void rowStartsCheckedByQualityLevelAndTapTogglesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Levels2> levels = Arrays.asList(new Levels2("A", "九成新", "少量使用", 0), new Levels2("B", "八成新", "明显使用", 0));
        List<String> reported = new ArrayList<>();
        ConditionPopAdapter2 adapter = new ConditionPopAdapter2(activity,
                (isChecked, id, text) -> reported.add(isChecked + " " + id + " " + text),
                levels, Collections.singletonList(new Levels2("B", "", "", 0)));
        FrameLayout parent = new FrameLayout(activity);

        View first = adapter.getView(0, null, parent);
        View second = adapter.getView(1, null, parent);
        // The row title joins name and description as name(description).
        assertEquals("九成新(少量使用)", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.iv_checked).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.iv_checked).getVisibility());

        // Each tap flips that row's check and reports the new state, id and title with a trailing
        // "  ×": A turns on and B turns off, reported in tap order.
        first.findViewById(R.id.ll_bg).performClick();
        second.findViewById(R.id.ll_bg).performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_checked).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.iv_checked).getVisibility());
        assertEquals(Arrays.asList("true A 九成新(少量使用)  ×", "false B 八成新(明显使用)  ×"), reported);
    }
}
