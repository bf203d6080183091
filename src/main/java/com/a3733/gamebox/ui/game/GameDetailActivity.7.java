package com.a3733.gamebox.ui.game;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import butterknife.BindView;
import cn.melsavio.libraries.widget.TagGroup;
import com.a3733.cwbgamebox.widget.SandBoxButton;
import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanGameDetail;
import com.a3733.gamebox.bean.local.LocalBeanNewsTimeDao;
import com.a3733.gamebox.download.DownloadButton;
import com.a3733.gamebox.download.DownloadHelper;
import com.a3733.gamebox.ui.BaseTabActivity;
import com.a3733.gamebox.ui.manage.AppManagerActivity;
import com.a3733.gamebox.widget.GameActivityLayout;
import com.a3733.gamebox.widget.GameNewOpenServerLayout;
import com.a3733.gamebox.widget.GameQuestionLayout;
import com.a3733.gamebox.widget.dialog.CommonDialog;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import java.util.List;
import app.user.AppPrefs;
import app.user.HomeConfig;
import app.util.AppTagUtils;
import app.util.GameInfoBinder;
import app.image.ImageLoader;
import app.util2.ActivityUtils;
import app.util2.CountFormatter;
import calendar.lunar.DateUtil;
import app.util.PackageUtils;
import app.util2.PermissionCallback;
import app.util2.PermissionUtils;
import cache.CacheStrategy;
import transform.RadiusTransformation;
import options.RequestOptionsBase;
import options.ImageRequestOptions;

/**
 * 游戏详情
 */
public class GameDetailActivity extends BaseTabActivity {

    public static final String SHARED_TOP_BG_KEY = "SHARED_TOP_BG";

    public static final int TAB_INFO = 0;

    @BindView(R.id.tabLayoutNoPic)
    TabLayout tabLayoutNoPic;

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    // ↓↓↓ 无图布局
    @BindView(R.id.llNopicBar)
    LinearLayout llNopicBar;
    @BindView(R.id.ivCollectionNoPic)
    ImageView ivCollectionNoPic;
    @BindView(R.id.clGameTitleNoPicBar)
    ConstraintLayout clGameTitleNoPicBar;
    @BindView(R.id.ivGameIconNoPic)
    ImageView ivGameIconNoPic;
    @BindView(R.id.tvLabelNoPic)
    TextView tvLabelNoPic;
    @BindView(R.id.tvGoldPayNoPic)
    TextView tvGoldPayNoPic;
    @BindView(R.id.tvStatusSupportNoPic)
    TextView tvStatusSupportNoPic;

    @BindView(R.id.llStatusNoPic)
    LinearLayout llStatusNoPic;
    @BindView(R.id.game_NoPic_TagGroup)
    TagGroup gameNoPicTagGroup;
    // ↑↑↑ 无图布局

    // ↓↓↓ 有图布局
    @BindView(R.id.titleBar)
    View titleBar;
    @BindView(R.id.llTopLayout)
    LinearLayout llTopLayout;
    @BindView(R.id.ivGameIcon)
    ImageView ivGameIcon;
    @BindView(R.id.tvLabel)
    TextView tvLabel;
    @BindView(R.id.layoutTag)
    LinearLayout layoutTag;
    @BindView(R.id.tvGoldPay)
    TextView tvGoldPay;
    @BindView(R.id.tvStatusSupport)
    TextView tvStatusSupport;
    @BindView(R.id.tvStatusTrade)
    TextView tvStatusTrade;
    @BindView(R.id.tvSubTitle1)
    TextView tvSubTitle1;
    // ↑↑↑ 有图布局
    @BindView(R.id.ivCollection)
    ImageView ivCollection;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;
    @BindView(R.id.tvDiscount2)
    TextView tvDiscount2;

    @BindView(R.id.itemDiscount)
    View itemDiscount;
    @BindView(R.id.itemGoal)
    View itemGoal;

