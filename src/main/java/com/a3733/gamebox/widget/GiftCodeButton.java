/*
 * Makes a text view into the claim button for one gift card. refresh sets its label from the card.
 * A click decides whether to send the user to login, copy an existing code, refuse an exhausted
 * card, ask for the game to be installed, or claim. Claiming goes through receiveCard, which may
 * need a sub-account id, either preset with setTipXiaoHaoId or picked in the dialog that
 * loadXiaohaoAccounts fills from the server. A successful claim feeds the returned card back into
 * refresh and to the RefreshListener; refresh with a different card drops the cached accounts and
 * dialog. init must supply the activity before any click.
 */
package com.a3733.gamebox.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Toast;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanCard;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanGetCardNumber;
import com.a3733.gamebox.bean.JBeanXiaoHaoChooseAccount;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.manage.AppManagerActivity;
import com.a3733.gamebox.widget.dialog.ConfirmDownloadDialog;
import com.a3733.gamebox.widget.dialog.XiaohaoGiftCardDialog;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.api.ApiCallback;
import app.api.GameApi;

import app.cloud.PackageInstallChecker;

import app.user.UserManager;

import app.util.DialogFactory;

import app.util2.ActivityUtils;
import app.util2.DialogUtil;
import app.util2.ProgressDialogUtils;
import app.util2.SystemUtils;
import app.util2.ToastUtil;

public class GiftCodeButton extends androidx.appcompat.widget.AppCompatTextView {
    /**
     * Used for toasts, dialogs, login and API calls; set by init.
     */
    public Activity activity;
    public BeanCard beanCard;
    /**
     * Told about the card returned by a successful claim, after this button has already refreshed
     * itself with it.
     */
    public RefreshListener refreshListener;

    /**
     * Values accepted by setStatus; any other value leaves the look unchanged.
     */
    public interface Status {
        int NORMAL = 0;      // 领取
        int INSTALL = 1;     // 安装后可领取
        int COPY = 2;        // 复制
        int FINISHED = 3;    // 已领完
    }

    public XiaohaoGiftCardDialog xiaohaoDialog;
    /**
     * Cached result of loadXiaohaoAccounts for the current card; when null or empty, a click
     * fetches again.
     */
    public List<JBeanXiaoHaoChooseAccount.DataBean.XiaoHaoAccountBean> xiaohaoAccounts;

    /**
     * When true, a card with nothing remaining still goes on to the claim path instead of the
     * "已抢完" toast.
     */
    public boolean myGiftList = false;
    /**
     * Also suppresses the toast of copyCardPass(0) and enables the "领取成功" dialog after a claim
     * that returns no card.
     */
    public boolean detailGift = false; // 是否是详情页/弹框领取的礼包

