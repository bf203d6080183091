package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a3733.gamebox.R;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Changes the QQ number kept in the user's extra info.
 */
public class SetQQDialog extends BaseDialog {

    public EditText etQQ;
    public TextView btnCommit;

    public SetQQDialog(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateContentView() {
        LinearLayout layout = ProfileViews.column(activity);
        etQQ = ProfileViews.input(activity, layout, activity.getString(R.string.please_enter_qq_number));
        etQQ.setInputType(InputType.TYPE_CLASS_NUMBER);
        btnCommit = ProfileViews.button(activity, layout, activity.getString(R.string.confirm));
        return layout;
    }

    @Override
    public String getTitle() {
        return activity.getString(R.string.profile_qq);
    }

    @Override
    public void initViews() {
    }

    /** Puts the current number into the box. */
    public void changeQQNum(String qq) {
        if (isEmpty(qq)) return;
        etQQ.setText(qq);
        etQQ.setSelection(qq.length());
    }

    @Override
    public void bindEvents() {
        RxView.clicks(btnCommit).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                String qq = etQQ.getText().toString().trim();
                if (isEmpty(qq)) {
                    etQQ.requestFocus();
                    etQQ.setError(activity.getString(R.string.please_enter_qq_number));
                    return;
                }
                changeUserEx("qq", qq);
            }
        });
    }
}