    @BindView(R.id.btnGmUrl)
    View btnGmUrl;
    @BindView(R.id.btnUcDownload)
    TextView btnUcDownload;
    @BindView(R.id.btnH5Start)
    TextView btnH5Start;
    @BindView(R.id.sandBoxButton)
    SandBoxButton sandBoxButton;

    @BindView(R.id.llScoreAndHot)
    LinearLayout llScoreAndHot;
    @BindView(R.id.tvGiftMsgCount)
    TextView tvGiftMsgCount;
    @BindView(R.id.tvGiftContent)
    TextView tvGiftContent;
    @BindView(R.id.clGift)
    ConstraintLayout clGift;
    @BindView(R.id.gameActivityLayout)
    GameActivityLayout gameActivityLayout;
    @BindView(R.id.tvFeatures)
    TextView tvFeatures;
    @BindView(R.id.tvServiceDate)
    TextView tvServiceDate;
    @BindView(R.id.gameQuestionLayout)
    GameQuestionLayout gameQuestionLayout;
    @BindView(R.id.gameOpenServerLayout)
    GameNewOpenServerLayout gameOpenServerLayout;
    @BindView(R.id.llCouponAndActivities)
    LinearLayout llCouponAndActivities;
    public DownloadButton downloadButton;

    public BeanGame game;
    public String gameName;
    public boolean detailLoaded;

    public int arrowHeight;
    public int appBarOffset;
    public int titleBarHeight;

    public boolean introEnabled;
    public LocalBeanNewsTimeDao newsTimeDao;
    public JBeanGameDetail.DataBean gameDetailData;
    public GameDetailTradeFragment tradeFragment;

