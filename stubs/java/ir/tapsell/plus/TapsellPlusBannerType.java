package ir.tapsell.plus;

/**
 * Stand-in for the Tapsell Plus ad SDK (not served here): the banner sizes the app asks for.
 */
public enum TapsellPlusBannerType {
    BANNER_320x50,
    BANNER_300x250
}
