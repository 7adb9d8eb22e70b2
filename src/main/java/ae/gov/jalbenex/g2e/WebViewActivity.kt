/*
 * Shows a web page inside the app, taking the address and the header title from the launching
 * intent's extras. onCreate reads the extras, enables JavaScript, DOM storage and autoplay on the
 * WebView, loads the page, and then wires the back button and the title. The client set in loadUrl
 * replaces the one set during configuration. It hands links ending in ".pdf" to an external viewer
 * and loads every other link in the same WebView.
 */
package ae.gov.jalbenex.g2e

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class WebViewActivity : AppCompatActivity() {
    private lateinit var screenTitle: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        url = intent.getStringExtra(URL)
        // A missing title turns into the text "null" through toString, and that text is shown in
        // the header.
        screenTitle = intent.getStringExtra(TITLE).toString()
        configureWebView()
        loadUrl()
        viewInit()
    }

    private var url: String? = null
    private fun configureWebView() {

        findViewById<WebView>(R.id.web_view)?.webViewClient = object :
            WebViewClients() {}
        findViewById<WebView>(R.id.web_view)!!.settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.web_view)!!.settings.domStorageEnabled = true
        findViewById<WebView>(R.id.web_view)!!.settings.mediaPlaybackRequiresUserGesture = false

    }
    fun viewInit(){
        findViewById<ImageView>(R.id.backButton).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                finish()
            }
        })
        findViewById<TextView>(R.id.titleHeader).text = screenTitle
    }

    open inner class WebViewClients : WebViewClient()


    private fun loadUrl() {
        if (!url!!.startsWith("http") && !url!!.startsWith("https")) {
            url = "http://$url"
        }
        findViewById<WebView>(R.id.web_view)!!.loadUrl(url!!)
        /**
         * Returning true from shouldOverrideUrlLoading stops the WebView from navigating on its
         * own, so every link goes through one of the two branches below.
         */
        findViewById<WebView>(R.id.web_view).webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return if (url.endsWith(".pdf")) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setDataAndType(Uri.parse(url), "application/pdf")
                    try {
                        // If no app can open PDFs, the exception is caught and the link is simply
                        // not opened.
                        view.context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // No application can handle pdf
                    }
                    true
                } else {
                    findViewById<WebView>(R.id.web_view).loadUrl(url)
                    true
                }
            }
        }

    }
    /**
     * These are the extra keys that callers use to put the address and the title into the
     * launching intent.
     */
    companion object {

        const val URL = "URL"
        const val TITLE = "title"
    }
}
