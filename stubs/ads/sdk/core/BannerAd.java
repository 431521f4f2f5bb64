/* Stand-in for the banner ads SDK, which these machines cannot have: no ad network is reached and every banner fails to load. */
package ads.sdk.core;

import android.content.Context;
import android.widget.FrameLayout;

public class BannerAd {
    private final Context context;
    private FrameLayout container;
    private BannerSize size;
    private String adType;
    private BannerListener listener;

    public BannerAd(Context context) {
        this.context = context;
    }

    public void setContainer(FrameLayout container) {
        this.container = container;
    }

    public void setSize(BannerSize size) {
        this.size = size;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setListener(BannerListener listener) {
        this.listener = listener;
    }

    BannerListener getListener() {
        return listener;
    }
}
