/* Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview), not served by any registry: only the members this app calls. */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /** The chosen row of each wheel (0 for a wheel that has no data); v is the confirm button when it was pressed. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
