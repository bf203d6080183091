/*
 * Renders a titled grid of daily reward cards (gift packs or coupons) for one game and walks the
 * user through claiming a card. initData picks a title and card width from the grid style, stores
 * gameId and classId, and gives the TagGroup an adapter that builds each card through
 * createItemView. A tap on a card's button checks login and whether the card was already received,
 * then may ask to confirm a gold cost. It then loads the game's sub-accounts: if there are any, a
 * selection dialog leads to receiveCard; if not, a prompt offers the game detail page. The chosen
 * sub-account sits in a static field shared by every instance, and initData relies on the views
 * and padding set up by the constructors.
 */
package com.a3733.gamebox.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.widget.TagGroup;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanCard;
import com.a3733.gamebox.bean.JBeanCardDetail;
import com.a3733.gamebox.bean.JBeanXiaoHaoChooseAccount;
import com.a3733.gamebox.bean.homepage.JBeanHomeDownActInfo;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.widget.dialog.ConfirmDialog;
import com.a3733.gamebox.widget.dialog.GiftCodeClipDialog;
import com.a3733.gamebox.widget.dialog.XiaoHaoGiftCoinExchangeDialog;
import com.a3733.gamebox.widget.dialog.XiaohaoGiftSelectDialog;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.api.ApiCallback;
import app.api.GameApi;

import app.user.HomeConfig;
import app.user.UserManager;

import app.image.ImageLoader;
import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;

public class HomeDownActGirdItemLayout extends LinearLayout {

    // 网格布局每日卡片类型
    public static final int CARD_TYPE_GIFT = 1;
    public static final int CARD_TYPE_COUPON = 2;
    /**
     * Static, so the last chosen sub-account is shared across all instances and preselected in the
     * next claim; claimAccountReward resets it to the first loaded account when it is null or
     * missing from the new list.
     */
    public static JBeanXiaoHaoChooseAccount.DataBean.XiaoHaoAccountBean selectedAccount;


    public static void setSelectedAccount(JBeanXiaoHaoChooseAccount.DataBean.XiaoHaoAccountBean account) {
        selectedAccount = account;
    }

    public static JBeanXiaoHaoChooseAccount.DataBean.XiaoHaoAccountBean getSelectedAccount() {
        return selectedAccount;
    }

