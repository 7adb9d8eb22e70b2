/*
 * Holds one image URL, read from the JSON key "ImageUrl", that can travel through a Parcel. The
 * public no-argument constructor leaves imageUrl null, because only Gson or the Parcel constructor
 * fill it. That constructor reads the string back exactly as writeToParcel wrote it.
 */
package ae.gov.jalbenex.data.realm;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Photo implements Parcelable {

    @SerializedName("ImageUrl")
    private String imageUrl;

    public Photo() {
    }

    protected Photo(Parcel in) {
        imageUrl = in.readString();
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
    }
}
