/*
 * Shows highlight guides over a target view with GuideBuilder, controlled by the shared AppPrefs
 * isShowNewGuide flag. Both show methods stop early for a null target or when the flag is off.
 * They then post the building onto the target view's queue, so it runs later on the UI thread.
 * showGuideOnView overlays WelfareMainGuide and, on dismissal, publishes a GuideFinishedEvent on
 * RxBus without touching the flag. showGuideWithHighlight overlays WelfareCenterGuide, keeps
 * isGuiding true while it is shown, and on dismissal turns the flag off, so later calls to either
 * method do nothing.
 */
package app.util;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.a3733.gamebox.widget.guideview.WelfareCenterGuide;
import com.a3733.gamebox.widget.guideview.WelfareMainGuide;
import com.binioter.guideview.GuideBuilder;

import app.core.RxBus;
import app.model.GuideFinishedEvent;
import app.user.AppPrefs;
import app.util2.DisplayUtil2;

/**
 * 引导帮助类
 * 统一管理和处理应用的引导流程
 */
public class GuideHelper {

    /**
     * The nested holder class is initialised by the JVM only on the first getInstance call, which
     * gives a lazy singleton without explicit locking.
     */
    private static final class SingletonHolder {
        private static final GuideHelper INSTANCE = new GuideHelper();

        static GuideHelper getInstance() {
            return INSTANCE;
        }
    }

    public static GuideHelper getInstance() {
        return SingletonHolder.getInstance();
    }

    private GuideHelper() {
    }

    /**
     * 引导状态
     * true 表示有引导正在显示，false 表示无引导
     */
    private boolean isGuiding = false;

    /**
     * Only showGuideWithHighlight writes this flag, and only inside its posted runnables on the UI
     * thread. It stays false while the WelfareMainGuide overlay is showing.
     */
    public boolean isGuiding() {
        return isGuiding;
    }

    public void showGuideOnView(AppCompatActivity activity, View targetView) {
        if (targetView == null) {
            return;
        }
        // 如果目标视图已隐藏（GONE），不显示引导
        if (targetView.getVisibility() == View.GONE) {
            return;
        }
        // 检查是否需要显示引导
        if (!AppPrefs.getInstance().isShowNewGuide()) {
            return;
        }
        // 在目标视图上显示引导视图
        targetView.post(new Runnable() {
            @Override
            public void run() {
                GuideBuilder builder = new GuideBuilder();
                builder.setTargetView(targetView)
                        .setAlpha(150)
                        .setHighTargetGraphStyle(1)
                        .setOutsideTouchable(false);

                builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                    @Override
                    public void onShown() {

                    }

                    @Override
                    public void onDismiss() {
                        // 发布引导结束事件
                        RxBus.getDefault().post(new GuideFinishedEvent());
                    }
                });

                builder.addComponent(new WelfareMainGuide());

                builder.createGuide().show(activity);
            }
        });

    }

    public void showGuideWithHighlight(Activity activity, View targetView) {
        if (targetView == null) {
            return;
        }
        // 检查是否需要显示引导
        if (!AppPrefs.getInstance().isShowNewGuide()) {
            return;
        }
        targetView.post(new Runnable() {
            @Override
            public void run() {
                // Set at the start of the posted runnable, before the guide is built. It therefore
                // reads true from that point until onDismiss clears it.
                isGuiding = true;

                GuideBuilder builder = new GuideBuilder();

                // Worked number: on a screen with density 2, 3 dp becomes 6 px and 13 dp becomes
                // 26 px. The highlight therefore grows 26 px above and below the target but only 6
                // px to each side.
                int padding = DisplayUtil2.dpToPx(3.0F);
                int rp = DisplayUtil2.dpToPx(13.0F);

                builder.setTargetView(targetView)
                        .setAlpha(150)
                        .setHighTargetCorner(20)
                        .setOutsideTouchable(false)
                        .setHighTargetPaddingTop(rp)
                        .setHighTargetPaddingBottom(rp)
                        .setHighTargetPaddingLeft(padding)
                        .setHighTargetPaddingRight(padding);

                builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                    @Override
                    public void onShown() {

                    }

                    @Override
                    public void onDismiss() {
                        isGuiding = false;
                        // Clearing the preference makes both show methods return early from now
                        // on, so this guide appears at most once while the flag stays off.
                        AppPrefs.getInstance().setShowNewGuide(false);
                    }
                });

                builder.addComponent(new WelfareCenterGuide());

                builder.createGuide().show(activity);
            }
        });
    }
}
