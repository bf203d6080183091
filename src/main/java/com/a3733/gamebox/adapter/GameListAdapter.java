/*
 * Shows a vertical game list that mixes divider rows and game rows, chosen by each item's own view
 * type. Game rows can show date headers that group consecutive items with the same newstime,
 * marking each row view with a tag that says whether it starts a group. listType decides whether a
 * row offers a download button or a GM page button, and in helper lists it also decides where a
 * tap on the row goes. A download listener can swap the download button for the GM button once the
 * download finishes and the game is installed.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.concurrent.TimeUnit;

import app.user.UmengAnalytics;

import app.util.GameViewBinder;

import app.util.PackageUtils;

public class GameListAdapter extends HMBaseAdapter<BeanGame> {

    /**
     * Values for listType, set through setType. Any other value gets the plain download-button
     * behaviour.
     */
    public static final int TYPE_GM_GAME = 101;
    public static final int TYPE_GM_HELPER = 102;

    /**
     * Tags stored on a game row's itemView when date headers are on: first row, a row that starts
     * a new date group, or a row that continues the previous date.
     */
    public static final int FIRST_STICKY_VIEW = 1;
    public static final int HAS_STICKY_VIEW = 2;
    public static final int NONE_STICKY_VIEW = 3;

    /**
     * View type an item reports to be drawn as a gray divider row instead of a game row.
     */
    public static final int VIEW_TYPE_LINE = 1111;

    public boolean showAddDate;
    public int listType;

    public GameListAdapter(Activity context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position, BeanGame item) {
        return item.getViewType();
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LINE) {
            return new LineViewHolder(inflateView(parent, R.layout.item_line_gray_10dp));
        }

        return new ViewHolder(inflateView(parent, R.layout.item_game_list));
    }

    public void setShowAddDate(boolean showAddDate) {
        this.showAddDate = showAddDate;
    }

    public void setType(int type) {
        this.listType = type;
    }

    public class ViewHolder extends HMBaseViewHolder {

        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.ivTuijian)
        ImageView ivTuijian;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvOtherInfo)
        TextView tvOtherInfo;
        @BindView(R.id.tvBriefContent)
        TextView tvBriefContent;
        @BindView(R.id.layoutTag)
        LinearLayout layoutTag;
        @BindView(R.id.layoutItem)
        View layoutItem;
        @BindView(R.id.downloadButton)
        DownloadButton downloadButton;
        @BindView(R.id.btnGmUrl)
        View btnGmUrl;
        @BindView(R.id.tvAddDate)
        TextView tvAddDate;
        @BindView(R.id.layoutAddDate)
        View layoutAddDate;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            if (transparentBackground) {
                layoutItem.setBackgroundColor(Color.TRANSPARENT);
                tvTitle.setTextColor(Color.WHITE);
                tvOtherInfo.setTextColor(Color.WHITE);
                tvBriefContent.setTextColor(Color.WHITE);
            }

        }

        @Override
        public void onBind(int position) {
            final BeanGame game = getItem(position);

            // The header is shown at position 0 and wherever the date differs from the previous
            // item's date. For dates A, A, B the tags are FIRST, NONE and HAS. newstime must be
            // non-null here, because equals is called on it.
            if (showAddDate) {
                String currAddDate = game.getNewstime();
                itemView.setContentDescription(currAddDate);
                if (position == 0) {
                    tvAddDate.setText(currAddDate);
                    layoutAddDate.setVisibility(View.VISIBLE);
                    itemView.setTag(FIRST_STICKY_VIEW);
                } else {
                    String lastAddDate = getItem(position - 1).getNewstime();
                    if (!currAddDate.equals(lastAddDate)) {
                        tvAddDate.setText(currAddDate);
                        layoutAddDate.setVisibility(View.VISIBLE);
                        itemView.setTag(HAS_STICKY_VIEW);
                    } else {
                        layoutAddDate.setVisibility(View.GONE);
                        itemView.setTag(NONE_STICKY_VIEW);
                    }

                }
            } else {
                // With headers off, the header is hidden and no sticky tag is set.
                layoutAddDate.setVisibility(View.GONE);
            }

            GameViewBinder.bindGame(activity, game, ivGameIcon, tvTitle, null, tvBriefContent, layoutTag, tvOtherInfo, null, ivTuijian, null);

            // GM game lists show the GM button only for an installed game with a GM address,
            // falling back to the download button. Helper lists always show the GM button. All
            // other types show the download button.
            switch (listType) {
                case TYPE_GM_GAME: {
                    if (isInstalledGame(game) && !isEmpty(game.getGmUrl())) {
                        showGmButton(game);
                    } else {
                        bindDownloadButton(game);
                    }
                    break;
                }
                case TYPE_GM_HELPER: {
                    showGmButton(game);
                    break;
                }
                default:
                    bindDownloadButton(game);
                    break;
            }

            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // In helper lists, the whole row opens the GM page and logs an
                            // analytics event, and returning here skips the detail screen.
                            if (listType == TYPE_GM_HELPER) {
                                GMWebViewActivity.start3733(activity, game.getGmUrl());
                                UmengAnalytics.getInstance().logEvent(activity, "into_gm_form_list");
                                return;
                            }
                            GameDetailActivity.start(activity, game, ivGameIcon);
                        }
                    });
        }

        /**
         * True only for a non-null game with a non-empty package name that is installed on the
         * device.
         */
        public final boolean isInstalledGame(BeanGame game) {
            return game != null && !TextUtils.isEmpty(game.getPackageName())
                    && PackageUtils.isPackageInstalled(activity, game.getPackageName());
        }

        /**
         * Visibility is reset before init because a reused holder may still be showing the GM
         * button from an earlier item.
         */
        public final void bindDownloadButton(BeanGame game) {
            btnGmUrl.setVisibility(View.GONE);
            downloadButton.setVisibility(View.VISIBLE);
            downloadButton.init(activity, game);
            downloadButton.setExternalListener(new DownloadButton.DownloadInfoListener() {
                @Override
                public void onInfoChanged(DownloadInfo downloadInfo) {
                    // Switches to the GM button once the reported download state is FINISH, the
                    // game is installed, and it has a GM address.
                    if (downloadInfo != null && DownloadManager.FINISH == downloadInfo.getState()
                            && isInstalledGame(game) && !isEmpty(game.getGmUrl())) {
                        showGmButton(game);
                    }
                }
            });
        }

        public final void showGmButton(BeanGame game) {
            // The visibility swap is posted to the button's UI queue, so it runs after the current
            // pass and overrides any visibility set earlier in that pass.
            downloadButton.post(new Runnable() {
                @Override
                public void run() {
                    downloadButton.setVisibility(View.GONE);
                    btnGmUrl.setVisibility(View.VISIBLE);
                }
            });
            // The GM button opens the GM page and logs the same event as a helper-list row tap.
            // Clicks within 500 ms of an accepted one are dropped.
            RxView.clicks(btnGmUrl)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            GMWebViewActivity.start3733(activity, game.getGmUrl());
                            UmengAnalytics.getInstance().logEvent(activity, "into_gm_form_list");
                        }
                    });
        }

    }

    /**
     * Divider rows carry no data, so binding leaves the inflated view unchanged.
     */
    public class LineViewHolder extends HMBaseViewHolder {

        public LineViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(int position) {

        }
    }
}
