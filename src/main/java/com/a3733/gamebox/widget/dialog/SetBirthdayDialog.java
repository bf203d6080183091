package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a3733.gamebox.R;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * Picks the birthday kept in the user's extra info, sent as a timestamp in seconds; dates after
 * today cannot be picked.
 */
public class SetBirthdayDialog extends BaseDialog {

    public DatePicker datePicker;
    public TextView btnCommit;

    public SetBirthdayDialog(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateContentView() {
        LinearLayout layout = ProfileViews.column(activity);
        datePicker = new DatePicker(activity);
        layout.addView(datePicker, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        btnCommit = ProfileViews.button(activity, layout, activity.getString(R.string.confirm));
        return layout;
    }

    @Override
    public String getTitle() {
        return activity.getString(R.string.profile_birthday);
    }

    @Override
    public void initViews() {
        datePicker.setMaxDate(System.currentTimeMillis());
    }

    /** Shows the saved birthday, a timestamp string ("0" or empty: not set). */
    public void setDate(String birthday) {
        if (isEmpty(birthday)) return;
        long time;
        try {
            time = Long.parseLong(birthday);
        } catch (NumberFormatException e) {
            return;
        }
        if (time <= 0) return;
        if (time < 100000000000L) time *= 1000; // seconds
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void bindEvents() {
        RxView.clicks(btnCommit).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                changeUserEx("birthday", String.valueOf(c.getTimeInMillis() / 1000));
            }
        });
    }
}
