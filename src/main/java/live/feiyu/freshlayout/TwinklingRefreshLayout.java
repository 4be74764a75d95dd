package live.feiyu.freshlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import live.feiyu.freshlayout.Footer.LoadingView;
import live.feiyu.freshlayout.header.SinaRefreshView;
import live.feiyu.freshlayout.util.DensityUtil;

/**
 * Pull to refresh and pull to load more around one scrolling child (the first child that is not
 * the header or the footer). Pulled down at its top, the child slides down and the header comes
 * in above it; pulled up at its end, the footer comes in below it. Let go past the header's (or
 * footer's) height, the listener is called and the view stays open until finishRefreshing() or
 * finishLoadmore().
 */
public class TwinklingRefreshLayout extends FrameLayout {

    /** A header or footer view: how far it is pulled, when its work starts and when it ends. */
    public interface PullView {
        View getView();

        /** fraction is the pulled distance over the view's height; 1 or more means "let go to start". */
        void onPulling(float fraction);

        void onStart();

        void onFinish();
    }

    private static final float DRAG_RATE = 0.5f;
    private static final long ANIM_DURATION = 250;

    private PullView header;
    private PullView footer;
    private RefreshListener listener;

    private final int touchSlop;
    private final int headerHeight;
    /** Distance the footer must be pulled to start loading, whatever the footer's height. */
    private final int loadThreshold;
    private final int maxPull;
    private int bottomHeight;

    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean overScrollRefreshShow = true;
    private boolean overScrollBottomShow = true;
    private boolean autoLoadMore;

    private boolean refreshing;
    private boolean loading;
    /** Offset of the child: above 0 the header shows, below 0 the footer. */
    private float offset;
    private ValueAnimator animator;

