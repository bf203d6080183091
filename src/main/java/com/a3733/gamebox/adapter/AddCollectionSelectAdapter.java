/*
 * Lists games the user can pick for a collection and reports each pick to an OnSelectListener.
 * onBind draws a rounded thumbnail and the title with the characters from getKeywordChars
 * highlighted in red. It also joins the non-blank type tags and labels the button from the item's
 * select flag. A button tap flips that flag, rebinds the row and passes the item to the listener.
 * A row tap opens the game detail screen. The keyword is read on each bind, so setKeyword only
 * affects rows bound after it is called.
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
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.jakewharton.rxbinding2.view.RxView;

import app.image.ImageLoader;
import app.util.HighlightSpans;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AddCollectionSelectAdapter extends HMBaseAdapter<BeanGame> {

    /**
     * May be null; the button handler checks it before calling.
     */
    public OnSelectListener listener;

    /**
     * Null or empty means getKeywordChars returns an empty list, so nothing is highlighted.
     */
    public String keyword;

    public AddCollectionSelectAdapter(Activity activity, OnSelectListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new GameHolder(inflateView(parent, R.layout.item_add_collection_select));
    }

    public interface OnSelectListener {
        void onSelect(BeanGame item);
    }

    public class GameHolder extends HMBaseViewHolder {
        @BindView(R.id.ivGameThumb)
        ImageView ivGameThumb;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.btn)
        TextView btn;

        public GameHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            BeanGame item = getItem(position);

            ImageLoader.loadRounded(activity, item.getTitlepic(), ivGameThumb, 14, 0);
            // The keyword is passed as a list of one-character strings, not as a single phrase.
            tvName.setText(HighlightSpans.highlightKeywords(item.getTitle(), getKeywordChars(),
                    activity.getResources().getColor(R.color.color_red)));

            List<String> type = item.getType();
            StringBuilder sb = new StringBuilder();
            // A null or empty list leaves sb empty, so the row shows blank text rather than tags
            // from a recycled row.
            if (type!= null && !type.isEmpty()) {
                boolean first = true;
                for (String s : type) {
                    // Blank tags are skipped before the separator is written, and first only turns
                    // false after a real append. For ["RPG", "", "Card"] this gives "RPG | Card",
                    // with no leading or doubled " | ".
                    if (isEmptyText(s)) {
                        continue;
                    }
                    if (!first) sb.append(" | ");
                    sb.append(s);
                    first = false;
                }
            }
            tvType.setText(sb.toString());

            // The select flag drives both the button's selected look and its label, so the two
            // always agree after a rebind.
            btn.setSelected(item.isSelect());
            btn.setText(activity.getString(item.isSelect() ? R.string.delete
                    : R.string.add_collection_game));

            // throttleFirst drops further taps for 500 ms after the first one. The flag is flipped
            // before notifyItemChanged so the rebind shows the new label, and the listener
            // receives the item with its updated flag.
            RxView.clicks(btn).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            item.setSelect(!item.isSelect());
                            notifyItemChanged(position);
                            if (listener != null) {
                                listener.onSelect(item);
                            }
                        }
                    });

            // The thumbnail view is passed to GameDetailActivity.start together with the item.
            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            GameDetailActivity.start(activity, item, ivGameThumb);
                        }
                    });
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Splits the keyword into one-character strings, for example "ab" gives ["a", "b"]; a null or
     * empty keyword gives an empty list.
     */
    public final List<String> getKeywordChars() {
        List<String> chars = new ArrayList<>();
        if (!isEmptyText(keyword)) {
            for (int i=0; i<keyword.length(); i++) {
                chars.add(keyword.charAt(i) + "");
            }
        }
        return chars;
    }

}
