/*
 * Holds a set of eight named times as strings, taken straight from their JSON keys through
 * @SerializedName without parsing or checking their format. It parcels them as eight strings in
 * declaration order and rebuilds them from a Parcel through CREATOR. Its only constructor reads
 * from a Parcel.
 */
package ae.gov.jalbenex.data.realm;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PrayerTimes implements Parcelable {

    /**
     * Stored exactly as the JSON gives them, so any formatting or time handling is left to the
     * code that reads these values.
     */
    @SerializedName("Isha")
    private String isha;
    @SerializedName("Dhuhr")
    private String dhuhr;
    @SerializedName("Sunrise")
    private String sunrise;
    @SerializedName("Maghrib")
    private String maghrib;
    @SerializedName("Fajr")
    private String fajr;
    @SerializedName("Asr")
    private String asr;
    @SerializedName("Midnight")
    private String midnight;
    @SerializedName("Sunset")
    private String sunset;

    public String getIsha() {
        return isha;
    }

    public void setIsha(String isha) {
        this.isha = isha;
    }

    public String getDhuhr() {
        return dhuhr;
    }

    public void setDhuhr(String dhuhr) {
        this.dhuhr = dhuhr;
    }

    public String getSunrise() {
        return sunrise;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public String getMaghrib() {
        return maghrib;
    }

    public void setMaghrib(String maghrib) {
        this.maghrib = maghrib;
    }

    public String getFajr() {
        return fajr;
    }

    public void setFajr(String fajr) {
        this.fajr = fajr;
    }

    public String getAsr() {
        return asr;
    }

    public void setAsr(String asr) {
        this.asr = asr;
    }

    public String getMidnight() {
        return midnight;
    }

    public void setMidnight(String midnight) {
        this.midnight = midnight;
    }

    public String getSunset() {
        return sunset;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in declaration order, which is not the order the times occur in a day. The Parcel
     * constructor must read the same sequence, because all eight values are strings and a swap
     * would raise no error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.isha);
        dest.writeString(this.dhuhr);
        dest.writeString(this.sunrise);
        dest.writeString(this.maghrib);
        dest.writeString(this.fajr);
        dest.writeString(this.asr);
        dest.writeString(this.midnight);
        dest.writeString(this.sunset);
    }

    /**
     * Reads the eight strings back in the order written; a null written for any field comes back
     * as null.
     */
    protected PrayerTimes(Parcel in) {
        this.isha = in.readString();
        this.dhuhr = in.readString();
        this.sunrise = in.readString();
        this.maghrib = in.readString();
        this.fajr = in.readString();
        this.asr = in.readString();
        this.midnight = in.readString();
        this.sunset = in.readString();
    }

    /**
     * Android locates this field by name to rebuild PrayerTimes from a parcel; newArray gives a
     * typed array of the requested size.
     */
    public static final Creator<PrayerTimes> CREATOR = new Creator<PrayerTimes>() {
        @Override
        public PrayerTimes createFromParcel(Parcel source) {
            return new PrayerTimes(source);
        }

        @Override
        public PrayerTimes[] newArray(int size) {
            return new PrayerTimes[size];
        }
    };
}
