/*
 * Axis formatter that returns an empty string for every value, leaving all axis labels blank.
 */
package ae.gov.jalbenex.g2e

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter

internal object EmptyAxisValueFormatter : IAxisValueFormatter {
    override fun getFormattedValue(value: Float, axis: AxisBase?): String = ""
}
