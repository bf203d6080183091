/*
 * Shows the user's starred pick-up listings, with an optional multi-select mode and a delete
 * action on each row. Selection lives in checkedStates, keyed by adapter position, and is reset
 * whenever the list is replaced or the checkboxes are hidden. Each bind wires the checkbox, the
 * row and the delete button to this shared state. Adds and checkbox taps report isCheckedAll to
 * the check listener. Callers read the chosen ids through getSelectGameIds, which maps checked
 * positions back to items.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanPickUp;
import com.a3733.gamebox.bean.BeanPlatform;
import com.a3733.gamebox.ui.pickup.PickUpDetailActivity;
import com.a3733.gamebox.widget.GameStatusTradeView;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util.GameInfoBinder;
import app.util.GameViewBinder;

import calendar.lunar.DateUtil;
import app.util2.DisplayUtil2;

public class MyStarsPickUpAdapter extends HMBaseAdapter<BeanPickUp> {

    /**
     * Row type for the thin grey separator: onCreate returns a LineViewHolder, whose bind is
     * empty, for this value and a full item row for any other value.
     */
    public static final int VIEW_TYPE_LINE = 1111;
    /**
     * Keys are adapter positions, not item ids, so an entry follows whatever item currently sits
     * at that position; a missing key reads as false.
     */
    public SparseBooleanArray checkedStates = new SparseBooleanArray();  // 存放选中的item
    public boolean showCheckBox;    // 标识checkbox是否显示
    public MyStarsPickUpAdapter.OnCheckChangeListener checkChangeListener;
    /**
     * getSelectGameIds clears and refills this same list on each call and returns it.
     */
    public List<String> selectGameIds = new ArrayList<>();// 选中的id
    public MyStarsPickUpAdapter.OnDeleteClickListener deleteClickListener;

    public MyStarsPickUpAdapter(Activity activity) {
        super(activity);
    }

    /**
     * Replacing the list (clear true) drops old selections first, since their positions would
     * point at new items. Appended items start unchecked, so the listener is told again; e.g. with
     * all three rows checked, appending two makes isCheckedAll false.
     */
    @Override
    public void addItems(List<BeanPickUp> items, boolean clear) {
        if(clear) {
            this.checkedStates.clear();
        }
        super.addItems(items, clear);
        if(checkChangeListener != null) {
            checkChangeListener.onCheckChanged(isCheckedAll());
        }
    }

    /**
     * Walks only the stored entries, keeps those set to true, and turns each matching item's
     * numeric id into a string.
     */
    public List<String> getSelectGameIds() {
        int count = this.checkedStates.size();
        selectGameIds.clear();
        for(int i=0; i<count; i++) {
            if(checkedStates.valueAt(i)) {
                int key = checkedStates.keyAt(i);
                // Skips positions left over from rows that are no longer in the list, so getItem
                // is never asked for an index at or past the item count.
                if(key < getItems().size()) {
                    selectGameIds.add(getItem(key).getId() + "");
                }
            }
        }
        return selectGameIds;
    }

    /**
     * Every non-footer position must be checked. With no rows the loop does not run and the result
     * is true.
     */
    public boolean isCheckedAll() {
        // When the footer is on, the last adapter position is left out; e.g. a getItemCount of 5
        // with the footer on checks positions 0 to 3.
        int count = footerEnabled ? getItemCount() - 1 : getItemCount();
        for(int i=0; i<count; i++) {
            if(!checkedStates.get(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Hiding the boxes discards the selection, so it is not shown again the next time they appear.
     * The full refresh rebinds every row to show or hide its box.
     */
    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
        if(!this.showCheckBox) {
            this.checkedStates.clear();
        }
        notifyDataSetChanged();
    }

    public void setOnCheckChangeListener(MyStarsPickUpAdapter.OnCheckChangeListener listener) {
        this.checkChangeListener = listener;
    }

    public void setOnDeleteClickListener(MyStarsPickUpAdapter.OnDeleteClickListener listener) {
        this.deleteClickListener = listener;
    }

    /**
     * Same notification as addItems, since an appended row starts unchecked.
     */
    @Override
    public void addItem(BeanPickUp item) {
        super.addItem(item);
        if(checkChangeListener != null) {
            checkChangeListener.onCheckChanged(isCheckedAll());
        }
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        if(viewType == VIEW_TYPE_LINE) {
            return new MyStarsPickUpAdapter.LineViewHolder(inflateView(parent, R.layout.item_line_gray_10dp));
        }
        return new MyStarsPickUpAdapter.ViewHolder(inflateView(parent, R.layout.item_user_stars_pick_up));
    }

    /**
     * Full row showing price, server area, status line, game info and platform tags, plus the
     * selection and delete controls.
     */
    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.cbCheck)
        CheckBox cbCheck;
        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvSubTitle)
        TextView tvSubTitle;
        @BindView(R.id.tvServerArea)
        TextView tvServerArea;
        @BindView(R.id.platformContainer)
        LinearLayout platformContainer;
        @BindView(R.id.ivRoleStatus)
        ImageView ivRoleStatus;
        @BindView(R.id.tvInfo)
        TextView tvInfo;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.ivStatusTrade)
        GameStatusTradeView ivStatusTrade;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(final int position) {
            final BeanPickUp item = getItem(position);

            // 刷新选中状态
            if(showCheckBox) {
                cbCheck.setVisibility(View.VISIBLE);
                // Restores the stored state on rebind, so a recycled view does not keep the box
                // state of its previous row.
                cbCheck.setChecked(checkedStates.get(position));
                // A new click subscription is added on each bind and is never disposed, so a
                // recycled holder may run several handlers per click. Every tap is handled, so the
                // stored state follows each toggle of the box.
                RxView.clicks(cbCheck)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                boolean isCheck = cbCheck.isChecked();
                                checkedStates.put(position, isCheck);
                                if(checkChangeListener != null) {
                                    checkChangeListener.onCheckChanged(isCheckedAll());
                                }
                            }
                        });
            } else {
                cbCheck.setVisibility(View.GONE);
            }

            if (item != null) {
                String price = item.getRmb();
                // The currency sign is the first character. The span over 0 to 1 draws only that
                // sign at 12sp, so for a price of 30 the digits keep the layout's text size.
                SpannableString string = new SpannableString("￥" + price);
                string.setSpan(new AbsoluteSizeSpan(DisplayUtil2.spToPx(12.0f)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                tvPrice.setText(string);

                // The format string receives the game area as its argument.
                tvServerArea.setText(String.format(activity.getString(R.string.regional_service),item.getGameArea()));
                updateStatusInfo(item);// 更新状态信息


                BeanGame game = item.getGame();
                GameViewBinder.bindGame(activity, game, ivGameIcon, tvTitle, null, null, null, null, null, null, null);
                GameInfoBinder.bindSubTitle(tvTitle, tvSubTitle, game);

                List<BeanPlatform> platforms = item.getPlatforms();
                GameInfoBinder.bindPlatforms(activity, platformContainer, platforms);

                ivStatusTrade.setIvStatusTrade(activity, game.getDisXhTrade());

                // throttleFirst passes the first tap and ignores further taps for 500 ms, so a
                // quick double tap opens the detail screen only once.
                RxView.clicks(itemView)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                if(showCheckBox) {
                                    // In selection mode a row tap acts as a tap on the box.
                                    // performClick toggles it and fires the checkbox click
                                    // handling above, which stores the state and notifies the
                                    // listener.
                                    cbCheck.performClick();
                                } else {
                                    PickUpDetailActivity.start(activity, item);
                                }
                            }
                        });
            }
            // The position goes into the tag on every bind. The listener below is attached once
            // and reads the tag at click time, so a recycled view reports its current row.
            tvDelete.setTag(position);
            if(!tvDelete.hasOnClickListeners()) {
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(deleteClickListener != null) {
                            deleteClickListener.onDeleteClick(v, (Integer) v.getTag());
                        }
                    }
                });
            }
        }

        /**
         * Chooses the info line and the role status image from the status code. Without status
         * info it returns before touching either view.
         */
        public final void updateStatusInfo(BeanPickUp item) {
            BeanPickUp.StatusInfoJlBean statusInfoJl = item.getStatusInfoJl();
            if(statusInfoJl == null) {
                return;
            }
            int code = statusInfoJl.getCode();
            switch (code) {
                // Codes 1 and 3 show the listing's day count and total recharge. Both numbers are
                // colored orange through HTML font tags that Html.fromHtml parses.
                case 1:
                case 3:
                {
                    // 喇叭列表
                    String paySum = item.getPaySum();
                    String txt =activity.getString(R.string.the_trumpet_is_created)+"<font color=#FF9834>" + item.getXhDays() +"</font>"
                            +activity.getString(R.string.day)+"，" + String.format(activity.getString(R.string.total_recharge), "<font color=#FF9834>" + paySum + "</font>");
                    tvInfo.setText(Html.fromHtml(txt));
                    ivRoleStatus.setVisibility(View.GONE);
                    break;
                }
                // Only this case shows the role status image. It sits next to the update time,
                // which is formatted as date and time.
                case 4: // 交易成功
                {
                    String format = String.format(activity.getString(R.string.transaction_time_placeholder),
                            DateUtil.format(item.getUpdateTime(), DateUtil.PATTERN_DATE_TIME));
                    tvInfo.setText(format);
                    ivRoleStatus.setVisibility(View.VISIBLE);
                    break;
                }
                // Any other code clears the text and hides the image, so a recycled row shows
                // nothing from its previous item.
                default:
                    tvInfo.setText("");
                    ivRoleStatus.setVisibility(View.GONE);
                    break;
            }

        }

    }

    /**
     * Separator row with no data to bind.
     */
    public class LineViewHolder extends HMBaseViewHolder {

        public LineViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(int position) {}
    }

    /**
     * Sets or clears every non-footer position, using the same count as isCheckedAll, then
     * rebinds. The check listener is not called here.
     */
    public void setCheckAll(boolean checkedAll) {
        int count = footerEnabled ? getItemCount() - 1 : getItemCount();
        for(int i=0; i<count; i++) {
            this.checkedStates.put(i, checkedAll);
        }
        notifyDataSetChanged();
    }

    /**
     * Receives the result of isCheckedAll after adds and checkbox taps.
     */
    public interface OnCheckChangeListener {
        void onCheckChanged(boolean checkedAll);
    }

    /**
     * position is the adapter position read from the delete button's tag.
     */
    public interface OnDeleteClickListener {
        void onDeleteClick(View v, int position);
    }
}
