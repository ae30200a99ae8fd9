package ir.tapsell.plus;

/**
 * Stand-in for the Tapsell Plus ad SDK (not served here): the answer to an ad request.
 */
public abstract class AdRequestCallback {

    public abstract void response();

    public abstract void error(String message);
}
