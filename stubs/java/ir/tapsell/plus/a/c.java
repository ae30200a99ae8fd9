package ir.tapsell.plus.a;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Stand-in for the Tapsell Plus SDK's service factory (not served here): Retrofit with Gson. When
 * the system property tapsell.plus.server names a server (such as http://127.0.0.1:8080), every
 * request goes to it instead of Tapsell's hosts; runs and tests set it to one on this machine.
 */
public class c {

    public static final String SERVER_PROPERTY = "tapsell.plus.server";
    private static final String BASE_URL = "https://api.tapsell.ir/v2/";
    private static Retrofit retrofit;

    public static synchronized <T> T a(Class<T> service) {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    HttpUrl server = HttpUrl.parse(System.getProperty(SERVER_PROPERTY, ""));
                    if (server != null) {
                        HttpUrl url = request.url().newBuilder()
                                .scheme(server.scheme()).host(server.host()).port(server.port()).build();
                        request = request.newBuilder().url(url).build();
                    }
                    return chain.proceed(request);
                }
            }).build();
            retrofit = new Retrofit.Builder().baseUrl(BASE_URL).client(client)
                    .addConverterFactory(GsonConverterFactory.create()).build();
        }
        return retrofit.create(service);
    }
}
