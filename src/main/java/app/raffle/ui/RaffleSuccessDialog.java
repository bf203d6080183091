/*
 * Shows the result dialog for a won raffle in a portrait or landscape layout, with a visible prize
 * panel and a hidden after-receive panel. The caller must assign the drawables before the dialog
 * is shown, because onCreate copies them into the image views. Each button goes through the
 * success listener's controller for logging and reporting. Receive opens the prize page in an
 * in-app browser and then hands the dialog to two posted tasks, close asks for confirmation in a
 * second dialog, and go-back or again dismiss it.
 */
package app.raffle.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqmini.minigame.R;
import com.tencent.qqmini.sdk.core.manager.ThreadManager;
import com.tencent.qqmini.sdk.core.proxy.ProxyManager;
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniAppProxy;
import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.launcher.ui.MiniFragmentLauncher;

import raffle.RaffleController;
import raffle.RaffleController.RaffleSuccessListener;
import raffle.RaffleController.RaffleSuccessListenerImpl;

import tracing.ReceiveDelayedTask;
import tracing.RestoreCloseImageTask;
import tracing.ReceiveClickTask;

import navigation.FragmentNavigator;

import app.util.DialogFactory;

public class RaffleSuccessDialog extends Dialog {
    /**
     * Used both to inflate the layout and to read the strings of the close confirmation dialog.
     */
    public Context context;
    public RelativeLayout afterReceiveLayout;
    /**
     * These drawables are read only in onCreate, which runs once per dialog instance. A value left
     * null shows an empty image, and assigning one after the first show does not reach the views.
     */
    public Drawable afterReceiveDrawable;
    public RelativeLayout prizeLayout;
    public Drawable prizeDrawable;
    /**
     * May be null, in which case each button skips logging and reporting. When set, it must be a
     * RaffleSuccessListenerImpl, because every handler casts it.
     */
    public RaffleSuccessListener raffleListener;
    public Button receiveButton;
    public Drawable goBackDrawable;
    public Drawable logoDrawable;
    public Drawable wishingDrawable;
    public boolean landscape;

