/*
 * Holds an access token's claims: unique id, name id, issuer, audience, expiry and not-before
 * strings, and the role list. AccessToken parcels them with itself. The class also keeps a fixed
 * list of role names built from its string constants. That list is not parcelled, so any copy
 * rebuilt from a Parcel gets the initial list again.
 */
package ae.gov.jalbenex.data.realm;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Claims implements Parcelable {

    public static final String LANDESK_ANALYST_MANAGER_ROLE = "LandeskAnalystMolManager";
    public static final String LANDESK_ANALYST_LEVEL_1_ROLE = "LandeskAnalystLevel1";
    public static final String LANDESK_ANALYST_LEVEL_2_ROLE = "LandeskAnalystLevel2";
    public static final String ACTIVE_DIRECTORY_USER_ROLE = "ActiveDirectoryUser";
    public static final String ACTIVE_DIRECTORY_MANAGER_MANAGER_ROLE = "ActiveDirectoryEmployeeManager";


    @SerializedName("unique_id")
    private String uniqueId;
    @SerializedName("nameid")
    private String nameId;
    private String iss;
    private String aud;
    private String exp;
    private String nbf;
    /**
     * Initialized at its declaration, so the Parcel constructor, which runs field initializers
     * before its body, has a list for readStringList to fill.
     */
    List<String> role = new ArrayList<>();
    /**
     * Arrays.asList returns a fixed-size list, so add or remove on the list from getValidRoles
     * throws UnsupportedOperationException; replace it through setValidRoles instead.
     */
    List<String> validRoles =  Arrays.asList(ACTIVE_DIRECTORY_USER_ROLE, LANDESK_ANALYST_LEVEL_1_ROLE, LANDESK_ANALYST_LEVEL_2_ROLE, LANDESK_ANALYST_MANAGER_ROLE,ACTIVE_DIRECTORY_MANAGER_MANAGER_ROLE);

    public Claims() {
        role = new ArrayList<>();
    }

    /**
     * Order must match writeToParcel: nameId comes before uniqueId here, the reverse of the field
     * declarations.
     */
    protected Claims(Parcel in) {
        nameId = in.readString();
        uniqueId = in.readString();
        in.readStringList(role);
        iss = in.readString();
        aud = in.readString();
        exp = in.readString();
        nbf = in.readString();
    }

    public static final Creator<Claims> CREATOR = new Creator<Claims>() {
        @Override
        public Claims createFromParcel(Parcel in) {
            return new Claims(in);
        }

        @Override
        public Claims[] newArray(int size) {
            return new Claims[size];
        }
    };

    public List<String> getValidRoles() {
        return validRoles;
    }

    public void setValidRoles(List<String> validRoles) {
        this.validRoles = validRoles;
    }

    public String getNameId() {
        return nameId;
    }

    public void setNameId(String nameId) {
        this.nameId = nameId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public List<String> getRole() {
        return role;
    }

    public void setRole(List<String> role) {
        this.role = role;
    }

    public String getIss() {
        return iss;
    }

    public void setIss(String iss) {
        this.iss = iss;
    }

    public String getAud() {
        return aud;
    }

    public void setAud(String aud) {
        this.aud = aud;
    }

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public String getNbf() {
        return nbf;
    }

    public void setNbf(String nbf) {
        this.nbf = nbf;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nameId);
        dest.writeString(uniqueId);
        dest.writeStringList(role);
        dest.writeString(iss);
        dest.writeString(aud);
        dest.writeString(exp);
        dest.writeString(nbf);
    }
}
