/*
 * Successor for generateSequence: adds 2 below 50, otherwise returns null.
 */
package ae.gov.jalbenex.g2e

internal object AnalyticsActivityLoadYearsOfServiceChartOddNumbersClosure : (Float) -> Float? {
    override fun invoke(value: Float): Float? {
        return if (value < 50) value + 2 else null
    }
}
