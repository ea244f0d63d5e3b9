// Stand-in for the Android-PickerView library: a dialog with a wheel for each date/time field asked for
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar start, end;
    private final Calendar date = Calendar.getInstance();
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
    private AlertDialog dialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar start, Calendar end) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.start = start;
        this.end = end;
        clamp(date);
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        if (dialog == null) {
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER);
            for (int i = 0; i < FIELDS.length; i++) {
                if (i >= type.length || !type[i]) continue;
                pickers[i] = new NumberPicker(context);
                pickers[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        if (pickers[2] != null) pickers[2].setMaxValue(read().getActualMaximum(Calendar.DAY_OF_MONTH));
                    }
                });
                row.addView(pickers[i]);
                TextView label = new TextView(context);
                label.setText(LABELS[i]);
                row.addView(label);
            }
            dialog = new AlertDialog.Builder(context).setView(row).setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            date.setTime(read().getTime());
                            listener.onTimeSelect(date.getTime(), null);
                        }
                    }).create();
        }
        // Only the year wheel follows the range. Months, days and times in the edge years can be
        // picked outside it, and clamp pulls them back to the start or end on confirm. The library
        // narrows those wheels as well.
        int[][] bounds = {{start != null ? start.get(Calendar.YEAR) : 1900, end != null ? end.get(Calendar.YEAR) : 2100},
                {1, 12}, {1, date.getActualMaximum(Calendar.DAY_OF_MONTH)}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < FIELDS.length; i++) {
            if (pickers[i] == null) continue;
            pickers[i].setMinValue(bounds[i][0]);
            pickers[i].setMaxValue(bounds[i][1]);
            pickers[i].setValue(date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
        dialog.show();
    }

    /** 各轮的值合成日期，隐藏的字段沿用上次的日期，结果限制在范围内 */
    private Calendar read() {
        int[] v = new int[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            v[i] = pickers[i] != null ? pickers[i].getValue() - (i == 1 ? 1 : 0) : date.get(FIELDS[i]);
        }
        Calendar c = (Calendar) date.clone();
        c.set(v[0], v[1], 1, v[3], v[4], v[5]);
        c.set(Calendar.DAY_OF_MONTH, Math.min(v[2], c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        clamp(c);
        return c;
    }

    private void clamp(Calendar c) {
        if (start != null && c.before(start)) c.setTime(start.getTime());
        if (end != null && c.after(end)) c.setTime(end.getTime());
    }
}
