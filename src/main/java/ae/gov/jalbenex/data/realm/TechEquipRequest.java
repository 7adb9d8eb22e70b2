/*
 * Outgoing body for a tech equipment request. RequestTechEquipActivity sets EquipmentType to the
 * comma-joined checked item ids and Description to the typed text.
 */
package ae.gov.jalbenex.data.realm;

import com.google.gson.annotations.SerializedName;

public class TechEquipRequest {

    /* comma separated item ids of Lookups.REQUEST_ITEMS_MAP */
    @SerializedName("EquipmentType")
    String equipmentType;

    @SerializedName("Description")
    String description;

    public void setEquipmentType(String equipmentType) {
        this.equipmentType = equipmentType;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
