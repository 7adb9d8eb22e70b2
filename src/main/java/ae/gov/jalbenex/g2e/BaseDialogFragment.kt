/*
 * Makes every subclass dialog span the full screen width, wrap its content height and sit at the
 * bottom of the screen. This is reapplied on each resume whenever the dialog has a window.
 */
package ae.gov.jalbenex.g2e

import android.view.Gravity

import androidx.fragment.app.DialogFragment

open abstract class BaseDialogFragment : DialogFragment() {
    override fun onResume() {
        super.onResume()
        if(dialog?.window != null) {
            dialog?.window?.setLayout(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            )

            val window = dialog?.window
            val wlp = window!!.attributes
            wlp.gravity = Gravity.BOTTOM
            window.attributes = wlp
        }
    }
}
