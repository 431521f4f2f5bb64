/* Stand-in for the banner ads SDK, which these machines cannot have: no ad network is reached and every banner fails to load. */
package ads.sdk.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AdSdk {
    private static final AdSdk INSTANCE = new AdSdk();
    private final List<AdUnitConfig> configs = new ArrayList<>();

    public static AdSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context, List<AdUnitConfig> adUnitConfigs) {
        configs.clear();
        configs.addAll(adUnitConfigs);
    }

    /** There is no ad network here, so the banner's listener is told that it failed. */
    public void loadBanner(BannerAd banner) {
        if (banner.getListener() != null) {
            banner.getListener().onAdFailed();
        }
    }

    public static class AdUnitConfig {
        private String adType;
        private String adUnitId;
        private final List<String> testDevices = new ArrayList<>();

        public void setAdType(String adType) {
            this.adType = adType;
        }

        public void addTestDevice(String deviceId) {
            testDevices.add(deviceId);
        }

        public void setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
        }
    }
}
