/*
 * Shows an HTML message in a dialog 80% of the screen wide, with a checkbox and a close button.
 * Tapping close dismisses it, and when the box is ticked it first sends a checkBirthday request
 * through GameApi. Outside touches and Back also close it but skip that request, so the checkbox
 * matters only when the button is used.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanCheckBirthday;

import app.api.GameApi;
import app.api.ApiCallback;

import app.util.ViewStyler;

public class CheckBirthdayDialog extends Dialog {

    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.cbCheck)
    CheckBox cbCheck;
    @BindView(R.id.btnClose)
    Button btnClose;

    public Activity activity;

    public CheckBirthdayDialog(@NonNull Activity context) {
        super(context);
        this.activity = context;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_check_birthday);
        this.getWindow().setBackgroundDrawableResource(R.color.transparent);
        this.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Width is 80% of the display width, truncated to int; on a 1080-px-wide screen this gives
        // 864 px.
        lp.width = (int)(context.getResources().getDisplayMetrics().widthPixels * 0.8);
        // Binds the annotated fields and the onClick handler to this dialog's views, so it must
        // come after setContentView.
        ButterKnife.bind(this, this);
        setCancelable(true);
    }

    @OnClick({R.id.btnClose})
    public void onClick(View view) {
        if (ViewStyler.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnClose:
                // The request is sent without waiting for its response, and dismiss runs right
                // after it whether or not the box is ticked.
                if (cbCheck.isChecked()) {
                    GameApi.getInstance().checkBirthday(true, activity, new ApiCallback<JBeanCheckBirthday>() {
                        @Override
                        public boolean isShowLoading() {
                            return false;
                        }

                        @Override
                        public void onFail(int code, String msg) {

                        }

                        @Override
                        public void onSuccess(JBeanCheckBirthday response) {

                        }
                    });
                }
                dismiss();
                break;
        }
    }

    /**
     * Content is parsed as HTML, so tags in the string become styling and a raw newline is
     * collapsed into whitespace rather than breaking the line.
     */
    public void setContent(String content){
        tvContent.setText(Html.fromHtml(content));
    }
}
