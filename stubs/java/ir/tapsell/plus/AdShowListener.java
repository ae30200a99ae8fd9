package ir.tapsell.plus;

/**
 * Stand-in for the Tapsell Plus ad SDK (not served here): told when a shown ad closes.
 */
public abstract class AdShowListener {

    public abstract void onClosed();
}
