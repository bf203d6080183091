/*
 * Lists home-page game collections. Each row shows a title, a subtitle, the uploader's avatar and
 * nickname, and either a banner image or an embedded list of the collection's games. The
 * libraryStyle flag, set at construction, switches both the row layout and the inner game rows to
 * the library variants. Tapping a row requires login and then opens the collection's detail
 * screen.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.cwbgamebox.ui.home.UpCollectionDetailsActivity;
import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanGameDetail;
import com.a3733.gamebox.bean.homepage.BeanHomeCollect;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.proto.CollectionUtils;

import app.user.UserManager;

public class HomeCollectionAdapter extends HMBaseAdapter<BeanHomeCollect> {

    /**
     * Read in onCreate and onBind, so a change takes effect only for rows created or bound
     * afterwards.
     */
    public boolean libraryStyle;

    public HomeCollectionAdapter(Activity activity) {
        // Defaults to the home layout rather than the library one.
        this(activity, false);
    }

    public HomeCollectionAdapter(Activity activity, boolean libraryStyle) {
        super(activity);
        this.libraryStyle = libraryStyle;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new CollectionHolder(inflateView(parent,
                libraryStyle ? R.layout.item_game_library_collection
                        : R.layout.item_main_collection));
    }

    public class CollectionHolder extends HMBaseViewHolder {
        @BindView(R.id.ivAvatar)
        ImageView ivAvatar;
        @BindView(R.id.tvNickname)
        TextView tvNickname;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvSubtitle)
        TextView tvSubtitle;
        @BindView(R.id.ivThumb)
        ImageView ivThumb;
        @BindView(R.id.cvThumb)
        CardView cvThumb;

        @BindView(R.id.rvGames)
        RecyclerView rvGames;

        public CollectionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            BeanHomeCollect item = getItem(position);

            final JBeanGameDetail.UpBean upInfo = item.getUpInfo();
            tvTitle.setText(item.getTitle());
            String subtitle = item.getSubtitle();
            tvSubtitle.setText(subtitle);

            // A non-empty banner takes priority: the embedded game list is hidden even when the
            // collection has games.
            if (!isEmptyText(item.getListBanner())) {
                rvGames.setVisibility(View.GONE);
                cvThumb.setVisibility(View.VISIBLE);
                ImageLoader.loadPlain(activity, item.getListBanner(), ivThumb);
            } else if (!CollectionUtils.isEmpty(item.getGame_list())) {
                rvGames.setVisibility(View.VISIBLE);
                cvThumb.setVisibility(View.GONE);

                // A fresh inner adapter is built on every bind. Nested scrolling is turned off for
                // the inner list, and its footer is disabled so no load-more row follows the
                // games.
                rvGames.setNestedScrollingEnabled(false);
                rvGames.setLayoutManager(new LinearLayoutManager(activity));
                HomeCollectionGameAdapter adapter;
                if (libraryStyle) {
                    adapter = new HomeCollectionGameAdapter(activity,
                            R.layout.item_game_library_collection_game);
                } else {
                    adapter = new HomeCollectionGameAdapter(activity);
                }
                // Library-style game rows also get a corner radius of 8.
                if (libraryStyle) adapter.setRadius(8);
                adapter.setEnableFooter(false);
                rvGames.setAdapter(adapter);
                adapter.addItems(item.getGame_list(), true);
            }

            // When upInfo is null, the avatar and nickname are cleared so this recycled holder
            // keeps nothing from an earlier bind.
            if (upInfo != null) {
                ImageLoader.loadSquareSmall(activity, upInfo.getAvatar(), ivAvatar);
                tvNickname.setText(upInfo.getNickname());
            } else {
                ivAvatar.setImageDrawable(null);
                tvNickname.setText("");
            }

            // The bound item is captured by the lambda, and throttleFirst drops taps within 500 ms
            // of the first so the detail screen opens once. A logged-out tap goes to login
            // instead.
            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.startForResult(activity);
                    return;
                }
                // 进入合集详情页
                UpCollectionDetailsActivity.Companion.start(activity, item.getId(), item.getTitle());
            });

        }
    }
}