    /**
     * Holds the sub-accounts from the latest successful load; showAccountSelectDialog reads it, so
     * it is only filled in after claimAccountReward has received a non-empty list.
     */
    public List<JBeanXiaoHaoChooseAccount.DataBean.XiaoHaoAccountBean> accountList;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tagGroup)
    TagGroup tagGroup;
    /**
     * Created lazily once per layout and reused; its data and listener are replaced each time it
     * is shown.
     */
    public XiaohaoGiftSelectDialog selectDialog;

    /**
     * Pixel width of each card, set by initData before the adapter builds cards; it stays 0 if
     * divideGridStyle is not 1, 2 or 3.
     */
    public int itemWidth;
    public View rootView;
    /**
     * Both ids start empty; claimAccountReward returns at once while gameId is empty, so claims
     * depend on initData finding a game id in the list's info.
     */
    public String gameId = "";
    public String classId = "";

    public HomeDownActGirdItemLayout(Context context) {
        super(context);
        initViews();
    }

    public HomeDownActGirdItemLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HomeDownActGirdItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The type argument is not read. The bean is stored as the view tag and captured by the click
     * handler, so marking it received later changes the same object this card shows.
     */
    public final View createItemView(Activity activity, int type, JBeanHomeDownActInfo.DataBean.ListBean.TotalBean bean) {
        View view = View.inflate(getContext(), R.layout.item_game_list_down_act_child, null);
        view.setTag(bean);
        ImageView ivGameIcon = view.findViewById(R.id.ivGameIcon);
        ImageView ivBgFrame = view.findViewById(R.id.ivBgFrame);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvGet = view.findViewById(R.id.tvGet);
        TextView tvInfo = view.findViewById(R.id.tvInfo);

        // cardType == 1 使用金币边框，其余使用矩形框
        if (bean.getCardType() == CARD_TYPE_GIFT) {
            ivBgFrame.setBackgroundResource(R.mipmap.bg_down_act_gold_frame);
        } else {
            ivBgFrame.setBackgroundResource(R.mipmap.bg_down_act_rectangular_box);
        }

        ImageLoader.loadRounded(activity, bean.getImg(), ivGameIcon, 7.0f, R.mipmap.img_loader_blank);

        if (!TextUtils.isEmpty(bean.getTitle())) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(bean.getTitle());
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bean.getControl())) {
            tvInfo.setVisibility(View.VISIBLE);
            tvInfo.setText(bean.getControl());
        } else {
            tvInfo.setVisibility(View.GONE);
        }

        updateButtonState(activity, tvGet, bean);

        // Each card gets the fixed itemWidth computed in initData, with height wrapping its
        // content.
        view.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

        // throttleFirst keeps only the first tap in each 1000 ms window, so quick repeated taps do
        // not start overlapping requests or dialogs.
        RxView.clicks(tvGet)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Checks run in order: not logged in opens the login screen, already
                        // received only shows a toast, and only then is the gold cost considered.
                        if (!UserManager.getInstance().isLoggedIn()) {
                            LoginActivity.startForResult(activity);
                            return;
                        }

                        if (bean.getIsReceive()) {
                            ToastUtil.showToast(activity, getContext().getString(R.string.you_have_already_received_this_reward));
                            return;
                        }

                        // A card with a price, e.g. gold = 50, first shows the exchange dialog and
                        // continues only on confirm; a card with gold 0 goes straight to the claim
                        // flow.
                        if (bean.getGold() > 0) {
                            showCoinExchangeDialog(activity, tvGet, bean);
                        } else {
                            dispatchReceive(activity, tvGet, bean);
                        }
                    }
                });
        return view;
    }

    /**
     * 默认方式领取卡片
     */
    public final void receiveCardDefault(Activity activity, TextView tvGet, JBeanHomeDownActInfo.DataBean.ListBean.TotalBean bean) {
        // Claims with an empty sub-account id instead of going through account selection.
        receiveCard(activity, tvGet, bean, "");
    }

    /**
     * 加载小号列表，选择小号后领取
     */
    public final void claimAccountReward(Activity activity, TextView tvGet, JBeanHomeDownActInfo.DataBean.ListBean.TotalBean bean) {
        // Without a game id there is nothing to query, so the tap ends here with no dialog or
        // message.
        if (TextUtils.isEmpty(gameId)) return;

        // The waiting dialog is dismissed in both callbacks; on failure nothing else is shown.
        ProgressDialogUtils.showWaiting(activity);
        GameApi.getInstance().loadXiaoHaoAccounts(activity, gameId, new ApiCallback<JBeanXiaoHaoChooseAccount>() {
            @Override
            public void onFail(int code, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
            }

            @Override
            public void onSuccess(JBeanXiaoHaoChooseAccount result) {
                ProgressDialogUtils.dismissProgressDialog();

                if (result != null) {
                    JBeanXiaoHaoChooseAccount.DataBean data = result.getData();

                    if (data != null) {
                        accountList = data.getList();

                        if (accountList != null && !accountList.isEmpty()) {
                            // Keeps the previous selection if its id is still in the list,
                            // otherwise falls back to the first entry; e.g. a previous id of 7
                            // with loaded ids 3 and 5 selects account 3.
                            if (getSelectedAccount()!=null) {
                                boolean found = false;
                                for (JBeanXiaoHaoChooseAccount.DataBean.XiaoHaoAccountBean account : accountList) {
                                    if (account.getId() == getSelectedAccount().getId()) {
                                        found = true;
                                        break;
                                    }
                                }

                                if (!found) {
                                    setSelectedAccount(accountList.get(0));
                                }
                            } else {
                                setSelectedAccount(accountList.get(0));
                            }

                            showAccountSelectDialog(activity, tvGet, bean);
                        } else {
                            // A null result, null data or an empty list all end in the same
                            // create-account prompt.
                            showCreateAccountConfirm(activity);
                        }
                    } else {
                        showCreateAccountConfirm(activity);
                    }
                } else {
                    showCreateAccountConfirm(activity);
                }
            }
        });
    }

    /**
     * Sends the claim for this card's id with the given sub-account id and, on success, updates
     * the bean and the button through the same tvGet the card was built with.
     */
    public final void receiveCard(Activity activity, TextView tvGet, JBeanHomeDownActInfo.DataBean.ListBean.TotalBean bean, String xiaoHaoId) {
        ProgressDialogUtils.showWaiting(activity);
        GameApi.getInstance().receiveCardPrize(activity, bean.getId(), xiaoHaoId, new ApiCallback<JBeanCardDetail>() {
            @Override
            public void onFail(int statusCode, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
            }

            @Override
            public void onSuccess(JBeanCardDetail detail) {
                ProgressDialogUtils.dismissProgressDialog();

                // Only code 1 counts as success; any other code just closes the waiting dialog and
                // leaves the button as it was.
                if (detail.getCode() == 1) {
                    // Gift cards return a code shown in a copy dialog; other cards show the server
                    // message and mark the coupon received.
                    if (bean.getCardType() == HomeDownActGirdItemLayout.CARD_TYPE_GIFT) {
                        showGiftCodeDialog(activity, detail.getData());
                    } else {
                        ToastUtil.showToast(activity, detail.getMsg());
                        // Coupon claims also set a global received flag in HomeConfig, besides
                        // marking this card.
                        HomeConfig.getInstance().setCouponReceived(true);
                    }

                    // Marking the bean itself makes both the redrawn button and the click guard in
                    // createItemView treat the card as received.
                    bean.setIsReceive(Boolean.TRUE);
                    updateButtonState(activity, tvGet, bean);
                }
            }
        });
    }


    public final void initViews() {
        // Inflates into this layout as parent, so the bound tvTitle and tagGroup are children of
        // this view.
        rootView = View.inflate(getContext(), R.layout.item_game_list_down_act, this);
        ButterKnife.bind(this, rootView);

        // Sum of the TagGroup's left and right padding, taken once after binding and subtracted
        // from the screen width in initData.
        horizontalPadding = tagGroup.getPaddingLeft() + tagGroup.getPaddingRight();
    }

    public final void showCoinExchangeDialog(Activity activity, TextView tvGet, JBeanHomeDownActInfo.DataBean.ListBean.TotalBean bean) {
        XiaoHaoGiftCoinExchangeDialog dialog = new XiaoHaoGiftCoinExchangeDialog(activity, bean);
        dialog.setUserConfirmListener(new XiaoHaoGiftCoinExchangeDialog.UserConfirmListener() {
            @Override
            public void onUserConfirm() {
                // After the user confirms the gold cost, the flow continues exactly as for a free
                // card.
                dispatchReceive(activity, tvGet, bean);
            }
        });
        dialog.show();
    }

    /**
     * Returns without a dialog when the claim carried no card data; the tip stays null when the
     * card text is empty, so only the code is shown.
     */
    public final void showGiftCodeDialog(Activity activity, BeanCard bgiftCode) {
        if (bgiftCode == null) return;

        Spanned cardtext = bgiftCode.getCardtext();
        String tip = null;
        if (!TextUtils.isEmpty(cardtext)) {
            tip = activity.getString(R.string.instructions) + ":" + cardtext;
        }

        GiftCodeClipDialog codeClipDialog = new GiftCodeClipDialog(activity);
        codeClipDialog.setTip(tip);
        codeClipDialog.setCode(bgiftCode.getCardpass());
        codeClipDialog.show();
    }

    public final void dispatchReceive(Activity activity, TextView tvGet, JBeanHomeDownActInfo.DataBean.ListBean.TotalBean bean) {
        // Both known card types go through sub-account selection; a card type other than 1 or 2
        // starts no claim.
        if (bean.getCardType() == CARD_TYPE_GIFT) {  // 礼包
            claimAccountReward(activity, tvGet, bean);
        } else if (bean.getCardType() == CARD_TYPE_COUPON) {  // 抵扣券
            claimAccountReward(activity, tvGet, bean);
        }
    }

    /**
     * Draws one of three button states: received (gray background, white text), priced (formatted
     * gold cost on the large gold background) or free (receive label on the gold background). With
     * gold = 50, the price label is consume_gold_coins formatted with 50.
     */
    public final void updateButtonState(Activity activity, TextView tvGet, JBeanHomeDownActInfo.DataBean.ListBean.TotalBean bean) {
        if (bean.getIsReceive()) {
            tvGet.setText(R.string.received);
            tvGet.setBackgroundResource(R.mipmap.bg_get_gray);
            tvGet.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            if (bean.getGold() > 0) {
                tvGet.setText(String.format(activity.getString(R.string.consume_gold_coins), bean.getGold()));
                tvGet.setBackgroundResource(R.mipmap.bg_get_gold_big);
            } else {
                tvGet.setText(R.string.receive);
                tvGet.setBackgroundResource(R.mipmap.bg_get_gold);
            }
            tvGet.setTextColor(activity.getResources().getColor(R.color.color_A25707));
        }
    }

    /**
     * 显示帐号选择弹窗
     */
    public final void showAccountSelectDialog(Activity activity, TextView tvGet, JBeanHomeDownActInfo.DataBean.ListBean.TotalBean bean) {
        if (selectDialog == null) {
            selectDialog = new XiaohaoGiftSelectDialog(activity);
        }

        // 直接使用已加载的账号数据初始化弹窗
        selectDialog.initData(accountList, selectedAccount);
        selectDialog.setOnSelectListener(new XiaohaoGiftSelectDialog.AccountSelectListener() {
            @Override
            public void onAccountSelected(JBeanXiaoHaoChooseAccount.DataBean.XiaoHaoAccountBean account) {
                if (account != null) {
                    // Stores the choice in the shared field first, so the next claim preselects
                    // this account and its id is the one sent.
                    selectedAccount = account;
                    receiveCard(activity, tvGet, bean, String.valueOf(getSelectedAccount().getId()));
                }
            }
        });
        selectDialog.show();
    }

    /**
     * 创建小号确认弹窗，引导用户去游戏下载
     *
     * @param activity 上下文
     */
    public final void showCreateAccountConfirm(Activity activity) {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setContent("请进入游戏创建小号后再领取")
                .setConfirmText(activity.getString(R.string.download_game))
                .setCancelText(activity.getString(R.string.download_later));
        dialog.setOnClickCallback(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // Opens the game detail page using the gameId and classId stored by initData.
                GameDetailActivity.start(activity, gameId, classId);
            }

            @Override
            public void onCancel() {
                // 取消操作，关闭弹窗即可
            }
        });
        dialog.show();
    }

    /**
     * Hides the whole layout and builds nothing when the activity is gone or finishing, the bean
     * is null, or it has no cards.
     */
    public void initData(Activity activity, int divideGridStyle, JBeanHomeDownActInfo.DataBean.ListBean bean) {
        if (activity == null || activity.isFinishing() || bean == null) {
            setVisibility(GONE);
            return;
        }

        List<JBeanHomeDownActInfo.DataBean.ListBean.TotalBean> list = bean.getTotal();
        if (list == null || list.isEmpty()) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);

        // 1、2 为 3 列，3 为 4 列
        if (divideGridStyle == 1) {
            tvTitle.setText(activity.getString(R.string.login_recharge_gift));
            // Example: screen width 1080 px and padding 30 px give (1080 - 30 - 1) / 3 = 1049 / 3
            // = 349 px after integer division; style 3 gives 1049 / 4 = 262 px.
            itemWidth = (getResources().getDisplayMetrics().widthPixels - horizontalPadding - 1) / 3;

        } else if (divideGridStyle == 2) {
            tvTitle.setText(activity.getString(R.string.gold_coin_exchange_mall));
            itemWidth = (getResources().getDisplayMetrics().widthPixels - horizontalPadding - 1) / 3;

        } else if (divideGridStyle == 3) {
            tvTitle.setText(R.string.fortune_members);
            itemWidth = (getResources().getDisplayMetrics().widthPixels - horizontalPadding - 1) / 4;
        }

        // Ids are only overwritten when the info has a non-empty game id; otherwise any values
        // from an earlier call are kept.
        if (bean.getInfo() != null && !TextUtils.isEmpty(bean.getInfo().getGameId())) {
            gameId = bean.getInfo().getGameId();
            classId = bean.getInfo().getClassId();
        }

        // The adapter builds each card by list position through createItemView, which reads
        // itemWidth as set above.
        tagGroup.setTagAdapter(new TagGroup.TagAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public View getView(String group, int position) {
                return createItemView(activity, divideGridStyle, list.get(position));
            }
        });

    }

    /**
     * Horizontal padding of the TagGroup in pixels, set in initViews and read by initData's width
     * formula.
     */
    public int horizontalPadding;

}
