/*
 * One lazily created instance maps each link key to its value. initialize empties the map and
 * refills it, and getBuildUpdateLink looks up one fixed key.
 */
package ae.gov.jalbenex.infrastructure;

import ae.gov.jalbenex.data.realm.ApiLink;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the links the application info call returns, by name.
 */
public class LinksManager {

    private static final String BUILD_UPDATE_LINK = "AndroidBuildUpdate";

    private static LinksManager INSTANCE;

    private final Map<String, String> links = new HashMap<>();

    public static LinksManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new LinksManager();
        }
        return INSTANCE;
    }

    public void initialize(List<ApiLink> apiLinks) {
        links.clear();
        for (ApiLink apiLink : apiLinks) {
            // When a key repeats, the last value in the list wins.
            links.put(apiLink.getLinkKey(), apiLink.getValueKey());
        }
    }

    public String getBuildUpdateLink() {
        // Returns null before initialize has run or when no link has that key.
        return links.get(BUILD_UPDATE_LINK);
    }
}
