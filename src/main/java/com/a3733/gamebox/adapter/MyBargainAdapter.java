/*
 * Binds each bargain record of the user into one list row: the title and an optional subtitle, the
 * area and small-account id, a rounded cover, a watermark, an optional pay button and a nested,
 * non-scrolling list of bargain entries. The nested list starts trimmed to maxVisibleCount entries
 * through limitList, and the "show more" link refills it with the whole list. In mode 2, a row
 * whose order has an id shows the pay button, which calls payOrder to fetch a pay url from GameApi
 * and open it through WebViewActivity, passing the held fragment.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanBargain;
import com.a3733.gamebox.bean.BeanMyBargain;
import com.a3733.gamebox.bean.JBeanXiaoHaoPayUrl;
import com.a3733.gamebox.ui.etc.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;

import app.image.ImageLoader;

import app.util.AppNavigator;
import app.util.ListUtils;
import app.util.ViewStyler;

public class MyBargainAdapter extends HMBaseAdapter<BeanMyBargain> {

    /**
     * Held only so payOrder can hand it to WebViewActivity.startByOrder when a pay url arrives.
     */
    public Fragment fragment;
    /**
     * Both limitList and the show-more visibility test read this, so changing it keeps the trimmed
     * list and the link in step.
     */
    public int maxVisibleCount = 3;
    /**
     * Only the value 2 lets the pay button appear; any other value always hides it.
     */
    public int mode;

    public MyBargainAdapter(Activity context, Fragment fragment, int mode) {
        super(context);
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_my_bargain));
    }

    public class ViewHolder extends HMBaseViewHolder {

        @BindView(R.id.ivAvatar)
        ImageView ivAvatar;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvSubTitle)
        TextView tvSubTitle;
        @BindView(R.id.tvGameInfo)
        TextView tvGameInfo;
        @BindView(R.id.llRole)
        LinearLayout llRole;
        @BindView(R.id.rv)
        RecyclerView mRecyclerView;
        @BindView(R.id.tvOpen)
        TextView tvOpen;
        @BindView(R.id.ivWatermark)
        ImageView ivWatermark;
        @BindView(R.id.btnPay)
        Button btnPay;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            // A null item returns early, leaving whatever the recycled view last showed.
            final BeanMyBargain bean = getItem(position);
            if (bean == null)
                return;

            // An empty mainTitle falls back to the plain title and hides the subtitle; otherwise
            // the subtitle shows only when it is non-empty. Every path sets visibility, because
            // rows are recycled.
            if (TextUtils.isEmpty(bean.getMainTitle())) {
                tvTitle.setText(bean.getTitle());
                tvSubTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setText(bean.getMainTitle());
                if (TextUtils.isEmpty(bean.getSubtitle())) {
                    tvSubTitle.setVisibility(View.GONE);
                } else {
                    tvSubTitle.setVisibility(View.VISIBLE);
                    tvSubTitle.setText(bean.getSubtitle());
                }
            }

            // Both resource strings are format patterns filled with the area and the id, then
            // joined with three spaces: area text A and id text B give "A   B".
            String area = String.format(activity.getString(R.string.regional_service), bean.getGameArea());
            String idText = String.format(activity.getString(R.string.trumpet_id_placeholder_2), bean.getXhId());
            tvGameInfo.setText(String.format("%s   %s", area, idText));

            ImageLoader.loadRounded(activity, bean.getTitlePic(), ivAvatar, 5.0f, R.drawable.shape_place_holder);

            BeanMyBargain.OrderBean orderBean = bean.getOrder();
            // For example, mode 2 with an order whose id is non-empty shows the button, while mode
            // 2 with a null order, or mode 1 with any order, hides it.
            boolean isShowBtn = mode == 2 && orderBean != null && !isEmptyText(orderBean.getOrderId());
            btnPay.setVisibility(isShowBtn ? View.VISIBLE : View.GONE);

            llRole.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ViewStyler.isFastClick())
                        return;
                    // tradeId is parsed with Integer.parseInt, so it has to hold a decimal
                    // integer.
                    AppNavigator.openAccountSaleDetail(activity, Integer.parseInt(bean.getTradeId()));
                }
            });

            btnPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ViewStyler.isFastClick())
                        return;
                    // orderBean is captured from this bind, and payOrder repeats the null and
                    // empty-id checks, so a tap without an order sends nothing.
                    payOrder(orderBean);
                }
            });

            // The watermark shows only when tradeStatus equals 7.
            ivWatermark.setVisibility(bean.getTradeStatus() == 7 ? View.VISIBLE : View.GONE);

            List<BeanBargain> list = bean.getList();
            // The "show more" link appears only when the list holds more than maxVisibleCount
            // items, so with the default of 3 a list of 4 shows it. A null list hides it.
            tvOpen.setVisibility(list != null && list.size() > maxVisibleCount ? View.VISIBLE : View.GONE);
            if (!ListUtils.isEmpty(list)) {
                // A new nested adapter is built on every bind for this trade id, so entries from a
                // recycled row do not carry over.
                BargainAdapter adapter = new BargainAdapter(activity, bean.getTradeId(), false);
                // Vertical scrolling is turned off so the nested list does not scroll on its own
                // inside the outer list.
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                mRecyclerView.setLayoutManager(layoutManager);
                mRecyclerView.setAdapter(adapter);
                // The first fill adds only the trimmed copy: 5 entries with the default of 3 show
                // the first three.
                adapter.addItems(limitList(list), true);
                adapter.setNotifyItemChanged(true);

                tvOpen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ViewStyler.isFastClick()) {
                            return;
                        }
                        // Passes the full list with the same true flag used for the trimmed fill,
                        // then hides the link so it cannot be tapped again for this bind.
                        adapter.addItems(list, true);
                        tvOpen.setVisibility(View.GONE);
                    }
                });
            } else {
                // With no entries, the nested list is detached from any adapter left over from a
                // recycled row.
                mRecyclerView.setAdapter(null);
            }
        }
    }

    // Returns a copy holding at most maxVisibleCount items
    public final List<BeanBargain> limitList(List<BeanBargain> list) {
        // Copying first leaves the caller's list untouched, and subList is taken from the copy: 5
        // items yield indices 0 to 2. A null list throws here, so callers pass only non-empty
        // lists.
        List<BeanBargain> limited = new ArrayList<>(list);
        if (limited.size() > maxVisibleCount)
            limited = limited.subList(0, maxVisibleCount);
        return limited;
    }

    // Requests the pay url of the order and opens it in a web view
    public final void payOrder(BeanMyBargain.OrderBean order) {
        // Returns without a request when the order or its id is missing, the same test that
        // decides the pay button's visibility.
        if (order == null || isEmptyText(order.getOrderId())) {
            return;
        }
        // The order id and the fixed "201" argument are sent, with the activity as context.
        GameApi.getInstance().getPayUrl(activity, order.getOrderId(), "201", new ApiCallback<JBeanXiaoHaoPayUrl>() {
            @Override
            public void onSuccess(JBeanXiaoHaoPayUrl response) {
                // Each level of the response is null-checked and an empty url is ignored, so a
                // success without a usable url does nothing visible.
                if (response != null) {
                    JBeanXiaoHaoPayUrl.DataBean dataBean = response.getData();
                    if (dataBean != null) {
                        String url = dataBean.getPayUrl();
                        if (!isEmptyText(url)) {
                            WebViewActivity.startByOrder(fragment, url, 7);
                        }
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // A failure only shows the returned message as a toast.
                showToast(msg);
            }
        });
    }
}
