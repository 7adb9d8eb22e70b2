/*
 * Holds one picture chosen for an attachment and passes between screens as a Parcelable.
 * writeToParcel and the Parcel constructor move the id, name, path and uri in the same order. The
 * thumbnail bitmap is not written, so a copy read back from a parcel has a null thumbnail until
 * setThumbnail is called again.
 */
package ae.gov.jalbenex.data.internal;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture picked or taken for an attachment; kept across the camera/gallery round trip.
 */
public class AttachmentPicture implements Parcelable {

    private long id;
    private String name;
    private String picturePath;
    private Uri pictureUri;
    private Bitmap thumbnail;

    public AttachmentPicture() {
    }

    /**
     * The reads must follow the write order in writeToParcel exactly; a new field must go at the
     * same position in both, or every later field reads the wrong bytes.
     */
    protected AttachmentPicture(Parcel in) {
        id = in.readLong();
        name = in.readString();
        picturePath = in.readString();
        // The Uri class loader lets the parcel re-create the concrete Uri subclass that was
        // written.
        pictureUri = in.readParcelable(Uri.class.getClassLoader());
    }

    public static final Creator<AttachmentPicture> CREATOR = new Creator<AttachmentPicture>() {
        @Override
        public AttachmentPicture createFromParcel(Parcel in) {
            return new AttachmentPicture(in);
        }

        @Override
        public AttachmentPicture[] newArray(int size) {
            return new AttachmentPicture[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public Uri getPictureUri() {
        return pictureUri;
    }

    public void setPictureUri(Uri pictureUri) {
        this.pictureUri = pictureUri;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public int describeContents() {
        // Zero reports that no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(picturePath);
        dest.writeParcelable(pictureUri, flags);
    }
}
