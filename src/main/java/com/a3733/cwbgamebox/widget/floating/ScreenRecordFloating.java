/*
 * Drives a floating screen-recording control through five visual states: idle, control, countdown,
 * recording and saved. show builds the window when there is none, inflating the layout and letting
 * ButterKnife fill the @BindView fields, then starts in idle. The record button opens the control
 * row, whose start button launches SandboxScreenRecordActivity. startRecording hands a
 * MediaProjection to ScreenRecorder and registers callbacks that switch states and update the
 * elapsed time; a three-second countdown then runs before the recorder starts. Close broadcasts a
 * close action, recycles the window and stops the recorder, so the next show builds a fresh
 * window.
 */
package com.a3733.cwbgamebox.widget.floating;

import android.content.Intent;
import android.media.projection.MediaProjection;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a3733.cwbgamebox.service.ScreenRecordService;
import com.a3733.cwbgamebox.ui.gameLibrary.SandboxScreenRecordActivity;
import com.bayuol.qqss.R;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.Utils;
import com.hjq.window.EasyWindow;

import java.text.SimpleDateFormat;

import app.recorder.ScreenRecorder;

import app.util2.ToastUtil;

public class ScreenRecordFloating {

    /**
     * Created on first use; volatile plus the synchronized re-check keep two threads from each
     * building an instance.
     */
    public volatile static ScreenRecordFloating instance;

    public static ScreenRecordFloating getInstance() {
        if (instance == null) {
            synchronized (ScreenRecordFloating.class) {
                if (instance == null) {
                    instance = new ScreenRecordFloating();
                }
            }
        }
        return instance;
    }

    /**
     * ButterKnife.bind in inflateView fills these fields; they point at the views of the most
     * recently inflated layout.
     */
    @BindView(R.id.ivRecord)
    View ivRecord;
    @BindView(R.id.tvCountdown)
    TextView tvCountdown;
    @BindView(R.id.ivStop)
    View ivStop;

    @BindView(R.id.ivBack)
    View ivBack;
    @BindView(R.id.ivStart)
    View ivStart;
    @BindView(R.id.ivClose)
    View ivClose;

    @BindView(R.id.tvTime)
    TextView tvTime;

    @BindView(R.id.llControl)
    View llControl;

    public EasyWindow window;

    public SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
    public CountDownTimer countDownTimer;
    /**
     * True from startCountdown until the timer finishes, which stops a second countdown from
     * starting in the meantime.
     */
    public boolean counting;

    public View floatView;

