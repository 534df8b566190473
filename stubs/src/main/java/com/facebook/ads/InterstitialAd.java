// Stand-in for the Facebook Audience Network ad SDK, which is not rebuilt: it shows no ad.
package com.facebook.ads;

public class InterstitialAd implements Ad {
	public void destroy() {
	}
}
