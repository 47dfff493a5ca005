/* Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview), not served by any registry: only the members this app calls. */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.lang.reflect.Method;
import java.util.List;

/**
 * One to three linked wheels: the second wheel shows the list for the first wheel's row, the third
 * the list for the first two. Confirm (or {@link #returnData()}) hands the rows to the listener.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        LinearLayout row = newWheelRow();
        wheel1 = newWheel(row);
        wheel2 = newWheel(row);
        wheel3 = newWheel(row);
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> refreshWheel2());
        wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> refreshWheel3());
        initContent(row, this::returnData);
        setPicker(null, null, null);
    }

    /** The row the first wheel opens on. */
    public void setSelectOptions(int option1) {
        mPickerOptions.option1 = option1;
        if (options1Items != null) {
            setWheelValues(wheel1, texts(options1Items), option1, mPickerOptions.cyclic);
            refreshWheel2();
        }
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        setWheelValues(wheel1, texts(options1Items), mPickerOptions.option1, mPickerOptions.cyclic);
        wheel2.setValue(0);
        wheel3.setValue(0);
        refreshWheel2();
    }

    private void refreshWheel2() {
        List<T> items = options2Items != null && wheel1.getValue() < options2Items.size()
                ? options2Items.get(wheel1.getValue()) : null;
        wheel2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        setWheelValues(wheel2, texts(items), wheel2.getValue(), mPickerOptions.cyclic);
        refreshWheel3();
    }

    private void refreshWheel3() {
        List<T> items = null;
        if (options3Items != null && wheel1.getValue() < options3Items.size()) {
            List<List<T>> level = options3Items.get(wheel1.getValue());
            if (level != null && wheel2.getValue() < level.size()) {
                items = level.get(wheel2.getValue());
            }
        }
        wheel3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        setWheelValues(wheel3, texts(items), wheel3.getValue(), mPickerOptions.cyclic);
    }

    /** Hands the wheels' current rows to the listener (a custom layout's confirm button calls this). */
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getValue(),
                    options2Items == null ? 0 : wheel2.getValue(),
                    options3Items == null ? 0 : wheel3.getValue(), clickView);
        }
    }

    private static String[] texts(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = text(items.get(i));
        }
        return texts;
    }

    /** An item's getPickerViewText() when it has one (as the library's IPickerViewData), else its toString(). */
    private static String text(Object item) {
        if (item == null) {
            return "";
        }
        if (!(item instanceof CharSequence)) {
            try {
                Method method = item.getClass().getMethod("getPickerViewText");
                if (method.getReturnType() == String.class) {
                    Object text = method.invoke(item);
                    return text == null ? "" : (String) text;
                }
            } catch (ReflectiveOperationException e) {
                // No such method: use toString().
            }
        }
        return item.toString();
    }
}
