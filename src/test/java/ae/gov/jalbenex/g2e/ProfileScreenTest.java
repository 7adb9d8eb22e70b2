/*
 * Signs in, then reads the stub employees.json from the directory in the g2e.data property, or
 * stubs/backend/data by default. It keeps the entry whose EmployeeNo matches the signed-in
 * employee. The GovEmployee is then sent through a Parcel inside an Intent, and seven profile
 * fields are checked against that entry.
 */
package ae.gov.jalbenex.g2e;

import static org.junit.Assert.assertEquals;

import ae.gov.jalbenex.TestSupport;
import ae.gov.jalbenex.data.realm.GovEmployee;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileReader;
import java.io.IOException;

/** A12: the profile screen shows the signed-in employee's record as the backend serves it. */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreenTest {

    @Before
    public void setUp() {
        TestSupport.resetBackend();
    }

    @Test
    public void profileShowsTheEmployeesFields() throws IOException {
        GovEmployee employee = TestSupport.signIn("employee");
        // record stays null if no entry matches, and then the first assertion below throws instead
        // of comparing.
        JsonObject record = null;
        try (FileReader in = new FileReader(System.getProperty("g2e.data", "stubs/backend/data") + "/employees.json")) {
            for (JsonElement e : JsonParser.parseReader(in).getAsJsonArray())
                if (e.getAsJsonObject().get("EmployeeNo").getAsString().equals(employee.getEmployeeNo())) record = e.getAsJsonObject();
        }

        // as the Dashboard passes it (EMPLOYEE_ARG), through a parcel as an activity start does
        Intent sent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("EMPLOYEE_ARG", employee);
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // Rewinding to position 0 makes createFromParcel read the Intent from its start.
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // The class loader is set so that unparcelling the extra can find GovEmployee when the
        // activity reads it.
        received.setExtrasClassLoader(GovEmployee.class.getClassLoader());
        Activity profile = Robolectric.buildActivity(ProfileActivity.class, received).setup().get();

        // Name and department are compared with the English fields, and the view with id
        // position_tv must show the employee number.
        assertEquals(record.get("NameEn").getAsString(), text(profile, ae.gov.mohre.g2e.R.id.person_name_tv));
        assertEquals(record.get("DepartmentEn").getAsString(), text(profile, ae.gov.mohre.g2e.R.id.dept_tv));
        assertEquals(record.get("EmployeeNo").getAsString(), text(profile, R.id.position_tv));
        assertEquals(record.get("Grade").getAsString(), text(profile, R.id.grade_value_tv));
        assertEquals(record.get("Extension").getAsString(), text(profile, R.id.extension_tv));
        assertEquals(record.get("Email").getAsString(), text(profile, R.id.email_tv));
        assertEquals(record.get("MobileNo").getAsString(), text(profile, R.id.mobile_tv));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
