/*
 * Passes UI queries for categories, phrases, essentials and their dictionary entries to a
 * MyRepository built once from the Application. Each method returns the repository's result
 * directly, with no caching or change in this class. Lookups often run in two steps: first get the
 * ids for a category, then ask for their dictionary entries in an origin and destination language.
 */
package com.talvazo.russianintravel.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.talvazo.russianintravel.model.MyRepository;
import com.talvazo.russianintravel.model.entity.EssentialCategories;
import com.talvazo.russianintravel.model.entity.EssentialCategoriesDictionary;
import com.talvazo.russianintravel.model.entity.EssentialDictionary;
import com.talvazo.russianintravel.model.entity.PhraseCategories;
import com.talvazo.russianintravel.model.entity.PhraseCategoriesDictionary;
import com.talvazo.russianintravel.model.entity.PhraseDictionary;
import com.talvazo.russianintravel.model.entity.Phrases;

import java.util.List;

public class MyViewModel extends AndroidViewModel {
    private MyRepository myRepository;

    public MyViewModel(@NonNull Application application) {
        super(application);
        // The repository gets the Application rather than an Activity, matching this view model's
        // lifetime, which lasts across configuration changes.
        myRepository = new MyRepository(application);
    }

    public List<PhraseCategories> getPhraseCategories() {
        return myRepository.getPhraseCategories();
    }

    public List<EssentialCategories> getEssentialCategories() {
        return myRepository.getEssentialCategories();
    }

    /**
     * First step of a phrase lookup: the ids returned here are the phrasesId input of
     * getPhraseDictionaries.
     */
    public List<Integer> getPhrasesId(Integer phraseCatId) {
        return myRepository.getPhrasesId(phraseCatId);
    }

    /**
     * phrasesId, originLang and destLang are passed on unchanged, and filtering by them happens in
     * the repository.
     */
    public List<PhraseDictionary> getPhraseDictionaries(List<Integer> phrasesId, String originLang, String destLang) {
        return myRepository.getPhraseDictionaries(phrasesId,originLang,destLang);
    }

    /**
     * First step for essentials: the ids returned here feed getEssentialDictionaries.
     */
    public List<Integer> getEssentialsId(Integer categoryID) {
        return myRepository.getEssentialsId(categoryID);
    }

    public List<EssentialDictionary> getEssentialDictionaries(List<Integer> essentialsId,String originLang, String destLang) {
        return myRepository.getEssentialDictionaries(essentialsId,originLang,destLang);
    }

    public Phrases getPhrase() {
        return myRepository.getPhrase();
    }

    /**
     * Takes a single phrase id, unlike getPhraseDictionaries, which takes a list of ids.
     */
    public List<PhraseDictionary> getPhraseDictionary(Integer phraseID,String originLang,String destLang) {
        return myRepository.getPhraseDictionary(phraseID,originLang,destLang);
    }
    public PhraseCategories getSinglePhraseCategories(Integer phraseCatId) {
       return myRepository.getSinglePhraseCategories(phraseCatId);
    }

    /**
     * Takes only originLang, because category names are asked for in one language, unlike phrase
     * entries, which also take destLang.
     */
    public List<EssentialCategoriesDictionary> getEssentialCD(List<Integer> categoriesId,String originLang) {
        return myRepository.getEssentialCD(categoriesId, originLang);
    }

    public List<PhraseCategoriesDictionary> getPhraseCD(List<Integer> categoriesId,String originLang) {
        return myRepository.getPhraseCD(categoriesId, originLang);
    }

    /**
     * Overload that takes chosen ids as an array, while the no-argument version asks the
     * repository for all essential categories.
     */
    public List<EssentialCategories> getEssentialCategories(Integer[] categoriesId) {
        return myRepository.getEssentialCategories(categoriesId);
    }
}
