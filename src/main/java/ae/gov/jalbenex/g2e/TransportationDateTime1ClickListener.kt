/*
 * Lets the user pick the first date-time of a transport request: each click opens a picker, and a
 * confirmed choice is stored in activity.dateTime1 and shown, in black, in the dateTime1Value
 * label.
 */
package ae.gov.jalbenex.g2e

import android.app.Dialog
import android.view.View

import androidx.core.content.ContextCompat

import com.google.android.material.textview.MaterialTextView
import com.garbevan.customdatetimepicker.CustomDateTimePicker

import java.util.Calendar
import java.util.Date

/**
 * Keeps the activity so the picker callback can write its field and look up its views.
 */
internal class TransportationDateTime1ClickListener(val activity: TransportationRequestActivity) :
        View.OnClickListener {

    override fun onClick(v: View?) {

        val dateTimePicker = CustomDateTimePicker(activity, object : CustomDateTimePicker.ICustomDateTimeListener {

            override fun onSet(
                    dialog: Dialog,
                    calendarSelected: Calendar,
                    dateSelected: Date,
                    year: Int,
                    monthFullName: String,
                    monthShortName: String,
                    monthNumber: Int,
                    day: Int,
                    weekDayFullName: String,
                    weekDayShortName: String,
                    hour24: Int,
                    hour12: Int,
                    min: Int,
                    sec: Int,
                    AM_PM: String
            ) {

                activity.dateTime1 = dateSelected

                // No zero padding is added, so hour12 9, min 5 and AM_PM "PM" end the label as
                // "9:5 PM".
                activity.findViewById<MaterialTextView>(R.id.dateTime1Value).text =
                        day.toString() + "-" + monthNumber + "-" + year + " " + hour12 + ":" + min + " " + AM_PM

                activity.findViewById<MaterialTextView>(R.id.dateTime1Value).setTextColor(
                        ContextCompat.getColor(dialog.context, R.color.colorBlack)
                )
            }

            // Cancelling leaves the stored date and the label as they were.
            override fun onCancel() {
            }
        })
        // The picker starts at the current moment on every opening, not at the value already held
        // in dateTime1.
        dateTimePicker.setDate(Calendar.getInstance())
        dateTimePicker.showDialog()
    }

}
