// Stand-in for Unity's player (com.unity3d.player.UnityPlayer from Unity's classes.jar): only the
// field that the plug-in reads. The host, Unity's player activity, sets it to its running activity.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer
{
    public static Activity currentActivity;
}
