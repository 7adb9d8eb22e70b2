package ae.gov.jalbenex.g2e

fun androidx.appcompat.app.AppCompatActivity.displayLog(msg: String) { android.widget.Toast.makeText(this, msg, 1).show() }
