// Stand-in for VerCodeEditText's VerificationCodeEditText: a number field for a code of a fixed number
// of figures (the layout's "figures", else 6), widely spaced, that reports each change and the
// completed code to its listener.
package com.jkb.vcedittext;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

public class VerificationCodeEditText extends EditText {
    private int figures = 6;
    private b_2.a_2 listener;

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                // The view is matched to the attribute by name in any namespace and only figures
                // is read; the library's other styling attributes, such as its margins and line
                // colours, are ignored here.
                if ("figures".equals(attrs.getAttributeName(i))) {
                    figures = attrs.getAttributeIntValue(i, figures);
                }
            }
        }
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(figures)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setGravity(Gravity.CENTER);
        setLetterSpacing(1f);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.a(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null && s.length() == figures) {
                    listener.a(s);
                }
            }
        });
    }

    public void setOnVerificationCodeChangedListener(b_2.a_2 listener) {
        this.listener = listener;
    }
}
