/* Stand-in for the banner ads SDK, which these machines cannot have: no ad network is reached and every banner fails to load. */
package ads.sdk.nativead;

import ads.sdk.core.BannerListener;

public interface NativeAdListener extends BannerListener {
}
