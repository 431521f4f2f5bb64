/* Stand-in for the banner ads SDK, which these machines cannot have: no ad network is reached and every banner fails to load. */
package ads.sdk.core;

public interface BannerListener {
    void onAdLoaded();

    void onAdFailed();

    void onAdClicked();
}
