/*
 * Static utilities used across the app. They cover preference storage in the private "G2EPref"
 * file, input validators, Intent launchers for calls, maps, links, sharing and app stores, Base64,
 * bitmap and colour conversions, number and date formatting, and push-device registration. Methods
 * that take no Context read the static context field, so it must be assigned before they run.
 * Preference values are stored either as raw strings or as Gson JSON, and getRequestArgs builds
 * request arguments from the JSON-saved access token and LanguageManager's current language.
 * registerDevice moves to the main thread before passing a DeviceRegistration to the notifications
 * repository.
 */
package ae.gov.jalbenex.helpers;

import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.internal.RequestArgs;
import ae.gov.jalbenex.data.realm.AccessToken;
import ae.gov.jalbenex.data.realm.DeviceRegistration;
import ae.gov.jalbenex.data.realm.IUser;
import ae.gov.jalbenex.data.source.datasource.NotificationDataSource;
import ae.gov.jalbenex.g2e.R;
import ae.gov.jalbenex.infrastructure.Injection;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class Helper {


    public static int softbuttonsbarHeight = 0;
    private static int screenWidth;
    private static int screenHeight;


    /**
     * One file name is shared by addPreference, getPreferenceByKey, saveObjectToSharedPreference,
     * getSavedObjectFromPreference and clearPreferences, so all of them read and write the same
     * store.
     */
    private static String PreferenceFileName = "G2EPref";

    public static final String USER_INFORMATIONS = "UserInformations";
    public static final String USER_TYPE = "UserId";

    public static final String ACCESS_TOKEN = "ACCESS_TOKEN";
    public static final String USER_UNIQUE_ID = "unique_id";

    public static final String USER_ROLE ="role";
    public static final int EMPLOYEE_TYPE = 2;
    public static final int EMPLOYER_TYPE = 1;
    public static final String G2G_TYPE_TEXT ="G2G";
    public static final String EMPLOYEE_TYPE_TEXT ="Employee";
    public static final String EMPLOYER_TYPE_TEXT ="Employer";
    public static final String GUEST_TYPE_TEXT ="Guest";

    public static final int GUEST_TYPE = 3;
    /**
     * Used by every overload that takes no Context, including getRequestArgs and clearPreferences.
     * It stays null, and those calls throw, until something assigns it.
     */
    public static Context context;

    // Contact Types
    public static final int CALL_CONTACT_TYPE = 1;
    public static final int WEBSITE_CONTACT_TYPE = 2;
    public static final int EMAIL_CONTACT_TYPE = 3;
    public static final int FACEBOOK_CONTACT_TYPE = 4;
    public static final int TWITTER_CONTACT_TYPE = 5;
    public static final int YOUTUBE_CONTACT_TYPE = 6;
    public static final int INSTA_CONTACT_TYPE = 7;


    public static boolean isG2g(String dwupUserType){
        return false;

    }


    /**
     * Preference keys. ACCESS_TOKEN holds the Gson-serialised AccessToken read by getRequestArgs,
     * and clearPreferences keeps LAST_LOGGED_IN_USERNAME across a wipe.
     */
    public static class Keys {
        public static final String ACCESS_TOKEN = "accesstoken";
        public static final String REFRESH_TOKEN = "refreshtoken";
        public static final String LOGGED_IN_GOV_EMPLOYEE = "LOGGED_IN_GOV_EMPLOYEE";
        public static final String LAST_LOGGED_IN_USERNAME = "LAST_LOGGED_IN_USERNAME";
        public static final String CURRENT_APPLICATION_MODE = "CURRENT_APPLICATION_MODE";
        public static final String WALK_THROUGH_SHOWN = "WALK_THROUGH_SHOWN";
        public static final String USER_CALLED_AT ="USER_CALLED_AT";
    }
    /**
     * Does nothing when the token is null. Otherwise it builds the registration on the main thread
     * and passes it to the repository, logging only on success.
     */
    public static void registerDevice(final IUser user, final Context context, final String fbcToken){
        if(fbcToken != null){
            // True only when no user is given, and passed to DeviceRegistration as its last
            // argument.
            final boolean finalShouldPushPrivateNotif = user == null ;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    final DeviceRegistration deviceReg = new DeviceRegistration(context,1,fbcToken,finalShouldPushPrivateNotif);
                    Injection.provideNotificationsRepository().registerDevice(new NotificationDataSource.RegisterDeviceCallback() {
                        @Override
                        public void onRegistrationSucceeded() {
                            Log.d("Firebase","Device Registered");
                        }

                        @Override
                        public void onRegistrationFail(Message message) {

                        }

                    },deviceReg);
                }
            });
        }
    }
    /**
     * Shows output only while debugMode is true: the message goes to logcat at info level and
     * appears as a long toast.
     */
    public static void ShowExceptionsMessages(Context context,String TAG, String message){
        if(debugMode) {
            Log.i(TAG, message);
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Starts true, so ShowExceptionsMessages shows toasts unless this is switched off at runtime.
     */
    public static boolean debugMode = true;

    /**
     * Uses the system display density and truncates the result. For example, 10 dp at density 2.75
     * gives 27.5, which becomes 27.
     */
    public static int dpToPx(int dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return (int) (dp * displayMetrics.density);
    }


    /**
     * Success of getPackageInfo counts as installed, and NameNotFoundException counts as absent.
     * This has the same body as the overload with the parameters swapped.
     */
    public static boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
     * returns null when the bytes are not a decodable image.
     */
    public static  Bitmap GetBitmapFromBase64(String input){
        byte[] decodedString = Base64.decode(input, Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        return decodedByte;
    }
    /**
     * Relies on the static context field.
     */
    public static void addPreference(String key, String value) {
        addPreference(key, value, context);
    }

    /**
     * Stores the raw string and uses commit, which writes synchronously. Read it back with
     * getPreferenceByKey, not the Gson-based getter.
     */
    public static void addPreference(String key, String value, Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(PreferenceFileName,
                Activity.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Parses from position 0 with English symbols and returns the Number's toString, so "1,234.50"
     * gives "1234.5". Text with no leading number makes parse return null, and toString then
     * throws.
     */
    public static String valueOfScientificNotation(String source) {
        NumberFormat formatter = NumberFormat.getNumberInstance(Locale.ENGLISH);
        DecimalFormat decimalFormat = (DecimalFormat) formatter;
        Number value = decimalFormat.parse(source, new ParsePosition(0));

        return value.toString();
    }
    /**
     * Day/month/year pattern with the default locale and time zone, used by getParsedDate.
     */
    public static final DateFormat df = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * method is used for checking valid email id format.
     *
     * @param email
     * @return boolean true for valid false for invalid
     */
    public static boolean isEmailValid(CharSequence email) {
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isWebsiteValid(CharSequence email) {
        return true;
    }

    /**
     * Null is returned unchanged. Otherwise the text is form-encoded as UTF-8, so "a b&c" becomes
     * "a+b%26c".
     */
    public static String urlEncode(String url) {
        String encodedString = url;
        try {
            if (url != null)
                encodedString = URLEncoder.encode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
        }

        return encodedString;
    }

    /**
     * Pure numbers are valid at 9, 11 or 13 characters. Because isNumeric also accepts a sign and
     * decimals, those characters count toward the length, so "501234567" passes. Any other text is
     * valid when it splits into exactly three dash-separated parts.
     */
    public static boolean isPhoneValid(CharSequence mobile) {
        boolean isValid = false;
        boolean isNumber = isNumeric(mobile.toString());
        if (isNumber) {
            if (mobile.length() == 9 || mobile.length() == 11 || mobile.length() == 13)
                isValid = true;
        } else {
            // String.split drops trailing empty strings, so "050-123-" gives two parts and fails.
            String[] splittedText = mobile.toString().split("-");
            if (splittedText != null) {
                if (splittedText.length == 3)
                    isValid = true;
            }
        }

        return isValid;
    }

    /**
     * Accepts an optional leading minus and an optional fractional part, so "-12.5" matches but
     * "12." and "+1" do not.
     */
    public static boolean isNumeric(String str) {
        return str.matches("-?\\d+(\\.\\d+)?");
    }

    public static boolean isAlpha(String str) {
        return str.matches("[a-zA-Z]+");
    }

    /**
     * Checks only the prefix (050, 052 or 056) and never the length or the remaining characters.
     */
    public static boolean isMobileValid(String mobileNumber){
        boolean isValidMobile = false;
        if(mobileNumber.startsWith("052") || mobileNumber.startsWith("056")
                || mobileNumber.startsWith("050")){
            isValidMobile = true;
        }
        return isValidMobile;
    }

    public static String getPreferenceByKey(String key) {
        return getPreferenceByKey(key, context);
    }

    /**
     * Returns null when the context is null or the key is absent.
     */
    public static String getPreferenceByKey(String key, Context context) {
        String value = null;
        if (context != null) {
            SharedPreferences sharedPref = context.getSharedPreferences(PreferenceFileName,
                    Activity.MODE_PRIVATE);
            value = sharedPref.getString(key, null);
        }


        return value;
    }
    /**
     * Stores Gson JSON and uses apply, which writes asynchronously. It pairs with
     * getSavedObjectFromPreference, which parses the JSON back.
     */
    public static void saveObjectToSharedPreference(String key, Object object) {
        SharedPreferences settings = context.getSharedPreferences(PreferenceFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor;
        editor = settings.edit();
        Gson gson = new Gson();
        String jsonObject = gson.toJson(object);
        editor.putString(key, jsonObject);
        editor.apply();
    }
    /**
     * Returns null when the key is missing. Otherwise Gson parses the stored JSON into classType.
     */
    public static <GenericClass> GenericClass getSavedObjectFromPreference(String key, Class<GenericClass> classType) {
        SharedPreferences prefs = context.getSharedPreferences(PreferenceFileName, Context.MODE_PRIVATE);
        if (prefs.contains(key)) {
            String json = prefs.getString(key, "");
            Gson gson = new Gson();
            return gson.fromJson(json, classType);
        } else {
            return null;
        }
    }
    /**
     * Wipes both this app's named preference file and the default shared preferences, which also
     * removes LanguageManager's saved language. The last username is preserved by reading it first
     * and writing it back afterwards; a missing name is saved as "".
     */
    public static void clearPreferences(Context context) {
        String lastLoggedInUserName = getSavedObjectFromPreference(Helper.Keys.LAST_LOGGED_IN_USERNAME, String.class);
        if(lastLoggedInUserName == null)
            lastLoggedInUserName = "";
        if (context != null) {
            context.getSharedPreferences(PreferenceFileName, 0).edit().clear().commit();
            PreferenceManager.getDefaultSharedPreferences(context).edit().clear().commit();
        }
        // Saves through the static context rather than the parameter, and runs even when the
        // parameter is null.
        saveObjectToSharedPreference(Keys.LAST_LOGGED_IN_USERNAME, lastLoggedInUserName);
    }

    /**
     * Reads the unauthorized-error string through the static context, in that context's current
     * locale.
     */
    public static String getUnAuthorisedMessage() {
        Resources res = context.getResources();
        String msgText = res.getString(R.string.error_unauthorized);
        return msgText;
    }

    /**
     * getIdentifier returns 0 for an unknown name, and getString(0) then throws
     * Resources.NotFoundException.
     */
    public static String getStringResourceByName(Context context, String aString) {
        String packageName = context.getPackageName();
        int resId = context.getResources().getIdentifier(aString, "string", packageName);
        return context.getString(resId);
    }


    /**
     * defaultID is the row layout resource. The adapter is returned so callers can update or query
     * it later.
     */
    public static <T> ArrayAdapter fillSpinner(Context context, Spinner spinner, int defaultID, List<T> values) {
        ArrayAdapter<T> dataAdapter = new ArrayAdapter<T>(context, defaultID, values);
        spinner.setAdapter(dataAdapter);
        return dataAdapter;
    }

    /**
     * Tries the market: scheme first. If no activity handles it, it falls back to the Play Store
     * web URL.
     */
    public static void invokePlaystoreForApp(Context context, String appPackageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Parameter order is both latitudes, then both longitudes, then both altitudes, with altitudes
     * in metres. The haversine great-circle distance is combined with the altitude difference by
     * Pythagoras.
     */
    public static double distanceBetweenCoordinates(double startLatitude, double endLatitude,
                                                    double startLongitude, double endLongitude, double startAltitude, double endAltitude) {

        final int RADIUS_OF_EARTH = 6371;

        Double distanceLatitude = Math.toRadians(endLatitude - startLatitude);
        Double distanceLongitude = Math.toRadians(endLongitude - startLongitude);
        Double a = Math.sin(distanceLatitude / 2.0) * Math.sin(distanceLatitude / 2.0) +
                Math.cos(Math.toRadians(startLatitude))
                        * Math.cos(Math.toRadians(endLatitude))
                        * Math.sin(distanceLongitude / 2.0) * Math.sin(distanceLongitude / 2.0);
        Double c = 2.0 * Math.atan2(Math.sqrt(a), Math.sqrt(1.0 - a));
        // 6371 km times the central angle, times 1000, gives metres. One degree of latitude along
        // a meridian gives about 111195 m.
        Double distance = RADIUS_OF_EARTH * c * 1000.0;

        Double distanceAltitude = endAltitude - startAltitude;

        // Squares the surface distance and the height difference, and the sum's square root is
        // returned.
        distance = Math.pow(distance, 2.0) + Math.pow(distanceAltitude, 2.0);

        return Math.sqrt(distance);
    }

    /**
     * The dialog cannot be dismissed by back or outside taps. A null negativeListener gets a
     * default that just cancels the dialog, and a null positiveListener leaves OK closing it with
     * no action.
     */
    public static void showSimpleWarning(Context context, String title, String message, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title).setMessage(message).setCancelable(false).setNegativeButton("Close", negativeListener == null ? new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
            }

        } : negativeListener).setPositiveButton("OK", positiveListener);
        final AlertDialog alert = builder.create();
        alert.show();
    }

    public static Resources getLocalizedResources(Context context, Locale desiredLocale) {
        Configuration conf = context.getResources().getConfiguration();
        // Copies the configuration so setting the locale does not alter the caller's own
        // resources.
        conf = new Configuration(conf);
        conf.setLocale(desiredLocale);
        Context localizedContext = context.createConfigurationContext(conf);
        return localizedContext.getResources();
    }

    /**
     * PNG is lossless, so the quality value of 100 has no effect. The bytes are then encoded with
     * Base64.DEFAULT, which inserts line breaks.
     */
    public static String toBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    private static char[] suffixes = {'k', 'm', 'b', 't'};

    /**
     * Callers pass iteration 0. The value is cut to tenths of a thousand and recurses with the
     * next suffix while it is 1000 or more. For example, 25000 gives 25.0, which is round, so the
     * result is "25k". 2500000 gives 2500.0, which recurses to 2.5, so the result is "2.5m".
     * Values under 100 give "0k".
     */
    public static String formatNumber(double n, int iteration) {
        // The long cast and integer division by 100 truncate rather than round, so 1599 becomes
        // 1.5, not 1.6.
        double d = ((long) n / 100) / 10.0;
        boolean isRound = (d * 10) % 10 == 0;//true if the decimal part is equal to 0 (then it's trimmed anyway)
        return (d < 1000) ? //this determines the class, i.e.
                (((d > 99.9 || isRound || (!isRound && d > 9.99) ? //this decides whether
                        (int) d * 10 / 10 : d + "") + "" + suffixes[iteration])) //to show the decimal
                : formatNumber(d, iteration + 1);

    }


    /**
     * Expects LanguageManager to be initialised and an AccessToken saved under Keys.ACCESS_TOKEN.
     * A missing token leaves accessToken null, so the header line throws.
     */
    public static RequestArgs getRequestArgs() {
        RequestArgs requestArgs = new RequestArgs();
        requestArgs.addHeader("Accept-Language", LanguageManager.getInstance().getCurrentLanguage());
        AccessToken accessToken = getSavedObjectFromPreference(Keys.ACCESS_TOKEN, AccessToken.class);
        requestArgs.setAccessToken(accessToken);
        requestArgs.addHeader("Authorization", "Bearer " + accessToken.getAccessToken());
        return requestArgs;

    }

    /**
     * Showing the keyboard first requests focus on the box. Hiding it uses the box's window token,
     * so the box must be attached to a window.
     */
    public static void showKeyBoard(boolean showKeyboard, Context context, EditText editBox) {
        InputMethodManager inputManager = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (showKeyboard) {
            editBox.requestFocus();
            inputManager.showSoftInput(editBox, InputMethodManager.SHOW_IMPLICIT);
        } else {
            inputManager.hideSoftInputFromWindow(editBox.getWindowToken(), 0);
        }
    }

    /**
     * Swaps the two URL-safe characters for their standard Base64 forms and pads to a multiple of
     * four. For example, "abc" becomes "abc=" and "ab" becomes "ab==".
     */
    public static String convertBase64UrlToBase64(String base64Url) {
        String base64 = base64Url.replace('-', '+');  // 62nd char of encoding
        base64 = base64.replace('_', '/');  // 63rd char of encoding
        switch (base64.length() % 4)  // Pad with trailing '='s
        {
            case 0:
                // No pad chars in this case
                break;
            case 2:
                // Two pad chars
                base64 += "==";
                break;
            case 3:
                // One pad char
                base64 += "=";
                break;
            // A remainder of 1 cannot come from whole Base64 groups, so the method returns null.
            default:
                // Illegal base64url string!
                base64 = null;
        }
        return base64;
    }
    /**
     * If the app is installed but has no launch intent, nothing happens. If it is not installed,
     * the store page opens.
     */
    public static void launchApplicationByPackageName(Context context,String applicationPackageName){
        boolean isInstalled = isPackageInstalled(applicationPackageName, context);
        if (isInstalled) {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(applicationPackageName);
            if (launchIntent != null) {
                context.startActivity(launchIntent);
            }
        } else {
            Helper.invokePlaystoreForApp(context,applicationPackageName);
        }
    }

    /**
     * Treats alpha as a percentage from 0 to 100, scales it to 0 to 255 and prepends it as a
     * lowercase hex byte. For example, 50 and "#FF0000" give 127, which is "#7fFF0000", and 2
     * gives 5, which is padded to "#05FF0000".
     */
    public static String setColorAlpha(int alpha, String baseColor) {
        String a = baseColor.replace("#", "");
        StringBuilder builder = new StringBuilder(a);
        alpha = (int) ((alpha / 100.0) * 255.0);
        String alphaHex = "";
        if (Integer.toHexString(alpha).length() == 1) {
            builder.insert(0, "#0" + Integer.toHexString(alpha));
        } else {
            builder.insert(0, "#" + Integer.toHexString(alpha));
        }
        alphaHex = builder.toString();
        return alphaHex;
    }

    /**
     * On API 23 and later it goes through ContextCompat; older versions use the Resources call
     * directly.
     */
    public static final int getColor(Context context, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ContextCompat.getColor(context, id);
        } else {
            return context.getResources().getColor(id);
        }
    }

    public static final Drawable getDrawable(Context context, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ContextCompat.getDrawable(context, id);
        } else {
            return context.getResources().getDrawable(id);
        }
    }


    /**
     * Parses the hex as a long and then narrows it to int, so 8-digit ARGB strings parse too. Any
     * alpha byte is dropped and the result is opaque, so "#7fFF0000" gives opaque red.
     */
    public static int rgb(final String rgb) {
        final int value = (int) Long.parseLong(rgb.replace("#", ""), 16);
        final int r = (value >> 16) & 0xFF;
        final int g = (value >> 8) & 0xFF;
        final int b = (value >> 0) & 0xFF;

        return Color.rgb(r, g, b);
    }

    /**
     * Below 1000 the number is returned as-is. Otherwise exp picks the power of 1000, and the
     * result has one decimal and a space before the suffix. For example, 1500 gives exp 1 and "1.5
     * k", and 2000000 gives exp 2 and "2.0 M".
     */
    public static String withSuffix(long count) {
        if (count < 1000) return "" + count;
        int exp = (int) (Math.log(count) / Math.log(1000));
        return String.format(Locale.ENGLISH, "%.1f %c",
                count / Math.pow(1000, exp),
                "kMGTPE".charAt(exp - 1));
    }

    /**
     * Collects each named query parameter into a map. Parameters without a value are skipped.
     */
    public static HashMap<String, String> getQueryString(String url) {

        Uri uri = Uri.parse(url);
        String value = null;

        HashMap<String, String> keyValues
                = new HashMap<String, String>();
        Set<String> params = uri.getQueryParameterNames();
        for (String param : params) {
            if (param == null) continue;
            // For a repeated parameter, getQueryParameter returns only its first value.
            value = uri.getQueryParameter(param);
            if (value != null)
                keyValues.put(param, value);

        }

        return keyValues;
    }
    /**
     * Takes epoch seconds, not milliseconds. If formatting throws, the Date.toString text is
     * returned instead.
     */
    public static String getParsedDate(long givenDateString) {
        long timestamp = givenDateString * 1000L;
        Date date = new Date(timestamp);
        String value = date.toString();

        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            value = df.format(calendar.getTime());
        } catch (Exception ex) {
            Log.d("Date Parse Crash",ex.getMessage());
        }

        return value;
    }

    /**
     * Uses the window's root view token, so it works whichever view has focus.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                activity.getWindow().getDecorView().getRootView().getWindowToken(), 0);
    }

    /**
     * Always shows a chooser, even when only one app can handle ACTION_SEND.
     */
    public static void shareText(Context context,String textToShare){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        intent.putExtra(Intent.EXTRA_TEXT,textToShare);
        intent.setType("text/plain");
        context.startActivity(Intent.createChooser(intent, "How do you want to share?"));

    }
    /**
     * FLAG_ACTIVITY_NEW_TASK opens the link in a separate task.
     */
    public static void openLink(Activity activity,String urlToOpen){
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        browserIntent.setData(Uri.parse(urlToOpen)); activity.startActivity(browserIntent);
    }

    public static boolean isPackageInstalled(Context context, String packagename) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * Needs a granted CALL_PHONE permission. Without it the method only shows a toast and returns,
     * and it never requests the permission.
     */
    public static void doCall(Context contextIn,  String callingPhoneNumber) {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + callingPhoneNumber));

        if (ActivityCompat.checkSelfPermission(contextIn,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(contextIn, contextIn.getString(R.string.runtime_permissions_call_txt), Toast.LENGTH_LONG).show();

            return;
        }
        contextIn.startActivity(callIntent);
    }
    /**
     * Builds a maps query URL from the coordinates and leaves it to whichever app handles VIEW.
     */
    public static void openMap(Context context,double searchLatitude, double searchLongitude) {
        String searchUrl = "http://maps.google.com/maps?q=loc:" + searchLatitude + "," + searchLongitude;
        Log.e("LocationUrl", searchUrl);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(searchUrl));
        context.startActivity(mapIntent);
    }

    public static void openUrl(Context context,String webUrl){
        String urlToOpen = webUrl;
        if(!(webUrl.startsWith("http://") || webUrl.startsWith("https://"))){
            urlToOpen = "http://" + webUrl;
        }
        Intent youtubeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlToOpen));
        context.startActivity(youtubeIntent);

    }

    /**
     * Reads the current Firebase token and registers only when one is available.
     */
    public static void registerDevice(final IUser user, final Context context){
        String fbcToken = FirebaseInstanceId.getInstance().getToken();
        if(fbcToken != null) {
            registerDevice(user,context,fbcToken);
        }
    }

}
