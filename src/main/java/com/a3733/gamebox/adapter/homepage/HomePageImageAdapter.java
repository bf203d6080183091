/*
 * Binds a list of games into cards that each show a large cover picture, a small icon, a name, a
 * start-time line and a joined type line. onCreate inflates one card layout and wraps it in
 * ImageItemHolder, whose onBind fills the views for the game at that position. onBind also sets
 * the card's side margins by position and attaches a throttled click that opens the game's detail
 * screen. Nothing is shared between holders beyond the adapter's item list and activity.
 */
package com.a3733.gamebox.adapter.homepage;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.util2.DisplayUtil2;
import calendar.lunar.DateUtil;

/**
 * Every row uses the same view type, because onCreate ignores viewType.
 */
public class HomePageImageAdapter extends HMBaseAdapter<BeanGame> {

    public HomePageImageAdapter(Activity context) {
        super(context);
        // Clears the inherited footerEnabled flag before any item is bound.
        footerEnabled = false;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = inflateView(parent, R.layout.item_home_page_image);
        return new ImageItemHolder(view);
    }

    public class ImageItemHolder extends HMBaseViewHolder {
        @BindView(R.id.ivGameBigIcon)
        ImageView ivGameBigIcon;
        @BindView(R.id.ivGameSmallIcon)
        ImageView ivGameSmallIcon;

        @BindView(R.id.tvGameName)
        TextView tvGameName;
        @BindView(R.id.tvGameTime)
        TextView tvGameTime;
        @BindView(R.id.tvGameInfo)
        TextView tvGameInfo;

        public ImageItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            // A null item leaves the recycled card showing whatever it was last bound to.
            BeanGame game = getItem(position);
            if (game == null) {
                return;
            }

            // The cast assumes the card's parent is a RecyclerView. Every branch below writes both
            // margins, because a recycled holder may still carry margins from its previous
            // position.
            ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // This gives a 15dp inset before the first card and after the last, with 5dp between
            // neighbours. If the list has one item, the position 0 branch wins, so that card gets
            // 15dp on the left and 0 on the right.
            if (position == 0) {
                lp.leftMargin = DisplayUtil2.dpToPx(15);
                lp.rightMargin = DisplayUtil2.dpToPx(0);
                itemView.setLayoutParams(lp);
            } else if (position == getItemCount() - 1) {
                lp.leftMargin = DisplayUtil2.dpToPx(5);
                lp.rightMargin = DisplayUtil2.dpToPx(15);
                itemView.setLayoutParams(lp);
            } else {
                lp.leftMargin = DisplayUtil2.dpToPx(5);
                lp.rightMargin = DisplayUtil2.dpToPx(0);
                itemView.setLayoutParams(lp);
            }

            // Only the first entry of the big picture list is used. When morepic or its list is
            // null or empty, url stays null and null is what gets handed to the loader.
            BeanGame.MorepicBean morepicBean = game.getMorepic();
            String url = null;
            if (morepicBean != null) {
                List<String> bigUrls = morepicBean.getBig();
                if (bigUrls != null && !bigUrls.isEmpty() && bigUrls.size() > 0) {
                    url = bigUrls.get(0);
                }
            }

            ImageLoader.loadRoundedWithQuality(activity, url, ivGameBigIcon, 6, R.drawable.shape_place_holder, 95);
            ImageLoader.loadRounded(activity, game.getTitlepic(), ivGameSmallIcon, 6, R.drawable.shape_place_holder);
            tvGameName.setText(game.getTitle());

            String gameTime = "";

            // A start time of 0 is treated as "not scheduled" and shows the coming-soon text. Any
            // other value is formatted with DateUtil.TIME_FORMAT and followed by the starting
            // text.
            if (game.getStartTime() == 0) {
                gameTime = activity.getString(R.string.coming_soon);
            } else {
                gameTime = DateUtil.formatTime(game.getStartTime(), DateUtil.TIME_FORMAT) + activity.getString(R.string.starting);
            }

            tvGameTime.setText(gameTime);

            List<String> types = game.getType();
            // Empty types are dropped; isFirst keeps the separator only
            // between kept entries, so types A, skipped, B give "A | B". A null or empty list
            // leaves the text empty.
            boolean isFirst = true;
            StringBuilder stringBuilder = new StringBuilder();
            if (types != null && !types.isEmpty()) {
                for (String type : types) {
                    if (isEmpty(type)) {
                        continue;
                    }
                    if (!isFirst) {
                        stringBuilder.append(" | ");
                    }
                    stringBuilder.append(type);
                    isFirst = false;
                }
            }

            tvGameInfo.setText(stringBuilder.toString());

            // Every bind adds a new click subscription on the same itemView. throttleFirst passes
            // the first tap and drops any further taps within the next 500 ms. The tap starts
            // GameDetailActivity with this game and the small icon view.
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            GameDetailActivity.start(activity, game, ivGameSmallIcon, null, null, null);
                        }
                    });
        }

    }

}
