package ir.tapsell.plus;

import java.util.UUID;

/**
 * Stand-in for the Tapsell Plus SDK's state (not served here), under the name its web services
 * (a/d.java) call it by. TapsellPlus.initialize fills it.
 */
public class e {

    private static final e c = new e();

    /** The app key given to TapsellPlus.initialize. */
    public String a;
    /** The app's package name. */
    String b;
    private final String d = UUID.randomUUID().toString();

    public static e a() {
        return c;
    }

    /** This install's user id. */
    public String c() {
        return d;
    }

    /** The app's package name. */
    public String e() {
        return b;
    }
}
