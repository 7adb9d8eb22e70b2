/*
 * Renders attendance records in a RecyclerView list, one card per AttendanceInformation.
 * ListAdapter diffs submitted lists with AttendanceInformation.callback, onCreateViewHolder
 * inflates the card layout, and onBindViewHolder passes the item at the position to
 * MyViewHolder.bind. bind fills in the day name, date, check-in and check-out times. It then picks
 * the card background, the labels and the check-in highlight from the attendance status, the
 * check-in delay and the violation flag. Times pass through convertTo12Hr, which turns missing or
 * unparsable values into a placeholder.
 */
package ae.gov.jalbenex

import ae.gov.jalbenex.data.realm.AttendanceInformation
import ae.gov.jalbenex.g2e.R
import ae.gov.jalbenex.helpers.Helper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class AttendanceListAdapterNew: ListAdapter<AttendanceInformation, AttendanceListAdapterNew.MyViewHolder>(AttendanceInformation.callback){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.attendance_item_new, parent, false)
        return MyViewHolder(v)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(currentAttendance: AttendanceInformation) {

            // The resource name is the first three letters of day, lower-cased, plus "_long", so
            // "Monday" looks up "mon_long"; day must have at least three characters or substring
            // throws.
            itemView.findViewById<TextView>(R.id.day_name_tv).text =
                Helper.getStringResourceByName(
                    Helper.context,
                    currentAttendance.day.substring(0, 3).toLowerCase() + "_long"
                )
            // A missing time or "00:00" shows as "--:--" rather than as midnight.
            val checkInTime = convertTo12Hr(currentAttendance.checkInTime)
            if (checkInTime != null)
                itemView.findViewById<TextView>(R.id.checkin_time_tv).text = checkInTime


            val checkOutTime = convertTo12Hr(currentAttendance.checkOutTime)
            if (checkOutTime != null)
                itemView.findViewById<TextView>(R.id.checkout_time_tv).text = checkOutTime


            val simpleDateFormat = SimpleDateFormat("dd MMM", Locale.ENGLISH)
            // date is held in seconds and multiplied by 1000 to give the milliseconds
            // SimpleDateFormat expects; the pattern yields a two-digit day and an English short
            // month name.
            val dayDate = simpleDateFormat.format((currentAttendance.date) * 1000)
            itemView.findViewById<TextView>(R.id.day_date_tv).text = dayDate

            // The placeholder is kept if reading duration throws; the exception is printed and
            // binding continues.
            var duration = "--:--"
            try {
                duration = currentAttendance.duration
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            // Check-in styling is reset to white on transparent before the status branch, because
            // recycled holders may still carry the red highlight from an earlier row.
            itemView.findViewById<TextView>(R.id.checkin_time_tv)
                .setBackgroundColor(ContextCompat.getColor(Helper.context, android.R.color.transparent))
            itemView.findViewById<TextView>(R.id.checkin_time_tv)
                .setTextColor(ContextCompat.getColor(Helper.context, R.color.white))

            // Status letters are compared ignoring case, and "p" and "g" both show the worked
            // duration.
            if ("p".equals(currentAttendance.attendenceStatus, true) || "g".equals(currentAttendance.attendenceStatus, true)){
                itemView.findViewById<TextView>(R.id.total_hours_tv).text = "$duration"

                itemView.findViewById<TextView>(R.id.lbl_total_worked).text = itemView.context.getString(R.string.total_worked_hours)

                // Any check-in delay other than exactly "00:00:00" marks the row late, with dark
                // red check-in text on a white shape and a red-green card background.
                if (currentAttendance.checkInDelay != "00:00:00") {
                    itemView.findViewById<TextView>(R.id.checkin_time_tv)
                        .setTextColor(ContextCompat.getColor(Helper.context, R.color.dark_red))
                    itemView.findViewById<TextView>(R.id.checkin_time_tv)
                        .setBackground(
                            ContextCompat.getDrawable(
                                Helper.context,
                                R.drawable.shape_rectangle_white
                            )
                        )
                    itemView.setBackground( ContextCompat.getDrawable(Helper.context,R.drawable.shape_red_green_gradient))
                }else{
                    itemView.findViewById<TextView>(R.id.checkin_time_tv)
                        .setTextColor(ContextCompat.getColor(Helper.context, R.color.white))
                    itemView.findViewById<TextView>(R.id.checkin_time_tv)
                        .setBackgroundColor(
                            ContextCompat.getColor(
                                Helper.context,
                                android.R.color.transparent
                            )
                        )
                    itemView.setBackground( ContextCompat.getDrawable(Helper.context,R.drawable.shape_green_gradient))
                }

                // This runs after the delay branch, so for "p" and "g" a violation replaces either
                // gradient with red.
                if (currentAttendance.isViolation == true){
                    itemView.setBackground( ContextCompat.getDrawable(itemView.context,R.drawable.shape_red_gradient))

                }
            }else if ("a".equals(currentAttendance.attendenceStatus, true)){
                // For "a", the label and value switch to the reason and absent strings and the
                // card turns red.
                itemView.setBackground( ContextCompat.getDrawable(itemView.context,R.drawable.shape_red_gradient))

                itemView.findViewById<TextView>(R.id.lbl_total_worked).text = itemView.context.getString(R.string.reason)
                itemView.findViewById<TextView>(R.id.total_hours_tv).text = itemView.context.getString(R.string.absent)
            }else if ("l".equals(currentAttendance.attendenceStatus, true)){
                // For "l", the reason shown is the record's leave type name, on an orange card.
                itemView.setBackground( ContextCompat.getDrawable(itemView.context,R.drawable.shape_orange_gradient))

                itemView.findViewById<TextView>(R.id.lbl_total_worked).text = itemView.context.getString(R.string.reason)
                itemView.findViewById<TextView>(R.id.total_hours_tv).text = currentAttendance.leaveTypeName

            }
        }

        /**
         * Parses HH:mm and reformats it as hh:mm aa, so "14:30" becomes "02:30 PM"; null, "00:00"
         * and a ParseException all yield "--:--".
         */
        private fun convertTo12Hr(twentyFourHourTimeString: String?): String {
            if (twentyFourHourTimeString == null || (twentyFourHourTimeString?.equals("00:00")!!))
                return "--:--"
            val twentyFourHourSDF = SimpleDateFormat("HH:mm", Locale.ENGLISH)
            val twelveHourSDF = SimpleDateFormat("hh:mm aa", Locale.ENGLISH)

            try {
                return twelveHourSDF.format(twentyFourHourSDF.parse(twentyFourHourTimeString))
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return "--:--"
        }

        /**
         * Returns true only when check-in and check-out are both exactly "00:00".
         */
        private fun checkLeaveDay(attendanceInformation: AttendanceInformation): Boolean {
            var isLeaveDay = false
            if (attendanceInformation.checkInTime == "00:00"
                && attendanceInformation.checkOutTime == "00:00"
            ) {
                isLeaveDay = true
            }
            return isLeaveDay
        }
    }
}
