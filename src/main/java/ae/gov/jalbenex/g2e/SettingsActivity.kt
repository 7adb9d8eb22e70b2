/*
 * Builds the profile settings screen: initializeViews reads a JSON profile extra, fills the header
 * and two counters from the inherited currentUser, styles the mode-switch button and loads a list
 * of setting items into the adapter. Each item carries an action string, and the adapter's click
 * listener routes that string to a launch method, most of which start another activity with the
 * current user attached. The floating button and the dimming veneer both call one toggle that
 * fades an overlay panel in or out. The language item asks the users repository to change language
 * before the user is saved and the app restarts at the dashboard.
 */
package ae.gov.jalbenex.g2e

import ae.gov.jalbenex.SettingItem
import ae.gov.jalbenex.SettingsAdapter
import ae.gov.jalbenex.constants.Constants
import ae.gov.jalbenex.data.incoming.Message
import ae.gov.jalbenex.data.realm.ProfileInfo
import ae.gov.jalbenex.data.source.datasource.UserDataSource
import ae.gov.jalbenex.helpers.Helper
import ae.gov.jalbenex.helpers.LanguageManager
import ae.gov.jalbenex.infrastructure.Injection

import android.animation.Animator
import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson

class SettingsActivity : ToolbarActivity() {

    /**
     * Created with the activity but empty until initializeViews assigns its collection and click
     * listener; the listener receives the tapped SettingItem.
     */
    val adapter = SettingsAdapter()

    override fun populateScreen() {
        super.populateScreen()
    }

    override fun initializeViews() {
        super.initializeViews()
        val gson = Gson()
        // Gson returns null for a null JSON string, so a missing EMPLOYEE_PROFILE_ARG extra leaves
        // mProfileInfo null rather than throwing.
        mProfileInfo = gson.fromJson<ProfileInfo>(intent?.getStringExtra("EMPLOYEE_PROFILE_ARG"), ProfileInfo::class.java)

        currentUser?.let {
            setScreenTitle(it.name)
            setScreenSubTitle(it.department)
            val photo = it.photo
            setScreenIcon(photo.imageUrl, true)
        }

        // Backend mode gets the employee label on a light gradient; every other mode gets the
        // analyst label on a dark gradient.
        if (mCurrentApplicationMode == ApplicationMode.Backend) {
            findViewById<TextView>(R.id.switchModeBtn).setText(R.string.employee_mode_btn)
            findViewById<TextView>(R.id.switchModeBtn).background = ContextCompat.getDrawable(this, R.drawable.light_gradient)
        }
        else {
            findViewById<TextView>(R.id.switchModeBtn).setText(R.string.analyst_mode_btn)
            findViewById<TextView>(R.id.switchModeBtn).background = ContextCompat.getDrawable(this, R.drawable.dark_gradient)
        }

        // The click only switches mode; whether the button is visible at all is decided at the end
        // of this method by isAnalyst().
        findViewById<TextView>(R.id.switchModeBtn).setOnClickListener { switchApplicationMode() }

        val layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        findViewById<RecyclerView>(R.id.settingsRv).layoutManager = layoutManager

        findViewById<RecyclerView>(R.id.settingsRv).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.settingsRv).adapter = adapter
        // The third argument of each item is its action key and must match a branch of the click
        // listener's when exactly; a key with no branch is silently ignored.
        val list = mutableListOf(
                SettingItem(getString(R.string.my_info), R.drawable.ic_info, "MyInfo"),
                SettingItem(getString(R.string.my_attendance), R.drawable.ic_attendance, "MyAttendance"),
                SettingItem(getString(R.string.ask_aref), R.drawable.ic_chatbot, "Live Chat"),
                SettingItem(getString(R.string.customer_chatter), R.drawable.ic_cusomer_charter, "Customer Charter"),
                SettingItem(getString(R.string.my_leaves), R.drawable.ic_leaves, "MyLeaves"),
                SettingItem(getString(R.string.innovation_tools), R.drawable.ic_inovation, "Innovation Tools"),
                SettingItem(getString(R.string.language), R.drawable.ic_language, "ToggleLanguage"),
                SettingItem(getString(R.string.logout), R.drawable.ic_logout, "Logout")
        )
        // Index 3 puts Analytics right after Live Chat for managers: MyInfo(0), MyAttendance(1),
        // Live Chat(2), Analytics(3), and Customer Charter shifts to 4.
        val user = currentUser!!
        if (user.roles.contains(Constants.Role.ACTIVE_DIRECTORY_EMPLOYEE_MANAGER))
            list.add(3,SettingItem(getString(R.string.analytics), R.drawable.ic_analytics, "Analytics"))

