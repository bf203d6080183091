// Stand-in for the QQ mini-game SDK subscribe-permission screen
// (com.tencent.qqmini.sdk.ui.SubscribePermissionSettingFragment). A plain fragment with the nested
// listener type our adapter calls.
package com.tencent.qqmini.sdk.ui;

import androidx.fragment.app.Fragment;

public class SubscribePermissionSettingFragment extends Fragment {

    public interface SubscribeSwitchListener {

        void onSwitchChanged(int position, boolean checked);

        void openDetailing(int position);
    }
}
