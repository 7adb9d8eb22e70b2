/*
 * Plain holder that pairs a status label and numeric code with background and text colour ints and
 * a mutable selection flag; it has no Gson keys and is not Parcelable.
 */
package ae.gov.jalbenex.data.realm;

public class Status {

    private String statusText;
    private int statusBackgroundColor, statusTextColor, statusCode;
    /**
     * Every instance starts unselected, because the constructor does not take this flag; only
     * setSelected changes it.
     */
    private boolean isSelected = false;

    /**
     * The arguments are not in field order: statusCode comes before statusTextColor. Swapping the
     * two int arguments still compiles but silently mixes up code and colour.
     */
    public Status(String statusText, int statusBackgroundColor, int statusCode, int statusTextColor) {
        this.statusText = statusText;
        this.statusBackgroundColor = statusBackgroundColor;
        this.statusCode = statusCode;
        this.statusTextColor = statusTextColor;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusBackgroundColor() {
        return statusBackgroundColor;
    }

    public void setStatusBackgroundColor(int statusBackgroundColor) {
        this.statusBackgroundColor = statusBackgroundColor;
    }

    public int getStatusTextColor() {
        return statusTextColor;
    }

    public void setStatusTextColor(int statusTextColor) {
        this.statusTextColor = statusTextColor;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
