/*
 * Holds a drawable paired with a linear gradient as one value.
 */
package ae.gov.jalbenex.g2e

import android.graphics.LinearGradient
import android.graphics.drawable.Drawable

data class EmirateGradientInformation(
    val blipDrawable: Drawable,
    val linearGradient: LinearGradient)
