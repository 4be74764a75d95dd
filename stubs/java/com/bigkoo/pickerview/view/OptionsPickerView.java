// Stand-in for Android-PickerView 4.1's OptionsPickerView (com.bigkoo.pickerview.view): up to three
// wheels (NumberPickers) of options, independent or linked, shown in the app's layout or a built-in
// one; returnData hands the picked indexes to the app's listener.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * The wheels are platform NumberPickers rather than Android-PickerView's own WheelView, so they
 * look and scroll like Android's number spinners.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker[] wheels = new NumberPicker[3];

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int layoutRes,
                             CustomListener customListener, boolean isDialog) {
        super(context, isDialog);
        this.listener = listener;
        LinearLayout wheelBox = new LinearLayout(context);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new NumberPicker(context);
            wheels[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheels[i].setWrapSelectorWheel(false);
            wheels[i].setVisibility(View.GONE);
            wheelBox.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        if (layoutRes != 0) {
            // The app's layout brings its own buttons; the wheels go into its "optionspicker" group.
            View root = LayoutInflater.from(context).inflate(layoutRes, contentContainer, false);
            contentContainer.addView(root);
            if (customListener != null) customListener.customLayout(root);
            int id = context.getResources().getIdentifier("optionspicker", "id", context.getPackageName());
            View slot = id == 0 ? null : root.findViewById(id);
            ((ViewGroup) (slot instanceof ViewGroup ? slot : root)).addView(wheelBox,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.addView(createTopBar(new Runnable() {
                @Override
                public void run() {
                    returnData();
                }
            }));
            column.addView(wheelBox);
            contentContainer.addView(column);
        }
    }

    public void setPicker(List<T> optionsItems) {
        setNPicker(optionsItems, null, null);
    }

    /** Linked wheels: the second shows the options of the item picked on the first. */
    public void setPicker(List<T> options1Items, final List<List<T>> options2Items) {
        setNPicker(options1Items, options2Items.isEmpty() ? null : options2Items.get(0), null);
        wheels[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(wheels[1], options2Items.get(newVal));
            }
        });
    }

    /** Independent (not linked) wheels; a null list leaves its wheel out. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        wheels[0].setOnValueChangedListener(null);
        fill(wheels[0], options1Items);
        fill(wheels[1], options2Items);
        fill(wheels[2], options3Items);
    }

    /** Hands the current position of each wheel to the listener. */
    public void returnData() {
        if (listener != null) {
            listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), null);
        }
    }

    private void fill(NumberPicker wheel, List<T> items) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setValue(0);
        if (items == null) {
            wheel.setMaxValue(0);
            wheel.setVisibility(View.GONE);
            return;
        }
        wheel.setVisibility(View.VISIBLE);
        wheel.setEnabled(!items.isEmpty());
        if (items.isEmpty()) {
            wheel.setMaxValue(0);
            return;
        }
        String[] names = new String[items.size()];
        // This stub shows each item through String.valueOf. Android-PickerView's wheel shows
        // getPickerViewText() for items that implement IPickerViewData, and toString() only for
        // other items.
        for (int i = 0; i < names.length; i++) names[i] = String.valueOf(items.get(i));
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
    }
}
