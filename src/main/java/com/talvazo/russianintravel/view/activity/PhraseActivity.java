/*
 * Lists the phrases of one phrase category and plays each phrase's sound when it is tapped.
 * onCreate reads the category from the intent, loads its phrase dictionaries through the view
 * model into a RecyclerView, and turns the category's comma-separated essential ids into mini
 * buttons of a floating menu, each opening EssentialActivity. A tap stores the sound path, row and
 * language in fields, then checks storage permissions; setupDownload runs either directly or from
 * onRequestPermissionsResult, playing a cached file or downloading it first. onStop stops playback
 * and cancels the latest download.
 */
package com.talvazo.russianintravel.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.talvazo.russianintravel.R;
import com.talvazo.russianintravel.model.entity.EssentialCategories;
import com.talvazo.russianintravel.model.entity.EssentialCategoriesDictionary;
import com.talvazo.russianintravel.model.entity.PhraseCategories;
import com.talvazo.russianintravel.model.entity.PhraseDictionary;
import com.talvazo.russianintravel.util.Constants;
import com.talvazo.russianintravel.util.DownloadSoundTask;
import com.talvazo.russianintravel.util.SoundManager;
import com.talvazo.russianintravel.view.adapter.PhraseAdapter;
import com.talvazo.russianintravel.viewmodel.MyViewModel;
import com.squareup.picasso.Picasso;

