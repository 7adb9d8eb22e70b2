package ae.gov.jalbenex.data.realm;

import com.google.gson.annotations.SerializedName;

public class ReportResult {

    /* 1 when the server accepted the request */
    @SerializedName("Status")
    private int status;

    public int getStatus() {
        return status;
    }
}
