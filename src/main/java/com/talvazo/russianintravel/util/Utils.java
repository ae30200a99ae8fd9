/*
 * Helpers used by the screens: pixel width of the display, a styled short Snackbar, a check for
 * any connected network, creation of the app folder on external storage, a test for a non-empty
 * file in that folder, Base64-to-UTF-8 decoding, and adding a value to a map of lists without
 * duplicates. createAppFolder sets Constants.ROOT, so it must run before isFileExist or any path
 * built from ROOT.
 */
package com.talvazo.russianintravel.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.talvazo.russianintravel.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Utils {

    private static final String TAG = "Utils";
    //------------------------------------------------------------------------------//
    public static int getDeviceWidth(Context context) {

        // this return device width on pixel

        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The context is cast to Activity, so passing an application or service context throws
        // ClassCastException.
        return metrics.widthPixels;
    }
    //------------------------------------------------------------------------------//
    public void showSnackBar(View view, int resId, Context context) {

        // set style
        Typeface font = ResourcesCompat.getFont(context, R.font.extrabold);

        // show snack-bar msg
        Snackbar snackbar = Snackbar.make(view, resId, BaseTransientBottomBar.LENGTH_SHORT)
                .setActionTextColor(context.getResources().getColor(R.color.medium_white_font));
        // The background colour is set on the Snackbar's root view, which is fetched again below
        // to restyle its text.
        snackbar.getView().setBackgroundColor(context.getResources().getColor(R.color.colorAccent));

        // get view text
        View v = snackbar.getView();
        // snackbar_text is the id the Material library gives the message TextView inside the
        // Snackbar layout.
        TextView tv = v.findViewById(R.id.snackbar_text);

        // set style, size and align it
        tv.setTypeface(font);
        // getDimension already returns pixels scaled for the screen, so the size is applied as raw
        // pixels to avoid scaling twice.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimension(R.dimen.text_size_snack_bar));
        tv.setGravity(Gravity.CENTER_HORIZONTAL);

        // text alignment needs API 17
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Only set on API 17 and later, where setTextAlignment exists; older devices rely on
            // the gravity set above.
            tv.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
        }

        // show snack-bar
        snackbar.show();
    }
    //------------------------------------------------------------------------------//
    public boolean isConnection(Context context) {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null)
        {
            // Checks every network the system reports, and the first one in CONNECTED state is
            // enough to return true.
            NetworkInfo netInfo[] = cm.getAllNetworkInfo();
            if (netInfo != null)
            {
                for (int i = 0; i < netInfo.length; i++)
                {
                    if (netInfo[i].getState() == NetworkInfo.State.CONNECTED)
                        return true;
                }
            }
        }

        // Reached when the service is unavailable, no networks are listed, or none is connected.
        return false;
    }
    //------------------------------------------------------------------------------//
    public void createAppFolder(Context context) {

        // create app folder in sdCard
        Constants.ROOT = Environment.getExternalStorageDirectory() + "/" + context.getString(R.string.app_name);

        File appFolder = new File(Constants.ROOT);

        if (!appFolder.exists()) {
            // Creates any missing parent directories too; an existing folder is left as it is.
            appFolder.mkdirs();
        }
    }
    //------------------------------------------------------------------------------//
    public boolean isFileExist(String fileName) {

        File file = new File(Constants.ROOT + "/" + fileName);
        // A zero-length file counts as missing, so a file that was created but never filled is
        // downloaded again.
        return  (file.exists() && file.length() != 0);
    }
    //------------------------------------------------------------------------------//
    public String decodeBase64(String item) {

        // Throws IllegalArgumentException when the input is not valid Base64.
        byte[] json = Base64.decode(item, Base64.DEFAULT);
        String result = null;

        try {
            result = new String(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "" + e.getMessage());
        }

        // Null only when the UTF-8 conversion threw.
        return result;
    }
    //------------------------------------------------------------------------------//
    public synchronized void addToMap(int position, String sound, HashMap<Integer, List<String>> listHashMap) {
        // put some value to map
        List<String> list = listHashMap.get(position);
        // Keeps one list per position without duplicates: add(3,"a"), add(3,"a"), add(3,"b")
        // leaves {3=[a, b]}. The lock is this Utils instance, so it only serializes calls made
        // through the same object.
        if(list == null){
            list = new ArrayList<>();
            list.add(sound);
            listHashMap.put(position, list);
        }else {
            if (!list.contains(sound)) {
                list.add(sound);
            }
        }
    }
    //------------------------------------------------------------------------------//
}
