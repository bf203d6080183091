/*
 * Runs a gold-coin lucky-draw screen: it fetches the dial's prize slots and blessing-chest state
 * from GameApi, fills a LuckyMonkeyPanelView with them, and lets a logged-in user draw once, draw
 * ten times or open the chest. A draw follows one path. startRaffle calls the server and starts
 * the panel cycling. startSpin then waits until at least five seconds have passed since the
 * cycling began, stops the panel on the slot from findPrizeIndex, and one second later refreshes
 * gold, free-draw tips and chest progress and shows the result dialog. The fields dial, dialList,
 * freeNum, gold and startTime are shared by these callbacks, so prize matching, cost text and
 * chest updates use server values only after loadDial has succeeded. onResume reloads the dial and
 * the win records and redraws the user header every time the screen comes back.
 */
package com.a3733.gamebox.ui.etc;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGoldDial;
import com.a3733.gamebox.bean.BeanGoldRaffle;
import com.a3733.gamebox.bean.BeanGoldWon;
import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.bean.JBeanGoldDial;
import com.a3733.gamebox.bean.JBeanGoldRaffle;
import com.a3733.gamebox.bean.JBeanGoldWon;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.util.jk.MyAnimatorListener;
import com.a3733.gamebox.widget.GoldRewardSwitcher;
import com.a3733.gamebox.widget.dialog.GoldRaffleDialog;
import com.a3733.gamebox.widget.dialog.GoldTrunMyPrizeDialog;
import com.a3733.gamebox.widget.dialog.GoldTurnBlessDialog;
import com.a3733.gamebox.widget.dialog.GoldTurnTableTipsDialog;
import com.a3733.gamebox.widget.dialog.GoldTurnTipDialog;
import com.bumptech.glide.Glide;
import com.turntable.view.LuckyMonkeyPanelView;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;

import app.user.AppPrefs;
import app.user.UserManager;

import model.ImageUrl;

import transform.CircleCropTransform;

import options.GlideOptions;

import util.pair.StringPair;

import app.util2.DisplayUtil2;
import app.util2.DeviceChecker;
import app.util2.ToastUtil;
import app.util2.ClickGuard;
import app.util2.ProgressDialogUtils;
import app.util2.ActivityUtils;

import app.image.ImageLoader;