    public RaffleSuccessDialog(Context context, boolean landscape, RaffleSuccessListener listener) {
        super(context);
        this.context = context;
        this.landscape = landscape;
        this.raffleListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutResId = this.landscape ? R.layout.mini_sdk_raffle_success_dialog_landscape : R.layout.mini_sdk_raffle_success_dialog;
        View dialogView = LayoutInflater.from(this.context).inflate(layoutResId, null);
        // With cancel disabled, the back key and outside taps do not dismiss the dialog; in this
        // class only the go-back and again handlers call dismiss.
        this.setCancelable(false);
        if (this.getWindow() != null) {
            // requestFeature must run before setContentView, so attaching the content view has to
            // stay the last step of onCreate; calling it earlier makes Android throw.
            this.getWindow().requestFeature(1);
            this.getWindow().setBackgroundDrawableResource(17170445);
        }
        this.prizeLayout = dialogView.findViewById(R.id.mini_sdk_raffle_success_prize_layout);
        // Initial state: the prize panel is visible and the after-receive panel (set below) is
        // invisible. Both layouts are kept in fields so that code holding this dialog can switch
        // them.
        this.prizeLayout.setVisibility(View.VISIBLE);
        ((ImageView) dialogView.findViewById(R.id.mini_sdk_raffle_success_logo_image)).setImageDrawable(this.logoDrawable);
        ((ImageView) dialogView.findViewById(R.id.mini_sdk_raffle_success_wishing_image)).setImageDrawable(this.wishingDrawable);
        ((ImageView) dialogView.findViewById(R.id.mini_sdk_raffle_success_prize_image)).setImageDrawable(this.prizeDrawable);
        this.receiveButton = dialogView.findViewById(R.id.mini_sdk_raffle_success_receive_button);
        this.receiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (raffleListener != null) {
                    RaffleSuccessListenerImpl impl = (RaffleSuccessListenerImpl) raffleListener;
                    QMLog.d(RaffleController.TAG, "onRaffleSuccessListener onReceive");
                    Context attachedActivity = impl.controller.mMiniAppContext.getAttachedActivity();
                    // navigated records whether the browser was launched. With no network, only a
                    // toast appears and the dialog stays as it is.
                    boolean navigated = false;
                    if (RaffleController.isNetworkUnavailable(impl.controller, attachedActivity)) {
                        QMLog.e(RaffleController.TAG, "onRaffleSuccessListener onReceive no network");
                        impl.controller.showToast(attachedActivity, attachedActivity.getResources().getString(R.string.mini_sdk_game_raffle_no_network));
                    } else {
                        navigated = true;
                        Intent intent = new Intent();
                        // The suffix begins with '&', so it is joined to jumpUrl as one more query
                        // parameter, with no check of the URL's existing form.
                        intent.putExtra("url", impl.controller.jumpUrl + "&_wwv=13");
                        MiniAppProxy miniAppProxy = ProxyManager.get(MiniAppProxy.class);
                        FragmentNavigator.launch(attachedActivity, intent, MiniFragmentLauncher.FragmentType.FRAGMENT_BROWSER);
                        impl.controller.reportEvent("xiaoyouxi_choujiang_open", "clk");
                    }
                    if (navigated) {
                        // ReceiveClickTask runs on the next pass of the UI loop and
                        // ReceiveDelayedTask 2000 ms later. Both are posted only after the browser
                        // launch, so a failed network check leaves no pending work.
                        ThreadManager.getUIHandler().post(new ReceiveClickTask(RaffleSuccessDialog.this));
                        ThreadManager.getUIHandler().postDelayed(new ReceiveDelayedTask(RaffleSuccessDialog.this), 2000L);
                    }
                }
            }
        });
        ImageView closeImage = dialogView.findViewById(R.id.mini_sdk_raffle_success_close_button);
        closeImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The close event is reported only when a listener exists, but the tap guard and
                // confirmation dialog below run in every case.
                if (raffleListener != null) {
                    RaffleSuccessListenerImpl impl = (RaffleSuccessListenerImpl) raffleListener;
                    QMLog.d(RaffleController.TAG, "onRaffleSuccessListener onClose");
                    impl.controller.reportEvent("xiaoyouxi_choujiang_close", "clk");
                }

                RestoreCloseImageTask restoreCloseImageTask = new RestoreCloseImageTask(RaffleSuccessDialog.this, closeImage);
                // Disabling the close image for 1000 ms keeps a quick double tap from opening two
                // confirmation dialogs.
                closeImage.setClickable(false);
                ThreadManager.getUIHandler().postDelayed(restoreCloseImageTask, 1000L);
                RaffleCloseLeftListener leftListener = new RaffleCloseLeftListener(RaffleSuccessDialog.this);
                RaffleCloseRightListener rightListener = new RaffleCloseRightListener(RaffleSuccessDialog.this);
                // Both button listeners receive this dialog so they can act on it; a new
                // confirmation dialog is built and shown on each close tap that gets through.
                DialogFactory.createDialog(context, R.style.mini_sdk_MiniAppCloseDialog, context.getString(R.string.mini_sdk_game_raffle_success_close_hint), context.getString(R.string.mini_sdk_game_raffle_success_close_left_btn), context.getString(R.string.mini_sdk_game_raffle_success_close_right_btn), 100.0f, true, false, true, leftListener, rightListener).show();
            }
        });
        this.afterReceiveLayout = dialogView.findViewById(R.id.mini_sdk_raffle_success_after_receive_layout);
        this.afterReceiveLayout.setVisibility(View.INVISIBLE);
        ImageView afterReceiveImage = dialogView.findViewById(R.id.mini_sdk_raffle_success_after_receive_image);
        afterReceiveImage.setImageDrawable(this.afterReceiveDrawable);
        ImageView goBackImage = dialogView.findViewById(R.id.mini_sdk_raffle_success_go_back_main_image);
        goBackImage.setImageDrawable(this.goBackDrawable);
        goBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before the listener check, so the button closes the dialog even
                // with no listener; the controller then receives the close action.
                RaffleSuccessDialog.this.dismiss();
                if (raffleListener != null) {
                    RaffleSuccessListenerImpl impl = (RaffleSuccessListenerImpl) raffleListener;
                    impl.controller.reportAction("close");
                    QMLog.d(RaffleController.TAG, "onRaffleSuccessListener onGoBack");
                    impl.controller.reportEvent("xiaoyouxi_return_game", "clk");
                }
            }
        });
        TextView againText = dialogView.findViewById(R.id.mini_sdk_raffle_success_again_text);
        againText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RaffleSuccessDialog.this.dismiss();
                if (raffleListener != null) {
                    RaffleSuccessListenerImpl impl = (RaffleSuccessListenerImpl) raffleListener;
                    // Works like go-back, except the controller receives the again action and a
                    // different event.
                    impl.controller.reportAction("again");
                    QMLog.d(RaffleController.TAG, "onRaffleSuccessListener onAgain");
                    impl.controller.reportEvent("xiaoyouxi_return_again", "clk");
                }
            }
        });
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the inflated view fills the window in both
        // directions.
        this.setContentView(dialogView, new ViewGroup.LayoutParams(-1, -1));
    }
}
