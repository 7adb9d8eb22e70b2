/*
 * Keeps an EditText's error in step with its content: validate checks the current text at once and
 * after every edit through afterTextChanged, showing the message on false and clearing it on true.
 */
package ae.gov.jalbenex.g2e

fun android.widget.EditText.validate(message: String, validator: (String) -> Boolean) {
    this.afterTextChanged {
        this.error = if (validator(it)) null else message
    }
    // Validate the text already present in the field.
    this.error = if (validator(text.toString())) null else message
}

fun android.widget.EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    this.addTextChangedListener(object : android.text.TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
        override fun afterTextChanged(s: android.text.Editable?) {
            // A null Editable arrives here as the string "null".
            afterTextChanged(s.toString())
        }
    })
}
