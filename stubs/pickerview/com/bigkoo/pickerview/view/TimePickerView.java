/* Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview), not served by any registry: only the members this app calls. */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Wheels for the fields setType turns on (year, month, day, hours, minutes, seconds), kept within
 * the range dates; confirm hands the date to the listener. Fields without a wheel keep the value
 * of the date the picker opened on.
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] DEFAULT_LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final NumberPicker[] wheels = new NumberPicker[6];
    /** The value each wheel's row 0 stands for. */
    private final int[] first = new int[6];
    private final String[] labels = new String[6];
    private final Calendar start;
    private final Calendar end;
    private final Calendar current;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        start = copyOr(pickerOptions.startDate, 1900, Calendar.JANUARY, 1, 0, 0, 0);
        end = copyOr(pickerOptions.endDate, 2100, Calendar.DECEMBER, 31, 23, 59, 59);
        current = pickerOptions.date != null ? (Calendar) pickerOptions.date.clone() : Calendar.getInstance();
        clampCurrent();
        String[] given = {pickerOptions.label_year, pickerOptions.label_month, pickerOptions.label_day,
                pickerOptions.label_hours, pickerOptions.label_minutes, pickerOptions.label_seconds};
        LinearLayout row = newWheelRow();
        for (int i = 0; i < 6; i++) {
            labels[i] = given[i] != null ? given[i] : DEFAULT_LABELS[i];
            wheels[i] = newWheel(row);
            boolean shown = pickerOptions.type != null && i < pickerOptions.type.length && pickerOptions.type[i];
            wheels[i].setVisibility(shown ? View.VISIBLE : View.GONE);
            final int index = i;
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged(index));
        }
        initContent(row, this::returnData);
        refreshWheels();
    }

    private static Calendar copyOr(Calendar given, int year, int month, int day, int hour, int minute, int second) {
        if (given != null) {
            return (Calendar) given.clone();
        }
        Calendar c = Calendar.getInstance();
        c.set(year, month, day, hour, minute, second);
        return c;
    }

    private void clampCurrent() {
        if (current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        } else if (current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
    }

    private void onWheelChanged(int index) {
        int field = FIELDS[index];
        int value = first[index] + wheels[index].getValue();
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            // Keep the day within the new month before moving to it.
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(field, value);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            current.set(field, value);
        }
        clampCurrent();
        refreshWheels();
    }

    /** Sets every wheel's rows to the values allowed by the range around the current date. */
    private void refreshWheels() {
        for (int i = 0; i < 6; i++) {
            int field = FIELDS[i];
            int min = current.getActualMinimum(field);
            int max = current.getActualMaximum(field);
            if (field == Calendar.YEAR) {
                min = start.get(Calendar.YEAR);
                max = end.get(Calendar.YEAR);
            } else if (sameUpTo(current, start, i)) {
                min = start.get(field);
            }
            if (field != Calendar.YEAR && sameUpTo(current, end, i)) {
                max = end.get(field);
            }
            int shift = field == Calendar.MONTH ? 1 : 0;
            String[] values = new String[max - min + 1];
            for (int v = min; v <= max; v++) {
                values[v - min] = (v + shift) + labels[i];
            }
            first[i] = min;
            setWheelValues(wheels[i], values, current.get(field) - min, mPickerOptions.cyclic);
        }
    }

    /** Whether a and b agree in every field before the one at index. */
    private static boolean sameUpTo(Calendar a, Calendar b, int index) {
        for (int i = 0; i < index; i++) {
            if (a.get(FIELDS[i]) != b.get(FIELDS[i])) {
                return false;
            }
        }
        return true;
    }

    /** Hands the chosen date to the listener. */
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(current.getTime(), clickView);
        }
    }
}
