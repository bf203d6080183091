/*
 * A FrameLayout that stacks an update tag image under a full-size translucent progress text, both
 * hidden until refresh() decides which one shows. init binds the game, looks up its download
 * record and subscribes to download events on the RxBus. Each event for the same game id replaces
 * mDownloadInfo and calls refresh again. The subscription is dropped on detach or release and
 * restored on reattach while a game is still bound. refresh shows the progress text for the
 * waiting, preparing, downloading and paused states, and otherwise asks the sandbox whether the
 * installed copy is outdated.
 */
package com.a3733.cwbgamebox.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.a3733.cwbgamebox.utils.SandboxMagic;
import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.download.DownloadHelper;
import com.a3733.gamebox.okserver.download.DownloadInfo;

import app.core.RxBus;
import downloader.DownloadManager;
import io.reactivex.disposables.Disposable;

/**
 * The update mark on an app of the sandbox grid. After init it shows the update tag when the copy
 * in the sandbox is older than the game's newest version, and the download progress while the
 * update downloads. mDownloadInfo is the game's download record, or null when there is none.
 * startUpdate downloads the game again with the sandbox install enabled; release drops the game
 * so a recycled item does not follow the previous app's download.
 */
public class SandBoxUpdateButton extends FrameLayout {

    /**
     * Replaced by each matching download event and cleared by release.
     */
    public DownloadInfo mDownloadInfo;

    private final ImageView ivUpdateTag;
    private final TextView tvProgress;
    private Activity activity;
    private BeanGame game;
    /**
     * The live bus subscription, or null when none is active; onAttachedToWindow uses null to
     * decide whether to subscribe again.
     */
    private Disposable downloadDisposable;

    public SandBoxUpdateButton(@NonNull Context context) {
        this(context, null);
    }

    public SandBoxUpdateButton(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SandBoxUpdateButton(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ivUpdateTag = new ImageView(context);
        ivUpdateTag.setImageResource(R.mipmap.ic_sandbox_app_update);
        ivUpdateTag.setVisibility(GONE);
        addView(ivUpdateTag, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        tvProgress = new TextView(context);
        tvProgress.setTextColor(Color.WHITE);
        tvProgress.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tvProgress.setGravity(Gravity.CENTER);
        // The text layer fills the whole button and, being added after the tag, is drawn above it
        // on a semi-transparent black backing.
        tvProgress.setBackgroundColor(0x99000000);
        tvProgress.setVisibility(GONE);
        addView(tvProgress, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Binds the game, reads its download record and follows that record's changes until
     * release() or until the view is detached.
     */
    public void init(Activity activity, BeanGame game) {
        this.activity = activity;
        this.game = game;
        // May be null when the game has no download record; refresh then treats the state as NONE.
        mDownloadInfo = DownloadHelper.getInstance().findDownloadInfo(game);
        // Subscribing first disposes any earlier subscription, so calling init again on a recycled
        // view leaves only one.
        subscribeDownloadEvents();
        refresh();
    }

    /**
     * True while the update tag shows: the sandbox copy is outdated and no download of the update
     * is under way.
     */
    public boolean isUpdateTagVisible() {
        return ivUpdateTag.getVisibility() == VISIBLE;
    }

    /**
     * Downloads the newest version; the finished file is installed into the sandbox.
     */
    public void startUpdate() {
        // Does nothing before init or after release.
        if (activity == null || game == null) {
            return;
        }
        // Passes the current record, which is null for a game never downloaded.
        DownloadHelper.getInstance().downloadWithNetworkCheck(activity, game, mDownloadInfo, null, true);
    }

    public void release() {
        // Disposing first means that no late event can refill mDownloadInfo after it is cleared
        // below.
        RxBus.dispose(downloadDisposable);
        downloadDisposable = null;
        game = null;
        mDownloadInfo = null;
        ivUpdateTag.setVisibility(GONE);
        tvProgress.setVisibility(GONE);
    }

    public void setOnLongPressListener(final OnLongPressListener listener) {
        // Passing null removes the long-click handler. Returning true consumes the long press, so
        // no click follows it.
        setOnLongClickListener(listener == null ? null : new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onLongPress();
                return true;
            }
        });
    }

    private void subscribeDownloadEvents() {
        RxBus.dispose(downloadDisposable);
        downloadDisposable = RxBus.getDefault().observeEvent(DownloadInfo.class).subscribe(info -> {
            // Events are matched by comparing the bound game's id with the record's task key;
            // events for other games, or arriving with no game bound, are ignored.
            if (info == null || game == null || TextUtils.isEmpty(game.getId())
                    || !game.getId().equals(info.getTaskKey())) {
                return;
            }
            // A removed record counts as no record, which shows the update tag again.
            mDownloadInfo = info.getState() == DownloadManager.REMOVED ? null : info;
            refresh();
        });
    }

    private void refresh() {
        if (game == null) {
            ivUpdateTag.setVisibility(GONE);
            tvProgress.setVisibility(GONE);
            return;
        }
        // No record counts as NONE, which falls through to the outdated check below.
        int state = mDownloadInfo == null ? DownloadManager.NONE : mDownloadInfo.getState();
        // PAUSE counts as an active download, so a paused update shows the continue text instead
        // of the update tag.
        boolean downloading = state == DownloadManager.WAITING || state == DownloadManager.PREPARING
                || state == DownloadManager.DOWNLOADING || state == DownloadManager.PAUSE;
        if (downloading) {
            tvProgress.setVisibility(VISIBLE);
            if (state == DownloadManager.PAUSE) {
                tvProgress.setText(R.string.continue1);
            } else if (state == DownloadManager.WAITING) {
                tvProgress.setText(R.string.waiting);
            } else if (state == DownloadManager.PREPARING) {
                tvProgress.setText(R.string.in_preparation);
            } else {
                long total = mDownloadInfo.getTotalLength();
                // An integer percent guarded against a zero or unknown total. For example, a
                // downloaded length of 30 and a total of 120 give 3000 / 120 = 25%.
                long percent = total <= 0 ? 0 : mDownloadInfo.getDownloadLength() * 100 / total;
                tvProgress.setText(percent + "%");
            }
            ivUpdateTag.setVisibility(GONE);
        } else {
            tvProgress.setVisibility(GONE);
            // Every state not listed above lands here, and the tag shows only when the sandbox
            // reports its copy as older than the version code the game carries.
            boolean outdated = SandboxMagic.INSTANCE.isOutdatedVersion(game.getPackageName(), game.getVersionCode());
            ivUpdateTag.setVisibility(outdated ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribes again only when a game is still bound and no subscription exists, so a view
        // that is detached and reattached in a list keeps following its download.
        if (game != null && downloadDisposable == null) {
            subscribeDownloadEvents();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the subscription on detach stops the bus from holding this view while it is off
        // screen.
        RxBus.dispose(downloadDisposable);
        downloadDisposable = null;
    }

    public interface OnLongPressListener {
        void onLongPress();
    }
}
