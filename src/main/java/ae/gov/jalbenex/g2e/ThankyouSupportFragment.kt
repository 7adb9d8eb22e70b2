/*
 * Shows a centered dialog with a transparent background and no dim, holding a message and a
 * greeting, then dismisses itself after 2500 ms and can also finish the host activity. newInstance
 * packs the values into arguments. onCreateView reads them into the fields before onViewCreated
 * writes them into the text views. The handler holds the delayed dismissal, which onDestroyView
 * cancels.
 */
package ae.gov.jalbenex.g2e

import ae.gov.jalbenex.helpers.LanguageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import android.widget.TextView
import kotlin.jvm.JvmStatic

class ThankyouSupportFragment : DialogFragment() {

    lateinit var message: String
    lateinit var greetingsMessage: String
    var isFinish = false
    private val handler = Handler()


    override fun onCreateView(
        inflater: LayoutInflater, container:
        ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // These !! calls throw if the arguments are missing, which happens when the fragment is
        // not created through newInstance.
        message = arguments?.getString(MESSAGE)!!
        greetingsMessage = arguments?.getString(GREETINGS)!!
        isFinish = arguments!!.getBoolean(IS_FINISH)
        return inflater.inflate(R.layout.thank_you_support, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val textMessage = this.view!!.findViewById<TextView>(R.id.messageView)
        textMessage.text = message

        val greetings = this.view!!.findViewById<TextView>(R.id.greetings)
        greetings.text = greetingsMessage

        invertViewInArabicLanguage()
        dismissDialogAfterMessage()
    }

    private fun invertViewInArabicLanguage(){

        // Only Arabic mirrors the icon horizontally; every other language keeps its default
        // orientation.
        if (LanguageManager.getInstance().getCurrentLanguage() == "ar") {
            val rayIcon = view!!.findViewById<AppCompatImageView>(R.id.appCompatImageView)
            rayIcon.scaleX = -1f
        }
    }

    private fun dismissDialogAfterMessage(){
        // Skips scheduling when the activity is finishing or destroyed. A null activity fails both
        // checks, so the dismissal is still scheduled.
        if(activity?.isFinishing != true &&  activity?.isDestroyed != true) {
            handler.postDelayed({
                // The state-loss variant avoids an exception if state was saved during the delay.
                dismissAllowingStateLoss()
                if (isFinish) {
                    activity?.finish()
                }
            }, 2500)
        }
    }

    override fun onDestroyView() {
        // Drops the pending dismissal so it cannot run, or finish the activity, after the view is
        // gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume, once the dialog window exists: full width, content height,
        // centered, and not closed by an outside touch.
        if(dialog != null && dialog!!.window != null) {
           dialog!!.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
           dialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
           dialog!!.setCanceledOnTouchOutside(false)
           dialog!!.window?.setDimAmount(0f)
           val wlp = dialog!!.window!!.attributes
           wlp.gravity = Gravity.CENTER
           dialog!!.window!!.attributes = wlp
        }
    }



    companion object {

        val MESSAGE = "MESSAGE"
        val GREETINGS = "GREETINGS"
        val IS_FINISH = "IS_FINISH"

        /**
         * Stores all three values in arguments so they are read back in onCreateView, including
         * after recreation.
         */
        @JvmStatic
        fun newInstance(isFinish: Boolean, message: String, greetingsMessage: String) =
            ThankyouSupportFragment().apply {
                val bundle = Bundle()
                bundle.putString(MESSAGE, message)
                bundle.putString(GREETINGS, greetingsMessage)
                bundle.putBoolean(IS_FINISH, isFinish)

                arguments = bundle
            }
    }
}
