/*
 * An Application subclass that initializes the NoHttp networking library when the app process
 * starts.
 */
package com.wh.taeranmo.app;

import android.app.Application;

import com.yanzhenjie.nohttp.NoHttp;

public class MyApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        //nohttp 网络连接初始化
        NoHttp.initialize(this);
    }
}
