/*
 * A progress-bar button that shows and drives one game's download, install, update, open,
 * reservation, payment and H5-play states. updateView and refreshButtonState pick the label and
 * drawable from the game fields, a remote visibility setting and the DownloadInfo looked up by
 * game id. onClick routes through handleMainClick, handleDownloadState or showUninstallDialog to
 * start, pause, install or launch. Attaching to a window registers a package broadcast receiver,
 * six RxBus subscriptions and a download-state listener, which all re-render the button; detaching
 * disposes them. The sandboxClick flag carries one click's sandbox choice into the next download,
 * install or launch call and is cleared after use.
 */
package com.a3733.gamebox.download;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

import cn.melsavio.libraries.base.BasicActivity;

import com.a3733.cwbgamebox.ui.gameLibrary.SandBoxSplashActivity;
import com.a3733.cwbgamebox.ui.gamedetail.GameAccelerateActivity;
import com.a3733.cwbgamebox.utils.SandboxMagic;
import com.a3733.cwbgamebox.widget.dialog.GamePayDialog;
import com.a3733.cwbgamebox.widget.dialog.MIUIDownloadTipDialog;
import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanGameSubscribe;
import com.a3733.gamebox.okserver.download.DownloadInfo;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.etc.H5GamePipActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.widget.dialog.SubscribeSuccessDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.tencent.qqminisdk.manager.QQMiniGameManager;

import fm.jiecao.jcvideoplayer_lib.JCUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.NumberFormat;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.core.RxBus;

import app.model.DownloadEntry;
import app.model.PackageHolder;
import app.model.GamePaidEvent;

import app.cloud.PackageInstallChecker;
import app.cloud.SandboxInstallManager;

import ad.AdLoader;

import ad2.AdManagerHolder;

import app.api.GameApi;
import app.api.ApiCallback;

import app.user.HomeConfig;
import app.user.AppPrefs;
import app.user.UmengAnalytics;
import app.user.UserManager;
import app.user.UcDownloadManager;

import app.util.PackageUtils;
import app.util2.CountFormatter;
import app.util2.ToastUtil;
import app.util2.ProgressDialogUtils;
import app.util2.LogUtils;
import app.util2.FileUtils;
import app.util2.DisplayUtil2;

import downloader.DownloadManager;

public class DownloadButton extends FrameLayout implements View.OnClickListener {

    public static final String TAG = "DownloadButton";

    public View rootView;
    public ProgressBar progressBar;
    public ImageView playIcon;
    public TextView mainText;
    /**
     * Second copy of the label, laid over the progress bar and clipped to the filled width, so the
     * label reads in white over the filled part and in mainText's color elsewhere.
     */
    public TextView overlayText;
    public Activity activity;
    /**
     * Set only when the activity is a BasicActivity; the drag check in subscribeDownloadEvents and
     * the fragment manager for the pay dialog read it.
     */
    public BasicActivity basicActivity;
    public BeanGame game;
    /**
     * When true, handleMainClick sends a logged-out user to login before any other branch runs.
     */
    public boolean needLogin;
    public Drawable normalDrawable;
    public Drawable pauseDrawable;
    public Drawable subscribedDrawable;
    /**
     * Loaded from the same layer list as normalDrawable in initView; setButtonColor has no
     * parameter for it, so it only changes by direct assignment.
     */
    public Drawable payDrawable;
    public Drawable installDrawable;
    public Drawable openDrawable;
    /**
     * Used for the PAUSE state as well when no pause drawable was supplied.
     */
    public Drawable downloadingDrawable;
    public Drawable updateDrawable;
    public Drawable subscribeDrawable;
    public Drawable licenseErrDrawable;
    public ProgressListener progressListener;
    public String openText;
    public String downloadText;
    /**
     * When true, setHideText hides both mainText and overlayText; the value is not read anywhere
     * else.
     */
    public boolean isHideText = false;
    /**
     * One of the MODE_ constants; appendSize reads it to place the size, and MODE_SERVER_LIST also
     * makes startDownloadTask log an analytics event.
     */
    public int mode;
    /**
     * Equal to TYPE_ASSIST_ROOM when the button manages the assist-space copy; install, update and
     * signature checks then go to the sandbox and skip the device checks.
     */
    public int type;
    /**
     * Target height in pixels, 28dp by default; resizeToHeight applies it only outside detail
     * screens.
     */
    public int height;
    public boolean isResize = true;
    public boolean isShowVideoAd = false;
    /**
     * Derived in initView from the host activity's class name prefix; it changes labels, which H5
     * branch runs and whether resizeToHeight does anything.
     */
    public boolean isInDetail = true;
    public boolean isDetailBottomBtn = false;
    /**
     * Lets bus callbacks that arrive off the main thread post their view updates back to it.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Label color used while downloading, paused or preparing; white is used for most other
     * states.
     */
    public int textDBColor;
    /**
     * Set from the host activity's class name; it switches the label color and forces isInDetail
     * to true.
     */
    public boolean isClosedBeta = false;
    public ClickDownloadListener clickDownloadListener;
    /**
     * One-shot choice to use the sandbox; startDownloadTask, launchGame, onInstallRequested and
     * onInstallFinished reset it to false.
     */
    public boolean sandboxClick = false;
    public DownloadInfoListener externalListener;

    /**
     * The disposables below are filled by registerListeners and released together in
     * unregisterListeners.
     */
    public Disposable downloadDisposable;
    public Disposable packageStateDisposable;
    public Disposable subscribeDisposable;
    public Disposable installRequestDisposable;
    public Disposable installDisposable;
    public Disposable packageAddedDisposable;
    public Disposable payDisposable;
    public BroadcastReceiver packageReceiver;
    public UcDownloadManager.DownloadStateListener downloadListener;

    public interface ProgressListener {
        void onProgress(String progress);
    }

    public interface ClickDownloadListener {
        void onClick();
    }

    public void setOnClickDownloadListener(ClickDownloadListener listener) {
        this.clickDownloadListener = listener;
    }

    public void setOnProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    /**
     * Empty or null values are ignored, so the default open label stays in place.
     */
    public void setOpenText(String openText) {
        if (!TextUtils.isEmpty(openText)) {
            this.openText = openText;
        }
    }

    /**
     * Empty or null values are ignored, so the default download label stays in place.
     */
    public void setDownloadText(String downloadText) {
        if (!TextUtils.isEmpty(downloadText)) {
            this.downloadText = downloadText;
        }
    }

    /**
     * The labels are read before initView because initView writes downloadText into the overlay.
     */
    public DownloadButton(Context context) {
        super(context);
        downloadText = getContext().getString(R.string.download);
        openText = getContext().getString(R.string.open);
        initView(context);
    }

