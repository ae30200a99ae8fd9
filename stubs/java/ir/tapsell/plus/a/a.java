package ir.tapsell.plus.a;

import java.util.Map;

import ir.tapsell.plus.model.AdNetworkListModel;
import ir.tapsell.plus.model.LocationEuropean;
import ir.tapsell.plus.model.ReportModel;
import ir.tapsell.plus.model.WaterfallBody;
import ir.tapsell.plus.model.WaterfallModel;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Stand-in for the Tapsell Plus SDK's web service (not served here): the six calls that d makes,
 * as a Retrofit interface.
 */
public interface a {

    @GET("ad-networks")
    Call<AdNetworkListModel> a(@Header("package-name") String packageName,
                               @Query("platform") String platform,
                               @Query("sdk-version") int sdkVersion,
                               @Header("If-None-Match") String cachedEtag,
                               @Header("app-key") String appKey);

    @POST
    Call<WaterfallModel> a(@Header("user-id") String userId,
                           @Header("sdk-version") int sdkVersion,
                           @Url String url,
                           @Query("zone-id") String zoneId,
                           @Body WaterfallBody body);

    @POST
    Call<Void> a(@Url String url, @Body ReportModel report);

    @POST
    Call<Void> a(@Url String url, @Header("X-Sentry-Auth") String auth, @Body Map<String, String> body);

    @GET
    Call<LocationEuropean> a(@Url String url);

    @POST
    Call<Void> a(@Url String url, @Body Map<String, String> body);
}
