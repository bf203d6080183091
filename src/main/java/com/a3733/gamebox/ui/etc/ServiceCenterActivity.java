package com.a3733.gamebox.ui.etc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.ui.MainServiceCenterFragment;

import app.api.ApiEndpoints;
import app.util2.ActivityUtils;

/**
 * Customer-service centre: the kefu web page (MainServiceCenterFragment, which has its own title
 * bar and JsBridge) as a screen of its own.
 */
public class ServiceCenterActivity extends BaseActivity {

    public static void start(Context context) {
        if (context == null) {
            return;
        }
        ActivityUtils.startIntent(context, new Intent(context, ServiceCenterActivity.class));
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.container);
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, MainServiceCenterFragment.newInstance(false, ApiEndpoints.HostPages.kefuUrl(), null))
                    .commit();
        }
    }
}
