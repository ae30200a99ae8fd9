/*
 * Checks what the launcher splash writes to stored preferences, when it hands over to home, and
 * that a set language gives a screen opened afterwards both its locale and its layout direction.
 * Each test first resets the database singleton through Screens.newProcess.
 */
package com.talvazo.russianintravel;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;


import com.talvazo.russianintravel.util.Apps;
import com.talvazo.russianintravel.util.LocaleHelper;
import com.talvazo.russianintravel.util.SPManager;
import com.talvazo.russianintravel.view.activity.MainActivity;
import com.talvazo.russianintravel.view.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SPManager sp = new SPManager();

    @Before
    public void setUp() throws Exception {
        Screens.newProcess();
    }

    @Test
    public void splashShowsIntroSetsPreferencesThenOpensHomeAfterThreeSeconds() {
        // The running application is Apps, so its startup code has run before any screen is built.
        assertTrue(app instanceof Apps);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals("Phrases and Essentials", Screens.text(splash.getWindow().getDecorView(), R.id.mIntro_txt));
        assertEquals("en", sp.loadPreferencesStr(app, LocaleHelper.SELECTED_LANGUAGE));
        // First-install values: rate counter 2, splash ad counter 2, sound ad counter 0.
        assertEquals(2, sp.loadPreferencesInt(app, SPManager.RATE_DIALOG));
        assertTrue(sp.loadPreferencesBool(app, SPManager.FIRST_INSTALL));
        assertEquals(2, sp.loadPreferencesInt(app, SPManager.SPLASH_AD_ACT));
        assertEquals(0, sp.loadPreferencesInt(app, SPManager.SPLASH_AD_SOUND));

        // At 2.9 seconds nothing has started and the splash is still alive. The remaining 100 ms
        // reach the 3-second mark, when home starts and the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertFalse(splash.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunchKeepsRateCounterButResetsAdCounters() {
        // FIRST_INSTALL already being true marks a later launch. The rate counter keeps its stored
        // 1, while the two ad counters go back to 2 and 0 whatever they held.
        sp.savePreferencesBool(app, SPManager.FIRST_INSTALL, true);
        sp.savePreferencesInt(app, SPManager.RATE_DIALOG, 1);
        sp.savePreferencesInt(app, SPManager.SPLASH_AD_ACT, 1);
        sp.savePreferencesInt(app, SPManager.SPLASH_AD_SOUND, 3);

        Robolectric.buildActivity(SplashActivity.class).setup();

        assertEquals(1, sp.loadPreferencesInt(app, SPManager.RATE_DIALOG));
        assertEquals(2, sp.loadPreferencesInt(app, SPManager.SPLASH_AD_ACT));
        assertEquals(0, sp.loadPreferencesInt(app, SPManager.SPLASH_AD_SOUND));
    }

    @Test
    public void keptLanguageReachesEveryScreenWithItsLayoutDirection() {
        // The language is set before the screen is built, so the new MainActivity picks it up at
        // creation; "fa" yields right-to-left layout.
        LocaleHelper.setLocale(app, "fa");
        MainActivity rtl = Screens.open(MainActivity.class, new Intent(app, MainActivity.class));
        assertEquals("fa", rtl.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(View.LAYOUT_DIRECTION_RTL, rtl.getResources().getConfiguration().getLayoutDirection());

        // A fresh activity after switching back to English is left-to-right, so the direction
        // follows the language rather than sticking.
        LocaleHelper.setLocale(app, "en");
        MainActivity ltr = Screens.open(MainActivity.class, new Intent(app, MainActivity.class));
        assertEquals(View.LAYOUT_DIRECTION_LTR, ltr.getResources().getConfiguration().getLayoutDirection());
    }
}
