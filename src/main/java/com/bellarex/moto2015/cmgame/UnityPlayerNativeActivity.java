/*
 * Creates the engine's player view when the activity is created and makes it the whole content
 * view. Pause, resume and destroy are then forwarded to it in step with the activity's life cycle.
 */
package com.bellarex.moto2015.cmgame;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * Starts the engine, shows its view and ties it to the activity's life.
 */
public class UnityPlayerNativeActivity extends Activity
{
	protected UnityPlayer mUnityPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		mUnityPlayer.pause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		mUnityPlayer.resume();
	}

	@Override
	protected void onDestroy()
	{
		// The player is told to quit before the activity's own teardown runs.
		mUnityPlayer.quit();
		super.onDestroy();
	}
}
