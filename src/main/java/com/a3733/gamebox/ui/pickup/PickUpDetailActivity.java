/*
 * Shows one pick-up listing. A serialized BeanPickUp arrives in the launch intent, and its header
 * is bound at once from that copy. A detail request then replaces the listing with the server's
 * recycle record and fills the description, server prices, buy button, collection state and
 * trade-history link. Binding the detail also requests up to three other listings of the same
 * game, which needs gameId set by bindGame first. One click handler routes taps, and the buy path
 * shows a notice dialog whose confirmation creates an order and opens its pay URL in a web view.
 */
package com.a3733.gamebox.ui.pickup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melsavio.libraries.widget.HMEmptyLayout;
import cn.melsavio.libraries.widget.HMRecyclerView;
import cn.melsavio.libraries.widget.MyNestedScrollView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.pickup.PickUpDetailAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanPickUp;
import com.a3733.gamebox.bean.BeanPlatform;
import com.a3733.gamebox.bean.BeanTradeHistory;
import com.a3733.gamebox.bean.JBeanGameStars;
import com.a3733.gamebox.bean.JBeanPickUp;
import com.a3733.gamebox.bean.JBeanPickUpDetail;
import com.a3733.gamebox.bean.JBeanShareInfo;
import com.a3733.gamebox.bean.JBeanXiaoHaoCreateOrder;
import com.a3733.gamebox.download.DownloadButton;
import com.a3733.gamebox.ui.BaseRecyclerActivity;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.etc.ServiceCenterActivity;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.widget.GameStatusTradeView;
import com.a3733.gamebox.widget.dialog.TradeBuyToKnowDialog;
import com.a3733.gamebox.widget.dialog.TradeHistoryDialog;

import java.util.List;

import app.api.ApiCallback;
import api.ApiManager;

import app.user.UserManager;

import app.util.GameInfoBinder;
import app.util.GameViewBinder;
import app.util.ShareHelper;

import app.util2.ActivityUtils;
import app.util2.ClickGuard;
import app.util2.DisplayUtil2;
import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;

public class PickUpDetailActivity extends BaseRecyclerActivity {

