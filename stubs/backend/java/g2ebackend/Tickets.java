// Stands in for the G2E service-desk API (request/save..., incident/saveincident, employee/transactions,
// details by key and the approve / reject / resolve / respond / assign / return actions): keeps what the app
// sent and moves it through the statuses and actions described in tickets.json.
package g2ebackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static g2ebackend.G2EBackend.Failure;
import static g2ebackend.G2EBackend.get;
import static g2ebackend.G2EBackend.hasRole;
import static g2ebackend.G2EBackend.required;
import static g2ebackend.G2EBackend.result;
import static g2ebackend.G2EBackend.str;

class Tickets {

    private static final String[] DESCRIPTION_FIELDS = {"Description", "Details", "Detail", "Notes", "Reason", "Purpose"};
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm");

    private final G2EBackend backend;

    Tickets(G2EBackend backend) {
        this.backend = backend;
    }

    private JsonObject config() {
        return backend.ticketRules;
    }

    /** request/save... and request/itofficesequipments: the body of one of the forms in tickets.json. */
    JsonObject saveRequest(G2EBackend.Call c, String path) {
        JsonObject form = null;
        for (JsonElement f : config().getAsJsonArray("Forms"))
            if (str(f.getAsJsonObject(), "Path").equals(path)) form = f.getAsJsonObject();
        if (form == null) throw new Failure(404, "No request form " + path);
        for (JsonElement field : form.getAsJsonArray("Required")) required(c.body, field.getAsString());
        JsonObject r = newItem(c, backend.requests, 1000, "RequestStatus", "RequestResolutions");
        r.addProperty("RequestType", str(form, "Name"));
        r.addProperty("RequestedItem", str(form, "Name"));
        r.addProperty("PrimaryRequestedItem", str(form, "Name"));
        r.addProperty("Category", str(form, "Category"));
        JsonArray items = new JsonArray();
        String selected = str(form, "Items") == null ? null : str(c.body, str(form, "Items"));
        if (selected != null)
            for (String guid : selected.split(","))
                if (!guid.trim().isEmpty()) {
                    JsonObject item = new JsonObject();
                    item.addProperty("GUID", guid.trim());
                    item.addProperty("Name", str(config().getAsJsonObject("RequestItems"), guid.trim()));
                    items.add(item);
                }
        r.add("SelectedItems", items);
        backend.requests.add(r);
        return result("Request " + str(r, "Id") + " saved", str(r, "Key"));
    }

    /** incident/saveincident: a category from lookups.json (incident/categories) and a description. */
    JsonObject saveIncident(G2EBackend.Call c) {
        String category = required(c.body, "Category");
        required(c.body, "Description");
        String categoryName = categoryName(backend.lookups.getAsJsonObject("incident").getAsJsonArray("categories"), category);
        if (categoryName == null) throw new Failure(400, "Category " + category + " is not known");
        JsonObject i = newItem(c, backend.incidents, 5000, "IncidentStatus", "IncidentResolutions");
        i.addProperty("Category", category);
        i.addProperty("CategoryDisplayText", categoryName);
        i.addProperty("RequestedItem", categoryName);
        backend.incidents.add(i);
        return result("Incident " + str(i, "Id") + " saved", str(i, "Key"));
    }

