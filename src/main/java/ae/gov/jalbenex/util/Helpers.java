/*
 * Static helpers that share a few process-wide caches: screen width, screen height, toolbar height
 * and the Android ID are read from the system and then kept in static fields. Other groups of
 * methods validate input and store strings in two separate preference files. Others build JSON for
 * error reports and a fixed device-info header, or format numbers and times for display.
 * createRequestArgs combines the access token, createRequestParamInfo and the current language
 * into request headers. The loadImage overloads read the saved token themselves and pass it to
 * Glide as an Authorization header.
 */
package ae.gov.jalbenex.util;

import ae.gov.jalbenex.data.dictionary.ErrorMessage;
import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.internal.KeyValuePair;
import ae.gov.jalbenex.data.internal.RequestArgs;
import ae.gov.jalbenex.data.realm.AccessToken;
import ae.gov.jalbenex.helpers.Helper;
import ae.gov.jalbenex.helpers.LanguageManager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.content.res.AppCompatResources;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;

import io.jsonwebtoken.impl.Base64UrlCodec;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Helpers {

    /**
     * Pixel sizes cached for the whole process, where zero means not read yet. Each getter queries
     * the system until it gets a nonzero value, then returns the cached value and ignores its
     * context.
     */
    private static int screenHeight;
    private static int screenWidth;
    private static int toolbarHeight;
    private static int versionNumber = -1;
    /**
     * The empty string marks the Android ID as not yet read; once a non-empty value is stored,
     * getAndroidId returns it without asking the system again.
     */
    private static String deviceId = "";
    /**
     * Suffixes for thousands, millions, billions and trillions. formatNumber picks one by the
     * index it has recursed to, so only four magnitudes exist.
     */
    private static char[] suffixes = new char[]{'k', 'm', 'b', 't'};


    public static int getScreenHeight(Context context) {
        if (screenHeight == 0) {
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            screenHeight = point.y;
        }
        return screenHeight;
    }

    public static int getToolbarHeight(Context context) {
        if (toolbarHeight == 0) {
            TypedValue tv = new TypedValue();
            // If the theme has no action bar size, the field stays zero and the lookup is repeated
            // on the next call.
            if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                toolbarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
            }
        }
        return toolbarHeight;
    }

    public static String getAndroidId(Context mContext) {
        if (deviceId.equals("")) {
            deviceId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);

        }
        return deviceId;
    }

    public static boolean isEmailValid(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static String base64UrlDecode(String encodedString){
        Base64UrlCodec codec = new Base64UrlCodec();
        // Base64url text uses - and _ in place of + and /. The decoded bytes become text in the
        // platform default charset.
        byte[] decodedBytes = codec.decode(encodedString);
        String decodedText = new String(decodedBytes);

        return decodedText;
    }

    public static boolean isUsernameValid(String username) {
        if (username == null) {
            return false;
        }
        // Only the length is checked, and null is rejected: "abcd" passes and "abc" fails. The
        // password check below needs at least six characters.
        return username.length() >= 4;
    }

    public static boolean isPasswordValid(String password) {
        if (password == null) {
            return false;
        }
        return password.length() > 5;
    }

    public static void saveToPreferences(String key, String value, Context context) {
        // Writes to the app's default preferences asynchronously via apply. addPreference and
        // getPreferenceByKey use a separate named file, so values stored here are not read back by
        // getPreferenceByKey.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static int getScreenWidth(Context context) {
        if (screenWidth == 0) {

            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            screenWidth = point.x;
        }
        return screenWidth;
    }



    public static String convertMapToJson(Map<String, String> params) {
        // Any exception, such as a null map, is caught and makes the whole result null rather than
        // a partial JSON string.
        try {
            JSONObject jsonObject = new JSONObject();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                jsonObject.put(key, value);
            }
            return jsonObject.toString();
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * For a not-found code with the text "Not found", this yields {"Code":"404","Message":"Not
     * found","error_description":"Not found"}. A null error gives null, and an absent code or
     * message leaves its keys out.
     */
    public static String createErrorJsonString(Message error) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (error.getCode() != null) {
                createJsonByCode(error, jsonObject);
            }
            if (error.getMessage() != null && !TextUtils.isEmpty(error.getMessage())) {
                createJsonByMessage(error, jsonObject);
            }
            return jsonObject.toString();
        } catch (Exception ex) {
            return null;
        }
    }

    private static void createJsonByMessage(Message error, JSONObject jsonObject) throws JSONException {
        jsonObject.put("Message", error.getMessage());
        jsonObject.put("error_description", error.getMessage());
    }

    private static void createJsonByCode(Message error, JSONObject jsonObject) throws JSONException {
        // Maps the six known error codes to numeric strings; any other code leaves "Code" unset
        // rather than failing.
        if (error.getCode().equals(ErrorMessage.RESOURCE_NOT_FOUND)) {
            jsonObject.put("Code", "404");
        } else if (error.getCode().equals(ErrorMessage.CANNOT_REACH_SERVER)) {
            jsonObject.put("Code", "900");
        } else if (error.getCode().equals(ErrorMessage.UNAUTHORIZED)) {
            jsonObject.put("Code", "401");
        } else if (error.getCode().equals(ErrorMessage.UNAUTHORIZED_SERVICE_DESK)) {
            jsonObject.put("Code", "13");
        } else if (error.getCode().equals(ErrorMessage.BAD_REQUEST)) {
            jsonObject.put("Code", "400");
        } else if (error.getCode().equals(ErrorMessage.INTERNAL_SERVER_ERROR)) {
            jsonObject.put("Code", "500");
        }
    }

    /**
     * The adapter is returned so callers can query or update it after it is bound to the spinner.
     */
    public static <T> ArrayAdapter fillSpinner(Context context, Spinner spinner, int resource, List<T> objects) {
        ArrayAdapter<T> adapter = new ArrayAdapter<T>(context, resource, objects);
        spinner.setAdapter(adapter);
        return adapter;
    }


    public static <T> List<KeyValuePair> convertToKeyValuePair(List<T> items) {
        return null;
    }


    public static String formatNumber(double count, int suffixIndex) {
        // Values of 999 or less, and NaN, are only truncated to an int: 999.7 gives "999" and NaN
        // gives "0".
        if (!(count > 999)) {
            return Integer.toString((int) count);
        }


        // Divides by 1000 and keeps one truncated decimal: 12345 becomes (long)12345/100 = 123,
        // then 12.3, and 1599 becomes 1.5, not 1.6.
        double dCount = (double) ((long) count / 100) / 10;
        // True when the kept decimal is zero. For 2.0, 20 % 10 == 0, so 2000 prints "2k" rather
        // than "2.0k".
        boolean hasDecimal = (dCount * 10) % 10 == 0;

        // Traced: 1500 gives 1.5 and prints "1.5k". 12345 gives 12.3, which is above 9.99, so it
        // prints "12k". 1500000 gives 1500.0, which is not below 1000, so the method recurses with
        // index 1 and prints "1.5m".
        return (dCount < 1000 ?

                // Keep one decimal only for values below 10 with a non-zero fraction.
                ((dCount > 99.9 || hasDecimal || dCount > 9.99
                        ? (Object) ((int) (dCount * 10) / 10) : (Object) dCount) + ""

                        // If the count is too large for this suffix, move to the next one.
                ) + "" + suffixes[suffixIndex]
                : formatNumber(dCount, suffixIndex + 1));
    }

    public static String createRequestParamInfo() {
        // Returns the empty string if building the JSON fails; otherwise every value is a
        // constant, so each call yields the same text.
        String validJson = "";
        try {

            JSONObject errorJsonData = new JSONObject();
            errorJsonData.put("Udid", "1");
            errorJsonData.put("Platform", "Android");
            errorJsonData.put("OsVersion", "Lollipop");
            errorJsonData.put("AppVersion", String.valueOf(90));
            errorJsonData.put("AppDesignVersion", "2");
            errorJsonData.put("DeviceModel", "Samsung");
            errorJsonData.put("Token", "");
            errorJsonData.put("ApplicationId", "4");
            validJson = errorJsonData.toString();
        } catch (JSONException e) {

        }
        return validJson;
    }

    public static void addPreference(String Key, String Value, Context context) {
        // Uses a named private file and commit, which writes synchronously on the calling thread.
        // It pairs with getPreferenceByKey, not with saveToPreferences.
        SharedPreferences settings = context.getSharedPreferences("MOHRE", Context.MODE_PRIVATE);
        SharedPreferences.Editor Editor = settings.edit();
        Editor.putString(Key, Value);
        Editor.commit();
    }

    public static String getPreferenceByKey(String Key, Context context) {
        if (context != null) {
            SharedPreferences settings = context.getSharedPreferences("MOHRE", Context.MODE_PRIVATE);

            return settings.getString(Key, null);
        }
        return null;
    }

    public static boolean IsPackageInstalled(String packagename, PackageManager packageManager) {
        boolean installed = false;
        try {
            // Returns the app's enabled flag, so an installed but disabled package counts as not
            // installed. A missing package throws, and that is mapped to false.
            installed = packageManager.getPackageInfo(packagename, 0).applicationInfo.enabled;
        } catch (Exception e) {
            installed = false;
        }
        return installed;
    }

    public static RequestArgs createRequestArgs(AccessToken accessToken) {
        RequestArgs requestArgs = new RequestArgs();
        // accessToken must be non-null. Its token string is sent as a bearer credential alongside
        // the device-info JSON and the current UI language.
        requestArgs.addHeader("Authorization", "Bearer " + accessToken.getAccessToken());
        requestArgs.addHeader("X-RequestParamInfo", Helpers.createRequestParamInfo());
        String langCode=LanguageManager.getInstance().getCurrentLanguage();;
        requestArgs.addHeader("Accept-Language", langCode);
        return requestArgs;
    }

    public static String fixPhoneNumber(String phoneNumber) {
        // Turns the international 00 prefix into +, so "00441234" becomes "+441234". The bare
        // string "00" is left as it is, and a null input throws.
        if (phoneNumber.startsWith("00") && phoneNumber.length() > 2) {
            phoneNumber = "+" + phoneNumber.substring(2);
        }
        return phoneNumber;
    }

    public static void loadImage(ImageView imageView, String url, boolean isCircle, int id) {
        // A null view is ignored. An empty or null URL shows the fallback resource directly, with
        // no network request.
        if (imageView == null) return;
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(AppCompatResources.getDrawable(imageView.getContext(), id));
            return;
        }

        // The token is read from saved preferences on every call. With no saved token, the header
        // is sent as "Bearer " with nothing after it.
        AccessToken token = Helper.getSavedObjectFromPreference("accesstoken", AccessToken.class);
        String authorization = token != null ? token.getAccessToken() : "";

        LazyHeaders glideUrlHeader = new LazyHeaders.Builder()
                .addHeader("Authorization", "Bearer " + authorization)
                .build();
        // GlideUrl carries the header with the URL so Glide sends it when fetching. The fallback
        // resource doubles as the placeholder while the image loads.
        GlideUrl glideUrl = new GlideUrl(url, glideUrlHeader);
        RequestBuilder<Drawable> requestBuilder = Glide.with(imageView.getContext())
                .load(glideUrl)
                .placeholder(AppCompatResources.getDrawable(imageView.getContext(), id));
        if (isCircle) {
            requestBuilder.apply(RequestOptions.circleCropTransform());
        }
        requestBuilder.into(imageView);
    }

    public static void loadImage(ImageView imageView, String url, boolean isCircle, Drawable drawable) {
        if (imageView == null) return;
        if (TextUtils.isEmpty(url)) {
            // Unlike the resource-id overload, this one loads the fallback drawable through Glide,
            // so it replaces any earlier Glide load on the view.
            Glide.with(imageView.getContext()).load(drawable).into(imageView);
            return;
        }

        AccessToken token = Helper.getSavedObjectFromPreference("accesstoken", AccessToken.class);
        String authorization = token != null ? token.getAccessToken() : "";

        LazyHeaders glideUrlHeader = new LazyHeaders.Builder()
                .addHeader("Authorization", "Bearer " + authorization)
                .build();
        GlideUrl glideUrl = new GlideUrl(url, glideUrlHeader);
        RequestBuilder<Drawable> requestBuilder = Glide.with(imageView.getContext())
                .load(glideUrl)
                .placeholder(drawable);
        if (isCircle) {
            requestBuilder.apply(RequestOptions.circleCropTransform());
        }
        requestBuilder.into(imageView);
    }

    /**
     * Convert String from 24 hour format to 12 hour format
     */
    public static String convertTo12Hr(String time) {
        // A null time and exactly "00:00" are both shown as "--:--", so midnight is never
        // displayed as 12:00 AM.
        if(time == null || time.equals("00:00")) return "--:--";

        SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
        SimpleDateFormat parseFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        try {
            // Parses 24-hour text and reformats it, so "13:05" becomes "01:05 PM". Text that fails
            // to parse also yields "--:--".
            return displayFormat.format(parseFormat.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
            return "--:--";
        }
    }
}
