/*
 * Screen for one essential category: it reads the category and title from the intent, loads that
 * category's dictionary entries through MyViewModel for the ORIGIN_LANG and DESTINATION_LANG pair,
 * and lists them in a single-column RecyclerView. Tapping an entry stores its sound path, position
 * and language, checks storage permissions (asking for them on Android M and later), and then
 * either plays the sound file already under Constants.ROOT or downloads it with DownloadSoundTask
 * first. The adapter is told when a download starts and ends and when playback begins, so it can
 * animate that row. The utils helper and the ad and popup methods come from MyActivity.
 */
package com.talvazo.russianintravel.view.activity;

import android.content.pm.PackageManager;
import android.graphics.Color;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.talvazo.russianintravel.R;
import com.talvazo.russianintravel.model.entity.EssentialCategories;
import com.talvazo.russianintravel.model.entity.EssentialDictionary;
import com.talvazo.russianintravel.util.Constants;
import com.talvazo.russianintravel.util.DownloadSoundTask;
import com.talvazo.russianintravel.util.SoundManager;
import com.talvazo.russianintravel.view.adapter.EssentialAdapter;
import com.talvazo.russianintravel.viewmodel.MyViewModel;
import com.squareup.picasso.Picasso;

import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.TapsellPlusBannerType;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the click listener for the toolbar views and the item listener for the adapter.
 */