    /** What a new request or incident has in common; its first status is the first one in tickets.json. */
    private JsonObject newItem(G2EBackend.Call c, List<JsonObject> list, int firstId, String statusField, String historyField) {
        LocalDateTime now = LocalDateTime.now(Employees.zone());
        JsonObject item = new JsonObject();
        String id = String.valueOf(firstId + list.size() + 1);
        item.addProperty("Id", id);
        item.addProperty("SerialNumber", id);
        item.addProperty("Key", UUID.randomUUID().toString());
        item.add(statusField, config().get("New" + statusField));
        item.addProperty("Owner", str(c.user, "Username"));
        item.addProperty("EmployeeNo", str(c.employee, "EmployeeNo"));
        for (String field : DESCRIPTION_FIELDS)
            if (str(c.body, field) != null) {
                item.addProperty("Description", str(c.body, field));
                break;
            }
        StringBuilder summary = new StringBuilder();
        for (Map.Entry<String, JsonElement> e : c.body.entrySet())
            if (e.getValue().isJsonPrimitive() && !e.getKey().equalsIgnoreCase("Description"))
                summary.append(summary.length() > 0 ? ", " : "").append(e.getKey()).append(": ").append(e.getValue().getAsString());
        item.addProperty("Summary", summary.toString());
        item.addProperty("CreatedOn", now.format(DATE) + " " + now.format(TIME));
        item.addProperty("Date", now.format(DATE));
        item.addProperty("Time", now.format(TIME));
        String attachment = str(get(c.body, "Attachment") instanceof JsonObject ? (JsonObject) get(c.body, "Attachment") : null, "FileStream");
        if (attachment != null) {
            JsonObject photo = new JsonObject();
            photo.addProperty("ImageUrl", "data:image/jpeg;base64," + attachment);
            item.add("Photo", photo);
        }
        item.add(historyField, new JsonArray());
        item.add("Sent", c.body);
        return item;
    }

