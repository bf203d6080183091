/*
 * Lists the eight rebate guide questions as rows that expand one at a time, while the static start
 * methods open the guide as a web page instead. initData builds the question and answer pairs from
 * string resources, and initView inflates one row per pair with its ViewHolder stored in the view
 * tag. Tapping a row calls setSelectedIndex, which rebinds every row so only the selected one
 * shows its answer. The starting row comes from the "index" intent extra, and -1 leaves all rows
 * collapsed.
 */
package com.a3733.gamebox.ui.fanli;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanFanliGuide;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.widget.RadiusTextView;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.api.ApiEndpoints;

import app.util2.DisplayUtil2;

public class FanliGuideActivity extends BaseActivity {
    @BindView(R.id.layoutContainer)
    LinearLayout layoutContainer;

    public List<BeanFanliGuide> guides;
    /**
     * Row whose answer is shown; -1 means none.
     */
    public int selectedIndex = -1;

    /**
     * Opens WebViewActivity on the guide URL, not this activity; index 2 sends show_num "2", and
     * -1 sends no parameter.
     */
    public static void start(Context context, int index) {
        Map<String, String> params = new HashMap<>();
        if (index != -1) {
            params.put("show_num", index + "");
        }
        WebViewActivity.start(context, ApiEndpoints.FloatPages.rebateGuideUrl(), params);
    }

    public static void start(Context context) {
        FanliGuideActivity.start(context, -1);
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.rebate_guide);
        super.setupToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fanli_guide;
    }

    @Override
    public void initData() {
        // Must run before initView, because each row's first bind reads selectedIndex.
        Intent intent = getIntent();
        if (intent != null) {
            selectedIndex = intent.getIntExtra("index", -1);
        }

        // List order sets the numbers shown on the rows, 1 to 8.
        guides = new ArrayList<>();
        guides.add(new BeanFanliGuide(getString(R.string.what_is_recharge_rebate1), getString(R.string.what_is_recharge_rebate2)));
        guides.add(new BeanFanliGuide(getString(R.string.how_do_you_know_how_many_yuan_will_be_given_by_rebate1), getString(R.string.how_do_you_know_how_many_yuan_will_be_given_by_rebate2)));
        guides.add(new BeanFanliGuide(getString(R.string.there_is_nothing_to_apply_for1), getString(R.string.there_is_nothing_to_apply_for2)));
        guides.add(new BeanFanliGuide(getString(R.string.how_long_will_the_rebate_arrive1), getString(R.string.how_long_will_the_rebate_arrive2)));
        // Some answers join several string resources into one text with no separator added.
        guides.add(new BeanFanliGuide(getString(R.string.where_will_the_rebate_be_awarded1), getString(R.string.where_will_the_rebate_be_awarded2) +
                getString(R.string.mail_collection) + getString(R.string.direct_release_to_role) + getString(R.string.give_it_to_the_backpack)
                + getString(R.string.receive_an_award) + getString(R.string.issued_in_the_form_of_activation_code)));
        guides.add(new BeanFanliGuide(getString(R.string.how_to_view_the_role_id), getString(R.string.different_game_character_id_have_different_viewing_positions)
                + getString(R.string.click_the_avatar_to_see_the_character_id) + getString(R.string.find_role_id2)));
        guides.add(new BeanFanliGuide(getString(R.string.how_to_apply_for_props_rewards), getString(R.string.how_to_apply_for_props_rewards2)));
        guides.add(new BeanFanliGuide(getString(R.string.under_what_circumstances_will_the_rebate_application_be_rejected1),
                getString(R.string.under_what_circumstances_will_the_rebate_application_be_rejected2) +
                        getString(R.string.under_what_circumstances_will_the_rebate_application_be_rejected3) +
                        getString(R.string.under_what_circumstances_will_the_rebate_application_be_rejected4)));
    }

    /**
     * Re-selecting the current row returns early, so a tapped open row stays open.
     */
    public final void setSelectedIndex(int index) {
        if (selectedIndex == index) {
            return;
        }
        selectedIndex = index;

        int size = layoutContainer.getChildCount();
        // Every child is assumed to carry a ViewHolder tag set in initView.
        for (int i = 0; i < size; i++) {
            View childView = layoutContainer.getChildAt(i);
            ViewHolder holder = (ViewHolder) childView.getTag();
            holder.bind(i);
        }
    }

    /**
     * Clears the container first so a repeat call does not duplicate rows.
     */
    public final void initView() {
        layoutContainer.removeAllViews();
        int size = guides.size();
        for (int i = 0; i < size; i++) {
            View childView = View.inflate(activity, R.layout.item_fanli_guide, null);
            ViewHolder holder = new ViewHolder(childView);
            holder.bind(i);

            childView.setTag(holder);
            layoutContainer.addView(childView);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Here the index equals selectedIndex, so this returns at once; the initial expansion
        // already came from the binds in initView.
        setSelectedIndex(selectedIndex);
    }

    public class ViewHolder {

        @BindView(R.id.tvNum)
        RadiusTextView tvNum;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.ivArrow)
        ImageView ivArrow;
        public View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
            // Rounds two corners of the number badge by 10.5 dp converted to pixels.
            tvNum.setRadius(DisplayUtil2.dpToPx(10.5f), 0, 0, DisplayUtil2.dpToPx(10.5f));
        }

        public void bind(int position) {
            BeanFanliGuide guide = guides.get(position);
            tvNum.setText(String.valueOf(position + 1));
            tvTitle.setText(guide.getTitle());
            tvContent.setText(guide.getContent());

            // The selected row shows its answer, and its arrow becomes INVISIBLE so it keeps its
            // space; other rows are the reverse.
            tvContent.setVisibility(selectedIndex == position ? View.VISIBLE : View.GONE);
            ivArrow.setVisibility(selectedIndex == position ? View.INVISIBLE : View.VISIBLE);
            // The click hookup is made on each bind, so after setSelectedIndex every row is hooked
            // up again.
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS) //防止抖动,500毫秒内重复点击，只取第一次点击事件
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            setSelectedIndex(position);
                        }
                    });
        }
    }

}
