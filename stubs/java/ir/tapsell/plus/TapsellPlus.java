package ir.tapsell.plus;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the Tapsell Plus ad SDK, which no registry serves; ad services are not rebuilt. Every
 * request is filled at once, a shown ad closes at once, and a banner is a plain labelled view. Each
 * call is logged under the tag "TapsellPlus".
 */
public class TapsellPlus {

    private static final String TAG = "TapsellPlus";

    public static void initialize(Context context, String appKey) {
        e.a().a = appKey;
        e.a().b = context.getPackageName();
        i.b(false, TAG, "initialize");
    }

    public static void requestInterstitial(Activity activity, String zoneId, AdRequestCallback callback) {
        i.b(false, TAG, "requestInterstitial " + zoneId);
        callback.response();
    }

    public static void showAd(Activity activity, String zoneId, AdShowListener listener) {
        i.b(false, TAG, "showAd " + zoneId);
        listener.onClosed();
    }

    public static void showBannerAd(Activity activity, ViewGroup container, String zoneId,
                                    TapsellPlusBannerType type, AdRequestCallback callback) {
        i.b(false, TAG, "showBannerAd " + zoneId + " " + type);
        TextView banner = new TextView(activity);
        banner.setText("Ad " + type);
        container.removeAllViews();
        container.addView(banner);
        callback.response();
    }
}
