/*
 * Lists saved news articles, with gray separator rows between them, and an edit mode that gives
 * each article row a checkbox. Check state lives in checkedItems, keyed by adapter position. Row
 * clicks, checkbox clicks and setCheckAll write it, and isCheckedAll reads it, skipping separator
 * rows and, when enabled, the footer. After items are added or a checkbox changes, the select-all
 * result goes to the check listener. getSelectGameIds turns the checked positions into article
 * ids.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanNews;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;
import calendar.lunar.DateUtil;
import app.util2.DisplayUtil2;

public class MyStarsStrategyAdapter extends HMBaseAdapter<BeanNews> {

    public int type;

    /**
     * View type reported by items that act as separators; such rows are never checkable and are
     * skipped by the select-all logic.
     */
    public static final int VIEW_TYPE_LINE = 1111;
    public boolean showCheckBox; // 是否显示编辑
    /**
     * Maps adapter position to checked state; a missing key reads as false.
     */
    public SparseBooleanArray checkedItems = new SparseBooleanArray();
    public OnDeleteClickListener deleteListener;
    public OnCheckChangeListener checkChangeListener;

    public MyStarsStrategyAdapter(Activity activity) {
        super(activity);
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The view type comes from each item, which is how separator rows get their own layout in
     * onCreate.
     */
    @Override
    public int getItemViewType(int position, BeanNews item) {
        return item.getViewType();
    }

    @Override
    public void addItem(BeanNews item) {
        // The new row normally starts unchecked, so select-all is recomputed and reported after
        // the add.
        super.addItem(item);
        if (checkChangeListener != null)
            checkChangeListener.onCheckChanged(isCheckedAll());
    }


    /**
     * Reused list that getSelectGameIds clears and refills, so each call overwrites the list an
     * earlier call returned.
     */
    public List<String> selectGameIds = new ArrayList<>();

    public List<String> getSelectGameIds() {
        // Walks only the stored keys and skips positions at or past the current item count; e.g.
        // checks {0: true, 2: false, 7: true} over five items give just the id of item 0.
        int size = checkedItems.size();
        selectGameIds.clear();
        for (int i = 0; i < size; i++) {
            if (checkedItems.valueAt(i)) {
                int position = checkedItems.keyAt(i);
                if (position < getItems().size())
                    selectGameIds.add(getItem(position).getId());
            }
        }
        return selectGameIds;
    }

    public void setCheckAll(boolean isCheckedAll) {
        // The footer counts in getItemCount but has no bean, so it is left out; e.g. a count of 6
        // with a footer gives positions 0 to 4.
        int count = footerEnabled ? getItemCount() - 1 : getItemCount();
        for (int i = 0; i < count; i++) {
            if (getItem(i).getViewType() == VIEW_TYPE_LINE)
                continue;
            checkedItems.put(i, isCheckedAll);
        }
        notifyDataSetChanged();
    }

    @Override
    public void addItems(List<BeanNews> items, boolean isClear) {
        // Old checks are dropped before a clearing reload, so they cannot mark new items that land
        // on the same positions.
        if (isClear)
            checkedItems.clear();
        super.addItems(items, isClear);
        if (checkChangeListener != null)
            checkChangeListener.onCheckChanged(isCheckedAll());
    }

    public boolean isCheckedAll() {
        // Returns true when there is no checkable row, e.g. an empty list or one holding only
        // separators, because the loop never finds an unchecked one.
        int count = footerEnabled ? getItemCount() - 1 : getItemCount();
        for (int i = 0; i < count; i++) {
            if (getItem(i).getViewType() == VIEW_TYPE_LINE)
                continue;
            if (!checkedItems.get(i))
                return false;
        }
        return true;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        if (viewType != VIEW_TYPE_LINE) {
            View view = inflateView(parent, R.layout.item_user_stars_strategy);
            return new ViewHolder(view);
        } else {
            View view = inflateView(parent, R.layout.item_line_gray_10dp);
            return new LineViewHolder(view);
        }
    }

    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.cbCheck)
        CheckBox cbCheck;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.tvTitle)
        TextView title;
        @BindView(R.id.tvLook)
        TextView tvLook;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.tv_delete)
        TextView tvDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(final int position) {
            final BeanNews item = getItem(position);
            if (showCheckBox) {
                cbCheck.setVisibility(View.VISIBLE);
                // Restores this position's check, so a recycled holder does not show the previous
                // row's state.
                cbCheck.setChecked(checkedItems.get(position));

                // A new click subscription is made on every bind, and it captures this bind's
                // position.
                RxView.clicks(cbCheck)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object object) throws Exception {
                                // The checkbox has already toggled itself when the click arrives,
                                // so isChecked is the new state.
                                boolean checked = cbCheck.isChecked();
                                checkedItems.put(position, checked);
                                if (checkChangeListener != null)
                                    checkChangeListener.onCheckChanged(isCheckedAll());
                            }
                        });
            } else {
                cbCheck.setVisibility(View.GONE);
            }
            title.setText(item.getTitle());
            tvLook.setText(item.getOnclick());
            String time = DateUtil.format(item.getNewstime(), DateUtil.NEWS_TIME_FORMAT);
            tvTime.setText(time);
            if (!TextUtils.isEmpty(item.getTitlepic())) {
                image.setVisibility(View.VISIBLE);
                ImageLoader.loadRounded(activity, item.getTitlepic(), image, 3, R.drawable.shape_place_holder);
                // The time's right margin keeps it clear of the image: the image's layout width
                // plus 10 dp, or 10 dp alone with no image; e.g. a 200 px image at 3x density
                // gives 230 px.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvTime.getLayoutParams();
                params.rightMargin = image.getLayoutParams().width + DisplayUtil2.dpToPx(10);
                tvTime.setLayoutParams(params);
            } else {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvTime.getLayoutParams();
                params.rightMargin = DisplayUtil2.dpToPx(10);
                tvTime.setLayoutParams(params);
                image.setVisibility(View.GONE);
            }

            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // In edit mode a row tap toggles the checkbox through performClick,
                            // which runs the checkbox click path above; otherwise it opens the
                            // article's page with its id.
                            if (showCheckBox) {
                                cbCheck.performClick();
                            } else
                                WebViewActivity.startByGameActive(activity, item.getTitleurl(), true, item.getId());
                        }
                    });

            // The tag is refreshed on every bind while the listener is attached only once, so a
            // recycled holder reports its current position at click time.
            tvDelete.setTag(position);
            if (!tvDelete.hasOnClickListeners()) {
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (deleteListener != null) deleteListener.onDeleteClick(v, (int) v.getTag());
                    }
                });
            }
        }
    }

    public class LineViewHolder extends HMBaseViewHolder {

        public LineViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Separator rows show nothing item-specific, so there is nothing to bind.
         */
        @Override
        public void onBind(final int position) {

        }
    }

    /**
     * 编辑
     */
    public void setShowCheckBox(boolean showCheckBox) {
        // Leaving edit mode drops every check, and the rebind then shows or hides the checkboxes;
        // the check listener is not called here.
        this.showCheckBox = showCheckBox;
        if (!showCheckBox)
            checkedItems.clear();
        notifyDataSetChanged();
    }

    public interface OnDeleteClickListener {
        /**
         * Receives the delete view and the position read from its tag.
         */
        void onDeleteClick(View v, int position);

    }

    public void setOnDeleteClickListener(OnDeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface OnCheckChangeListener {
        void onCheckChanged(boolean isCheckedAll);
    }


    public void setOnCheckChangeListener(OnCheckChangeListener listener) {
        this.checkChangeListener = listener;
    }
}