public class EssentialActivity extends MyActivity implements View.OnClickListener ,
                                                       EssentialAdapter.OnItemClickListener {

    private static final String TAG = "EssentialActivity";
    //------------------------------------------------------------------------------//
    public static final int ESSENTIAL_COLUMNS = 1;
    //----------//
    private String mEssentialTitle;

    /**
     * Read from the intent in onCreate; its id selects the dictionary entries and its image fills
     * the header.
     */
    private EssentialCategories mEssentialCatObj;

    /**
     * Path of the most recently tapped sound; it is overwritten on each tap, which is why the
     * download callbacks copy it.
     */
    private String mSoundPath;

    /**
     * Adapter position of the tapped row, passed back to the adapter to animate that row.
     */
    private int mSoundPosition;

    /**
     * Language of the tapped sound; together with the position it identifies which control the
     * adapter animates.
     */
    private String mSoundLang;
    //----------//
    private ImageView mEssential_image;

    private RecyclerView mRecycler_essentials;

    private LinearLayout mLayout_ad;

    private LinearLayout mLayout_back;

    private LinearLayout mLayout_popup;

    private RelativeLayout mLayout_essential_act;

    private TextView mApp_bar_text;

    private TextView mToolbar_title;

    private Toolbar mToolbar;
    ////----------//
    private AdView mAdView;
    /**
     * Container the TapsellPlus banner is placed in.
     */
    private ViewGroup bannerContainer;
    //----------//
    private List<EssentialDictionary> edList;

    /**
     * Created in setupEssentialRecycler; the download and playback code calls it to start and stop
     * row animations.
     */
    private EssentialAdapter essentialAdapter;

    /**
     * Holds only the latest download, so onBackPressed can cancel just that one.
     */
    private DownloadSoundTask soundTask;
    //----------//
    private EssentialActivity essentialActivity;

    /**
     * Obtained scoped to this activity, so it lives across configuration changes of this screen.
     */
    private MyViewModel myViewModel;
    //------------------------------------------------------------------------------//
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_essential);

        // Alias used wherever a Context or listener is needed, including inside anonymous classes.
        essentialActivity = EssentialActivity.this;

        // get object of essentialCategories
        mEssentialCatObj = (EssentialCategories) getIntent().getSerializableExtra(Constants.ESSENTIAL_CAT);
        // get title of essential
        mEssentialTitle = getIntent().getStringExtra(Constants.ESSENTIAL_TITLE);

        // get ViewModel
        myViewModel = ViewModelProviders.of(essentialActivity).get(MyViewModel.class);

        // retrieve all essential dictionaries from db
        edList = myViewModel.getEssentialDictionaries(myViewModel.getEssentialsId(mEssentialCatObj.getId()),
                                                    Constants.ORIGIN_LANG, Constants.DESTINATION_LANG);

        // Views must be found before setupValues and setupEssentialRecycler use them, and edList
        // must already be loaded for the adapter.
        initView();
        // change rgb-color of status-bar
        changeStatusBarColor("#" + Integer.toHexString(getResources().getColor(R.color.colorYellow)));
        // Shows the splash ad when due, requests the banner, wires the clicks, and fills the
        // header image and toolbar texts.
        setupValues();
        setupEssentialRecycler();
    }
    //------------------------------------------------------------------------------//
    private void initView(){

        mApp_bar_text = findViewById(R.id.mApp_bar_text);
        mToolbar_title = findViewById(R.id.mToolbar_title);
        mEssential_image = findViewById(R.id.mEssential_image);
        mRecycler_essentials = findViewById(R.id.mRecycler_essentials);
        mLayout_essential_act = findViewById(R.id.mLayout_essential_act);
        mLayout_ad = findViewById(R.id.mLayout_ad);
        mLayout_back = findViewById(R.id.mLayout_back);
        mLayout_popup = findViewById(R.id.mLayout_popup);
        bannerContainer = findViewById(R.id.standardBanner);
        mToolbar = findViewById(R.id.mToolbar);
    }
    //------------------------------------------------------------------------------//
    private void setupClickListener() {

        // All three views share onClick, which dispatches on the view id.
        mLayout_back.setOnClickListener(essentialActivity);
        mLayout_ad.setOnClickListener(essentialActivity);
        mLayout_popup.setOnClickListener(essentialActivity);
    }
    //------------------------------------------------------------------------------//
    private void setupValues() {

        // show ad if time pass
        checkSplashAct();

        // show ad
        setupBannerAd();

        // set on method to each item
        setupClickListener();

        // set essential image
        Picasso.with(essentialActivity)
                .load(Constants.ASSET_PICTURE_DIR + mEssentialCatObj.getSingle_image())
                .into(mEssential_image);

        // set theme for tool bar
        mToolbar.setBackgroundColor(Color.parseColor("#" +
                Integer.toHexString(getResources().getColor(R.color.medium_theme_color))));

        // set title for tool bar
        mApp_bar_text.setText(mEssentialTitle);

        // set-sub title of toolbar
        mToolbar_title.setText(mEssentialTitle);
    }
    //------------------------------------------------------------------------------//
    private void setupEssentialRecycler() {

        // set number of columns
        GridLayoutManager layoutManager = new GridLayoutManager(essentialActivity, ESSENTIAL_COLUMNS);
        // With one column the grid behaves as a vertical list.
        mRecycler_essentials.setLayoutManager(layoutManager);

        // setup adapter
        essentialAdapter = new EssentialAdapter(essentialActivity, edList);
        // The adapter receives edList directly; the item listener is attached right after so taps
        // reach onItemClick.
        mRecycler_essentials.setAdapter(essentialAdapter);

        // set on method to each item
        essentialAdapter.setOnItemClickListener(essentialActivity);
    }
    //------------------------------------------------------------------------------//
    private void setupDownload() {

        // Any exception here, including a failure to play the cached file, is only logged.
        try {

            // create app folder
            utils.createAppFolder(essentialActivity);

            // if file not exist in sdCard
            if (!utils.isFileExist(mSoundPath.replace("/", ""))) {

                // if have connection
                if (utils.isConnection(essentialActivity)) {

                    // Index 0 is the full URL and index 1 the local file name, as
                    // DownloadSoundTask expects. The local name is the path with every slash
                    // removed, so "/sound/a1.mp3" is saved as "sounda1.mp3" under ROOT, the same
                    // name isFileExist checks.
                    List<String> list = new ArrayList<>();
                    list.add(getString(R.string.url_sound) + mSoundPath);
                    list.add(mSoundPath.replace("/", ""));

                    // The callbacks keep this tap's sound, since a later tap overwrites the fields
                    // before they fire. The task runs on the thread-pool executor, so downloads
                    // proceed in parallel rather than queueing behind other AsyncTasks.
                    final String soundPath = mSoundPath;
                    final int soundPosition = mSoundPosition;
                    final String soundLang = mSoundLang;
                    // Assigning a new task drops the reference to any earlier one, which keeps
                    // running to completion.
                    soundTask = new DownloadSoundTask(new DownloadSoundTask.AsyncDLResponse() {

                        // Runs on the UI thread from onPreExecute, before any bytes are fetched.
                        @Override
                        public void processStart() {

                            //-----// start download, show anim //-----//
                            essentialAdapter.startDlUI(soundPosition, soundLang);

                        }
                        // Runs on the UI thread after the background work; a cancelled task never
                        // reaches it.
                        @Override
                        public void processFinish(boolean downloaded) {

                            //-----// end download, disable anim and show scale anim //-----//
                            essentialAdapter.endDlUI(soundPosition, soundLang);
                            // A failed download stops the row animation and shows the connection
                            // error instead of trying to play.
                            if (!downloaded) {
                                utils.showSnackBar(mLayout_essential_act, R.string.error_connection,
                                        essentialActivity);
                                return;
                            }

                            // calling playSound method for play sound
                            try {
                                // Any playback error is only logged here.
                                SoundManager.playSound(Constants.ROOT + "/" + soundPath.replace("/", ""));
                                // The scale animation starts only if playSound returned without
                                // throwing.
                                essentialAdapter.startScaleAnim(soundPosition, soundLang);
                            } catch (Exception e) {
                                Log.e(TAG, "" + e.getMessage());
                            }
                        }
                    });

                    // start async download of sound file
                    soundTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, list);

                } else {

                    // show snack msg
                    utils.showSnackBar(mLayout_essential_act, R.string.error_connection,
                            essentialActivity);
                }

            } else {

                // calling playSound method for play sound
                SoundManager.playSound(Constants.ROOT + "/" + mSoundPath.replace("/", ""));
                // Playback of an existing file uses the current fields directly because it happens
                // synchronously within this tap.
                essentialAdapter.startScaleAnim(mSoundPosition, mSoundLang);
            }

        } catch (Exception e) {
            // Covers both the cached playback branch and errors while setting up the download.
            Log.e(TAG , "" + e.getMessage());
        }
    }
    //------------------------------------------------------------------------------//
    private void setupBannerAd() {

        // show ad
        TapsellPlus.showBannerAd(essentialActivity, bannerContainer, getString(R.string.zone_id_banner),
                TapsellPlusBannerType.BANNER_320x50, new AdRequestCallback() {
                    // Both callbacks are empty, so the banner's success or failure does not change
                    // this screen.
                    @Override
                    public void response() {
                    }

                    @Override
                    public void error(String message) {
                    }
                });
    }
    //------------------------------------------------------------------------------//
    private void requestPermission() {

        // READ is listed before WRITE, and onRequestPermissionsResult reads the results at indexes
        // 0 and 1 in that same order.
        ActivityCompat.requestPermissions(this , new String[]{
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constants.REQUEST_PERMISSION_CODE);
    }
    //------------------------------------------------------------------------------//
    private boolean checkAllPermission() {

        // Both storage permissions must be granted; either one missing triggers a request.
        int writeResult = ContextCompat.checkSelfPermission(getApplicationContext()
                                                        , android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readResult = ContextCompat.checkSelfPermission(getApplicationContext()
                                                         , android.Manifest.permission.READ_EXTERNAL_STORAGE);

        return ( writeResult == PackageManager.PERMISSION_GRANTED && readResult == PackageManager.PERMISSION_GRANTED );
    }
    //------------------------------------------------------------------------------//
    private void checkPermissions() {

        // Before Android M permissions are granted at install time, so the download path runs
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if(!checkAllPermission()) {
                // The dialog is asynchronous; setupDownload runs later from
                // onRequestPermissionsResult if both are granted.
                requestPermission();
            } else {
                setupDownload();
            }
        } else {
            setupDownload();
        }
    }
    //------------------------------------------------------------------------------//
    @Override
    public void onClick(View view) {

        // Each case matches one of the views registered in setupClickListener.
        switch (view.getId()) {

            case R.id.mLayout_back:
                onBackPressed();
                break;

            case R.id.mLayout_popup:
                // The popup is shown as a drop-down from the tapped view, shifted by -80
                // vertically.
                popupDisplay().showAsDropDown(view , 0 , -80);
                break;

            case R.id.mLayout_ad:
                // Tapping the ad area shows the splash ad on demand.
                showSplashAd();
                break;
        }
    }
    //------------------------------------------------------------------------------//
    @Override
    public void onItemClick(String soundPath, int soundPos, String soundLang) {

        // Stored in fields because setupDownload takes no arguments and may run only after the
        // permission dialog returns.
        this.mSoundPath = soundPath;
        this.mSoundPosition = soundPos;
        this.mSoundLang = soundLang;

        // The splash sound check runs on every tap, before permissions are checked.
        checkSplashSound(soundPos, -1, soundLang);
        checkPermissions();
    }
    //------------------------------------------------------------------------------//
    @Override
    public void onRequestPermissionsResult(int requestCode , @NonNull String[] permissions , @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode , permissions , grantResults);

        if (requestCode == Constants.REQUEST_PERMISSION_CODE) {

            // An empty result array, as when the request is interrupted, leaves the tap without
            // effect.
            if (grantResults.length > 0) {

                boolean readPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                // Index 1 is WRITE because requestPermission lists READ first.
                boolean writePermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                // if all permission are true
                if (readPermission && writePermission)
                    setupDownload();
                else
                    // show snack msg
                    utils.showSnackBar(mLayout_essential_act, R.string.dl_permission,
                            essentialActivity);
            }
        }
    }
    //------------------------------------------------------------------------------//
    @Override
    public void onBackPressed() {
        // After the screen is finished, playback is released and the latest download is cancelled;
        // DownloadSoundTask then deletes the partial file, and processFinish is not called.
        super.onBackPressed();

        // kill media-obj of mediaPlayer
        SoundManager.killMediaPlayer();

        // cancel download task
        if (soundTask != null)
            soundTask.cancel(true);
    }
    //------------------------------------------------------------------------------//


}
