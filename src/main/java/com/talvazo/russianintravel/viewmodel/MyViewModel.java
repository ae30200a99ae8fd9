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

/**
 * Every getter forwards to one repository built from the application, with nothing cached here, so
 * each call returns whatever the repository returns at that moment.
 */
public class MyViewModel extends AndroidViewModel {
    private MyRepository myRepository;

    public MyViewModel(@NonNull Application application) {
        super(application);
        myRepository = new MyRepository(application);
    }

    public List<PhraseCategories> getPhraseCategories() {
        return myRepository.getPhraseCategories();
    }

    public List<EssentialCategories> getEssentialCategories() {
        return myRepository.getEssentialCategories();
    }

    public List<Integer> getPhrasesId(Integer phraseCatId) {
        return myRepository.getPhrasesId(phraseCatId);
    }

    /**
     * mList, value1 and value2 are passed on unchanged, and filtering by them happens in the
     * repository.
     */
    public List<PhraseDictionary> getPhraseDictionaries(List<Integer> mList, String value1, String value2) {
        return myRepository.getPhraseDictionaries(mList,value1,value2);
    }

    public List<Integer> getEssentialsId(Integer categoryID) {
        return myRepository.getEssentialsId(categoryID);
    }

    public List<EssentialDictionary> getEssentialDictionaries(List<Integer> essentialsId,String value1, String value2) {
        return myRepository.getEssentialDictionaries(essentialsId,value1,value2);
    }

    public Phrases getPhrase() {
        return myRepository.getPhrase();
    }

    public List<PhraseDictionary> getPhraseDictionary(Integer phraseID,String v1,String v2) {
        return myRepository.getPhraseDictionary(phraseID,v1,v2);
    }
    public PhraseCategories getSinglePhraseCategories(Integer phraseCatId) {
       return myRepository.getSinglePhraseCategories(phraseCatId);
    }

    /**
     * Unlike the phrase dictionary lookups, this takes only one string, and it is forwarded as
     * given.
     */
    public List<EssentialCategoriesDictionary> getEssentialCD(List<Integer> categoriesId,String v2) {
        return myRepository.getEssentialCD(categoriesId, v2);
    }

    public List<PhraseCategoriesDictionary> getPhraseCD(List<Integer> categoriesId,String v2) {
        return myRepository.getPhraseCD(categoriesId, v2);
    }

    /**
     * This overload selects by an array of ids, while the no-argument version returns the
     * repository's full category list.
     */
    public List<EssentialCategories> getEssentialCategories(Integer[] eId) {
        return myRepository.getEssentialCategories(eId);
    }
}
