/*
 * Base for fragments that inflate the layout named by getLayoutResourceId and then, once the
 * activity exists, call initializeViews followed by loadData. Loading failures go through
 * onDataLoadFailed, which hides the progress view and shows a retry dialog. Choosing yes calls
 * loadData again, and choosing no finishes the host activity. The progress view is looked up by id
 * on every use. It is therefore null, and showProgress does nothing, while the fragment has no
 * view or its layout lacks progress_bar_layout.
 */
package ae.gov.jalbenex.g2e

import ae.gov.jalbenex.data.incoming.Message

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment(), View.OnClickListener {

    private val progressBar: RelativeLayout?
        get() = view?.findViewById<RelativeLayout>(R.id.progress_bar_layout)

    protected abstract fun getLayoutResourceId(): Int

    protected abstract fun initializeViews()

    protected abstract fun loadData()

    /**
     * Empty default, so clicks do nothing unless a subclass overrides this.
     */
    override fun onClick(v: View?) {

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getLayoutResourceId(), container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initializeViews runs before loadData so the views exist when the data arrives.
        initializeViews()
        loadData()
    }

    /**
     * Show retry option in case something goes wrong
     */
    protected fun showRetryOption() {
        showRetryOption(null)
    }

    /**
     * Show retry option in case something goes wrong with custom message
     */
    protected fun showRetryOption(message: String?) {
        val builder = AlertDialog.Builder(activity)

        //Check message existence and length
        if (message?.isNotEmpty() == true)
            builder.setTitle(message)
        else
            builder.setTitle(resources.getString(R.string.connection_error))

        builder.setMessage(resources.getString(R.string.try_again))
        builder.setPositiveButton(resources.getString(R.string.yes),
            object : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface, i: Int) {
                handleLoadDataFailureRetryConfirmation()
                di.dismiss()
            }
        })

        builder.setNegativeButton(resources.getString(R.string.no),
            object : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface, i: Int) {
                handleDataLoadFailureNoRetry()
                di.dismiss()
            }
        })

        val dialog = builder.create()

        // The dialog is shown only while the host activity exists and is not finishing; a null
        // activity also suppresses it.
        if (activity?.isFinishing == false) dialog.show()
    }

    protected fun handleLoadDataFailureRetryConfirmation() {
        loadData()
    }

    protected fun handleDataLoadFailureNoRetry() {
        activity?.finish()
    }

    protected fun onDataLoadFailed(message: Message) {
        onDataLoadFailed(message, false)
    }

    /**
     * With showErrorText, the server message becomes the dialog title. A null or empty message
     * still falls back to the connection error title.
     */
    protected fun onDataLoadFailed(message: Message, showErrorText: Boolean) {
        showProgress(false, false)
        if (showErrorText)
            showRetryOption(message.message)
        else
            showRetryOption()
    }

    fun showProgress(show: Boolean, lockScreen: Boolean) {
        if (show) {
            progressBar?.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the hidden progress layout takes no space.
            progressBar?.visibility = View.GONE
        }
    }
}
