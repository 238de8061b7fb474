/*
 * Stand-in for the Unity engine's player view (the engine is not rebuilt here): a plain FrameLayout,
 * and UnitySendMessage logs each message as the game object would receive it.
 */
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    /**
     * Unlike Unity's constructor, this one starts no engine and builds only an empty view.
     */
    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("UnityPlayer", gameObject + "." + method + "(\"" + message + "\")");
    }
}
