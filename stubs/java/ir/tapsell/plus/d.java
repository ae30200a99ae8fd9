package ir.tapsell.plus;

import android.app.Application;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Tapsell Plus SDK (not served here): builds the body of a crash report.
 */
public class d {

    public static Map<String, String> a(Application application, Throwable t) {
        Map<String, String> body = new HashMap<>();
        body.put("packageName", application.getPackageName());
        body.put("message", String.valueOf(t));
        body.put("stacktrace", Log.getStackTraceString(t));
        return body;
    }
}
