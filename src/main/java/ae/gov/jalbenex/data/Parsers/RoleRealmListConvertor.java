package ae.gov.jalbenex.data.Parsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the JWT "role" claim, which is a single string for a user with one role
 * and an array of strings for a user with several.
 */
public class RoleRealmListConvertor implements JsonDeserializer<List<String>> {

    @Override
    public List<String> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        List<String> roles = new ArrayList<>();
        if (json.isJsonArray()) {
            for (JsonElement role : json.getAsJsonArray()) {
                roles.add(role.getAsString());
            }
        } else {
            roles.add(json.getAsString());
        }
        return roles;
    }
}
