/*
 * Stand-in for the mediation SDK's load manager registry (the SDK is not served): one load manager
 * per placement id.
 */
package core;

import java.util.HashMap;
import java.util.Map;

public class AdLoadManagerRegistry {
    private static final AdLoadManagerRegistry instance = new AdLoadManagerRegistry();
    private final Map<String, AdLoadManager> managers = new HashMap<>();

    public static AdLoadManagerRegistry getInstance() {
        return instance;
    }

    public synchronized AdLoadManager get(String placementId) {
        return managers.get(placementId);
    }

    public synchronized void put(String placementId, AdLoadManager manager) {
        managers.put(placementId, manager);
    }
}
