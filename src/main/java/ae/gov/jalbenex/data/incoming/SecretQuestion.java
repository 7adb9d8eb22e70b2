/*
 * Gson-mapped model of a secret-question reply, holding the question, its id, two user-id strings
 * and error fields. It is also Parcelable so it can be passed between Android components. Only the
 * five String fields travel through a Parcel, so errorDescription reads back as null after a round
 * trip.
 */
package ae.gov.jalbenex.data.incoming;

import ae.gov.jalbenex.data.dictionary.ErrorMessage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SecretQuestion implements Parcelable {
    @SerializedName("error")
    private String error;

    @SerializedName("question")
    private String question;

    @SerializedName("userId")
    private String userId;

    @SerializedName("userIdHashed")
    private String userIdHashed;

    @SerializedName("questionId")
    private String questionId;

    /**
     * Deserialized by Gson into ErrorMessage from the JSON key error_description.
     */
    @SerializedName("error_description")
    private ErrorMessage errorDescription;

    /**
     * Reads fields in the exact order writeToParcel writes them. Reordering either side shifts
     * every value into the wrong field.
     */
    protected SecretQuestion(Parcel in) {
        error = in.readString();
        question = in.readString();
        userId = in.readString();
        userIdHashed = in.readString();
        questionId = in.readString();
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getUserIdHashed() {
        return userIdHashed;
    }

    public void setUserIdHashed(String userIdHashed) {
        this.userIdHashed = userIdHashed;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public ErrorMessage getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(ErrorMessage errorDescription) {
        this.errorDescription = errorDescription;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    /**
     * The write order must match the Parcel constructor's read order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(error);
        dest.writeString(question);
        dest.writeString(userId);
        dest.writeString(userIdHashed);
        dest.writeString(questionId);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * The Parcelable framework looks up this static CREATOR to rebuild instances and arrays.
     */
    public static final Creator<SecretQuestion> CREATOR = new Creator<SecretQuestion>() {
        @Override
        public SecretQuestion createFromParcel(Parcel in) {
            return new SecretQuestion(in);
        }

        @Override
        public SecretQuestion[] newArray(int size) {
            return new SecretQuestion[size];
        }
    };

}
