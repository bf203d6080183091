/*
 * Builds the home page footer: one section per BeanHomeFoot, each with a title, a "more" link and
 * a grid of game tiles. initData stores the activity, clears rootLayout and adds a section from
 * createGroupView for each non-null entry. A section's "more" link switches MainActivity to that
 * class, and each tile from createGameItemView opens the game's detail page. Tiles read the
 * activity field, so they rely on initData having set it first.
 */
package com.a3733.gamebox.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.widget.TagGroup;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.homepage.BeanHomeFoot;
import com.a3733.gamebox.ui.MainActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;
import app.util2.DisplayUtil2;

public class HomePageFootLayout extends LinearLayout {
 
    /**
     * Set by initData and read by each tile's image load and click handler; null until initData
     * runs with a usable activity.
     */
    public Activity activity;
    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;

    /**
     * Computed once in initViews as (screen width - 31 dp) / 3; e.g. 1080 px with 31 dp at 93 px
     * gives 987 / 3 = 329 px per tile.
     */
    public int itemWidth;

    public HomePageFootLayout(Context context) {
        super(context);
        initViews();
    }

    public HomePageFootLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HomePageFootLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The tag label is always hidden here, so a tile shows only the rounded icon and the title.
     */
    public final View createGameItemView(BeanGame game) {
        View view = View.inflate(getContext(), R.layout.item_home_page_game_foot, null);
        view.setTag(game);
        ImageView ivGameIcon = view.findViewById(R.id.ivGameIcon);
        TextView ivIconText = view.findViewById(R.id.tvGameTag);
        TextView tvTitle = view.findViewById(R.id.tvGameTitle);

        tvTitle.setText(game.getTitle());

        game.getTagName();
        ivIconText.setVisibility(GONE);

        ImageLoader.loadRounded(activity, game.getTitlepic(), ivGameIcon, 10.0f, R.drawable.shape_place_holder);

        view.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Taps on the whole tile are throttled to the first one in each 500 ms window.
        RxView.clicks(view)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Opens the detail page for this game, passing the icon view along with
                        // it.
                        GameDetailActivity.start(activity, game, ivGameIcon,null,null,null);

                    }
                });
        return view;
    }

    /**
     * The "more" link is always shown; the game list is read by the adapter later, so it must not
     * be null.
     */
    public final View createGroupView(Activity activity, String classId, String title, List<BeanGame> list) {
        View view = View.inflate(getContext(), R.layout.item_home_page_foot_data, null);
        LinearLayout llMore = view.findViewById(R.id.llMore);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TagGroup tagGroup = view.findViewById(R.id.tagGroup);

        llMore.setVisibility(VISIBLE);
        RxView.clicks(llMore)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Only a MainActivity host reacts to "more"; in any other activity the tap
                        // does nothing.
                        if (activity instanceof MainActivity) {
                            ((MainActivity) activity).setGameHallFragmentClassIndex(classId);
                        }
                    }
                });

        tvTitle.setText(title);

        tagGroup.setTagAdapter(new TagGroup.TagAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public View getView(String group, int position) {
                return createGameItemView(list.get(position));
            }
        });

        return view;
    }

    public final void initViews() {
        View rootView = View.inflate(getContext(), R.layout.item_home_page_foot, this);
        ButterKnife.bind(this, rootView);
        // Uses the screen width at construction time; the value is not recomputed later.
        itemWidth = (getResources().getDisplayMetrics().widthPixels - DisplayUtil2.dpToPx(31.0f)) / 3;
    }


    /**
     * Hides the footer and leaves existing sections untouched when the activity is unusable or
     * there are no entries.
     */
    public void initData(Activity activity, List<BeanHomeFoot> acts) {
        if (activity == null || activity.isFinishing() || acts == null || acts.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        this.activity = activity;
        setVisibility(VISIBLE);
        // Clearing first keeps repeated initData calls from stacking duplicate sections.
        rootLayout.removeAllViews();

         
        for (BeanHomeFoot act : acts) {
            if (act == null) continue;   // 容错处理：如果 act 为空，直接跳过
            View v = createGroupView(activity, act.getClassId(), act.getTitle(), act.getGames());
            rootLayout.addView(v);
        }
    }

}
