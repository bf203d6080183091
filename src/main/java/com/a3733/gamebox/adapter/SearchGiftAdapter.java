/*
 * Adapter for a gift list whose rows come in two kinds, picked per item by its view type: a coupon
 * footer and a gift row. A gift row shows the gift title, the game name and subtitle, an icon and
 * the gift body. Its code button is wired to write a fetched code back into the item and redraw
 * that row. Tapping a row opens the gift detail screen; tapping the footer opens the coupon list
 * for gameId. The public setters change shared state that is read at bind time; only
 * setTipXiaoHaoId forces a rebind.
 */
package com.a3733.gamebox.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanCard;
import com.a3733.gamebox.ui.coupon.mine.CouponListActivity;
import com.a3733.gamebox.ui.game.GameGiftDetailActivity;
import com.a3733.gamebox.widget.GiftCodeButton;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

public class SearchGiftAdapter extends HMBaseAdapter<BeanCard> {

    /**
     * The two-argument constructor can turn this off; in the shown code it only gates the
     * comparison with the previous row's class id.
     */
    public boolean showGiftCode = true;

    public boolean mine;
    public String gameId; // 用于查看更多优惠券

    /**
     * No rebind happens here, so the footer sees the new id only the next time it binds.
     */
    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setMine() {
        mine = true;
    }

    public String tipXiaoHaoId = null;

    /**
     * notifyDataSetChanged rebinds every row, so each code button and row click picks up the new
     * id.
     */
    public void setTipXiaoHaoId(String tipXiaoHaoId) {
        this.tipXiaoHaoId = tipXiaoHaoId;
        notifyDataSetChanged();
    }

    public boolean searchEmpty = false;

    /**
     * When true, rows load the game's picture as the icon instead of the gift's own picture; it
     * takes effect on the next bind.
     */
    public void setSearchEmpty(boolean searchEmpty) {
        this.searchEmpty = searchEmpty;
    }

    public SearchGiftAdapter(Activity activity) {
        super(activity);
    }

    public SearchGiftAdapter(Activity activity, boolean showGiftCode) {
        super(activity);
        this.showGiftCode = showGiftCode;
    }

    /**
     * The item's own view type drives the layout choice in onCreate.
     */
    @Override
    public int getItemViewType(int position, BeanCard bean) {
        return bean.getViewType();
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // Only type 1 gets the coupon footer; any other value, for example 0 or 2, gets a gift
        // row.
        if (viewType == 1) {
            return new FooterHolder(inflateView(parent, R.layout.item_game_gift_coupon));
        }
        return new ViewHolder(inflateView(parent, R.layout.item_search_gift));
    }

    // 查看更多优惠券
    public class FooterHolder extends HMBaseViewHolder {
        @BindView(R.id.llCouponMore) LinearLayout llCouponMore;

