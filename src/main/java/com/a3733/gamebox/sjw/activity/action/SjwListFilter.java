/*
 * Wires a label and a GameSizeFilterLayout into a drop-down filter for one game list. setUp fills
 * the layout with the server's items and shows the first item's title on the label. It also
 * installs a listener that swaps the label text while the drop-down is open and, on a new pick,
 * calls the caller's OnPicked before posting "game_list" on RxBus. Taps on the label toggle the
 * drop-down. The class keeps no state of its own: each setUp call holds its current pick inside
 * its own listener.
 */
package com.a3733.gamebox.sjw.activity.action;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanIdTitle;
import com.a3733.gamebox.widget.GameSizeFilterLayout;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.RxBus;

/**
 * A filter of the sjw game lists (type or size), as BtnSpeedupGameListActivity's size filter: its
 * label shows the item picked ("关闭" while the drop-down is open) and opens or closes the
 * drop-down; picking another item posts "game_list", on which the shown list reloads (the other
 * page reloads when it is shown, its filters having changed).
 */
public final class SjwListFilter {

    /**
     * Callback through which the caller records the newly picked item before the reload is
     * requested.
     */
    public interface OnPicked {
        void onPicked(BeanIdTitle item);
    }

    /**
     * No instances are made; only the static setUp is used.
     */
    private SjwListFilter() {
    }

    /**
     * Shows the filter when the server offers items to pick from; answers the first, which is picked
     * until another is (null when there is none).
     */
    @SuppressLint("CheckResult")
    public static BeanIdTitle setUp(final TextView label, final GameSizeFilterLayout filter, List<BeanIdTitle> items,
                                    final OnPicked onPicked) {
        // With no items, no listener or click handler is installed and the label's visibility is
        // left as it was, so the caller gets null and must treat the filter as absent.
        if (items == null || items.isEmpty()) {
            return null;
        }
        label.setVisibility(View.VISIBLE);
        label.setText(items.get(0).getTitle());
        filter.setSizeList(items);
        filter.setOnSizeSelectedListener(new GameSizeFilterLayout.OnSizeSelectedListener() {
            // Starts as the same object that setUp returns, so choosing the first item again
            // before any other pick is ignored.
            public BeanIdTitle picked = items.get(0);

            @Override
            public void onShow() {
                label.setText(R.string.close);
            }

            @Override
            public void onHide() {
                // The label is restored from the layout's own selection, not from picked.
                label.setText(filter.selected.getTitle());
            }

            @Override
            public void onSelected(BeanIdTitle item) {
                // The comparison is by reference, so an equal item held in a different object
                // counts as a new pick.
                if (picked == item) {
                    return;
                }
                picked = item;
                // onPicked runs before the post so that whatever reloads on "game_list" already
                // sees the new filter value.
                onPicked.onPicked(item);
                RxBus.getDefault().post("game_list");
            }
        });
        // throttleFirst keeps the first tap and drops any taps within the next 500 ms, so a double
        // tap does not open and at once close the drop-down.
        RxView.clicks(label).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            if (filter.isShown()) {
                filter.hide();
            } else {
                filter.show();
            }
        });
        return items.get(0);
    }
}
