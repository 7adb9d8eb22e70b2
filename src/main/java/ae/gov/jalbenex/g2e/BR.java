/*
 * Maps each listed property name to a fixed integer id, starting with _all at zero.
 */
package ae.gov.jalbenex.g2e;

public class BR {
    public static final int _all = 0;
    public static final int activity = 1;
    public static final int department = 2;
    public static final int itemBackgroundBoolean = 3;
    public static final int lookup = 4;
    public static final int name = 5;
    public static final int requestView = 6;
    public static final int setting = 7;
    public static final int title = 8;
}
