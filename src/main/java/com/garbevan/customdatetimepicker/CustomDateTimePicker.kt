/*
 * Both dialogs write into one shared Calendar, calendarDate, which starts at the current time or
 * at whatever setDate copied in. OK in the time dialog zeroes the seconds. onSet then receives the
 * calendar together with many ready-made parts of it, with month and weekday names formatted in
 * English. Cancelling either dialog calls onCancel.
 */
package com.garbevan.customdatetimepicker

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.widget.TimePicker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

// Picks a date, then a time, and reports both to the listener
class CustomDateTimePicker(private val activity: Activity, private val iCustomDateTimeListener: ICustomDateTimeListener) {

    private val calendarDate: Calendar = Calendar.getInstance()

    interface ICustomDateTimeListener {
        fun onSet(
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
        )

        fun onCancel()
    }

    fun setDate(calendar: Calendar) {
        // Copies only the instant; the calendar's own time zone and other settings stay as they
        // are.
        calendarDate.time = calendar.time
    }

    fun showDialog() {
        val datePickerDialog = DatePickerDialog(activity, { _, year, month, dayOfMonth ->
            calendarDate.set(year, month, dayOfMonth)
            dateTimePickerLayout().show()
        }, calendarDate.get(Calendar.YEAR), calendarDate.get(Calendar.MONTH), calendarDate.get(Calendar.DAY_OF_MONTH))
        datePickerDialog.setOnCancelListener { iCustomDateTimeListener.onCancel() }
        datePickerDialog.show()
    }

    private fun dateTimePickerLayout(): Dialog {
        val timePicker = TimePicker(activity)
        timePicker.hour = calendarDate.get(Calendar.HOUR_OF_DAY)
        timePicker.minute = calendarDate.get(Calendar.MINUTE)
        timePicker.setOnTimeChangedListener(NoOpTimeChangedListener)
        return AlertDialog.Builder(activity)
            .setView(timePicker)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                calendarDate.set(Calendar.HOUR_OF_DAY, timePicker.hour)
                calendarDate.set(Calendar.MINUTE, timePicker.minute)
                // Zeroes the seconds so the picked time carries no leftover seconds from when the
                // calendar was created.
                calendarDate.set(Calendar.SECOND, 0)
                // Calendar.HOUR gives 0 at twelve o'clock, so 00:30 and 12:30 both give 0 and are
                // reported as 12.
                val hour12 = calendarDate.get(Calendar.HOUR).let { if (it == 0) 12 else it }
                // monthNumber is Calendar.MONTH plus one, so March (2) is sent as 3. The dialog is
                // cast because the builder's callback hands over a DialogInterface.
                iCustomDateTimeListener.onSet(
                    dialog as Dialog, calendarDate, calendarDate.time,
                    calendarDate.get(Calendar.YEAR),
                    format("MMMM"), format("MMM"),
                    calendarDate.get(Calendar.MONTH) + 1,
                    calendarDate.get(Calendar.DAY_OF_MONTH),
                    format("EEEE"), format("EEE"),
                    calendarDate.get(Calendar.HOUR_OF_DAY), hour12,
                    calendarDate.get(Calendar.MINUTE), calendarDate.get(Calendar.SECOND),
                    if (calendarDate.get(Calendar.AM_PM) == Calendar.AM) "AM" else "PM"
                )
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> iCustomDateTimeListener.onCancel() }
            .setOnCancelListener { iCustomDateTimeListener.onCancel() }
            .create()
    }

    private fun format(pattern: String): String {
        // Builds a new SimpleDateFormat with Locale.ENGLISH on each call. Pattern MMMM, for
        // example, gives the English month name whatever the device language.
        return SimpleDateFormat(pattern, Locale.ENGLISH).format(calendarDate.time)
    }
}
