/*
 * A View subclass that adds no behaviour beyond the base View.
 */
package ae.gov.jalbenex.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View

class HorizontalBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :View(context, attrs, defStyleAttr) {
}