    private boolean touching;
    private float downY;
    private float dragStartY;
    /** 1 while the header is pulled, -1 while the footer is, 0 otherwise. */
    private int dragging;
    private boolean wasAtTop = true;
    private boolean wasAtBottom;

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            onChildScrolled();
        }
    };

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = DensityUtil.dp2px(context, 60);
        loadThreshold = DensityUtil.dp2px(context, 60);
        maxPull = DensityUtil.dp2px(context, 150);
        bottomHeight = loadThreshold;
        setHeaderView(new SinaRefreshView(context));
        setBottomView(new LoadingView(context));
    }

    public void setHeaderView(PullView headerView) {
        if (header != null) {
            removeView(header.getView());
        }
        header = headerView;
        addView(header.getView(), 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
        applyOffset();
    }

    public void setBottomView(PullView bottomView) {
        if (footer != null) {
            removeView(footer.getView());
        }
        footer = bottomView;
        addView(footer.getView(), 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bottomHeight, Gravity.BOTTOM));
        applyOffset();
    }

    public void setOnRefreshListener(RefreshListener refreshListener) {
        listener = refreshListener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    /** Whether a fling that hits the top shows the header for a moment. */
    public void setOverScrollRefreshShow(boolean show) {
        overScrollRefreshShow = show;
    }

    /** Whether a fling that hits the end, or an automatic load, shows the footer. */
    public void setOverScrollBottomShow(boolean show) {
        overScrollBottomShow = show;
    }

    /** Loads more by itself as soon as the child is scrolled to its end. */
    public void setAutoLoadMore(boolean auto) {
        autoLoadMore = auto;
    }

    /** Height of the footer in dp; the child stays this far up while loading. */
    public void setBottomHeight(float heightDp) {
        bottomHeight = DensityUtil.dp2px(getContext(), heightDp);
        ViewGroup.LayoutParams lp = footer.getView().getLayoutParams();
        lp.height = bottomHeight;
        footer.getView().setLayoutParams(lp);
        applyOffset();
    }

    /** Closes the header after a refresh. */
    public void finishRefreshing() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        header.onFinish();
        animateTo(0);
    }

    /** Closes the footer after a load. */
    public void finishLoadmore() {
        if (!loading) {
            return;
        }
        loading = false;
        footer.onFinish();
        animateTo(0);
    }

    private View target() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header.getView() && child != footer.getView()) {
                return child;
            }
        }
        return null;
    }

    /** Whether the view, or a visible view inside it, can still scroll that way (-1 up, 1 down). */
    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (startDrag(ev.getY())) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /** Starts pulling the header or the footer when the move goes that way and the child is at that edge. */
    private boolean startDrag(float y) {
        View target = target();
        if (dragging != 0 || refreshing || loading || target == null) {
            return dragging != 0;
        }
        float dy = y - downY;
        if (dy > touchSlop && enableRefresh && !canScroll(target, -1)) {
            dragging = 1;
        } else if (dy < -touchSlop && enableLoadmore && !canScroll(target, 1)) {
            dragging = -1;
        } else {
            return false;
        }
        if (animator != null) {
            animator.cancel();
        }
        dragStartY = y - offset / DRAG_RATE;
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                return enableRefresh || enableLoadmore;
            case MotionEvent.ACTION_MOVE:
                if (!startDrag(ev.getY())) {
                    return true;
                }
                float pulled = (ev.getY() - dragStartY) * DRAG_RATE;
                if (dragging > 0) {
                    setOffset(Math.max(0, Math.min(pulled, maxPull)));
                } else {
                    setOffset(Math.min(0, Math.max(pulled, -maxPull)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    private void release() {
        int was = dragging;
        dragging = 0;
        if (was > 0 && offset >= headerHeight) {
            refreshing = true;
            header.onStart();
            animateTo(headerHeight);
            if (listener != null) {
                listener.onRefresh(this);
            }
        } else if (was < 0 && -offset >= loadThreshold) {
            startLoading(true);
        } else if (was != 0) {
            animateTo(0);
        }
    }

    private void startLoading(boolean showFooter) {
        loading = true;
        footer.onStart();
        animateTo(showFooter ? -bottomHeight : 0);
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    /** Auto load at the end of the list, and the short bounce when a fling hits an edge. */
    private void onChildScrolled() {
        View target = target();
        if (target == null || dragging != 0) {
            return;
        }
        boolean atTop = !canScroll(target, -1);
        boolean atBottom = !canScroll(target, 1);
        // A list that fits on the screen is at both ends at once; it neither loads nor bounces by itself.
        boolean idle = !refreshing && !loading && !(atTop && atBottom);
        if (atBottom && !wasAtBottom && idle) {
            if (autoLoadMore && enableLoadmore) {
                startLoading(overScrollBottomShow);
            } else if (!touching && overScrollBottomShow) {
                bounce(-bottomHeight / 2f);
            }
        } else if (atTop && !wasAtTop && idle && !touching && overScrollRefreshShow && enableRefresh) {
            bounce(headerHeight / 2f);
        }
        wasAtTop = atTop;
        wasAtBottom = atBottom;
    }

    private void bounce(final float to) {
        animateTo(to, new Runnable() {
            @Override
            public void run() {
                animateTo(0);
            }
        });
    }

    private void animateTo(float to) {
        animateTo(to, null);
    }

    private void animateTo(float to, final Runnable then) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, to);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        if (then != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                private boolean cancelled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!cancelled) {
                        then.run();
                    }
                }
            });
        }
        animator.start();
    }

    private void setOffset(float value) {
        offset = value;
        applyOffset();
        if (!refreshing && !loading) {
            if (offset > 0) {
                header.onPulling(offset / headerHeight);
            } else if (offset < 0) {
                footer.onPulling(-offset / loadThreshold);
            }
        }
    }

    private void applyOffset() {
        if (header == null || footer == null) {
            return;
        }
        View target = target();
        if (target != null) {
            target.setTranslationY(offset);
        }
        header.getView().setTranslationY(offset - headerHeight);
        footer.getView().setTranslationY(bottomHeight + offset);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (footer != null && child != header.getView() && child != footer.getView()) {
            // A list reports its own scrolling here; the tree observer covers a list inside a wrapper.
            child.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    onChildScrolled();
                }
            });
        }
        applyOffset();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
