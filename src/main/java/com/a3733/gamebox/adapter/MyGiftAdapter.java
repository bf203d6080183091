/*
 * Fills a RecyclerView with game gift bags in one of two row styles, picked by the mine flag when
 * a row is created. The general row shows remaining stock or a claimed count, and the saved-gift
 * row shows the code, the expiry date and a delete control. Each holder reads its BeanCard by
 * position and loads the icon. It gives the row's GiftCodeButton a listener that copies a newly
 * fetched code into the item and redraws that row. Tapping a row opens the gift detail screen, and
 * a delete tap goes with the row position to the listener set through setOnDeleteClickLister.
 */
package com.a3733.gamebox.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanCard;
import com.a3733.gamebox.ui.game.GameGiftDetailActivity;
import com.a3733.gamebox.widget.GiftCodeButton;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import callback.OnDeleteClickListener;

import calendar.lunar.DateUtil;
import app.image.ImageLoader;

public class MyGiftAdapter extends HMBaseAdapter<BeanCard> {

    /**
     * Picks the holder class in onCreate and is read again on every ViewHolder bind; the class
     * choice only affects holders created after the flag changes.
     */
    public boolean mine;
    /**
     * Receives delete taps from saved-gift rows, with the tapped view and the position stored in
     * its tag; while null, those taps do nothing.
     */
    public OnDeleteClickListener<View, Integer> 签名删除监听器;

