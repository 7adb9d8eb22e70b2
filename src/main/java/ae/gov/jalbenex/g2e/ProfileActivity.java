/*
 * Shows one employee's profile from a `GovEmployee` passed in the intent under "EMPLOYEE_ARG".
 * `loadData` reads that extra and then calls `populateScreen` to fill the name, department, photo
 * and contact fields. The resources are resolved in the current app language, and the back button
 * closes the screen.
 */
package ae.gov.jalbenex.g2e;

import ae.gov.jalbenex.data.realm.GovEmployee;
import ae.gov.jalbenex.helpers.LanguageContextWrapper;
import ae.gov.jalbenex.helpers.LanguageManager;
import ae.gov.jalbenex.util.Helpers;
import ae.gov.jalbenex.util.Utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ProfileActivity extends BaseActivity implements View.OnClickListener {

	TextView nameTv;
	TextView deptTv;
	ImageView personPhoto;
	TextView positionTv;
	TextView mobileTv;
	TextView emailTv;
	TextView gradeTv;
	TextView extensionTv;

	private GovEmployee mGovEmployee;


	@Override
	protected void initializeViews() {

		// The back image is the only view given this listener, so `onClick` can simply finish.
		findViewById(R.id.imgBack).setOnClickListener(this);

		nameTv = findViewById(ae.gov.mohre.g2e.R.id.person_name_tv);
		deptTv = findViewById(ae.gov.mohre.g2e.R.id.dept_tv);
		personPhoto = findViewById(ae.gov.mohre.g2e.R.id.person_photo);

		positionTv = findViewById(R.id.position_tv);
		emailTv = findViewById(R.id.email_tv);
		mobileTv = findViewById(R.id.mobile_tv);
		gradeTv = findViewById(R.id.grade_value_tv);
		extensionTv = findViewById(R.id.extension_tv);
	}

	@Override
	protected void loadData() {
		// The extra must be present, because `populateScreen` dereferences it straight away.
		mGovEmployee = getIntent().getParcelableExtra("EMPLOYEE_ARG");
		populateScreen();
	}

	@Override
	protected void populateScreen() {
		nameTv.setText(mGovEmployee.getName());
		deptTv.setText(mGovEmployee.getDepartment());

		// The fallback avatar is chosen by gender. Null uses the employee's own placeholder, a
		// value starting with "m" or "f" (any case) picks the male or female avatar, and anything
		// else leaves 0.
		int defaultDrawable = 0;
		String imageUrl = mGovEmployee.getPhoto().getImageUrl();
		if (mGovEmployee.getGender() == null) {
			defaultDrawable = mGovEmployee.getPlaceHolder();
		} else if (mGovEmployee.getGender().toLowerCase().startsWith("m")) {
			defaultDrawable = R.drawable.avatar_male;
		} else if (mGovEmployee.getGender().toLowerCase().startsWith("f")) {
			defaultDrawable = R.drawable.avatar_female;
		}

		Helpers.loadImage(personPhoto, imageUrl, true, defaultDrawable);

		positionTv.setText(Utils.isEmptyOrNull(mGovEmployee.getEmployeeNo()));
		gradeTv.setText(Utils.isEmptyOrNull(mGovEmployee.getGrade()));
		extensionTv.setText(Utils.isEmptyOrNull(mGovEmployee.getExtension()));
		emailTv.setText(Utils.isEmptyOrNull(mGovEmployee.getEmail()));

		// The mobile number goes through `Utils.isEmptyOrNull` first and is then passed to
		// `Helpers.fixPhoneNumber`.
		String mobileNo = mGovEmployee.getMobileNo();
		mobileNo = Utils.isEmptyOrNull(mobileNo);
		mobileNo = Helpers.fixPhoneNumber(mobileNo);
		mobileTv.setText(mobileNo);
	}

	@Override
	protected int getLayoutResourceId() {
		return R.layout.activity_profile;
	}

	@Override
	public void onClick(View view) {
		finish();
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// The base context is wrapped before the activity is created, so every string and layout
		// uses the language chosen in `LanguageManager`.
		super.attachBaseContext(LanguageContextWrapper.wrap(newBase, LanguageManager.getInstance().getCurrentLanguage()));
	}
}
