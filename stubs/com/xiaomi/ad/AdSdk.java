// Stand-in for the Xiaomi ad SDK's entry point: it only remembers that the SDK is initialised, and
// with which app id. No ad service is reached.
package com.xiaomi.ad;

import android.content.Context;

public class AdSdk
{
    private static String sAppId;

    public static void initialize(Context context, String appId)
    {
        sAppId = appId;
    }

    public static boolean isInitialized()
    {
        return sAppId != null;
    }
}
