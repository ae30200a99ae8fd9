/*
 * Application subclass that installs MultiDex in attachBaseContext, before onCreate runs, and then
 * initializes TapsellPlus once per process with the key from string resources.
 */
package com.talvazo.russianintravel.util;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.talvazo.russianintravel.R;

import ir.tapsell.plus.TapsellPlus;

public class Apps extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        TapsellPlus.initialize(this, getString(R.string.tapsell_key));
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
