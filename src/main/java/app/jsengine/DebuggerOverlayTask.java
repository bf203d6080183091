/*
 * Builds and updates the debugger overlay on a game page: a small status panel pinned to the top
 * right with an end button, plus a full-screen translucent mask. The views are created on a run
 * that finds no panel yet and stored on the page, so later runs reuse them and only change the
 * status text, show an optional toast and toggle the mask. It touches views, so it has to run on
 * the UI thread, as DebugConnectTask posts it with runOnUiThread.
 */
package app.jsengine;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.qqmini.minigame.R;
import com.tencent.qqmini.sdk.launcher.utils.DisplayUtil;
import com.tencent.qqmini.sdk.widget.MiniToast;

import app.ui.action.ActionClickListener;

public class DebuggerOverlayTask implements Runnable {

    public final GamePage page;

    public final boolean visible;

    public final String statusText;

    public final String toastText;

    public DebuggerOverlayTask(GamePage page, String statusText, String toastText, boolean visible) {
        this.page = page;
        this.statusText = statusText;
        this.toastText = toastText;
        this.visible = visible;
    }

    @Override
    public void run() {
        // 调试悬浮窗UI
        if (page.debuggerLayout == null) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    DisplayUtil.dip2px(page.activity, 140),
                    DisplayUtil.dip2px(page.activity, 25));
            // The 140 x 25 dp panel sits 50 dp below the top edge and 10 dp in from the right
            // edge.
            lp.setMargins(0, DisplayUtil.dip2px(page.activity, 50), DisplayUtil.dip2px(page.activity, 10), 0);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 1);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);

            page.debuggerLayout = (ViewGroup) LayoutInflater.from(page.activity).inflate(R.layout.mini_sdk_game_debugger_layout, null);
            page.rootView.addView(page.debuggerLayout, lp);

            page.debuggerStatusTv = (TextView) page.debuggerLayout.findViewById(R.id.debugger_status_tv);
            page.debuggerEndBtn = (TextView) page.debuggerLayout.findViewById(R.id.debugger_end_btn);
            page.debuggerEndBtn.setOnClickListener(new ActionClickListener(page));

            // 调试遮罩
            page.debuggerMask = new View(page.activity);
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            page.debuggerMask.setBackgroundColor(page.activity.getResources().getColor(R.color.mini_sdk_color_hei_trans_8));
            // Added after the panel, so it fills the whole root view and is drawn above the panel.
            page.rootView.addView(page.debuggerMask, p);
        }

        // A null or empty status keeps the current text, and the null check covers a layout
        // without the status view.
        if (page.debuggerStatusTv != null && !TextUtils.isEmpty(statusText)) {
            page.debuggerStatusTv.setText(statusText);
        }

        if (!TextUtils.isEmpty(toastText)) {
            MiniToast.makeText(page.activity, toastText, Toast.LENGTH_SHORT).show();
        }

        // The flag only controls the mask, and the panel stays shown; with false the mask is GONE
        // and takes no space.
        if (page.debuggerMask != null) {
            page.debuggerMask.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