    public MyGiftAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return mine ? new MyGiftBagHolder(inflateView(parent, R.layout.item_my_game_gift))
                : new ViewHolder(inflateView(parent, R.layout.item_game_gift));
    }

    public void setMine() {
        mine = true;
    }

    public void setOnDeleteClickLister(OnDeleteClickListener<View, Integer> 删除监听) {
        this.签名删除监听器 = 删除监听;
    }

    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvDescribe)
        TextView tvDescribe;
        @BindView(R.id.tvExtra)
        TextView tvExtra;
        @BindView(R.id.layoutRemain)
        View layoutRemain;
        @BindView(R.id.progressBar)
        ProgressBar progressBar;
        @BindView(R.id.tvRemain)
        TextView tvRemain;
        @BindView(R.id.btnGiftCode)
        GiftCodeButton btnGiftCode;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("CheckResult")
        @Override
        public void onBind(int position) {
            final BeanCard item = getItem(position);

            ivIcon.setVisibility(View.VISIBLE);
            ImageLoader.loadPlain(activity, item.getTitlepic(), ivIcon);
            tvTitle.setText(item.getTitle());

            tvTitle.setCompoundDrawables(null, null, null, null);

            // In mine mode the stock block is hidden and the extra line shows up to two lines of
            // gift content; otherwise stock is shown and the extra line holds a single-line
            // claimed count.
            if (mine) {
                layoutRemain.setVisibility(View.GONE);
                tvExtra.setSingleLine(false);
                tvExtra.setMaxLines(2);
                tvExtra.setText(item.getCardbody());
            } else {
                layoutRemain.setVisibility(View.VISIBLE);
                // Remain is read as the percentage still left, and the bar shows the used share:
                // remain 30 gives progress 70 and the label "30%".
                int cd = item.getRemain();
                progressBar.setProgress(100 - cd);
                tvRemain.setText(String.format("%d%%", cd));

                tvExtra.setSingleLine(true);
                tvExtra.setText(activity.getString(R.string.yi_ling_qu, item.getYiLingQu()));
            }

            // With no code yet, the description shows the gift content and the bar and percentage
            // stay visible; once a code exists it is shown in green and those two views are
            // hidden, overriding the visibility set above.
            if (isEmpty(item.getCardpass())) {
                tvDescribe.setText(Html.fromHtml("<font color=#646464>礼包内容：</font>" + item.getCardbody()));
                progressBar.setVisibility(View.VISIBLE);
                tvRemain.setVisibility(View.VISIBLE);
            } else {
                tvDescribe.setText(Html.fromHtml("<font color=#646464>礼包码：</font><font color=#47A83A>" + item.getCardpass() + "</font>"));
                progressBar.setVisibility(View.GONE);
                tvRemain.setVisibility(View.GONE);
            }

            // When the button fetches a code, it is copied into this row's item and the row is
            // rebound at its current adapter position, so the branch above switches to the code
            // display.
            btnGiftCode.init(activity, new GiftCodeButton.RefreshListener() {
                @Override
                public void onRefresh(BeanCard itemBean) {
                    item.setCardpass(itemBean.getCardpass());
                    getOuterAdapter().notifyItemChanged(getAdapterPosition());
                }
            });
            btnGiftCode.refresh(item);
            btnGiftCode.setMyGiftList(true);

            //点击的具体表现
            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // Runs at most once per 500 ms because of throttleFirst, so a quick
                            // double tap opens the detail screen only once, with the item's id and
                            // XhId.
                            GameGiftDetailActivity.start(activity, item.getId(), item.getXhId());
                        }
                    });
        }

        /**
         * Gives the anonymous listeners the enclosing adapter so they can call notifyItemChanged
         * on it.
         */
        private MyGiftAdapter getOuterAdapter() {
            return MyGiftAdapter.this;
        }
    }

    public class MyGiftBagHolder extends HMBaseViewHolder {
        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.tvGiftTitle)
        TextView tvGiftTitle;
        @BindView(R.id.tvCardPass)
        TextView tvCardPass;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tv_sub_title)
        TextView tvSubTitle;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.btnGiftCode)
        GiftCodeButton btnGiftCode;

        public MyGiftBagHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint({"CheckResult", "SetTextI18n"})
        @Override
        public void onBind(int position) {

            final BeanCard item = getItem(position);

            ivIcon.setVisibility(View.VISIBLE);
            ImageLoader.loadPlain(activity, item.getTitlepic(), ivIcon);

            tvGiftTitle.setText(item.getTitle());
            String html = "礼包码：<font color=#FF7F05>" + item.getCardpass() + "</font>";
            tvCardPass.setText(Html.fromHtml(html));
            // The end time is formatted with DateUtil.DATE_FORMAT and placed after a validity
            // label.
            tvTime.setText("有效期至" + DateUtil.formatTime(item.getEndtime(), DateUtil.DATE_FORMAT));

            // The name and subtitle views are hidden when their text is null or empty, so blank
            // lines take no space.
            tvName.setVisibility(TextUtils.isEmpty(item.getGame_title()) ? View.GONE : View.VISIBLE);
            tvSubTitle.setVisibility(TextUtils.isEmpty(item.getSubtitle()) ? View.GONE : View.VISIBLE);
            tvName.setText(item.getGame_title());
            tvSubTitle.setText(item.getSubtitle());
            btnGiftCode.init(activity, new GiftCodeButton.RefreshListener() {
                @Override
                public void onRefresh(BeanCard itemBean) {
                    item.setCardpass(itemBean.getCardpass());
                    getOuterAdapter().notifyItemChanged(getAdapterPosition());
                }
            });
            btnGiftCode.refresh(item);
            btnGiftCode.setMyGiftList(true);
            //点击的具体表现
            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            GameGiftDetailActivity.start(activity, item.getId(), item.getXhId());
                        }
                    });
            // The tag is updated on every bind, but the click listener is attached only once. A
            // recycled row therefore reports the position it was last bound to, not the one it had
            // when the listener was made.
            tvDelete.setTag(position);
            if (!tvDelete.hasOnClickListeners())
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The field is read at click time, so a listener set after binding still
                        // receives taps.
                        if (签名删除监听器 != null)
                            签名删除监听器.onClick(v, (Integer) v.getTag());
                    }
                });
        }

        private MyGiftAdapter getOuterAdapter() {
            return MyGiftAdapter.this;
        }
    }

}
