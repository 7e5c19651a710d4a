/*
 * Logs application creation and loads the native library megjb before any activity starts.
 */
package com.bellarex.moto2015.cmgame;

import android.app.Application;
import android.util.Log;

public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("Unity", "应用创建");
        System.loadLibrary("megjb");
    }
}
