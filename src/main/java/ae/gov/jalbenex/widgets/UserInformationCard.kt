/*
 * A card that shows an employee's name, department and photo, with an optional search field. The
 * layout is inflated in the constructor. populateCard fills the views and remembers the employee,
 * and after that, tapping the card opens ProfileActivity with that employee as an extra. The
 * search methods each look up the same edit text and work independently of the employee data.
 */
package ae.gov.jalbenex.widgets

import ae.gov.jalbenex.data.realm.GovEmployee
import ae.gov.jalbenex.g2e.ProfileActivity
import ae.gov.jalbenex.g2e.R
import ae.gov.jalbenex.util.Helpers
import android.content.Context
import android.content.Intent
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import de.hdodenhof.circleimageview.CircleImageView

class UserInformationCard(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), View.OnClickListener {


    override fun onClick(v: View?) {
        // Until populateCard has run there is no employee to pass, so clicks are ignored.
        if (::employe.isInitialized && v != null) {
            val intent = Intent(v.context, ProfileActivity::class.java)
            intent.putExtra("EMPLOYEE_ARG", employe)
            v.context.startActivity(intent)
        }
    }


    private lateinit var employe: GovEmployee
    private fun populateView() {
        View.inflate(context, R.layout.user_info_card, this)
        setOnClickListener(this)
    }

    init {
        populateView()
    }

    fun populateCard(employe: GovEmployee) {
        this.employe = employe
        val name=findViewById<TextView>(R.id.person_name_tv)
        name.text = employe.name
        val dept = findViewById<TextView>(R.id.dept_tv)
        dept.text = employe.department
        // A null gender uses the employee's placeholder; otherwise the lowercased prefix picks the
        // avatar. For example, "Female" becomes "female", fails the "m" test and yields
        // avatar_female, while any other value gives 0.
        val defaultImage = if (employe.gender == null) employe.placeHolder else if (employe.gender.toLowerCase().startsWith("m")) R.drawable.avatar_male else if (employe.gender.toLowerCase().startsWith("f")) R.drawable.avatar_female else 0
        val imageView = findViewById<CircleImageView>(R.id.person_photo)
        Helpers.loadImage(imageView, employe.photo.imageUrl, false, defaultImage)


    }
    fun showSearchBar(){
        val edittext=findViewById<AppCompatEditText>(R.id.searchEt)
        edittext.visibility = View.VISIBLE
    }
    fun addTextChangeListener(textWatcher: TextWatcher){
        val edittext=findViewById<AppCompatEditText>(R.id.searchEt)
        edittext.addTextChangedListener(textWatcher)
    }
    fun getSearchedText():String {
        val edittext=findViewById<AppCompatEditText>(R.id.searchEt)

        return edittext.text.toString()
    }
    fun setSearchbarHint(hint:String){
        val edittext=findViewById<AppCompatEditText>(R.id.searchEt)
        edittext.hint = hint
    }
}