public class GoldTurnTableActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Compared against getBoxStatus() in updateBlessProgress; only 1 and 2 have their own branch,
     * so 0 and any unknown value show the "not reached" style.
     */
    public static final int TYPE_BLESS_NOT_REACHED = 0;    //宝箱未达到
    public static final int TYPE_BLESS_NOT_CLAIMED = 1;    //宝箱未领取
    public static final int TYPE_BLESS_RECEIVED = 2;       //宝箱已领取

    /**
     * Draw codes passed as the type argument to raffleGoldDial; codes 1 to 3 drive the panel spin,
     * while 4 opens the chest and only shows a message dialog.
     */
    public static final int TYPE_DRAW_ONE = 1;
    public static final int TYPE_DRAW_TEN = 2;
    public static final int TYPE_DRAW_VIDEO = 3;
    public static final int TYPE_DRAW_BLESS = 4;

    @BindView(R.id.fl_title)
    View titleLayout;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.rlTurnTop)
    View rlTurnTop;
    @BindView(R.id.ivUserAvatar)
    ImageView ivUserAvatar;
    @BindView(R.id.tvUserNickName)
    TextView tvUserNickName;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.tvMyPrize)
    TextView tvMyPrize;
    @BindView(R.id.luckyPanelView)
    LuckyMonkeyPanelView luckyPanelView;
    @BindView(R.id.tvGoldNum)
    TextView tvGoldNum;
    @BindView(R.id.tvGoldRaffleTips)
    TextView tvGoldRaffleTips;
    @BindView(R.id.tvGoldRaffleTenTips)
    TextView tvGoldRaffleTenTips;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.rlBless)
    View rlBless;
    @BindView(R.id.tvBless)
    TextView tvBless;
    @BindView(R.id.tvBlessTip)
    TextView tvBlessTip;
    @BindView(R.id.iv_progress)
    ImageView ivProgress;
    @BindView(R.id.tvOpenBox)
    TextView tvOpenBox;
    @BindView(R.id.ivKnow)
    View ivKnow;
    @BindView(R.id.ivLuckyDraw)
    ImageView ivLuckyDraw;
    @BindView(R.id.goldSwitcher)
    GoldRewardSwitcher goldSwitcher;
    @BindView(R.id.flGoodLuckDraw)
    FrameLayout flGoodLuckDraw;

    @BindView(R.id.llTenGoodLuckDraw)
    View llTenGoodLuckDraw;

    /**
     * Wall-clock milliseconds at which the panel started cycling; startSpin measures from it to
     * keep each spin on screen for at least five seconds.
     */
    public long startTime;

    /**
     * Last dial payload from loadDial, null until the first success; the rule, chest text,
     * one-draw cost and chest-status paths check it before use.
     */
    public BeanGoldDial dial;
    /**
     * Created only by rotateLuckyDraw; it is cancelled on a reset call and in onDestroy.
     */
    public ValueAnimator rotateAnimator;
    /**
     * Created once on first use and reused for every later "my prizes" request.
     */
    public GoldTrunMyPrizeDialog prizeDialog;
    /**
     * Prize slots in server order; findPrizeIndex returns positions in this list, and these line
     * up with the panel only while every entry has both a name and an icon, because initLuckyPanel
     * drops the others.
     */
    public List<BeanGoldDial.DialListBean> dialList = new ArrayList<>();
    /**
     * Gold balance from the last raffle response; it is written to tvGoldNum only after the spin
     * finishes, not when the response arrives.
     */
    public int gold;
    /**
     * Free draws left, set by raffle and win-record responses; a nonzero value turns a single draw
     * into TYPE_DRAW_VIDEO.
     */
    public int freeNum;
    /**
     * Built during field initialization on the main thread, so the delayed stop and result steps
     * posted here run on the UI thread.
     */
    public final Handler handler = new Handler();
    /**
     * -1 means rotation is stopped and the animator listeners do nothing; rotateLuckyDraw sets it
     * to 0 when it animates, and a reset or onDestroy sets it back to -1.
     */
    public int spinCount = -1;

    public final void startRaffle(int type) {
        // Refuses a new draw while the panel cycles, because a second response would reset
        // startTime and attach a second stop to the same spin.
        if (luckyPanelView.isGameRunning()) {
            ToastUtil.show(basicActivity, getString(R.string.hold_on));
            return;
        }

        // The waiting dialog is dismissed in both onSuccess and onFail, so no request path leaves
        // it open.
        ProgressDialogUtils.showWaiting(basicActivity);
        GameApi.getInstance().raffleGoldDial(basicActivity, type, new ApiCallback<JBeanGoldRaffle>() {
            @Override
            public void onSuccess(JBeanGoldRaffle raffle) {
                ProgressDialogUtils.dismissProgressDialog();
                // For the three spin types the panel starts only after the server has replied, so
                // startTime marks when cycling actually began, not when the user tapped.
                if (type == TYPE_DRAW_ONE || type == TYPE_DRAW_TEN || type == TYPE_DRAW_VIDEO) {
                    if (!luckyPanelView.isGameRunning()) {
                        startTime = System.currentTimeMillis();
                        luckyPanelView.startGame();
                    }
                    BeanGoldRaffle data = raffle.getData();
                    // With no data or an empty list the panel is already running and startSpin is
                    // never called, so the panel is reset here.
                    if (data == null) {
                        luckyPanelView.reset();
                        return;
                    }
                    // The free-draw count and its tip are updated at once, while the gold figure
                    // waits in the field until the spin ends.
                    freeNum = data.getFreeNum();
                    updateRaffleTips(freeNum);
                    gold = data.getGold();
                    List<BeanGoldRaffle.ListBean> list = data.getList();
                    if (list == null || list.isEmpty()) {
                        luckyPanelView.reset();
                        return;
                    }
                    // Hands off to startSpin, which owns stopping the panel and showing the
                    // result.
                    startSpin(data, list);
                } else if (type == TYPE_DRAW_BLESS) {
                    //开箱
                    BeanGoldRaffle data = raffle.getData();
                    // Opening the chest shows a dialog only when the server sends a non-empty
                    // message; showBlessDialog then marks the chest as received locally.
                    if (data != null && !isEmpty(data.getMessage())) {
                        showBlessDialog(data.getMessage());
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // The panel is started only in onSuccess, so a failed call has no spin to reset.
                ProgressDialogUtils.dismissProgressDialog();
            }
        });
    }

    // 加载头像
    public final void loadAvatar(String avatar) {
        // Shows a gray oval while loading and the default user image on error, both cropped to a
        // circle.
        GlideOptions options = new GlideOptions()
                .placeholder(R.drawable.shape_oval_gray)
                .error(R.mipmap.img_user_default)
                .transform(new CircleCropTransform());

        // Appends an image-processing style suffix so that a medium square version of the avatar
        // is requested.
        ImageUrl imageUrl = ImageLoader.buildUrlWithSuffix(avatar, "?x-oss-process=style/square_middle");

        Glide.with(basicActivity)
                .load(imageUrl)
                .apply(options)
                .into(ivUserAvatar);
    }

    /**
     * Maps a raffle result to a dial slot index. A single result matches by id. For ten results it
     * finds the highest awardGoldNum and returns the first dial slot with that same amount; for
     * example, awards of 5, 20 and 100 pick the first slot worth 100. An empty list, a size other
     * than 1 or 10, or no match all return 0, so the panel stops on the first slot.
     */
    public final int findPrizeIndex(List<BeanGoldRaffle.ListBean> prizeList) {
        if (prizeList == null || prizeList.isEmpty()) {
            return 0;
        }

        int size = prizeList.size();
        if (size == 1) {
            BeanGoldRaffle.ListBean listBean = prizeList.get(0);
            if (listBean == null) {
                return 0;
            }
            int targetId = listBean.getId();
            for (int i = 0; i < dialList.size(); i++) {
                BeanGoldDial.DialListBean dialListBean = dialList.get(i);
                if (dialListBean == null) {
                    continue;
                }
                if (targetId == dialListBean.getId()) {
                    return i;
                }
            }
        } else if (size == 10) {
            //找金币最大数值
            int goldNum = 0;
            for (int i = 0; i < prizeList.size(); i++) {
                BeanGoldRaffle.ListBean listBean = prizeList.get(i);
                if (listBean == null) {
                    continue;
                }

                int numAward = listBean.getAwardGoldNum();
                if (numAward > goldNum) {
                    goldNum = numAward;
                }
            }

            for (int i = 0; i < dialList.size(); i++) {
                BeanGoldDial.DialListBean dialListBean = dialList.get(i);
                if (dialListBean == null) {
                    continue;
                }

                if (goldNum == dialListBean.getAwardGoldNum()) {
                    return i;
                }
            }
        }

        return 0;
    }

    /**
     * Fills the chest description and the ten-draw cost from the dial, falling back to "100" when
     * tenGold is empty. It then sets the progress maximum to blessNum before updateBlessProgress
     * fills the current value.
     */
    public final void bindDial(BeanGoldDial data) {
        tvBlessTip.setText(data.getBoxContent());
        if (!isEmpty(data.getTenGold())) {
            tvGoldRaffleTenTips.setText(String.format(getString(R.string.gold_coins_each_time), data.getTenGold()));
        } else {
            tvGoldRaffleTenTips.setText(String.format(getString(R.string.gold_coins_each_time), "100"));
        }

        progressBar.setMax(data.getBlessNum());
        updateBlessProgress(data);
    }

    /**
     * Shows the tips dialog only while the stored preference for it is set.
     */
    public final void showTipsDialog() {
        if (!AppPrefs.getInstance().isGameGoldTurnTableShowTips()) {
            return;
        }

        new GoldTurnTableTipsDialog(basicActivity).show();
    }

    /**
     * Returns the current login state. When login is true and the user is logged out, it also
     * opens the login screen for a result, and callers abort on false.
     */
    public final boolean checkLogin(boolean login) {
        boolean loggedIn = UserManager.getInstance().isLoggedIn();
        if (!loggedIn && login) {
            LoginActivity.startForResult(basicActivity);
        }

        return loggedIn;
    }

    /**
     * The screen reads no intent extras.
     */
    @Override
    public void initExtras() {

    }

    /**
     * On success it replaces dial and dialList, rebuilds the panel, starts the reward switcher
     * only when there are max rewards, and binds the chest and cost views. A failure leaves the
     * previous dial in place. It runs on every resume.
     */
    public final void loadDial() {
        GameApi.getInstance().getGoldDialList(basicActivity, new ApiCallback<JBeanGoldDial>() {
            @Override
            public void onSuccess(JBeanGoldDial beanGoldDial) {
                dial = beanGoldDial.getData();
                dialList = dial.getDialList();
                List<BeanGoldDial.MaxRewardBean> maxRewardBeans = dial.getMaxReward();

                initLuckyPanel(dialList);

                if (maxRewardBeans != null && !maxRewardBeans.isEmpty()) {
                    goldSwitcher.init(basicActivity, maxRewardBeans);
                }

                bindDial(dial);
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    /**
     * Does nothing when logged out. With more set to true it shows a waiting dialog and opens the
     * prize dialog; with false, as from onResume, it only refreshes freeNum and the draw tip.
     */
    public final void loadWinRecords(boolean more) {
        boolean loggedIn = UserManager.getInstance().isLoggedIn();

        if (!loggedIn) {
            return;
        }

        if (more) {
            ProgressDialogUtils.showWaiting(basicActivity);
        }
        GameApi.getInstance().getGoldWonList(basicActivity, new ApiCallback<JBeanGoldWon>() {
            @Override
            public void onSuccess(JBeanGoldWon beans) {
                if (more) {
                    ProgressDialogUtils.dismissProgressDialog();
                }
                BeanGoldWon beanGold = beans.getData();
                if (beanGold == null) {
                    return;
                }
                List<BeanGoldWon.ListBean> listBeans = beanGold.getList();
                freeNum = beanGold.getFreeNum();
                updateRaffleTips(freeNum);
                if (more) {
                    showPrizeDialog(listBeans);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Toggles login prompt versus prize and chest views; INVISIBLE keeps the chest row's space so
     * the layout below does not shift.
     */
    @SuppressLint("DefaultLocale")
    public final void refreshUserInfo() {
        if (UserManager.getInstance().isLoggedIn()) {
            tvLogin.setVisibility(View.GONE);
            tvMyPrize.setVisibility(View.VISIBLE);
            rlBless.setVisibility(View.VISIBLE);
        } else {
            tvLogin.setVisibility(View.VISIBLE);
            tvMyPrize.setVisibility(View.GONE);
            rlBless.setVisibility(View.INVISIBLE);
        }

        BeanUser user = UserManager.getInstance().getCurrentUser();
        if (user != null) {
            String avatar = user.getAvatar();
            String nickname = user.getNickname();
            // Gold comes from the cached user here, while after a draw tvGoldNum is overwritten
            // from the raffle response instead.
            int goldNum = user.getGold();

            loadAvatar(avatar);
            tvUserNickName.setText(nickname);
            tvGoldNum.setText(String.format("%d %s", goldNum, getString(R.string.individual)));
        } else {
            loadAvatar(null);
            tvUserNickName.setText(R.string.please_login2);
            tvGoldNum.setText(R.string.please_log_in_and_check);
        }
    }

    /**
     * Writes the blessing value and bar progress from allNum, then slides the progress marker and
     * styles the chest button by box status.
     */
    public final void updateBlessProgress(BeanGoldDial data) {
        tvBless.setText(String.format(getString(R.string.current_blessing_value), data.getAllNum()));
        progressBar.setProgress(data.getAllNum());

        ivProgress.setVisibility(View.VISIBLE);
        // Posted so that ivProgress has been laid out and getWidth returns its real size.
        ivProgress.post(() -> {
            try {
                // Shift equals the unfilled share of the width: allNum 30, blessNum 100 and width
                // 200 give (1 - 0.3) * 200 = 140, so translationX is -140; a full bar gives 0.
                int marginStart = (int) ((1.0 - data.getAllNum() * 1.0 / data.getBlessNum()) * ivProgress.getWidth());
                DeviceChecker.setTranslationX(ivProgress, -marginStart);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        switch (data.getBoxStatus()) {
            default:
                tvOpenBox.setText(R.string.not_reached);
                tvOpenBox.setTextColor(Color.WHITE);
                tvOpenBox.setBackgroundResource(R.drawable.shape_crimson_radius_13);
                break;
            case TYPE_BLESS_NOT_CLAIMED:
                tvOpenBox.setText(R.string.receive);
                // Only the claimable state uses red text on the gold background, marking it as the
                // one tappable state.
                tvOpenBox.setTextColor(0xFFFF3A39);
                tvOpenBox.setBackgroundResource(R.drawable.shape_gold_turntable_get_bg);
                break;
            case TYPE_BLESS_RECEIVED:
                tvOpenBox.setText(R.string.received);
                tvOpenBox.setTextColor(Color.WHITE);
                tvOpenBox.setBackgroundResource(R.drawable.shape_crimson_radius_13);
                break;
        }
    }

    /**
     * The box status is only updated once loadDial has set dial.
     */
    public final void showBlessDialog(String content) {
        // Shows the chest message, then updates the chest button locally without fetching the dial
        // again.
        GoldTurnBlessDialog blessDialog = new GoldTurnBlessDialog(basicActivity);
        blessDialog.setContent(content);
        blessDialog.show();

        if (dial != null) {
            dial.setBoxStatus(TYPE_BLESS_RECEIVED);
            updateBlessProgress(dial);
        }
    }

    /**
     * Result dialog whose chooser reuses codes 1 for one more single draw (video when free draws
     * remain) and 2 for a ten draw; any other code is ignored.
     */
    public final void showRaffleDialog(List<BeanGoldRaffle.ListBean> listBeans) {
        GoldRaffleDialog goldRaffleDialog = new GoldRaffleDialog(basicActivity, dial, listBeans);
        goldRaffleDialog.setOnGoldRaffleChooseWayListener((type) -> {
            switch (type) {
                case 1:
                    startRaffle(freeNum != 0 ? TYPE_DRAW_VIDEO : TYPE_DRAW_ONE);
                    break;
                case 2:
                    startRaffle(TYPE_DRAW_TEN);
                    break;
            }
        });
        goldRaffleDialog.show();
    }

    /**
     * With no free draws it shows the single-draw cost from dial.getOneGold(), falling back to
     * "10"; otherwise it shows the free count. The view null checks let it run from late
     * callbacks.
     */
    public final void updateRaffleTips(int freeNum) {
        if (freeNum == 0) {
            if (tvGoldRaffleTips != null) {
                if (dial != null && !isEmpty(dial.getOneGold())) {
                    tvGoldRaffleTips.setText(String.format(getString(R.string.gold_coins_each_time), dial.getOneGold()));
                } else {
                    tvGoldRaffleTips.setText(String.format(getString(R.string.gold_coins_each_time), "10"));
                }
            }
        } else {
            if (tvGoldRaffleTips != null) {
                tvGoldRaffleTips.setText(String.format(getString(R.string.free_transfer_times), freeNum));
            }
        }

    }

    /**
     * Reloads the dialog's data on every call and only calls show when it is not already visible,
     * so a repeat tap refreshes the open dialog in place.
     */
    public final void showPrizeDialog(List<BeanGoldWon.ListBean> listBeans) {
        if (prizeDialog == null) {
            prizeDialog = new GoldTrunMyPrizeDialog(basicActivity);
        }
        prizeDialog.initData(basicActivity, listBeans);
        if (!prizeDialog.isShowing()) {
            prizeDialog.show();
        }
    }

    /**
     * With isReset, maps slot 0 to 7 onto pointer angles in 45-degree steps (slot 1 at 0, slot 3
     * at 90, slot 0 at -45), cancels any animation and sets the angle. Otherwise it animates from
     * 0 to itemCount degrees over one second and restarts at every end until spinCount becomes -1:
     * the first run decelerates, the second and third accelerate, and later runs decelerate.
     */
    public final void rotateLuckyDraw(int itemCount, boolean isReset) {
        if (isReset) {
            switch (itemCount) {
                case 0:
                    itemCount = -45;
                    break;
                case 1:
                    itemCount = 0;
                    break;
                case 2:
                    itemCount = 45;
                    break;
                case 3:
                    itemCount = 90;
                    break;
                case 4:
                    itemCount = 135;
                    break;
                case 5:
                    itemCount = 180;
                    break;
                case 6:
                    itemCount = -135;
                    break;
                case 7:
                    itemCount = -90;
                    break;
            }
        }

        // Setting -1 on reset turns any pending update or end callback of the old animator into a
        // no-op.
        spinCount = isReset ? -1 : 0;
        if (isReset) {
            if (rotateAnimator != null) {
                rotateAnimator.cancel();
            }
            if (ivLuckyDraw != null) {
                ivLuckyDraw.setRotation(itemCount);
            }
            return;
        }

        rotateAnimator = ValueAnimator.ofInt(0, itemCount);
        rotateAnimator.setRepeatCount(0);
        rotateAnimator.setDuration(1000);
        rotateAnimator.setInterpolator(new DecelerateInterpolator());
        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final int value = (int) animation.getAnimatedValue();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked inside the posted runnable, so a frame queued before a reset or
                        // onDestroy does not rotate the view afterwards.
                        if (spinCount == -1) {
                            return;
                        }
                        if (ivLuckyDraw != null) {
                            ivLuckyDraw.setRotation(value);
                        }
                    }
                });
            }
        });
        rotateAnimator.addListener(new MyAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (spinCount == -1) {
                    return;
                }
                // Counts finished runs; spinCount reaches 3 after the third run ends, and from
                // then on the restarts switch to the decelerating curve.
                spinCount++;
                if (spinCount < 3) {
                    rotateAnimator.setDuration(1000);
                    rotateAnimator.setInterpolator(new AccelerateInterpolator());
                    rotateAnimator.start();
                } else {
                    rotateAnimator.setDuration(1000);
                    rotateAnimator.setInterpolator(new DecelerateInterpolator());
                    rotateAnimator.start();
                }
            }
        });
        rotateAnimator.start();
    }

    /**
     * isRule controls whether the close icon is shown: true for the rules dialog, false for the
     * chest explanation.
     */
    public final void showTipDialog(String title, String content, boolean isRule) {
        GoldTurnTipDialog goldTurnTipDialog = new GoldTurnTipDialog(basicActivity);
        goldTurnTipDialog.setContent(title, content);
        goldTurnTipDialog.showIvClose(isRule);
        goldTurnTipDialog.show();
    }

    /**
     * Turns the pointer toward a highlighted slot in 45-degree steps starting at -90 for slot 0,
     * so slot 2 gives 0 and slot 6 gives 180. An index outside 0 to 7 is used as a raw angle.
     */
    public final void setPanelRotation(int itemCount) {
        switch (itemCount) {
            case 0:
                itemCount = -90;
                break;
            case 1:
                itemCount = -45;
                break;
            case 2:
                itemCount = 0;
                break;
            case 3:
                itemCount = 45;
                break;
            case 4:
                itemCount = 90;
                break;
            case 5:
                itemCount = 135;
                break;
            case 6:
                itemCount = 180;
                break;
            case 7:
                itemCount = -135;
                break;
        }

        if (ivLuckyDraw != null) {
            ivLuckyDraw.setRotation(itemCount);
        }
    }

    /**
     * Waits max(0, 5000 - elapsed) ms before stopping; for example, 1200 ms elapsed since
     * startTime gives a 3800 ms delay. It then stops on the matched slot and, one second after the
     * panel ends, shows the outcome.
     */
    public final void startSpin(BeanGoldRaffle listBean, List<BeanGoldRaffle.ListBean> listBeans) {

        long endTime = System.currentTimeMillis();
        long diff = endTime - startTime;
        long delayMillis = (diff < 5000 ? 5000 - diff : 0);
        if (ivLuckyDraw != null) {
            // Starts the pointer from zero degrees so that each highlight step sets an absolute
            // angle.
            ivLuckyDraw.setRotation(0);
        }
        // Each slot the panel highlights turns the pointer to it on the UI thread.
        luckyPanelView.setSelectListener(new LuckyMonkeyPanelView.OnSelectListener() {
            @Override
            public void onSelect(int index) {
                runOnUiThread(() -> setPanelRotation(index));
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delay can outlive the screen, so a finished activity skips the stop
                // entirely.
                if (ActivityUtils.isActivityDead(basicActivity)) return;
                luckyPanelView.tryToStop(findPrizeIndex(listBeans));
                luckyPanelView.setGameListener(new LuckyMonkeyPanelView.OnGameListener() {
                    @Override
                    public void onAnimationEnd() {
                        // Keeps the winning slot visible for one second before the panel is reset
                        // and the dialog appears.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (ActivityUtils.isActivityDead(basicActivity)) return;
                                if (tvGoldNum == null || luckyPanelView == null) {
                                    return;
                                }
                                updateRaffleTips(freeNum);
                                // Applies the gold balance saved from the raffle response only
                                // now, so the number changes together with the result.
                                tvGoldNum.setText(String.format("%d %s", gold, getString(R.string.individual)));
                                luckyPanelView.reset();
                                if (ivLuckyDraw != null) {
                                    ivLuckyDraw.setRotation(0);
                                }

                                showRaffleDialog(listBeans);

                                if (dial != null) {
                                    // Copies the chest progress and status from the raffle
                                    // response into the cached dial, but only when loadDial has
                                    // already set it.
                                    dial.setAllNum(listBean.getAllNum());
                                    dial.setBoxStatus(listBean.getBoxStatus());
                                    updateBlessProgress(dial);
                                }
                            }
                        }, 1000);
                    }
                });
            }
        }, delayMillis);
    }


    /**
     * Loads the dial and silently refreshes the free-draw count; the prize dialog is not opened
     * here.
     */
    public final void loadPageData() {
        loadDial();
        loadWinRecords(false);
    }

    /**
     * Every clickable view routes to onClick, which dispatches on the view id.
     */
    public final void initListener() {
        ivBack.setOnClickListener(this);
        tvRule.setOnClickListener(this);
        ivKnow.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        tvMyPrize.setOnClickListener(this);
        flGoodLuckDraw.setOnClickListener(this);
        llTenGoodLuckDraw.setOnClickListener(this);
        tvOpenBox.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gold_turn_table;
    }

    /**
     * Draws the user header and, in immersive mode, pushes the title bar down by the status bar
     * height.
     */
    public final void initView() {
        refreshUserInfo();
        // 沉浸式
        if (isImmersiveEnabled()) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) titleLayout.getLayoutParams();
            // The margin is increased rather than set, so this must run only once per layout;
            // onCreate is its only caller.
            lp.topMargin += DisplayUtil2.getStatusBarHeight(getResources());
            titleLayout.requestLayout();
        }

        if (ivLuckyDraw != null) {
            ivLuckyDraw.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    /**
     * Builds a name and icon pair for each dial entry, skipping null entries and those missing
     * either field; a null or empty list gives the panel an empty list.
     */
    public final void initLuckyPanel(List<BeanGoldDial.DialListBean> dialList) {
        List<StringPair> panelList = new ArrayList<>();
        if (dialList != null && !dialList.isEmpty()) {
            for (BeanGoldDial.DialListBean item : dialList) {
                if (item == null) {
                    continue;
                }
                String goodsName = item.getGoodsName();
                String goodsIconUrl = item.getGoodsIconUrl();
                if (!isEmpty(goodsName) && !isEmpty(goodsIconUrl)) {
                    panelList.add(new StringPair(goodsName, goodsIconUrl));
                }
            }
        }
        luckyPanelView.init(panelList);
    }

    @Override
    public void onClick(View v) {
        // Drops rapid repeated taps before any action runs.
        if (ClickGuard.isFastClick()) {
            return;
        }
        int id = v.getId();
        switch (id) {
            case R.id.ivBack:
                finish();
                break;

            case R.id.ivKnow:
                if (dial == null || isEmpty(dial.getBoxText())) {
                    return;
                }

                showTipDialog(getString(R.string.what_is_a_blessing_chest), dial.getBoxText(), false);
                break;

            case R.id.tvLogin:
            case R.id.tvGoldWonTips:
                // checkLogin already opens the login screen when logged out, so both branches end
                // here with nothing more to do.
                if (checkLogin(true)) {
                    return;
                }
                break;

            case R.id.tvMyPrize:
                loadWinRecords(true);
                break;

            case R.id.flGoodLuckDraw:
                if (!checkLogin(true)) {
                    return;
                }

                // Remaining free draws are spent through the video type; otherwise the single paid
                // draw is used.
                startRaffle(freeNum != 0 ? TYPE_DRAW_VIDEO : TYPE_DRAW_ONE);
                break;
            case R.id.llTenGoodLuckDraw:
                if (!checkLogin(true)) {
                    return;
                }

                startRaffle(TYPE_DRAW_TEN);
                break;
            case R.id.tvRule:
                if (dial == null || isEmpty(dial.getText())) {
                    return;
                }

                showTipDialog(getString(R.string.activity_rules), dial.getText(), true);
                break;

            case R.id.tvOpenBox:
                if (!checkLogin(true)) {
                    return;
                }

                startRaffle(TYPE_DRAW_BLESS);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only views and listeners are set up here; data loading is left to onResume so that it
        // repeats on every return to the screen.
        initView();

        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the login screen shows the new user and draw
        // data.
        loadPageData();
        refreshUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Turns off the rotation listeners before cancelling; posted handler steps guard
        // themselves with isActivityDead.
        spinCount = -1;
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
    }
}
