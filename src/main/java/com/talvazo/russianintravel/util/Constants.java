/*
 * Shared app-wide values: a permission request code, intent extra keys, ad and rating thresholds,
 * the bundled picture asset path and the language names.
 */
package com.talvazo.russianintravel.util;

public class Constants {

    public static final int REQUEST_PERMISSION_CODE = 1;

    /**
     * Not final: Utils.createAppFolder assigns it, and every sound file path is built from it, so
     * it stays null until that method has run.
     */
    public static String ROOT;
    /**
     * Mutable like ROOT; read together with DESTINATION_LANG as the language pair when dictionary
     * entries are loaded.
     */
    public static String ORIGIN_LANG;
    public static String DESTINATION_LANG;

    public static final String PHRASE_CAT = "PHRASE_CAT";
    public static final String ESSENTIAL_CAT = "ESSENTIAL_CAT";

    public static final String PHRASE_TITLE = "PHRASE_TITLE";
    public static final String ESSENTIAL_TITLE = "ESSENTIAL_TITLE";

    public static final int SPLASH_COUNT_ACT = 2;
    public static final int SPLASH_COUNT_SOUND = 4;
    public static final int RATE_COUNT = 2;

    public static final String ASSET_PICTURE_DIR = "file:///android_asset/picture/";

    public static final String FRENCH = "french";
    public static final String ENGLISH = "english";
    public static final String SPANISH = "spanish";
    public static final String RUSSIAN = "russian";
    public static final String GERMAN = "german";
    public static final String ITALIAN = "italian";
    public static final String ARABIC = "arabic";
    public static final String PERSIAN = "persian";
    public static final String TURKISH = "turkish";

}
