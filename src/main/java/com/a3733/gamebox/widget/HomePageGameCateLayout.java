/*
 * Builds a vertical block with a bold title and a TagGroup, created once in the constructor.
 * initData then fills the group through an adapter that makes one rounded chip per category. It
 * hides the block when there is nothing to show. Each chip keeps its own category, and a tap
 * passes that category's id to the main screen. The tap does nothing when the hosting activity is
 * another screen.
 */
package com.a3733.gamebox.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGameCate;
import com.a3733.gamebox.bean.homepage.BeanHomeGameCate;
import com.a3733.gamebox.ui.MainActivity;

import java.util.List;

import app.util2.DisplayUtil2;
import cn.melsavio.libraries.widget.TagGroup;

/**
 * The game categories row of the home page (游戏分类): the section title and one chip per category.
 * A tap on a chip switches the main screen to the game hall on that category.
 */
public class HomePageGameCateLayout extends LinearLayout {

    /**
     * Public so a host can restyle the title; initData overwrites its text and visibility on every
     * call.
     */
    public final TextView tvTitle;
    public final TagGroup tagGroup;

    public HomePageGameCateLayout(Context context) {
        this(context, null);
    }

    public HomePageGameCateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = DisplayUtil2.dpToPx(15);
        setPadding(padding, DisplayUtil2.dpToPx(10), padding, DisplayUtil2.dpToPx(10));
        tvTitle = new TextView(context);
        tvTitle.setTextSize(16);
        tvTitle.setTextColor(getResources().getColor(R.color.black));
        tvTitle.getPaint().setFakeBoldText(true);
        addView(tvTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The chips are produced by the adapter set in initData, so the group stays empty until
        // then.
        tagGroup = new TagGroup(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = DisplayUtil2.dpToPx(10);
        addView(tagGroup, params);
    }

    /**
     * Must be called with the hosting activity. It is used to create the chips and is the only
     * thing a tap can act on.
     */
    public void initData(final Activity activity, BeanHomeGameCate gameCate) {
        final List<BeanGameCate> cates = gameCate == null ? null : gameCate.getList();
        // A null activity hides the block just as missing data does, so no chip is ever built
        // without an activity.
        if (activity == null || cates == null || cates.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        tvTitle.setText(gameCate.getTitle());
        // An empty title is hidden rather than left as a blank line above the chips.
        tvTitle.setVisibility(TextUtils.isEmpty(gameCate.getTitle()) ? GONE : VISIBLE);
        // Each chip gets this margin on all four sides, so two neighbouring chips sit 8 dp apart.
        final int margin = DisplayUtil2.dpToPx(4);
        // The adapter holds the list returned by getList, and count and position both read it at
        // the moment TagGroup asks. A new initData call installs a fresh adapter.
        tagGroup.setTagAdapter(new TagGroup.TagAdapter() {
            @Override
            public int getCount() {
                return cates.size();
            }

            @Override
            public View getView(String group, int position) {
                // Position is trusted to be below getCount, which returns the size of this same
                // list.
                final BeanGameCate cate = cates.get(position);
                TextView tvCate = new TextView(activity);
                tvCate.setTextSize(13);
                tvCate.setGravity(Gravity.CENTER);
                tvCate.setTextColor(getResources().getColor(R.color.color_797979));
                tvCate.setBackgroundResource(R.drawable.shape_grayf5_radius5);
                tvCate.setPadding(DisplayUtil2.dpToPx(12), DisplayUtil2.dpToPx(5), DisplayUtil2.dpToPx(12), DisplayUtil2.dpToPx(5));
                tvCate.setText(cate.getTitle());
                MarginLayoutParams params = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.setMargins(margin, margin, margin, margin);
                tvCate.setLayoutParams(params);
                // The category is captured per chip, so each chip reports its own id no matter
                // which chip was built last.
                tvCate.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the main screen has the game hall to switch to.
                        if (activity instanceof MainActivity) {
                            ((MainActivity) activity).setGameHallFragmentClassIndex(cate.getId());
                        }
                    }
                });
                return tvCate;
            }
        });
    }
}
