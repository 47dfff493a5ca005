/* Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview), not served by any registry: only the members this app calls. */
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Receives the view inflated from the layout given to setLayoutRes, to wire its own buttons. */
public interface CustomListener {

    void customLayout(View v);
}
