/*
 * Bridges Xiaomi banner ads into a Unity game: Init starts the SDK, SetBannerAd builds a banner
 * over the current activity's content view, ShowBannerAd displays it at the configured position,
 * and OnDestroy_BannerAd recycles it. Each of these posts its work to the UI thread, so calls made
 * in that order run in that order. The mBannerAd field is the only state they share.
 */
package com.daldelor.game026.adslib;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.AdSdk;
import com.xiaomi.ad.adView.BannerAd;
import com.xiaomi.ad.common.pojo.AdEvent;

/**
 * Xiaomi 横幅广告的 Unity 桥接
 */
public class XiaomiAdsManager
{
    private final static String APP_ID = "YOUR_XIAOMI_APP_ID";
    private final static String BANNER_POS_ID = "YOUR_BANNER_POSITION_ID";

    /**
     * Current banner; it stays null until SetBannerAd has run on the UI thread.
     */
    private BannerAd mBannerAd;

    public void Init(Activity context)
    {
        Log.d("Unity","Init()");
        context.runOnUiThread(new Runnable()
        {
            @Override public void run()
            {
                // Posted to the UI thread like the banner calls, so initialization is queued ahead
                // of a later SetBannerAd.
                AdSdk.initialize(context,APP_ID);
            }
        });
    }

    /**
     * 获取第一个叶子View，无论嵌套多少层（ViewGroup）
     */
    private View getLeafView(View view)
    {
        View leafView;
        // Depth-first search. For a group holding an empty group and then a TextView, the empty
        // group yields null, and the loop moves on to return the TextView. A view that is not a
        // group is its own leaf.
        if(view instanceof ViewGroup)
        {
            ViewGroup vg = (ViewGroup) view;
            for(int i = 0; i < vg.getChildCount(); i++)
            {
                View chview = vg.getChildAt(i);
                leafView = getLeafView(chview);
                if(leafView != null)
                {
                    return leafView;
                }
            }
            // Reached when the group has no children or holds only empty groups.
            return null;
        }
        else
        {
            leafView = view;
        }
        return leafView;
    }

    /**
     * 创建Banner广告
     */
    public void SetBannerAd()
    {
        Log.d("Unity","SetBannerAd()");
        UnityPlayer.currentActivity.runOnUiThread(new Runnable()
        {
            @Override public void run()
            {
                final ViewGroup unityPlayerParentView = UnityPlayer.currentActivity.findViewById(android.R.id.content);
                if(mBannerAd != null)
                {
                    // Release the previous banner before the field is overwritten with a new one.
                    mBannerAd.recycle();
                }
                mBannerAd = new BannerAd(UnityPlayer.currentActivity, unityPlayerParentView, new BannerAd.BannerListener()
                {
                    // Only logs the event; types other than 0, 1 and 2 are ignored.
                    @Override public void onAdEvent(AdEvent adEvent)
                    {
                        // 1 = 点击, 2 = 跳过, 0 = 展示
                        if (adEvent.mType == 1)
                        {
                            Log.d("Unity", "TYPE_CLICK");
                        }
                        else if (adEvent.mType == 2)
                        {
                            Log.d("Unity", "TYPE_SKIP");
                        }
                        else if (adEvent.mType == 0)
                        {
                            Log.d("Unity", "TYPE_VIEW");
                        }
                    }
                });
            }
        });
    }

    public void ShowBannerAd()
    {
        Log.d("Unity","ShowBannerAd()");
        UnityPlayer.currentActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Showing before SetBannerAd has created a banner does nothing.
                if(mBannerAd != null)
                {
                    mBannerAd.show(BANNER_POS_ID);
                }
            }
        });
    }

    public void OnDestroy_BannerAd()
    {
        Log.d("Unity","OnDestroy_BannerAd()");
        UnityPlayer.currentActivity.runOnUiThread(new Runnable()
        {
            @Override public void run()
            {
                // Does nothing if no banner was created.
                if(mBannerAd != null)
                {
                    mBannerAd.recycle();
                }
            }
        });
    }
}
