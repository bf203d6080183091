/*
 * Base for platform API wrappers that keeps a signing object and derives the service host from its
 * connect URL. getHost computes the scheme plus host once and caches it in mHost; subclasses
 * supply the auth version and may supply a URL for simulated phone info.
 */
package com.nortetec.api;

import android.text.TextUtils;

import com.nortetec.commonplaysdk.SWHttp;

abstract public class MCIPaasApi {
    private SWHttp.SWSign mSwSign;
    private String mHost;

    public MCIPaasApi(SWHttp.SWSign swSign) {
        mSwSign = swSign;
        mHost = null;
    }

    public SWHttp.SWSign getSwSign() {
        return mSwSign;
    }

    public boolean hasHttpHead(String url) {
        if (!TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
            return true;
        }
        return false;
    }

    public String getHost() {
        if (TextUtils.isEmpty(mHost)) {
            if (mSwSign != null) {
                String connectURL = mSwSign.getConnectURL();
                if (!TextUtils.isEmpty(connectURL)) {
                    boolean isHttp = false;
                    if (connectURL.startsWith("http://")) {
                        connectURL = connectURL.substring(7);
                        isHttp = true;
                    } else {
                        connectURL = connectURL.substring(8);
                        isHttp = false;
                    }
                    if (!TextUtils.isEmpty(connectURL)) {
                        String[] array = connectURL.split("/");
                        if (array != null && array.length > 0) {
                            if (isHttp) {
                                mHost = "http://";
                            } else {
                                mHost = "https://";
                            }
                            mHost += array[0];
                        }
                    }
                }

            }
        }
        return mHost;
    }

    abstract public String getAuthVer();

    public String getSimulatePhoneInfoURl() {
        return null;
    }
}
