/*
 * Opens the phrase and essential category screens from the home screen under Robolectric and
 * checks what they show: the title, the origin and destination text of each row, and the floating
 * buttons that lead from a phrase category to its essential categories. Each test starts from
 * Screens.newProcess and a home screen opened in setUp, and picks a category by its row position
 * in the home lists. A button's effect is checked through the next started intent, not by opening
 * the new screen.
 */
package com.talvazo.russianintravel;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.github.clans.fab.FloatingActionButton;
import com.talvazo.russianintravel.model.entity.EssentialCategories;
import com.talvazo.russianintravel.view.activity.EssentialActivity;
import com.talvazo.russianintravel.view.activity.MainActivity;
import com.talvazo.russianintravel.view.activity.PhraseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CategoryScreensTest {

    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        Screens.newProcess();
        home = Screens.home();
    }

    @Test
    public void phraseScreenShowsTitleRowsAndOneFabPerEssentialCategory() {
        // Row 0 of the phrase categories is Greetings, and rows lists each phrase as its english
        // text followed by its russian text.
        PhraseActivity greetings = Screens.open(PhraseActivity.class, Screens.tapRow(home, R.id.mRecycler_phrases_cat, 0));

        assertEquals("Greetings", Screens.text(greetings.getWindow().getDecorView(), R.id.mPhrase_title));
        assertEquals(Arrays.asList("Hello", "Здравствуйте", "Thank you", "Спасибо"), rows(greetings, R.id.mRecycler_phrases));

        // Greetings shows the button menu, with one labelled button per essential category, in the
        // order Numbers then Days.
        assertEquals(View.VISIBLE, greetings.findViewById(R.id.mLayout_fabs).getVisibility());
        List<FloatingActionButton> fabs = fabs(greetings);
        assertEquals(2, fabs.size());
        assertEquals("Numbers", fabs.get(0).getLabelText());
        assertEquals("Days", fabs.get(1).getLabelText());

        // The second button starts EssentialActivity with the Days category, id 2, as a
        // serializable extra and its title as a string extra.
        fabs.get(1).performClick();
        Intent days = shadowOf(greetings).getNextStartedActivity();
        assertEquals(EssentialActivity.class.getName(), days.getComponent().getClassName());
        assertEquals(2, ((EssentialCategories) days.getSerializableExtra("ESSENTIAL_CAT")).getId());
        assertEquals("Days", days.getStringExtra("ESSENTIAL_TITLE"));

        // Back is checked only by the activity finishing, not by any new intent.
        greetings.findViewById(R.id.mLayout_back).performClick();
        assertTrue(greetings.isFinishing());
    }

    @Test
    public void phraseCategoryWithoutEssentialIdsHidesTheFabs() {
        // Row 2 is Emergency: its menu is INVISIBLE rather than GONE, and it holds no labelled
        // button.
        PhraseActivity emergency = Screens.open(PhraseActivity.class, Screens.tapRow(home, R.id.mRecycler_phrases_cat, 2));

        assertEquals(Arrays.asList("Help!", "Помогите!"), rows(emergency, R.id.mRecycler_phrases));
        assertEquals(View.INVISIBLE, emergency.findViewById(R.id.mLayout_fabs).getVisibility());
        assertEquals(0, fabs(emergency).size());
    }

    @Test
    public void essentialScreenShowsTitleAndRowsAndGoesBack() {
        // Row 1 of the essential list is Days, and its title appears in both the app bar and the
        // toolbar.
        EssentialActivity days = Screens.open(EssentialActivity.class, Screens.tapRow(home, R.id.mRecycler_essentials_cat, 1));

        assertEquals("Days", Screens.text(days.getWindow().getDecorView(), R.id.mApp_bar_text));
        assertEquals("Days", Screens.text(days.getWindow().getDecorView(), R.id.mToolbar_title));
        assertEquals(Arrays.asList("Monday", "Понедельник", "Friday", "Пятница"), rows(days, R.id.mRecycler_essentials));

        days.findViewById(R.id.mLayout_back).performClick();
        assertTrue(days.isFinishing());
    }

    /** Origin and destination text of each row, in order. */
    private static List<String> rows(android.app.Activity screen, int recyclerId) {
        List<String> texts = new ArrayList<>();
        // Loops over the adapter's item count and asks Screens.row for each position, so the
        // result has two entries per item.
        androidx.recyclerview.widget.RecyclerView recycler = screen.findViewById(recyclerId);
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            View row = Screens.row(screen, recyclerId, i);
            texts.add(Screens.text(row, R.id.mOrigin_txt));
            texts.add(Screens.text(row, R.id.mDestination_txt));
        }
        return texts;
    }

    /**
     * Keeps only the FloatingActionButton children that carry a label text, so any unlabelled
     * child of the menu is not counted.
     */
    private static List<FloatingActionButton> fabs(PhraseActivity screen) {
        List<FloatingActionButton> fabs = new ArrayList<>();
        ViewGroup menu = screen.findViewById(R.id.mFab_menu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View child = menu.getChildAt(i);
            if (child instanceof FloatingActionButton && ((FloatingActionButton) child).getLabelText() != null) {
                fabs.add((FloatingActionButton) child);
            }
        }
        return fabs;
    }
}
