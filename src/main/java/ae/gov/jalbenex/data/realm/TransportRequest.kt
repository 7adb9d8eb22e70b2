/*
 * Holds the fields of a transport request for Gson, which maps each property to and from the JSON
 * key named in its @SerializedName annotation. Only attachment is a var, so it can be set after
 * the rest of the request is built.
 */
package ae.gov.jalbenex.data.realm

import com.google.gson.annotations.SerializedName

/**
 * Every field except otherLocation and numberofCars is nullable, and Gson leaves null fields out
 * of its output unless serializeNulls is enabled.
 */
data class TransportRequest(
    @SerializedName("TransportationType")
    val transportationType: String?,

    @SerializedName("FromMainOU")
    val fromMainOu: String?,

    @SerializedName("ToMainOU")
    val toMainOu: String?,

    @SerializedName("FromOU")
    val fromOu: String?,

    @SerializedName("ToOU")
    val toOu: String?,

    @SerializedName("FromSubOU")
    val fromSubOu: String?,

    @SerializedName("ToSubOU")
    val toSubOU: String?,

    @SerializedName("OtherLocation")
    val otherLocation: Boolean,

    @SerializedName("Location")
    val location: String?,

    @SerializedName("DateandTime1")
    val dateandTime1: Long?,

    @SerializedName("TimeBack")
    val timeBack: String?,

    @SerializedName("DateanTime2")
    val dateanTime2: Long?,

    @SerializedName("NumberofCars")
    val numberofCars: String,

    @SerializedName("Notes")
    val notes: String?,

    @SerializedName("Attachment")
    var attachment: Attachment? = null,
)
