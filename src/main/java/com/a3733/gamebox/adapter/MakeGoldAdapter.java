/*
 * Lists games that reward gold coins. Items with view type 7 get a rotating recent-download row,
 * and every other item gets a game card. The card shows icon, discount, title and tag, type and
 * size, description and coin reward. Its DownloadButton listener records the game with
 * MakeGoldManager when a download reaches the PREPARING state. Tapping a card opens the game
 * detail screen for logged-in users and sends everyone else to login.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.download.DownloadButton;
import com.a3733.gamebox.okserver.download.DownloadInfo;
import downloader.DownloadManager;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.widget.RecentDlSwitcher;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.user.MakeGoldManager;
import app.user.UserManager;

import app.util.GameInfoBinder;

public class MakeGoldAdapter extends HMBaseAdapter<BeanGame> {

    public MakeGoldAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getItemViewType(int position, BeanGame game) {
        return game.getViewType();
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // Only view type 7 selects RecentDlHolder; every other value, including unrelated ones,
        // gets the standard card.
        return viewType == 7 ? new RecentDlHolder(inflateView(parent, R.layout.item_index_recent_dl))
                : new Holder(inflateView(parent, R.layout.item_index_make_gold));
    }

    public class Holder extends HMBaseViewHolder {
        @BindView(R.id.tvDiscount)
        TextView tvDiscount;
        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvBriefContent)
        TextView tvBriefContent;
        @BindView(R.id.tvOtherInfo)
        TextView tvOtherInfo;
        @BindView(R.id.ivIconTag)
        ImageView ivIconTag;
        @BindView(R.id.downloadButton)
        DownloadButton downloadButton;
        @BindView(R.id.tvGold)
        TextView tvGold;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            final BeanGame bean = getItem(position);
            ImageLoader.loadPlain(activity, bean.getTitlepic(), ivGameIcon);

            // 下载按钮
            downloadButton.init(activity, bean, true);
            // 下载状态回调
            downloadButton.setExternalListener(new DownloadButton.DownloadInfoListener() {
                @Override
                public void onInfoChanged(DownloadInfo info) {
                    if (info != null && DownloadManager.PREPARING == info.getState()) {
                        MakeGoldManager.getInstance().saveMakeGold(Long.parseLong(bean.getId()), bean.getPackageName());
                    }
                }
            });

            String discount = bean.getDiscount();
            if (isEmpty(discount)) {
                // INVISIBLE rather than GONE keeps the discount's space, so the card layout stays
                // the same with or without a discount.
                tvDiscount.setVisibility(View.INVISIBLE);
            } else {
                tvDiscount.setVisibility(View.VISIBLE);
                tvDiscount.setText(discount);
            }

            // 设置标题文字、Tag
            GameInfoBinder.setTitleAndTag(tvTitle, ivIconTag, bean);

            String type = bean.getTypeStr(2);
            if (isEmpty(type)) {
                tvOtherInfo.setText(bean.getSizeA());
            } else {
                // Joins type and size with a bar. For example, type "RPG" and size "1.2G" give
                // "RPG | 1.2G"; with no type, only the size is shown.
                tvOtherInfo.setText(String.format("%s | %s", type, bean.getSizeA()));
            }

            tvBriefContent.setText(bean.getSmalltext());
            // Shows the reward as a plus sign, the number, then the gold-coins string, for example
            // "+50" followed by that text.
            tvGold.setText(String.format("+%d%s", bean.getAddGold(), activity.getString(R.string.gold_coins)));

            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // Checks run in order: an empty id or classid "102" makes the tap do
                            // nothing, and a logged-out user is sent to login. Only then does the
                            // detail screen open, and the discount view is passed along only if it
                            // is currently shown.
                            if (isEmpty(bean.getId())) {
                                return;
                            }
                            if ("102".equals(bean.getClassid())) {
                                return;
                            }
                            if (!UserManager.getInstance().isLoggedIn()) {
                                LoginActivity.startForResult(activity);
                                return;
                            }

                            GameDetailActivity.start(activity, bean, ivGameIcon, null,
                                    tvDiscount.isShown() ? tvDiscount : null, null);
                        }
                    });
        }
    }

    public class RecentDlHolder extends HMBaseViewHolder {
        @BindView(R.id.recentDlSwitcher)
        RecentDlSwitcher recentDlSwitcher;

        public RecentDlHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Gold mode is set once here, because the holder and its switcher are reused across
            // binds.
            recentDlSwitcher.setGoleMode(true);
        }

        @Override
        public void onBind(int position) {
            BeanGame item = getItem(position);
            // Feeds the switcher this item's recent-download data on each bind.
            recentDlSwitcher.init(activity, item.getRecentDl());
        }
    }

}
