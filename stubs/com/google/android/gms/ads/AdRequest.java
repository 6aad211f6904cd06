// Stand-in for Google Mobile Ads' AdRequest (the ads SDK is not served here; no ad ever loads).
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
