/*
 * Gson model for an API info response: an entity id, the minimum supported Android version as a
 * string, a list of named links and a chat bot flag.
 */
package ae.gov.jalbenex.data.realm;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiInfo {

    @SerializedName("EntityId")
    int id;

    @SerializedName("MinimumAndroidSupportedVersion")
    String minimumAndroidSupportedVersion;

    @SerializedName("Links")
    List<ApiLink> links;

    /**
     * Starts as true, so it stays true when the "EnableChatBot" key is absent from the JSON and
     * Gson builds the object through the no-argument constructor.
     */
    @SerializedName("EnableChatBot")
    Boolean enableChatBot = true;

    public String getMinimumAndroidSupportedVersion() {
        return minimumAndroidSupportedVersion;
    }

    public void setMinimumAndroidSupportedVersion(String minimumAndroidSupportedVersion) {
        this.minimumAndroidSupportedVersion = minimumAndroidSupportedVersion;
    }

    public List<ApiLink> getLinks() {
        return links;
    }

    public void setLinks(List<ApiLink> links) {
        this.links = links;
    }

    public Boolean getEnableChatBot() {
        return enableChatBot;
    }

    public void setEnableChatBot(Boolean enableChatBot) {
        this.enableChatBot = enableChatBot;
    }
}
