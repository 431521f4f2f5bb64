/* Stand-in for the banner ads SDK, which these machines cannot have: no ad network is reached and every banner fails to load. */
package ads.sdk.core;

public class BannerSize {
    private final String name;

    public BannerSize(String name) {
        this.name = name;
    }
}
