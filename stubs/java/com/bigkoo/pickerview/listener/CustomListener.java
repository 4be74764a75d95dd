// Stand-in for Android-PickerView's CustomListener (com.bigkoo.pickerview.listener): handed the root
// of the app's own picker layout, to wire its buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
