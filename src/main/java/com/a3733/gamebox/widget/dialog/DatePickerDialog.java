/*
 * Wraps an Android DatePicker in a title-less dialog and reports the chosen date when the dialog
 * closes. The throttled OK button only calls dismiss. dismiss is overridden to read the year,
 * month and day from the picker and pass them, with the dialog, to the optional
 * OnDatePickListener, so any call to dismiss delivers a date.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a3733.gamebox.R;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class DatePickerDialog extends Dialog {

    @BindView(R.id.btnOk)
    TextView btnOK;
    @BindView(R.id.datePicker)
    DatePicker datePicker;

    public OnDatePickListener listener;

    public DatePickerDialog(@NonNull Context context) {
        // A theme id of 0 gives the Dialog its default theme.
        this(context, 0);
    }

    public DatePickerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

        requestWindowFeature(Window.FEATURE_NO_TITLE); //设置无标题
        View view = View.inflate(context, R.layout.dialog_date_picker, null);
        // Binding needs only the inflated tree, and btnOK must be bound before the click stream
        // below subscribes to it.
        ButterKnife.bind(this, view);

        setContentView(view);

        // throttleFirst keeps the first click in each 500 ms window, so a quick double tap leads
        // to one dismiss.
        RxView.clicks(btnOK)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        DatePickerDialog.this.dismiss();
                    }
                });

    }

    @Override
    public void dismiss() {
        super.dismiss();
        int year = datePicker.getYear();
        // DatePicker months are zero-based, so March reads as 2 and is reported as 3.
        int month = datePicker.getMonth() + 1;
        int day = datePicker.getDayOfMonth();

        if (listener != null) {
            listener.onDatePick(this, year, month, day);
        }
    }

    /**
     * Both limits are epoch-millisecond values passed straight to the picker.
     */
    public void setMaxDate(long maxDate) {
        datePicker.setMaxDate(maxDate);
    }

    public void setMinDate(long minDate) {
        datePicker.setMinDate(minDate);
    }

    public DatePickerDialog setOnDatePickerListener(OnDatePickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnDatePickListener {
        void onDatePick(Dialog dialog, int year, int month, int day);
    }

}
