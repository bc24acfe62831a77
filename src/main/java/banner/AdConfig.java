/*
 * Carries the AdManager into BaseBannerAd.load, which keeps it as the banner's callback target.
 */
package banner;

/**
 * The parameters of one banner load: the manager that asked for it and hears how it went.
 */
public class AdConfig {
    final AdManager manager;

    AdConfig(AdManager manager) {
        this.manager = manager;
    }
}
