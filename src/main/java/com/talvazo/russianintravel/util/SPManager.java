/*
 * Thin wrappers that read and write int, boolean and string values in the app's default
 * SharedPreferences, keyed by the type constants declared here or by any other string. Each save
 * uses commit, so the write reaches storage before the method returns. Each load returns a fixed
 * default when the key was never saved, so a caller cannot tell a missing value from a saved
 * default.
 */
package com.talvazo.russianintravel.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SPManager {

    // type : first install
    public static final String FIRST_INSTALL = "first_install";

    // type : show ad count act
    public static final String SPLASH_AD_ACT = "splash_ad_act";

    // type : show ad count sound
    public static final String SPLASH_AD_SOUND = "splash_ad_sound";

    // type : rate dialog
    public static final String RATE_DIALOG = "rate_dialog";

    //-----------------------------------------------------------------------------//

    // save in shared pref
    public void savePreferencesInt(Context context, String type, int val) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(type, val);
        // commit blocks the calling thread until the value is written, unlike apply.
        editor.commit();
    }
    //-----------------------------------------------------------------------------//

    // get from shared pref
    public int loadPreferencesInt(Context context, String type) {

        // Returns 0 for a missing key; if the key holds a non-int value, getInt throws
        // ClassCastException.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(type, 0);
    }
    //-----------------------------------------------------------------------------//

    // save in shared pref
    public void savePreferencesBool(Context context, String type, boolean val) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(type, val);
        editor.commit();
    }
    //-----------------------------------------------------------------------------//

    // get from shared pref
    public boolean loadPreferencesBool(Context context, String type) {

        // Returns false when never saved, so FIRST_INSTALL reads false on a fresh install.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(type, false);
    }
    //-----------------------------------------------------------------------------//

    // save in shared pref
    public void savePreferencesStr(Context context, String type, String val) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(type, val);
        editor.commit();
    }
    //-----------------------------------------------------------------------------//

    // get from shared pref
    public String loadPreferencesStr(Context context, String type) {

        // Returns the empty string, not null, when the key is missing.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(type, "");
    }
    //-----------------------------------------------------------------------------//
}
