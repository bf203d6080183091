package cn.melsavio.libraries.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.util2.LogUtils;

/**
 * Lowest activity base: keeps itself as mActivity for inner classes and logs each lifecycle
 * callback under the subclass name before deferring to AppCompatActivity.
 */
public abstract class BasicActivity extends AppCompatActivity {
    public final String logTag = getClass().getSimpleName();

    public BasicActivity mActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LogUtils.verbose(logTag, "onCreate");
        mActivity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtils.verbose(logTag, "onNewIntent");
        super.onNewIntent(intent);
    }

    @Override
    public void onStart() {
        LogUtils.verbose(logTag, "onStart");
        super.onStart();
    }

    @Override
    public void onResume() {
        LogUtils.verbose(logTag, "onResume");
        super.onResume();
    }

    @Override
    public void onPause() {
        LogUtils.verbose(logTag, "onPause");
        super.onPause();
    }

    @Override
    public void onStop() {
        LogUtils.verbose(logTag, "onStop");
        super.onStop();
    }

    @Override
    public void onDestroy() {
        LogUtils.verbose(logTag, "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        LogUtils.verbose(logTag, "onActivityResult -> " + requestCode + ", " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