    /**
     * Binds one game into both header layouts: the picture header and the no-picture bar. full is
     * false for the first, partial bind; the tags, trade, cloud-phone and gold-pay states, gift
     * count and question block are only filled when full is true. A null game leaves every view as
     * it was.
     */
    public final void bindGame(BeanGame game, boolean full) {// full: 是否为完整数据
        if (game == null) {
            return;
        }
        updateVideoOrThumb(game, full);
        updateOnlyWelfare(gameDetailData);
        appBarLayout.setVisibility(View.VISIBLE);
        // The no-picture layout is used only when the game has no title image, no video thumbnail
        // and no video URL. If any one of them is set, the picture header is shown instead.
        if (TextUtils.isEmpty(game.getTitleimg()) && TextUtils.isEmpty(game.getVideoThumb()) && TextUtils.isEmpty(game.getVideoUrl())) {
            tabLayoutNoPic.setVisibility(View.VISIBLE);
            picHeaderView.setVisibility(View.GONE);
            titleBar.setVisibility(View.GONE);
            llNopicBar.setVisibility(View.VISIBLE);
            clGameTitleNoPicBar.setVisibility(View.VISIBLE);
            llTopLayout.setVisibility(View.GONE);
            llStatusNoPic.setVisibility(View.GONE);
            gameNoPicTagGroup.setVisibility(View.VISIBLE);
            ivCollectionNoPic.setVisibility(View.VISIBLE);
        } else {
            tabLayoutNoPic.setVisibility(View.GONE);
            picHeaderView.setVisibility(View.VISIBLE);
            titleBar.setVisibility(View.VISIBLE);
            llNopicBar.setVisibility(View.GONE);
            appBarLayout.setBackgroundColor(Color.WHITE);
            clGameTitleNoPicBar.setVisibility(View.GONE);
            llTopLayout.setVisibility(View.VISIBLE);
            llStatusNoPic.setVisibility(View.GONE);
            gameNoPicTagGroup.setVisibility(View.GONE);
            ivCollectionNoPic.setVisibility(View.GONE);
        }

        // 福利号
        updateYxfTitle(game);

        // uc下载
        if (!PackageUtils.isPackageInstalled(activity, game.getPackageName()) && game.getAddSandbox() == 0) {
            if (game.isUcDl() != 0) {
                // 已存在下载任务时隐藏UC下载按钮
                if (DownloadHelper.getInstance().getDownloadInfoById(game.getId()) != null) {
                    btnUcDownload.setVisibility(View.GONE);
                } else {
                    // Games that need payment never show the alternative download button.
                    btnUcDownload.setVisibility(game.isNeedPay() ? View.GONE : View.VISIBLE);
                    // isUcDl 1 shows the UC download text and 2 shows the pea pod text. Any other
                    // non-zero value hides the button, even after it was made visible above.
                    switch (game.isUcDl()) {
                        case 1:
                            btnUcDownload.setText(R.string.uc_download);
                            break;
                        case 2:
                            btnUcDownload.setText(R.string.pea_pod_download);
                            break;
                        default:
                            btnUcDownload.setVisibility(View.GONE);
                            break;
                    }
                }
            } else {
                btnUcDownload.setVisibility(View.GONE);
            }
        } else {
            btnUcDownload.setVisibility(View.GONE);
        }
        // H5
        updateH5StartButton(game);
        gameActivityLayout.initData(activity, game);
        if (full) {
            gameQuestionLayout.init(activity, gameDetailData);
            gameOpenServerLayout.show();
        } else {
            llScoreAndHot.setVisibility(View.GONE);
            llCouponAndActivities.setVisibility(View.GONE);
            gameQuestionLayout.setVisibility(View.GONE);
            gameOpenServerLayout.getServer(activity, game);
            gameOpenServerLayout.setVisibility(View.GONE);
        }

        // 用户数量
        if (introEnabled) {
            tvUserCount.setVisibility(View.GONE);
        } else if ("2".equals(game.getState())) {
            if (game.getSubscribeNum() != 0) {
                tvUserCount.setText(String.valueOf(game.getSubscribeNum()));
                tvUserCount.setVisibility(View.VISIBLE);
                String subtitle1Text = String.format(getString(R.string.hot_and_count), String.valueOf(game.getSubscribeNum()));
                tvSubtitle1.setText(subtitle1Text);
                tvSubtitle1NoPic.setText(subtitle1Text);
            }
        } else {
            if (!TextUtils.isEmpty(game.getTotaldown())) {
                // A purely numeric total is parsed and printed again, which drops leading zeros;
                // for example, "0123" becomes "123". A digits-only value longer than the int range
                // would throw here. Any other text is shown as it is.
                if (TextUtils.isDigitsOnly(game.getTotaldown())) {
                    int totalDown = Integer.parseInt(game.getTotaldown());
                    tvUserCount.setText(String.valueOf(totalDown));
                    tvUserCount.setVisibility(View.VISIBLE);
                    String subtitle1Text = String.format(getString(R.string.hot_and_count), String.valueOf(totalDown));
                    tvSubtitle1.setText(subtitle1Text);
                    tvSubtitle1NoPic.setText(subtitle1Text);
                } else {
                    tvUserCount.setText(game.getTotaldown());
                    tvUserCount.setVisibility(View.VISIBLE);
                    String subtitle1Text = String.format(getString(R.string.hot_and_count), String.valueOf(game.getTotaldown()));
                    tvSubtitle1.setText(subtitle1Text);
                    tvSubtitle1NoPic.setText(subtitle1Text);
                }
            }
        }

        // 仅完整数据时显示的内容
        if (full) {
            // 标签
            bindTags();
            bindNoPicTags();

            if (isNormalGameClass()) {
                if (!HomeConfig.getInstance().isTradeBlocked()) {
                    tvStatusTrade.setVisibility(View.VISIBLE);
                    tvStatusTradeNoPic.setVisibility(View.VISIBLE);
                    if (game.getDisXhTrade() == 1) {
                        tvStatusTrade.setSelected(false);
                        tvStatusTrade.setPaintFlags(tvStatusTrade.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        tvStatusTradeNoPic.setSelected(false);
                        // The no-pic flags are built from the picture view's flags, so both views
                        // end up struck through in the same way.
                        tvStatusTradeNoPic.setPaintFlags(tvStatusTrade.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        tvStatusTradeNoPic.setTextColor(Color.parseColor("#BFBFBF"));
                    } else {
                        tvStatusTrade.setSelected(true);
                        tvStatusTradeNoPic.setSelected(true);
                    }
                } else {
                    tvStatusTrade.setVisibility(View.GONE);
                    tvStatusTradeNoPic.setVisibility(View.GONE);
                }
            } else {
                tvStatusTrade.setVisibility(View.GONE);
                tvStatusTradeNoPic.setVisibility(View.GONE);
            }

            tvStatusSupport.setVisibility(View.VISIBLE);
            tvStatusSupportNoPic.setVisibility(View.VISIBLE);
            if (game.getSupportCwk() == 1) {
                tvStatusSupport.setSelected(true);
                tvStatusSupportNoPic.setSelected(true);
            } else {
                tvStatusSupport.setSelected(false);
                tvStatusSupport.setPaintFlags(tvStatusSupport.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tvStatusSupportNoPic.setSelected(false);
                tvStatusSupportNoPic.setPaintFlags(tvStatusSupport.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tvStatusSupportNoPic.setTextColor(Color.parseColor("#BFBFBF"));
            }

            // 金币支付
            tvGoldPay.setVisibility(View.VISIBLE);
            tvGoldPayNoPic.setVisibility(View.VISIBLE);
            if (game.getUseGoldPay() == 1) {
                tvGoldPay.setSelected(true);
                tvGoldPayNoPic.setSelected(true);
            } else {
                tvGoldPay.setSelected(false);
                tvGoldPay.setPaintFlags(tvGoldPay.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tvGoldPayNoPic.setSelected(false);
                tvGoldPayNoPic.setPaintFlags(tvGoldPay.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tvGoldPayNoPic.setTextColor(Color.parseColor("#BFBFBF"));
            }
            llScoreAndHot.setVisibility(View.VISIBLE);
            clGift.setVisibility(View.VISIBLE);
            int giftCount = game.getCardCount();
            if (giftCount > 0) {
                tvGiftMsgCount.setText(String.valueOf(giftCount));
                tvGiftMsgCount.setVisibility(View.VISIBLE);
                tvGiftContent.setText(R.string.value_pack2);
            } else {
                tvGiftMsgCount.setVisibility(View.GONE);
                tvGiftContent.setText(R.string.coming_soon);
            }
        }

        // A size of "0" is treated as unknown and leaves the subtitle as it was.
        if (!TextUtils.isEmpty(game.getSizeA()) && !"0".equals(game.getSizeA())) {// 大小为0时不显示
            tvSubtitle2.setText(game.getSizeA());
            tvSubtitle2NoPic.setText(game.getSizeA());
        }

        ivGameIcon.setVisibility(View.VISIBLE);
        ivGameIconNoPic.setVisibility(View.VISIBLE);

        //根据预定状态 设置文本相关内容
        if ("2".equals(game.getState())) {
            String perSubInfo = String.format(getString(R.string.reserved_person_placeholder), CountFormatter.formatCount(game.getSubscribeNum()));
            // A start time of 0 means no date is announced, so the "coming soon" text is shown in
            // its place.
            String timeInfo = game.getStartTime() == 0 ? getString(R.string.coming_soon) : DateUtil.formatDate(game.getStartTime(), DateUtil.FORMAT_DATE_TIME);
            String result = String.format(this.getString(R.string.go_online), perSubInfo, timeInfo);
            tvSubTitle1.setText(result);
        } else {
            String downInfo = game.getTotaldown();
            if (!isBlank(downInfo)) {
                String countInfo;
                // Class 40 shows the news time. Classes 103 and 104 show a download count, and
                // every other class shows the number of players.
                if ("40".equals(this.game.getClassid())) {
                    countInfo = "|  " + this.game.getNewstime();
                } else if (!"104".equals(this.game.getClassid()) && !"103".equals(this.game.getClassid())) {
                    countInfo = String.format(getString(R.string.playing_people_num), CountFormatter.formatCountText(downInfo));
                } else {
                    countInfo = String.format(getString(R.string.download_times), CountFormatter.formatCountText(downInfo));
                }
                String result = String.format("%s  %s", this.game.getSizeA(), countInfo);
                tvSubTitle1.setText(result);
            }
        }

        // 标题
        if (TextUtils.isEmpty(game.getMainTitle())) {
            tvTopTitle.setText(game.getTitle());
        } else {
            tvTopTitle.setText(game.getMainTitle());
        }
        GameInfoBinder.bind(tvTitle, null, game);
        GameInfoBinder.bind(tvTitleNoPic, null, game);
        // 折扣

        String discount = game.getRawDiscount();
        // Without a discount, the goal item takes the slot. With one, the goal item is set to
        // INVISIBLE rather than GONE, so it keeps its space in the layout.
        if (isBlank(discount)) {
            itemDiscount.setVisibility(View.GONE);
            itemGoal.setVisibility(View.VISIBLE);
        } else {
            itemGoal.setVisibility(View.INVISIBLE);
            String discount2 = game.getFirstDiscount();
            // If a first-charge discount exists, it takes the main line and the regular discount
            // moves to the second line as the renewal rate.
            if (isBlank(discount2)) {
                tvDiscount2.setVisibility(View.GONE);
                tvDiscount.setText(String.format(getString(R.string.discount), discount));
            } else {
                tvDiscount.setText(String.format(getString(R.string.first_charge), discount2));
                tvDiscount2.setVisibility(View.VISIBLE);
                tvDiscount2.setText(String.format(getString(R.string.continued_charging), discount));
            }
            itemDiscount.setVisibility(View.VISIBLE);
        }
        // 标题图：已加载过时只有gif图才重新加载
        String titlePic = game.getTitlepic();
        // The icon loads only once per activity, because detailLoaded stays true after the first
        // load. The one exception is a title picture whose URL contains "gif"; it loads again on
        // each bind so the animated icon is applied.
        if (!isClosed() && !isBlank(titlePic) && (!detailLoaded || titlePic.contains("gif"))) {
            detailLoaded = true;

            RequestOptionsBase<?> requestOptions = new ImageRequestOptions().diskCacheStrategy(CacheStrategy.ALL);

            // The radius is 40, and the same options are shared by both icon views so they render
            // alike.
            RadiusTransformation roundedCorners = new RadiusTransformation(40);

            requestOptions.transform(roundedCorners);

            // With GIF icons turned off, the image loads as a bitmap, so only the first frame is
            // drawn.
            if (AppPrefs.getInstance().isIconOpenGif()) {
                Glide.with(activity).asDrawable().load(ImageLoader.buildUrl(titlePic)).apply(requestOptions).into(ivGameIcon);
                Glide.with(activity).asDrawable().load(ImageLoader.buildUrl(titlePic)).apply(requestOptions).into(ivGameIconNoPic);
            } else {
                Glide.with(activity).asBitmap()
                        .load(ImageLoader.buildUrl(titlePic))
                        .apply(requestOptions)
                        .useAnimation(false)
                        .diskCacheStrategy(CacheStrategy.AUTOMATIC)
                        .into(ivGameIcon);

                Glide.with(activity).asBitmap()
                        .load(ImageLoader.buildUrl(titlePic))
                        .apply(requestOptions)
                        .useAnimation(false)
                        .diskCacheStrategy(CacheStrategy.AUTOMATIC)
                        .into(ivGameIconNoPic);
            }
        }

        String classid = game.getClassid();
        if ("40".equals(this.game.getClassid())) {
            // 标签
            layoutTag.setVisibility(View.GONE);
        } else {
            if (full) {
                // The old tag views are removed first, so a repeated full bind does not add the
                // same tags twice.
                layoutTag.removeAllViews();

                String desc = "";
                List<BeanGame.AppTagBean> appTags = game.getAppTag();
                // The label joins at most the first five tag names with " | ". For example, 7 tags
                // give "a | b | c | d | e". The tag views added below still include every tag.
                for (int i = 0; i < appTags.size(); i++) {
                    BeanGame.AppTagBean tag = appTags.get(i);
                    if (i == 0) {
                        desc = tag.getName();
                    } else {
                        if (i < 5) {
                            desc += " | " + tag.getName();
                        }
                    }
                }
                tvLabel.setText(desc);
                tvLabelNoPic.setText(desc);
                if (appTags.isEmpty()) {
                    layoutTag.setVisibility(View.GONE);
                    showRankingTag(game);
                } else {
                    layoutTag.setVisibility(View.VISIBLE);
                    showRankingTag(game);
                    for (BeanGame.AppTagBean tag : appTags) {
                        View tagView = AppTagUtils.createAppTagView(activity, tag);
                        if (tagView != null) {
                            layoutTag.addView(tagView);
                        }
                    }
                }
            }
        }


        downloadButton.setTextSize(14.0f);
        // Class 43 games with a GM URL show the GM button. Download mode is 2 whenever that button
        // is present.
        if ("43".equals(classid) && !isBlank(game.getGmUrl())) {
            btnGmUrl.setVisibility(game.isNeedPay() ? View.GONE : View.VISIBLE);
            downloadButton.setMode(2);
        } else {
            btnGmUrl.setVisibility(View.GONE);
            // isShown() depends on the visibility set for btnUcDownload earlier in this method, so
            // that block must stay above this one. Mode 2 is used when a second action button sits
            // beside the download button; mode 1 is used when it stands alone.
            if (btnUcDownload.isShown()) {
                downloadButton.setMode(2);
            } else {
                downloadButton.setMode(1);
            }
        }
        // 设置下载按钮是否显示视频广告图标
        boolean isShowVideoAdIcon = AppTagUtils.isUptPackage(activity);
        downloadButton.setIsShowVideoAdIcon(isShowVideoAdIcon);

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A download URL containing ".zip" means the game ships a data package. Storage
                // permission is requested first, and the message also asks for unknown-source
                // installs when the system (API 26 and above) has not allowed them yet.
                if (GameDetailActivity.getGame(GameDetailActivity.this).getDownA() != null
                        && GameDetailActivity.getGame(GameDetailActivity.this).getDownA().contains(".zip")) {
                    boolean canRequestPackage = true;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        canRequestPackage = getPackageManager().canRequestPackageInstalls();
                    }
                    String[] permissions = new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    };
                    String message = "该游戏含有数据包，需要申请存储权限"
                            + (canRequestPackage ? "" : "并且打开“允许安装未知应用”后")
                            + "才能进行下载安装";
                    // 申请前的读取权限状态
                    boolean readGranted = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                    PermissionUtils.requestPermissions(GameDetailActivity.this, permissions, message, new PermissionCallback() {
                        @Override
                        public void onPermissionResult(boolean granted) {
                            GameDetailActivity.handleZipDownload(GameDetailActivity.this, readGranted);
                        }

                        @Override
                        public void onDenied() {
                            PermissionUtils.showSettingsDialog(GameDetailActivity.this, getString(R.string.authorization_denied1), "没有权限无法进行下载安装");
                        }
                    });
                } else {
                    GameDetailActivity.handleDownload(GameDetailActivity.this);
                }


            }
        });
        // For class 41, or when the app is the UPT package, clicking download opens the app
        // manager. Class 41 also relabels the button as a trial.
        if ("41".equals(this.game.getClassid()) || AppTagUtils.isUptPackage(activity)) {
            if ("41".equals(this.game.getClassid())) {
                downloadButton.setDownloadText("试玩");
            }
            downloadButton.setOnClickDownloadListener(new DownloadButton.ClickDownloadListener() {
                @Override
                public void onClick() {
                    AppManagerActivity.start(GameDetailActivity.getActivityForAppManager(GameDetailActivity.this), 0, false, true);
                }
            });

        }
        sandBoxButton.init(game);
        // The automatic action runs one second after binding, and only for a full bind while the
        // activity is still alive. Action "1" asks for confirmation before downloading, and only
        // if there is a download URL and the package is not installed. Action "2" starts the
        // download straight away. The action is cleared after it is handled, so a later bind does
        // not run it again.
        downloadButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (full && !TextUtils.isEmpty(GameDetailActivity.getAutoAction(GameDetailActivity.this))
                        && !ActivityUtils.isActivityDead(GameDetailActivity.getActivityForStateCheck(GameDetailActivity.this))) {
                    switch (GameDetailActivity.getAutoAction(GameDetailActivity.this)) {
                        case "1":
                            if (GameDetailActivity.getGame(GameDetailActivity.this) != null
                                    && !TextUtils.isEmpty(GameDetailActivity.getGame(GameDetailActivity.this).getDownA())
                                    && !PackageUtils.isPackageInstalled(GameDetailActivity.getActivityForInstallCheck(GameDetailActivity.this),
                                    GameDetailActivity.getGame(GameDetailActivity.this).getPackageName())) {
                                GameDetailActivity.setDialog(GameDetailActivity.this,
                                        new CommonDialog(GameDetailActivity.getActivityForDialog(GameDetailActivity.this), true));
                                GameDetailActivity.getDialog(GameDetailActivity.this).setMsg("是否开始下载该游戏？");
                                GameDetailActivity.getDialog(GameDetailActivity.this)
                                        .setPositiveBtn(getString(R.string.sure), confirm -> onViewClick(confirm));
                                GameDetailActivity.getDialog(GameDetailActivity.this).show();
                            }
                            break;
                        case "2":
                            downloadButton.performClick();
                            break;
                    }
                    GameDetailActivity.setAutoAction(GameDetailActivity.this, "");
                }
            }

            private void onViewClick(View v) {
                downloadButton.performClick();
            }
        }, 1000);

        ivCollection.setSelected(this.game.isFavorite());
        ivCollectionNoPic.setSelected(this.game.isFavorite());
        // The features text is wrapped in a bold black heading and parsed as HTML. When intro is
        // disabled it is hidden. An empty features value leaves its visibility unchanged.
        if (introEnabled) {
            String thumb = game.getFeatures();
            if (!TextUtils.isEmpty(thumb)) {
                String s = "<b><font color=#000000>" + getString(R.string.up_master_said) + "<br></font></b>" + game.getFeatures();
                Spanned spanned = Html.fromHtml(s);
                tvFeatures.setText(spanned);
                tvFeatures.setVisibility(View.VISIBLE);
            }
        } else {
            tvFeatures.setVisibility(View.GONE);
        }

        if (!isBlank(game.getServiceDate())) {
            tvServiceDate.setText(game.getServiceDate());
        }
        // This must stay the last step. It overrides the visibility that the H5, GM and UC blocks
        // above set for a sandbox game. If it were moved earlier, those blocks could show the
        // buttons again.
        if (game.getAddSandbox() != 0) {// 沙盒安装时隐藏H5、GM与UC下载按钮
            btnH5Start.setVisibility(View.GONE);
            btnGmUrl.setVisibility(View.GONE);
            btnUcDownload.setVisibility(View.GONE);
        }
    }

}
