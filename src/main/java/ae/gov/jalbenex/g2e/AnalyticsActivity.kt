package ae.gov.jalbenex.g2e

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

fun Float.appendPercentageSymbol(): String {
    return this.toString() + "%"
}

fun Int.getDrawable(context: Context): Drawable = ContextCompat.getDrawable(context, this)!!
