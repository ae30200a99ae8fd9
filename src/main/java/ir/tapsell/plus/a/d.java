/*
 * Sends the SDK's HTTP requests as retrofit2 Calls, and each one is queued with enqueue, so every
 * method returns before any response arrives. Methods whose callers need data (ad network list,
 * waterfall, European location check) pass the caller's callback to enqueue. Report, crash report
 * and error log requests use the shared static callback, whose handlers are empty, so their
 * results and failures are dropped.
 */
package ir.tapsell.plus.a;

import android.app.Application;
import android.content.Context;

import ir.tapsell.plus.e;
import ir.tapsell.plus.i;
import ir.tapsell.plus.v;
import ir.tapsell.plus.model.AdNetworkListModel;
import ir.tapsell.plus.model.DefaultErrorModel;
import ir.tapsell.plus.model.LocationEuropean;
import ir.tapsell.plus.model.ReportModel;
import ir.tapsell.plus.model.WaterfallBody;
import ir.tapsell.plus.model.WaterfallModel;

import retrofit2.Call;

public class d {
    // Callback that ignores every outcome of fire-and-forget requests
    private static b<Void, DefaultErrorModel> a = new b<Void, DefaultErrorModel>() {
        // Empty success handler, so a report response is never read.
        @Override
        public void b(Call<Void> call, Void response) {
        }

        // Empty error-body handler, so a server error on a report is not surfaced to anyone.
        @Override
        public void a(Call<Void> call, DefaultErrorModel errorBody) {
        }

        // Empty failure handler, so a network failure on a report is neither retried nor passed
        // on.
        @Override
        public void a(Call<Void> call, Throwable t) {
        }
    };

    /**
     * Returns nothing, and the list or error reaches the caller only through responseCallback,
     * which is passed straight to enqueue.
     */
    public static void a(String cachedEtag, b<AdNetworkListModel, DefaultErrorModel> responseCallback) {
        i.b(false, "WebServices", "get ad network list");
        Call<AdNetworkListModel> call = c.a(a.class).a(e.a().e(), "android", 24, cachedEtag, e.a().a);
        call.enqueue(responseCallback);
    }

    public static void a(String baseUrl, String zoneId, b<WaterfallModel, DefaultErrorModel> responseCallback) {
        i.b(false, "WebServices", "get water fall");
        Call<WaterfallModel> call = c.a(a.class).a(e.a().c(), 24, baseUrl, zoneId, new WaterfallBody());
        call.enqueue(responseCallback);
    }

    /**
     * Fire-and-forget: baseUrl and report are forwarded unchanged, and the outcome goes to the
     * ignoring callback.
     */
    public static void a(String baseUrl, ReportModel report) {
        i.b(false, "WebServices", "send report");
        Call<Void> call = c.a(a.class).a(baseUrl, report);
        call.enqueue(a);
    }

    /**
     * The endpoint and the header string are fixed in code, and only the body depends on
     * application and t.
     */
    public static void a(Application application, Throwable t) {
        i.b(false, "WebServices", "send crash report");
        Call<Void> call = c.a(a.class).a(
                "https://sdk-sentry.tapsell.ir/api/4/store/",
                "Sentry sentry_version=6,sentry_client=sentry-java/1.7.14-548f5,sentry_key=YOUR_SENTRY_KEY",
                ir.tapsell.plus.d.a(application, t));
        call.enqueue(a);
    }


    public static void a(b<LocationEuropean, DefaultErrorModel> responseCallback) {
        i.b(false, "WebServices", "getSdkConfigurations");
        // Takes no inputs beyond the callback, since the URL is fixed.
        Call<LocationEuropean> call = c.a(a.class).a("https://api.tapsell.ir/v2/location/european");
        call.enqueue(responseCallback);
    }

    public static void a(Context context, String adNetworkName, String errorMessage) {
        i.b(false, "WebServices", "sendErrorReport");
        String errorUrl = "https://api.tapsell.ir/v2/sdk-error-log";
        // The body is built from context, adAdNetworkName and errorMessage, and any failure is
        // silently ignored.
        Call<Void> call = c.a(a.class).a(errorUrl,
                v.a(context, adNetworkName, errorMessage));
        call.enqueue(a);
    }
}
