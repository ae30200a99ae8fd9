/*
 * Base activity with helpers the screens share: status bar coloring, an overflow popup with rate
 * and privacy links, a store rating intent, default language constants and interstitial ad pacing.
 * The static isLoaded flag is shared by every activity: onCreate requests an interstitial only
 * when none is ready, and showSplashAd shows it and requests the next one when it closes. Two
 * preference counters pace ads, one bumped by checkSplashAct per call and one bumped by
 * checkSplashSound only for sounds not yet counted in a category. Subclasses must call
 * super.onCreate before using utils or spManager, since both are created there.
 */
package com.talvazo.russianintravel.view.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.talvazo.russianintravel.R;
import com.talvazo.russianintravel.util.Constants;
import com.talvazo.russianintravel.util.SPManager;
import com.talvazo.russianintravel.util.Utils;

import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.TapsellPlus;

import java.util.HashMap;
import java.util.List;

public class MyActivity extends AppCompatActivity {

    public static final String TAG = "MyActivity";
    /**
     * Static, so it is shared by every activity instance: set true when a request succeeds and
     * false once a shown ad closes.
     */
    public static boolean isLoaded;

    public Utils utils;
    public SPManager spManager;
    private MyActivity myActivity;


    /** Sounds already counted for splash ads, per essential/phrase category */
    private HashMap<Integer, List<String>> essential_map = new HashMap<>();
    private HashMap<Integer, List<String>> phrase_map = new HashMap<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        myActivity = MyActivity.this;
        // Language Checking
        checkConstantsValues();

        utils = new Utils();  /** Instantiate utils object */
        spManager = new SPManager();  /** Instantiate spManager object */

        /** Load Ad */
        if (!isLoaded) {
            requestAd();
        }

    }

    /**
     * The color text must be something Color.parseColor accepts; below Lollipop the call changes
     * nothing.
     */
    public void changeStatusBarColor(String color){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // setStatusBarColor takes effect only with translucent status cleared and system-bar
            // background drawing enabled, hence these two flag changes first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(color));
        }
    }

    /**************************************** Popup Methods *****************************************/

    public PopupWindow popupDisplay() {
        // A fresh popup each call; being focusable and outside-touchable lets a tap outside close
        // it.
        final PopupWindow popupWindow = new PopupWindow(myActivity);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popup, null);

        LinearLayout rate_app = view.findViewById(R.id.mLayout_rate);
        LinearLayout privacy_policy = view.findViewById(R.id.mLayout_privacy);

        rate_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppRating(myActivity);
                popupWindow.dismiss();
            }
        });

        privacy_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPrivacyURL(getString(R.string.privacy_link));
                popupWindow.dismiss();
            }
        });

        // Set content view
        popupWindow.setFocusable(true);
        popupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // Set Background Color
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Add Shadow
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(10);
        }
        return popupWindow;
    }



    private void openPrivacyURL(String url) {
        Uri webPage = Uri.parse(url);
        Intent myIntent = new Intent(Intent.ACTION_VIEW, webPage);
        startActivity(myIntent);
    }

    /**
     * Queries the activities that can open the market URI; if one belongs to com.android.vending
     * it is targeted directly with new-task flags. When no such match exists, the app_link string
     * plus the package name is opened with ACTION_VIEW instead.
     */
    public void openAppRating(Context context) {
        String appName = context.getPackageName();
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName));
        boolean marketFound = false;
        final Intent otherApps = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.app_link) + appName));
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> otherAppsList = packageManager.queryIntentActivities(i, 0);
        for (ResolveInfo otherAppsInfo : otherAppsList) {
            if (otherAppsInfo.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                String packageName = otherAppsInfo.activityInfo.applicationInfo.packageName;
                String className = otherAppsInfo.activityInfo.name;
                ComponentName componentName = new ComponentName(packageName, className);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.setComponent(componentName);
                context.startActivity(i);
                marketFound = true;
                break;
            }
        }
        if (!marketFound) {
            context.startActivity(otherApps);
        }
    }

    /**************************************** Constants Language Methods *****************************************/

    private void checkConstantsValues() {
        // Values are filled only when null, so a language already set stays in place.
        if (Constants.ORIGIN_LANG == null) {
            Constants.ORIGIN_LANG = getString(R.string.origin_lang);
        }
        if (Constants.DESTINATION_LANG== null) {
            Constants.DESTINATION_LANG = getString(R.string.destination_lang);
        }
    }


    /**************************************** Ad Methods *****************************************/

    public void checkSplashSound(int essential_cat_id, int phrase_cat_id, String sound) {
        if (essential_cat_id != -1) {
            if (!essential_map.containsKey(essential_cat_id)) {
                updateSplashAdCount();
                utils.addToMap(essential_cat_id, sound, essential_map);
            } else {
                if (!essential_map.get(essential_cat_id).contains(sound)) {
                    updateSplashAdCount();
                    utils.addToMap(essential_cat_id, sound, essential_map);
                }
            }
        }
        if (phrase_cat_id != -1) {
            if (!phrase_map.containsKey(phrase_cat_id)) {
                updateSplashAdCount();
                utils.addToMap(phrase_cat_id, sound, phrase_map);

            } else {
                if (!phrase_map.get(phrase_cat_id).contains(sound)) {
                    updateSplashAdCount();
                    utils.addToMap(phrase_cat_id, sound, phrase_map);
                }
            }
        }
    }


    /** Saving splash_ad_act in shared preference */
    public void checkSplashAct() {
        // Each call adds one until the stored value equals SPLASH_COUNT_ACT; that call shows an ad
        // and stores 0. With a limit of 2 the values go 0, 1, 2, and the third call shows the ad.
        int splash_count = spManager.loadPreferencesInt(myActivity, SPManager.SPLASH_AD_ACT);
        if (splash_count == Constants.SPLASH_COUNT_ACT) {
            showSplashAd();
            splash_count = 0;
        } else {
            splash_count += 1;
        }
        spManager.savePreferencesInt(myActivity, SPManager.SPLASH_AD_ACT, splash_count);
    }


    /** Saving splash_ad_sound in shared preference */
    private void updateSplashAdCount() {
        // Same pacing for new sounds; clearing both maps on an ad lets sounds heard before it
        // count again.
        int phrase_count = spManager.loadPreferencesInt(myActivity, SPManager.SPLASH_AD_SOUND);
        if (phrase_count == Constants.SPLASH_COUNT_SOUND) {
            showSplashAd();
            phrase_count = 0;
            essential_map.clear();
            phrase_map.clear();
        } else {
            phrase_count += 1;
        }
        spManager.savePreferencesInt(myActivity, SPManager.SPLASH_AD_SOUND, phrase_count);
    }


    /** Requesting Tapsell Ad */
    private void requestAd() {
        // The result arrives later through the callback; isLoaded turns true only on success, and
        // an error is just logged with no retry here.
        TapsellPlus.requestInterstitial(myActivity, getString(R.string.zone_id_interstitial), new AdRequestCallback() {
            @Override
            public void response() {
                isLoaded = true;
            }

            @Override
            public void error(String message) {
                Log.e(TAG, "error: ");
            }
        });
    }

    /** Showing Tapsell Ad */
    public void showSplashAd() {
        // When no ad is ready nothing is shown and no new request is made from here.
        if (isLoaded) {
            TapsellPlus.showAd(MyActivity.this, getString(R.string.zone_id_interstitial), new AdShowListener() {
                @Override
                public void onClosed() {
                    // Clearing the flag and requesting at once makes a next interstitial load for
                    // later calls.
                    isLoaded = false;
                    requestAd();
                }
            });
        }
    }

}
