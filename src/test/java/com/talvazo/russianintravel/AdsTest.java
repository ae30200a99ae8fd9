/*
 * Drives real screens under Robolectric and checks the ad rules by counting SDK calls in the log:
 * a banner per screen, a request only when no interstitial is loaded, and counters in shared
 * preferences that decide when list screens and newly heard sounds show the interstitial. It also
 * checks that the ad buttons show it only while loaded. setUp calls Screens.newProcess and clears
 * the static MyActivity.isLoaded, which would otherwise carry the last test's value into the next
 * one. Counters are read through SPManager under SPLASH_AD_ACT and SPLASH_AD_SOUND after each
 * step.
 */
package com.talvazo.russianintravel;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.talvazo.russianintravel.util.SPManager;
import com.talvazo.russianintravel.view.activity.EssentialActivity;
import com.talvazo.russianintravel.view.activity.MainActivity;
import com.talvazo.russianintravel.view.activity.MyActivity;
import com.talvazo.russianintravel.view.activity.PhraseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app's ad logic, run through the ad SDK stand-in, which logs each call under "TapsellPlus".
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SPManager sp = new SPManager();

    @Before
    public void setUp() throws Exception {
        Screens.newProcess();
        MyActivity.isLoaded = false;
    }

    @Test
    public void aScreenRequestsAnInterstitialOnlyWhenNoneIsLoadedAndFillsItsBanner() {
        MainActivity home = Screens.home();
        // Once home is open, exactly one interstitial has been asked for and isLoaded reads true.
        assertEquals(1, sdkCalls("requestInterstitial"));
        assertTrue(MyActivity.isLoaded);
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.standardBanner)).getChildCount());

        EssentialActivity numbers = Screens.open(EssentialActivity.class, Screens.tapRow(home, R.id.mRecycler_essentials_cat, 0));
        assertEquals(1, ((ViewGroup) numbers.findViewById(R.id.standardBanner)).getChildCount());
        // One banner call per screen opened so far: home and the numbers screen.
        assertEquals(2, sdkCalls("showBannerAd"));
        // The interstitial that this screen showed (the splash left the counter at 2) was used up
        // and requested again; nothing else asked for one.
        assertEquals(1, sdkCalls("showAd"));
        assertEquals(2, sdkCalls("requestInterstitial"));
    }

    @Test
    public void everyThirdListScreenOpenedShowsTheInterstitial() {
        MainActivity home = Screens.home();

        // The first list screen after home shows the interstitial and resets SPLASH_AD_ACT to 0.
        Screens.open(PhraseActivity.class, Screens.tapRow(home, R.id.mRecycler_phrases_cat, 0));
        assertEquals(1, sdkCalls("showAd"));
        assertEquals(0, sp.loadPreferencesInt(app, SPManager.SPLASH_AD_ACT));

        // The next two screens raise the counter to 1 and then 2 without an ad, whichever kind of
        // list they are.
        Screens.open(EssentialActivity.class, Screens.tapRow(home, R.id.mRecycler_essentials_cat, 0));
        Screens.open(EssentialActivity.class, Screens.tapRow(home, R.id.mRecycler_essentials_cat, 1));
        assertEquals(1, sdkCalls("showAd"));
        assertEquals(2, sp.loadPreferencesInt(app, SPManager.SPLASH_AD_ACT));

        // The third screen since the reset shows the second interstitial and sets the counter back
        // to 0.
        Screens.open(PhraseActivity.class, Screens.tapRow(home, R.id.mRecycler_phrases_cat, 1));
        assertEquals(2, sdkCalls("showAd"));
        assertEquals(0, sp.loadPreferencesInt(app, SPManager.SPLASH_AD_ACT));
    }

    @Test
    public void everyFifthNewlyHeardSoundShowsTheInterstitialAndCountsHeardSoundsAgain() {
        MainActivity home = Screens.home();
        PhraseActivity greetings = Screens.open(PhraseActivity.class, Screens.tapRow(home, R.id.mRecycler_phrases_cat, 0));
        // Seeding the sound counter at 3 puts the fifth new sound two distinct taps away.
        sp.savePreferencesInt(app, SPManager.SPLASH_AD_SOUND, 3);
        int shown = sdkCalls("showAd");

        tapSpeaker(greetings, 0, R.id.mLayout_origin_sound);
        // Tapping the same speaker twice counts once: 3 becomes 4, not 5, and no ad shows.
        tapSpeaker(greetings, 0, R.id.mLayout_origin_sound);
        assertEquals(4, sp.loadPreferencesInt(app, SPManager.SPLASH_AD_SOUND));
        assertEquals(shown, sdkCalls("showAd"));

        // The other speaker in the same row is a new sound, so the count reaches 5, the ad shows
        // and the counter resets to 0.
        tapSpeaker(greetings, 0, R.id.mLayout_destination_sound);
        assertEquals(shown + 1, sdkCalls("showAd"));
        assertEquals(0, sp.loadPreferencesInt(app, SPManager.SPLASH_AD_SOUND));

        // The sounds heard before the ad count again; the one that showed it does not.
        tapSpeaker(greetings, 0, R.id.mLayout_origin_sound);
        tapSpeaker(greetings, 0, R.id.mLayout_destination_sound);
        assertEquals(1, sp.loadPreferencesInt(app, SPManager.SPLASH_AD_SOUND));
    }

    @Test
    public void adButtonsShowTheInterstitialOnlyWhenOneIsLoaded() {
        MainActivity home = Screens.home();
        int shown = sdkCalls("showAd");

        // Each ad button shows the interstitial once while isLoaded is true, as home left it.
        home.findViewById(R.id.mLayout_ad).performClick();
        home.findViewById(R.id.mLayout_ad1).performClick();
        assertEquals(shown + 2, sdkCalls("showAd"));

        // With isLoaded cleared, a click asks for no show.
        MyActivity.isLoaded = false;
        home.findViewById(R.id.mLayout_ad).performClick();
        assertEquals(shown + 2, sdkCalls("showAd"));
    }

    private static void tapSpeaker(PhraseActivity screen, int position, int speakerId) {
        View row = Screens.row(screen, R.id.mRecycler_phrases, position);
        row.findViewById(speakerId).performClick();
    }

    /**
     * Counts entries under the ad log tag whose message starts with the call name and a space; the
     * space keeps a name from matching a longer call that begins with it.
     */
    private static int sdkCalls(String call) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TapsellPlus")) {
            if (item.msg.startsWith(call + " ")) {
                count++;
            }
        }
        return count;
    }
}
