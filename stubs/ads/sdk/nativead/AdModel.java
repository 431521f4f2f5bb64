/* Stand-in for the banner ads SDK, which these machines cannot have: no ad network is reached and every banner fails to load. */
package ads.sdk.nativead;

import ads.sdk.core.BannerSize;

public class AdModel {
    public static final BannerSize AD_MODEL_LIGHT_MIDDLE = new BannerSize("light_middle");
}
