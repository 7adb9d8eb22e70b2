/*
 * Shows one attendance day per ListView row, built from the caller's list of AttendanceInformation
 * records. getView reuses row views through a view holder kept in each row's tag, then fills the
 * day name, the date, the 12-hour check-in and check-out times and the worked duration. The row
 * background and check-in styling depend on the record's violation flag and on two helpers.
 * checkLeaveDay turns a violation day with both times at "00:00" into an orange "on leave" row,
 * and checkInTimeViolation highlights a check-in after 09:00 on a non-violation day. Because rows
 * are recycled, each branch sets every colour it touches, so styling from the previous record does
 * not carry over.
 */
package ae.gov.jalbenex;

import ae.gov.jalbenex.data.realm.AttendanceInformation;
import ae.gov.jalbenex.g2e.R;
import ae.gov.jalbenex.helpers.Helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AttendanceListAdapter extends BaseAdapter {
    private final Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * Held by reference, so getCount and getView always read the caller's current list.
     */
    private List<AttendanceInformation> attendanceList;

    public AttendanceListAdapter(Context context, List<AttendanceInformation> attendanceItems) {
        this.context = context;
        attendanceList = attendanceItems;
        mLayoutInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return attendanceList.size();
    }

    @Override
    public Object getItem(int i) {
        // Records are not exposed through the adapter; callers read them from the list they passed
        // in.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AttendanceItemViewHolder holder = null;

        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // child views are looked up once and stored in the tag; recycled rows skip the
        // findViewById calls.
        if (convertView == null) {
            holder = new AttendanceItemViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.attendance_item_new, parent, false);

            holder.dayNameTv = (TextView) convertView.findViewById(ae.gov.mohre.g2e.R.id.day_name_tv);
            holder.dayDateTv = (TextView) convertView.findViewById(ae.gov.mohre.g2e.R.id.day_date_tv);
            holder.checkInTimeTv = (TextView) convertView.findViewById(ae.gov.mohre.g2e.R.id.checkin_time_tv);
            holder.checkOutTimeTv = (TextView) convertView.findViewById(ae.gov.mohre.g2e.R.id.checkout_time_tv);
            holder.totalHoursTimeTv = (TextView) convertView.findViewById(ae.gov.mohre.g2e.R.id.total_hours_tv);
            holder.underHoursView = convertView.findViewById(R.id.under_hours_border_view);
            holder.lblTotalWorked = (TextView) convertView.findViewById(ae.gov.mohre.g2e.R.id.lbl_total_worked);
            holder.root = convertView;
            convertView.setTag(holder);
        } else {
            holder = (AttendanceItemViewHolder) convertView.getTag();
        }

        // position indexes the list directly, so it must lie between 0 and getCount() - 1.
        AttendanceInformation attendanceItem = attendanceList.get(position);
        // getDay must have at least three characters, since substring(0, 3) throws otherwise.
        String dayName = attendanceItem.getDay();

        // Day name is looked up as a string resource, e.g. "mon_long".
        holder.dayNameTv.setText(Helper.getStringResourceByName(context,
                dayName.substring(0, 3).toLowerCase() + "_long"));

        // convertTo12Hr returns "--:--" for "00:00" and null if parsing fails; on null the text
        // view keeps whatever it showed before.
        String checkInTime = convertTo12Hr(attendanceItem.getCheckInTime());
        if (checkInTime != null)
            holder.checkInTimeTv.setText(checkInTime);

        String checkOutTime = convertTo12Hr(attendanceItem.getCheckOutTime());
        if (checkOutTime != null)
            holder.checkOutTimeTv.setText(checkOutTime);

        // getDate holds seconds since the epoch and is scaled by 1000 to milliseconds; for
        // example, 86400 becomes 86,400,000 ms, shown as "02 Jan" when the default zone is UTC.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM", Locale.ENGLISH);
        String formattedDate = dateFormat.format(attendanceItem.getDate() * 1000L);
        holder.dayDateTv.setText(formattedDate);
        // Shown if getDuration throws; the exception is printed and this placeholder is kept.
        String duration = "--:--";

        try {
            duration = attendanceItem.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.totalHoursTimeTv.setText(duration + "");
        // Set visible first so that a recycled row, hidden earlier by the leave branch, shows the
        // label again.
        holder.lblTotalWorked.setVisibility(View.VISIBLE);
        // On violation days the check-in goes back to white on transparent, then the row is orange
        // for leave or red otherwise.
        if (attendanceItem.isViolation()){
           holder.checkInTimeTv.setTextColor(ContextCompat.getColor(context, R.color.white));
           holder.checkInTimeTv.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
           if (checkLeaveDay(attendanceItem)){
               holder.root.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_orange_gradient));
               holder.totalHoursTimeTv.setText(context.getString(R.string.on_leave));
               holder.lblTotalWorked.setVisibility(View.GONE);
           }else {
               holder.root.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_red_gradient));
               holder.lblTotalWorked.setVisibility(View.VISIBLE);
           }

        }else {
           // Non-violation days are green; the check-in is highlighted dark red on a white box
           // only when it is after 09:00.
           holder.root.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_green_gradient));
            boolean isLate = checkInTimeViolation(attendanceItem.getCheckInTime());
            if (isLate){
                holder.checkInTimeTv.setTextColor(ContextCompat.getColor(context, R.color.dark_red));
                holder.checkInTimeTv.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_rectangle_white));
            }else {
                holder.checkInTimeTv.setTextColor(ContextCompat.getColor(context, R.color.white));
                holder.checkInTimeTv.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
            }
        }

        return convertView;
    }

    /**
     * A day counts as leave only when both times equal "00:00"; for example, "00:00" with "17:00"
     * is not leave. Only violation rows reach this check.
     */
    private boolean checkLeaveDay(AttendanceInformation attendanceItem) {
        if (attendanceItem.getCheckInTime().equals("00:00") && attendanceItem.getCheckOutTime().equals("00:00"))
            return true;
        return false;
    }

    /**
     * Returns true only for a parsable HH:mm strictly after 09:00: "09:00" gives false, while
     * "09:01" and "10:00" give true; "00:00" and unparsable text give false.
     */
    private boolean checkInTimeViolation(String time) {
        if (time != null && time.equals("00:00"))
            return false;

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        try {
            Date date = sdf.parse(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Checking in after 09:00 counts as late.
            if (calendar.get(Calendar.HOUR_OF_DAY) > 9 || (calendar.get(Calendar.HOUR_OF_DAY) == 9 && calendar.get(Calendar.MINUTE) > 0))
                return true;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Converts HH:mm to hh:mm aa with English AM/PM; for example, "13:05" becomes "01:05 PM" and
     * "00:30" becomes "12:30 AM". "00:00" counts as no time and yields "--:--"; unparsable input
     * yields null.
     */
    private String convertTo12Hr(String twentyFourHrTime) {
        if (twentyFourHrTime != null && twentyFourHrTime.equals("00:00"))
            return "--:--";
        SimpleDateFormat _24HourSDF = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);

        try {
            return _12HourSDF.format(_24HourSDF.parse(twentyFourHrTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Caches a row's child views; root is the whole row, so its background can be swapped for each
     * state.
     */
    private class AttendanceItemViewHolder {
        protected TextView dayNameTv;
        protected TextView dayDateTv;
        protected TextView checkInTimeTv;
        protected TextView checkOutTimeTv;
        protected TextView totalHoursTimeTv;
        protected View underHoursView;
        protected TextView lblTotalWorked;
        protected View root;
    }
}
