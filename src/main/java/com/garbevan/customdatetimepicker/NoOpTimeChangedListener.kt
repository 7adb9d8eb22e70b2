package com.garbevan.customdatetimepicker

import android.widget.TimePicker

/**
 * Ignores time changes; the picked time is read only when OK is tapped.
 */
internal object NoOpTimeChangedListener : TimePicker.OnTimeChangedListener {

    override fun onTimeChanged(view: TimePicker?, hourOfDay: Int, minute: Int) {
        // Time changes need no handling here.
    }
}
