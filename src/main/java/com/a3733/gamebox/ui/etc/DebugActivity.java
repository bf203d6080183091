/*
 * Developer settings screen for switching the server platform, channel and kefu value. On create
 * it checks the radio button that matches the current ServerConfig platform, fills the channel and
 * kefu fields from ChannelManager and AppPrefs, and shows the device ids and SDK level. Pressing
 * Save switches the platform and rebuilds GameApi and the image referer for the new API URL. It
 * then stores the kefu value and any non-empty channel, clears the cached VIP charge URL, and logs
 * out when the test mode moved to or from platform a. Last, it offers either to end the whole
 * process or to close only this screen.
 */
package com.a3733.gamebox.ui.etc;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.widget.dialog.CommonDialog;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.api.GameApi;
import app.api.ServerConfig;

import app.image.ImageLoader;

import app.user.ChannelManager;
import app.user.AppPrefs;
import app.user.UserManager;

public class DebugActivity extends BaseActivity {

    @BindView(R.id.rgServer)
    RadioGroup rgServer;
    @BindView(R.id.etChannel)
    EditText etChannel;
    @BindView(R.id.etKefu)
    EditText etKefu;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.tvExtraInfo)
    TextView tvExtraInfo;

    @Override
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle("开发选项");
        super.setupToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_debug;
    }

    @Override
    public void initData() {

    }

    /**
     * Builds the text for tvExtraInfo: uuid on one line, then uuid_b, then the SDK level, e.g.
     * ending in 系统版本：30 on an API 30 device. The newline after uuid_b is attached to uuidB itself,
     * so the SDK part starts on its own line.
     */
    public final String getDebugInfo() {
        String uuid = AppPrefs.getInstance().getUuid();
        String uuidB = AppPrefs.getInstance().getUuidB() + "\n";

        return "uuid：" + uuid + "\n" + "uuid_b：" + uuidB + "系统版本：" + Build.VERSION.SDK_INT;
    }

    /**
     * Shown after every save. The positive button ends the whole app: it finishes all activities,
     * kills this process and exits the VM, so settings that the dialog says need a restart are
     * picked up on the next launch. The cancel button only finishes this screen, and the rest of
     * the app keeps running with the values already applied.
     */
    public final void showRestartDialog() {
        CommonDialog dialog = new CommonDialog(this, true);
        dialog.setMsg("某些配置需要重启应用才能生效");
        dialog.setTitle("配置已保存");
        dialog.setPositiveBtn("退出应用", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        });
        dialog.setCancelBtn("仅关闭界面", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Platform a maps to rbServerClone and platform c to rbServerTest. Anything else,
        // including no platform, shows as release. The save handler uses the reverse mapping, so
        // the two must stay in step.
        if (ServerConfig.getInstance().isPlatformA()) {
            rgServer.check(R.id.rbServerClone);
        } else if (ServerConfig.getInstance().isPlatformC()) {
            rgServer.check(R.id.rbServerTest); // 显示为测试服
        } else {
            rgServer.check(R.id.rbServerRelease);
        }

        // 显示当前配置
        etChannel.setText(ChannelManager.getInstance().getChannel());
        etKefu.setText(AppPrefs.getInstance().getDebugIsKefu());
        tvExtraInfo.setText(getDebugInfo());

        // throttleFirst drops further clicks for 500 ms after one is handled, so a double tap does
        // not run the save twice or stack two dialogs.
        RxView.clicks(btnSave).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // 记录切换前的环境
                        String testMode = AppPrefs.getInstance().getTestMode();
                        // testMode has to be read before setPlatform runs, because the logout
                        // check below compares it with the value read afterwards.
                        switch (rgServer.getCheckedRadioButtonId()) {
                            case R.id.rbServerTest:
                                ServerConfig.getInstance().setPlatform(ServerConfig.Platform2.c);
                                break;
                            case R.id.rbServerClone:
                                ServerConfig.getInstance().setPlatform(ServerConfig.Platform2.a);
                                break;
                            // Any other id, including -1 when no button is checked, clears the
                            // platform with null, which is the release setting.
                            default: // 正式服
                                ServerConfig.getInstance().setPlatform(null);
                                break;
                        }
                        // The API client and the image loader referer are rebuilt at once with the
                        // new platform's URL. Requests in this process therefore go to the new
                        // server even if the user picks 仅关闭界面.
                        String apiUrl = ServerConfig.getInstance().getApiUrl();
                        GameApi.getInstance().init(getApplication(), apiUrl);
                        ImageLoader.setReferer(apiUrl);


                        // 保存客服UID
                        String kefu = etKefu.getText().toString();
                        AppPrefs.getInstance().setDebugIsKefu(kefu);

                        // app渠道号
                        String channelString = etChannel.getText().toString();
                        // When isEmptyText reports the field empty, the stored channel is kept
                        // rather than cleared.
                        if (!isEmptyText(channelString)) {
                            ChannelManager.getInstance().setChannel(channelString);
                        }

                        // 清空缓存VIP充值地址
                        AppPrefs.getInstance().clearVipChargeUrl();
                        // 检查登录状态
                        boolean hasLogout = false;
                        String currentTestMode = AppPrefs.getInstance().getTestMode();
                        // Logout is forced only when platform a is on either side of the switch
                        // and the mode actually changed, compared case-insensitively. For example,
                        // c→a or a→release logs out, while c→release does not.
                        if (ServerConfig.Platform2.a.name().equalsIgnoreCase(testMode) ||
                                ServerConfig.Platform2.a.name().equalsIgnoreCase(currentTestMode)) {
                            // 如果环境信息有变化，强制退出登录
                            if (!testMode.equalsIgnoreCase(currentTestMode)) {
                                hasLogout = true;
                            }
                        }
                        if (hasLogout) {
                            // The callback is empty, so the restart dialog below is shown without
                            // waiting for logout to finish.
                            UserManager.getInstance().logout(DebugActivity.this, new UserManager.LogoutCallback() {
                                @Override
                                public void onLogout() {
                                }
                            });
                        }
                        showRestartDialog();
                    }
                });
    }
}
