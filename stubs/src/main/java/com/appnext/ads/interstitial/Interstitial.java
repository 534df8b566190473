// Stand-in for the Appnext ad SDK, which is not rebuilt: it shows no ad.
package com.appnext.ads.interstitial;

public class Interstitial {
}
