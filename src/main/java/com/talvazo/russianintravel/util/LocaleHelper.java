package com.talvazo.russianintravel.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Keeps the app's language in the shared preferences and applies it to a context's resources.
 */
public class LocaleHelper {

    // type : chosen language code
    public static final String SELECTED_LANGUAGE = "selected_language";

    /**
     * Gives the context the kept language; before any language is kept, the context is returned
     * unchanged.
     */
    public static Context onAttach(Context context) {
        String language = new SPManager().loadPreferencesStr(context, SELECTED_LANGUAGE);
        return language.isEmpty() ? context : setLocale(context, language);
    }

    /**
     * Keeps the language and applies it, with its layout direction, to the context's resources.
     */
    public static Context setLocale(Context context, String language) {
        new SPManager().savePreferencesStr(context, SELECTED_LANGUAGE, language);

        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // setLocale sets the layout direction too, so arabic and persian lay out right to left.
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }
}
