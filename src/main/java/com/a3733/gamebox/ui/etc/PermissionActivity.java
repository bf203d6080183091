/*
 * Reads the permission names from its intent and asks for all of them at once on first creation.
 * It finishes as soon as any answer comes back, whatever was granted.
 */
package com.a3733.gamebox.ui.etc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

/**
 * A window-less screen that asks for the runtime permissions a push service needs (the push
 * receiver cannot ask itself) and closes when the user has answered.
 */
public class PermissionActivity extends Activity {

    public static final String EXTRA_PERMISSIONS = "permissions";
    /**
     * Request code that ties the answer in onRequestPermissionsResult to the request made in
     * onCreate.
     */
    public static final int REQUEST_PERMISSIONS = 100;

    public static void start(Context context, String[] permissions) {
        // A null or empty list starts nothing.
        if (context == null || permissions == null || permissions.length == 0) {
            return;
        }
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        // Started from a broadcast receiver, so it needs a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        if (permissions == null || permissions.length == 0) {
            finish();
            return;
        }
        // After a recreation the earlier request is still pending, so only a fresh start asks.
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS) {
            // Finishes whether the permissions were granted or denied; the caller gets no result
            // back from this screen.
            finish();
        }
    }
}
