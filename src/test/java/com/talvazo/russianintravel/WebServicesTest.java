/*
 * Sends the ad SDK's web service calls to a MockWebServer on the loopback address, then checks
 * each recorded request and which Answer callback fired. Before each test the server starts on a
 * free port and its URL goes into the system property named by c.SERVER_PROPERTY. After each test
 * the property is cleared and the server shut down. Callbacks arrive off the test thread, so the
 * tests wait on Answer.done with Screens.waitFor.
 */
package com.talvazo.russianintravel;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import ir.tapsell.plus.a.b;
import ir.tapsell.plus.a.c;
import ir.tapsell.plus.a.d;
import ir.tapsell.plus.model.AdNetworkListModel;
import ir.tapsell.plus.model.DefaultErrorModel;
import ir.tapsell.plus.model.LocationEuropean;
import ir.tapsell.plus.model.ReportModel;
import ir.tapsell.plus.model.WaterfallModel;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import retrofit2.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The ad SDK's web services (d.java), sent to a server on this machine by the c setting.
 */
@RunWith(RobolectricTestRunner.class)
public class WebServicesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, so runs do not clash over a fixed one.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // Set before any call is made; server.url("/") gives the base URL with a trailing slash.
        System.setProperty(c.SERVER_PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        // Cleared before shutdown, so the property does not outlive the server it names.
        System.clearProperty(c.SERVER_PROPERTY);
        server.shutdown();
    }

    @Test
    public void adNetworkListIsRequestedAndItsAnswerReachesTheCallback() throws Exception {
        // An empty network list is enough to get a non-null body.
        server.enqueue(new MockResponse().setBody("{\"networks\":[]}"));
        Answer<AdNetworkListModel> answer = new Answer<>();

        d.a("etag-1", answer);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("GET /v2/ad-networks?platform=android&sdk-version=24 HTTP/1.1", request.getRequestLine());
        // The tag passed in comes back as If-None-Match; the app key and package name come from
        // the app's own resources and package.
        assertEquals("etag-1", request.getHeader("If-None-Match"));
        assertEquals(app.getString(R.string.tapsell_key), request.getHeader("app-key"));
        assertEquals(app.getPackageName(), request.getHeader("package-name"));
        // The result fields are read only after done is set.
        Screens.waitFor(() -> answer.done);
        assertNotNull(answer.body);
        assertNull(answer.error);
    }

    @Test
    public void waterfallErrorBodyReachesTheErrorCallback() throws Exception {
        // A 400 reply carries a JSON error body, which must reach the error-model callback rather
        // than the success one.
        server.enqueue(new MockResponse().setResponseCode(400).setBody("{\"message\":\"unknown zone\"}"));
        Answer<WaterfallModel> answer = new Answer<>();

        d.a("https://api.tapsell.ir/v2/waterfall", "zone-1", answer);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // Only the path of the full URL passed in is kept, so the request still reaches the local
        // server, with the zone id added as a query parameter.
        assertEquals("POST /v2/waterfall?zone-id=zone-1 HTTP/1.1", request.getRequestLine());
        assertEquals("24", request.getHeader("sdk-version"));
        assertNotNull(request.getHeader("user-id"));
        // The waterfall request sends an empty JSON object as its body.
        assertEquals("{}", request.getBody().readUtf8());
        Screens.waitFor(() -> answer.done);
        assertTrue(answer.error instanceof DefaultErrorModel);
        assertNull(answer.body);
    }

    @Test
    public void locationCallWithoutAnAnswerReachesTheFailureCallback() throws Exception {
        // The server reads the request and then drops the connection without replying, which must
        // show up as a Throwable in the failure callback.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST));
        Answer<LocationEuropean> answer = new Answer<>();

        d.a(answer);

        assertEquals("GET /v2/location/european HTTP/1.1", server.takeRequest(5, TimeUnit.SECONDS).getRequestLine());
        Screens.waitFor(() -> answer.done);
        assertNotNull(answer.failure);
        assertNull(answer.body);
    }

    @Test
    public void reportsCrashReportsAndErrorLogsAreSent() throws Exception {
        // One 204 reply for each of the three calls below.
        for (int i = 0; i < 3; i++) {
            server.enqueue(new MockResponse().setResponseCode(204));
        }

        d.a("https://api.tapsell.ir/v2/report", new ReportModel());
        d.a(app, new IllegalStateException("boom"));
        d.a(app, "AdMob", "no fill");

        // The three requests may arrive in any order, so they are matched by path rather than by
        // arrival.
        Map<String, RecordedRequest> byPath = new HashMap<>();
        for (int i = 0; i < 3; i++) {
            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            byPath.put(request.getPath(), request);
        }
        assertEquals("{}", byPath.get("/v2/report").getBody().readUtf8());
        RecordedRequest crash = byPath.get("/api/4/store/");
        // The crash report carries a version 6 auth header, and its body holds the exception's
        // class and message.
        assertTrue(crash.getHeader("X-Sentry-Auth").startsWith("Sentry sentry_version=6"));
        assertTrue(crash.getBody().readUtf8().contains("java.lang.IllegalStateException: boom"));
        String errorLog = byPath.get("/v2/sdk-error-log").getBody().readUtf8();
        // The error log body names the ad network and the message passed in.
        assertTrue(errorLog.contains("\"adNetwork\":\"AdMob\"") && errorLog.contains("\"message\":\"no fill\""));
    }

    /** Keeps what the web service handed back. */
    private static class Answer<T> extends b<T, DefaultErrorModel> {
        /**
         * Volatile because a callback thread writes it while waitFor reads it on the test thread.
         * Each callback sets its result field before done, so a true done makes that field visible
         * too.
         */
        volatile boolean done;
        T body;
        DefaultErrorModel error;
        Throwable failure;

        /**
         * Success: keeps the parsed response.
         */
        @Override
        public void b(Call<T> call, T response) {
            body = response;
            done = true;
        }

        /**
         * Error reply: keeps the parsed error model.
         */
        @Override
        public void a(Call<T> call, DefaultErrorModel errorBody) {
            error = errorBody;
            done = true;
        }

        /**
         * No usable reply at all: keeps the exception.
         */
        @Override
        public void a(Call<T> call, Throwable t) {
            failure = t;
            done = true;
        }
    }
}
