package ir.tapsell.plus;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Tapsell Plus SDK (not served here): builds the body of an error-log report.
 */
public class v {

    public static Map<String, String> a(Context context, String adNetworkName, String errorMessage) {
        Map<String, String> body = new HashMap<>();
        body.put("packageName", context.getPackageName());
        body.put("adNetwork", adNetworkName);
        body.put("message", errorMessage);
        return body;
    }
}