    public final void createWindow() {
        // The view must be inflated and bound first, because the window uses floatView as its
        // content and the state methods use the bound fields.
        inflateView();
        window = EasyWindow.with(Utils.getApp())
                .setContentView(floatView)
                .setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL)
                .setDraggable()
                .setOutsideTouchable(true)
                .setOnClickListener(R.id.ivRecord, this::onRecordClick)
                .setOnClickListener(R.id.ivBack, this::onBackClick)
                .setOnClickListener(R.id.ivStart, ScreenRecordFloating::onStartClick)
                .setOnClickListener(R.id.ivClose, this::onCloseClick)
                .setOnClickListener(R.id.ivStop, ScreenRecordFloating::onStopClick);
    }

    public final void inflateView() {
        floatView = View.inflate(Utils.getApp(), R.layout.float_screen_recording, null);
        ButterKnife.bind(this, floatView);
    }

    private void onBackClick(EasyWindow window, View view) {
        showIdleState();
    }

    private void onRecordClick(EasyWindow window, View view) {
        showControlState();
    }

    private void onCloseClick(EasyWindow window, View view) {
        stopRecording();
    }

    public static void onStartClick(EasyWindow window, View view) {
        // This does not record by itself; the countdown and the recorder start only through
        // startRecording.
        SandboxScreenRecordActivity.Companion.start(Utils.getApp(), "screen_record_start");
    }

    public static void onStopClick(EasyWindow window, View view) {
        // The window state is not changed here; state changes come from the callback registered in
        // startRecording.
        ScreenRecorder.getInstance().stop();
    }

    public boolean isWindowShowing() {
        // Reports showing only when the check from PermissionUtils also passes, not just when the window
        // is up.
        if (PermissionUtils.isGrantedDrawOverlays() && window != null && window.isShowing()) {
            return true;
        }
        return false;
    }

    public void show() {
        // On the first show, or the first show after stopRecording cleared window, a new window is
        // built and the views are bound again.
        if (window == null) {
            createWindow();
        }
        // A window that is already visible keeps its current state instead of being reset to idle.
        if (window.isShowing()) {
            return;
        }
        window.show();
        showIdleState();
    }


    public void stopRecording() {
        Intent intent = new Intent("android.intent.action.3733.SCREEN_RECORD_CLOSE");
        Utils.getApp().sendBroadcast(intent);
        if (window != null) {
            // recycle releases the window, and clearing the field makes the next show rebuild it.
            window.recycle();
            window = null;
        }
        ScreenRecorder.getInstance().stop();
    }

    /**
     * Each show*State method sets all five views explicitly, so the states can follow one another
     * in any order.
     */
    public final void showIdleState() {
        ivRecord.setVisibility(View.VISIBLE);
        tvCountdown.setVisibility(View.GONE);
        ivStop.setVisibility(View.GONE);
        llControl.setVisibility(View.GONE);
        tvTime.setVisibility(View.GONE);
    }

    public final void showControlState() {
        ivRecord.setVisibility(View.GONE);
        tvCountdown.setVisibility(View.GONE);
        ivStop.setVisibility(View.GONE);
        llControl.setVisibility(View.VISIBLE);
        tvTime.setVisibility(View.GONE);
    }

    public final void showRecordingState() {
        ivRecord.setVisibility(View.GONE);
        tvCountdown.setVisibility(View.GONE);
        ivStop.setVisibility(View.VISIBLE);
        llControl.setVisibility(View.GONE);
        tvTime.setVisibility(View.VISIBLE);
        tvTime.setText("00:00");
    }

    public final void showCountdownState() {
        // The text is reset to 3 before the view appears, so a reused timer does not first show
        // the last tick's value.
        tvCountdown.setText("3");
        ivRecord.setVisibility(View.GONE);
        tvCountdown.setVisibility(View.VISIBLE);
        ivStop.setVisibility(View.GONE);
        llControl.setVisibility(View.GONE);
        tvTime.setVisibility(View.GONE);
    }

    public final void showSavedState() {
        ivRecord.setVisibility(View.VISIBLE);
        tvCountdown.setVisibility(View.GONE);
        ivStop.setVisibility(View.GONE);
        llControl.setVisibility(View.GONE);
        tvTime.setVisibility(View.VISIBLE);
        tvTime.setText("已储存");
    }

    public final void startCountdown() {
        if (counting) {
            return;
        }
        counting = true;
        showCountdownState();
        // The timer is created once and restarted for later countdowns.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(3 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (tvCountdown != null) {
                        // Adding 1 turns the remaining time into the number to display: about 2999
                        // ms gives 3, 1999 gives 2 and 999 gives 1, so the countdown reads 3, 2, 1
                        // rather than 2, 1, 0.
                        tvCountdown.setText(String.valueOf(millisUntilFinished / 1000 + 1));
                    }
                }

                @Override
                public void onFinish() {
                    // The guard is cleared before the recorder starts, so a later startRecording
                    // can count down again.
                    counting = false;
                    ScreenRecorder.getInstance().start();
                }
            };
        }
        countDownTimer.start();
    }

    public void startRecording(MediaProjection mediaProjection) {
        // The projection and callback must be set before the countdown, because onFinish starts
        // the recorder with whatever was set last.
        ScreenRecorder.getInstance().setMediaProjection(mediaProjection);
        ScreenRecorder.getInstance().setCallback(new ScreenRecorder.Callback2() {

            @Override
            public void onStart() {
                Log.e("ScreenRecord_onStart", "onStart()");
                showRecordingState();
            }

            @Override
            public void onProgress(long millis) {
                if (tvTime != null) {
                    tvTime.setText(timeFormat.format(millis));
                }
            }

            // Called when recording stops; a null throwable means it finished normally
            @Override
            public void onError(Throwable t) {
                Log.e("ScreenRecord_onStop", t == null ? "录制完成" : "录制失败：" + t.getMessage());
                // Whether the recording ends in success or failure, ScreenRecordService is stopped
                // after the state is updated.
                if (t == null) {
                    showSavedState();
                } else {
                    ToastUtil.show(Utils.getApp(), "录制失败");
                    showIdleState();
                }
                Intent intent = new Intent(Utils.getApp(), ScreenRecordService.class);
                Utils.getApp().stopService(intent);
            }
        });
        startCountdown();
    }
}
