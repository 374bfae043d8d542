package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * Stand-in for the Unity engine's player view: an empty FrameLayout where the game would render.
 * Each message sent to Unity is logged under the tag "Unity" as "object.method(arg)".
 */
public class UnityPlayer extends FrameLayout {

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String method, String arg) {
        // Only logs; Unity itself calls that GameObject's method.
        Log.i("Unity", gameObject + "." + method + "(" + arg + ")");
    }
}
