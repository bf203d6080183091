/*
 * Shows a game's big screenshots as a horizontal strip and opens a tapped one in the image viewer.
 * The addItems overload unwraps a picture set and hands its big list to the base addItems. Each
 * holder shows the spacer views only at the two ends of the strip, loads its URL with a
 * placeholder, and wires a throttled tap to the viewer.
 */
package com.a3733.gamebox.tab.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.ui.etc.ImageViewerActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

/**
 * Horizontal strip of a game's screenshots on the strategy game page; tapping one opens it in the
 * image viewer.
 */
public class ScreenshotAdapter extends HMBaseAdapter<String> {

    public ScreenshotAdapter(Activity activity) {
        super(activity);
        // No footer row follows the last screenshot.
        footerEnabled = false;
    }

    /**
     * Takes the big pictures of the game's picture set; a null set or list clears nothing and adds
     * nothing unless isSet, which then empties the strip.
     */
    public void addItems(BeanGame.MorepicBean morepic, boolean isSet) {
        if (morepic == null || morepic.getBig() == null) {
            if (isSet) {
                clear();
            }
            return;
        }
        // With isSet true the strip's contents are replaced; with false the pictures are appended.
        addItems(morepic.getBig(), isSet);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_game_screenshots));
    }

    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.paddingLeft)
        View paddingLeft;
        @BindView(R.id.layoutItem)
        View layoutItem;
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.paddingRight)
        View paddingRight;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            final String url = getItem(position);
            // The spacers appear only at the ends. Example: with 3 items, position 0 shows the
            // left spacer, position 2 the right one, and position 1 neither; a single item shows
            // both.
            paddingLeft.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            paddingRight.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);
            // The URL goes through buildUrl before it is loaded, and the placeholder drawable
            // fills the view until the image is shown.
            ImageLoader.loadUrlWithPlaceholder(activity, ImageLoader.buildUrl(url), imageView,
                    R.drawable.shape_game_detail_empty_img);
            // throttleFirst keeps the first tap and drops any more within 500 ms, so a quick
            // double tap opens the viewer once for the URL captured at bind time.
            RxView.clicks(layoutItem).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    ImageViewerActivity.start(activity, null, url);
                }
            });
        }
    }
}
