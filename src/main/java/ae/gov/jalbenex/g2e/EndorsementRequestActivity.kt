/*
 * Screen that turns on binding before the base onCreate runs and supplies its layout resource.
 */
package ae.gov.jalbenex.g2e

import android.os.Bundle

class EndorsementRequestActivity : ToolbarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag is already in place when the base class's onCreate
        // runs.
        isBindingEnabled(true)
        super.onCreate(savedInstanceState)
    }


    override fun getPageIconResourceId(): Int {
        TODO("not implemented")
    }

    override fun getLayoutResourceId(): Int  = R.layout.activity_endorsement_request

    companion object {

        fun newInstance() = EndorsementRequestActivity

    }

    override fun getScreenTitle(): String {
        TODO("not implemented")
    }


}
