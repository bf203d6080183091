// Stand-in for the QQ mini-game SDK fragment launcher types
// (com.tencent.qqmini.sdk.launcher.ui.MiniFragmentLauncher). Only the fragment-type names our code
// passes along.
package com.tencent.qqmini.sdk.launcher.ui;

public class MiniFragmentLauncher {

    public enum FragmentType {
        FRAGMENT_BROWSER
    }
}
