/*
 * Request body that names an incident by "Key" and carries "Description", "Details" and
 * "CategoryId". IncidentRemoteDataSource posts the whole object for first-level assignment and
 * resolution, but for respondToIncident it sends only the category id and the key.
 */
package ae.gov.jalbenex.data.realm;

import com.google.gson.annotations.SerializedName;

public class ProcessRequestsAndIncidentsModel {

    @SerializedName("Key")
    private String key;

    @SerializedName("Description")
    private String description;

    @SerializedName("Details")
    private String details;

    @SerializedName("CategoryId")
    private String categoryId;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
}
