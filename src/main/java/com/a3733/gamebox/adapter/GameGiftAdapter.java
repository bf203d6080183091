/*
 * Displays a game's gift packs as cards, plus a coupon row (view type 1) that opens the coupon
 * list for gameId. Each card can show a group header when the gift class changes from the row
 * above, uses a gold style for class "23", and takes one of three action layouts: a join-group
 * button when a QQ group number is present, a code button alone when no code is known yet, or the
 * code shown above the button once obtained. The owner sets showGroupHeaders, mine, gameId and
 * tipXiaoHaoId, and every bind reads them. When GiftCodeButton reports a fetched code, it is
 * written onto the item and only that card is rebound.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

import app.util2.SystemUtils;

public class GameGiftAdapter extends HMBaseAdapter<BeanCard> {

    /**
     * When false, no card shows the class header.
     */
    public boolean showGroupHeaders = true;
    /**
     * Set through setMine; switches each card to show its body text instead of the remaining-stock
     * bar.
     */
    public boolean mine;
    public String gameId;
    /**
     * Passed both to each code button and to the detail screen opened from a card.
     */
    public String tipXiaoHaoId = null;

    public GameGiftAdapter(Activity activity) {
        super(activity);
    }

    public GameGiftAdapter(Activity activity, boolean showGroupHeaders) {
        super(activity);
        this.showGroupHeaders = showGroupHeaders;
    }

    @Override
    public int getItemViewType(int position, BeanCard item) {
        // The item decides its own row type, which onCreate uses to pick the coupon layout or the
        // gift card layout.
        return item.getViewType();
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {

        // Type 1 gets the coupon layout; every other type gets a gift card.
        if (viewType == 1) {
            return new FooterHolder(inflateView(parent, R.layout.item_game_gift_coupon));
        } else {
            return new ViewHolder(inflateView(parent, R.layout.item_game_gift));
        }

    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    /**
     * No redraw happens here, so rows already bound keep their old layout until they are bound
     * again.
     */
    public void setMine() {
        mine = true;
    }

    public void setTipXiaoHaoId(String tipXiaoHaoId) {
        this.tipXiaoHaoId = tipXiaoHaoId;
        // Every row is redrawn so that each code button receives the new value.
        notifyDataSetChanged();
    }

    public class ViewHolder extends HMBaseViewHolder {

        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvDescribe)
        TextView tvDescribe;
        @BindView(R.id.layoutRemain)
        View layoutRemain;
        @BindView(R.id.progressBar)
        ProgressBar progressBar;
        @BindView(R.id.tvRemain)
        TextView tvRemain;
        @BindView(R.id.tvExtra)
        TextView tvExtra;
        @BindView(R.id.btnGiftCode)
        GiftCodeButton btnGiftCode;
        @BindView(R.id.llCardPass)
        LinearLayout llCardPass;
        @BindView(R.id.tvCardPass)
        TextView tvCardPass;
        @BindView(R.id.llContainer)
        LinearLayout llContainer;
        @BindView(R.id.btnJoinGroup)
        Button btnJoinGroup;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        // Recharge, SVIP and free-play gift classes are not ordinary
        public final boolean isOrdinaryClassId(String classId) {
            // Switching on a String throws NullPointerException for null, so classId must not be
            // null.
            switch (classId) {
                case "22":
                case "23":
                case "24":
                    return false;
            }
            return true;
        }


        @Override
        public void onBind(int position) {

            final BeanCard item = getItem(position);
            boolean showType = false;
            // The first row has no row above to compare with, so its header depends only on
            // showGroupHeaders.
            if (position == 0) {
                if (showGroupHeaders) {
                    tvType.setVisibility(View.VISIBLE);
                } else {
                    tvType.setVisibility(View.GONE);
                }
            } else {
                if (showGroupHeaders) {
                    BeanCard beanCard = getItem(position - 1);
                    // A header appears only when the class differs from the row above and the two
                    // are not both ordinary. For example, "1" followed by "2" shows no header,
                    // while "1" followed by "22" or "22" followed by "23" does.
                    if (!beanCard.getClassid().equals(item.getClassid()) &&
                            !(isOrdinaryClassId(beanCard.getClassid()) &&
                                    isOrdinaryClassId(item.getClassid()))) {
                        showType = true;
                    }

                    tvType.setVisibility(showType ? View.VISIBLE : View.GONE);
                } else {
                    tvType.setVisibility(View.GONE);
                }
            }

            // A class name sent with the item wins; otherwise the label is picked from the class
            // id, with any id other than 22, 23 or 24 shown as ordinary.
            if (!isEmptyText(item.getClassName())) {
                tvType.setText(item.getClassName());
            } else {
                switch (item.getClassid()) {
                    case "22":
                        tvType.setText(R.string.recharge_gift_bag);
                        break;
                    case "23":
                        tvType.setText(R.string.svip_member_gift_pack);
                        break;
                    case "24":
                        tvType.setText(R.string.free_play_card_exclusive_gift_bag);
                        break;
                    default:
                        tvType.setText(R.string.ordinary_gift_bag);
                        break;
                }
            }


            // Class "23" cards get a gold background and brown text. The flag is reused further
            // down to tint the description.
            final boolean isGoldBg = "23".equals(item.getClassid());
            if (isGoldBg) {
                tvTitle.setText(Html.fromHtml("<font color=#75440D>" + item.getTitle() +"</font>"));
                llContainer.setBackgroundResource(R.drawable.shape_gold_r12);

            } else {
                tvTitle.setText(item.getTitle());
                llContainer.setBackgroundResource(R.drawable.shape_white_r12);

            }

            // In mine mode the remaining bar is hidden and the card body shows in tvExtra over up
            // to two lines.
            if (mine) {
                layoutRemain.setVisibility(View.GONE);
                tvExtra.setSingleLine(false);
                tvExtra.setMaxLines(2);
                tvExtra.setText(item.getCardbody());
                tvExtra.setVisibility(View.VISIBLE);
            } else {
                layoutRemain.setVisibility(View.VISIBLE);
                int remain = item.getRemain();
                // The bar shows the share already taken: with remain 30 it is set to 70.
                progressBar.setProgress(100 - remain);

                String remainText;
                // Stock at or below 10 is shown in red, higher values in amber; for example,
                // remain 8 reads as a red "8%".
                if (remain <= 10) {
                    remainText = activity.getString(R.string.surplus) + "<font color=#FF4E39>" + remain + "</font>%";
                    tvRemain.setText(Html.fromHtml(remainText));
                } else {
                    remainText = activity.getString(R.string.surplus) + "<font color=#FFB310>" + remain + "</font>%";
                    tvRemain.setText(Html.fromHtml(remainText));
                }

                tvExtra.setVisibility(View.GONE);
            }

            String qqQun = item.getQqQun();
            // This block runs after the mine check and overrides its choices: a group card hides
            // the remaining bar and uses tvExtra for the group number.
            if (!isEmptyText(qqQun)) {
                tvDescribe.setText(item.getCardbody());
                layoutRemain.setVisibility(View.GONE);
                String text = activity.getString(R.string.qq_group_number) + "<font color=#FF9D02>" + item.getQqQun() + "</font>";
                tvExtra.setText(Html.fromHtml(text));
                tvExtra.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the code button's space, so the join button
                // sits in the same layout.
                btnGiftCode.setVisibility(View.INVISIBLE);
                btnJoinGroup.setVisibility(View.VISIBLE);
                llCardPass.setVisibility(View.GONE);
            } else {
                if (isEmptyText(item.getCardpass())) {
                    if (isGoldBg) {
                        tvDescribe.setText(Html.fromHtml("<font color=#A16910>" + item.getCardbody() + "</font>"));
                    } else {
                        tvDescribe.setText(item.getCardbody());
                    }
                    // Because this runs after the mine branch, it shows the remaining bar in both
                    // modes whenever no code has been obtained.
                    layoutRemain.setVisibility(View.VISIBLE);
                    btnGiftCode.setVisibility(View.VISIBLE);
                    btnJoinGroup.setVisibility(View.GONE);
                    llCardPass.setVisibility(View.GONE);
                } else {
                    if (isGoldBg) {
                        tvDescribe.setText(Html.fromHtml("<font color=#A16910>" + item.getCardbody() + "</font>"));

                    } else {
                        tvDescribe.setText(item.getCardbody());
                    }
                    // The code is shown in its own row, with the label and the code text in
                    // different colours.
                    String extra = "<font color=#A16910>" + activity.getString(R.string.gift_bag_code)
                            + "</font><font color=#FE6600>" + item.getCardpass() + "</font>";
                    tvCardPass.setText(Html.fromHtml(extra));
                    layoutRemain.setVisibility(View.GONE);
                    // Only the text is replaced here; tvExtra keeps the visibility set earlier by
                    // the mine check.
                    tvExtra.setText(item.getCardbody());
                    llCardPass.setVisibility(View.VISIBLE);
                    btnGiftCode.setVisibility(View.VISIBLE);
                    btnJoinGroup.setVisibility(View.GONE);
                }
            }

            // When the button fetches a code, it is stored on the item and this card is rebound,
            // which takes it into the branch that shows the code.
            btnGiftCode.init(activity, new GiftCodeButton.RefreshListener() {
                @Override
                public void onRefresh(BeanCard beanCard) {
                    item.setCardpass(beanCard.getCardpass());
                    GameGiftAdapter.this.notifyItemChanged(getAdapterPosition());
                }
            });
            // The button is refreshed with the item before the tip id is passed on, on each bind.
            btnGiftCode.refresh(item);
            btnGiftCode.setTipXiaoHaoId(tipXiaoHaoId);

            RxView.clicks(btnJoinGroup).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // Opens the group card for the number this card was bound with.
                            SystemUtils.openQqGroupCard(activity, item.getQqQun());
                        }
                    });

            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // Tapping anywhere else on the card opens the gift detail screen with
                            // the same tip id the code button received.
                            GameGiftDetailActivity.start(activity, item.getId(), tipXiaoHaoId);
                        }
                    });

        }

    }

    public class FooterHolder extends HMBaseViewHolder {

        @BindView(R.id.llCouponMore)
        LinearLayout llCouponMore;

        public FooterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            // Without a game id no click handler is attached, so the coupon row does nothing when
            // tapped.
            if (TextUtils.isEmpty(gameId)) {
                return;
            }

            RxView.clicks(llCouponMore).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override public void accept(Object o) throws Exception {
                            CouponListActivity.start(activity, gameId);
                        }
                    }
                    );
        }
    }

}
