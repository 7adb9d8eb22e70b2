/*
 * Static checks for form input: finding the first empty text field in a layout, and validating
 * email, phone and non-empty text. Each returns a simple value, and null or empty text fails every
 * check except isEmpty's scan.
 */
package ae.gov.jalbenex.helpers;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

public class Validations {
    /**
     * Scans only direct children and returns the tag of the first one with zero-length text, or
     * null when all are filled. An empty child must carry a tag, or getTag().toString() throws.
     * Whitespace counts as filled.
     */
    public static String isEmpty(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof TextView) {
                TextView textView = (TextView) group.getChildAt(i);

                if (textView.getText().toString().equals("")) {
                    String tag = textView.getTag().toString();
                    return tag;
                }
            } else if (group.getChildAt(i) instanceof EditText) {
                EditText editText = (EditText) group.getChildAt(i);
                if (editText.getText().toString().equals("")) {
                    String tag = editText.getTag().toString();
                    return tag;
                }
            }
        }
        return null;
    }

    public static boolean isEmailValid(CharSequence email) {
        return !TextUtils.isEmpty(email)     //not null & not empty
                && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();    //valid format
    }

    public static boolean isPhoneNumberValidLength(String phoneNumber) {
        return !TextUtils.isEmpty(phoneNumber)     //not null & not empty
                && phoneNumber.length() == 10;  //valid length
    }

    /**
     * Requires "05" followed by exactly eight digits, ten characters in total. For example,
     * "0501234567" passes and "+971501234567" fails.
     */
    public static boolean isPhoneNumberValid(String phoneNumber) {
        return !TextUtils.isEmpty(phoneNumber)     //not null & not empty
                && phoneNumber.matches("^05[0-9]{8}"); //valid format and length
    }

    public static boolean isTextNotEmpty(String text) {
        return !TextUtils.isEmpty(text);     //not null & not empty
    }
}
