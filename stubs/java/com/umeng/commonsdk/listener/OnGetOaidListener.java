// Stand-in for the Umeng analytics SDK: events are recorded locally (kept in memory and logged);
// nothing is sent.
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
