/* Stand-in for the Google Mobile Ads SDK, which these machines cannot have: no ad network is reached and every load answers that no ad is available. */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
