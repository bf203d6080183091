/*
 * Adapts a list of BeanXiaoHaoTrade records into rows whose layout is chosen by each item's own
 * view type: an empty placeholder, a buy row, or a bargain row. All row holders share the
 * adapter's selection state: the showCheckBox flag and the checkedStates map, keyed by adapter
 * position. Checkbox toggles, bulk select, and item additions report through OnCheckChangeListener
 * whether every row is checked. getSelectGameIds then turns the checked positions into item id
 * strings. Outside selection mode a row click opens the trade detail screen; in it, a row click
 * toggles that row's checkbox, and delete taps are forwarded with the row position.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.image.ImageLoader;
import app.util.GameInfoBinder;
import calendar.lunar.DateUtil;
import app.util2.DisplayUtil2;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanPlatform;
import com.a3733.gamebox.bean.BeanXiaoHaoTrade;
import com.a3733.gamebox.ui.xiaohao.AccountSaleDetailActivity;
import com.a3733.gamebox.widget.RadiusTextView;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MyStarsRoleAdapter extends HMBaseAdapter<BeanXiaoHaoTrade> {
    /**
     * Matched against BeanXiaoHaoTrade.getViewType() in onCreate; any value other than 0 or 1
     * falls through to the bargain layout.
     */
    public static final int TYPE_EMPTY = 0;
    public static final int TYPE_BUY = 1;
    public static final int TYPE_BARGIN = 2;

    /**
     * Selection-mode flag, read by the holders both at bind time and when a row is clicked.
     */
    public boolean showCheckBox;
    /**
     * Maps a position to whether it is checked; a position with no entry reads as false.
     */
    public SparseBooleanArray checkedStates = new SparseBooleanArray();
    /**
     * Reused buffer: getSelectGameIds clears and refills it, so each call returns this same list
     * object.
     */
    public List<String> selectedGameIds = new ArrayList<>();
    public OnCheckChangeListener checkChangeListener;
    public OnDeleteClickListener deleteClickListener;

    public MyStarsRoleAdapter(Activity activity) {
        super(activity);
        // With the footer enabled, isCheckedAll and setCheckAll subtract one from getItemCount so
        // the footer row is never treated as selectable.
        footerEnabled = true;
    }

    @Override
    public int getItemViewType(int position, BeanXiaoHaoTrade item) {
        // The layout comes from the data, not from the position, so one list can mix empty, buy
        // and bargain rows.
        return item.getViewType();
    }

    /**
     * Appends the square style parameter only to a non-empty URL from the matching host that does
     * not already carry the processing parameter, so a URL passed through twice gets the suffix
     * once.
     */
    public final String appendImageStyle(String url) {
        if (!TextUtils.isEmpty(url) && url.contains("3733.com") && !url.contains("?x-oss-process=")) {
            return url + "?x-oss-process=style/square_middle";
        }
        return url;
    }

    @Override
    public void addItems(List<BeanXiaoHaoTrade> datas, boolean isClear) {
        // A clearing reload drops the checks because the same positions will now hold new items;
        // an append keeps the existing checks.
        if (isClear) {
            checkedStates.clear();
        }
        super.addItems(datas, isClear);
        // Newly added rows have no entry and read as unchecked, so the listener is told the new
        // all-checked result, usually false.
        if (checkChangeListener != null) {
            checkChangeListener.onCheckChanged(isCheckedAll());
        }
    }

    public List<String> getSelectGameIds(){
        // Walks only the stored entries, not every row, and keeps those whose value is true.
        int size = checkedStates.size();
        selectedGameIds.clear();
        for (int i = 0; i < size; i++) {
            boolean checked = checkedStates.valueAt(i);
            if (checked) {
                int position = checkedStates.keyAt(i);
                // Checked states are keyed by adapter position, so an entry can point past the
                // current list; such entries are skipped instead of indexing out of range.
                if (position < getItems().size()) {
                    selectedGameIds.add(getItem(position).getId() + "");
                }
            }
        }
        return selectedGameIds;
    }

    public boolean isCheckedAll() {
        // Every row up to count must have a true entry; with three rows and states {0:true,
        // 1:true}, row 2 reads false and the result is false. If count is zero the loop does not
        // run and true is returned.
        int count = footerEnabled ? getItemCount() - 1 : getItemCount();
        for (int i = 0; i < count; i++) {
            if (!checkedStates.get(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_EMPTY:
                return new EmptyViewHolder(inflateView(parent, R.layout.layout_empty));
            case TYPE_BUY:
                return new BuyViewHolder(inflateView(parent, R.layout.item_xiaohao_buy_new));
            default:
                return new BarginViewHolder(inflateView(parent, R.layout.item_xiaohao_bargin));
        }
    }

    /**
     * 全选或全不选
     */
    public void setCheckAll(boolean isCheckAll) {
        // Writes an explicit entry for every non-footer position and then rebinds all rows so the
        // boxes redraw. The check listener is not called from here.
        int count = footerEnabled ? getItemCount() - 1 : getItemCount();
        for (int i = 0; i < count; i++) {
            checkedStates.put(i, isCheckAll);
        }
        notifyDataSetChanged();
    }

    public void setOnCheckChangeListener(OnCheckChangeListener checkChangeListener) {
        this.checkChangeListener = checkChangeListener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;

        // Leaving selection mode drops all checks, so re-entering it starts with nothing selected.
        if (!showCheckBox) {
            checkedStates.clear();
        }

        notifyDataSetChanged();
    }

    @Override
    public void addItem(BeanXiaoHaoTrade data) {
        // Same reasoning as in addItems: an added row starts unchecked.
        super.addItem(data);
        if (checkChangeListener != null) {
            checkChangeListener.onCheckChanged(isCheckedAll());
        }
    }

    /**
     * Receives the isCheckedAll() result after each change that can alter it.
     */
    public interface OnCheckChangeListener {
        void onCheckChanged(boolean isCheckedAll);
    }

    public interface OnDeleteClickListener {
        /**
         * position is the value stored in the delete view's tag at its latest bind.
         */
        void onDeleteClick(View view, int position);
    }

    /**
     * Bargain row: transaction time, a price with a smaller currency sign, a status image and the
     * platform badges.
     */
    public class BarginViewHolder extends HMBaseViewHolder {

        @BindView(R.id.cbCheck)
        CheckBox cbCheck;
        @BindView(R.id.ivImgPic)
        ImageView ivImgPic;
        @BindView(R.id.tvGameName)
        TextView tvGameName;
        @BindView(R.id.tvSubTitle)
        TextView tvSubTitle;
        @BindView(R.id.tvGameServer)
        TextView tvGameServer;
        @BindView(R.id.platformContainer)
        LinearLayout platformContainer;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvPutOnDays)
        TextView tvPutOnDays;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.ivRoleStatus)
        ImageView ivRoleStatus; // 账号状态如已售等

        public BarginViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(final int position) {
            // The item may be null; the checkbox, row click and delete wiring below still run in
            // that case.
            final BeanXiaoHaoTrade item = getItem(position);
            if (showCheckBox) {
                cbCheck.setVisibility(View.VISIBLE);
                // The box is restored from the map on every bind, so a recycled view shows the
                // state of its current position, not the one it held before.
                cbCheck.setChecked(checkedStates.get(position));
                // A new click subscription is made on every bind and none is disposed here.
                // Every click is handled, so the stored state follows each toggle of the box.
                RxView.clicks(cbCheck)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                boolean isChecked = cbCheck.isChecked();
                                // position is captured when the row is bound, so the toggle is
                                // stored under that adapter position.
                                checkedStates.put(position, isChecked);
                                if (checkChangeListener != null) {
                                    checkChangeListener.onCheckChanged(isCheckedAll());
                                }
                            }
                        });
            } else {
                cbCheck.setVisibility(View.GONE);
            }

            if (item != null) {
                long uptime = item.getPayTime();
                float price = item.getPrice();
                String gameArea = item.getGameArea();
                BeanGame game = item.getGame();
                if (game != null) {
                    String titlepic = game.getTitlepic();
                    GameInfoBinder.bindGameTitle(tvGameName, tvSubTitle, game);
                    if (!isEmptyText(titlepic)) {
                        titlepic = appendImageStyle(titlepic);
                        ImageLoader.loadRounded(activity, titlepic, ivImgPic, 6.0f, R.drawable.shape_place_holder);
                    }
                }
                // The area string is formatted into the template as it is, even when it is null.
                tvGameServer.setText(String.format(activity.getString(R.string.regional_service), gameArea));
                // The pay time is what is shown as the transaction time.
                String dateStr = DateUtil.formatTime(uptime, DateUtil.TRANSACTION_TIME_FORMAT);
                tvPutOnDays.setText(String.format(activity.getString(R.string.transaction_time_placeholder), dateStr));
                SpannableString spannableString = new SpannableString("￥" + price);
                // The span covers index 0 to 1, only the currency sign, drawn at 12sp while the
                // digits keep the view's size; a price of 12.5 becomes "￥12.5".
                spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil2.spToPx(12.0f)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvPrice.setText(spannableString);

                ivRoleStatus.setVisibility(View.VISIBLE);

                List<BeanPlatform> platforms = item.getPlatforms();
                GameInfoBinder.showPlatforms(activity, platformContainer, platforms);
            }

            // throttleFirst keeps the first click and drops others for 500 ms, so a double tap
            // opens the detail screen once. In selection mode the click is forwarded to the
            // checkbox, whose own click subscription records the toggle.
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            if (showCheckBox) {
                                cbCheck.performClick();
                                return;
                            }
                            AccountSaleDetailActivity.startByTrade(activity, item);
                            // When the host is already a detail screen it finishes after starting
                            // the new one, so detail screens do not pile up.
                            if (activity instanceof AccountSaleDetailActivity) {
                                activity.finish();
                            }
                        }
                    });

            // The tag is refreshed on every bind, while the listener is attached only once per
            // view and reads the tag at click time, so it reports the current position.
            tvDelete.setTag(position);
            if (!tvDelete.hasOnClickListeners()) {
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (deleteClickListener != null) {
                            deleteClickListener.onDeleteClick(v, (Integer) v.getTag());
                        }
                    }
                });
            }
        }
    }

    /**
     * Buy row: listing title, game name, first listing image, shelf date, plain price, platform
     * badges and a designated-user marker.
     */
    public class BuyViewHolder extends HMBaseViewHolder {
        @BindView(R.id.cbCheck)
        CheckBox cbCheck;
        @BindView(R.id.ivImgPic)
        ImageView ivImgPic;
        @BindView(R.id.tvGameName)
        TextView tvGameName;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvShelfDate)
        TextView tvShelfDate;
        @BindView(R.id.platformContainer)
        LinearLayout platformContainer;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvGoldNum)
        RadiusTextView tvGoldNum;
        @BindView(R.id.tvVipGoldNum)
        TextView tvVipGoldNum;
        @BindView(R.id.rlVipGoldNum)
        RelativeLayout rlVipGoldNum;
        @BindView(R.id.tvDesignatedUser)
        TextView tvDesignatedUser;
        @BindView(R.id.tv_delete)
        TextView tvDelete;

        public BuyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(final int position) {
            // Selection wiring matches BarginViewHolder: the state is restored from the map and
            // stored under the bound position on each click.
            final BeanXiaoHaoTrade item = getItem(position);
            if (showCheckBox) {
                cbCheck.setVisibility(View.VISIBLE);
                cbCheck.setChecked(checkedStates.get(position));
                RxView.clicks(cbCheck)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                boolean isChecked = cbCheck.isChecked();
                                checkedStates.put(position, isChecked);
                                if (checkChangeListener != null) {
                                    checkChangeListener.onCheckChanged(isCheckedAll());
                                }
                            }
                        });
            } else {
                cbCheck.setVisibility(View.GONE);
            }

            if (item != null) {
                String title = item.getTitle();
                long modifyTime = item.getShowTime();
                item.getShowDays();
                float price = item.getPrice();
                item.getGameArea();
                item.getPaySum();
                BeanGame game = item.getGame();
                String gameTitlePic = null;// 游戏标题图片
                tvTitle.setText(title);
                if (game != null) {
                    String gameTitle = game.getTitle();
                    gameTitlePic = game.getTitlepic();
                    // The main title is preferred, and the full game title is used only when the
                    // main title is empty.
                    if (TextUtils.isEmpty(game.getMainTitle())) {
                        tvGameName.setText(gameTitle);
                    } else {
                        tvGameName.setText(game.getMainTitle());
                    }
                }
                List<String> images = item.getImages();
                // The game title picture is a fallback when there is no first image URL; with
                // neither, the placeholder is shown so a recycled image does not remain.
                String imageUrl = (images != null && !images.isEmpty()) ? images.get(0) : null;
                if (!isEmptyText(imageUrl)) {
                    imageUrl = appendImageStyle(imageUrl);
                    ImageLoader.loadRounded(activity, imageUrl, ivImgPic, 3.0f, R.drawable.shape_place_holder);
                } else if (!isEmptyText(gameTitlePic)) {
                    gameTitlePic = appendImageStyle(gameTitlePic);
                    ImageLoader.loadPlain(activity, gameTitlePic, ivImgPic);
                } else {
                    ivImgPic.setImageResource(R.drawable.shape_place_holder);
                }

                // The show time is formatted with the shelf-time pattern.
                String dateStr = String.format(activity.getString(R.string.shelf_time_placeholder), DateUtil.formatTime(modifyTime, DateUtil.SHELF_TIME_FORMAT));
                tvShelfDate.setText(dateStr);
                // The price is shown as plain float text, with no currency span as in the bargain
                // row.
                tvPrice.setText(price + "");

                List<BeanPlatform> platforms = item.getPlatforms();
                GameInfoBinder.showPlatforms(activity, platformContainer, platforms);

                int goldNumNormal = item.getGoldNumNormal();
                int goldNumVip = item.getGoldNumVip();
                tvGoldNum.setText(String.format(activity.getString(R.string.return_gold_coins), goldNumNormal));
                tvGoldNum.setVisibility(View.GONE);

                tvVipGoldNum.setText(String.format(activity.getString(R.string.return_gold_coins), goldNumVip));
                if (goldNumVip != 0) {
                    item.getSpecifyMemId();
                }
                rlVipGoldNum.setVisibility(View.GONE);

                // The designated-user marker shows only when the item names a specific member id,
                // that is, a non-zero id.
                tvDesignatedUser.setVisibility(item.getSpecifyMemId() != 0 ? View.VISIBLE : View.GONE);
            }

            // Same throttled click as the bargain row, but the host activity is never finished
            // here.
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            if (showCheckBox) {
                                cbCheck.performClick();
                                return;
                            }
                            AccountSaleDetailActivity.startByTrade(activity, item);
                        }
                    });

            tvDelete.setTag(position);
            // Same tag-then-single-listener pattern as the bargain row, so the reported position
            // follows rebinding.
            if (!tvDelete.hasOnClickListeners()) {
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (deleteClickListener != null) {
                            deleteClickListener.onDeleteClick(v, (Integer) v.getTag());
                        }
                    }
                });
            }
        }
    }

    /**
     * The placeholder's text is set once, in the constructor, since the row shows no item data and
     * onBind has nothing to update.
     */
    public class EmptyViewHolder extends HMBaseViewHolder{

        public EmptyViewHolder(View itemView) {
            super(itemView);
            TextView tvEmpty = itemView.findViewById(R.id.tvEmpty);
            tvEmpty.setText(R.string.no_collection);
        }

        @Override
        public void onBind(int position) {
        }
    }
}
