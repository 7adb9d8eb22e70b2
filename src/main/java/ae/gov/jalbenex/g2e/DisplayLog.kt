/*
 * Shows a message as a long toast over any AppCompatActivity.
 */
package ae.gov.jalbenex.g2e

fun androidx.appcompat.app.AppCompatActivity.displayLog(msg: String) { android.widget.Toast.makeText(this, msg, android.widget.Toast.LENGTH_LONG).show() }
