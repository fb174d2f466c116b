// Stand-in for the game engine's Java entry, which is not here: only the member the plug-in uses.
// The engine sets currentActivity to its running activity; here the starts and tests set it.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
	public static Activity currentActivity;
}
