/* Stand-in for the Google Mobile Ads SDK, which these machines cannot have: no ad network is reached and every load answers that no ad is available. */
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