    /** employee/transactions/{1 incidents|2 requests}/{mode}: own items in mode 1, items waiting for the caller's roles in mode 2. */
    JsonObject list(G2EBackend.Call c, List<JsonObject> list, int mode) {
        List<JsonObject> shown = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--)
            if (isListed(c.user, list.get(i), mode)) shown.add(view(list.get(i), c.language));
        return G2EBackend.items(shown);
    }

    int count(JsonObject user, List<JsonObject> list, int mode) {
        int n = 0;
        for (JsonObject item : list) if (isListed(user, item, mode)) n++;
        return n;
    }

    private boolean isListed(JsonObject user, JsonObject item, int mode) {
        if (mode == 1) return str(item, "Owner").equals(str(user, "Username"));
        String waitingFor = str(status(item), "WaitingFor");
        return waitingFor != null && hasRole(user, waitingFor);
    }

    /** request/itrequest?key= and incident/view?key=: for its owner and the service desk. */
    JsonObject details(G2EBackend.Call c, List<JsonObject> list, String keyName) {
        JsonObject item = find(list, G2EBackend.param(c, keyName));
        boolean serviceDesk = false;
        for (JsonElement r : c.user.getAsJsonArray("Roles")) serviceDesk |= r.getAsString().startsWith("Landesk");
        if (!serviceDesk && !str(item, "Owner").equals(str(c.user, "Username")))
            throw new Failure(403, "Not your request");
        return view(item, c.language);
    }

    /** request/approve, reject, resolve: body {Key, Description}. */
    JsonObject processRequest(G2EBackend.Call c, String action) {
        JsonObject item = find(backend.requests, required(c.body, "Key"));
        act(c, item, "RequestActions", action);
        return result("Request " + str(item, "Id") + " " + action + "d", str(item, "Key"));
    }

    /** incident/response (query categoryId, incidentKey), resolve, assigntosecondlevel (GroupId), returntohelpdesk. */
    JsonObject processIncident(G2EBackend.Call c, String action) {
        String key = c.query.get("incidentKey") != null ? c.query.get("incidentKey") : required(c.body, "Key", "IncidentKey");
        JsonObject item = find(backend.incidents, key);
        if (action.equals("response")) {
            String category = G2EBackend.param(c, "categoryId");
            String name = categoryName(backend.lookups.getAsJsonObject("incident").getAsJsonArray("categories"), category);
            if (name == null) throw new Failure(400, "Category " + category + " is not known");
            item.addProperty("Category", category);
            item.addProperty("CategoryDisplayText", name);
        }
        if (action.equals("assigntosecondlevel")) {
            String group = required(c.body, "GroupId");
            String name = categoryName(backend.lookups.getAsJsonObject("incident").getAsJsonArray("secondlevelitgroup"), group);
            if (name == null) throw new Failure(400, "Group " + group + " is not known");
            item.addProperty("CurrentAssignedGroup", name);
        }
        if (action.equals("returntohelpdesk")) item.addProperty("CurrentAssignedGroup", "Helpdesk");
        if (action.equals("resolve")) item.addProperty("ResolvedBy", str(c.employee, "NameEn"));
        act(c, item, "IncidentActions", action);
        return result("Incident " + str(item, "Id") + ": " + action, str(item, "Key"));
    }

    /** Moves an item on if the action fits its status and the caller holds the role its status waits for. */
    private void act(G2EBackend.Call c, JsonObject item, String actions, String action) {
        JsonObject rule = config().getAsJsonObject(actions).getAsJsonObject(action);
        String statusField = item.has("RequestStatus") ? "RequestStatus" : "IncidentStatus";
        String waitingFor = str(status(item), "WaitingFor");
        if (waitingFor == null || !hasRole(c.user, waitingFor))
            throw new Failure(403, "This item is not waiting for you");
        if (!rule.getAsJsonArray("From").contains(item.get(statusField)))
            throw new Failure(400, "Cannot " + action + " an item in status " + item.get(statusField));
        item.add(statusField, rule.get("To"));
        String description = str(c.body, "Description") != null && !str(c.body, "Description").isEmpty()
                ? str(c.body, "Description") : str(rule, "Note");
        item.addProperty("AnalystDescription", description);
        item.addProperty("CurrentAssignedAnalyst", str(c.employee, "NameEn"));
        LocalDateTime now = LocalDateTime.now(Employees.zone());
        JsonObject entry = new JsonObject();
        entry.addProperty("CreatedBy", str(c.employee, "NameEn"));
        entry.addProperty("CreationDate", now.format(DATE) + " " + now.format(TIME));
        entry.addProperty("Description", description);
        String historyField = statusField.equals("RequestStatus") ? "RequestResolutions" : "IncidentResolutions";
        JsonArray newestFirst = new JsonArray();
        newestFirst.add(entry);
        newestFirst.addAll(item.getAsJsonArray(historyField));
        item.add(historyField, newestFirst);
    }

    // ---- helpers -------------------------------------------------------------------------------------------

    private JsonObject status(JsonObject item) {
        String field = item.has("RequestStatus") ? "RequestStatus" : "IncidentStatus";
        return config().getAsJsonObject(field).getAsJsonObject(str(item, field));
    }

    /** The item as the app reads it: status text and the raising employee in the caller's language. */
    private JsonObject view(JsonObject item, String language) {
        JsonObject v = item.deepCopy();
        v.remove("Sent");
        v.addProperty("Status", str(status(item), "ar".equals(language) ? "NameAr" : "NameEn"));
        JsonObject raiser = Employees.localized(backend.employee(str(item, "EmployeeNo")), language);
        v.add("RaiseUser", raiser);
        for (String field : new String[]{"Name", "NameEn", "NameAr", "FirstName", "FirstNameEn", "FirstNameAr", "Department",
                "DepartmentEn", "DepartmentAr", "Grade", "Email", "MobileNo"})
            if (get(raiser, field) != null) v.add(field, get(raiser, field));
        v.add("CreatedByUser", raiser.get("Name"));
        return v;
    }

    private static JsonObject find(List<JsonObject> list, String key) {
        for (JsonObject item : list) if (str(item, "Key").equalsIgnoreCase(key)) return item;
        throw new Failure(404, "Nothing with key " + key);
    }

    /** The name of a lookup value, searched through its children too. */
    private static String categoryName(JsonArray lookups, String value) {
        for (JsonElement e : lookups) {
            JsonObject l = e.getAsJsonObject();
            if (value.equalsIgnoreCase(str(l, "value"))) return str(l, "name");
            if (l.has("children")) {
                String name = categoryName(l.getAsJsonArray("children"), value);
                if (name != null) return name;
            }
        }
        return null;
    }
}
