/*
 * Stand-in for the mediation SDK's per-load request base (the SDK is not served): a format's
 * request carries its own state and is handed back to its load manager; cache says whether the
 * load refills the cache (it goes into the tracking info).
 */
package core;

public abstract class PendingMessageStore {
    public boolean cache;
}
