package com.garbevan.customdatetimepicker

import android.widget.TimePicker

internal object CustomDateTimePickerDateTimePickerLayoutClosure3 : TimePicker.OnTimeChangedListener {

    override fun onTimeChanged(view: TimePicker?, hourOfDay: Int, minute: Int) {
        // Time changes need no handling here.
    }
}
