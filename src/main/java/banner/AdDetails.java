/*
 * Read-only view of a served banner that is passed to AdListener events; BaseBannerAd implements
 * it.
 */
package banner;

/**
 * What the listener learns of a banner: where it was served from and what it earned.
 */
public interface AdDetails {
    String getPlacementId();

    boolean isNative();

    String getNetworkName();

    String getAdFormat();

    /** The price the banner was served at. */
    double getExtraInfo();
}
