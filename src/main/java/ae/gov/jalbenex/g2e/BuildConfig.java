package ae.gov.jalbenex.g2e;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "ae.gov.mohre.g2e";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "2.3.5";
    public static final int VERSION_CODE = 30;
}
