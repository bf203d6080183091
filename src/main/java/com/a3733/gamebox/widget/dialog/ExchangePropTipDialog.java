/*
 * Explains why a prop cannot be used yet and offers one action button. Its label depends on
 * whether the game has a download address and whether it is installed. The constructor does all
 * setup from type and a BeanGame, including init of a DownloadButton. The visible action button
 * forwards its click to that DownloadButton and closes the dialog.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.download.DownloadButton;

import app.cloud.PackageInstallChecker;

import app.util2.ClickGuard;
import app.util2.DisplayUtil2;

public class ExchangePropTipDialog extends Dialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_btn)
    TextView btn;
    @BindView(R.id.mDownloadButton)
    DownloadButton mDownloadButton;

    public ExchangePropTipDialog(@NonNull Activity activity, int type, BeanGame bean) {
        super(activity);

        requestWindowFeature(Window.FEATURE_NO_TITLE); //设置无标题
        View view = View.inflate(activity, R.layout.dialog_exchange_prop_tip, null);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        setContentView(view);

        ButterKnife.bind(this, view);
        setCancelable(true);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        // Screen width minus 70 dp. For example, if dpToPx(70) returns 210 on a 1080 px screen,
        // the width is 870 px; setAttributes below applies it.
        params.width = activity.getResources().getDisplayMetrics().widthPixels - DisplayUtil2.dpToPx(70.0F);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        // init must run before any click, because tv_btn later calls performClick on this button.
        // bean must be non-null here and below, where getDownA and getPackageName are read.
        mDownloadButton.init(activity, bean);

        // type 1 selects the no-character message; any other value, including 0, gets the
        // login-required message.
        if (type == 1) {
            tvContent.setText("抱歉，您当前尚未创建角色，请\n先下载游戏并创建角色~");
        } else {
            tvContent.setText("使用需登录游戏，领取前请先下载安装～");
        }

        tvTitle.setText("提示");

        // An empty download address labels the button "open game" without checking installation.
        // Otherwise the label follows PackageInstallChecker: not installed gives "download game",
        // installed gives "open game".
        if (TextUtils.isEmpty(bean.getDownA())) {
            btn.setText("打开游戏");
        } else {
            boolean installed = PackageInstallChecker.instance.isInstalled(activity, bean.getPackageName());
            if (!installed) {
                btn.setText("下载游戏");
            } else {
                btn.setText("打开游戏");
            }
        }
    }

    @OnClick({R.id.btnCancel, R.id.tv_btn})
    public void onClick(View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.btnCancel) {
            dismiss();
        } else if (id == R.id.tv_btn) {
            // The action itself is left to mDownloadButton, which was set up with the same
            // activity and bean; the dialog closes right after.
            mDownloadButton.performClick();
            dismiss();
        }
    }
}
