/*
 * Holds a weather snapshot filled by Gson: an icon URL and an icon value, Fahrenheit and Celsius
 * temperatures as floats, a separate temperature string, the current conditions and the humidity
 * as text. writeToParcel writes one string, one float, four strings and then one float, and the
 * parcel constructor reads back the same sequence. Moving any field on only one side pairs
 * readString with a float slot or readFloat with a string slot and corrupts the rest.
 */
package ae.gov.jalbenex.data.realm;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Weather implements Parcelable {

    @SerializedName("WeatherIconUrl")
    private String weatherIconUrl;

    /**
     * This is a primitive, so when the JSON key is missing the field stays 0f instead of null,
     * which cannot be told apart from a real zero reading.
     */
    @SerializedName("TemperatureInFahrenheit")
    private float temperatureInFahrenheit;

    /**
     * Kept as text beside the two numeric temperatures; this class does no conversion between
     * these fields.
     */
    @SerializedName("Temperature")
    private String temperature;

    @SerializedName("WeatherNow")
    private String weatherNow;

    /**
     * Stored as a string, so any numeric use of humidity needs parsing by the caller.
     */
    @SerializedName("Humidity")
    private String humidity;

    @SerializedName("WeatherIcon")
    private String weatherIcon;

    /**
     * Like the Fahrenheit value, this defaults to 0f when absent, and it is the last value in the
     * parcel order.
     */
    @SerializedName("TemperatureInCelsius")
    private float temperatureInCelsius;

    /**
     * The read order must match writeToParcel exactly: URL, Fahrenheit, temperature, conditions,
     * humidity, icon, Celsius.
     */
    protected Weather(Parcel in) {
        weatherIconUrl = in.readString();
        temperatureInFahrenheit = in.readFloat();
        temperature = in.readString();
        weatherNow = in.readString();
        humidity = in.readString();
        weatherIcon = in.readString();
        temperatureInCelsius = in.readFloat();
    }

    public static final Creator<Weather> CREATOR = new Creator<Weather>() {
        @Override
        public Weather createFromParcel(Parcel in) {
            return new Weather(in);
        }

        @Override
        public Weather[] newArray(int size) {
            return new Weather[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(weatherIconUrl);
        dest.writeFloat(temperatureInFahrenheit);
        dest.writeString(temperature);
        dest.writeString(weatherNow);
        dest.writeString(humidity);
        dest.writeString(weatherIcon);
        dest.writeFloat(temperatureInCelsius);
    }

    public String getWeatherIconUrl() {
        return weatherIconUrl;
    }

    public void setWeatherIconUrl(String weatherIconUrl) {
        this.weatherIconUrl = weatherIconUrl;
    }

    public float getTemperatureInFahrenheit() {
        return temperatureInFahrenheit;
    }

    public void setTemperatureInFahrenheit(float temperatureInFahrenheit) {
        this.temperatureInFahrenheit = temperatureInFahrenheit;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getWeatherNow() {
        return weatherNow;
    }

    public void setWeatherNow(String weatherNow) {
        this.weatherNow = weatherNow;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getWeatherIcon() {
        return weatherIcon;
    }

    public void setWeatherIcon(String weatherIcon) {
        this.weatherIcon = weatherIcon;
    }

    public float getTemperatureInCelsius() {
        return temperatureInCelsius;
    }

    public void setTemperatureInCelsius(float temperatureInCelsius) {
        this.temperatureInCelsius = temperatureInCelsius;
    }
}
