package live.feiyu.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A LinearLayout that folds to a height limit when its content is taller, with a bound icon and
 * text that unfold and fold it again. While the content fits, the icon and text are hidden.
 */
public class ReceivingLinearLayout extends LinearLayout {
    private int limitHeight;
    private boolean expanded;
    /** Whether the content is taller than the limit, as last measured. */
    private boolean foldable;
    private ImageView expandIcon;
    private TextView expandText;
    private int collapsedIconRes;
    private int expandedIconRes;

    private final Runnable updateButtons = new Runnable() {
        @Override
        public void run() {
            showButtons();
        }
    };

    public ReceivingLinearLayout(Context context) {
        super(context);
    }

    public ReceivingLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReceivingLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The icon and text that toggle the fold; collapsedIconRes shows while folded (tap to
     * unfold), expandedIconRes while unfolded.
     */
    public void bindExpandButton(ImageView icon, TextView text, int collapsedIconRes, int expandedIconRes) {
        this.expandIcon = icon;
        this.expandText = text;
        this.collapsedIconRes = collapsedIconRes;
        this.expandedIconRes = expandedIconRes;
        OnClickListener toggle = new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                requestLayout();
                showButtons();
            }
        };
        if (icon != null) {
            icon.setOnClickListener(toggle);
        }
        if (text != null) {
            text.setOnClickListener(toggle);
        }
        showButtons();
    }

    /**
     * The folded height in pixels; 0 never folds.
     */
    public void setLimitHeight(int limitHeight) {
        this.limitHeight = limitHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The content is measured at its full height first, then cut to the limit while folded.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int fullHeight = getMeasuredHeight();
        boolean nowFoldable = limitHeight > 0 && fullHeight > limitHeight;
        int height = nowFoldable && !expanded ? limitHeight : fullHeight;
        setMeasuredDimension(getMeasuredWidth(), resolveSize(height, heightMeasureSpec));
        if (nowFoldable != foldable) {
            foldable = nowFoldable;
            // The buttons are other views; they change after this layout pass.
            post(updateButtons);
        }
    }

    private void showButtons() {
        int visibility = foldable ? VISIBLE : GONE;
        if (expandIcon != null) {
            expandIcon.setVisibility(visibility);
            expandIcon.setImageResource(expanded ? expandedIconRes : collapsedIconRes);
        }
        if (expandText != null) {
            expandText.setVisibility(visibility);
            expandText.setText(expanded ? "收起" : "展开");
        }
    }
}
