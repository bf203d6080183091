/*
 * Shows a title-less dialog on a transparent background with a single OK button that closes it.
 * Taps that ClickGuard flags as too fast are ignored.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a3733.gamebox.R;

import app.util2.ClickGuard;

public class CopyUrlDialog extends Dialog {

    @BindView(R.id.tvOk)
    TextView tvOk;

    public Activity activity;

    public CopyUrlDialog(@NonNull Activity activity) {
        super(activity);

        this.activity = activity;

        requestWindowFeature(Window.FEATURE_NO_TITLE); //设置无标题
        View view = View.inflate(activity, R.layout.dialog_copy_url, null);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(view);
        // Binds against the same inflated view that was passed to setContentView, so tvOk resolves
        // inside it.
        ButterKnife.bind(this, view);
        setCancelable(true);

    }

    @OnClick({R.id.tvOk})
    public void onClick(View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tvOk) {
            dismiss();
        }
    }

}
