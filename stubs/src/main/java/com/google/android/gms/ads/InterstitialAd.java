// Stand-in for the Google Mobile Ads SDK, which is not rebuilt: it shows no ad.
package com.google.android.gms.ads;

public class InterstitialAd {
}
