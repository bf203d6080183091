/*
 * Turns a button into a send-code control with a countdown. init routes throttled clicks to
 * onSendClick. That method either opens a web verification dialog, when AppPrefs has the captcha
 * on and the label does not contain "收不到", or goes straight to startCountdown. A successful
 * verification stores ticket and randstr through onVerified and then starts the same countdown.
 * startCountdown runs the caller's request function and, on each Boolean it emits, disables the
 * button and counts down once per second, re-enabling it at zero. reset, setCountOver and dispose
 * stop the running countdown through the shared disposable.
 */
package com.a3733.gamebox.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.util.Log;

import com.a3733.gamebox.widget.dialog.WebViewVerificationDialog;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import app.api.ApiEndpoints;

import app.user.AppPrefs;

/**
 * 获取验证码按钮，带倒计时和图形验证弹窗
 */
public class GetCodeButton extends androidx.appcompat.widget.AppCompatButton {
    /**
     * Set by init; the verification dialog is built on it, so init must run before the first
     * click.
     */
    public Activity activity;
    public Observable<Long> countdownObservable;
    public Consumer<Long> countdownConsumer;
    /**
     * Holds only the subscription from the latest startCountdown call; dispose, reset and
     * setCountOver(true) cancel it.
     */
    public Disposable disposable;
    /**
     * Idle label, restored by reset, by closing the verification dialog and at the end of a
     * countdown when voice codes are off.
     */
    public String buttonText = "获取验证码";
    /**
     * Verification result stored by onVerified before the countdown starts; read through getTicket
     * and getRanStr.
     */
    public String ticket;
    public String ranStr;
    /**
     * Decides the label when a countdown reaches zero: true shows the "收不到验证码？" prompt and sets
     * countOver.
     */
    public boolean enableVoiceCode;
    public boolean sendVoiceCode; // 已发送语音验证码
    /**
     * True only after the tick carrying zero seconds left; each earlier tick sets it back to
     * false.
     */
    public boolean endSend;

    /**
     * True once a countdown ended with voice codes on, or after setCountOver(true);
     * setEnableVoiceCode(false) clears it.
     */
    public boolean countOver;


    public GetCodeButton(Context context) {
        super(context);
    }

