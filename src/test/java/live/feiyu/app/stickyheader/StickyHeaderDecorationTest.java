/*
 * Lays out a RecyclerView of five brand rows with a StickyHeaderDecoration and checks where each
 * row's top lands. The adapter gives each row a fixed height and derives header ids from each
 * brand's first letter. The expected tops show header space only before the first row of each run
 * of equal ids.
 */
package live.feiyu.app.stickyheader;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The brand lists group brands under letter headers: each run of brands with the same header id
 * gets one header, above its first brand.
 */
@RunWith(RobolectricTestRunner.class)
public class StickyHeaderDecorationTest {
    /**
     * Row and header heights in pixels. The expected tops are built from these two numbers.
     */
    private static final int ROW = 40;
    private static final int HEADER = 20;

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Nothing is bound to the rows or headers. Only positions and heights matter to the layout
     * under test.
     */
    static class BrandAdapter extends RecyclerView.Adapter<Holder> implements StickyHeaderAdapter<Holder> {
        final List<String> brands;

        BrandAdapter(List<String> brands) {
            this.brands = brands;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = new View(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ROW));
            return new Holder(row);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return brands.size();
        }

        @Override
        public long getHeaderId(int position) {
            // The first character widens to a long, so "Armani" and "Avis" share the id of 'A' and
            // fall under one header.
            return brands.get(position).charAt(0);
        }

        @Override
        public Holder onCreateHeaderViewHolder(ViewGroup parent) {
            View header = new View(parent.getContext());
            header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, HEADER));
            return new Holder(header);
        }

        @Override
        public void onBindHeaderViewHolder(Holder holder, int position) {
        }
    }

    @Test
    public void firstBrandOfEachLetterHasHeaderAboveIt() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        BrandAdapter adapter = new BrandAdapter(Arrays.asList("Armani", "Avis", "Boss", "Chanel", "Coach"));
        list.setAdapter(adapter);
        list.addItemDecoration(new StickyHeaderDecoration(adapter));

        // An exact 400 by 1000 area holds all five rows: 3 headers of 20 plus 5 rows of 40 is 260
        // pixels.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 1000);

        assertEquals(5, list.getChildCount());
        // Trace: Armani opens A at 20, and Avis shares A at 20+40=60. Boss opens B at
        // 2*20+2*40=120, Chanel opens C at 180, and Coach shares C at 3*20+4*40=220.
        int[] expectedTops = {HEADER, HEADER + ROW, 2 * HEADER + 2 * ROW, 3 * HEADER + 3 * ROW, 3 * HEADER + 4 * ROW};
        for (int i = 0; i < expectedTops.length; i++) {
            assertEquals("top of brand " + i, expectedTops[i], list.getChildAt(i).getTop());
        }
    }
}
