/*
 * Binds player recommendations into item_anliqiang rows: the author's avatar and nickname, the
 * game's icon, title and a one-line info summary, and the recommendation text. Each Holder fills
 * its views from getItem in onBind. It then attaches a throttled click on the whole row that opens
 * AnliqiangDetailActivity with that entry. The user and game sections are filled only when the
 * entry carries them.
 */
package com.a3733.gamebox.ui.anliqiang.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanPlayerRecommendList;
import com.a3733.gamebox.ui.anliqiang.AnliqiangDetailActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

public class AnliqiangListAdapter extends HMBaseAdapter<JBeanPlayerRecommendList.DataBean.DataList> {

    public AnliqiangListAdapter(Activity activity) {
        super(activity);
    }


    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        return new Holder(inflateView(parent, R.layout.item_anliqiang));
    }

    public class Holder extends HMBaseViewHolder {
        @BindView(R.id.ivAvatar)
        ImageView ivAvatar;
        @BindView(R.id.tvUserName)
        TextView tvUserName;
        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.tvGameName)
        TextView tvGameName;
        @BindView(R.id.tvGameInfo)
        TextView tvGameInfo;
        @BindView(R.id.tvContent)
        TextView tvContent;

        public Holder(View itemView) {
            super(itemView);

            // Fills the @BindView fields from the inflated row; onBind depends on them being set.
            ButterKnife.bind(this, itemView);
        }


        @Override
        public void onBind(int position) {
            JBeanPlayerRecommendList.DataBean.DataList item = getItem(position);
            // A missing entry leaves the row without any new data and without a click handler.
            if (item == null)
                return;

            if(item.getUser()!=null){
                ImageLoader.loadSquareSmall(activity, item.getUser().getAvatar(), ivAvatar);
                tvUserName.setText(item.getUser().getNickname());
            }
            if(item.getGame()!=null){
                ImageLoader.loadRounded(activity,item.getGame().getTitlepic(),ivGameIcon,6,R.drawable.shape_place_holder);
                tvGameName.setText(item.getGame().getTitle());

                List<String> type = item.getGame().getType();

                // The summary holds up to three parts in a fixed order: rating, types, then size.
                StringBuilder builderGameInfo = new StringBuilder();

                // The rating is left out when the rating object is missing or its value is zero.
                if (item.getGame().getRating()!=null&&item.getGame().getRating().getRating() != 0) {
                    builderGameInfo.append(item.getGame().getRating().getRating()).append(activity.getString(R.string.score)).append("  ");
                }

                // Non-empty types joined by " | "
                if (type != null && !type.isEmpty()) {
                    // The flag adds the separator only before entries after the first one kept, so
                    // blank strings never make doubled bars; for example ["RPG", "", "Card"] gives
                    // "RPG | Card".
                    boolean first = true;
                    for (String t : type) {
                        if (!TextUtils.isEmpty(t)) {
                            if (!first)
                                builderGameInfo.append(" | ");
                            builderGameInfo.append(t);
                            first = false;
                        }
                    }
                }
                String sizeA = item.getGame().getSizeA();
                // A size of exactly "0" is treated the same as no size.
                if (!TextUtils.isEmpty(sizeA) && !"0".equals(sizeA))
                    builderGameInfo.append("  ").append(sizeA);
                // For rating 8.5, types ["RPG", "Card"] and size "1.2GB", the text is "8.5", the
                // score string, then "  RPG | Card  1.2GB". It is parsed as HTML, so any markup
                // inside these values is rendered rather than shown as text.
                tvGameInfo.setText(Html.fromHtml(builderGameInfo.toString()));
            }

            tvContent.setText(item.getContent());

            // The 500 ms throttle drops further taps within half a second of the first, so one
            // burst of taps opens the detail screen once, for the item captured in this bind.
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            AnliqiangDetailActivity.start(activity, item);
                        }
                    });

        }
    }

}
