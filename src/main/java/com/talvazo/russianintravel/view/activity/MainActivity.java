/*
 * Builds the home screen: a featured phrase with its origin and destination meanings over its
 * category image, a one-column list of phrase categories and a two-column grid of essential
 * categories. onCreate loads every list from MyViewModel before any view work, because the
 * category id lists used for the dictionary lookups come from the category lists loaded just
 * before them. Tapping a category opens PhraseActivity or EssentialActivity with that category and
 * its title as extras. Back presses go through a preference counter that sometimes shows a rate
 * dialog instead of exiting, and otherwise need a second press within two seconds to leave.
 */
package com.talvazo.russianintravel.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.talvazo.russianintravel.R;
import com.talvazo.russianintravel.model.entity.EssentialCategories;
import com.talvazo.russianintravel.model.entity.EssentialCategoriesDictionary;
import com.talvazo.russianintravel.model.entity.PhraseCategories;
import com.talvazo.russianintravel.model.entity.PhraseCategoriesDictionary;
import com.talvazo.russianintravel.model.entity.PhraseDictionary;
import com.talvazo.russianintravel.model.entity.Phrases;
import com.talvazo.russianintravel.util.Constants;
import com.talvazo.russianintravel.util.LocaleHelper;
import com.talvazo.russianintravel.util.SPManager;
import com.talvazo.russianintravel.view.adapter.EssentialCategoryAdapter;
import com.talvazo.russianintravel.view.adapter.PhraseCategoryAdapter;
import com.talvazo.russianintravel.viewmodel.MyViewModel;
import com.squareup.picasso.Picasso;

import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.TapsellPlusBannerType;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is itself the click listener for its own views and both adapters, so all user
 * actions arrive at onClick, onPhraseItemClick or onEssentialItemClick below.
 */
public class MainActivity extends MyActivity implements View.OnClickListener , PhraseCategoryAdapter.OnItemClickListener, EssentialCategoryAdapter.OnItemClickListener {

    private static final String TAG = "MainActivity";
    /**
     * Holds the same object as this; it is used wherever a Context or listener is passed.
     */
    private MainActivity mainActivity;
    private MyViewModel myViewModel;

    private CoordinatorLayout mLayout_main_act;
    private TextView mOrigin_txt,mDestination_txt;
    private ImageView mPhrase_image,mBack_image;
    private Toolbar mToolbar;
    private LinearLayout mLayout_ad,mLayout_ad1,mLayout_popup;
    private RelativeLayout mLayout_app_bar;
    private AppBarLayout mAppBarLayout;
    private RecyclerView mRecycler_phrases_cat;
    private RecyclerView mRecycler_essentials_cat;
    private ViewGroup bannerContainer;

    private Phrases mPhrases;
    private PhraseCategories mPhraseCategories;
    private List<PhraseCategories> pcList;
    private List<EssentialCategories> ecList;
    private List<PhraseDictionary> pdList;
    private List<PhraseCategoriesDictionary> pcdList;
    private List<EssentialCategoriesDictionary> ecdList;
    /**
     * Set by the first back press and cleared 2000 ms later by a posted Runnable; only while it is
     * true does a back press leave the activity.
     */
    private boolean doubleBackToExitPressedOnce = false;

    /**
     * Column counts handed to the two GridLayoutManagers; one column makes the phrase grid a plain
     * vertical list.
     */
    public static final int PHRASE_COLUMNS = 1;
    public static final int ESSENTIAL_COLUMNS = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mainActivity = this;
        // ViewModelProviders scopes the view model to this activity, so the same instance is
        // returned across configuration changes.
        myViewModel = ViewModelProviders.of(mainActivity).get(MyViewModel.class);
        mPhrases = myViewModel.getPhrase();
        // Fetches the featured phrase's entries for both languages; setupValues later splits them
        // by language.
        pdList = myViewModel.getPhraseDictionary(mPhrases.getId(), Constants.ORIGIN_LANG, Constants.DESTINATION_LANG);
        mPhraseCategories = myViewModel.getSinglePhraseCategories(mPhrases.getCategory_id());
        pcList = myViewModel.getPhraseCategories();
        ecList = myViewModel.getEssentialCategories();
        // getPhraseCatIds walks pcList, so this must run after pcList is loaded, or it would hit a
        // null list; the next line depends on ecList in the same way.
        pcdList = myViewModel.getPhraseCD(getPhraseCatIds(), Constants.ORIGIN_LANG);
        ecdList = myViewModel.getEssentialCD(getEssentialCatIds(), Constants.ORIGIN_LANG);

