/*
 * Stand-in for the mediation SDK's tracking info (the SDK is not served): what the trackers report
 * about one load and its show.
 */
package entity;

public class TrackingInfo {
    public String currentRequestId;
    public String showPlacementId;
    private final String requestId;
    private final String unitId;
    private final String format;
    private final String adId;
    private final String extraData;
    private final boolean cache;
    private String showId;

    public TrackingInfo(String requestId, String unitId, String format, String adId, String extraData, boolean cache) {
        this.requestId = requestId;
        this.unitId = unitId;
        this.format = format;
        this.adId = adId;
        this.extraData = extraData;
        this.cache = cache;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    @Override
    public String toString() {
        return "format=" + format + " unit=" + unitId + " request=" + requestId + " currentRequest=" + currentRequestId
                + " showPlacement=" + showPlacementId + " show=" + showId + " ad=" + adId + " extra=" + extraData + " cache=" + cache;
    }
}