        // Actions are compared as plain strings, so renaming a key here without changing the
        // matching branch breaks that item.
        adapter.collection = list
        adapter.clickListener = {
            when(it.action)
            {
                "Logout"->logout()
                "ToggleLanguage"->switchLanguage(null)
                "MyLeaves"->launchMyLeavesActivity()
                "MyAttendance"->launchAttendanceActivity()
                "Live Chat"->launchLiveChat()
                "Customer Charter"->launchCustomerchatter()
                "Analytics"->launchAnalyticsActivity()
                "MyInfo"->launchMyInfoActivity()
                "Innovation Tools"->launchInnovationTools()
            }
        }
        findViewById<TextView>(R.id.requestsCountTv).text = currentUser!!.totalRequests.toString()
        findViewById<TextView>(R.id.incidentsCountTv).text = currentUser!!.totalIncidents.toString()

        // Posting defers the setup of the group click listeners until the root view's message
        // queue runs it, after this method returns; SettingsGroupClickListenersSetup gets this
        // activity, whose startActivity the request-group listener later calls.
        findViewById<CoordinatorLayout>(R.id.root_view).post(SettingsGroupClickListenersSetup(this))
        findViewById<TextView>(R.id.requestsTv).setOnClickListener { launchNewRequestActivity() }
        findViewById<TextView>(R.id.incidentsTv).setOnClickListener { launchNewIncidentActivity() }

        findViewById<FloatingActionButton>(R.id.fab).setOnClickListener { launchFabDialog() }
        findViewById<View>(R.id.screenVeneer).setOnClickListener { launchFabDialog() }

