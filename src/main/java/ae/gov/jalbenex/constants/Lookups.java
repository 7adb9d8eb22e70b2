/*
 * Fills two fixed lookup tables once, when the class is first loaded: role claim strings to Role
 * values, and request items to the id strings requests carry. Both are LinkedHashMaps, so
 * iterating them yields entries in the order they are put below. The maps are public and mutable,
 * so a change made anywhere is seen by the whole process.
 */
package ae.gov.jalbenex.constants;

import ae.gov.jalbenex.data.realm.Claims;
import java.util.LinkedHashMap;
import java.util.Map;

public class Lookups {

    /* Values of the "role" claim of the access token */
    public static final Map<String, Constants.Role> ROLES_MAP = new LinkedHashMap<>();

    /* Item ids (GUIDs) the requests are sent and returned with */
    public static final Map<Constants.RequestItems, String> REQUEST_ITEMS_MAP = new LinkedHashMap<>();

    static {
        // Each of the five Role values gets one claim string. If two Claims constants held the
        // same string, the later put would replace the earlier one and that role could not be
        // found by lookup.
        ROLES_MAP.put(Claims.ACTIVE_DIRECTORY_USER_ROLE, Constants.Role.ACTIVE_DIRECTORY_EMPLOYEE);
        ROLES_MAP.put(Claims.ACTIVE_DIRECTORY_MANAGER_MANAGER_ROLE, Constants.Role.ACTIVE_DIRECTORY_EMPLOYEE_MANAGER);
        ROLES_MAP.put(Claims.LANDESK_ANALYST_LEVEL_1_ROLE, Constants.Role.LANDESK_ANALYST_LEVEL_1);
        ROLES_MAP.put(Claims.LANDESK_ANALYST_LEVEL_2_ROLE, Constants.Role.LANDESK_ANALYST_LEVEL_2);
        ROLES_MAP.put(Claims.LANDESK_ANALYST_MANAGER_ROLE, Constants.Role.LANDESK_MOL_MANAGER);

        // All fourteen RequestItems values are mapped, in the enum's declaration order. Going from
        // an id back to its item means scanning the entries, since the map is keyed by item.
        REQUEST_ITEMS_MAP.put(Constants.RequestItems.PC_ID, "7889a11c-7f76-49c3-b912-c6799f0cae50");
        REQUEST_ITEMS_MAP.put(Constants.RequestItems.PRINTER_ID, "fce48f6c-bc8f-4df5-869b-e331c1e49ed4");
        REQUEST_ITEMS_MAP.put(Constants.RequestItems.LAPTOP_ID, "92550530-86c6-4ad0-95fd-bf31bf60d589");
        REQUEST_ITEMS_MAP.put(Constants.RequestItems.TELEPHONE_ID, "49a388af-b5ad-4c23-a23d-c9621346d7f5");
        REQUEST_ITEMS_MAP.put(Constants.RequestItems.SCANNER_ID, "d3724fa7-1252-4d97-90a6-9b8bea2717e7");
        REQUEST_ITEMS_MAP.put(Constants.RequestItems.INK_ID, "8b359325-d13d-48fa-bb5b-95a9467dae90");
        REQUEST_ITEMS_MAP.put(Constants.RequestItems.SOFTWARE_INSTALLATION, "b7a890a1-7a76-49f8-9bcd-b95a760ae9a1");
        REQUEST_ITEMS_MAP.put(Constants.RequestItems.ADMIN_ACCESS, "33a39381-b647-48ba-abe4-2db895de3089");
        REQUEST_ITEMS_MAP.put(Constants.RequestItems.RETURN_ASSET, "abf2760d-287e-4c87-9ab3-72de8f691f8f");
        REQUEST_ITEMS_MAP.put(Constants.RequestItems.BOOK_LAPTOP, "4baffde9-74ac-4c80-b4cf-8a348baa755e");
        REQUEST_ITEMS_MAP.put(Constants.RequestItems.BOOK_PROJECTOR, "e2c8362d-e12d-45a6-aed6-400410192df9");
        REQUEST_ITEMS_MAP.put(Constants.RequestItems.BOOK_DIGITAL_DISPLAY, "dae227e1-fe4a-4778-9661-49239efc6072");
        REQUEST_ITEMS_MAP.put(Constants.RequestItems.SCRAP_IT, "21a27bd9-40da-49f0-91fa-16cf4683271d");
        REQUEST_ITEMS_MAP.put(Constants.RequestItems.SHIFT_OFFICE, "bad3ec43-039c-4969-a095-3095fdd6bf5d");
    }
}
