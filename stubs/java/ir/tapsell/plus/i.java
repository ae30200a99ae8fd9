package ir.tapsell.plus;

import android.util.Log;

/**
 * Stand-in for the Tapsell Plus SDK's log (not served here).
 */
public class i {

    public static void b(boolean error, String tag, String message) {
        if (error) {
            Log.e(tag, message);
        } else {
            Log.d(tag, message);
        }
    }
}