    public GetCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GetCodeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Called from the verification dialog's listener: keeps ticket and randstr for the getters,
     * then starts the same countdown as an unverified send.
     */
    private void onVerified(int duration,
                            Function<Object, ObservableSource<Boolean>> observableFun,
                            String ticket, String randstr){
        Log.i("Ghunt", "iticket=" + ticket);
        setTicket(ticket);
        setRanStr(randstr);
        startCountdown(duration, observableFun);
    }
    private void onSendClick(AppPrefs appPrefs, int duration, Function<Object, ObservableSource<Boolean>> observableFun, Object o)
            throws Exception {
        // After a countdown ends with voice codes on, the label contains "收不到", so the next click
        // skips the captcha and sends directly.
        boolean showCaptcha = !getText().toString().contains("收不到")&& appPrefs.isCaptchaOpen();
        if(showCaptcha) {
            WebViewVerificationDialog verificationDialog = new WebViewVerificationDialog(activity);
            verificationDialog.setOnVerifyListener((ticket, randstr) ->
                onVerified(duration, observableFun, ticket, randstr)
            );
            // Closing the dialog re-enables the button and restores buttonText, so closing it
            // without verifying leaves the button clickable again.
            verificationDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    try {
                        Log.i("Ghunt", "setenable-4: "+true);
                        RxView.enabled(GetCodeButton.this).accept(true);
                        Consumer<? super CharSequence> textConsumer = RxTextView.text(GetCodeButton.this);
                        textConsumer.accept(buttonText);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            });
            Log.i("Ghunt", "init:   " + ApiEndpoints.HostPages.captchaUrl());
            verificationDialog.setWebViewUrl(appPrefs.getCaptchaUrl());
            verificationDialog.show();
        }else{
            startCountdown(duration, observableFun);
        }
    }

    /**
     * After a 500 ms delay the request function runs on the main thread. Every Boolean it emits,
     * whatever its value, disables the button, shows the full duration and starts a one-second
     * interval on the io scheduler, limited to duration ticks. Example with duration 60: ticks 0
     * to 59 map to 59 down to 0 seconds left, and each is delivered to countdownConsumer on the
     * main thread.
     */
    public final void startCountdown(int duration, Function<Object, ObservableSource<Boolean>> observableFun) {
        countdownObservable = Observable.just(true)
                .delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(observableFun)
                .flatMap(new Function<Boolean, ObservableSource<Long>>() {
                    @Override
                    public ObservableSource<Long> apply(Boolean b) throws Exception {
                        Log.i("Ghunt", "apply: " + b);
                        Log.i("Ghunt", "setenable-5: "+false);
                        RxView.enabled(GetCodeButton.this).accept(false);
                        RxTextView.text(GetCodeButton.this).accept("重新发送(" + duration + "秒)");

                        return Observable.interval(1, TimeUnit.SECONDS, Schedulers.io())
                                .take(duration)
                                .map(new Function<Long, Long>() {
                                    @Override
                                    public Long apply(Long tick) throws Exception {
                                        return duration - (tick + 1);
                                    }
                                });
                    }
                }).observeOn(AndroidSchedulers.mainThread());

        countdownConsumer = new Consumer<Long>() {
            @Override
            public void accept(Long secondsLeft) throws Exception {
                // Zero is the last value, so only this branch restores the button; other values
                // just update the remaining-seconds label.
                endSend = secondsLeft == 0;
                if (secondsLeft == 0) {
                    Log.i("Ghunt", "setenable-6: "+true);
                    RxView.enabled(GetCodeButton.this).accept(true);

                    if(enableVoiceCode) {
                        RxTextView.text(GetCodeButton.this).accept("收不到验证码？");
                        countOver = true;
                    }else{
                        RxTextView.text(GetCodeButton.this).accept(buttonText);
                        countOver = false;
                    }
                } else {
                    RxTextView.text(GetCodeButton.this).accept("重新发送(" + secondsLeft + "秒)");
                }
            }
        };
        disposable = countdownObservable.subscribe(countdownConsumer);
    }

    /**
     * Does nothing when no countdown was started, or when it has already ended or been disposed.
     */
    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * 网络请求获取验证码按钮
     *
     * @param duration           倒计时时长
     * @param observableFun      网络请求
     */
    public void init(Activity activity, int duration, Function<Object, ObservableSource<Boolean>> observableFun) {
        setText(buttonText);
        AppPrefs appPrefs = AppPrefs.getInstance();
        this.activity = activity;
        // Clicks within one second of an accepted click are dropped; this subscription is not
        // stored, so dispose does not stop it.
        RxView.clicks(this)
                .throttleFirst(1, TimeUnit.SECONDS) // 防抖
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> onSendClick(appPrefs, duration, observableFun, o)
                );

    }

    /**
     * Stops the countdown and returns to the idle label; countOver and endSend keep their values.
     */
    public void reset() {
        Log.i("Ghunt", "reset: ");
        dispose();
        setEnabled(true);
        Log.i("Ghunt", "setenable-1: "+true);
        setText(buttonText);
    }

    /**
     * true stops the countdown and shows the voice-code prompt with the button enabled; false only
     * clears the flag and leaves the label alone.
     */
    public void setCountOver(boolean countOver) {
        Log.i("Ghunt", "setCountOver--: "+countOver);
        this.countOver = countOver;
        if(countOver){
            dispose();
            setEnabled(true);
            Log.i("Ghunt", "setenable-2: "+true);
            setText("收不到验证码？");
        }
    }

    public boolean isCountOver() {
        return countOver;
    }

    /**
     * Turning voice codes off also clears countOver; turning them on leaves it unchanged.
     */
    public void setEnableVoiceCode(boolean enableVoiceCode) {
        this.enableVoiceCode = enableVoiceCode;
        if(!enableVoiceCode)
            this.countOver = false;
    }

    public String getTicket() {
        return ticket;
    }

    public String getRanStr() {
        return ranStr;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setRanStr(String ranStr) {
        this.ranStr = ranStr;
    }

    /**
     * Only stored and read here; nothing in this class sets it.
     */
    public void setSendVoiceCode(boolean sendVoiceCode) {
        this.sendVoiceCode = sendVoiceCode;
    }

    public boolean isSendVoiceCode() {
        return sendVoiceCode;
    }

    /**
     * True when the last countdown tick delivered zero seconds left.
     */
    public boolean isEndSend() {
        return endSend;
    }
}
