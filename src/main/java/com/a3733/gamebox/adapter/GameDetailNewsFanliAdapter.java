/*
 * Renders a list of rebate groups: each entry shows a title and inflates one row per nested
 * BeanNews into its container, built by createItemView. A row shows prize info or an ended notice,
 * a validity period, and a grant button styled and labelled from the news item's apply type. Taps
 * on the grant button dispatch on that type to an announcement page, a login-gated rebate form, an
 * immediate claim through applyFanli, or customer service. Taps on the row itself open a detail
 * page, and both listeners let through at most one tap per 500 ms.
 */
package com.a3733.gamebox.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.cwbgamebox.ui.gamedetail.RebateApplyActivity;
import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanNews;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.ui.etc.WebViewButtonActivity;
import com.a3733.gamebox.ui.fanli.MyFanliActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.api.ApiCallback;
import app.api.GameApi;

import app.user.UserManager;

import app.util.CustomerServiceHelper;

import calendar.lunar.DateUtil;
import app.util2.DisplayUtil2;
import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;

public class GameDetailNewsFanliAdapter extends HMBaseAdapter<BeanNews> {

    /**
     * Its title is prefixed to menu titles; it may be null, in which case only the news title is
     * used.
     */
    public BeanGame game;
    /**
     * When true, every row shows the ended notice instead of prize info; it is fixed at
     * construction.
     */
    public boolean ended;

    /**
     * Defaults to a list whose rewards are still active.
     */
    public GameDetailNewsFanliAdapter(Activity activity, BeanGame game) {
        this(activity, game, false);
    }

