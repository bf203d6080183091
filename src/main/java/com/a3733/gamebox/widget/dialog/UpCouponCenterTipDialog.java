/*
 * Shows a coupon center prompt whose integer type chooses the title, body and main button label in
 * the constructor. The same type chooses what the main button does in onClick. It embeds a
 * DownloadButton bound to the game, which is clicked in code to start a download. Some actions in
 * onClick compare the button's label text against the strings set in the constructor, so both
 * places must change together. Type 5 is the only type that shows the caller's msg.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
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
import com.a3733.gamebox.ui.game.GameDetailActivity;

import app.cloud.PackageInstallChecker;

import app.util.ActionNavigator;

import app.util2.DisplayUtil2;
import app.util2.ToastUtil;
import app.util2.ClickGuard;

/**
 * 代金券领取提示
 */
public class UpCouponCenterTipDialog extends Dialog {
    /**
     * Holds the Activity passed in, which is used for navigation and toasts.
     */
    public Context context;
    public int type;
    public BeanGame game;
    public View.OnClickListener positiveListener;


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_btn)
    TextView btn;
    @BindView(R.id.mDownloadButton)
    DownloadButton mDownloadButton;

    public UpCouponCenterTipDialog(@NonNull Activity context, int type, BeanGame beanGame, String msg) {
        super(context);
        this.context = context;
        this.type = type;
        this.game = beanGame;

        // The title bar is removed before setContentView, which requires this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = View.inflate(this.context, R.layout.dialog_coupon_center_tip, null);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        setCancelable(true);

        //设置dialog大小
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        // Width is the screen width minus 70 dp; on a 1080 px screen where 70 dp is 210 px, the
        // dialog is 870 px wide.
        lp.width = context.getResources().getDisplayMetrics().widthPixels - DisplayUtil2.dpToPx(70.0F);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        // The download button is only set up when a game is given.
        if (beanGame != null) {
            mDownloadButton.init(context, beanGame);
        }


        switch (type) {
            case 1:
                tvTitle.setText("提示");
                // Without a game, type 1 stops here, keeping the layout's default body and button
                // text.
                if (beanGame == null) return;
                tvContent.setText("抱歉，您当前尚未创建角色，请\n先下载游戏并创建角色~");
                // An empty download address always shows the open-game label; otherwise the label
                // depends on whether the package is installed.
                if (TextUtils.isEmpty(beanGame.getDownA())) {
                    btn.setText("打开游戏");
                } else {
                    if (!PackageInstallChecker.instance.isInstalled(context, beanGame.getPackageName())) {
                        btn.setText("下载游戏");
                    } else {
                        btn.setText("打开游戏");
                    }
                }


                break;
            case 2:
                tvTitle.setText("提示");
                tvContent.setText("抱歉，您当前尚未开通SVIP会员\n请先开通SVIP会员");
                btn.setText("前往开通");
                break;
            case 3:
                tvTitle.setText("提示");
                tvContent.setText("使用需登录游戏，领取前请先下载安装～");
                btn.setText("下载游戏");
                break;
            case 4:
                tvTitle.setText("领取成功");
                // Without a game, type 4 stops after setting the title.
                if (beanGame == null) return;
                if (!PackageInstallChecker.instance.isInstalled(context, beanGame.getPackageName())) {
                    tvContent.setText("已放到“我的-我的代金券”\n需登录游戏使用，已为您预下载游戏~");
                    btn.setText("前往查看");
                    // When the game is not installed, the download starts as soon as the dialog is
                    // built.
                    mDownloadButton.performClick();
                } else {
                    tvContent.setText("已放到“我的-我的代金券”");
                    btn.setText("去使用");
                }
                break;
            case 5:
                tvTitle.setText("提示");
                // Only type 5 shows msg; the other types ignore it.
                tvContent.setText(msg);
                btn.setText("知道了");
                break;
        }
    }

    @OnClick({R.id.btnCancel, R.id.tv_btn})
    public void onClick(View view) {
        // Repeated fast clicks are dropped before any action.
        if (ClickGuard.isFastClick()) return;

        switch (view.getId()) {
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.tv_btn:
                // Types 1 and 3 click the download button, which starts the download or opens the
                // game. Type 2 opens the VIP center. Types 4 and 5 act only as described below or
                // just close.
                switch (type) {
                    case 1:
                    case 3:
                        mDownloadButton.performClick();
                        // Only the download-game label also shows a toast and opens the game
                        // detail page.
                        if (btn.getText().toString().equals("下载游戏")) {
                            ToastUtil.showToast(context, "已开始自动下载...");
                            GameDetailActivity.start(context, game);
                        }
                        break;
                    case 2:
                        ActionNavigator.openVipCenter(context);
                        break;
                    case 4:
                        // Type 4 acts only when the label is the go-and-view one, which is set
                        // when the game is not installed.
                        if (!btn.getText().toString().equals("前往查看")) break;
                        ToastUtil.showToast(context, "已开始自动下载...");
                        GameDetailActivity.start(context, game);
                        break;
                }
                // The dialog closes after every main-button action, including types that do
                // nothing else.
                dismiss();
                break;
        }
    }

    public void setPositiveBtn(View.OnClickListener listener) {
        this.positiveListener = listener;
    }

}
