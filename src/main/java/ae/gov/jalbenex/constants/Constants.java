/*
 * Holds enums shared across the app and one mutable static, the running version code.
 */
package ae.gov.jalbenex.constants;

public class Constants {

    /* Set from the installed package when the splash screen checks the minimum supported version */
    public static int VERSION_CODE;

    public enum RequestHeader {
        ACCESS_TOKEN,
        LANGUAGE,
        XREQUESTPARAMINFO,
        CACHE_CONTROL
    }

    /**
     * Lookups.ROLES_MAP maps role claim strings from the token onto these values.
     */
    public enum Role {
        ACTIVE_DIRECTORY_EMPLOYEE,
        ACTIVE_DIRECTORY_EMPLOYEE_MANAGER,
        LANDESK_ANALYST_LEVEL_1,
        LANDESK_ANALYST_LEVEL_2,
        LANDESK_MOL_MANAGER
    }

    /**
     * Each value has an id string in Lookups.REQUEST_ITEMS_MAP.
     */
    public enum RequestItems {
        PC_ID,
        PRINTER_ID,
        LAPTOP_ID,
        TELEPHONE_ID,
        SCANNER_ID,
        INK_ID,
        SOFTWARE_INSTALLATION,
        ADMIN_ACCESS,
        RETURN_ASSET,
        BOOK_LAPTOP,
        BOOK_PROJECTOR,
        BOOK_DIGITAL_DISPLAY,
        SCRAP_IT,
        SHIFT_OFFICE
    }
}
