package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads banner view (play-services-ads is not served here). The app
 * only names it as a field type, so it has no members.
 */
public class AdView {
}