        // Only the dashboard item is handled; returning false for any other item means the
        // navigation view does not select it.
        findViewById<BottomNavigationView>(R.id.bottomNavigation).setOnNavigationItemSelectedListener(object : BottomNavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                return if (item.itemId == R.id.dashboard) {
                    startActivity(Intent(this@SettingsActivity, DashboardActivity::class.java))
                    true
                } else false
            }
        })

        if(isAnalyst())
            findViewById<TextView>(R.id.switchModeBtn).visibility= View.VISIBLE
        else
            findViewById<TextView>(R.id.switchModeBtn).visibility= View.GONE
    }

    /**
     * The page depends only on whether the current language is exactly "en"; any other value,
     * including an unexpected one, opens the Arabic-path page.
     */
    fun launchCustomerchatter(){
        val i = Intent(this,WebViewActivity::class.java)
        val languageManager = LanguageManager.getInstance()
        if (languageManager.currentLanguage.equals("en"))
            i.putExtra("URL","https://www.ministry.example/en/laws-legislation/customer-charter.aspx")
        else
            i.putExtra("URL","https://www.ministry.example/ar/laws-legislation/customer-charter.aspx")
        i.putExtra("title",getString(R.string.customer_chatter))
        startActivity(i)
    }

    fun launchAttendanceActivity(){
        val i = Intent(this,AttendanceActivity::class.java)
        // The receiving activity reads the user from the EMPLOYEE_ARG extra; leaves and profile
        // screens use the same key.
        i.putExtra("EMPLOYEE_ARG",currentUser)
        startActivity(i)
    }

    fun launchMyLeavesActivity(){
        val i = Intent(this,LeavesActivity::class.java)
        i.putExtra("EMPLOYEE_ARG",currentUser)
        startActivity(i)
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.settings_activities
    }

    override fun getPageIconResourceId(): Int {
        return 0
    }

    /**
     * Returning null here leaves the title to the setScreenTitle call made with the user's name in
     * initializeViews.
     */
    override fun getScreenTitle(): String? {
        return null
    }

    /**
     * Same language rule as the customer charter page: exactly "en" gets the English page,
     * anything else the Arabic-path page.
     */
    protected fun launchInnovationTools(){
        val i = Intent(this,WebViewActivity::class.java)
        val languageManager = LanguageManager.getInstance()
        if (languageManager.currentLanguage.equals("en"))
            i.putExtra("URL","https://ideas.ministry.example/en/submit-idea/innovation-tools.aspx")
        else
            i.putExtra("URL","https://ideas.ministry.example/ar/submit-idea/innovation-tools.aspx")
        i.putExtra("title",getString(R.string.innovation_tools))
        startActivity(i)
    }

    private fun launchNewRequestActivity() {
        val i = Intent(this, NewRequestActivity::class.java)
        this.startActivity(i)
    }

    private fun launchAnalyticsActivity() {
        val i = Intent(this, AnalyticsActivity::class.java)
        this.startActivity(i)
    }

    private fun launchNewIncidentActivity() {
        val i = Intent(this, NewIncidentActivity::class.java)
        this.startActivity(i)
    }

    /**
     * Toggles the overlay: while the veneer is shown, it fades both views out (veneer 600 ms,
     * panel 200 ms) and hides them with GONE on animation end; otherwise it fades them in (veneer
     * to 0.8 over 200 ms, panel to 1 over 500 ms).
     */
    private fun launchFabDialog() {
        if (findViewById<View>(R.id.screenVeneer).isShown) {
            findViewById<View>(R.id.screenVeneer).animate().alpha(0f).setDuration(600).setInterpolator(DecelerateInterpolator(2.0f)).setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    // Each view's ViewPropertyAnimator is reused by later animate() calls, so the
                    // listener is cleared on end and on cancel; otherwise the next fade-in would
                    // run this hide callback and set the view back to GONE.
                    findViewById<View>(R.id.screenVeneer).visibility = View.GONE
                    findViewById<View>(R.id.screenVeneer).animate().setListener(null)
                }

                override fun onAnimationCancel(animation: Animator) {
                    findViewById<View>(R.id.screenVeneer).animate().setListener(null)
                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            findViewById<ConstraintLayout>(R.id.fabContext).animate().alpha(0f).setDuration(200).setInterpolator(DecelerateInterpolator(2.0f)).setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    findViewById<ConstraintLayout>(R.id.fabContext).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.fabContext).animate().setListener(null)
                }

                override fun onAnimationCancel(animation: Animator) {
                    findViewById<ConstraintLayout>(R.id.fabContext).animate().setListener(null)
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
        } else {
            // Alpha is set to 0 before the view becomes VISIBLE so it starts transparent and does
            // not flash at full opacity before the fade begins.
            findViewById<View>(R.id.screenVeneer).alpha = 0f
            findViewById<View>(R.id.screenVeneer).visibility = View.VISIBLE
            findViewById<View>(R.id.screenVeneer).animate().alpha(0.8f).setDuration(200).setInterpolator(AccelerateInterpolator(2.0f))

            findViewById<ConstraintLayout>(R.id.fabContext).alpha = 0f
            findViewById<ConstraintLayout>(R.id.fabContext).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.fabContext).animate().alpha(1f).setDuration(500).setInterpolator(AccelerateInterpolator(2.0f))
        }
    }

    /**
     * The view parameter is unused here; the list passes null. The target language flips "en" to
     * "ar" and "ar" to "en", and any other current value falls back to "en". For example, "en"
     * sends "ar" to the repository.
     */
    fun switchLanguage(view: View?) {
        showProgress(true, true)
        val languageManager = LanguageManager.getInstance()
        val appLanguage = languageManager.currentLanguage
        var newAppLanguage = "en"
        if (appLanguage == "en")
            newAppLanguage = "ar"
        else if (appLanguage == "ar")
            newAppLanguage = "en"

        val usersRepository = Injection.provideUsersRepository()
        // The progress indicator shown above is hidden in the success callback before the user is
        // updated.
        usersRepository.changeLanguage(newAppLanguage.toLowerCase(), object : UserDataSource.ChangeLanguageCallback {
            override fun onLanguageChanged() {
                showProgress(false, false)
                // The target is worked out again from the language manager inside the callback,
                // and that value, not the one sent, is stored on the user.
                val appLanguage = languageManager.currentLanguage
                var newAppLanguage = "en"
                if (appLanguage == "en")
                    newAppLanguage = "ar"
                else if (appLanguage == "ar")
                    newAppLanguage = "en"
                val currentUser = currentUser
                currentUser.language = newAppLanguage
                // The updated user is saved under LOGGED_IN_GOV_EMPLOYEE before setLanguage
                // restarts at DashboardActivity, so the new language is in the stored user.
                Helper.saveObjectToSharedPreference("LOGGED_IN_GOV_EMPLOYEE", currentUser)
                setLanguage(newAppLanguage, DashboardActivity::class.java)
            }

            // Failure messages go to the shared onDataLoadFailed handler; the user and the stored
            // preference stay unchanged.
            override fun onLanguageChangeFail(message: Message) {
                onDataLoadFailed(message)
            }
        })
    }

    /**
     * The header icon and the MyInfo item lead to the same place: ProfileActivity with the current
     * user under EMPLOYEE_ARG.
     */
    override fun onIconClicked() {
        val i = Intent(this, ProfileActivity::class.java)
        i.putExtra("EMPLOYEE_ARG", currentUser)
        startActivity(i)
    }

    fun launchMyInfoActivity(){
        val i = Intent(this, ProfileActivity::class.java)
        i.putExtra("EMPLOYEE_ARG", currentUser)
        startActivity(i)
    }
}
