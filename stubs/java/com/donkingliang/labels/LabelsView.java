// Stand-in for LabelsView (com.donkingliang.labels): labels laid out in lines that wrap, each a TextView.
// A click reports the label; with the layout's selectType (1 none, 2 single, 3 single that cannot be
// undone, 4 multi) and maxSelect (0 for no limit) it also selects and reports the selection change.
// LabelTextProvider and OnLabelSelectChangeListener are also named a_2 and d_2 in the code (pointed
// here); e_2 is the select-over-max listener.
package com.donkingliang.labels;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The selected positions live in selectLabels and are kept in step with each TextView's selected
 * state through setLabelSelect. That method also reports every change, including the deselections
 * that setLabels and setSelects make first.
 */
public class LabelsView extends ViewGroup implements View.OnClickListener {
    private static final int NONE = 1;
    private static final int SINGLE = 2;
    private static final int SINGLE_IRREVOCABLY = 3;
    private static final int MULTI = 4;

    private int selectType = NONE;
    private int maxSelect;
    private final int wordMargin;
    private final int lineMargin;
    private final List<Object> labels = new ArrayList<>();
    private final List<Integer> selectLabels = new ArrayList<>();
    private OnLabelClickListener labelClickListener;
    private OnLabelSelectChangeListener selectChangeListener;
    private e_2 selectOverMaxListener;

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }

    /** OnSelectOverMaxListener: a selection was refused because maxSelect labels are selected. */
    public interface e_2 {
        void a();
    }

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        wordMargin = (int) (8 * density);
        lineMargin = (int) (8 * density);
        // Only selectType and maxSelect are read from the layout, and they are matched by raw
        // attribute name. Text size, colours, background, padding, margins and maxLines are fixed
        // here, unlike LabelsView, which takes them from its own attributes.
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("selectType".equals(attrs.getAttributeName(i))) {
                    selectType = attrs.getAttributeIntValue(i, NONE);
                } else if ("maxSelect".equals(attrs.getAttributeName(i))) {
                    maxSelect = attrs.getAttributeIntValue(i, 0);
                }
            }
        }
    }

    public void setLabels(List<String> labels) {
        setLabels(labels, new LabelTextProvider<String>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, String data) {
                return data;
            }
        });
    }

    /** With a null provider each label shows its data's toString(). */
    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        clearSelect();
        removeAllViews();
        this.labels.clear();
        if (labels == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < labels.size(); i++) {
            T data = labels.get(i);
            TextView label = new TextView(getContext());
            label.setTextSize(14);
            label.setPadding((int) (12 * density), (int) (5 * density), (int) (12 * density), (int) (5 * density));
            label.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{0xFFFF5A5F, 0xFF333333}));
            label.setBackground(labelBackground(density));
            label.setText(provider != null ? provider.getLabelText(label, i, data) : String.valueOf(data));
            label.setTag(i);
            label.setOnClickListener(this);
            this.labels.add(data);
            addView(label);
        }
    }

    private static StateListDrawable labelBackground(float density) {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_selected}, rounded(density, 0xFFFFF0F0, 0xFFFF5A5F));
        states.addState(new int[]{}, rounded(density, 0xFFF5F5F5, 0xFFF5F5F5));
        return states;
    }

    private static GradientDrawable rounded(float density, int fill, int stroke) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fill);
        drawable.setStroke((int) density, stroke);
        drawable.setCornerRadius(4 * density);
        return drawable;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getSelectLabelDatas() {
        List<T> datas = new ArrayList<>();
        for (int position : selectLabels) {
            datas.add((T) labels.get(position));
        }
        return datas;
    }

    public List<Integer> getSelectLabels() {
        return new ArrayList<>(selectLabels);
    }

    public void setSelects(List<Integer> positions) {
        if (selectType == NONE) {
            return;
        }
        clearSelect();
        for (int position : positions) {
            if (position < 0 || position >= getChildCount()) {
                continue;
            }
            if (selectType != MULTI && !selectLabels.isEmpty()) {
                break;
            }
            if (selectType == MULTI && maxSelect > 0 && selectLabels.size() >= maxSelect) {
                break;
            }
            setLabelSelect((TextView) getChildAt(position), true);
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.labelClickListener = listener;
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        this.selectChangeListener = listener;
    }

    public void setOnLabelSelectOverMaxListener(e_2 listener) {
        this.selectOverMaxListener = listener;
    }

    private void clearSelect() {
        for (Integer position : new ArrayList<>(selectLabels)) {
            setLabelSelect((TextView) getChildAt(position), false);
        }
    }

    private void setLabelSelect(TextView label, boolean select) {
        if (label.isSelected() == select) {
            return;
        }
        label.setSelected(select);
        int position = (Integer) label.getTag();
        if (select) {
            selectLabels.add(position);
        } else {
            selectLabels.remove(Integer.valueOf(position));
        }
        if (selectChangeListener != null) {
            selectChangeListener.onLabelSelectChange(label, labels.get(position), select, position);
        }
    }

    @Override
    public void onClick(View v) {
        TextView label = (TextView) v;
        int position = (Integer) label.getTag();
        Object data = labels.get(position);
        if (selectType != NONE) {
            if (label.isSelected()) {
                if (selectType != SINGLE_IRREVOCABLY) {
                    setLabelSelect(label, false);
                }
            } else if (selectType == SINGLE || selectType == SINGLE_IRREVOCABLY) {
                clearSelect();
                setLabelSelect(label, true);
            } else if (maxSelect <= 0 || selectLabels.size() < maxSelect) {
                setLabelSelect(label, true);
            } else if (selectOverMaxListener != null) {
                selectOverMaxListener.a();
            }
        }
        if (labelClickListener != null) {
            labelClickListener.onLabelClick(label, data, position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int lineWidth = 0;
        int lineHeight = 0;
        int widest = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (lineWidth > 0 && bounded && lineWidth + wordMargin + w > maxWidth) {
                height += lineHeight + lineMargin;
                widest = Math.max(widest, lineWidth);
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? wordMargin : 0) + w;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        height += lineHeight;
        widest = Math.max(widest, lineWidth);
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + lineMargin;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + child.getMeasuredHeight());
            x += w + wordMargin;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
