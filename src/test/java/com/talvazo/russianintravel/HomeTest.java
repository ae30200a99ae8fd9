/*
 * Drives the home screen under Robolectric as a user reaches it, then checks what it shows and the
 * Intents, dialogs and stored counters that its taps and back presses produce. Each test starts
 * from a fresh database singleton and a home screen opened through the splash. Preference values
 * that the splash writes on first install, such as the rate counter of 2, are therefore already in
 * place. Taps that would leave the screen are not followed; the test reads the started Intent from
 * the activity's shadow instead.
 */
package com.talvazo.russianintravel;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.talvazo.russianintravel.model.entity.EssentialCategories;
import com.talvazo.russianintravel.model.entity.PhraseCategories;
import com.talvazo.russianintravel.util.SPManager;
import com.talvazo.russianintravel.view.activity.EssentialActivity;
import com.talvazo.russianintravel.view.activity.MainActivity;
import com.talvazo.russianintravel.view.activity.PhraseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The context handed to SPManager and whose package manager the rate test shadows.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        // Clears the database singleton before the splash runs, so the home lists load for this
        // test's app data rather than from an instance left by an earlier test.
        Screens.newProcess();
        home = Screens.home();
    }

    @Test
    public void homeShowsFeaturedPhraseAndBothCategoryListsFromTheShippedData() {
        // The featured phrase may be any of these five English–Russian pairs, so the test accepts
        // whichever pair is shown.
        List<List<String>> phrases = Arrays.asList(
                Arrays.asList("Hello", "Здравствуйте"), Arrays.asList("Thank you", "Спасибо"),
                Arrays.asList("The menu, please", "Меню, пожалуйста"),
                Arrays.asList("The bill, please", "Счёт, пожалуйста"), Arrays.asList("Help!", "Помогите!"));
        View screen = home.getWindow().getDecorView();
        // Origin and destination texts are checked as one pair, so an English text shown with the
        // wrong Russian one fails even when both appear somewhere in the list.
        assertTrue(phrases.contains(Arrays.asList(Screens.text(screen, R.id.mOrigin_txt),
                Screens.text(screen, R.id.mDestination_txt))));

        RecyclerView phraseCats = home.findViewById(R.id.mRecycler_phrases_cat);
        // Phrase categories lay out one per row; essential categories lay out two per row.
        assertEquals(1, ((GridLayoutManager) phraseCats.getLayoutManager()).getSpanCount());
        assertEquals(Arrays.asList("Greetings", "At the restaurant", "Emergency"),
                titles(R.id.mRecycler_phrases_cat, R.id.mPhrase_title));
        RecyclerView essentialCats = home.findViewById(R.id.mRecycler_essentials_cat);
        assertEquals(2, ((GridLayoutManager) essentialCats.getLayoutManager()).getSpanCount());
        assertEquals(Arrays.asList("Numbers", "Days", "Food"),
                titles(R.id.mRecycler_essentials_cat, R.id.mEssential_title));
        // The ad banner container holds exactly one child once home is set up.
        assertEquals(1, ((android.view.ViewGroup) home.findViewById(R.id.standardBanner)).getChildCount());
    }

    @Test
    public void collapsingTheAppBarSwapsItForTheToolbar() {
        // The toolbar stays hidden while the app bar is expanded.
        assertEquals(View.GONE, home.findViewById(R.id.mToolbar).getVisibility());
        ((AppBarLayout) home.findViewById(R.id.mAppBarLayout)).setExpanded(false, false);
        // Runs whatever the collapse posted to the main looper before the visibilities are read.
        shadowOf(Looper.getMainLooper()).idle();

        // Once collapsed, the toolbar shows and the expanded header layout hides.
        assertEquals(View.VISIBLE, home.findViewById(R.id.mToolbar).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.mLayout_app_bar).getVisibility());
    }

    @Test
    public void tappingACategoryOpensItsScreenWithCategoryAndTitle() {
        // Row positions count from 0 while the category ids in the shipped data count from 1: row
        // 1 of the phrase list carries id 2, and row 2 of the essentials list carries id 3.
        Intent phrase = Screens.tapRow(home, R.id.mRecycler_phrases_cat, 1);
        assertEquals(PhraseActivity.class.getName(), phrase.getComponent().getClassName());
        // The category object travels as a Serializable extra, and its title travels as a separate
        // String extra.
        assertEquals(2, ((PhraseCategories) phrase.getSerializableExtra("PHRASE_CAT")).getId());
        assertEquals("At the restaurant", phrase.getStringExtra("PHRASE_TITLE"));

        Intent essential = Screens.tapRow(home, R.id.mRecycler_essentials_cat, 2);
        assertEquals(EssentialActivity.class.getName(), essential.getComponent().getClassName());
        assertEquals(3, ((EssentialCategories) essential.getSerializableExtra("ESSENTIAL_CAT")).getId());
        assertEquals("Food", essential.getStringExtra("ESSENTIAL_TITLE"));
    }

    @Test
    public void menuRateOpensStoreAppWhenItResolvesElseStorePageAndPrivacyOpensPolicy() {
        // No activity resolves the market Intent yet, so the rate item falls back to the store's
        // web page.
        tapMenu(R.id.mLayout_rate);
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.talvazo.russianintravel"), web.getData());

        // A resolver entry for this exact market Intent makes the store app resolvable, so the
        // second tap sends that Intent with the store package as its target. It has to come after
        // the first tap, or both taps would take this path.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "Store";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.talvazo.russianintravel"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, store);
        tapMenu(R.id.mLayout_rate);
        Intent toStore = shadowOf(home).getNextStartedActivity();
        assertEquals(market.getData(), toStore.getData());
        assertEquals("com.android.vending", toStore.getComponent().getPackageName());

        // Each tapMenu call opens the popup again, so the privacy item is reached from a fresh
        // menu.
        tapMenu(R.id.mLayout_privacy);
        Intent privacy = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(Uri.parse(home.getString(R.string.privacy_link)), privacy.getData());
    }

    @Test
    public void backOnceWarnsTwiceWithinTwoSecondsExitsAndCountsTheExit() {
        // A counter of 0 keeps this exit away from the rate dialog, which the next test shows
        // appears when the splash's value of 2 is left in place.
        new SPManager().savePreferencesInt(app, SPManager.RATE_DIALOG, 0);
        home.onBackPressed();
        // Screens.snackbar idles the main looper first, so work posted to show the Snackbar has
        // run before its text is read.
        assertEquals("Press back again to exit", Screens.snackbar(home));
        assertFalse(home.isFinishing());

        // 2.1 seconds passes the two-second window, so the next press counts as a first press
        // again and only warns. The press after that falls inside the new window and finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
        // The completed exit raised the counter from 0 to 1.
        assertEquals(1, new SPManager().loadPreferencesInt(app, SPManager.RATE_DIALOG));
    }

    @Test
    public void everyThirdExitShowsTheRateDialogInstead() {
        // The splash set the counter to 2 on this first install.
        home.onBackPressed();
        // Runs the looper so the dialog that the back press posted is showing.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.isFinishing());
        // At counter 2 the press shows the dialog instead of finishing, and it resets the counter
        // to 0.
        assertEquals(0, new SPManager().loadPreferencesInt(app, SPManager.RATE_DIALOG));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Enjoying the app? Please rate it.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Rate sits on the negative button and No on the neutral one, so moving either label to
        // another button slot fails these lookups.
        Button rate = dialog.getButton(Dialog.BUTTON_NEGATIVE);
        assertEquals("Rate", rate.getText().toString());
        assertEquals("No", dialog.getButton(Dialog.BUTTON_NEUTRAL).getText().toString());
        assertEquals(1, ((android.view.ViewGroup) dialog.findViewById(R.id.standardBanner)).getChildCount());
        // The dialog's spinner stays hidden while nothing is loading.
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.mProgress).getVisibility());

        // No market resolver is registered in this test, so Rate opens the store's web page.
        rate.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://play.google.com/store/apps/details?id=com.talvazo.russianintravel",
                shadowOf(home).getNextStartedActivity().getDataString());
    }

    /**
     * Opens the overflow popup, taps one item in it and checks that the tap dismissed it. The
     * popup read is the latest one the application shadow recorded, which is the one this click
     * showed.
     */
    private void tapMenu(int itemId) {
        home.findViewById(R.id.mLayout_popup).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(itemId).performClick();
        assertFalse(popup.isShowing());
    }

    /**
     * Collects row titles in adapter order. findViewHolderForAdapterPosition only finds rows that
     * are laid out, so this relies on every row of the list being on screen.
     */
    private List<String> titles(int recyclerId, int titleId) {
        RecyclerView recycler = home.findViewById(recyclerId);
        String[] titles = new String[recycler.getAdapter().getItemCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = Screens.text(Screens.row(home, recyclerId, i), titleId);
        }
        return Arrays.asList(titles);
    }
}
