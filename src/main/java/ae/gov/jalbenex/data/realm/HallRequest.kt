/*
 * Holds one hall booking request as a single immutable value. Each property carries a Gson
 * SerializedName annotation that binds it to the JSON key it is written to and read from. Gson
 * uses those keys instead of the Kotlin property names, so renaming a property leaves the JSON
 * unchanged, while editing an annotation string changes the wire format.
 */
package ae.gov.jalbenex.data.realm

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable except stageWithMicrophone, a plain Boolean that must always be passed.
 * With a default Gson instance, a null field is left out of the written JSON rather than sent as
 * null. From and To are Longs, and each equipment or catering choice is its own independent flag.
 */
data class HallRequest (

    @SerializedName("HallType")
    val hallType:String?,

    @SerializedName("HallPlace")
    val hallPlace:String?,

    @SerializedName("HallShape")
    val hallShape:String?,

    @SerializedName("BookingPurpose")
    val bookingPurpose:String?,

    @SerializedName("BookingPurposeDetail")
    val bookingPurposeDetails:String?,

    @SerializedName("AttendanceNumber")
    val attendanceNumber:String?,

    @SerializedName("From")
    val from:Long?,

    @SerializedName("To")
    val to:Long?,

    @SerializedName("BookingAddressDetails")
    val bookingAddressDetails:String?,

    @SerializedName("Emirate")
    val emirate:String?,

    @SerializedName("Podium")
    val podium:String?,

    @SerializedName("SpecialOrder")
    val specialOrder:String?,

    @SerializedName("Stagewithmicrophone")
    val stageWithMicrophone:Boolean,

    @SerializedName("Screen")
    val screen:Boolean?,

    @SerializedName("LCDProjector")
    val LCDProjector:  Boolean?,

    @SerializedName("PortableScreen")
    val portableScreen:  Boolean?,

    @SerializedName("WirelessMicrophone")
    val wirelessMicrophone:  Boolean?,

    @SerializedName("LabelClipMicrophone")
    val labelClipMicrophone:  Boolean?,

    @SerializedName("LaserPointer")
    val laserPointer:  Boolean?,

    @SerializedName("WirelessMouse")
    val wirelessMouse:  Boolean?,

    @SerializedName("Flipchart")
    val flipchart:  Boolean?,

    @SerializedName("WhiteBoard")
    val whiteBoard:  Boolean?,

    @SerializedName("VideoTelephoneConferencing")
    val videoTelephoneConferencing:  Boolean?,

    @SerializedName("CoffeeBreakMorning")
    val coffeeBreakMorning:  Boolean?,

    @SerializedName("CoffeeBreakAfternoon")
    val coffeeBreakAfternoon:  Boolean?,

    @SerializedName("LunchBuffet")
    val lunchBuffet:  Boolean?,

    @SerializedName("TechnicalSupport")
    val technicalSupport:  Boolean?,

    @SerializedName("WifiConnection")
    val wifiConnection: Boolean?,

    @SerializedName("ComplimentaryValetParking")
    val complimentaryValetParking: Boolean?,

    @SerializedName("GentleMen")
    val gentleMen:  String?,

    @SerializedName("ContactNumber")
    val contactNumber:  String?,

    @SerializedName("Notes")
    val notes:  String?

)
