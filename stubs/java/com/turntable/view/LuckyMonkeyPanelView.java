// Stand-in for the lucky-wheel panel (com.turntable.view, an unknown library, not served): a 3x3
// panel whose 8 outer cells show the prizes; a highlight runs round them and stops on a given cell.
package com.turntable.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import util.pair.StringPair;

public class LuckyMonkeyPanelView extends FrameLayout {
    public interface OnGameListener {
        void onAnimationEnd();
    }

    public interface OnSelectListener {
        void onSelect(int index);
    }

    /** Grid cells (row, column) of the ring, clockwise from the top-left. */
    private static final int[][] RING = {{0, 0}, {0, 1}, {0, 2}, {1, 2}, {2, 2}, {2, 1}, {2, 0}, {1, 0}};
    private static final long FAST_STEP = 80;
    private static final long SLOW_STEP_INCREASE = 40;
    /** Full rounds still run after tryToStop before the highlight slows onto the target. */
    private static final int STOP_ROUNDS = 1;

    private final GridLayout grid;
    private final List<LinearLayout> cells = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGameListener gameListener;
    private OnSelectListener selectListener;
    private boolean running;
    private int current = -1;
    private int stopIndex = -1;
    private int stepsLeft;
    private long stepDelay = FAST_STEP;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            highlight((current + 1) % RING.length);
            if (selectListener != null) {
                selectListener.onSelect(current);
            }
            if (stopIndex >= 0) {
                stepsLeft--;
                stepDelay += SLOW_STEP_INCREASE;
                if (stepsLeft <= 0) {
                    running = false;
                    if (gameListener != null) {
                        gameListener.onAnimationEnd();
                    }
                    return;
                }
            }
            handler.postDelayed(this, stepDelay);
        }
    };

    public LuckyMonkeyPanelView(Context context) {
        this(context, null);
    }

    public LuckyMonkeyPanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyMonkeyPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        grid = new GridLayout(context);
        grid.setRowCount(3);
        grid.setColumnCount(3);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        for (int[] rc : RING) {
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(
                    GridLayout.spec(rc[0], 1f), GridLayout.spec(rc[1], 1f));
            lp.width = 0;
            lp.height = 0;
            grid.addView(cell, lp);
            cells.add(cell);
        }
    }

    /** Shows the prizes (name, icon url) in the ring cells, in order; at most 8. */
    public void init(List<StringPair> items) {
        for (int i = 0; i < cells.size(); i++) {
            LinearLayout cell = cells.get(i);
            cell.removeAllViews();
            if (items == null || i >= items.size() || items.get(i) == null) {
                continue;
            }
            StringPair item = items.get(i);
            ImageView icon = new ImageView(getContext());
            cell.addView(icon, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
            // a plain tile stands where the icon goes until it loads (or if it can't be fetched)
            int pad = (int) (16 * getResources().getDisplayMetrics().density);
            icon.setPadding(pad, pad / 2, pad, 0);
            Glide.with(getContext()).load(item.getSecond()).placeholder(new ColorDrawable(0xFFB8C8DC)).into(icon);
            TextView name = new TextView(getContext());
            name.setGravity(Gravity.CENTER);
            name.setText(item.getFirst());
            cell.addView(name);
        }
        reset();
    }

    public void setGameListener(OnGameListener listener) {
        gameListener = listener;
    }

    public void setSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }

    public boolean isGameRunning() {
        return running;
    }

    /** Starts the highlight running round the ring until tryToStop. */
    public void startGame() {
        if (running) {
            return;
        }
        running = true;
        stopIndex = -1;
        stepDelay = FAST_STEP;
        handler.post(step);
    }

    /** Slows the highlight down so it stops on cell index, then tells the game listener. */
    public void tryToStop(int index) {
        if (!running) {
            return;
        }
        stopIndex = Math.floorMod(index, RING.length);
        int from = current < 0 ? RING.length - 1 : current;
        stepsLeft = STOP_ROUNDS * RING.length + Math.floorMod(stopIndex - from, RING.length);
        if (stepsLeft == 0) {
            stepsLeft = RING.length;
        }
    }

    /** Stops at once and clears the highlight. */
    public void reset() {
        running = false;
        handler.removeCallbacks(step);
        stopIndex = -1;
        highlight(-1);
    }

    private void highlight(int index) {
        current = index;
        for (int i = 0; i < cells.size(); i++) {
            cells.get(i).setBackgroundColor(i == index ? Color.argb(0x66, 0xff, 0xd7, 0x00) : Color.TRANSPARENT);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(step);
    }
}
