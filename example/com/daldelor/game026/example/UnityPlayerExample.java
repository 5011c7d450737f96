/*
 * Runs the plug-in once under Robolectric, the way a Unity C# script would.
 * UnityPlayer.currentActivity points at a started plain activity. The example then prints what
 * sits in that activity's content root after the banner is shown, and again after it is destroyed.
 * Because log output is echoed to the console, the plug-in's log lines appear between the two
 * printouts.
 */
package com.daldelor.game026.example;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldelor.game026.adslib.XiaomiAdsManager;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays Unity's part under Robolectric: starts the player activity and calls the plug-in as a C#
 * script does through AndroidJavaObject. Run it with the README's example command.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityPlayerExample
{
    @Test
    public void run()
    {
        // Echoes Log output to the console as it is written, so the plug-in's messages show up
        // among the printouts.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Set before the first plug-in call, because the plug-in runs with the activity that
        // Unity's player would otherwise provide.
        UnityPlayer.currentActivity = activity;
        ViewGroup content = activity.findViewById(android.R.id.content);

        // The tests show that this order is needed: without Init, or without SetBannerAd,
        // ShowBannerAd adds no view.
        XiaomiAdsManager ads = new XiaomiAdsManager();
        ads.Init(activity);
        ads.SetBannerAd();
        ads.ShowBannerAd();
        print("after ShowBannerAd", content);
        ads.OnDestroy_BannerAd();
        print("after OnDestroy_BannerAd", content);
    }

    private static void print(String when, ViewGroup content)
    {
        System.out.println("Content root " + when + ": " + content.getChildCount() + " view(s)");
        for(int i = 0; i < content.getChildCount(); i++)
        {
            View banner = content.getChildAt(i);
            // A child that is not a ViewGroup is labelled by itself. An empty ViewGroup gives null
            // here, which fails the instanceof check and leaves the label without text.
            View first = banner instanceof ViewGroup ? ((ViewGroup) banner).getChildAt(0) : banner;
            String text = first instanceof TextView ? " showing " + ((TextView) first).getText() : "";
            System.out.println("  " + banner.getClass().getSimpleName() + text);
        }
    }
}