    public GameDetailNewsFanliAdapter(Activity activity, BeanGame game, boolean ended) {
        super(activity);
        this.game = game;
        this.ended = ended;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_game_detail_news_fanli));
    }

    public class ViewHolder extends HMBaseViewHolder {

        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.layoutContainer)
        LinearLayout layoutContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            BeanNews beanNews = getItem(position);
            tvTitle.setText(beanNews.getTitle());

            // Clears the rows of the item this holder showed before, since holders are reused and
            // rows are only appended below.
            layoutContainer.removeAllViews();
            // A null or empty nested list leaves the container empty, so only the group title
            // shows.
            if (beanNews.getBeanNewsList() != null && beanNews.getBeanNewsList().size() > 0) {
                for (BeanNews bn : beanNews.getBeanNewsList()) {
                    layoutContainer.addView(createItemView(activity, bn));
                }
            }
        }

        @SuppressLint("CheckResult")
        public final View createItemView(Context context, final BeanNews news) {
            View view = View.inflate(context, R.layout.item_game_detail_news_fanli_item, null);
            View rlItem = view.findViewById(R.id.rlItem);
            View llContent = view.findViewById(R.id.llContent);
            final TextView titleView = view.findViewById(R.id.tvTitle);
            final TextView infoView = view.findViewById(R.id.tvInfo);
            TextView timeView = view.findViewById(R.id.tvTime);
            final TextView grantView = view.findViewById(R.id.tvGrant);

            // title
            titleView.setText(news.getTitle());

            // The ended flag wins over prize info: an ended list shows the notice even when prize
            // info is present.
            if (ended) {
                infoView.setText(R.string.has_ended);
                infoView.setVisibility(View.VISIBLE);
            } else {
                if (!TextUtils.isEmpty(news.getPrizesInfo())) {
                    infoView.setVisibility(View.VISIBLE);
                    // Prize info is inserted into the placeholder string and the result is parsed
                    // as HTML, so markup in either is rendered as styled text.
                    infoView.setText(Html.fromHtml(String.format(context.getString(R.string.available_placeholder), news.getPrizesInfo())));
                } else {
                    infoView.setVisibility(View.GONE);
                }
            }

            // 有效期
            if (news.getTimeType() == 1) {
                // Time type 1 shows a fixed long-term label; any other value shows the formatted
                // start and end times as "start - end".
                timeView.setText(R.string.long_term_effectiveness);
            } else {
                timeView.setText(DateUtil.format(news.getStartTime(), DateUtil.DEFAULT_FORMAT)
                        + " - " + DateUtil.format(news.getEndTime(), DateUtil.DEFAULT_FORMAT));
            }

            // 发放状态
            if (news.getApplyType() != null && news.getApplyType().getType() == 1) {
                // Type 1 gets a gray filled style; every other type, including a null apply type,
                // gets the green outlined style.
                grantView.setTextColor(0xFF797979);
                grantView.setBackgroundResource(R.drawable.shape_gray_radius15);
            } else {
                grantView.setTextColor(activity.getResources().getColor(R.color.green_normal));
                grantView.setBackgroundResource(R.drawable.shape_green_radius15_stroke);
            }

            // The label is set only when a type string exists; otherwise the button keeps the text
            // from its layout.
            if (news.getApplyType() != null && !isEmptyText(news.getApplyType().getTypeStr())) {
                grantView.setText(news.getApplyType().getTypeStr());
            }

            // Line count is only known after layout, so the check runs in a posted task; a wrapped
            // title plus visible info raises the content block to 100 dp.
            titleView.post(new Runnable() {
                @Override
                public void run() {
                    if (titleView.getLineCount() > 1 && infoView.getVisibility() == View.VISIBLE) {
                        llContent.getLayoutParams().height = DisplayUtil2.dpToPx(100.0F);
                        llContent.requestLayout();
                    }
                }
            });

            RxView.clicks(grantView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // Without an apply type, the button does nothing on tap.
                            if (news.getApplyType() == null) {
                                return;
                            }
                            switch (news.getApplyType().getType()) {
                                case 1: { // 跳转公告
                                    WebViewActivity.startByGameActive(activity, news.getTitleurl(), true, news.getId());
                                    break;
                                }
                                case 4: {
                                    // Signed-out users are sent to login instead of the form.
                                    if (!UserManager.getInstance().isLoggedIn()) {
                                        LoginActivity.startForResult(activity);
                                        return;
                                    }
                                    // The last argument is false only when recharge type is 10,
                                    // and true for any other value.
                                    RebateApplyActivity.Companion.start(activity, news.getId(),
                                            news.getGameId(), news.getRechargeType() == 10 ? false : true);
                                    break;
                                }
                                case 2: { // 立即领取
                                    applyFanli(news);
                                    break;
                                }
                                // Type 3 and any unrecognized type both go to customer service.
                                case 3:
                                default: { // 联系客服
                                    // Example: game title A and news title B give A_B; with no
                                    // game, the title is just B.
                                    String menuTitle = (game != null ? game.getTitle() + "_" : "") + news.getTitle();
                                    CustomerServiceHelper.openServiceWithTitle(activity, news.getTitleurl(), menuTitle);
                                    break;
                                }
                            }
                        }
                    });

            //点击详情
            RxView.clicks(rlItem)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            String menuTitle = (game != null ? game.getTitle() + "_" : "") + news.getTitle();
                            // The detail page shows its menu only for types other than 1 and 2; a
                            // null apply type hides it.
                            boolean visibleMenu = news.getApplyType() != null &&
                                    news.getApplyType().getType() != 1 && news.getApplyType().getType() != 2;
                            WebViewButtonActivity.startByGameActive(activity, news.getTitleurl(),
                                    true, news.getId(), menuTitle, visibleMenu, news, (game != null ? game.getTitle() + "_" : "") + news.getTitle());
                        }
                    });
            return view;
        }
    }

    /**
     * Claims the rebate for the given news id, showing a waiting dialog that is dismissed when the
     * request succeeds or fails.
     */
    public final void applyFanli(final BeanNews news) {
        if (news == null) {
            return;
        }
        ProgressDialogUtils.showWaiting(activity);
        GameApi.getInstance().obtainRebateAward(activity, news.getId(), new ApiCallback<JBeanBase>() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                // Failure only closes the dialog; no message is shown here.
                ProgressDialogUtils.dismissProgressDialog();
            }

            @Override
            public void onSuccess(JBeanBase bean) {
                ProgressDialogUtils.dismissProgressDialog();
                ToastUtil.showToast(activity, bean.getMsg());
                // After a successful claim, the server message is toasted and MyFanliActivity is
                // opened.
                MyFanliActivity.start(activity);
            }
        });
    }
}