    public DownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        downloadText = getContext().getString(R.string.download);
        openText = getContext().getString(R.string.open);
        initView(context);
    }

    public DownloadButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        downloadText = getContext().getString(R.string.download);
        openText = getContext().getString(R.string.open);
        initView(context);
    }

    /**
     * Both labels exist once a constructor has run, so this may be called at any time after
     * construction.
     */
    public void setHideText(boolean hideText) {
        isHideText = hideText;
        mainText.setVisibility(isHideText ? View.GONE : View.VISIBLE);
        overlayText.setVisibility(isHideText ? View.GONE : View.VISIBLE);
    }

    /**
     * The request is only honored when at least one of the two ad loaders has started and has an
     * id; otherwise the play icon stays off whatever is passed.
     */
    public void setIsShowVideoAdIcon(boolean isShowVideoAdIcon) {
        boolean isCSJShow = false;
        boolean isYLHShow = false;

        if (AdManagerHolder.initStarted && !TextUtils.isEmpty(AdManagerHolder.appId)) {
            isCSJShow = true;
        }

        if (AdLoader.initialized && !TextUtils.isEmpty(AdLoader.feedPosId)) {
            isYLHShow = true;
        }

        if (isCSJShow || isYLHShow) {
            this.isShowVideoAd = isShowVideoAdIcon;
        } else {
            this.isShowVideoAd = false;
        }
    }

    public void setDetailBottomBtn(boolean detailBottomBtn) {
        isDetailBottomBtn = detailBottomBtn;
    }

    /**
     * Only used for NONE and PAUSE states; setting it does not redraw, so it shows on the next
     * updateView.
     */
    public void setLayerListPauseDrawable(Drawable pauseDrawable) {
        this.pauseDrawable = pauseDrawable;
    }

    /**
     * Turning it off makes resizeToHeight a no-op; setHeight turns it back on.
     */
    public void setResize(boolean resize) {
        isResize = resize;
    }

    /**
     * Size follows the label on the same line; a mode other than 1 or 2 leaves the size out.
     */
    public static final int MODE_SHOW_SIZE_SAME_LINE = 1;
    // 下载大小换行
    public static final int MODE_SHOW_SIZE_LINE_FEED = 2;
    // 用于服务器列表
    public static final int MODE_SERVER_LIST = 3;

    /**
     * Redraws right away because appendSize depends on the mode.
     */
    public void setMode(int mode) {
        this.mode = mode;
        updateView(getDownloadInfo());
    }

    /**
     * Does not redraw; install and update checks read it on the next updateView or click.
     */
    public void setType(int type) {
        this.type = type;
    }

    public static final int TYPE_ASSIST_ROOM = 1; // 用于辅助空间

    /**
     * Same as the three-argument form with needLogin false.
     */
    public void init(Activity activity, BeanGame game) {
        this.init(activity, game, false);
    }

    /**
     * Must run before clicks or state checks do real work, since most paths read activity and
     * game; it renders the current state and applies the height.
     */
    public void init(Activity activity, BeanGame game, boolean needLogin) {
        this.needLogin = needLogin;
        this.activity = activity;
        if (activity instanceof BasicActivity) this.basicActivity = (BasicActivity) activity;
        this.game = game;
        DownloadInfo downloadInfo = getDownloadInfo();
        updateView(downloadInfo);
        resizeToHeight();
    }

    /**
     * Forces resizing on even if setResize(false) was called before.
     */
    public void setHeight(int height) {
        this.height = height;
        this.isResize = true;
        resizeToHeight();
    }

    /**
     * Any null argument keeps the current drawable, so callers can replace only some states; the
     * view is redrawn at the end.
     */
    public void setButtonColor(Drawable normal, Drawable downloading, Drawable install, Drawable open,
            Drawable update, Drawable subscribe, Drawable licenseErr, Drawable subscribed) {
        if (normal != null) {
            normalDrawable = normal;
        }
        if (downloading != null) {
            downloadingDrawable = downloading;
        }
        if (install != null) {
            installDrawable = install;
        }
        if (open != null) {
            openDrawable = open;
        }
        if (update != null) {
            updateDrawable = update;
        }
        if (subscribe != null) {
            subscribeDrawable = subscribe;
        }
        if (licenseErr != null) {
            licenseErrDrawable = licenseErr;
        }
        if (subscribed != null) {
            subscribedDrawable = subscribed;
        }
        updateView(getDownloadInfo());
    }

    /**
     * Builds the child views and loads the default drawables; it runs once from each constructor.
     */
    public final void initView(Context context) {
        textDBColor = getResources().getColor(R.color.colorPrimary);

        // Walks the context wrapper chain to the hosting activity; when none is found both flags
        // keep their field defaults.
        Activity activity = JCUtils.scanForActivity(context);
        if (activity != null) {
            // The detail-screen flag is a plain prefix match on the activity's simple class name,
            // so renaming one of those activities changes the button's behavior.
            isInDetail = activity.getClass().getSimpleName().startsWith("GameDetail") ||
                    activity.getClass().getSimpleName().startsWith("UpGameDetail") ||
                    activity.getClass().getSimpleName().startsWith("GameTransFormExChange") ||
                    activity.getClass().getSimpleName().startsWith("VideoRecommend") ||
                    activity.getClass().getSimpleName().startsWith("BtGameDetailActivity");
            isClosedBeta = activity.getClass().getSimpleName().startsWith("ClosedBeta");
        }

        // The closed-beta screen uses its own label color and always behaves as a detail screen.
        if (isClosedBeta) {
            textDBColor = Color.parseColor("#8F98EE");
            isInDetail = true;
        }

        height = DisplayUtil2.dpToPx(28);
        // With this view as parent the inflater attaches the layout and returns this view, so
        // rootView is the button itself and the cast below holds.
        rootView = View.inflate(context, R.layout.view_download_button, this);

        progressBar = rootView.findViewById(R.id.progressBarDB);
        playIcon = rootView.findViewById(R.id.ivPlay);
        mainText = rootView.findViewById(R.id.textViewDB);

        // Color 0xFFFFFFFF is opaque white.
        mainText.setTextColor(isClosedBeta ? textDBColor : 0xFFFFFFFF);
        // Every change of mainText is copied into overlayText, so the two labels always show the
        // same text; overlayText is created just below and before any later setText call.
        mainText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                overlayText.setText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Clips drawing to a rectangle as wide as the secondary progress fraction; for a
        // 200px-wide view with secondary progress 30 of max 100 the ratio is 0.3, the clip right
        // edge is 60, and only that part of the white text is painted.
        overlayText = new AppCompatTextView(context) {
            public boolean clipToProgress = true;
            public Rect clipBounds = new Rect();
            @Override
            public void onDraw(Canvas canvas) {
                if (clipToProgress) {
                    // 根据progressBar.getSecondaryProgress()/progressBar.getMax()来确定宽度的进度
                    clipBounds.left = 0;
                    clipBounds.top = 0;
                    // The ratio is also stored in the button's progressRatio field; max is never
                    // zero here because every path sets a positive max before secondary progress.
                    progressRatio = progressBar.getSecondaryProgress() / (float)progressBar.getMax();
                    clipBounds.right = (int) (getMeasuredWidth() * progressRatio);
                    clipBounds.bottom = getMeasuredHeight();

                    // save and restore keep the clip from leaking into later drawing on the same
                    // canvas.
                    canvas.save();
                    canvas.clipRect(clipBounds);
                    super.onDraw(canvas);
                    canvas.restore();
                } else {
                    super.onDraw(canvas);
                }

            }
        };
        overlayText.setTextSize(12);
        overlayText.setText(downloadText);
        overlayText.setGravity(Gravity.CENTER);
        overlayText.setEllipsize(TextUtils.TruncateAt.END);
        // Two lines leave room for the size placed on a second line by MODE_SHOW_SIZE_LINE_FEED.
        overlayText.setMaxLines(2);
        overlayText.setTextColor(0xFFFFFFFF);

        // The whole button is the click target; child views do not set their own listeners.
        setOnClickListener(this);

        normalDrawable = getResources().getDrawable(R.drawable.layer_list_download_normal);
        downloadingDrawable = getResources().getDrawable(R.drawable.layer_list_download_downing);
        installDrawable = getResources().getDrawable(R.drawable.layer_list_download_install);
        openDrawable = getResources().getDrawable(R.drawable.layer_list_download_open);
        updateDrawable = getResources().getDrawable(R.drawable.layer_list_download_update);
        subscribeDrawable = getResources().getDrawable(R.drawable.layer_list_download_subscribe);
        licenseErrDrawable = getResources().getDrawable(R.drawable.layer_list_download_license_err_up);
        subscribedDrawable = getResources().getDrawable(R.drawable.layer_list_download_subscribed_up);
        // The pay state starts with the same look as the normal download state.
        payDrawable = getResources().getDrawable(R.drawable.layer_list_download_normal);

        FrameLayout group = (FrameLayout) rootView;
        // Both -1 values mean MATCH_PARENT, so the overlay covers the whole button on top of the
        // inflated children.
        group.addView(overlayText,-1, -1);
    }

    /**
     * Formats a fraction with the locale's percent style; with minDigist 0, a value of 0.25
     * becomes 25%.
     */
    public String getPercent(double val, int minDigist) {
        NumberFormat nFromat = NumberFormat.getPercentInstance();
        nFromat.setMinimumFractionDigits(minDigist);
        return nFromat.format(val);
    }

    /**
     * Returns an empty label until the total length is known, so a fresh download shows no speed
     * rather than a zero rate.
     */
    public String getSpeedStr(DownloadInfo info) {
        String speed;
        if (info.getTotalLength() > 0) {
            speed = CountFormatter.formatSize(info.getNetworkSpeed()) + "/s";
        } else {
            speed = "";
        }
        return speed;
    }

    /**
     * The play icon shows only when ads are allowed and the game is in the plain download state of
     * isDownloadState.
     */
    public void setVideoAdPicIcon() {
        if (isShowVideoAd) {
            if (isDownloadState()) {
                playIcon.setVisibility(View.VISIBLE);
            } else {
                playIcon.setVisibility(View.GONE);
            }
        } else {
            playIcon.setVisibility(View.GONE);
        }
    }

    public float progressRatio = 0;

    /**
     * Main render path: remote visibility setting first, then payment, then the H5 shortcut, then
     * the download state, then the progress numbers; the early returns decide which of these wins.
     */
    @SuppressLint("SetTextI18n")
    public final void updateView(DownloadInfo info) {
        setVideoAdPicIcon();

        if (this.game != null) {
            // Value 1 hides the button and skips the rest; value 2 shows a disabled-looking full
            // bar with the coming-soon label; 0 and any other value continue to the normal
            // rendering.
            int visibilityMode = HomeConfig.getInstance().getDlConfig();
            switch (visibilityMode) {
                case 0:
                    setVisibility(View.VISIBLE);
                    break;
                case 1:
                    setVisibility(View.INVISIBLE);
                    return;
                case 2:
                    setVisibility(View.VISIBLE);
                    mainText.setText(R.string.coming_soon);
                    // changeProgressDrawable resets secondary progress to zero, so the full bar
                    // must be set after it.
                    changeProgressDrawable(subscribedDrawable);
                    progressBar.setSecondaryProgress(progressBar.getMax());
                    overlayText.invalidate();
                    return;
            }
        }

        if (this.game != null) {
            // A paid game always shows its price and never reaches the download states until
            // onGamePaid clears the flag.
            if (game.isNeedPay()) {
                if (isInDetail && isDetailBottomBtn) {
                    if (game.getBuy_info() != null)
                        mainText.setText("购买￥" + game.getBuy_info().getBuy_amount());
                    changeProgressDrawable(normalDrawable);
                    return;
                } else {
                    if (game.getBuy_info() != null)
                        mainText.setText("￥" + game.getBuy_info().getBuy_amount());
                    changeProgressDrawable(payDrawable);
                    return;
                }
            } else {
                // On detail screens the sandbox copy with value 2 or the assist-room type hides
                // the button but keeps rendering, so a visible label is still prepared.
                if (isInDetail && (game.getAddSandbox() == 2 || type == TYPE_ASSIST_ROOM)) {
                    setVisibility(View.GONE);
                }
            }
        }

        // With no download record, the label comes from the game fields alone.
        if (info == null) {
            refreshButtonState();
            return;
        }

        // An H5 game outside detail screens keeps the start-playing label whatever the download
        // record says.
        if (updateStartPlaying()) {
            refreshButtonState();
            return;
        }

        // The listener sees the record only when it gets this far, so paid, hidden and H5 cases do
        // not notify it here.
        if (externalListener != null) externalListener.onInfoChanged(info);

        switch (info.getState()) {
            case DownloadManager.NONE:
            case DownloadManager.PAUSE:
                mainText.setTextColor(textDBColor);
                // NONE and PAUSE both read as a resumable download and carry the size text chosen
                // by mode.
                mainText.setText(appendSize(getContext().getString(R.string.continue1)));
                if (pauseDrawable != null) {
                    changeProgressDrawable(pauseDrawable);
                } else {
                    changeProgressDrawable(downloadingDrawable);
                }
                break;
            case DownloadManager.DOWNLOADING: // 下载中
                mainText.setTextColor(textDBColor);
                mainText.setText(getSpeedStr(info));
                changeProgressDrawable(downloadingDrawable);
                break;
            case DownloadManager.WAITING: // 排队中
                mainText.setText(R.string.waiting);
                changeProgressDrawable(normalDrawable);
                break;
            case DownloadManager.FINISH: // 完成
                // A finished file that is already installed is treated as an installed game;
                // otherwise the label depends on whether the file is still on disk.
                if (isInstalled()) {
                    updateInstalledButton();
                } else {
                    setRootViewWidth(LinearLayout.LayoutParams.MATCH_PARENT);
                    String outPath = getFileAbsolutePath();
                    if (FileUtils.fileExists(outPath)) {
                        changeProgressDrawable(installDrawable);
                        mainText.setTextColor(0xFFFFFFFF);
                        mainText.setText(R.string.install);
                    } else {
                        changeProgressDrawable(normalDrawable);
                        mainText.setTextColor(0xFFFFFFFF);
                        mainText.setText(R.string.download_again);
                    }
                }
                break;
            case DownloadManager.PREPARING: // 准备中
                mainText.setText(R.string.in_preparation);
                mainText.setTextColor(textDBColor);
                changeProgressDrawable(downloadingDrawable);
                break;
            case DownloadManager.ERROR:
                mainText.setText(R.string.retry);
                changeProgressDrawable(normalDrawable);
                mainText.setTextColor(0xFFFFFFFF);
                break;
        }

        // Byte counts are shifted right until the total fits in an int, so files above about
        // 2 GiB keep the same ratio for the bar and the overlay clip.
        long total = info.getTotalLength();
        // For a 5,000,000,000-byte file one shift gives 2,500,000,000, still above the int limit,
        // so shift ends at 2 and max becomes 1,250,000,000.
        int shift = 0;
        while ((total >> shift) > Integer.MAX_VALUE) shift++;
        int max = (int) (total >> shift);
        int cur = (int) (info.getDownloadLength() >> shift);
        progressBar.setMax(max);
        progressBar.setSecondaryProgress(cur);
        // The progress bar's primary progress is set to max while the secondary value carries the
        // real download; updateProgress also reports the percent to progressListener.
        updateProgress(max);
        overlayText.invalidate();

        // A package still being unpacked overrides the state label and disables the button;
        // setEnabled(true) happens only on a ready or finished package event or on detach.
        if (DownloadHelper.downloadingNames.contains(info.getPackageName())) {
            mainText.setText("解压中");
            setEnabled(false);
        }
    }

    /**
     * Returns true when it has taken over the label, which tells callers to stop their own
     * rendering.
     */
    public final boolean updateStartPlaying() {
        boolean isPlaying = false;
        if (isH5Playable() && !isInDetail) {
            mainText.setText(R.string.start_playing);
            changeProgressDrawable(normalDrawable);
            progressBar.setSecondaryProgress(100);
            isPlaying = true;
        }
        return isPlaying;
    }

    /**
     * Leaves the text as is when there is no game, the class id is 43, the size is empty or the
     * mode is not one of the two size modes; in same-line mode a size S becomes text followed by a
     * space and S in full-width brackets.
     */
    public final String appendSize(String text) {
        if (this.game == null || "43".equals(this.game.getClassid())) return text;
        if (this.game != null && !TextUtils.isEmpty(this.game.getSizeA())) {
            switch (mode) {
                case MODE_SHOW_SIZE_SAME_LINE:
                    text += " （" + this.game.getSizeA() + "）";
                    break;
                case MODE_SHOW_SIZE_LINE_FEED:
                    text += "\n（" + this.game.getSizeA() + "）";
                    break;
            }
        }
        return text;
    }

    /**
     * Renders the no-record case: installed games go to updateInstalledButton, otherwise the
     * game's class id, state, download URL and H5 URL choose the label.
     */
    public final void refreshButtonState() {
        updateProgress(0);
        if (isInstalled()) {
            updateInstalledButton();
        } else {
            setRootViewWidth(LinearLayout.LayoutParams.MATCH_PARENT);
            setVideoAdPicIcon();
            progressBar.setMax(100);
            // Class id 120 shows the direct-play label; handleMainClick opens these by app id
            // instead of downloading.
            if (this.game != null && "120".equals(this.game.getClassid())) {
                mainText.setText(R.string.directly_play);
                changeProgressDrawable(normalDrawable);
                progressBar.setSecondaryProgress(0);
            } else if (isGamePublished()) {
                // A game in state 2 with no download URL can only be reserved or un-reserved, so
                // the bar is shown full and the label follows the subscribed flag.
                if (TextUtils.isEmpty(game.getDownA())) {
                    progressBar.setSecondaryProgress(100);
                    if (game.getSubscribed() == SubscribeEvent.SUBSCRIBED) {   // 已预约
                        mainText.setText(R.string.cancel_reservation);
                        mainText.setTextColor(0xFFFFFFFF);
                        changeProgressDrawable(subscribedDrawable);
                    } else {    // 未预约
                        if (isInDetail) {
                            mainText.setText(R.string.make_an_appointment_for_the_first_new_tour);
                        } else {
                            mainText.setText(R.string.make_an_appointment);
                            mainText.setTextColor(0xFFFFFFFF);
                            progressBar.setSecondaryProgress(0);
                        }
                        changeProgressDrawable(subscribeDrawable);
                    }
                } else {
                    progressBar.setSecondaryProgress(0);
                    mainText.setText(appendSize(getContext().getString(R.string.download)));
                    mainText.setTextColor(0xFFFFFFFF);
                    changeProgressDrawable(normalDrawable);
                }
            } else if (this.game != null && !TextUtils.isEmpty(game.getH5Url())) {
                if (isInDetail) {
                    if (TextUtils.isEmpty(game.getDownA())) {
                        mainText.setText(R.string.start_playing);
                        changeProgressDrawable(normalDrawable);
                        progressBar.setSecondaryProgress(100);
                    } else {
                        mainText.setText(appendSize(downloadText));
                        mainText.setTextColor(0xFFFFFFFF);
                        changeProgressDrawable(normalDrawable);
                        progressBar.setSecondaryProgress(0);
                    }
                } else {
                    if (TextUtils.isEmpty(game.getDownA())) {
                        mainText.setText(R.string.start_playing);
                        changeProgressDrawable(normalDrawable);
                        progressBar.setSecondaryProgress(100);
                    } else {
                        if (isInstalled()) {
                            mainText.setText(appendSize(downloadText));
                            mainText.setTextColor(0xFFFFFFFF);
                            changeProgressDrawable(normalDrawable);
                            progressBar.setSecondaryProgress(0);
                        } else {
                            mainText.setText(R.string.start_playing);
                            changeProgressDrawable(normalDrawable);
                            progressBar.setSecondaryProgress(100);
                        }
                    }
                }
            } else {
                mainText.setText(appendSize(downloadText));
                mainText.setTextColor(0xFFFFFFFF);
                changeProgressDrawable(normalDrawable);
                progressBar.setSecondaryProgress(0);
            }
            overlayText.invalidate();
        }
        // Notifies the listener after every render of this path, even when the record is null.
        if (externalListener != null) {
            externalListener.onInfoChanged(getDownloadInfo());
        }
    }

    /**
     * Reads the device-installed version code for the game's package from the activity's package
     * manager.
     */
    private int getInstalledVersion() {
        return PackageUtils.getVersionCode(activity, game.getPackageName());
    }

    /**
     * Sandbox and assist-room games compare against the sandbox copy; others compare the device
     * version code with the game's version code.
     */
    public final boolean needsUpdate() {
        if (game != null && (game.getAddSandbox() == 2 || type == TYPE_ASSIST_ROOM)) {
            return SandboxMagic.INSTANCE.isOutdatedVersion(game.getPackageName(), getNewestVersion());
        }
        return getInstalledVersion() < getNewestVersion();
    }

    /**
     * True only when the game has both an H5 URL and a download URL.
     */
    public final boolean isH5Playable() {
        return game != null && !TextUtils.isEmpty(game.getH5Url()) && !TextUtils.isEmpty(game.getDownA());
    }

    // 预约状态的游戏
    public final boolean isGamePublished() {
        // State value 2 is the only state treated as this reservation state.
        return game != null && "2".equals(game.getState());
    }

    /**
     * For sandbox games with value 2 or the assist-room type, the sandbox result replaces the
     * device check entirely.
     */
    public final boolean isInstalled() {
        boolean isInstalled = false;
        if (game != null && !TextUtils.isEmpty(game.getPackageName()))
            isInstalled = PackageUtils.isPackageInstalled(getContext(), game.getPackageName());
        if (game != null && (game.getAddSandbox() == 2 || type == TYPE_ASSIST_ROOM)) {
            isInstalled = SandboxMagic.INSTANCE.isInstalledInSandbox(game.getPackageName());
        }
        return isInstalled;
    }

    /**
     * Chooses between update for a foreign build, install for an already downloaded newer file,
     * update, accelerated start and open, in that order.
     */
    public final void updateInstalledButton() {
        progressBar.setMax(100);
        // A signature mismatch means the installed copy is not this store's build, and the label
        // asks for an update.
        if (!isLocalReady()) {
            if (!updateStartPlaying()) {
                changeProgressDrawable(licenseErrDrawable);
                mainText.setText("更新");
            }
            progressBar.setSecondaryProgress(100);
        } else if (needsUpdate()) {
            if (!updateStartPlaying()) {
                // When the downloaded file already has the newest version code, installing it is
                // enough and no new download is needed.
                if (getDownloadedVersion() == getNewestVersion()) {
                    changeProgressDrawable(installDrawable);
                    mainText.setText(R.string.install);
                } else {
                    mainText.setText(R.string.to_update);
                    changeProgressDrawable(updateDrawable);
                }
            }
            progressBar.setSecondaryProgress(100);
        } else {
            // The accelerated-start label is used only when the remote setting enables both the
            // VPN and acceleration flags.
            if (HomeConfig.getInstance().getUseVpn() == 1
                    && HomeConfig.getInstance().isAccelerateEnabled()) {
                if (!isDetailBottomBtn) {
                    changeProgressDrawable(normalDrawable);
                    setRootViewWidth(DisplayUtil2.dpToPx(70));
                    progressBar.setSecondaryProgress(100);
                    mainText.setText("加速启动");
                } else {
                    changeProgressDrawable(openDrawable);
                    mainText.setText("3733加速启动");
                }
            } else {
                changeProgressDrawable(openDrawable);
                mainText.setText(openText);
                progressBar.setSecondaryProgress(100);
            }
        }
        overlayText.invalidate();
    }

    /**
     * The assist-room type and a missing game always count as ready; a download record of type 1
     * also does; otherwise the license MD5 is checked against the installed signature.
     */
    public final boolean isLocalReady() {
        if (type == TYPE_ASSIST_ROOM) return true;     // 仅供辅助空间
        if (game == null) return true;

        DownloadInfo downloadInfo = DownloadHelper.getInstance().getDownloadInfoById(this.game.getId());
        if (downloadInfo != null && downloadInfo.getType() == 1) {
            return true;
        }

        boolean currentEquals = PackageUtils.isSignatureMatch(getContext().getPackageManager(), this.game.getPackageName(), this.game.getLicenseMd5());
        // Sandbox games with value 2 are checked inside the sandbox, and that result replaces the
        // device result.
        if (game.getAddSandbox() == 2) {
            currentEquals = SandboxMagic.INSTANCE.verifySignature(game.getPackageName(), game.getLicenseMd5());
        }
        return currentEquals;
    }

    /**
     * The version code the game record advertises; update checks compare installed or downloaded
     * versions against it.
     */
    public int getNewestVersion() {
        return game.getVersionCode();
    }

    /**
     * Entry point for taps: hidden or coming-soon modes ignore the tap, paid games open the pay
     * dialog, installed games go to the open or update dialog and the rest to handleMainClick.
     */
    @Override
    public void onClick(View v) {
        if (game != null) {
            int visibilityMode = HomeConfig.getInstance().getDlConfig();
            if (visibilityMode == 1 ||
                    visibilityMode == 2) return;
            if (game.isNeedPay()) {
                showPayDialog();
                return;
            }
        }

        if (game == null) {
            ToastUtil.show(activity, getContext().getString(R.string.installation_information_is_empty));
            return;
        }

        // Marks this click as a sandbox click before either branch reads the flag.
        if (game.getAddSandbox() == 2 || type == TYPE_ASSIST_ROOM) {
            sandboxClick = true;
        }

        if (isInstalled()) {
            showUninstallDialog();
        } else { // 未安装
            handleMainClick();
        }
    }

    /**
     * Despite its name, the dialog is only shown for a foreign signature; otherwise this method
     * installs, downloads or launches directly.
     */
    public final void showUninstallDialog() {
        if (!isLocalReady()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("更新失败");
            builder.setMessage("已安装版本可能非本站游戏，需卸载后才可安装本站游戏");
            builder.setPositiveButton(getContext().getString(R.string.uninstall), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // For a sandbox click the old sandbox copy is removed in place and the
                    // download or install starts at once; otherwise the system uninstall flow is
                    // started.
                    if (sandboxClick) {
                        SandboxMagic.INSTANCE.uninstallOldPackage(SandboxMagic.INSTANCE.getSandboxPackageInfo(game.getPackageName()));
                        String tip = "辅助空间" + "已移除 " + game.getTitle();
                        ToastUtil.show(activity, tip);

                        // The view is redrawn first so the button reflects the removal before the
                        // new task changes it again.
                        updateView(getDownloadInfo());
                        startDownloadOrInstall();
                    } else {
                        PackageUtils.uninstallPackage(activity, game.getPackageName());
                    }
                }
            });
            builder.setNegativeButton(R.string.open_game, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    launchGame();
                }
            });
            builder.create().show();
        } else {
            // A sandbox click with an outdated sandbox copy skips the update checks and goes
            // straight to download or install.
            if (sandboxClick && SandboxMagic.INSTANCE.isOutdatedVersion(game.getPackageName(), game.getVersionCode())) {
                startDownloadOrInstall();
                return;
            }

            if (needsUpdate()) {
                if (getDownloadedVersion() == getNewestVersion()) {
                    PackageUtils.installApk(activity, getFileAbsolutePath());
                } else {
                    handleDownloadState(getDownloadInfo());
                }
            } else {
                // 尝试打开游戏
                launchGame();
            }
        }
    }

    /**
     * Downloads only when neither the device nor, for a sandbox click, the sandbox has the
     * package; otherwise it goes through the open or update dialog.
     */
    public final void onEmptyInfoClick() {
        if (!isInstalled() && !(sandboxClick && SandboxMagic.INSTANCE.isInstalledInSandbox(game.getPackageName()))) {
            startDownloadTask(null);
        } else {
            showUninstallDialog();
        }
    }

    /**
     * When the device already has the newest version, or the downloaded file has it, an install
     * request is posted on the bus for onInstallRequested; otherwise the normal download state
     * handling runs.
     */
    public final void startDownloadOrInstall() {
        DownloadInfo downloadInfo = getDownloadInfo();
        if (downloadInfo == null) {
            downloadInfo = DownloadHelper.toDownloadInfo(game);
        }
        // A null file entry tells installPackage to copy the device-installed package into the
        // sandbox.
        if (AppUtils.getAppVersionCode(game.getPackageName()) == getNewestVersion()) {
            DownloadEntry downloadEntry = new DownloadEntry(downloadInfo, null);
            RxBus.getDefault().post(downloadEntry);
        } else if (getDownloadedVersion() == getNewestVersion()) {
            File file = FileUtils.getFileByPath(getFileAbsolutePath());
            if (file != null) {
                DownloadEntry downloadEntry = new DownloadEntry(downloadInfo, file);
                RxBus.getDefault().post(downloadEntry);
            } else {
                handleDownloadState(getDownloadInfo());
            }
        } else {
            handleDownloadState(getDownloadInfo());
        }
    }

    /**
     * Order of checks: login, mini-game class id, reservation toggle, H5 play, missing package
     * name, then download.
     */
    public final void handleMainClick() {
        if (needLogin && !UserManager.getInstance().isLoggedIn()) {
            LoginActivity.startForResult(activity);
            return;
        }

        if (game != null && "120".equals(game.getClassid())) {
            // The app id is turned into a string before it is passed to the launcher.
            QQMiniGameManager.get().startMiniAppById(activity, "" + game.getAppId());
            return;
        }

        // A sandbox click on a reservation-state game does nothing; without a download URL the tap
        // only toggles the reservation.
        if (isGamePublished()) {
            if (this.sandboxClick) {
                return;
            }

            if (TextUtils.isEmpty(game.getDownA())) {
                if (game.getSubscribed() == SubscribeEvent.SUBSCRIBED) {
                    subscribeGame(false);
                } else {
                    subscribeGame(true);
                }
                return;
            } else {
                // With a download URL the reservation is toggled and the code then falls through
                // to the H5 and download checks below.
                if (game.getSubscribed() != SubscribeEvent.SUBSCRIBED) {
                    subscribeGame(true);
                } else {
                    subscribeGame(false);
                }
            }
        }

        if (this.game != null && !TextUtils.isEmpty(this.game.getH5Url())) {
            if (isInDetail) {
                if (TextUtils.isEmpty(this.game.getDownA())) {
                    openH5Game();
                    return;
                }
            } else {
                // Outside detail screens an H5 game opens in the browser view unless it has a
                // download URL and is already installed.
                if (TextUtils.isEmpty(this.game.getDownA())) {
                    openH5Game();
                    return;
                }
                if (!isInstalled()) {
                    openH5Game();
                    return;
                }
            }
        }

        // A game without a package name cannot be tracked on the device, so the tap opens its
        // detail screen instead.
        if (TextUtils.isEmpty(game.getPackageName())) {
            GameDetailActivity.start(activity, game);
        } else {
            // 可点击的则开始下载
            DownloadInfo downloadInfo = getDownloadInfo();
            // A sandbox game with value 2 already installed on the device is copied into the
            // sandbox through the install request instead of being downloaded.
            if (PackageInstallChecker.INSTANCE.isInstalled(activity, this.game.getPackageName()) && this.game.getAddSandbox() == 2) {
                if (downloadInfo == null) {
                    downloadInfo = DownloadHelper.toDownloadInfo(this.game);
                }
                DownloadEntry downloadEntry = new DownloadEntry(downloadInfo, null);
                RxBus.getDefault().post(downloadEntry);
            } else {
                checkAndDownload(downloadInfo);
            }
        }
    }

    /**
     * Unless the user preference skips it, the server is asked first and the download proceeds
     * only when the response code is 1; failures show the server message.
     */
    public final void checkAndDownload(DownloadInfo downloadInfo) {
        if (game == null) {
            ToastUtil.show(activity, getContext().getString(R.string.game_information_is_empty));
            return;
        }

        if (!AppPrefs.getInstance().isSkipDownloadCheck()) {
            GameApi.getInstance().checkDownload(game.getId(), activity, new ApiCallback<JBeanBase>() {
                @Override
                public void onFail(int errCode, String errMsg) {
                    ToastUtil.show(activity, errMsg);
                }

                @Override
                public void onSuccess(JBeanBase bean) {
                    if (bean.getCode() == 1) {
                        handleDownload(downloadInfo);
                    }
                }
            });
        } else {
            handleDownload(downloadInfo);
        }
    }

    public final void handleDownload(DownloadInfo info) {
        if (info == null) {
            onEmptyInfoClick();
        } else {
            handleDownloadState(info);
        }
    }

    /**
     * Needs a logged-in user; a screen orientation value of 1 is passed as true to the H5
     * activity.
     */
    public final void openH5Game() {
        if (!UserManager.getInstance().isLoggedIn()) {
            LoginActivity.startForResult(activity);
            return;
        }

        H5GamePipActivity.start(activity, game.getH5Url(), game.getScreenOrientation() == 1, game.getTitle());
    }

    /**
     * Finished files are installed or downloaded again, stopped states resume, and active states
     * pause, so repeated taps toggle between running and paused.
     */
    public final void handleDownloadState(DownloadInfo info) {
        if (info == null) {
            startDownloadTask(null);
            return;
        }

        switch (info.getState()) {
            case DownloadManager.FINISH:
                // A finished record for a game that is installed and current is handled as an open
                // or update request.
                if (!isInstalled() || needsUpdate()) {
                    final File file = new File(getFileAbsolutePath());
                    if (file.exists()) {
                        // A downloaded APK older than the game's version is fetched again; zip
                        // files skip the version check because they cannot be read as an APK here.
                        if (getDownloadedVersion() < getNewestVersion() && !file.getPath().endsWith(".zip")) {
                            startDownloadTask(null);
                        } else {
                            // The sandbox choice is handed to the helper before installing and
                            // cleared afterwards.
                            DownloadHelper.getInstance().setSandboxEnabled(sandboxClick);
                            DownloadHelper.installApk(activity, file, info);
                            sandboxClick = false;
                        }
                    } else {
                        startDownloadTask(null);
                    }
                } else {
                    showUninstallDialog();
                }
                break;
            case DownloadManager.NONE:
            case DownloadManager.PAUSE:
            case DownloadManager.ERROR:
                startDownloadTask(info);
                break;
            case DownloadManager.WAITING:
            case DownloadManager.PREPARING:
            case DownloadManager.DOWNLOADING:
                // The task key is the game id, as getDownloadInfo looks records up by that id.
                DownloadHelper.getInstance().pauseDownload(info.getTaskKey());
                break;
        }
    }

    /**
     * With a record it resumes that task; with null it deletes any old record for the game and
     * starts a fresh download from the game's URL.
     */
    public final void startDownloadTask(DownloadInfo info) {
        if (info != null) {
            DownloadHelper.getInstance().downloadWithNetworkCheck(activity, null, info, clickDownloadListener, info.isSandbox());
            if (mode == DownloadButton.MODE_SERVER_LIST)
                UmengAnalytics.getInstance().logEvent(activity, "download_from_server_list");
        } else {
            if (game == null || TextUtils.isEmpty(game.getDownA())) {
                ToastUtil.show(activity, getContext().getString(R.string.no_download));
            } else {
                DownloadInfo downloadInfo = getDownloadInfo();
                // Removing the old record first keeps a stale entry for the same game id from
                // remaining.
                if (downloadInfo != null) {
                    DownloadHelper.getInstance().deleteDownload(downloadInfo.getTaskKey());
                }

                DownloadHelper.getInstance().downloadWithNetworkCheck(activity, game, null, clickDownloadListener, sandboxClick);
                if (mode == DownloadButton.MODE_SERVER_LIST)
                    UmengAnalytics.getInstance().logEvent(activity, "download_from_server_list");
            }
        }
        // Cleared in every branch, including the no-URL toast, so a sandbox choice never carries
        // over to a later click.
        sandboxClick = false;
    }

    /**
     * Returns null when there is no game, the game id is empty or the helper has no record for
     * that id.
     */
    public DownloadInfo getDownloadInfo() {
        DownloadInfo downloadInfo = null;
        if (game != null && !TextUtils.isEmpty(game.getId())) {
            downloadInfo = DownloadHelper.getInstance().getDownloadInfoById(game.getId());
        }
        return downloadInfo;
    }

    /**
     * Sends 1 to reserve and -1 to cancel; on success it updates the game's flag, redraws and
     * broadcasts a SubscribeEvent so other buttons for the same game update too.
     */
    public final void subscribeGame(boolean isSubScribe) {
        if (game == null) {
            ToastUtil.show(activity, getContext().getString(R.string.game_information_is_empty));
            return;
        }

        if (!UserManager.getInstance().isLoggedIn()) {
            LoginActivity.startForResult(activity);
            return;
        }

        ProgressDialogUtils.showWaiting(activity);
        final boolean fSubScribe = isSubScribe;
        int hd;
        if (isSubScribe) {
            hd = 1;
        } else {
            hd = -1;
        }
        GameApi.getInstance().subscribeGame(game.getId(), hd, activity, new ApiCallback<JBeanGameSubscribe>() {
            @Override
            public void onSuccess(JBeanGameSubscribe bean) {
                ProgressDialogUtils.dismissProgressDialog();
                // The special success dialog appears only on a reservation whose response has
                // status 1; cancellations always show the plain message.
                if (fSubScribe && bean.getData() != null && bean.getData().getWxstatus() == 1) {
                    final SubscribeSuccessDialog dialog = new SubscribeSuccessDialog(activity);
                    dialog.setMsg(bean.getData().getWxinfo());
                    dialog.show();
                } else {
                    ToastUtil.show(activity, bean.getMsg());
                }

                game.setSubscribed(fSubScribe ? SubscribeEvent.SUBSCRIBED : SubscribeEvent.UNSUBSCRIBED);
                // Passing null sends updateView to refreshButtonState, which renders the
                // reservation label from the new flag.
                updateView(null);
                RxBus.getDefault().post(new SubscribeEvent(game.getId(), game.getSubscribed()));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ProgressDialogUtils.dismissProgressDialog();
                ToastUtil.show(activity, errMsg);
            }
        });
    }

    /**
     * Called from onAttachedToWindow; each registration here has a matching release in
     * unregisterListeners, which must run once before the view is attached again.
     */
    public final void registerListeners() {
        Context context = getContext();
        if (context != null) {
            packageReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Any install, removal or change of any package redraws the button, not only
                    // changes to this game's package.
                    updateView(getDownloadInfo());

                    if (externalListener != null) externalListener.onInfoChanged(getDownloadInfo());

                    // On install, the package name from the intent data is used to look up the
                    // game and show the deleted-package toast when automatic APK deletion is on.
                    if ("android.intent.action.PACKAGE_ADDED".equals(intent.getAction())) {
                        String schemeSpecificPart = null;
                        try {
                            schemeSpecificPart = intent.getData().getSchemeSpecificPart();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (TextUtils.isEmpty(schemeSpecificPart)) {
                            return;
                        }

                        if (AppPrefs.getInstance().isAutoDelApk()) {
                            BeanGame game = DownloadHelper.getInstance().getGameById(schemeSpecificPart);
                            if (game != null) {
                                String title = game.getTitle();
                                if (!TextUtils.isEmpty(title)) {
                                    ToastUtil.show(context,
                                            String.format(DownloadButton.this.getContext().getString(R.string.installation_package_deleted), title));
                                }
                            }
                        }
                    }
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            intentFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
            intentFilter.addDataScheme("package");
            // The package scheme filter is required for these package broadcasts to match.
            context.registerReceiver(packageReceiver, intentFilter);

            subscribeDownloadEvents();
            subscribePackageState();
            subscribeSubscribeEvents();
            subscribeInstallEvents();
            subscribePackageAdded();
            subscribePayEvents();

            // The download manager's callbacks only trigger a delayed redraw; the state itself is
            // read again when the redraw runs.
            downloadListener = new UcDownloadManager.DownloadStateListener() {

                @Override
                public void onStart2() {
                    refresh();
                }

                @Override
                public void onPause() {
                    refresh();
                }

                @Override
                public void onCancel() {
                    refresh();
                }

                @Override
                public void onFinish() {
                    refresh();
                }

                @Override
                public void onError() {
                   refresh();
                }

                // Waits 3 seconds before redrawing from the game fields alone through
                // updateView(null).
                public final void refresh() {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateView(null);
                        }
                    }, 3000L);
                }
            };
        }
        // Called even when the context is null, in which case a null or earlier listener is
        // passed.
        UcDownloadManager.addListener(downloadListener);
    }

    public final void subscribePackageAdded() {
        packageAddedDisposable = RxBus.getDefault().observeEvent(PackageHolder.class)
                .subscribe(this::onPackageInstalled);
    }

    /**
     * Only events for this game's package count; the redraw is delayed by 200ms.
     */
    private void onPackageInstalled(PackageHolder packageHolder) throws Exception {
        if (packageHolder == null || game == null
                || TextUtils.isEmpty(packageHolder.getPackageName())
                || !packageHolder.getPackageName().equals(game.getPackageName())) {
            return;
        }

        postDelayed(this::refreshDownloadViewAfterLogin, 200);
    }

    public final void subscribePayEvents() {
        payDisposable = RxBus.getDefault().observeEvent(GamePaidEvent.class)
                .subscribe(this::onGamePaid);
    }

    /**
     * Matches by package name when both sides have one and by game id otherwise; a match clears
     * the pay flag and redraws after 200ms.
     */
    private void onGamePaid(GamePaidEvent gameHolder2) throws Exception {
        if (gameHolder2 == null || gameHolder2.getGame() == null || game == null) {
            return;
        }

        if (!TextUtils.isEmpty(game.getPackageName())
                && !TextUtils.isEmpty(gameHolder2.getGame().getPackageName())) {
            if (Objects.equals(gameHolder2.getGame().getPackageName(), game.getPackageName())) {
                game.setNeedPay(false);
                postDelayed(this::refreshDownloadView, 200);
            }
        } else if (Objects.equals(game.getId(), gameHolder2.getGame().getId())) {
                game.setNeedPay(false);
                postDelayed(this::refreshDownloadViewDelayed, 200);
        }
    }

    private void refreshDownloadViewDelayed() {
        updateView(getDownloadInfo());
    }

    private void refreshDownloadView() {
        updateView(getDownloadInfo());
    }

    private void refreshDownloadViewAfterLogin() {
        updateView(getDownloadInfo());
    }

    public final void subscribeInstallEvents() {
        installRequestDisposable = RxBus.getDefault().observeEvent(DownloadEntry.class)
                .subscribe(this::onInstallRequested);
    }

    /**
     * Handles install requests posted by startDownloadOrInstall and handleMainClick for this
     * game's package; every button bound to that package receives the same event.
     */
    private void onInstallRequested(DownloadEntry downloadEntry) throws Exception {
        // 处理安装请求
        if (game == null || TextUtils.isEmpty(game.getPackageName())) {
            return;
        }

        DownloadInfo downloadInfo = downloadEntry.getDownloadInfo();
        if (!this.game.getPackageName().equals(downloadInfo.getPackageName())) return;

        // A package already in the sandbox list only shows the progress dialog again and starts no
        // second install.
        if (SandboxMagic.INSTANCE.isInSandboxList(game.getPackageName())) {
            if (activity == ActivityUtils.getTopActivity()) {
                SandboxInstallManager.Companion.getInstance().showInstallDialog(ActivityUtils.getTopActivity(), this.game.getTitle());
            }
            sandboxClick = false;
            return;
        }

        // The package is added to the list before installing, and onInstallFinished removes it,
        // which is what blocks duplicate installs above.
        SandboxMagic.INSTANCE.updateSandboxList(game.getPackageName(), true);
        if (activity == ActivityUtils.getTopActivity()) {
            SandboxInstallManager.Companion.getInstance().showInstallDialog(ActivityUtils.getTopActivity(), this.game.getTitle());
        }
        final File file = downloadEntry.getFile();
        // The install runs on an io thread and its result string is handled on the main thread;
        // errors go to the library's default error consumer.
        installDisposable = Observable.create((ObservableOnSubscribe<String>) emitter ->
                installPackage(file, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(error -> onInstallFinished(downloadInfo, error), Functions.ERROR_CONSUMER);
    }

    /**
     * Emits an empty string on success or already current, or an error message otherwise, and
     * always completes.
     */
    private void installPackage(File apkFile, ObservableEmitter<String> emitter) throws Exception {
        // A current sandbox copy means nothing needs installing.
        if (SandboxMagic.INSTANCE.isInstalledInSandbox(game.getPackageName()) && !SandboxMagic.INSTANCE.isOutdatedVersion(game.getPackageName(), game.getVersionCode())) {
            emitter.onNext("");
            emitter.onComplete();
            return;
        }

        Function2<? super Boolean, ? super String, Unit> block = new Function2<Boolean, String, Unit>() {
            @Override
            public Unit invoke(Boolean isSuccess, final String s) {
                // The refresh broadcast is sent whether the install succeeded or not.
                activity.sendBroadcast(new Intent("android.intent.action.SANDBOX_REFRESH"));
                emitter.onNext(isSuccess ? "" : s);
                emitter.onComplete();
                return null;
            }
        };
        // When the device already has the newest version the installed package is copied;
        // otherwise the downloaded file is used; with neither, a failure message is emitted.
        if (PackageInstallChecker.INSTANCE.isInstalled(activity, game.getPackageName())
                && AppUtils.getAppVersionCode(game.getPackageName()) == getNewestVersion()) {
            // The last argument is 1 when the sandbox already has the package and 0 otherwise.
            SandboxMagic.INSTANCE.installPackage(game.getPackageName(), false, block,SandboxMagic.INSTANCE.isInstalledInSandbox(game.getPackageName())?1: 0);
        } else if (apkFile != null) {
            SandboxMagic.INSTANCE.installApkFromPath(apkFile.getAbsolutePath(), block, SandboxMagic.INSTANCE.isInstalledInSandbox(game.getPackageName())?1: 0);
        } else {
            emitter.onNext("安装失败");
            emitter.onComplete();
        }
    }

    /**
     * Clears the in-progress mark, redraws, closes the dialog, then starts the game on success or
     * shows the message on failure.
     */
    private void onInstallFinished(DownloadInfo info, final String error) throws Exception {
        SandboxMagic.INSTANCE.updateSandboxList(game.getPackageName(), false);
        if (externalListener != null) externalListener.onInfoChanged(info);
        updateView(getDownloadInfo());

        SandboxInstallManager.Companion.getInstance().dismissDialog();

        if (TextUtils.isEmpty(error)) {
            SandBoxSplashActivity.Companion.checkAndStart(activity, game.getPackageName(), game.getTitle());
        } else {
            ToastUtil.show(activity, error);
        }
        sandboxClick = false;
    }

    /**
     * Shows unpack and verify progress for this package, matched case-insensitively, on the main
     * thread.
     */
    public final void subscribePackageState() {
        packageStateDisposable = RxBus.getDefault().observeEvent(PackageStateEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PackageStateEvent>() {
            @Override
            public void accept(@NonNull PackageStateEvent event) throws Exception {
                if (game != null && !TextUtils.isEmpty(game.getPackageName())) {
                    if (!game.getPackageName().equalsIgnoreCase(event.getPackageName())) {
                        return;
                    }

                    // H5 games outside detail screens keep their start-playing label and ignore
                    // package states.
                    if (updateStartPlaying()) {
                        return;
                    }

                    switch (event.getState()) {
                        case PackageStateEvent.STATE_VERIFY: // 验证中
                            // For sandbox clicks the label is left unchanged, but the button is
                            // still disabled.
                            if (!sandboxClick) {
                                mainText.setText(R.string.verification_in_progress);
                            }
                            setEnabled(false);
                            break;
                        case PackageStateEvent.STATE_UNZIP: // 解压中
                            if (!sandboxClick) {
                                mainText.setText("解压中");
                            }
                            setEnabled(false);
                            break;
                        // Ready and finished both turn the button into an enabled full install
                        // button.
                        case PackageStateEvent.STATE_READY:
                        case PackageStateEvent.STATE_FINISHED:
                            changeProgressDrawable(installDrawable);
                            mainText.setText(R.string.install);
                            progressBar.setMax(100);
                            progressBar.setSecondaryProgress(100);
                            setEnabled(true);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Applies reservation changes made by other buttons for the same game id; the update is moved
     * to the main thread when needed.
     */
    public final void subscribeSubscribeEvents() {
        subscribeDisposable = RxBus.getDefault().observeEvent(SubscribeEvent.class).subscribe(new Consumer<SubscribeEvent>() {
            @Override
            public void accept(final SubscribeEvent event) throws Exception {
                if (game == null || TextUtils.isEmpty(game.getId())) {
                    return;
                }

                if (!game.getId().equals(event.getGameId())) {
                    return;
                }

                if (Looper.myLooper() != Looper.getMainLooper()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            game.setSubscribed(event.getSubscribed());
                            updateView(null);
                        }
                    });
                } else {
                    game.setSubscribed(event.getSubscribed());
                    updateView(null);
                }
            }
        });
    }

    /**
     * Filters bus download records down to this game and redraws with them on the main thread.
     */
    public final void subscribeDownloadEvents() {
        downloadDisposable = RxBus.getDefault().observeEvent(DownloadInfo.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<DownloadInfo>() {
            @Override
            public void accept(@NonNull final DownloadInfo info) throws Exception {
                if (info == null || game == null) {
                    return;
                }

                int infoState = info.getState();
                // Progress updates are dropped while the host activity reports dragging, which
                // keeps scrolling lists from redrawing on each update.
                if (infoState == DownloadManager.DOWNLOADING) {
                    if (basicActivity != null && basicActivity.isDragging()) {
                        return;
                    }

                    if (!TextUtils.isEmpty(game.getId()) && !game.getId().equals(info.getTaskKey())) {
                        return;
                    }
                }

                // Records other than FINISH must match the game id; a finished record from another
                // id can still pass when its package name matches.
                if (infoState != DownloadManager.FINISH) {
                    if (!TextUtils.isEmpty(game.getId()) && !game.getId().equals(info.getTaskKey())) {
                        return;
                    }
                }

                String infoPackageName = info.getPackageName();
                String packageName = game.getPackageName();
                LogUtils.verbose(TAG, "infoState -> " + infoState + ", infoPackageName -> " + infoPackageName + ", packageName -> " + packageName);
                // A record without a package name can only match by id, and then the button is
                // rebuilt from the game fields alone.
                if (TextUtils.isEmpty(infoPackageName)) {
                    String id = info.getTaskKey();
                    if (!TextUtils.isEmpty(id) && id.equals(game.getId())) {
                        refreshButtonState();
                    }
                    return;
                } else if (!TextUtils.isEmpty(infoPackageName)) {
                    if (infoPackageName.equals(packageName)) {
                        // A removed record falls back to the no-record rendering.
                        if (infoState == DownloadManager.REMOVED) {
                            refreshButtonState();
                            return;
                        }
                        if (updateStartPlaying()) {
                            return;
                        }
                    }
                }

                // Package names are compared ignoring case here, while the REMOVED check above
                // uses an exact match.
                if (!TextUtils.isEmpty(packageName) && packageName.equalsIgnoreCase(infoPackageName)) {
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                updateView(info);
                            }
                        });
                    } else {
                        updateView(info);
                    }
                }
            }
        });
    }

    /**
     * Releases everything registerListeners created and closes the download tip dialog.
     */
    public final void unregisterListeners() {
        Context context = getContext();
        if (context == null) return;

        RxBus.dispose(downloadDisposable);
        RxBus.dispose(packageStateDisposable);
        RxBus.dispose(subscribeDisposable);
        RxBus.dispose(installRequestDisposable);
        RxBus.dispose(installDisposable);
        RxBus.dispose(packageAddedDisposable);
        RxBus.dispose(payDisposable);
        // The receiver must have been registered by registerListeners first, so this expects
        // attach and detach to alternate.
        context.unregisterReceiver(packageReceiver);
        UcDownloadManager.removeListener(downloadListener);
        MIUIDownloadTipDialog.Companion.dismissDialog();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Skipped in the layout editor, where there is no download data and no receivers.
        if (isInEditMode()) return;

        updateView(getDownloadInfo());
        registerListeners();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterListeners();
        // Re-enables the button in case an unpack or verify state left it disabled.
        setEnabled(true);
    }

    /**
     * A sandbox copy flagged for sandbox opening is started through the sandbox splash when
     * outside detail screens or on a sandbox click; otherwise acceleration or the normal launch
     * intent is used.
     */
    public final void launchGame() {
        if (game.getIsSandboxOpen() == 1 && SandboxMagic.INSTANCE.isInstalledInSandbox(game.getPackageName())) {
            if (!isInDetail || sandboxClick) {
                SandBoxSplashActivity.Companion.checkAndStart(activity, game.getPackageName(), game.getTitle());
                sandboxClick = false;
                return;
            }
        }

        if (HomeConfig.getInstance().getUseVpn() == 1
                && HomeConfig.getInstance().isAccelerateEnabled()) {
            GameAccelerateActivity.Companion.start(activity, this.game);
        } else {
            try {
                PackageManager packageManager = getContext().getPackageManager();
                // The launch intent is read from the package manager, and any exception from it or
                // from startActivity is only printed.
                final Intent intent = packageManager.getLaunchIntentForPackage(game.getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The dialog is shown through basicActivity, so the button must be hosted in a BasicActivity
     * for paid games.
     */
    public final void showPayDialog() {
        if (!UserManager.getInstance().isLoggedIn()) {
            LoginActivity.start(activity);
            return;
        }

        GamePayDialog dialog = new GamePayDialog(game);
        dialog.show(basicActivity.getSupportFragmentManager(), "GamePayDialog");
    }

    /**
     * Every drawable change starts the bar empty, so callers set secondary progress afterwards.
     */
    public void changeProgressDrawable(Drawable drawable) {
        progressBar.setSecondaryProgress(0);
        progressBar.setProgressDrawable(drawable);
    }

    /**
     * Sets the primary progress to the argument and reports the secondary progress as a percent of
     * it; max 1000 with secondary 250 reports 25%, and zero reports 0%.
     */
    public final void updateProgress(int maxProgress) {
        progressBar.setProgress(maxProgress);
        if (maxProgress != 0 && progressListener != null) {
            int secondaryProgress = progressBar.getSecondaryProgress();
            progressListener.onProgress(getPercent(secondaryProgress / (maxProgress * 1f), 0));
        } else if (progressListener != null) {
            progressListener.onProgress(getPercentStr(null));
        }
    }

    /**
     * Returns an empty path when there is no record.
     */
    private String getFileAbsolutePath() {
        DownloadInfo downloadInfo = getDownloadInfo();
        return downloadInfo != null ? downloadInfo.getTargetPath() : "";
    }

    /**
     * Reads the version code from the downloaded archive; returns 0 when there is no record or no
     * path.
     */
    private int getDownloadedVersion() {
        DownloadInfo downloadInfo = getDownloadInfo();
        if (downloadInfo == null) {
            return 0;
        }
        String outPath = getFileAbsolutePath();
        if (TextUtils.isEmpty(outPath)) {
            return 0;
        }
        return PackageUtils.getArchiveVersionCode(activity, outPath);
    }

    /**
     * Integer percent of the bytes downloaded; 250 of 1000 gives 25%, and an unknown or zero total
     * gives 0%.
     */
    public static String getPercentStr(DownloadInfo info) {
        if (info != null && info.getTotalLength() > 0) {
            return info.getDownloadLength() * 100L / info.getTotalLength() + "%";
        } else {
            return "0%";
        }
    }

    /**
     * Same integer percent as getPercentStr without the sign; the product is computed in long to
     * avoid overflow on large files.
     */
    public static int getPercent(DownloadInfo info) {
        if (info != null && info.getTotalLength() > 0) {
            return (int) (info.getDownloadLength() * 100L / info.getTotalLength());
        }
        return 0;
    }

    /**
     * True only for an uninstalled game with a download URL and either no record or a removed one.
     */
    public boolean isDownloadState() {
        if (this.game != null
                && !TextUtils.isEmpty(this.game.getDownA())
                && !isInstalled()) {
            DownloadInfo downloadInfo = getDownloadInfo();
            if (downloadInfo == null) {   // 显示 [下载]
                return true;
            }
            if (downloadInfo.getState() == DownloadManager.REMOVED) {  // Re[下载]
                return true;
            }
        }

        return false;
    }

    /**
     * For uninstalled games: without a record it follows the signature and version checks; with a
     * record only a finished one whose file is gone counts.
     */
    public boolean isUpdateStates() {
        if (this.game != null
                && !TextUtils.isEmpty(this.game.getPackageName())
                && !isInstalled()) {
            DownloadInfo downloadInfo = getDownloadInfo();
            if (downloadInfo == null) {
                if (!isLocalReady()) {
                    return !updateStartPlaying();
                }

                if (needsUpdate()) {
                    return !updateStartPlaying() && getDownloadedVersion() != getNewestVersion();
                }
            } else {
                int infoState = downloadInfo.getState();
                if (infoState != DownloadManager.FINISH) {
                    return false;
                }

                return !FileUtils.fileExists(getFileAbsolutePath());
            }
        }
        return false;
    }

    public void setTextSize(float size) {
        mainText.setTextSize(size);
        overlayText.setTextSize(size);
    }
    /**
     * Not applied until the next render sets the label color.
     */
    public void setTextDBColor(int textDBColor) {
        this.textDBColor = textDBColor;
    }

    public void setSandBoxClick(boolean sandBoxClick) {
        sandboxClick = sandBoxClick;
    }

    /**
     * Bus event for package verify, unpack, ready and finished states, matched to buttons by
     * package name.
     */
    public static class PackageStateEvent {
        public static final int STATE_VERIFY = 1;      // 验证中
        public static final int STATE_READY = 2;
        public static final int STATE_UNZIP = 3;       // 解压中
        public static final int STATE_FINISHED = 4;
        public String packageName;
        public int state;

        public PackageStateEvent(String packageName, int state) {
            this.packageName = packageName;
            this.state = state;
        }

        public int getState() {
            return state;
        }

        public String getPackageName() {
            return packageName;
        }
    }

    /**
     * Bus event for reservation changes, matched to buttons by game id; subscribed uses the two
     * constants below.
     */
    public static class SubscribeEvent {
        public static final int UNSUBSCRIBED = 0;
        public static final int SUBSCRIBED = 1;
        public String gameId;
        public int subscribed;     // 0: 未预约, 1:已预约

        public SubscribeEvent(String gameId, int subscribed) {
            this.gameId = gameId;
            this.subscribed = subscribed;
        }

        public String getGameId() {
            return gameId;
        }

        public int getSubscribed() {
            return subscribed;
        }
    }

    private void setRootViewWidth(int width) {
    }

    //高度自适应
    public final void resizeToHeight() {
        if (!isResize) return;

        if (!isInDetail) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams != null) {
                if (layoutParams.height == height) return;
                layoutParams.height = height;
                requestLayout();
            }
        }
    }

    /**
     * Receives the current record whenever the button re-renders from a record or from the game
     * fields, and after installs and package broadcasts.
     */
    public void setExternalListener(DownloadInfoListener externalListener) {
        this.externalListener = externalListener;
    }

    public interface DownloadInfoListener {
        void onInfoChanged(DownloadInfo info);
    }
}
