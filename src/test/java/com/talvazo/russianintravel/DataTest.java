/*
 * Checks the bundled data against known ids: id lists by category, the language filter on the
 * dictionaries, and the order of category lists and their titles. setUp calls Screens.newProcess
 * and builds a new MyViewModel on the Robolectric application before each test. Where a query
 * gives no order, ids are sorted before comparing; where order is the point, lists are compared as
 * returned.
 */
package com.talvazo.russianintravel;

import com.talvazo.russianintravel.model.entity.EssentialCategories;
import com.talvazo.russianintravel.model.entity.EssentialCategoriesDictionary;
import com.talvazo.russianintravel.model.entity.EssentialDictionary;
import com.talvazo.russianintravel.model.entity.PhraseCategories;
import com.talvazo.russianintravel.model.entity.PhraseCategoriesDictionary;
import com.talvazo.russianintravel.model.entity.PhraseDictionary;
import com.talvazo.russianintravel.model.entity.Phrases;
import com.talvazo.russianintravel.viewmodel.MyViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The shipped data, read through the view model, the repository, the DAOs and the database.
 */
@RunWith(RobolectricTestRunner.class)
public class DataTest {

    private MyViewModel data;

    @Before
    public void setUp() throws Exception {
        Screens.newProcess();
        data = new MyViewModel(RuntimeEnvironment.getApplication());
    }

    @Test
    public void idListsFollowTheirCategoryAndAnUnknownIdFindsNothing() {
        // Sorted first because the id queries give no order: category 1 holds phrases 1 and 2, and
        // essential category 2 holds items 3 and 4.
        assertEquals(Arrays.asList(1, 2), sorted(data.getPhrasesId(1)));
        assertEquals(Arrays.asList(3, 4), sorted(data.getEssentialsId(2)));
        // Unknown ids give empty lists from the list queries but null from the single-category
        // lookup.
        assertEquals(Collections.emptyList(), data.getPhrasesId(99));
        assertEquals(Collections.emptyList(), data.getEssentialsId(99));
        assertNull(data.getSinglePhraseCategories(99));
        assertEquals("emergency_fade.png", data.getSinglePhraseCategories(3).getFade_image());

        // The pick is random, so the check must hold for any row: its id must be among its own
        // category's phrase ids.
        Phrases featured = data.getPhrase();
        assertTrue(data.getPhrasesId(featured.getCategory_id()).contains(featured.getId()));
    }

    @Test
    public void dictionariesKeepOnlyTheAskedLanguagesAndANullLanguageMatchesNothing() {
        List<String> both = new ArrayList<>();
        // Ids 1 and 5 come from different categories, and each gives one row per language asked
        // for, so four rows, sorted as strings before the compare.
        for (PhraseDictionary pd : data.getPhraseDictionaries(Arrays.asList(1, 5), "english", "russian")) {
            both.add(pd.getPhrase_id() + " " + pd.getLang() + " " + pd.getMeaning() + " " + pd.getSound());
        }
        Collections.sort(both);
        assertEquals(Arrays.asList("1 english Hello phrases/en/hello.wav", "1 russian Здравствуйте phrases/ru/hello.wav",
                "5 english Help! phrases/en/help.wav", "5 russian Помогите! phrases/ru/help.wav"), both);

        // A null language binds SQL NULL, and lang = NULL is never true, so only the english row
        // of phrase 2 comes back.
        List<PhraseDictionary> originOnly = data.getPhraseDictionary(2, "english", null);
        assertEquals(1, originOnly.size());
        assertEquals("Thank you", originOnly.get(0).getMeaning());
        // Languages with no rows give an empty list, not null.
        assertEquals(Collections.emptyList(), data.getPhraseDictionary(2, "german", "french"));

        // The same null rule holds for essentials: with origin null, only the russian row of item
        // 6 is returned.
        List<EssentialDictionary> water = data.getEssentialDictionaries(Collections.singletonList(6), null, "russian");
        assertEquals(1, water.size());
        assertEquals("Вода", water.get(0).getMeaning());
        // With the only language null, no title matches.
        assertEquals(Collections.emptyList(), data.getEssentialCD(Arrays.asList(1, 2, 3), null));
    }

    @Test
    public void categoryListsAndTheirTitlesComeInPriorityOrder() {
        List<Integer> phraseIds = new ArrayList<>();
        for (PhraseCategories pc : data.getPhraseCategories()) phraseIds.add(pc.getId());
        // Compared without sorting, so this checks the order the query returns: 1, 2, 3.
        assertEquals(Arrays.asList(1, 2, 3), phraseIds);
        List<String> phraseTitles = new ArrayList<>();
        // Asked as 3, 1, 2, the titles still come back as Greetings, At the restaurant, Emergency,
        // so the order comes from the query, not from the id list.
        for (PhraseCategoriesDictionary pcd : data.getPhraseCD(Arrays.asList(3, 1, 2), "english")) phraseTitles.add(pcd.getMeaning());
        assertEquals(Arrays.asList("Greetings", "At the restaurant", "Emergency"), phraseTitles);

        List<Integer> essentialIds = new ArrayList<>();
        for (EssentialCategories ec : data.getEssentialCategories()) essentialIds.add(ec.getId());
        assertEquals(Arrays.asList(1, 2, 3), essentialIds);
        List<String> essentialTitles = new ArrayList<>();
        // Asked as 3 then 2, Дни недели comes back before Еда, again in the query's own order.
        for (EssentialCategoriesDictionary ecd : data.getEssentialCD(Arrays.asList(3, 2), "russian")) essentialTitles.add(ecd.getMeaning());
        assertEquals(Arrays.asList("Дни недели", "Еда"), essentialTitles);

        List<Integer> picked = new ArrayList<>();
        // The unknown id 99 yields nothing, so only categories 1 and 2 return; they are sorted
        // because order is not checked here.
        for (EssentialCategories ec : data.getEssentialCategories(new Integer[]{2, 99, 1})) picked.add(ec.getId());
        assertEquals(Arrays.asList(1, 2), sorted(picked));
    }

    /**
     * Sorts a copy, so the list the view model returned is not changed.
     */
    private static List<Integer> sorted(List<Integer> ids) {
        List<Integer> copy = new ArrayList<>(ids);
        Collections.sort(copy);
        return copy;
    }
}
