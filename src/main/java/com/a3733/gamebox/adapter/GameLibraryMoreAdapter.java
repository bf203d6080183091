/*
 * Lists uploaded games with a rounded icon, name, size, uploader avatar and nickname,
 * HTML-formatted features and a joined list of type labels, and opens the detail screen on tap.
 * Each holder binds its views by id once, and onBind refills every field from the item at that
 * position. Because holders are reused, onBind explicitly resets the optional parts instead of
 * leaving previous values in place.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.text.Html;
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
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.proto.CollectionUtils;

public class GameLibraryMoreAdapter extends HMBaseAdapter<BeanGame> {

    public GameLibraryMoreAdapter(Activity context) {
        super(context);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new NormalViewHolder(inflateView(parent, R.layout.item_up_game_library_more));
    }

    public class NormalViewHolder extends HMBaseViewHolder {

        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.tvGameName)
        TextView tvGameName;
        @BindView(R.id.tvSize)
        TextView tvSize;
        @BindView(R.id.ivAvatar)
        ImageView ivAvatar;
        @BindView(R.id.tvUpName)
        TextView tvUpName;
        @BindView(R.id.tvInfo)
        TextView tvInfo;
        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.btnTry)
        TextView btnTry;

        public NormalViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            final BeanGame game = getItem(position);

            // Icon corners are rounded with a 6.0 radius, and the placeholder drawable is shown
            // until the image loads.
            ImageLoader.loadRounded(activity, game.getTitlepic(), ivGameIcon, 6.0f, R.drawable.shape_place_holder);
            tvGameName.setText(game.getTitle());
            tvSize.setText(game.getSizeA());

            // upInfo is optional. Without it the avatar is hidden and tvUpName is cleared.
            if (game.getUpInfo() != null) {
                // The avatar is shown only when its address is non-empty, but the loader is called
                // either way.
                ivAvatar.setVisibility(isEmpty(game.getUpInfo().getAvatar()) ? View.GONE : View.VISIBLE);
                ImageLoader.loadSquareSmall(activity, game.getUpInfo().getAvatar(), ivAvatar);
                tvUpName.setText(game.getUpInfo().getNickname());
            } else {
                ivAvatar.setVisibility(View.GONE);
                tvUpName.setText("");
            }

            // Features text is parsed as HTML so its markup renders as styled text rather than raw
            // tags.
            tvInfo.setText(Html.fromHtml(game.getFeatures()));
            List<String> types = game.getType();
            // Hidden for a null or empty list. A list containing only blank entries stays visible
            // with empty text.
            tvType.setVisibility(CollectionUtils.isEmpty(types) ? View.GONE : View.VISIBLE);
            StringBuilder typeSb = new StringBuilder();
            if (types != null && !types.isEmpty()) {
                // isFirst flips only after a non-blank entry is appended, so blank entries add no
                // stray separators. For ["RPG", "", "Card"] the result is "RPG | Card".
                boolean isFirst = true;
                for (String type : types) {
                    if (isEmpty(type)) {
                        continue;
                    }

                    if (!isFirst) {
                        typeSb.append(" | ");
                    }
                    isFirst = false;
                    typeSb.append(type);
                }
            }
            // Always set, even when empty, so a reused row does not keep the previous item's
            // types.
            tvType.setText(typeSb.toString());

            // Clicks within 500 ms of an accepted one are ignored, so the detail screen opens once
            // per quick double tap.
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            GameDetailActivity.start(activity, game, ivGameIcon);
                        }
                    });
        }
    }
}
