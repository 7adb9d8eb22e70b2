/*
 * Maps integer android:src data-binding values to ImageView drawable resources, and lets one click
 * listener cover every view that a ConstraintLayout Group references.
 */
@file:JvmName("SettingsActivityKt")

package ae.gov.jalbenex.g2e

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import androidx.databinding.BindingAdapter

@BindingAdapter("android:src")
fun setImageViewResource(imageView: ImageView, resource: Int) {
    imageView.setImageResource(resource)
}

fun Group.setAllOnClickListener(listener: (View) -> Unit) {
    // Any referenced id that is not found under rootView is skipped without error.
    referencedIds.forEach { id ->
        rootView.findViewById<View>(id)?.setOnClickListener(listener)
    }
}
