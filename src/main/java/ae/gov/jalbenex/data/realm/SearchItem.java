package ae.gov.jalbenex.data.realm;

import java.util.List;

/**
 * A search shortcut: its title, the activity it opens and the tags it is found by.
 */
public class SearchItem {

    private String displayName;
    private String description;
    private List<String> tagsList;
    private boolean bundle;

    public SearchItem(String displayName, String description, List<String> tagsList, boolean bundle) {
        this.displayName = displayName;
        this.description = description;
        this.tagsList = tagsList;
        this.bundle = bundle;
    }

    public String getDisplayName() {
        return displayName;
    }

    /* canonical name of the activity to open */
    public String getDescription() {
        return description;
    }

    public List<String> getTagsList() {
        return tagsList;
    }

    /* true when the activity is given the current user as EMPLOYEE_ARG */
    public boolean isBundle() {
        return bundle;
    }
}