    /**
     * Run by every constructor: sets the default "领取" look and routes clicks, throttled to one per
     * 500 ms, to onButtonClick.
     */
    @SuppressLint("CheckResult")
    public final void initView() {
        setGravity(Gravity.CENTER);
        setText("领取");
        setBackgroundResource(R.drawable.layer_list_download_normal);
        setTextColor(getResources().getColor(R.color.white));
        RxView.clicks(this).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onButtonClick);
    }

    public GiftCodeButton(Context context) {
        super(context);
        initView();
    }

    public GiftCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GiftCodeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Copies the card's code to the clipboard. The toast shows unless this is a detail-page gift
     * and type is not 1; clicks pass 1, so they always toast.
     */
    public final void copyCardPass(int type) {
        if (beanCard == null) {
            return;
        }

        SystemUtils.copyText(activity, beanCard.getCardpass());
        if (!detailGift) {
            ToastUtil.showToast(activity, activity.getString(R.string.copy_successful));
        } else {
            if (type == 1) {
                ToastUtil.showToast(activity, activity.getString(R.string.copy_successful));
            }
        }
    }

    public interface RefreshListener {
        void onRefresh(BeanCard beanCard);
    }


    public void init(Activity activity, RefreshListener listener) {
        this.activity = activity;
        this.refreshListener = listener;
    }

    /**
     * Returns true only when the card already carries a code, shown as "复制". A card of class "28"
     * only gets the "兑换" label and false. A card without a code shows "已领完" when remain is zero or
     * below, otherwise "领取"; for example, an empty code and remain 0 give FINISHED and false.
     */
    public boolean refresh(BeanCard card) {
        // Compared by reference, so a new object for the same card also drops the cached accounts
        // and dialog.
        if (card != beanCard) {
            xiaohaoAccounts = null;
            xiaohaoDialog = null;
        }
        this.beanCard = card;
        if (card == null) {
            return false;
        }
        if ("28".equals(card.getClassid())) {
            setText("兑换");
            return false;
        } else if (TextUtils.isEmpty(beanCard.getCardpass())) {
            if (beanCard.getRemain() <= 0) {
                setStatus(Status.FINISHED);
            } else {
                setStatus(Status.NORMAL);
            }
            return false;
        } else {
            setStatus(Status.COPY);
        }
        return true;
    }

    /**
     * Login is checked before anything else; then an existing code is copied rather than claimed
     * again.
     */
    private void onButtonClick(Object o) throws Exception {
        if (beanCard == null) return;

        if (!UserManager.getInstance().isLoggedIn()) {
            LoginActivity.start(activity);
            return;
        }
        // Here the game's class id is checked, while refresh checks the card's own class id.
        if (beanCard.getGame() != null && "28".equals(beanCard.getGame().getClassid())) {
            receiveCard();
        } else if (!TextUtils.isEmpty(beanCard.getCardpass())) {
            copyCardPass(1);
        } else if (beanCard.getRemain() <= 0 && !myGiftList) {
            ToastUtil.showToast(activity, "已抢完");
        } else {
            // 是否需要先安装游戏
            String classId = "";
            // Stays true when the card has no game; it is then unused and classId stays empty, so
            // the sub-account path below decides.
            boolean needInstall = true;
            if (beanCard.getGame() != null) {
                classId = beanCard.getGame().getClassid();
                String packageName = beanCard.getGame().getPackageName();  //包名和下载地址不为空，且没有安装，则要弹框提示安装
                // Install is required only when the game has a package name and a download address
                // and that package is not installed. Any non-null tipXiaoHaoId skips the prompt,
                // even an empty one, though an empty one then does not count as preset below.
                needInstall = !TextUtils.isEmpty(packageName) &&
                        !TextUtils.isEmpty(beanCard.getGame().getDownA()) &&
                        !PackageInstallChecker.instance.isInstalled(activity, packageName);
                if (needInstall && tipXiaoHaoId == null) {
                    String msg = "27".equals(classId) ? "该平台隐藏福利礼包需先下载安装游戏才可领取哦~"
                            : "请先下载安装游戏并登录创建游戏账号哦！";
                    showDownloadTip(beanCard.getGame(), msg);
                    return;
                }
            }

            if ("41".equals(classId) || "115".equals(classId) || "27".equals(classId)) {
                // 这几类礼包直接领取
                receiveCard();
            } else if (!TextUtils.isEmpty(tipXiaoHaoId)) {
                receiveCard();
            } else if (xiaohaoAccounts != null && !xiaohaoAccounts.isEmpty()) {
                showXiaohaoDialog();
            } else {
                // Accounts are fetched once per card. A non-empty cached list is reused on later
                // clicks.
                loadXiaohaoAccounts();
            }
        }
    }

    /**
     * Returns without sending when the game's class needs a sub-account and none is preset; a card
     * without a game is sent straight away. The request carries tipXiaoHaoId, which may be null.
     */
    public final void receiveCard() {
        if (beanCard == null) return;
        if (beanCard.getGame() != null) {
            String classid = beanCard.getGame().getClassid();
            // Empty branches mean "proceed". Other classes need a chosen sub-account id, or
            // nothing is sent. The game's or the card's class "27" proceeds too. classid and the
            // card's class id must be non-null or equals() throws.
            if (classid.equals("41") || classid.equals("115")) ;
            else if (classid.equals("27") || beanCard.getClassid().equals("27")) ;
            else if (TextUtils.isEmpty(tipXiaoHaoId)) return;
        }

        // The waiting dialog is dismissed in both callbacks.
        ProgressDialogUtils.showWaiting(activity);
        GameApi.getInstance().getCardWithoutAuto(beanCard.getId(), tipXiaoHaoId, activity, new ApiCallback<JBeanGetCardNumber>() {
            @Override
            public void onSuccess(JBeanGetCardNumber bean) {
                ProgressDialogUtils.dismissProgressDialog();
                ToastUtil.showToast(activity, bean.getMsg());

                BeanCard newBeanCard = bean.getData();
                // The button and listener are updated before the activity check, so the card state
                // stays current even if the page is gone; only the dialogs below need a live
                // activity.
                refresh(newBeanCard);
                if (refreshListener != null) {
                    refreshListener.onRefresh(newBeanCard);
                }
                if (ActivityUtils.isActivityDead(activity)) {
                    return;
                }
                if (newBeanCard != null) {
                    // 显示复制界面
                    Spanned cardtext = newBeanCard.getCardtext();
                    String remark = null;
                    // Without card text, no usage remark is passed to the clip dialog.
                    if (!TextUtils.isEmpty(cardtext)) {
                        remark = "使用说明：" + cardtext;
                    }

                    DialogFactory.getInstance().showGiftCodeClip(activity, newBeanCard.getCardpass(), remark);
                } else {
                    copyCardPass(0);
                    // The success dialog appears only for detail-page gifts with a positive
                    // response code.
                    if (bean.getCode() > 0 && detailGift) {
                        DialogUtil.showTitledMessage(activity, "领取成功", "请在【我的-我的礼包】查看");
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure only the waiting dialog is closed; the button keeps its current
                // state.
                ProgressDialogUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Needs beanCard set, as its id is sent. A non-empty list opens the account dialog. An empty
     * or null list asks the user to create a game account, and a failure shows the server message
     * in the same prompt, both only when the card has a game. A null response or data only closes
     * the waiting dialog.
     */
    public final void loadXiaohaoAccounts() {
        ProgressDialogUtils.showWaiting(activity);
        GameApi.getInstance().loadAccountsByCard(activity, beanCard.getId(), new ApiCallback<JBeanXiaoHaoChooseAccount>() {
            @Override
            public void onSuccess(JBeanXiaoHaoChooseAccount bean) {
                ProgressDialogUtils.dismissProgressDialog();
                if (bean != null) {
                    JBeanXiaoHaoChooseAccount.DataBean dataBean = bean.getData();
                    if (dataBean != null) {
                        // Stored even when empty, so the next click fetches again.
                        xiaohaoAccounts = dataBean.getList();
                        if (xiaohaoAccounts != null && !xiaohaoAccounts.isEmpty()) {
                            showXiaohaoDialog();
                        } else if (beanCard.getGame() != null) {
                            showConfirmDownload(beanCard.getGame(), "请先创建游戏账号哦！", "打开游戏", "稍后领取", null);
                        }
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
                if (beanCard.getGame() != null) {
                    showConfirmDownload(beanCard.getGame(), msg, "打开游戏", "稍后领取", null);
                }
            }
        });
    }

    public final void showXiaohaoDialog() {
        // The dialog is created once per card, with the card at that moment. It is dropped when
        // refresh() gets another card; otherwise only new account data passes through initData.
        if (xiaohaoDialog == null) {
            xiaohaoDialog = new XiaohaoGiftCardDialog(activity, beanCard);
        }
        xiaohaoDialog.initData(xiaohaoAccounts);
        xiaohaoDialog.show();
    }

    /**
     * Passes the activity on to DialogFactory; a null callback adds no handling to the dialog's
     * buttons.
     */
    public final void showConfirmDownload(BeanGame game, String tip, String downloadTip, String cancelTip, ConfirmDownloadDialog.ConfirmDownloadCallback callback) {
        DialogFactory.getInstance().showConfirmDownload(activity, game, tip, downloadTip, cancelTip, callback);
    }

    public final void showDownloadTip(BeanGame game, String msg) {
        // Confirming opens the app manager screen; cancelling does nothing.
        showConfirmDownload(game, msg, activity.getString(R.string.download_game), activity.getString(R.string.download_later), new ConfirmDownloadDialog.ConfirmDownloadCallback() {
            @Override
            public void onConfirm() {
                AppManagerActivity.start(activity, 0, false, true);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Sets background, label and enabled state for a status. FINISHED disables the button, so
     * clicks stop until another status enables it. INSTALL also subscribes a click handler that
     * shows the "安装后可领取" toast; refresh never selects INSTALL.
     */
    public void setStatus(int status) {
        Resources resources = getResources();

        // All three drawables are loaded on each call, whichever status is chosen.
        Drawable normal = resources.getDrawable(R.drawable.layer_list_download_normal);
        Drawable installing = resources.getDrawable(R.drawable.layer_list_download_install);
        Drawable download_subscribed_up = resources.getDrawable(R.drawable.layer_list_download_subscribed_up);
        switch (status) {
            case Status.NORMAL:
                setBackgroundDrawable(normal);
                setText("领取");
                setEnabled(true);
                break;
            case Status.INSTALL:
                setBackgroundDrawable(installing);
                setText("安装后可领取");
                setEnabled(true);
                RxView.clicks(this).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Toast.makeText(activity, "安装后可领取", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case Status.COPY:
                setBackgroundDrawable(normal);
                setText("复制");
                setEnabled(true);
                break;
            case Status.FINISHED:
                setBackgroundDrawable(download_subscribed_up);
                setEnabled(false);
                setText("已领完");
                break;
        }
    }

    public void setMyGiftList(boolean myGiftList) {
        this.myGiftList = myGiftList;
    }

    public void setDetailGift(boolean detailGift) {
        this.detailGift = detailGift;
    }

    /**
     * Sub-account id set from outside. A non-empty value lets onButtonClick and receiveCard claim
     * directly with it, and any non-null value skips the install prompt.
     */
    public String tipXiaoHaoId = null;

    public void setTipXiaoHaoId(String tipXiaoHaoId) {
        this.tipXiaoHaoId = tipXiaoHaoId;
    }
}
