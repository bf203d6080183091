/*
 * Binds one list item with an optional header and a strip of games drawn by GameSubscribeLayout.
 * onBind takes the BeanCommon at the position from the shared adapter. With no games, it collapses
 * the whole item to zero height. Otherwise it restores wrap-content height, styles the header and
 * passes the games with visibleItemNum to the layout. setVisibleItemNum, setTitle and setShowDate
 * let the owner tune the holder.
 */
package com.a3733.gamebox.adapter.viewholder;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.CommonAdapter;
import com.a3733.gamebox.bean.BeanCommon;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.widget.GameSubscribeLayout;
import com.a3733.gamebox.widget.IndexTagView;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class HorizontalGridHolder extends HMBaseViewHolder implements CommonAdapter.BtnMoreCallback{

    @BindView(R.id.tvHeaderTag)
    IndexTagView tvHeaderTag;
    @BindView(R.id.layoutHeader)
    View layoutHeader;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.subscribeLayout)
    GameSubscribeLayout subscribeLayout;
    @BindView(R.id.btnMore)
    TextView btnMore;

    /**
     * Read on every bind, so a value set through setVisibleItemNum applies from the next onBind
     * on.
     */
    public float visibleItemNum = 4;
    public HMBaseAdapter<BeanCommon> adapter;

    public HorizontalGridHolder(Activity activity, HMBaseAdapter<BeanCommon> adapter, ViewGroup parent) {
        super(LayoutInflater.from(activity).inflate(R.layout.item_grid_game_layout,
                parent, false));

        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBind(int position) {
        final BeanCommon common = adapter.getItem(position);

        List<BeanGame> games = common.getGameList();
        // Hiding alone would still leave the item's layout space in the list, so the height is
        // also set to 0. The non-empty path below restores it.
        if (games == null || games.isEmpty()) {
            itemView.setVisibility(View.GONE);
            itemView.getLayoutParams().height = 0;
            return;
        }

        // A recycled holder may have been hidden by an earlier empty item
        itemView.setVisibility(View.VISIBLE);
        // A blank title hides the whole header row. The divider line shows only when a header
        // color is given.
        if (TextUtils.isEmpty(common.getHeaderTitle())) {
            layoutHeader.setVisibility(View.GONE);
        } else {
            layoutHeader.setVisibility(View.VISIBLE);
            tvHeaderTag.setText(common.getHeaderTitle());
            if (TextUtils.isEmpty(common.getHeaderColor())) {
                tvHeaderTag.setTextColor(Color.BLACK);
                tvHeaderTag.setNormalStyle();
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
                // The header color must be a format Color.parseColor accepts, such as #RRGGBB, or
                // it throws IllegalArgumentException.
                tvHeaderTag.setColor(Color.parseColor(common.getHeaderColor()));
            }
        }
        tvHeaderTag.setTextColor(Color.BLACK);
        tvHeaderTag.setNormalStyle();
        // The cast requires the holder to sit in a RecyclerView. WRAP_CONTENT undoes the zero
        // height an empty item may have left on this recycled holder, and topMargin is forced to
        // 0.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        lp.height = RecyclerView.LayoutParams.WRAP_CONTENT;
        lp.topMargin = 0;
        itemView.setLayoutParams(lp);
        subscribeLayout.init(games, visibleItemNum);
        onInitBtnMore(common, btnMore);
        RxView.clicks(btnMore)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onBtnMoreClicked(common, btnMore);
                    }
                });
    }

    public void setVisibleItemNum(float visibleItemNum) {
        this.visibleItemNum = visibleItemNum;
    }

    /**
     * Shows the given text in black normal style with no divider. A later onBind replaces the text
     * with the item's header title.
     */
    public void setTitle(String title) {
        tvHeaderTag.setText(title);
        tvHeaderTag.setTextColor(Color.BLACK);
        tvHeaderTag.setNormalStyle();
        line.setVisibility(View.GONE);
    }

    public void setShowDate(boolean isShow) {
        subscribeLayout.setShowTime(isShow);
    }

    @Override
    public void onInitBtnMore(BeanCommon common, TextView btnMore) {

    }

    @Override
    public void onBtnMoreClicked(BeanCommon common, View view) {

    }
}
