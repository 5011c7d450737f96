/*
 * Checks the plug-in's banner calls against two things: the views in a Robolectric activity's
 * content root and the messages logged under the tag Unity. startPlayer gives each test a fresh
 * activity and an uninitialised SDK. Each test then drives Init, SetBannerAd, ShowBannerAd and
 * OnDestroy_BannerAd in a different order and counts the children of android.R.id.content, where
 * one banner is one child. Taps on the banner and on its close control are checked through the
 * event names that appear in the log.
 */
package com.daldelor.game026.adslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.AdSdk;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Calls the plug-in as Unity's player does, with UnityPlayer.currentActivity set to a started activity.
 */
@RunWith(RobolectricTestRunner.class)
public class XiaomiAdsManagerTest
{
    private Activity activity;
    private ViewGroup content;
    private final XiaomiAdsManager ads = new XiaomiAdsManager();

    @Before
    public void startPlayer() throws Exception
    {
        // The SDK stand-in keeps its state in a static field, which outlives one test.
        Field appId = AdSdk.class.getDeclaredField("sAppId");
        // The field is private, so reflection must open it, and the receiver is null because the
        // field is static. Without this reset, an earlier test's Init would leave the SDK
        // initialised, and bannerShowsOnlyAfterInit would find a banner before Init.
        appId.setAccessible(true);
        appId.set(null, null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Set in every test, because the static field would otherwise still hold the previous
        // test's activity.
        UnityPlayer.currentActivity = activity;
        content = activity.findViewById(android.R.id.content);
    }

    private void showBanner()
    {
        ads.Init(activity);
        ads.SetBannerAd();
        ads.ShowBannerAd();
    }

    private List<String> logs()
    {
        List<String> messages = new ArrayList<>();
        for(ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
        {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void bannerShowsOnlyAfterInit()
    {
        ads.SetBannerAd();
        ads.ShowBannerAd();
        assertEquals(0, content.getChildCount());

        showBanner();
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void showPutsBannerWithPositionIdIntoContentRoot()
    {
        showBanner();

        ViewGroup banner = (ViewGroup) content.getChildAt(0);
        // The banner's first child is the text view that holds the position id passed to show, so
        // this pins the id that the plug-in sends.
        assertEquals("YOUR_BANNER_POSITION_ID", ((TextView) banner.getChildAt(0)).getText().toString());
        // Order matters here: the three calls log first, and TYPE_VIEW follows once the banner is
        // in the container.
        assertEquals(List.of("Init()", "SetBannerAd()", "ShowBannerAd()", "TYPE_VIEW"), logs());
    }

    @Test
    public void showBeforeSetBannerAdShowsNothing()
    {
        ads.Init(activity);
        ads.ShowBannerAd();

        assertEquals(0, content.getChildCount());
    }

    @Test
    public void tapLogsClickAndCloseLogsSkip()
    {
        showBanner();
        ViewGroup banner = (ViewGroup) content.getChildAt(0);

        banner.performClick();
        assertTrue(logs().contains("TYPE_CLICK"));
        // Child 1 is the close control, which logs the skip and removes the banner.
        banner.getChildAt(1).performClick();
        assertTrue(logs().contains("TYPE_SKIP"));
    }

    @Test
    public void secondSetBannerAdTakesTheFirstBannerDown()
    {
        showBanner();
        ads.SetBannerAd();
        ads.ShowBannerAd();
        // Still one child: the first banner was taken down rather than left under the second.
        assertEquals(1, content.getChildCount());

        ads.OnDestroy_BannerAd();
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void destroyTakesBannerDownAndIsSafeBeforeAnyBanner()
    {
        // Must not throw when no banner has been set.
        ads.OnDestroy_BannerAd();

        showBanner();
        ads.OnDestroy_BannerAd();
        assertEquals(0, content.getChildCount());
    }
}
