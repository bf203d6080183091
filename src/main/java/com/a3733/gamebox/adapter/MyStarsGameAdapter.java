/*
 * Lists starred games as rows with optional multi-select checkboxes, date headers and a per-row
 * action button that is either a download button or a GM-link button. Selection lives in
 * checkedStates, keyed by adapter position. addItems, setCheckAll, setShowCheckBox and row
 * checkbox clicks all change it, and most of these paths then report isCheckedAll to the
 * check-change listener. Items whose view type is TYPE_LINE become gray divider rows, and all
 * others become ViewHolder rows. ViewHolder.onBind decides header visibility, the sticky tag,
 * which action button shows, and what a row tap does.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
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
import com.a3733.gamebox.download.DownloadButton;
import com.a3733.gamebox.okserver.download.DownloadInfo;
import downloader.DownloadManager;
import com.a3733.gamebox.ui.etc.GMWebViewActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.user.UmengAnalytics;

import app.util.GameInfoBinder;
import app.util.GameViewBinder;
import app.util.PackageUtils;

public class MyStarsGameAdapter extends HMBaseAdapter<BeanGame> {
    public static final int VIEW_TYPE_RECENTLY_PLAY = 1112;

    /**
     * Only this value is tested in onCreate, where it selects the divider layout instead of the
     * game row.
     */
    public static final int TYPE_LINE = 1111;

    /**
     * Each bound row with date display on gets one of these as its itemView tag, recording whether
     * it shows a date header and whether it is the first row.
     */
    public static final int FIRST_STICKY_VIEW = 1;
    public static final int HAS_STICKY_VIEW = 2;
    public static final int NONE_STICKY_VIEW = 3;

    public boolean showCheckBox;  //是否显示CheckBox
    /**
     * Keys are row positions, not game ids, so entries only make sense for the list they were set
     * against.
     */
    public SparseBooleanArray checkedStates = new SparseBooleanArray();  //CheckBox的状态
    /**
     * Reused buffer that getSelectGameIds refills each call, so callers get the same list instance
     * every time.
     */
    public List<String> selectedGameIds = new ArrayList<>();  //选中的Id集合
    public boolean showAddDate;  // 是否显示日期
    public OnDeleteClickListener deleteListener; //删掉监听
    /**
     * When true, a row tap opens details through startByMod instead of the normal start call.
     */
    public boolean mod;

    public static final int TYPE_GM_GAME = 101;
    public static final int TYPE_GM_HELPER = 102;
    /**
     * Holds TYPE_GM_GAME, TYPE_GM_HELPER or any other value; onBind treats every other value as a
     * plain download list.
     */
    public int type;

    public OnCheckChangeListener checkChangeListener;

    public MyStarsGameAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getItemViewType(int position, BeanGame item) {
        return item.getViewType();
    }

    @Override
    public void addItems(List<BeanGame> items, boolean clear) {
        super.addItems(items, clear);
        // A replaced list would otherwise inherit checks by position from the old rows.
        if (clear) {
            checkedStates.clear();
        }

        // New rows are unchecked, so an all-checked list can stop being all-checked and the
        // listener is told again.
        if (checkChangeListener != null) {
            checkChangeListener.onCheckChanged(isCheckedAll());
        }
    }

    @Override
    public void addItem(BeanGame item) {
        super.addItem(item);

        if (checkChangeListener != null) {
            checkChangeListener.onCheckChanged(isCheckedAll());
        }
    }

    //返回选中的Id List
    public List<String> getSelectGameIds() {
        // Walks only stored entries and drops keys past the list end; e.g. states {0:true,
        // 3:false, 5:true} with 4 items yield only item 0's id.
        int size = checkedStates.size();
        selectedGameIds.clear();
        for (int i = 0; i < size; i++) {
            if (checkedStates.valueAt(i)) {
                int key = checkedStates.keyAt(i);
                if (key < getItems().size()) {
                    selectedGameIds.add(getItem(key).getId());
                }
            }
        }
        return selectedGameIds;
    }

    public boolean isCheckedAll() {
        // The footer row is left out of the count; positions never stored read as false, and an
        // empty list counts as all checked.
        int count = footerEnabled ? getItemCount() - 1 : getItemCount();
        for (int i = 0; i < count; i++) {
            boolean isChecked = checkedStates.get(i);
            if (!isChecked) {
                return false;
            }
        }
        return true;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_LINE falls through to the full game row.
        if (viewType != TYPE_LINE) {
            return new ViewHolder(inflateView(parent, R.layout.item_game_stars));
        }
        return new LineViewHolder(inflateView(parent, R.layout.item_line_gray_10dp));
    }

    public void setCheckAll(boolean checkAll) {
        // Stores an explicit entry for every row, so unchecking all keeps false entries instead of
        // removing them.
        int count = footerEnabled ? getItemCount() - 1 : getItemCount();
        for (int i = 0; i < count; i++) {
            checkedStates.put(i, checkAll);
        }
        // Redraws every row so each checkbox rereads its state in onBind.
        notifyDataSetChanged();
    }

    public void setMod(boolean mod) {
        this.mod = mod;
    }

    public void setOnCheckChangeListener(OnCheckChangeListener checkChangeListener) {
        this.checkChangeListener = checkChangeListener;
    }

    public interface OnCheckChangeListener {
        void onCheckChanged(boolean isCheckedAll);
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        deleteListener = listener;
    }

    public void setShowAddDate(boolean showAddDate) {
        this.showAddDate = showAddDate;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
        // Leaving select mode drops all selections, so the next time checkboxes show they start
        // empty.
        if (!showCheckBox) {
            checkedStates.clear();
        }
        notifyDataSetChanged();
    }

    public interface OnDeleteClickListener {
        void onDelete(View dView, int position);
    }

    public void setType(int type) {
        this.type = type;
    }

    public class LineViewHolder extends HMBaseViewHolder {
        public LineViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(int position) {

        }
    }

    public class ViewHolder extends HMBaseViewHolder {

        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;  //游戏Icon
        @BindView(R.id.ivIconTag)
        ImageView ivIconTag;  //游戏Icon标签
        @BindView(R.id.tvTitle)
        TextView tvTitle;  //游戏标题
        @BindView(R.id.tvBriefContent)
        TextView tvBriefContent;  //游戏简短内容
        @BindView(R.id.layoutTag)
        LinearLayout layoutTag;  //游戏标签布局
        @BindView(R.id.tvOtherInfo)
        TextView tvOtherInfo;  //游戏其他信息
        @BindView(R.id.tvDiscount)
        TextView tvDiscount;  //优惠信息
        @BindView(R.id.tv_delete)
        TextView tvDelete;  //删除
        @BindView(R.id.layoutItem)
        View layoutItem;

        @BindView(R.id.ivTuijian)
        ImageView ivTuijian;  //推荐
        @BindView(R.id.ivTag)
        ImageView ivTag;  //标签

        @BindView(R.id.cbCheck)
        CheckBox cbCheck;   //CheckBox

        @BindView(R.id.downloadButton)
        DownloadButton downloadButton;  //下载按钮

        @BindView(R.id.layoutAddDate)
        View layoutAddDate;  //日期布局
        @BindView(R.id.tvAddDate)
        TextView tvAddDate;  //日期

        @BindView(R.id.btnGmUrl)
        View btnGmUrl;

        @BindView(R.id.tvSubTitle)
        TextView tvSubTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            if (darkMode) {
                // Dark mode clears the row background and whitens the main texts when the holder
                // is created, not on each bind.
                layoutItem.setBackgroundColor(Color.TRANSPARENT);
                tvTitle.setTextColor(Color.WHITE);
                tvOtherInfo.setTextColor(Color.WHITE);
                tvBriefContent.setTextColor(Color.WHITE);
            }
        }

        public final boolean isInstalled(BeanGame item) {
            // A null item or empty package name counts as not installed without asking the package
            // manager.
            return item != null && !TextUtils.isEmpty(item.getPackageName()) &&
                    PackageUtils.isPackageInstalled(activity, item.getPackageName());
        }

        public final void showDownloadButton(final BeanGame game) {
            btnGmUrl.setVisibility(View.GONE);
            downloadButton.setVisibility(View.VISIBLE);
            downloadButton.init(activity, game);
            // The row stays a download button until a download reaches FINISH and the app is
            // installed with a GM url, then switches to the GM button.
            downloadButton.setExternalListener(new DownloadButton.DownloadInfoListener() {
                @Override
                public void onInfoChanged(DownloadInfo downloadInfo) {
                    // 下载完成且已安装时，有GM地址则切换为GM按钮
                    if (downloadInfo != null && DownloadManager.FINISH == downloadInfo.getState()) {
                        if (isInstalled(game)) {
                            if (!isEmptyText(game.getGmUrl())) {
                                showGmButton(game);
                            }
                        }
                    }
                }
            });
        }

        public final void showGmButton(final BeanGame game) {
            downloadButton.setVisibility(View.GONE);
            btnGmUrl.setVisibility(View.VISIBLE);
            // throttleFirst keeps only the first click in each 500 ms window, so a quick double
            // tap opens the GM page once.
            RxView.clicks(btnGmUrl).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    GMWebViewActivity.start3733(activity, game.getGmUrl());
                    UmengAnalytics.getInstance().logEvent(activity, "into_gm_form_list");
                }
            });
        }

        @Override
        public void onBind(final int position) {
            final BeanGame item = getItem(position);
            if (showCheckBox) {
                cbCheck.setVisibility(View.VISIBLE);
                cbCheck.setChecked(checkedStates.get(position));
                // The lambda captures the position at bind time and stores the checkbox's new
                // state under it before reporting isCheckedAll.
                cbCheck.setOnClickListener(v -> {
                    boolean isChecked = cbCheck.isChecked();
                    checkedStates.put(position, isChecked);

                    if (checkChangeListener != null) {
                        checkChangeListener.onCheckChanged(isCheckedAll());
                    }
                });
            } else {
                cbCheck.setVisibility(View.GONE);
            }

            if (showAddDate) {
                String addDate = item.getNewstime();
                // The date is also set as the row's content description, whether or not the header
                // is shown.
                itemView.setContentDescription(addDate);
                // A header shows on the first row and wherever the date differs from the row
                // above; e.g. dates A, A, B give header, none, header with tags FIRST, NONE, HAS.
                if (position == 0) {
                    tvAddDate.setText(addDate);
                    // Prefix Stick
                    layoutAddDate.setVisibility(View.VISIBLE);
                    itemView.setTag(FIRST_STICKY_VIEW);
                } else {
                    BeanGame preItem = getItem(position - 1);
                    String preAddDate = preItem.getNewstime();
                    if (!addDate.equals(preAddDate)) {
                        tvAddDate.setText(addDate);
                        // Prefix Stick
                        layoutAddDate.setVisibility(View.VISIBLE);
                        itemView.setTag(HAS_STICKY_VIEW);
                    } else {
                        layoutAddDate.setVisibility(View.GONE);
                        itemView.setTag(NONE_STICKY_VIEW);
                    }
                }
            } else {
                // With dates off, the header is hidden and the sticky tag is left as it was.
                layoutAddDate.setVisibility(View.GONE);
            }

            GameViewBinder.bindGame(activity, item, ivGameIcon, tvTitle, ivIconTag, tvBriefContent, layoutTag, tvOtherInfo, tvDiscount, ivTuijian, ivTag);

            GameInfoBinder.bindTitle(tvTitle, tvSubTitle, item);

            // Hidden after the binder runs, so the tvDiscount.isShown() check in the tap handler
            // sees it hidden and passes null unless something shows it again.
            tvDiscount.setVisibility(View.GONE);

            // TYPE_GM_GAME shows the GM button only when the game is installed and has a GM url,
            // TYPE_GM_HELPER always shows it, and every other type shows the download button.
            switch (type) {
                case TYPE_GM_GAME:
                    if (isInstalled(item)) {
                        if (!isEmptyText(item.getGmUrl())) {
                            showGmButton(item);
                        } else {
                            showDownloadButton(item);
                        }
                    } else {
                        showDownloadButton(item);
                    }
                    break;
                case TYPE_GM_HELPER:
                    showGmButton(item);
                    break;
                default:
                    showDownloadButton(item);
            }

            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
                if (showCheckBox) {
                    // In select mode a row tap goes through performClick, so the checkbox toggles
                    // and its own listener updates the state and the listener.
                    cbCheck.performClick();
                } else {
                    if (type == TYPE_GM_HELPER) {
                        GMWebViewActivity.start3733(activity, item.getGmUrl());
                        UmengAnalytics.getInstance().logEvent(activity, "into_gm_form_list");
                    } else {
                        if (mod) {
                            GameDetailActivity.startByMod(activity, item, ivGameIcon, true);
                        } else {
                            GameDetailActivity.start(activity, item, ivGameIcon, null, tvDiscount.isShown() ? tvDiscount : null, null);
                        }
                    }
                }
            });

            // The tag is refreshed on every bind while the listener is attached once per holder,
            // so a recycled holder still reports the row it now shows.
            tvDelete.setTag(position);
            if (!tvDelete.hasOnClickListeners()) {
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (deleteListener != null) {
                            int position = (int) view.getTag();
                            deleteListener.onDelete(view, position);
                        }
                    }
                });
            }
        }
    }
}
