/*
 * Gathers the app's dialogs behind one shared factory instance and two static builders. Most show
 * methods first check that the activity is present and not finishing, then build the matching
 * dialog class and show it at once. The two static builders return an unshown AlertDialog or
 * Dialog, so the caller can adjust or show it later.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.TextView;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.a3733.cwbgamebox.widget.dialog.ClockInRuleDialog;
import com.a3733.cwbgamebox.widget.dialog.CommentTipDialog;
import com.a3733.cwbgamebox.widget.dialog.Take648TipDialog;
import com.a3733.gamebox.bean.BeanCard;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.widget.dialog.ClockInMsgDialog;
import com.a3733.gamebox.widget.dialog.ConfirmDownloadDialog;
import com.a3733.gamebox.widget.dialog.ExchangePropTipDialog;
import com.a3733.gamebox.widget.dialog.GiftCodeClipDialog;
import com.a3733.gamebox.widget.dialog.HomeAdDialog;
import com.a3733.gamebox.widget.dialog.PropExchangeSuccessDialog;
import com.a3733.gamebox.widget.dialog.UpCouponCenterTipDialog;
import com.bayuol.qqss.R;

import app.user.HomeConfig;
import app.util2.ActivityUtils;

public class DialogFactory {

    public DialogFactory() {
    }

    public static DialogFactory getInstance() {
        return DialogFactoryHolder.getInstance();
    }

    /**
     * The holder's static field is set when the holder class is first loaded, so getInstance
     * returns the same factory object every time.
     */
    public static final class DialogFactoryHolder {
        public static final DialogFactory instance = new DialogFactory();

        public static DialogFactory getInstance() {
            return instance;
        }
    }

    /**
     * A text dialog with a title and two buttons (dialog type 230: title, text and a
     * negative/positive button pair, the negative one on the left). It is created but not shown,
     * so the caller can reach the text view (R.id.dialogText) to set spans before show().
     */
    public static AlertDialog createTwoButtonDialog(Activity activity, int dialogType, String title, String message,
                                                    int negativeTextRes, int positiveTextRes,
                                                    DialogInterface.OnClickListener positiveListener,
                                                    DialogInterface.OnClickListener negativeListener) {
        // The id lets a caller of this builder look up the message view and style its text before
        // show().
        TextView textView = new TextView(activity);
        textView.setId(R.id.dialogText);
        textView.setText(message);
        // Padding is 20dp converted to pixels. At density 2.0 that is 40px left and right, 20px on
        // top and 0 at the bottom.
        int padding = (int) (20 * activity.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding / 2, padding, 0);
        // The negative listener is passed last in the parameter list but goes to the left button.
        // Callers must keep that order in mind.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(textView)
                .setNegativeButton(negativeTextRes, negativeListener)
                .setPositiveButton(positiveTextRes, positiveListener)
                .create();
        // Installs the content now, so findViewById works before show().
        dialog.create();
        return dialog;
    }

    // 道具兑换成功提示
    public void showPropExchangeSuccess(Activity activity, BeanCard beanCard) {
        // A dialog is never shown for a finishing or null activity. This check appears again in
        // the other show methods.
        if(activity != null && !activity.isFinishing() ) {
            new PropExchangeSuccessDialog(activity, beanCard).show();
        }
    }

    // 签到结果提示
    public void showClockInMsg(Activity activity, int continuousDays, String msg, String time, View.OnClickListener onClickListener) {
        if(activity != null && !activity.isFinishing() ) {
            ClockInMsgDialog dialog = new ClockInMsgDialog(activity, continuousDays, msg, time);
            dialog.setCommitListener(onClickListener);
            dialog.show();
        }
    }

    // 签到规则说明
    public void showClockInRule(AppCompatActivity activity, String clockInRule) {
        if(activity != null && !activity.isFinishing() ) {
            ClockInRuleDialog dialog = new ClockInRuleDialog(activity, clockInRule);
            // This dialog is a fragment, so it is shown through the support fragment manager with
            // a fixed tag. That is why an AppCompatActivity is needed here.
            dialog.show(activity.getSupportFragmentManager(), "ClockInRuleDialog");
        }
    }

    // 评论提示
    public void showCommentTip(Activity activity, BeanGame beanGame, int index) {
        // A null game returns before the activity check, so no tip is shown without game data.
        if (beanGame == null) return;
        if(activity != null && !activity.isFinishing() ) {
            CommentTipDialog commentTipDialog = new CommentTipDialog(activity, beanGame, index);
            commentTipDialog.show();
        }
    }

    public void showGiftCodeClip(Activity activity, String giftCode, String type) {
        // The liveness check here is ActivityUtils.isActivityDead rather than the isFinishing test
        // used by the other methods.
        if (ActivityUtils.isActivityDead(activity)) return;
        GiftCodeClipDialog giftCodeClipDialog = new GiftCodeClipDialog(activity);
        // The tip is picked from type and the code is set after it, both before the dialog is
        // shown.
        giftCodeClipDialog.setTip(type);
        giftCodeClipDialog.setCode(giftCode);
        giftCodeClipDialog.show();
    }

    // 显示兑换道具提示
    public void showExchangePropTip(Activity activity, int changePorpsRatio, BeanGame beanGame) {
        if(activity != null && !activity.isFinishing() ) {
            new ExchangePropTipDialog(activity, changePorpsRatio, beanGame).show();
        }
    }

    /**
     * 首充配置有大图时展示首页广告弹窗
     */
    public void showHomeAd(Activity activity) {
        // The home ad appears only when a first-charge config exists and its big image field is
        // non-empty. A missing config or empty image ends the call quietly.
        if (HomeConfig.getInstance().getFirstChargeConfig() == null) {
            return;
        }
        String imageBig = HomeConfig.getInstance().getFirstChargeConfig().getSend_first_charge_big();
        if (TextUtils.isEmpty(imageBig)) return;
        if(activity != null && !activity.isFinishing() ) {
            new HomeAdDialog(activity).show();
        }
    }

    /**
     * 点击下载游戏时弹窗确认
     *
     * @param activity 上下文
     * @param beanGame 游戏相关信息
     * @param content  提示信息
     * @param confirm  确定按钮字
     * @param cancel   取消按钮字
     * @param callback 回调
     */
    public void showConfirmDownload(Activity activity, BeanGame beanGame, String content, String confirm, String cancel, ConfirmDownloadDialog.ConfirmDownloadCallback callback) {
        // Unlike the other show methods there is no activity check here, and activity.getString is
        // called at once. The activity must therefore be non-null and usable.
        ConfirmDownloadDialog mConfirmDownloadDialog = new ConfirmDownloadDialog(activity);
        // The title is always R.string.tips. The game is handed along with the confirm text so the
        // dialog can use it for that button.
        mConfirmDownloadDialog.setTitleText(activity.getString(R.string.tips)).setContent(content).setConfirmText(confirm, beanGame).setCancelText(cancel);
        mConfirmDownloadDialog.setOnClickCallback(callback);
        mConfirmDownloadDialog.show();
    }

    /**
     * 显示 648 领取提示弹窗
     */
    public void showTake648Tip(Activity activity, BeanGame beanGame, int type) {
        // Delegates with an empty text, so both entry points build the same Take648TipDialog.
        showTake648TipWithText(activity, beanGame, type, "");
    }

    public void showTake648TipWithText(Activity activity, BeanGame beanGame, int type, String text) {
        if (activity == null || activity.isFinishing()) return;
        Take648TipDialog take648TipDialog = new Take648TipDialog(activity, beanGame, type, text);
        take648TipDialog.show();
    }

    /**
     * 显示券中心提示弹窗
     */
    public void showUpCouponCenterTip(Activity activity, int type, BeanGame beanGame, String text) {
        if (activity == null || activity.isFinishing()) return;
        UpCouponCenterTipDialog dialog = new UpCouponCenterTipDialog(activity, type, beanGame, text);
        dialog.show();
    }


    /**
     * A message dialog with a left (negative) and a right (positive) button in the given theme.
     * The message is at least minHeightDp high and centred when centerMessage is set.
     */
    public static Dialog createDialog(Context context, int themeResId, String message, String leftText, String rightText,
                                      float minHeightDp, boolean cancelable, boolean canceledOnTouchOutside, boolean centerMessage,
                                      DialogInterface.OnClickListener leftListener, DialogInterface.OnClickListener rightListener) {
        TextView messageView = new TextView(context);
        messageView.setText(message);
        // Uses 16dp of padding on every side. The minimum height is minHeightDp times density,
        // cast down, so 100dp at density 2.75 gives 275px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        messageView.setPadding(padding, padding, padding, padding);
        messageView.setMinHeight((int) (minHeightDp * context.getResources().getDisplayMetrics().density));
        if (centerMessage) {
            messageView.setGravity(Gravity.CENTER);
        }
        // The theme resource passed in goes straight to the builder and styles the whole dialog.
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(context, themeResId)
                .setView(messageView)
                .setNegativeButton(leftText, leftListener)
                .setPositiveButton(rightText, rightListener)
                .create();
        // The cancel flags are applied to the built dialog, which is returned unshown.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return dialog;
    }
}
