// Stand-in for the game engine's UnityPlayer: only the static current activity that the bridges read.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;
}