import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.TapsellPlusBannerType;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PhraseActivity extends MyActivity implements View.OnClickListener, PhraseAdapter.OnItemClickListener {


    private PhraseAdapter phraseAdapter;
    private RecyclerView mRecycler_phrases;
    /**
     * Self reference used as the Context, click listener and item listener throughout.
     */
    private PhraseActivity phraseActivity;
    private TextView mPhrase_title, mApp_bar_text;
    /**
     * Sized in addFabs to mNumberOfFabs; index i matches ecList and ecdList index i.
     */
    private FloatingActionButton[] mFabs;
    private String mPhraseTitle;
    private AppBarLayout mAppBarLayout;
    private Toolbar mToolbar;
    private ImageView mPhrase_image, mBack_image;
    private RelativeLayout mLayout_fabs, mLayout_app_bar_;
    private LinearLayout mLayout_back, mLayout_popup, mLayout_ad, mLayout_ad1;
    private FloatingActionMenu mFab_menu;
    /**
     * Number of ids in the category's essential_cat_ids; it stays 0 when that string is null or
     * empty, which hides the menu.
     */
    private int mNumberOfFabs = 0;
    /**
     * Meanings in ORIGIN_LANG, read by index alongside ecList for button labels and the next
     * screen's title.
     */
    private List<EssentialCategoriesDictionary> ecdList;
    private List<EssentialCategories> ecList;
    private CoordinatorLayout mLayout_phrase_act;
    private PhraseCategories mPhraseCatObj;
    /**
     * Only the most recent download is kept here, so onStop cancels just that one.
     */
    private DownloadSoundTask soundTask;
    /**
     * mSoundPath, mSoundLang and mSoundPosition describe the last tapped phrase and are read later
     * by setupDownload, possibly after a permission dialog.
     */
    private String mSoundPath;
    private String mSoundLang;
    private int mSoundPosition;
    private List<PhraseDictionary> pdList;
    private MyViewModel myViewModel;
    private ViewGroup bannerContainer;
    public static final String TAG = PhraseActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent must carry a PhraseCategories under PHRASE_CAT, since its id is read at once;
        // views are bound before setupValues and the recycler use them.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_phrase);

        // variables
        phraseActivity = this;
        // Created before setFabSize, which clears and refills it.
        ecList = new ArrayList<>();

        // initial myViewModel
        myViewModel = ViewModelProviders.of(phraseActivity).get(MyViewModel.class);

        //get PHRASE_TITLE
        mPhraseTitle = getIntent().getStringExtra(Constants.PHRASE_TITLE);
        // get PHRASE_CAT object
        mPhraseCatObj = (PhraseCategories) getIntent().getSerializableExtra(Constants.PHRASE_CAT);
        // get phrase dictionaries
        List<Integer> phrasesId = myViewModel.getPhrasesId(mPhraseCatObj.getId());
        // Phrase ids of the category are fetched first, then their dictionary rows in the origin
        // and destination languages.
        pdList = myViewModel.getPhraseDictionaries(phrasesId, Constants.ORIGIN_LANG, Constants.DESTINATION_LANG);

        initView();

        // show or hide the toolbar in collapsed
        changeToolbarState();

        // change status bar color
        changeStatusBarColor("#" + Integer.toHexString(getResources().getColor(R.color.medium_statusbar)));

        setupValues();

        // setup adapter
        setupPhraseRecycler();
    }

    @Override
    protected void onStop() {
        // Stops any playing sound and cancels the pending download task, if one was started.
        super.onStop();
        SoundManager.killMediaPlayer();
        if (soundTask != null) {
            soundTask.cancel(true);
        }
    }

    /**
     * Every id here must exist in activity_phrase; later methods assume these fields are set.
     */
    private void initView() {
        mPhrase_title = findViewById(R.id.mPhrase_title);
        mApp_bar_text = findViewById(R.id.mApp_bar_text);
        mPhrase_image = findViewById(R.id.mPhrase_image);
        mBack_image = findViewById(R.id.mBack_image);
        mRecycler_phrases = findViewById(R.id.mRecycler_phrases);
        mAppBarLayout = findViewById(R.id.mAppBarLayout);
        mToolbar = findViewById(R.id.mToolbar);
        mLayout_app_bar_ = findViewById(R.id.mLayout_app_bar_);
        mLayout_fabs = findViewById(R.id.mLayout_fabs);
        mLayout_phrase_act = findViewById(R.id.mLayout_phrase_act);
        mFab_menu = findViewById(R.id.mFab_menu);
        // turned off rotate animation
        mFab_menu.setIconAnimated(false);
        mLayout_ad = findViewById(R.id.mLayout_ad);
        mLayout_ad1 = findViewById(R.id.mLayout_ad1);
        mLayout_back = findViewById(R.id.mLayout_back);
        mLayout_popup = findViewById(R.id.mLayout_popup);
        bannerContainer = findViewById(R.id.standardBanner);
    }

    /**
     * All four layouts route to onClick, which picks the action by view id.
     */
    private void setupClickListener() {
        mLayout_back.setOnClickListener(phraseActivity);
        mLayout_ad.setOnClickListener(phraseActivity);
        mLayout_ad1.setOnClickListener(phraseActivity);
        mLayout_popup.setOnClickListener(phraseActivity);
    }

    private void setupValues() {
        // setFabSize must run before addFabs, because it fills mNumberOfFabs, ecList and ecdList
        // that addFabs reads.
        checkSplashAct();
        setupBannerAd();
        setupClickListener();
        setFabSize();
        addFabs();

        Picasso.with(phraseActivity)
                .load(Constants.ASSET_PICTURE_DIR + mPhraseCatObj.getFade_image())
                .into(mPhrase_image);
        mApp_bar_text.setText(mPhraseTitle);
        mPhrase_title.setText(mPhraseTitle);
        // Integer.toHexString of an opaque color gives eight digits, e.g. 0xFF336699 becomes
        // "ff336699", so "#ff336699" parses back to the same ARGB value.
        mToolbar.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(getResources().getColor(R.color.medium_theme_color))));
        mBack_image.getBackground().setColorFilter(Color.parseColor("#" + Integer.toHexString(getResources().getColor(R.color.medium_theme_color))), PorterDuff.Mode.SRC_ATOP);
        mLayout_app_bar_.getBackground().setColorFilter(Color.parseColor("#" + Integer.toHexString(getResources().getColor(R.color.medium_theme_color))), PorterDuff.Mode.SRC_ATOP);
    }

    private void setupPhraseRecycler() {
        LinearLayoutManager linearLayout
                = new LinearLayoutManager(phraseActivity);
        mRecycler_phrases.setLayoutManager(linearLayout);
        // The adapter gets the status bar color as hex without the "#" prefix; it calls
        // onItemClick for taps.
        phraseAdapter = new PhraseAdapter(phraseActivity, pdList, Integer.toHexString(getResources().getColor(R.color.medium_statusbar)));
        mRecycler_phrases.setAdapter(phraseAdapter);
        phraseAdapter.setOnItemClickListener(phraseActivity);
    }

    /**
     * The local file is named after the sound path with every "/" removed, e.g. "/a/b.mp3" becomes
     * "ab.mp3" under Constants.ROOT. A cached file is played at once; otherwise it is downloaded
     * when a connection exists, or an error snackbar is shown. Any exception is only logged.
     */
    private void setupDownload() {
        try {
            utils.createAppFolder(phraseActivity);
            if (!(utils.isFileExist(mSoundPath.replace("/", "")))) {
                if (utils.isConnection(phraseActivity)) {

                    // The task receives the remote URL first and the local file name second.
                    List<String> arrayList = new ArrayList<>();
                    arrayList.add(getString(R.string.url_sound) + mSoundPath);
                    arrayList.add(mSoundPath.replace("/", ""));

                    // The callbacks keep this tap's sound, since a later tap overwrites the fields.
                    final String soundPath = mSoundPath;
                    final int soundPosition = mSoundPosition;
                    final String soundLang = mSoundLang;
                    soundTask = new DownloadSoundTask(new DownloadSoundTask.AsyncDLResponse() {
                        @Override
                        public void processFinish(boolean downloaded) {
                            // play sound after downloading
                            phraseAdapter.endDlUI(soundPosition, soundLang);
                            if (!downloaded) {
                                utils.showSnackBar(mLayout_phrase_act, R.string.error_connection, phraseActivity);
                                return;
                            }
                            try {
                                SoundManager.playSound(Constants.ROOT + "/" + soundPath.replace("/", ""));
                                phraseAdapter.startScaleAnim(soundPosition, soundLang);
                            } catch (Exception e) {
                                Log.e(TAG, e.getMessage() + "");
                            }
                        }

                        @Override
                        public void processStart() {
                            // start download
                            phraseAdapter.startDlUI(soundPosition, soundLang);
                        }
                    });
                    // The thread pool executor lets downloads run in parallel rather than queued
                    // on AsyncTask's default serial executor.
                    soundTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, arrayList);

                } else utils.showSnackBar(mLayout_phrase_act, R.string.error_connection, phraseActivity);
            } else {
                SoundManager.playSound(Constants.ROOT + "/" + mSoundPath.replace("/", ""));
                phraseAdapter.startScaleAnim(mSoundPosition, mSoundLang);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage() + "");
        }
    }

    /**
     * Shows a banner in the standardBanner container; both callbacks are empty, so a failed ad
     * request is ignored.
     */
    private void setupBannerAd() {
        TapsellPlus.showBannerAd(phraseActivity, bannerContainer
                , getString(R.string.zone_id_banner), TapsellPlusBannerType.BANNER_320x50, new AdRequestCallback() {
                    @Override
                    public void response() {
                    }

                    @Override
                    public void error(String error) {
                    }
                });
    }

    private void openEssentialActivity(EssentialCategories essentialCategories, String essentialTitle) {
        // Passes the chosen essential category and its translated title to EssentialActivity.
        Intent nextIntent = new Intent(phraseActivity, EssentialActivity.class);
        nextIntent.putExtra(Constants.ESSENTIAL_CAT, essentialCategories);
        nextIntent.putExtra(Constants.ESSENTIAL_TITLE, essentialTitle);
        startActivity(nextIntent);
    }

    /**
     * Show or hide the toolbar
     */
    private void changeToolbarState() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when fully expanded and minus the scroll range when fully
                // collapsed; e.g. with a range of 300, offset -300 shows the toolbar and hides the
                // custom bar. Every other offset shows the custom bar.
                if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                    mLayout_app_bar_.setVisibility(View.GONE);
                    mToolbar.setVisibility(View.VISIBLE);
                } else if (verticalOffset == 0) {
                    mLayout_app_bar_.setVisibility(View.VISIBLE);
                    mToolbar.setVisibility(View.GONE);
                } else {
                    mLayout_app_bar_.setVisibility(View.VISIBLE);
                    mToolbar.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setFabSize() {
        // E.g. "3,7,12" gives mNumberOfFabs 3 and ids [3, 7, 12]; an entry such as " 7" or "x"
        // makes Integer.parseInt throw NumberFormatException.
        String catIds = mPhraseCatObj.getEssential_cat_ids();
        if (catIds != null) {
            if (catIds.length() != 0) {
                String[] strArray = catIds.split(",");
                mNumberOfFabs = strArray.length;
                Integer[] intArray = new Integer[strArray.length];
                for (int i = 0; i < mNumberOfFabs; i++) {
                    intArray[i] = Integer.parseInt(strArray[i]);
                }
                ecList.clear();
                ecList.addAll(myViewModel.getEssentialCategories(intArray));
                // Ids are read back from the returned categories, in the order the view model
                // returns them, so ecdList aligns with ecList.
                List<Integer> essentialIds = new ArrayList<>();
                for (int i = 0; i < mNumberOfFabs; i++) {
                    essentialIds.add(ecList.get(i).getId());
                }
                ecdList = myViewModel.getEssentialCD(essentialIds, Constants.ORIGIN_LANG);
            }
        }

    }

    private void addFabs() {
        // INVISIBLE hides the button layout but keeps its space in the layout.
        if (mNumberOfFabs == 0) {
            mLayout_fabs.setVisibility(View.INVISIBLE);
        } else {
            mLayout_fabs.setVisibility(View.VISIBLE);
            // initial number of fabs
            mFabs = new FloatingActionButton[mNumberOfFabs];
            for (int i = 0; i < mNumberOfFabs; i++) {
                // setup properties of fabs
                mFabs[i] = new FloatingActionButton(phraseActivity);
                mFabs[i].setLabelText(ecdList.get(i).getMeaning());
                // add icon to fab
                setFabIcon(i);
                mFabs[i].setColorNormal(Color.parseColor("#" + Integer.toHexString(getResources().getColor(R.color.medium_theme_color))));
                mFabs[i].setColorPressed(Color.parseColor("#" + Integer.toHexString(getResources().getColor(R.color.medium_statusbar))));
                // The menu button colors are set on every pass with the same values.
                mFab_menu.setMenuButtonColorNormal(Color.parseColor("#" + Integer.toHexString(getResources().getColor(R.color.medium_theme_color))));
                mFab_menu.setMenuButtonColorPressed(Color.parseColor("#" + Integer.toHexString(getResources().getColor(R.color.medium_statusbar))));
                mFabs[i].setButtonSize(FloatingActionButton.SIZE_MINI);
                mFab_menu.addMenuButton(mFabs[i]);
                // onClick of fabs
                final int finalI = i;
                mFabs[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // open EssentialActivity
                        openEssentialActivity(ecList.get(finalI), ecdList.get(finalI).getMeaning());
                    }
                });
            }
        }
    }

    private void requestPermission() {
        // The request code and the READ then WRITE order must match onRequestPermissionsResult,
        // which reads grantResults[0] as read and [1] as write.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constants.REQUEST_PERMISSION_CODE);
    }

    /**
     * True only when both read and write storage are granted.
     */
    private boolean checkAllPermission() {
        int permissionStorage_WRITE = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionStorage_READ = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE);

        return permissionStorage_WRITE == PackageManager.PERMISSION_GRANTED &&
                permissionStorage_READ == PackageManager.PERMISSION_GRANTED;
    }

    private void checkPermissions() {
        // Runtime permission checks apply from API 23; below that, permissions are granted at
        // install and the download proceeds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!checkAllPermission()) {
                requestPermission();
            } else
                setupDownload();
        } else {
            setupDownload();
        }
    }

    /**
     * Decodes the button icon from assets at "picture/" plus the category's fade image, then
     * closes the stream; an open failure is only logged.
     */
    private void setFabIcon(int position) {
        InputStream fadeStream = null;
        try {
            fadeStream = getAssets().open("picture/" + ecList.get(position).getFade_image());
        } catch (IOException e) {
            Log.e(TAG, e.getMessage() + "");
        }
        Drawable fabBackground = Drawable.createFromStream(fadeStream, null);
        mFabs[position].setImageDrawable(fabBackground);
        try {
            if (fadeStream != null) fadeStream.close();
        } catch (IOException e) {
            Log.e(TAG, e.getMessage() + "");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mLayout_ad:
                showSplashAd();
                break;
            case R.id.mLayout_ad1:
                showSplashAd();
                break;
            case R.id.mLayout_back:
                onBackPressed();
                break;
            case R.id.mLayout_popup:
                // Shows the popup anchored to the tapped view, moved 80 pixels up.
                popupDisplay().showAsDropDown(v, 0, -80);
                break;
        }
    }

    @Override
    public void onItemClick(String soundName, int position, String soundLang) {
        // Fields are stored before the permission check because setupDownload may run later from
        // onRequestPermissionsResult and reads them.
        this.mSoundPath = soundName;
        this.mSoundPosition = position;
        this.mSoundLang = soundLang;

        checkSplashSound(-1, position, soundLang);
        checkPermissions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults follows the order in requestPermission, read then write; an empty array
        // leaves both flags false and nothing happens.
        if (requestCode == Constants.REQUEST_PERMISSION_CODE) {
            boolean readStorage = false, writeStorage = false;
            if (grantResults.length > 0) {
                readStorage = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                writeStorage = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                if (readStorage && writeStorage)
                    setupDownload();
                else
                    utils.showSnackBar(mLayout_phrase_act, R.string.dl_permission, phraseActivity);
            }
        }
    }
}
