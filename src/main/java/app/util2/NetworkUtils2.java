/*
 * Reads the active network from ConnectivityManager on each call and uses its NetworkInfo to
 * decide whether the device is connected, whether the network is mobile or Wi-Fi, and whether the
 * access point is a WAP one. isNetworkConnected is the core test and can show a toast itself.
 * showNetworkErrorIfDisconnected builds on it, while isMobile and isWifi compare the value from
 * getActiveNetworkType.
 */
package app.util2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

public class NetworkUtils2
{

    public static final String TAG = "o0Oo0oo";


    public static void showNetworkErrorIfDisconnected(final Context context)
    {
        // Passing true means a disconnected device gets the toast from isNetworkConnected and then
        // a second one here, plus an error log.
        boolean netConnected = isNetworkConnected( context, true );
        if ( !netConnected )
        {
            ToastUtil.show( context, "network error" );
            Log.e( TAG, "network error" );
        }
    }

    public static int getActiveNetworkType(Context context)
    {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService( Context.CONNECTIVITY_SERVICE );
        NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();
        // -1 means there is no active network. It equals neither TYPE_MOBILE nor TYPE_WIFI, so
        // both checks below return false when offline.
        return networkInfo != null ? networkInfo.getType() : -1;
    }

    public static boolean isNetworkConnected(Context context, boolean isShowToast)
    {
        boolean netConnected = false;
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService( Context.CONNECTIVITY_SERVICE );

        NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();
        if ( networkInfo != null )
        {
            boolean isAvailable = networkInfo.isAvailable();
            boolean isConnected = networkInfo.isConnected();

            // 当前手机是否有网络
            LogUtils.verbose( TAG, "isAvailable=" + isAvailable + ", isConnected=" + isConnected );
            //网络状态可用
            netConnected = isAvailable && isConnected;
        }

        // A null NetworkInfo leaves the result false, so with isShowToast true the toast also
        // appears when there is no active network at all.
        if ( !netConnected && isShowToast )
        {
            ToastUtil.show( context, "网络已断开" );
        }
        return netConnected;
    }

    public static boolean isMobile(Context context)
    {
        return getActiveNetworkType( context ) == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isWifi(Context context)
    {
        return getActiveNetworkType( context ) == ConnectivityManager.TYPE_WIFI;
    }


    public static boolean isWapNetwork(Context context)
    {
        boolean isWapNetwork = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService( Context.CONNECTIVITY_SERVICE );

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if ( networkInfo != null )
        {
            String extraInfo = networkInfo.getExtraInfo();
            // Null or empty extra info counts as not WAP. Otherwise the value is compared,
            // ignoring case, with three fixed access point names.
            if ( !TextUtils.isEmpty( extraInfo ) )
            {
                isWapNetwork =
                        "cmwap".equalsIgnoreCase( extraInfo )
                                || "3gwap".equalsIgnoreCase( extraInfo )
                                || "uniwap".equalsIgnoreCase( extraInfo );
            }
        }

        return isWapNetwork;
    }


}
