// Stand-in for the AppsFlyer attribution SDK: nothing is sent; start is recorded locally and its
// listener hears that no request was made.
package com.appsflyer.attribution;

public interface AppsFlyerRequestListener {
    void onSuccess();

    void onError(int code, String message);
}
