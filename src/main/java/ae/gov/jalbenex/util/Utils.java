/*
 * Static screen and text helpers. getScreenSize fills a two-slot array, indexed by the width and
 * height constants, from the display. When a dimension comes back zero, it falls back to
 * DisplayMetrics and then to the older width and height getters. The remaining methods convert dp
 * to pixels and swap null or empty strings and server messages for display fallbacks.
 */
package ae.gov.jalbenex.util;

import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.g2e.R;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.util.Objects;

public class Utils {
    
    /**
     * Indices into the array from getScreenSize: width is at 0 and height at 1.
     */
    public static final int WIDTH_INDEX = 0;
    private static final int HEIGHT_INDEX = 1;
    
    public static int[] getScreenSize(Context context) {

        int[] temp = new int[2];
        temp[WIDTH_INDEX] = 0;
        temp[HEIGHT_INDEX] = 0;

        // Get screen size with display interface
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        temp[WIDTH_INDEX] = size.x;
        temp[HEIGHT_INDEX] = size.y;

        // Sometimes screen size still is 0, so use other way to get it
        if (isScreenSizeRetrieved(temp)) {
            DisplayMetrics dm = new DisplayMetrics();
            display.getMetrics(dm);
            temp[WIDTH_INDEX] = dm.widthPixels;
            temp[HEIGHT_INDEX] = dm.heightPixels;
        }

        // Still something wrong!
        // Use another method...
        if (isScreenSizeRetrieved(temp)) {
            temp[WIDTH_INDEX] = display.getWidth(); // this method is deprecated!
            temp[HEIGHT_INDEX] = display.getHeight();   // this method is deprecated!
        }
        return temp;
    }

    public static int dpToPx(int dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // At density 1.5, 16 dp gives 24 px. Fractional results are rounded, so 15 dp gives 22.5,
        // which becomes 23.
        float px = dp * metrics.density;
        return Math.round(px);
    }

    private static boolean isScreenSizeRetrieved(int[] temp) {
        return temp[WIDTH_INDEX] == 0 || temp[HEIGHT_INDEX] == 0;
    }

    public static String isEmptyOrNull(String data) {
        // Null or empty becomes "---"; a whitespace-only string is returned unchanged.
        return data != null && !Objects.equals(data, "") ? data:"---";
    }

    public static boolean checkNullOrEmpty(String data){
        return data == null || data.isEmpty();
    }

    public static String getServerErrorMsg(Context context, Message message) {
        if(message == null || checkNullOrEmpty(message.getMessage())){
            return context.getString(R.string.error_please_try_again);
        }
        return message.getMessage();
    }

    public static String avoidNull(String data){
        return data == null ? "": data;
    }
}
