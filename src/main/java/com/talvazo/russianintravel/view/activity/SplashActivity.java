/*
 * Entry screen: sets the global origin and destination language codes from string resources, seeds
 * shared-preference counters, applies the locale and shows intro text. After SPLASH_DURATION
 * milliseconds it starts MainActivity and finishes itself, and back presses are ignored meanwhile.
 */
package com.talvazo.russianintravel.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talvazo.russianintravel.R;
import com.talvazo.russianintravel.util.Constants;
import com.talvazo.russianintravel.util.LocaleHelper;
import com.talvazo.russianintravel.util.SPManager;

import java.util.Locale;

public class SplashActivity extends AppCompatActivity {

    public static final String TAG = SplashActivity.class.getSimpleName();
    /**
     * Delay before MainActivity opens, in milliseconds (3 seconds).
     */
    private static final int SPLASH_DURATION = 3000;
    private SplashActivity splashActivity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView adds content, or Android throws.
        hideStatusBar();
        setContentView(R.layout.activity_splash);
        splashActivity = this;

        //in Constants
        Constants.ORIGIN_LANG = getString(R.string.origin_lang);
        // These static codes are rewritten on every launch and read by other screens, e.g.
        // PhraseActivity's view model queries.
        Constants.DESTINATION_LANG = getString(R.string.destination_lang);

        SPManager sp = new SPManager();
        // set default values for ad system on first install
        if (!sp.loadPreferencesBool(splashActivity, SPManager.FIRST_INSTALL)) {
            sp.savePreferencesInt(splashActivity, SPManager.RATE_DIALOG, Constants.RATE_COUNT);
            sp.savePreferencesBool(splashActivity, SPManager.FIRST_INSTALL, true);
        }

        // counter of splash ads in activities
        sp.savePreferencesInt(splashActivity, SPManager.SPLASH_AD_ACT, Constants.SPLASH_COUNT_ACT);
        // counter of splash ads in sounds
        sp.savePreferencesInt(splashActivity, SPManager.SPLASH_AD_SOUND, 0);

        // The locale is updated before initView, so the intro text is read with the chosen
        // language's resources.
        setupLanguage();
        initView();
        startMainActivity();
    }

    private void initView() {
        TextView textView = findViewById(R.id.mIntro_txt);
        textView.setText(getString(R.string.phrases_title)
                + " " + getString(R.string.splash_and) + " " +
                getString(R.string.essentials_title));
    }

    private void hideStatusBar() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void startMainActivity() {
        // The Handler posts to this thread's looper; finish removes the splash from the back
        // stack.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent mainIntent = new Intent(splashActivity, MainActivity.class);
                splashActivity.startActivity(mainIntent);
                splashActivity.finish();
            }
        }, SPLASH_DURATION);
    }

    /**
     * Maps ORIGIN_LANG to a two-letter locale code, e.g. Constants.PERSIAN gives "fa"; an
     * unmatched value returns "".
     */
    private String getCurrentLang() {
        String langCode = "";
        switch (Constants.ORIGIN_LANG) {
            case Constants.ENGLISH:
                langCode = "en";
                break;
            case Constants.ARABIC:
                langCode = "ar";
                break;
            case Constants.PERSIAN:
                langCode = "fa";
                break;
            case Constants.SPANISH:
                langCode = "es";
                break;
            case Constants.FRENCH:
                langCode = "fr";
                break;
            case Constants.GERMAN:
                langCode = "de";
                break;
            case Constants.ITALIAN:
                langCode = "it";
                break;
            case Constants.TURKISH:
                langCode = "tr";
                break;
            case Constants.RUSSIAN:
                langCode = "ru";
                break;
        }
        return langCode;
    }

    private void setupLanguage() {
        String lang = getCurrentLang();
        LocaleHelper.setLocale(splashActivity, lang);
        Configuration configuration = getResources().getConfiguration();
        // Setting the layout direction from the locale makes "ar" and "fa" lay out right to left.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(new Locale(lang));
        }
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
    }

    /**
     * Empty so the user cannot leave the splash before MainActivity starts.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is passed through LocaleHelper.onAttach before this activity's
        // resources are created.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
