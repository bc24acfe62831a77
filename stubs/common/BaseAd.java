/*
 * Stand-in for the mediation SDK's loaded-ad base (the SDK is not served): an ad object a network
 * hands over, which says whether it can be shown.
 */
package common;

public abstract class BaseAd {
    public abstract boolean isAdReady();
}
