/*
 * Outgoing body for a PC software request. Gson writes its two fields as "SystemType" and
 * "Description"; each stays null unless its setter has run.
 */
package ae.gov.jalbenex.data.realm;

import com.google.gson.annotations.SerializedName;

public class PCSoftwareRequest {

    /* comma separated item ids of Lookups.REQUEST_ITEMS_MAP */
    @SerializedName("SystemType")
    String systemType;

    @SerializedName("Description")
    String description;

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
