/*
 * Hosts a tag search screen. Loading data puts a TagSearchFragment into the fragment container and
 * sends each edit of the search field to that fragment as a query string. Before the activity is
 * attached, its base context is wrapped by LanguageContextWrapper with the language that
 * LanguageManager reports as current.
 */
package ae.gov.jalbenex.g2e

import ae.gov.jalbenex.helpers.LanguageContextWrapper
import ae.gov.jalbenex.helpers.LanguageManager
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputEditText

class SearchActivity: BaseActivity() {

    override fun getLayoutResourceId(): Int {
        return R.layout.search_activity
    }
    override fun initializeViews() {

    }

    override fun populateScreen() {
    }

    override fun loadData() {
        launchSearchFragment()
    }


    override fun attachBaseContext(newBase: Context) {
        val languageManager = LanguageManager.getInstance()
        super.attachBaseContext(LanguageContextWrapper.wrap(newBase, languageManager.getCurrentLanguage()))
    }

    protected fun launchSearchFragment() {

        // Keeping this local lets the text listener below call the same instance that the
        // transaction commits.
        var fragment = TagSearchFragment.newInstance()
        fragmentManager.beginTransaction()
                .setCustomAnimations(
                        R.animator.slide_up, 0, 0, R.animator.slide_down)
                .replace(R.id.fragment_container, fragment, TagSearchFragment::class.java.name).commit()

        // Only afterTextChanged acts, and it passes the whole current text after each edit, so
        // typing "ab" sends "a" and then "ab".
        findViewById<TextInputEditText>(R.id.searchEt).addTextChangedListener(object : TextWatcher { override fun afterTextChanged(s: Editable) {
                fragment.onChangeSearchQuery(s.toString())
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
    }

}
