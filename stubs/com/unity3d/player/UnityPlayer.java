// Stand-in for the Unity engine, which is not rebuilt here: a plain view the activity shows,
// the life-cycle calls the activity makes, and UnitySendMessage, which logs what the game receives.
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
	public UnityPlayer(Context context) {
		super(context);
	}

	public void pause() {
	}

	public void resume() {
	}

	public void quit() {
	}

	/**
	 * Only logs; Unity calls the named GameObject's method.
	 */
	public static void UnitySendMessage(String object, String method, String message) {
		Log.i("Unity", "UnitySendMessage " + object + " " + method + " " + message);
	}
}
