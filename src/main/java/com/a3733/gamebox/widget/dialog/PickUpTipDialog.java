/*
 * Shows a borderless tip dialog whose body is HTML with tappable links, and stores the user's
 * choice in app preferences when a button closes it. The constructor inflates the layout, binds
 * the views and wires both buttons, so setContent and setTvNoTipsBtn can be called any time after
 * construction. The close button stores false through setPickUpTipsExit, while the no-more-tips
 * button stores false through setPickUpTips, and each then dismisses the dialog.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a3733.gamebox.R;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.user.AppPrefs;

public class PickUpTipDialog extends Dialog {

    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvClose)
    TextView tvClose;
    @BindView(R.id.tvNoTips)
    TextView tvNoTips;

    public PickUpTipDialog(@NonNull Context context) {
        super(context);
        // Window features must be requested before setContentView adds content. The transparent
        // background lets the layout's own shape show instead of the default dialog frame.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = View.inflate(context, R.layout.dialog_pick_up_tips, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        bindClickListeners();
    }

    /**
     * Each click stream passes only the first click in any 500 ms window, so a double tap writes
     * the preference and calls dismiss once. The subscriptions are kept alive by the views and are
     * not disposed here.
     */
    public final void bindClickListeners() {
        // 关闭
        RxView.clicks(tvClose).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        AppPrefs.getInstance().setPickUpTipsExit(false);
                        dismiss();
                    }
                });

        // 不再提示
        RxView.clicks(tvNoTips).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        AppPrefs.getInstance().setPickUpTips(false);
                        dismiss();
                    }
                });
    }

    public void setContent(String content) {
        // When the view is not bound, the call does nothing and no text is shown.
        if (tvContent != null) {
            tvContent.setText(Html.fromHtml(content));   //解析 HTML
            // With 0 extra and a 1.3 multiplier, a 20 px line becomes 26 px tall.
            tvContent.setLineSpacing(0, 1.3f);  //设置行间距
            /* 响应超链接 */
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public void setTvNoTipsBtn(boolean isShowNoTipsBtn) {
        if (tvNoTips != null) {
            // GONE rather than INVISIBLE releases the button's space, so the remaining layout
            // closes up when it is hidden.
            tvNoTips.setVisibility(isShowNoTipsBtn ? View.VISIBLE : View.GONE);
        }
    }
}
