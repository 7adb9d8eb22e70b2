/*
 * Holds a hospitality request as a Gson-mapped record whose properties map to capitalised JSON
 * keys through @SerializedName. Text and date fields may be null, while the venue and meal flags
 * are plain Booleans that always hold true or false.
 */
package ae.gov.jalbenex.data.realm

import com.google.gson.annotations.SerializedName

/**
 * Other is only a flag and OtherDescription its text; nothing here links them, so callers decide
 * whether the text is filled when Other is false.
 */
data class HospitalityRequest(
    @SerializedName("HospitalityType")
    val hospitalityType: String?,
    @SerializedName("IndividualNumber")
    val individualNumber: String?,
    @SerializedName("Emirate")
    val emirate: String?,
    @SerializedName("Location")
    val location: String?,
    @SerializedName("DateFrom")
    val dateFrom: Long?,
    @SerializedName("DateTo")
    val dateTo: Long?,
    @SerializedName("Purpose")
    val purpose: String?,
    @SerializedName("Outside")
    val outside: Boolean,
    @SerializedName("Inside")
    val inside: Boolean,
    @SerializedName("Breakfast")
    val breakfast: Boolean,
    @SerializedName("Lunch")
    val lunch: Boolean,
    @SerializedName("Dinner")
    val dinner: Boolean,
    @SerializedName("Drinks")
    val drinks: Boolean,
    @SerializedName("Other")
    val other: Boolean,
    @SerializedName("OtherDescription")
    val otherDescription: String?,
    @SerializedName("ContactNumber")
    val contactNumber: String?,
    @SerializedName("Restaurant")
    val restaurant: String?
)
