// Ad stand-in (play-services-ads is not served here): the request that AdView.loadAd takes.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