    /**
     * Key shared by start, which writes the listing into the intent, and initIntentData, which
     * reads it back.
     */
    public static final String EXTRA_BEAN = "bean";
    public static final String GAME_BEAN = "game_bean";
    @BindView(R.id.recyclerView)
    HMRecyclerView recyclerView;
    @BindView(R.id.emptyLayout)
    HMEmptyLayout emptyLayout;
    /**
     * Created in initRecyclerView and filled by loadRelatedList, so it must exist before any
     * detail response arrives.
     */
    public PickUpDetailAdapter adapter;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.scrollView)
    MyNestedScrollView scrollView;

    @BindView(R.id.tvTitleMini)
    TextView tvTitleMini;
    @BindView(R.id.tvSubTitleMini)
    TextView tvSubTitleMini;
    @BindView(R.id.ivGameIconMini)
    ImageView ivGameIconMini;
    @BindView(R.id.ivGameIcon)
    ImageView ivGameIcon;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSubTitle)
    TextView tvSubTitle;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;
    @BindView(R.id.ivTuijian)
    ImageView ivTuijian;
    @BindView(R.id.layoutTag)
    LinearLayout layoutTag;
    @BindView(R.id.tvBriefContent)
    TextView tvBriefContent;
    @BindView(R.id.tvOtherInfo)
    TextView tvOtherInfo;
    @BindView(R.id.downloadButton)
    DownloadButton downloadButton;
    @BindView(R.id.tvSell)
    TextView tvSell;

    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.layoutContainer)
    LinearLayout layoutContainer;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.platformContainer)
    LinearLayout platformContainer;
    @BindView(R.id.tvTradeHistory)
    TextView tvTradeHistory;
    @BindView(R.id.ivStatusTrade)
    GameStatusTradeView ivStatusTrade;

    @BindView(R.id.llAction)
    LinearLayout llAction;
    @BindView(R.id.ivCollection)
    TextView ivCollection;
    @BindView(R.id.btnBuySell)
    TextView btnBuySell;
    @BindView(R.id.llMoreConsumer)
    LinearLayout llMoreConsumer;
    @BindView(R.id.tvMore)
    TextView tvMore;
    /**
     * Stays empty until bindGame runs, and loadRelatedList refuses to send a request while it is
     * empty.
     */
    public String gameId = "";
    /**
     * Set once in initView from the listing id, then used as the resource id for collection calls
     * and passed to the related-list request.
     */
    public String pickUpId = "";
    public boolean initialized;
    /**
     * Starts as the intent copy and is replaced in bindDetail by the server's recycle record, so
     * later taps read the server data.
     */
    public BeanPickUp pickUp;
    /**
     * Slash-joined platform names from bindHeader, handed to the buy notice dialog.
     */
    public String platformNames;
    /**
     * Created only when the buy button is tapped with status code 1, and dismissed by both
     * createOrder callbacks; createOrder is reached only through this dialog's confirm listener.
     */
    public TradeBuyToKnowDialog buyDialog;
    /**
     * Filled by updateBuyButton; it stays 0 until the detail loads, so buy taps before that fall
     * to the default branch and do nothing.
     */
    public int buyStatusCode;
    /**
     * Kept with jlList so the trade-history dialog can be opened later without another request.
     */
    public List<BeanTradeHistory> tradeList;
    public List<BeanTradeHistory> jlList;

    /**
     * A null bean only shows a toast and no screen is launched; otherwise the bean travels as a
     * Serializable extra.
     */
    public static void start(Context context, BeanPickUp bean) {
        if (bean == null) {
            ToastUtil.show(context, context.getString(R.string.missing_parameter));
            return;
        }
        Intent intent = new Intent(context, PickUpDetailActivity.class);
        intent.putExtra(EXTRA_BEAN, bean);
        ActivityUtils.startIntent(context, intent);
    }

    @Override
    public boolean useTransparentStatusBar() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_pick_up_detail;
    }

    @Override
    public void initIntentData() {
        // getSerializableExtra returns null when the extra is absent, and initView then stops with
        // a missing-parameter toast.
        pickUp = (BeanPickUp) getIntent().getSerializableExtra(EXTRA_BEAN);
    }

    // 服务器
    public final void fillServerViews(LinearLayout container, List<BeanPickUp.ServersBean> servers) {
        // A null or empty list hides the container and returns before removeAllViews, so any
        // earlier rows stay inside the hidden container.
        if (servers == null || servers.isEmpty()) {
            container.setVisibility(View.GONE);
            return;
        }

        container.setVisibility(View.VISIBLE);
        // Clears earlier rows so a repeated bind does not duplicate servers.
        container.removeAllViews();

        for (int i = 0; i < servers.size(); i++) {
            BeanPickUp.ServersBean server = servers.get(i);
            View childView = createServerView(server);
            container.addView(childView);
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for strings it cannot read, and the color
     * here comes from the server status info.
     */
    public final GradientDrawable createCornerBackground(String color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(Color.parseColor(color));
        drawable.setCornerRadius(DisplayUtil2.dpToPx(8.0F));
        return drawable;
    }

    /**
     * 交易
     */
    public final void createOrder() {
        // An id of 0 is treated the same as a missing listing.
        if (pickUp == null || pickUp.getId() == 0) {
            ToastUtil.show(mActivity, getString(R.string.missing_parameter));
            return;
        }
        // The waiting dialog is dismissed in both callbacks below.
        ProgressDialogUtils.showWaiting(mActivity);
        int id = pickUp.getId();
        String rmb = pickUp.getRmb();
        // Sends the listing id together with the price string shown in the header.
        ApiManager.getInstance().createPickUpOrder(mActivity, id, rmb, new ApiCallback<JBeanXiaoHaoCreateOrder>() {
            @Override
            public void onSuccess(JBeanXiaoHaoCreateOrder bean) {
                ProgressDialogUtils.dismissProgressDialog();
                buyDialog.dismiss();
                // Each missing piece of the response ends the callback quietly and leaves this
                // screen open.
                if (bean == null) return;
                JBeanXiaoHaoCreateOrder.OrderBean order = bean.getData();
                if (order == null) return;
                String url = order.getPayUrl();
                if (isEmpty(url)) return;
                WebViewActivity.startByXiaoHaoPickUpDetail(mActivity, url, true);
                // Finishing after opening the pay page means Back from the web view skips this
                // detail screen.
                finish();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ProgressDialogUtils.dismissProgressDialog();
                buyDialog.dismiss();
            }
        });
    }

    /**
     * Inflates one row per server; the server name is placed in a formatted resource string, and
     * the price text is shown exactly as received.
     */
    public final View createServerView(BeanPickUp.ServersBean server) {
        View view = View.inflate(mActivity, R.layout.item_pick_up_detail_server_child, null);
        TextView tvServer = view.findViewById(R.id.tvServer);
        TextView tvPrice = view.findViewById(R.id.tvPrice);

        tvServer.setText(String.format(getString(R.string.regional_service_id_1), server.getServer()));
        tvPrice.setText(server.getSuma());
        return view;
    }

    /**
     * Appends each non-null name plus a slash and then drops the last character; for names A and B
     * this builds "A/B/" and returns "A/B".
     */
    public final String joinPlatformNames(List<BeanPlatform> platforms) {
        if (platforms == null || platforms.isEmpty()) return "";
        StringBuilder sb = new StringBuilder();
        for (BeanPlatform p : platforms) {
            if (p == null) continue;
            sb.append(p.getName()).append("/");
        }
        // 删掉最后一个 "/"
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * On success the response data goes straight to bindDetail; a failure is ignored, so the
     * header bound from the intent copy stays on screen.
     */
    public final void loadDetail() {
        if (pickUp == null || pickUp.getId() == 0) {
            ToastUtil.show(mActivity, getString(R.string.missing_parameter));
            return;
        }

        ApiManager.getInstance().getJianlouItem(mActivity, pickUp.getId(), new ApiCallback<JBeanPickUpDetail>() {
            @Override
            public void onSuccess(JBeanPickUpDetail bean) {
                bindDetail(bean.getData());
            }

            @Override
            public void onFail(int errCode, String errMsg) {
            }
        });
    }

    /**
     * Requests share info for the listing's game id and hands it to ShareHelper; with no game,
     * only a toast is shown.
     */
    public final void shareGame() {
        if (pickUp.getGame() == null) {
            ToastUtil.show(mActivity, getString(R.string.parameter_is_null));
            return;
        }
        ApiManager.getInstance().loadShareInfo(mActivity, "1", pickUp.getGame().getId(), new ApiCallback<JBeanShareInfo>() {
            @Override
            public void onSuccess(JBeanShareInfo bean) {
                ShareHelper.share(mActivity, bean.getData().getShareInfo());
            }

            @Override
            public void onFail(int errCode, String errMsg) {
            }
        });

    }

    /**
     * 收藏
     */
    public final void loadCollectionStatus() {
        // Runs only for a logged-in user; otherwise the button keeps its layout default.
        if (UserManager.getInstance().isLoggedIn()) {
            ApiManager.getInstance().getCollectStatus(String.valueOf(6), pickUpId, mActivity, new ApiCallback<JBeanGameStars>() {
                @Override
                public void onSuccess(JBeanGameStars bean) {
                    // The button is selected only when the server reports status 1.
                    ivCollection.setSelected(bean.getData().getCollectionStatus() == 1);
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                }
            });
        }
    }

    /**
     * Sends the opposite of the current selection, then sets the selection from the status the
     * server returns rather than assuming the toggle succeeded.
     */
    public final void toggleCollection() {
        if (!UserManager.getInstance().isLoggedIn()) {
            LoginActivity.startForResult(mActivity);
            return;
        }

        ApiManager.getInstance().collectResource(String.valueOf(6), pickUpId, !ivCollection.isSelected(),
                mActivity, new ApiCallback<JBeanGameStars>() {
                    @Override
                    public void onSuccess(JBeanGameStars bean) {
                        ivCollection.setSelected(bean.getData().getStatus() == 1);
                        ToastUtil.show(mActivity, bean.getMsg());
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // On failure the selection is left unchanged.
                        ProgressDialogUtils.dismissProgressDialog();
                    }
                });
    }


    /**
     * A null status leaves the action bar untouched. Codes 1, 3 and 4 use local strings, and any
     * other code shows the server's own text; for example, code 2 displays info.getStr().
     */
    public final void updateBuyButton(BeanPickUp.StatusInfoJlBean info) {
        if (info == null) return;
        String color = info.getColor();
        llAction.setVisibility(View.VISIBLE);
        btnBuySell.setBackgroundDrawable(createCornerBackground(color));
        // Stored for onClick, which opens the buy dialog only for code 1.
        buyStatusCode = info.getCode();
        switch (buyStatusCode) {
            case 1:
                btnBuySell.setText(R.string.buy_now);
                break;
            case 3:
                btnBuySell.setText(R.string.the_trumpet_is_trading);
                break;
            case 4:
                btnBuySell.setText(R.string.role_sold);
                break;
            default:
                btnBuySell.setText(info.getStr());
                break;
        }
    }

    /**
     * Requests the first page of other listings for this game, passing gameId and the current
     * pickUpId along with fixed arguments.
     */
    public final void loadRelatedList() {
        if (isEmpty(gameId)) {
            ToastUtil.show(mActivity, getString(R.string.missing_game_id_parameter));
            return;
        }
        String type = String.valueOf(1);
        String sort = String.valueOf(0);
        ApiManager.getInstance().getJianlouList(mActivity, 1, "0", type, sort, "0", "1", gameId, "0", pickUpId, new ApiCallback<JBeanPickUp>() {
            @Override
            public void onSuccess(JBeanPickUp bean) {
                JBeanPickUp.DataBean data = bean.getData();
                if (data != null) {
                    List<BeanPickUp> list = data.getList();
                    if (!list.isEmpty()) {
                        llMoreConsumer.setVisibility(View.VISIBLE);
                        tvMore.setVisibility(View.VISIBLE);
                        // At most the first three items are added; a reply with five items becomes
                        // subList(0, 3), giving three rows.
                        adapter.addItems(list.size() > 3 ? list.subList(0, 3) : list, true);
                    } else {
                        // An empty reply hides the More link and shows the no-commodity state in
                        // the list.
                        tvMore.setVisibility(View.GONE);
                        recyclerView.onOk(false,getString(R.string.no_commodity));
                    }
                }

                // Runs after every success, even with no data, so the page opens at the header.
                scrollView.scrollTo(0, 0);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // The error goes to the recycler view's error handling.
                recyclerView.onNg(errCode, errMsg);
            }
        });
    }

    /**
     * Builds a vertical list for the related listings and sets up its empty and error views;
     * onCreate calls this before initView.
     */
    public final void initRecyclerView() {
        adapter = new PickUpDetailAdapter(mActivity, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        initEmptyView();
    }

    /**
     * The empty view uses the shared comment-empty layout with no-commodity text, and it also
     * triggers error-view setup.
     */
    public final void initEmptyView() {
        View view = View.inflate(mActivity, R.layout.layout_comment_empty, null);
        TextView tvEmpty = view.findViewById(R.id.tvEmpty);
        tvEmpty.setText(getString(R.string.no_commodity));
        emptyLayout.setEmptyView(view);
        initErrorView();
    }

    /**
     * The error view is a plain centered TextView, 18sp, dark gray, with 20dp padding on every
     * side except the bottom.
     */
    public final void initErrorView() {
        TextView view = new TextView(mActivity);
        int padding = DisplayUtil2.dpToPx(20.0F);
        view.setPadding(padding, padding, padding, 0);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        view.setTextColor(Color.DKGRAY);
        view.setGravity(Gravity.CENTER);
        emptyLayout.setErrorView(view);
    }

    /**
     * A null game returns early and leaves gameId unchanged, which makes loadRelatedList stop with
     * a toast.
     */
    public final void bindGame(BeanGame game) {
        if (game == null) return;

        // Set first because bindDetail calls loadRelatedList right after the header, and that call
        // depends on this id.
        gameId = game.getId();
        // The compact title row and the full header are bound from the same game; the nulls leave
        // those binder slots unused.
        GameViewBinder.bindGame(mActivity, game, ivGameIconMini, tvTitleMini,
                null, null, null, null, null, null, null);
        GameInfoBinder.bindTitle(tvTitleMini, tvSubTitleMini, game);

        GameViewBinder.bindGame(mActivity, game, ivGameIcon, tvTitle, null,
                tvBriefContent, layoutTag, tvOtherInfo, tvDiscount, ivTuijian, null);
        GameInfoBinder.bindTitle(tvTitle, tvSubTitle, game);
        downloadButton.init(mActivity, game);
        // The sell entry is shown only when disXhTrade is 0.
        tvSell.setVisibility(game.getDisXhTrade() == 0 ? View.VISIBLE : View.GONE);
    }

    public final void bindHeader(BeanPickUp bean) {
        // 缩小货币符号字号
        SpannableString price = new SpannableString("￥" + bean.getRmb());
        // Only index 0 to 1, the currency sign, is shrunk to 12sp; for rmb "30" the text is "￥30"
        // with just "￥" smaller.
        price.setSpan(new AbsoluteSizeSpan(DisplayUtil2.spToPx(12.0F)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvPrice.setText(price);
        bindGame(bean.getGame());
        List<BeanPlatform> platforms = bean.getPlatforms();

        //支持平台
        platformNames = joinPlatformNames(platforms);
        GameInfoBinder.bindPlatforms(mActivity, platformContainer, platforms);
    }

    /**
     * The recycle record becomes pickUp and is bound to the header, while the description, servers
     * and trade lists are read from the outer bean.
     */
    public final void bindDetail(BeanPickUp bean) {
        BeanPickUp recycle = bean.getRecycle();
        pickUp = recycle;
        bindHeader(pickUp);
        String info = bean.getInfoDetail();
        if (!isEmpty(info)) {
            tvInfo.setVisibility(View.VISIBLE);
            // The description is HTML rendered with Html.fromHtml, with 5dp extra line spacing and
            // a multiplier of 1.
            tvInfo.setText(Html.fromHtml(info));
            int spacingExtra = DisplayUtil2.dpToPx(5.0F);
            tvInfo.setLineSpacing(spacingExtra, 1);
        } else {
            tvInfo.setVisibility(View.GONE);
        }

        // 加载更多
        loadRelatedList();

        // 区服
        fillServerViews(layoutContainer, bean.getServers());

        // The buy state comes from the recycle record, not from the outer bean.
        updateBuyButton(pickUp.getStatusInfoJl()); // 更新购买按钮状态

        // 收藏
        loadCollectionStatus(); // 收藏按钮状态

        bindTradeLists(bean);
    }


    /**
     * Builds a new dialog on each tap from the lists stored by bindTradeLists.
     */
    public final void showTradeHistory() {
        new TradeHistoryDialog(mActivity).getTradeHistory(tradeList, jlList);
    }

    public final void bindTradeLists(BeanPickUp bean) {
        // 成交记录
        tradeList = bean.getTradeList();
        jlList = bean.getJlList();
        // Counts how many of the two lists have entries; with an empty trade list and two jl
        // entries, the sum is 0+1=1 and the link is shown.
        int hasTrade = tradeList != null && tradeList.size() > 0 ? 1 : 0;
        int hasJl = jlList != null && jlList.size() > 0 ? 1 : 0;
        int nIsShow = hasTrade + hasJl;
        if (nIsShow > 0) {
            tvTradeHistory.setVisibility(View.VISIBLE);
        } else {
            tvTradeHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the header from the intent copy right away so the screen has content before
     * loadDetail's response replaces it.
     */
    public final void initView() {
        if (pickUp == null || pickUp.getId() == 0) {
            ToastUtil.show(mActivity, getString(R.string.missing_parameter));
            return;
        }

        initialized = true;
        pickUpId = String.valueOf(pickUp.getId());
        bindHeader(pickUp);
        loadDetail();
    }


    @OnClick({R.id.ivShare, R.id.cardView, R.id.ivCollection, R.id.btnBuySell,
            R.id.tvTradeHistory, R.id.ivKefu, R.id.tvMore, R.id.ivBack})
    public void onClick(View view) {
        // Drops rapid repeat taps for every button here, including Back.
        if (ClickGuard.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivShare: { //分享
                shareGame();
            }
            break;
            case R.id.cardView: { // 游戏详情
                // Both branches of the ternary yield the same value as getGame().
                BeanGame game = pickUp.getGame() != null ? pickUp.getGame() : null;
                if (game != null) {
                    GameDetailActivity.start(mActivity, game, ivGameIcon);
                } else {
                    ToastUtil.show(mActivity, getString(R.string.parameter_is_null));
                }
            }
            break;
            case R.id.btnBuySell: { // 购买按钮
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.startForResult(mActivity);
                    return;
                }

                // Only code 1 opens the purchase notice; codes 2, 3, 4 and any others leave the
                // tap without effect.
                switch (buyStatusCode) {
                    case 1:
                        buyDialog = new TradeBuyToKnowDialog(mActivity, platformNames);
                        buyDialog.setUserConfirmListener(new TradeBuyToKnowDialog.ConfirmListener() {
                            @Override
                            public void confirm(boolean isCheck) {
                                // An order is created only when the dialog reports the check as
                                // true.
                                if (isCheck) createOrder();
                            }
                        }).show();
                        break;
                    case 2:
                    case 3:
                    case 4:
                    default:
                        break;
                }
            }
            break;
            case R.id.ivCollection: { // 收藏按钮
                // The same login check runs again inside toggleCollection.
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.startForResult(mActivity);
                    return;
                }

                toggleCollection();
            }
            break;
            case R.id.ivKefu: { // 客服
                ServiceCenterActivity.start(mActivity);
            }
            break;
            case R.id.tvMore: { // 更多
                // Opens the pick-up list for the same game, and does nothing when the listing has
                // no game.
                if (pickUp.getGame() == null) return;
                PickUpHomeActivity.start(mActivity, pickUp.getGame());
                break;
            }
            case R.id.tvTradeHistory: { // 交易记录
                showTradeHistory();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.setStatusBarDark(mActivity, true);
        // With a transparent status bar, the root gets top padding equal to the status bar height
        // so content starts below it.
        if (transparentStatusBar) {
            rootView.setPadding(rootView.getPaddingLeft(),
                    DisplayUtil2.getStatusBarHeight(getResources()),
                    rootView.getPaddingRight(),
                    rootView.getPaddingBottom());
        }
        // The recycler must be set up before initView, because the detail callbacks add items to
        // the adapter.
        initRecyclerView();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {
        loadRelatedList();
    }

    @Override
    public void onLoadMore() {
    }

}