        public FooterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * With an empty or null gameId no click listener is attached, so tapping the footer does
         * nothing. throttleFirst drops repeat taps within 500 ms.
         */
        @SuppressLint("CheckResult")
        @Override
        public void onBind(int position) {
            if (TextUtils.isEmpty(gameId)) {
                return;
            }

            RxView.clicks(llCouponMore)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            CouponListActivity.start(activity, gameId);
                        }
                    });
        }
    }

    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tvDescribe)
        TextView tvDescribe;
        @BindView(R.id.tvGiftTitle)
        TextView tvGiftTitle;
        @BindView(R.id.tvName)
        TextView tvName; // 游戏名称
        @BindView(R.id.tv_sub_title)
        TextView tvSubTitle; // 副标题
        @BindView(R.id.btnGiftCode)
        GiftCodeButton btnGiftCode;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Class ids 22, 23 and 24 count as hidden types; any other id is visible. The switch needs
         * a non-null id, and the caller checks for null first.
         */
        public final boolean isTypeVisible(String cid) {
            switch (cid) {
                case "22":
                case "23":
                case "24":
                    return false;
            }
            return true;
        }

        @SuppressLint("CheckResult")
        @Override
        public void onBind(int position) {

            BeanCard item = getItem(position);
            // A null item leaves the recycled views showing whatever they last held.
            if (item == null) return;

            tvGiftTitle.setText(item.getTitle());

            // Empty or null game titles collapse their views with GONE, so they take no space in
            // the row.
            tvName.setVisibility(TextUtils.isEmpty(item.getGame_title()) ? View.GONE : View.VISIBLE);
            tvSubTitle.setVisibility(TextUtils.isEmpty(item.getGame_subtitle()) ? View.GONE : View.VISIBLE);

            tvName.setText(item.getGame_title());
            tvSubTitle.setText(item.getGame_subtitle());
            if (searchEmpty) {
                ImageLoader.loadPlain(activity, item.getGame_titlepic(), ivIcon);
            } else {
                ImageLoader.loadPlain(activity, item.getTitlepic(), ivIcon);
            }

            // Reads the item before this one; a null class id on either item skips the checks. The
            // nested checks have no effect on the row.
            if (position != 0 && showGiftCode) {
                String preCid = getItem(position - 1).getClassid();
                String cid = item.getClassid();
                if (preCid != null && cid != null && !preCid.equals(cid)) {
                    if (isTypeVisible(preCid)) {
                        if (isTypeVisible(cid)) {
                        }
                    }
                }
            }

            // Class id 23 marks a gift whose body is drawn in the highlight colour below.
            boolean isZYLB = "23".equals(item.getClassid()); // 自有礼包
            String qqQun = item.getQqQun();
            // A row with a QQ group shows the plain body and hides the code button with INVISIBLE,
            // which keeps its space. Without a QQ group, the button is shown and the body is
            // tinted when the class id is 23, with or without a card code.
            if (SearchGiftAdapter.this.isEmpty(qqQun)) {
                if (SearchGiftAdapter.this.isEmpty(item.getCardpass())) {
                    if (isZYLB) {
                        tvDescribe.setText(Html.fromHtml("<font color=#A16910>" + item.getCardbody() + "</font>"));
                    } else {
                        tvDescribe.setText(item.getCardbody());
                    }
                    btnGiftCode.setVisibility(View.VISIBLE);
                } else {
                    String tip = activity.getString(R.string.gift_bag_code);
                    tip += item.getCardpass();
                    if (isZYLB) {
                        tvDescribe.setText(Html.fromHtml("<font color=#A16910>" + item.getCardbody() + "</font>"));
                    } else {
                        tvDescribe.setText(item.getCardbody());
                    }
                    btnGiftCode.setVisibility(View.VISIBLE);
                }
            } else {
                tvDescribe.setText(item.getCardbody());
                btnGiftCode.setVisibility(View.INVISIBLE);
            }

            // The listener copies the fetched code into the bound item and asks the adapter to
            // redraw this row, so later binds show the stored code. Inside the anonymous class,
            // getOuter reaches the adapter.
            btnGiftCode.init(activity, new GiftCodeButton.RefreshListener() {
                @Override
                public void onRefresh(BeanCard card) {
                    item.setCardpass(card.getCardpass());
                    // getAdapterPosition is read when the refresh fires, so it targets the row's
                    // current position even if the list shifted after binding.
                    getOuter().notifyItemChanged(getAdapterPosition());
                }
            });
            btnGiftCode.refresh(item);
            btnGiftCode.setTipXiaoHaoId(tipXiaoHaoId);

            // Each tap opens the detail screen with the gift id and the current small-account tip
            // id; throttleFirst ignores further taps within 500 ms.
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            GameGiftDetailActivity.start(activity, item.getId(), tipXiaoHaoId);
                        }
                    });
        }

        /**
         * Returns the enclosing adapter, which an anonymous listener cannot reach as this.
         */
        final SearchGiftAdapter getOuter() {
            return SearchGiftAdapter.this;
        }
    }
}
