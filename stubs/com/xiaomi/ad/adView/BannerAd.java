// Stand-in for the Xiaomi ad SDK's banner: no ad is fetched. Once AdSdk is initialised, show puts a
// plain banner that shows the position id into the container and reports a view; a tap on it reports
// a click, and its close control reports a skip and takes it down.
package com.xiaomi.ad.adView;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaomi.ad.AdSdk;
import com.xiaomi.ad.common.pojo.AdEvent;

public class BannerAd
{
    public interface BannerListener
    {
        void onAdEvent(AdEvent adEvent);
    }

    private final Activity mActivity;
    private final ViewGroup mContainer;
    private final BannerListener mListener;
    private LinearLayout mBanner;

    public BannerAd(Activity activity, ViewGroup container, BannerListener listener)
    {
        mActivity = activity;
        mContainer = container;
        mListener = listener;
    }

    public void show(String positionId)
    {
        if(!AdSdk.isInitialized())
        {
            return;
        }
        recycle();
        mBanner = new LinearLayout(mActivity);
        mBanner.setBackgroundColor(Color.rgb(255, 105, 0));
        mBanner.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                mListener.onAdEvent(new AdEvent(1));
            }
        });
        TextView text = new TextView(mActivity);
        text.setText(positionId);
        text.setTextColor(Color.BLACK);
        mBanner.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button close = new Button(mActivity);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                mListener.onAdEvent(new AdEvent(2));
                recycle();
            }
        });
        mBanner.addView(close);
        mContainer.addView(mBanner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mListener.onAdEvent(new AdEvent(0));
    }

    public void recycle()
    {
        if(mBanner != null)
        {
            mContainer.removeView(mBanner);
        }
    }
}
