// Stand-in for the QQ mini-game SDK subscription-permission screen
// (com.tencent.qqmini.sdk.ui.SubMsgPermissionSettingFragment). A plain fragment: the platform screen
// itself is not available; our code only reads its activity.
package com.tencent.qqmini.sdk.ui;

import androidx.fragment.app.Fragment;

public class SubMsgPermissionSettingFragment extends Fragment {
}