        // Every step after this touches view fields, so the findViewById calls have to come first.
        initView();
        changeToolbarState();
        // The color int is turned into text for changeStatusBarColor: 0xFF1A2B3C becomes
        // "ff1a2b3c", giving "#ff1a2b3c", which Color.parseColor reads back as the same color.
        changeStatusBarColor("#" + Integer.toHexString(getResources().getColor(R.color.medium_statusbar)));
        setupValues();
        setupPhraseCatRecycler();
        setupEssentialCatRecycler();

    }



    /**************************************** Init Views Methods *****************************************/

    private void initView() {
        mLayout_main_act = findViewById(R.id.mLayout_main_act);
        mOrigin_txt = findViewById(R.id.mOrigin_txt);
        mDestination_txt = findViewById(R.id.mDestination_txt);
        mPhrase_image = findViewById(R.id.mPhrase_image);
        mBack_image = findViewById(R.id.mBack_image);
        mLayout_ad1 = findViewById(R.id.mLayout_ad1);
        mLayout_ad = findViewById(R.id.mLayout_ad);
        mLayout_popup = findViewById(R.id.mLayout_popup);
        mLayout_app_bar = findViewById(R.id.mLayout_app_bar);
        mRecycler_phrases_cat = findViewById(R.id.mRecycler_phrases_cat);
        mRecycler_essentials_cat = findViewById(R.id.mRecycler_essentials_cat);
        mAppBarLayout = findViewById(R.id.mAppBarLayout);
        mToolbar = findViewById(R.id.mToolbar);
        bannerContainer = findViewById(R.id.standardBanner);

    }


    /**
     * All three views route to onClick, which tells them apart by view id.
     */
    private void setupClickListener() {
        mLayout_popup.setOnClickListener(mainActivity);
        mLayout_ad.setOnClickListener(mainActivity);
        mLayout_ad1.setOnClickListener(mainActivity);

    }

    private void setupValues() {
        /** Setup Banner Ad */
        setupBannerAd();

        /** Setup Click Listener */
        setupClickListener();

        /** Setup Phrase Image And Texts */
        Picasso.with(mainActivity)
                .load(Constants.ASSET_PICTURE_DIR + mPhraseCategories.getFade_image())
                .into(mPhrase_image);
        // An entry whose language equals ORIGIN_LANG fills the origin text and an entry in any
        // other language fills the destination text; when several entries share a language, the
        // last one in the list is what stays shown.
        for (PhraseDictionary pd : pdList) {
            if (pd.getLang().equals(Constants.ORIGIN_LANG)) {
                mOrigin_txt.setText(pd.getMeaning());
            } else {
                mDestination_txt.setText(pd.getMeaning());
            }
        }
        mToolbar.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(getResources().getColor(R.color.medium_theme_color))));
        // SRC_OVER paints the resource color over the existing background drawable, tinting it
        // without replacing the drawable.
        mBack_image.getBackground().setColorFilter(Color.parseColor("#" + Integer.toHexString(getResources().getColor(R.color.medium_statusbar))), PorterDuff.Mode.SRC_OVER);
        mLayout_app_bar.getBackground().setColorFilter(Color.parseColor("#" + Integer.toHexString(getResources().getColor(R.color.medium_theme_color))), PorterDuff.Mode.SRC_OVER);

    }

    /**************************************** RecyclerView Methods *****************************************/

    private void setupPhraseCatRecycler() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mainActivity, PHRASE_COLUMNS);
        mRecycler_phrases_cat.setLayoutManager(gridLayoutManager);
        // The adapter gets both the categories and their dictionary entries so it can show each
        // category's title in the origin language.
        PhraseCategoryAdapter recyclerAdapter = new PhraseCategoryAdapter(mainActivity, pcList, pcdList);
        mRecycler_phrases_cat.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnItemClickListener(mainActivity);
    }


    private void setupEssentialCatRecycler() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mainActivity, ESSENTIAL_COLUMNS);
        mRecycler_essentials_cat.setLayoutManager(gridLayoutManager);
        EssentialCategoryAdapter recyclerAdapter = new EssentialCategoryAdapter(mainActivity, ecList, ecdList);
        mRecycler_essentials_cat.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnItemClickListener(mainActivity);
    }




    /**************************************** Banner Ad Methods *****************************************/

    private void setupBannerAd() {
        // Both callbacks are empty, so a failed banner leaves the container without an ad and
        // nothing else reacts.
        TapsellPlus.showBannerAd(mainActivity, bannerContainer, getString(R.string.zone_id_banner), TapsellPlusBannerType.BANNER_320x50, new AdRequestCallback() {
            @Override
            public void response() {
            }

            @Override
            public void error(String message) {
            }
        });
    }


    /**************************************** Back Press Methods *****************************************/

    private void setupBack() {
        // The counter only grows when the user actually exits. Once it equals RATE_COUNT, the next
        // back press resets it to 0 and shows the rate dialog instead of exiting. If RATE_COUNT
        // were 3, three completed exits take it from 0 to 3, and on a later launch the first back
        // press shows the dialog and stores 0.
        int rate_dialog = spManager.loadPreferencesInt(mainActivity, SPManager.RATE_DIALOG);
        if (rate_dialog == Constants.RATE_COUNT) {
            spManager.savePreferencesInt(mainActivity, SPManager.RATE_DIALOG, 0);
            showRateDialog();
        } else {
            if (doubleBackToExitPressedOnce) {
                spManager.savePreferencesInt(this, SPManager.RATE_DIALOG, rate_dialog + 1);
                // Calls the superclass back handling directly, since this class's own
                // onBackPressed only routes here again.
                super.onBackPressed();
                return;
            }
            this.doubleBackToExitPressedOnce = true;
            utils.showSnackBar(mLayout_main_act, R.string.exit_app, mainActivity);
            // The Handler posts to the main thread; after 2000 ms the flag resets, so the second
            // press must fall inside that window to count.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

    /**************************************** Activity Methods *****************************************/

    private void openEssentialActivity(EssentialCategories essentialCategories, String origin) {
        // putExtra only accepts the category object because its type is Serializable or
        // Parcelable; EssentialActivity reads it back under ESSENTIAL_CAT.
        Intent intent = new Intent(mainActivity, EssentialActivity.class)
                .putExtra(Constants.ESSENTIAL_CAT, essentialCategories)
                .putExtra(Constants.ESSENTIAL_TITLE, origin);
        startActivity(intent);
    }


    private void openPhraseActivity(PhraseCategories phraseCategories, String origin) {
        Intent intent = new Intent(mainActivity, PhraseActivity.class)
                .putExtra(Constants.PHRASE_CAT, phraseCategories)
                .putExtra(Constants.PHRASE_TITLE, origin);
        startActivity(intent);
    }


    /**************************************** AppBar View Methods *****************************************/

    private void changeToolbarState() {
        // verticalOffset is 0 when the bar is fully expanded and falls to minus the total scroll
        // range when fully collapsed. With a range of 300, an offset of -300 swaps in the compact
        // toolbar, while 0 or -150 keep the expanded layout visible.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                    mLayout_app_bar.setVisibility(View.GONE);
                    mToolbar.setVisibility(View.VISIBLE);
                } else if (verticalOffset == 0) {
                    mLayout_app_bar.setVisibility(View.VISIBLE);
                    mToolbar.setVisibility(View.GONE);
                } else {
                    mLayout_app_bar.setVisibility(View.VISIBLE);
                    mToolbar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**************************************** Dialog Methods *****************************************/

    private void setupRateBannerAd(final ViewGroup container, final ProgressBar mProgress) {
        // Puts a larger 300x250 banner inside the rate dialog; the progress bar is hidden only on
        // success, so after an error it stays visible.
        TapsellPlus.showBannerAd(mainActivity, container, getString(R.string.zone_id_banner), TapsellPlusBannerType.BANNER_300x250, new AdRequestCallback() {
            @Override
            public void response() {
                mProgress.setVisibility(View.INVISIBLE);
            }

            @Override
            public void error(String message) {
            }
        });
    }


    private void showRateDialog() {
        // dialog_exit is inflated without a parent and given to setView; its standardBanner and
        // mProgress views become the ad container and spinner passed below.
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_exit, null);
        // The rate action sits on the negative button and the decline on the neutral one; the null
        // listener means "no" only dismisses the dialog.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setMessage(getString(R.string.hint_desc))
                .setNegativeButton(getString(R.string.rate_title), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openAppRating(mainActivity);
                    }
                })
                .setNeutralButton(getString(R.string.no), null)
                .setView(dialogView)
                .show();

        // Styling happens after show(), because AlertDialog creates its buttons and message view
        // only then; before that getButton would return null.
        Typeface tfTitle = ResourcesCompat.getFont(this, R.font.extrabold);
        Typeface tfBtn = ResourcesCompat.getFont(this, R.font.black);
        setupRateBannerAd(dialogView.findViewById(R.id.standardBanner), dialogView.findViewById(R.id.mProgress));

        TextView msg = alertDialog.findViewById(android.R.id.message);
        Button btnRate = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        Button btnNo = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);

        if (msg != null)
            msg.setTypeface(tfTitle);
        btnRate.setTypeface(tfTitle);
        btnNo.setTypeface(tfBtn);

        btnRate.setTextColor(getResources().getColor(R.color.colorYellow));
        btnNo.setTextColor(getResources().getColor(R.color.medium_transparent_font));

        if (msg != null)
            msg.setTextColor(getResources().getColor(R.color.colorYellow));

        // One LayoutParams object is shared by both buttons, giving each full width and weight 8
        // so they are laid out the same.
        LinearLayout.LayoutParams btnLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        btnLayoutParams.weight = 8f;
        btnLayoutParams.gravity = Gravity.CENTER;
        btnRate.setLayoutParams(btnLayoutParams);
        btnNo.setLayoutParams(btnLayoutParams);
    }

    /**************************************** Interface Methods *****************************************/

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mLayout_popup:
                // popupDisplay builds a new popup each time; the -80 y offset pulls it 80 pixels
                // up so it overlaps its anchor.
                popupDisplay().showAsDropDown(v, 0, -80);
                break;

            // Both ad layouts just try the interstitial; showSplashAd does nothing when no ad is
            // loaded.
            case R.id.mLayout_ad:
                showSplashAd();
                break;

            case R.id.mLayout_ad1:
                showSplashAd();
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // Replaces the default back handling entirely; the activity finishes only through the
        // super call inside setupBack.
        setupBack();
    }


    @Override
    public void onPhraseItemClick(PhraseCategories phraseCategories, String origin) {
        openPhraseActivity(phraseCategories, origin);
    }

    @Override
    public void onEssentialItemClick(EssentialCategories essentialCategories, String origin) {
        openEssentialActivity(essentialCategories, origin);
    }

    /**************************************** Helper Methods *****************************************/

    private List<Integer> getPhraseCatIds() {
        // Ids come out in the same order as pcList, one per category, duplicates included.
        List<Integer> list = new ArrayList<>();
        for (PhraseCategories pc : pcList) list.add(pc.getId());
        return list;
    }

    private List<Integer> getEssentialCatIds() {
        List<Integer> list = new ArrayList<>();
        for (EssentialCategories ec : ecList) list.add(ec.getId());
        return list;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // LocaleHelper wraps the base context before the activity attaches it, so resources and
        // strings resolve in the locale it applies.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

}
