/*
 * Shows a coupon-won notice at 80% of the screen width. The constructor sets up the window and
 * binds the close button and text. setCouponMoney writes the amount in as coloured HTML. The close
 * button dismisses the dialog unless ViewStyler reports a fast repeat click.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a3733.gamebox.R;

import app.util.ViewStyler;

public class Down2GetCouponDialog extends Dialog {

    @BindView(R.id.btnClose)
    Button btnClose;
    @BindView(R.id.tvCoupon)
    TextView tvCoupon;

    /**
     * 上下文
     */
    public Activity activity;

    public Down2GetCouponDialog(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;

        //去除title
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //加载布局
        setContentView(R.layout.down2_dialog_coupon_get);
        //设置背景
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        //点击外部可关闭
        setCanceledOnTouchOutside(true);
        //获取LayoutParams
        WindowManager.LayoutParams params = getWindow().getAttributes();
        //设置dialog的宽度为屏幕的8/10
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int widthPixels = metrics.widthPixels;
        // For example, 1080 px gives 864 px; the cast truncates any fraction.
        params.width = (int) (widthPixels * 0.8);
        //绑定butterknife
        ButterKnife.bind(this, this);
        //可取消
        setCancelable(true);
    }

    @OnClick({R.id.btnClose})
    public void onClick(View v) {
        if (ViewStyler.isFastClick()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.btnClose) {
            this.dismiss();
        }
    }

    public void setCouponMoney(String money) {
        // money goes into the markup as given: "10" yields 恭喜你获得￥10代金券, with "￥10" shown in
        // #FF5D17.
        String content = "恭喜你获得<font color=#FF5D17>￥" + money + "</font>代金券";
        // Html.fromHtml turns the font tag into a coloured span. tvCoupon is bound in the
        // constructor, so this works only on a fully constructed dialog.
        tvCoupon.setText(Html.fromHtml(content));
    }
}
