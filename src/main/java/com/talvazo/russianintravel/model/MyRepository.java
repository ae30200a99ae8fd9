/*
 * Serves category lists, phrase and essential ids, and their dictionary rows from the DAOs that
 * MyDatabase supplies, handing each result straight back to the caller. Each public getter builds
 * a new AsyncTask subclass around the DAO it needs, starts it with execute, and then blocks on
 * get() until doInBackground has run the DAO query off the calling thread. The result is stored in
 * a result field and returned, and any failure yields null. Ids travel through execute's varargs,
 * while the originLang and destLang strings go through the task constructor. getPhrasesId and
 * getEssentialsId return List<Integer>, which is the id type that getPhraseDictionaries and
 * getEssentialDictionaries accept.
 */
package com.talvazo.russianintravel.model;

import android.app.Application;
import android.os.AsyncTask;

import com.talvazo.russianintravel.model.dao.EssentialCategoriesDao;
import com.talvazo.russianintravel.model.dao.EssentialCategoriesDictionaryDao;
import com.talvazo.russianintravel.model.dao.EssentialDictionaryDao;
import com.talvazo.russianintravel.model.dao.EssentialsDao;
import com.talvazo.russianintravel.model.dao.PhraseCategoriesDao;
import com.talvazo.russianintravel.model.dao.PhraseCategoriesDictionaryDao;
import com.talvazo.russianintravel.model.dao.PhraseDictionaryDao;
import com.talvazo.russianintravel.model.dao.PhrasesDao;
import com.talvazo.russianintravel.model.entity.EssentialCategories;
import com.talvazo.russianintravel.model.entity.EssentialCategoriesDictionary;
import com.talvazo.russianintravel.model.entity.EssentialDictionary;
import com.talvazo.russianintravel.model.entity.PhraseCategories;
import com.talvazo.russianintravel.model.entity.PhraseCategoriesDictionary;
import com.talvazo.russianintravel.model.entity.PhraseDictionary;
import com.talvazo.russianintravel.model.entity.Phrases;
import com.talvazo.russianintravel.model.sqlite.MyDatabase;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class MyRepository {
    /**
     * Set once in the constructor and passed into every task, because the task classes are static
     * and have no access to these fields.
     */
    private PhraseCategoriesDao phraseCategoriesDao;
    private EssentialCategoriesDao essentialCategoriesDao;
    private PhraseDictionaryDao phraseDictionaryDao;
    private EssentialDictionaryDao essentialDictionaryDao;
    private EssentialsDao essentialsDao;
    private PhrasesDao phrasesDao;
    private EssentialCategoriesDictionaryDao essentialCategoriesDictionaryDao;
    private PhraseCategoriesDictionaryDao phraseCategoriesDictionaryDao;
    /**
     * Each result field holds the last value its getter obtained. On ExecutionException or
     * InterruptedException the getter prints the trace, clears the field and returns null, and an
     * interrupt stays set on the calling thread.
     */
    private List<PhraseCategories> phraseCategories;
    /**
     * Both getEssentialCategories overloads write this field.
     */
    private List<EssentialCategories> essentialCategories;
    /**
     * Written only by getPhrasesId. Like every result field below, each call overwrites it,
     * including with null when the call fails.
     */
    private List<Integer> phrasesId;
    private List<PhraseDictionary> phraseDictionaries;
    private List<Integer> essentialsId;
    private List<EssentialDictionary> essentialDictionaries;
    private PhraseCategories singlePhraseCategories;
    private Phrases phrase;
    /**
     * Kept separate from phraseDictionaries: getPhraseDictionary, which takes one id, writes this
     * field, while getPhraseDictionaries, which takes a list of ids, writes that one.
     */
    private List<PhraseDictionary> phraseDictionary;
    private EssentialCategories singleEssentialCat;
    private List<EssentialCategoriesDictionary> essentialCategoriesDictionaries;
    private List<PhraseCategoriesDictionary> phraseCategoriesDictionaries;


    /**
     * Looks up all eight DAOs up front so the getters only have to wrap an existing DAO in a task.
     * Nothing here runs a query.
     */
    public MyRepository(Application application) {
        MyDatabase database = MyDatabase.getInstance(application);
        phraseCategoriesDao = database.phraseCategoriesDao();
        essentialCategoriesDao = database.essentialCategoriesDao();
        phraseDictionaryDao = database.phraseDictionaryDao();
        essentialDictionaryDao = database.essentialDictionaryDao();
        essentialsDao = database.essentialsDao();
        phrasesDao = database.phrasesDao();
        essentialCategoriesDictionaryDao = database.essentialCategoriesDictionaryDao();
        phraseCategoriesDictionaryDao = database.phraseCategoriesDictionaryDao();
    }

    public List<PhraseCategories> getPhraseCategories() {
        try {
            // A new task is built on every call because an AsyncTask instance can be executed only
            // once. get() then holds the caller until doInBackground returns, which makes the
            // getter synchronous for its caller.
            phraseCategories = new GetPhraseCategoriesAsync(phraseCategoriesDao).execute().get();
        } catch (ExecutionException e) {
            // AsyncTask.get reports an exception thrown inside doInBackground, such as one from
            // the DAO query, as an ExecutionException whose cause is the original exception.
            e.printStackTrace();
            phraseCategories = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
            phraseCategories = null;
            // Catching InterruptedException clears the thread's interrupt flag, so it is set again
            // here to let code further up the call stack still see the interrupt.
            Thread.currentThread().interrupt();
        }
        return phraseCategories;
    }

    public List<EssentialCategories> getEssentialCategories() {
        try {
            essentialCategories = new GetEssentialCategoriesAsync(essentialCategoriesDao).execute().get();
        } catch (ExecutionException e) {
            e.printStackTrace();
            essentialCategories = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
            essentialCategories = null;
            Thread.currentThread().interrupt();
        }
        return essentialCategories;
    }

    /**
     * categoriesId is the only vararg passed to execute, and GetPhrasesIdAsync reads it back as
     * integers[0]. The returned list has the shape that getPhraseDictionaries expects for its id
     * argument.
     */
    public List<Integer> getPhrasesId(Integer categoriesId) {
        try {
            phrasesId = new GetPhrasesIdAsync(phrasesDao).execute(categoriesId).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
            phrasesId = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
            phrasesId = null;
            Thread.currentThread().interrupt();
        }
        return phrasesId;
    }

    /**
     * The List is passed to execute as a single vararg, so the task receives it as id[0]. The two
     * language strings don't fit the task's one Params type, so they are captured in the task's
     * constructor instead.
     */
    public List<PhraseDictionary> getPhraseDictionaries(List<Integer> id, String originLang, String destLang) {
        try {
            phraseDictionaries = new GetPhraseDictionariesAsync(phraseDictionaryDao, originLang, destLang).execute(id).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
            phraseDictionaries = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
            phraseDictionaries = null;
            Thread.currentThread().interrupt();
        }
        return phraseDictionaries;
    }

    /**
     * Works the same way as getPhrasesId but on essentials. The returned id list can be passed
     * straight to getEssentialDictionaries.
     */
    public List<Integer> getEssentialsId(Integer essentialCategoriesId) {
        try {
            essentialsId = new GetEssentialsIdAsync(essentialsDao).execute(essentialCategoriesId).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
            essentialsId = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
            essentialsId = null;
            Thread.currentThread().interrupt();
        }
        return essentialsId;
    }

    /**
     * Follows the same pattern as getPhraseDictionaries: the id list goes through execute, and
     * both language strings go through the GetEssentialDictionariesAsync constructor.
     */
    public List<EssentialDictionary> getEssentialDictionaries(List<Integer> id, String originLang, String destLang) {
        try {
            essentialDictionaries = new GetEssentialDictionariesAsync(essentialDictionaryDao, originLang, destLang).execute(id).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
            essentialDictionaries = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
            essentialDictionaries = null;
            Thread.currentThread().interrupt();
        }
        return essentialDictionaries;
    }

    /**
     * Returns one PhraseCategories object rather than a list. Whatever the DAO returns for an id
     * with no match is passed through unchanged.
     */
    public PhraseCategories getSinglePhraseCategories(Integer id) {
        try {
            singlePhraseCategories = new GetSinglePhraseCategories(phraseCategoriesDao).execute(id).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
            singlePhraseCategories = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
            singlePhraseCategories = null;
            Thread.currentThread().interrupt();
        }
        return singlePhraseCategories;
    }

    /**
     * Takes no input, so the task is started with an empty execute(). Which row comes back is
     * decided entirely by PhrasesDao.getPhrase.
     */
    public Phrases getPhrase() {
        try {
            phrase = new GetPhraseAsync(phrasesDao).execute().get();
        } catch (ExecutionException e) {
            e.printStackTrace();
            phrase = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
            phrase = null;
            Thread.currentThread().interrupt();
        }

        return phrase;
    }

    /**
     * The single-id form of getPhraseDictionaries. It still returns a list, and it writes the
     * phraseDictionary field rather than phraseDictionaries.
     */
    public List<PhraseDictionary> getPhraseDictionary(Integer id, String originLang, String destLang) {
        try {
            phraseDictionary = new GetPhraseDictionary(phraseDictionaryDao, originLang, destLang).execute(id).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
            phraseDictionary = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
            phraseDictionary = null;
            Thread.currentThread().interrupt();
        }
        return phraseDictionary;
    }

    /**
     * Only originLang reaches the DAO here, unlike the dictionary getters, which also take
     * destLang.
     */
    public List<EssentialCategoriesDictionary> getEssentialCD(List<Integer> id, String originLang) {
        try {
            essentialCategoriesDictionaries = new GetEssentialCD(essentialCategoriesDictionaryDao, originLang).execute(id).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
            essentialCategoriesDictionaries = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
            essentialCategoriesDictionaries = null;
            Thread.currentThread().interrupt();
        }
        return essentialCategoriesDictionaries;
    }

    public List<PhraseCategoriesDictionary> getPhraseCD(List<Integer> id, String originLang) {
        try {
            phraseCategoriesDictionaries = new GetPhraseCD(phraseCategoriesDictionaryDao, originLang).execute(id).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
            phraseCategoriesDictionaries = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
            phraseCategoriesDictionaries = null;
            Thread.currentThread().interrupt();
        }
        return phraseCategoriesDictionaries;
    }

    /**
     * execute's Params type is Integer[] here, so Java wraps id into a one-element Integer[][].
     * For example, new Integer[]{3, 5} arrives in doInBackground as integers[0] == {3, 5}, and the
     * whole array is then handed to the DAO.
     */
    public List<EssentialCategories> getEssentialCategories(Integer[] id) {
        try {
            essentialCategories = new GetSingleEssentialCategoriesAsync(essentialCategoriesDao).execute(id).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
            essentialCategories = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
            essentialCategories = null;
            Thread.currentThread().interrupt();
        }
        return essentialCategories;
    }


    /**
     * The task classes are static so that a task holds no reference to the repository. Each one
     * therefore gets its DAO, plus any extra strings, through its constructor.
     */
    private static class GetPhraseCategoriesAsync extends AsyncTask<Void, Void, List<PhraseCategories>> {
        private PhraseCategoriesDao phraseCategoriesDao;

        public GetPhraseCategoriesAsync(PhraseCategoriesDao phraseCategoriesDao) {
            this.phraseCategoriesDao = phraseCategoriesDao;
        }

        @Override
        protected List<PhraseCategories> doInBackground(Void... voids) {
            // Runs on AsyncTask's background thread, and its return value is what AsyncTask.get
            // gives back to getPhraseCategories.
            return phraseCategoriesDao.getPhraseCategories();
        }
    }

    private static class GetEssentialCategoriesAsync extends AsyncTask<Void, Void, List<EssentialCategories>> {
        private EssentialCategoriesDao essentialCategoriesDao;

        public GetEssentialCategoriesAsync(EssentialCategoriesDao essentialCategoriesDao) {
            this.essentialCategoriesDao = essentialCategoriesDao;
        }

        @Override
        protected List<EssentialCategories> doInBackground(Void... voids) {
            return essentialCategoriesDao.getEssentialCategories();
        }
    }

    private static class GetPhrasesIdAsync extends AsyncTask<Integer, Void, List<Integer>> {
        private PhrasesDao phrasesDao;

        public GetPhrasesIdAsync(PhrasesDao phrasesDao) {
            this.phrasesDao = phrasesDao;
        }

        @Override
        protected List<Integer> doInBackground(Integer... integers) {
            // Only the first vararg is read, and getPhrasesId always passes exactly one.
            return phrasesDao.getPhrasesId(integers[0]);
        }
    }

    /**
     * Params is List<Integer>, so execute receives a generic varargs array that holds one list.
     */
    private static class GetPhraseDictionariesAsync extends AsyncTask<List<Integer>, Void, List<PhraseDictionary>> {
        private PhraseDictionaryDao phraseDictionaryDao;
        private String originLang;
        private String destLang;

        public GetPhraseDictionariesAsync(PhraseDictionaryDao phraseDictionaryDao, String originLang, String destLang) {
            this.phraseDictionaryDao = phraseDictionaryDao;
            this.originLang = originLang;
            this.destLang = destLang;
        }

        @Override
        protected List<PhraseDictionary> doInBackground(List<Integer>... id) {
            // id[0] is the entire list that the caller gave to getPhraseDictionaries, not a single
            // id.
            return phraseDictionaryDao.getPhraseDictionaries(id[0], this.originLang, this.destLang);
        }
    }

    private static class GetEssentialsIdAsync extends AsyncTask<Integer, Void, List<Integer>> {
        private EssentialsDao essentialsDao;

        public GetEssentialsIdAsync(EssentialsDao essentialsDao) {
            this.essentialsDao = essentialsDao;
        }

        @Override
        protected List<Integer> doInBackground(Integer... integers) {
            // Reads only the one id that getEssentialsId passes to execute.
            return essentialsDao.getEssentialsId(integers[0]);
        }
    }

    private static class GetEssentialDictionariesAsync extends AsyncTask<List<Integer>, Void, List<EssentialDictionary>> {
        private EssentialDictionaryDao essentialDictionaryDao;
        private String originLang;
        private String destLang;

        public GetEssentialDictionariesAsync(EssentialDictionaryDao essentialDictionaryDao, String originLang, String destLang) {
            this.essentialDictionaryDao = essentialDictionaryDao;
            this.originLang = originLang;
            this.destLang = destLang;
        }

        @Override
        protected List<EssentialDictionary> doInBackground(List<Integer>... id) {
            // id[0] is the caller's whole id list. The language strings come from the fields set
            // in the constructor, not from execute.
            return essentialDictionaryDao.getEssentialDictionaries(id[0], originLang, destLang);
        }
    }

    /**
     * Declares Void params because PhrasesDao.getPhrase takes no arguments.
     */
    private static class GetPhraseAsync extends AsyncTask<Void, Void, Phrases> {
        private PhrasesDao phrasesDao;

        public GetPhraseAsync(PhrasesDao phrasesDao) {
            this.phrasesDao = phrasesDao;
        }

        @Override
        protected Phrases doInBackground(Void... voids) {
            return phrasesDao.getPhrase();
        }
    }

    /**
     * Differs from GetPhraseDictionariesAsync only in that Params is a single Integer, so
     * doInBackground hands one id to the DAO.
     */
    private static class GetPhraseDictionary extends AsyncTask<Integer, Void, List<PhraseDictionary>> {
        private PhraseDictionaryDao phraseDictionaryDao;
        private String originLang;
        private String destLang;

        public GetPhraseDictionary(PhraseDictionaryDao phraseDictionaryDao, String originLang, String destLang) {
            this.phraseDictionaryDao = phraseDictionaryDao;
            this.originLang = originLang;
            this.destLang = destLang;
        }

        @Override
        protected List<PhraseDictionary> doInBackground(Integer... id) {
            return phraseDictionaryDao.getPhraseDictionary(id[0], originLang, destLang);
        }
    }

    /**
     * Its result type is a single PhraseCategories, which getSinglePhraseCategories returns
     * unchanged.
     */
    private static class GetSinglePhraseCategories extends AsyncTask<Integer, Void, PhraseCategories> {
        private PhraseCategoriesDao phraseCategoriesDao;

        public GetSinglePhraseCategories(PhraseCategoriesDao phraseCategoriesDao) {
            this.phraseCategoriesDao = phraseCategoriesDao;
        }

        @Override
        protected PhraseCategories doInBackground(Integer... integers) {
            return phraseCategoriesDao.getSinglePhraseCategories(integers[0]);
        }
    }

    /**
     * Stores only originLang, which matches the two-argument getPhraseCDList query.
     */
    private static class GetPhraseCD extends AsyncTask<List<Integer>, Void, List<PhraseCategoriesDictionary>> {
        private PhraseCategoriesDictionaryDao phraseCategoriesDictionaryDao;
        private String originLang;

        public GetPhraseCD(PhraseCategoriesDictionaryDao phraseCategoriesDictionaryDao, String originLang) {
            this.phraseCategoriesDictionaryDao = phraseCategoriesDictionaryDao;
            this.originLang = originLang;
        }

        @Override
        protected List<PhraseCategoriesDictionary> doInBackground(List<Integer>... id) {
            // id[0] is the list that getPhraseCD passed to execute.
            return phraseCategoriesDictionaryDao.getPhraseCDList(id[0], originLang);
        }
    }

    /**
     * The essential counterpart of GetPhraseCD, with the same single-language shape.
     */
    private static class GetEssentialCD extends AsyncTask<List<Integer>, Void, List<EssentialCategoriesDictionary>> {
        private EssentialCategoriesDictionaryDao essentialCategoriesDictionaryDao;
        private String originLang;

        public GetEssentialCD(EssentialCategoriesDictionaryDao essentialCategoriesDictionaryDao, String originLang) {
            this.essentialCategoriesDictionaryDao = essentialCategoriesDictionaryDao;
            this.originLang = originLang;
        }

        @Override
        protected List<EssentialCategoriesDictionary> doInBackground(List<Integer>... id) {
            return essentialCategoriesDictionaryDao.getEssentialCDList(id[0], originLang);
        }
    }

    /**
     * Uses Integer[] as Params, so each vararg is itself an array of ids.
     */
    private static class GetSingleEssentialCategoriesAsync extends AsyncTask<Integer[], Void, List<EssentialCategories>> {
        private EssentialCategoriesDao essentialCategoriesDao;

        public GetSingleEssentialCategoriesAsync(EssentialCategoriesDao essentialCategoriesDao) {
            this.essentialCategoriesDao = essentialCategoriesDao;
        }

        @Override
        protected List<EssentialCategories> doInBackground(Integer[]... integers) {
            // integers[0] is the whole array given to getEssentialCategories(Integer[]). Any
            // further varargs would be ignored.
            return essentialCategoriesDao.getEssentialCategories(integers[0]);
        }
    }
}
