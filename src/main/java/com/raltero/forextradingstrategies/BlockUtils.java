package com.raltero.forextradingstrategies;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

class BlockUtils {
    /**
     * The lesson's stored progress, kept in the default preferences under its url; 0 when none.
     */
    static int getPercent(Context context, String url)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(url, 0);
    }
    /**
     * Offline both when no network is active, which getActiveNetworkInfo reports as null, and when
     * the active one is not connected.
     */
    static boolean isOffline(Context context)
    {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network == null || !network.isConnected();
    }
}
