package live.feiyu.app.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A quantity stepper: "-", the amount, "+". The amount never goes below 1; each step that changes
 * it is reported to the listener.
 */
public class AmountView extends LinearLayout implements View.OnClickListener {
    private static final int MIN_AMOUNT = 1;

    private int amount = MIN_AMOUNT;
    private OnAmountChangeListener onAmountChangeListener;
    private final TextView decreaseButton;
    private final EditText amountEdit;
    private final TextView increaseButton;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int stroke = Math.max(1, MiscUtil.dipToPx(context, 1) / 2);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(stroke, Color.parseColor("#DDDDDD"));
        frame.setCornerRadius(MiscUtil.dipToPx(context, 2));
        setBackground(frame);

        int buttonWidth = MiscUtil.dipToPx(context, 26);
        int height = MiscUtil.dipToPx(context, 24);
        decreaseButton = button(context, "-");
        addView(decreaseButton, new LayoutParams(buttonWidth, height));

        amountEdit = new EditText(context);
        amountEdit.setBackground(null);
        amountEdit.setPadding(0, 0, 0, 0);
        amountEdit.setGravity(Gravity.CENTER);
        amountEdit.setTextSize(13);
        amountEdit.setTextColor(Color.parseColor("#333333"));
        amountEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        amountEdit.setText(String.valueOf(amount));
        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A typed amount is kept as it is; an empty or zero field counts as the minimum.
                String text = s.toString();
                if (!TextUtils.isEmpty(text)) {
                    try {
                        amount = Math.max(MIN_AMOUNT, Integer.parseInt(text));
                    } catch (NumberFormatException e) {
                        amount = MIN_AMOUNT;
                    }
                } else {
                    amount = MIN_AMOUNT;
                }
            }
        });
        addView(amountEdit, new LayoutParams(MiscUtil.dipToPx(context, 34), height));

        increaseButton = button(context, "+");
        addView(increaseButton, new LayoutParams(buttonWidth, height));
    }

    private TextView button(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(15);
        button.setTextColor(Color.parseColor("#333333"));
        button.setOnClickListener(this);
        return button;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmountNum(int amount) {
        this.amount = Math.max(MIN_AMOUNT, amount);
        amountEdit.setText(String.valueOf(this.amount));
    }

    /**
     * false makes the amount read-only, so it changes only through the buttons.
     */
    public void setEtClickable(boolean clickable) {
        amountEdit.setClickable(clickable);
        amountEdit.setFocusable(clickable);
        amountEdit.setFocusableInTouchMode(clickable);
        amountEdit.setCursorVisible(clickable);
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.onAmountChangeListener = onAmountChangeListener;
    }

    @Override
    public void onClick(View v) {
        boolean increase = v == increaseButton;
        if (!increase && amount <= MIN_AMOUNT) {
            // Already at the minimum: nothing changes and nothing is reported.
            return;
        }
        setAmountNum(increase ? amount + 1 : amount - 1);
        if (onAmountChangeListener != null) {
            onAmountChangeListener.onAmountChange(increase, amount > MIN_AMOUNT, amount);
        }
    }

    public interface OnAmountChangeListener {
        /**
         * @param isIncrease true for "+", false for "-"
         * @param removable  whether the new amount can still go down
         * @param amount     the new amount
         */
        void onAmountChange(boolean isIncrease, boolean removable, int amount);
    }
}
