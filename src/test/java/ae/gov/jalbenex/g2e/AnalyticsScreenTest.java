/*
 * Computes the expected gender and nationality shares straight from the backend's JSON data files,
 * then checks that the analytics screen shows the same numbers. It walks the ManagerNo links
 * outward from the signed-in manager to collect every direct and indirect report, counting men and
 * nationals on the way. It then starts AnalyticsActivity and waits until the occupation pie has
 * data. Finally it compares the labels, the gender bars and the pie slices with percentages
 * rounded as percent does. The stub backend is reset before each test, and signIn must run before
 * the activity is built so that the screen loads the manager's staff.
 */
package ae.gov.jalbenex.g2e;

import static org.junit.Assert.assertEquals;

import ae.gov.jalbenex.TestSupport;
import ae.gov.jalbenex.data.realm.GovEmployee;

import android.app.Activity;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** A13: a manager's analytics show the gender and nationality shares of everyone under them (from the data files). */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsScreenTest {

    /**
     * Base folder of the data files that read opens: the g2e.data system property if set,
     * otherwise a path relative to the working directory, so the test must run from the folder
     * that holds stubs/backend.
     */
    private static final String DATA = System.getProperty("g2e.data", "stubs/backend/data");

    @Before
    public void setUp() {
        // Puts the stub backend back to its starting data, so changes made by another test do not
        // change these counts.
        TestSupport.resetBackend();
    }

    @Test
    public void analyticsShowGenderAndNationalityShares() throws IOException {
        GovEmployee manager = TestSupport.signIn("manager");

        // everyone reporting to the manager, directly or further down
        JsonArray employees = read("employees.json").getAsJsonArray();
        // Used as a growing work queue: the index loop also reaches entries added while it runs,
        // so each employee found is later searched for their own reports, down to any depth.
        List<String> heads = new ArrayList<>();
        heads.add(manager.getEmployeeNo());
        int total = 0, male = 0, nationals = 0;
        // The nationality code that counts as national comes from office.json, so the test needs
        // no fixed code.
        String national = read("office.json").getAsJsonObject().get("NationalNationalityCode").getAsString();
        for (int i = 0; i < heads.size(); i++)
            for (JsonElement element : employees) {
                JsonObject e = element.getAsJsonObject();
                // Employees without a ManagerNo, or reporting to someone other than the current
                // head, are skipped in this pass.
                if (!e.has("ManagerNo") || !e.get("ManagerNo").getAsString().equals(heads.get(i))) continue;
                heads.add(e.get("EmployeeNo").getAsString());
                total++;
                // Any Gender value starting with "M" counts as male; every other employee is
                // counted as female by the total - male asserts below.
                if (e.get("Gender").getAsString().startsWith("M")) male++;
                if (e.get("NationalityCode").getAsString().equals(national)) nationals++;
            }

        // setup() runs the activity through create, start and resume, which starts its data load.
        Activity analytics = Robolectric.buildActivity(AnalyticsActivity.class).setup().get();
        PieChart occupation = analytics.findViewById(ae.gov.mohre.g2e.R.id.typesOfOccupationChart);
        // Non-null pie data is taken as the sign that the screen has loaded; the text views and
        // the bar chart are read right after it without a separate wait.
        TestSupport.waitUntil(() -> occupation.getData() != null);

        // Labels are the rounded share followed by a percent sign, for example "33.3%".
        assertEquals(percent(male, total) + "%", text(analytics, R.id.txtMaleEmployeeCount));
        assertEquals(percent(total - male, total) + "%", text(analytics, R.id.txtFemaleEmployeeCount));
        BarChart gender = analytics.findViewById(R.id.genderChart);
        // A delta of 0f demands exact float equality, so percent must round exactly as the app
        // does, or these asserts fail on values such as 33.3 versus 33.33.
        assertEquals(percent(male, total), gender.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);
        assertEquals(percent(total - male, total), gender.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0f);

        // Unlike the gender labels, the local and expat labels show plain head counts, not
        // percentages.
        assertEquals(String.valueOf(nationals), text(analytics, R.id.txtLocalCount));
        assertEquals(String.valueOf(total - nationals), text(analytics, R.id.txtExpatCount));
        // In the pie, index 0 is the expat share and index 1 the national share, the reverse of
        // the label order above.
        PieDataSet shares = occupation.getData().getDataSetByIndex(0);
        assertEquals(percent(total - nationals, total), shares.getEntryForIndex(0).getValue(), 0f);
        assertEquals(percent(nationals, total), shares.getEntryForIndex(1).getValue(), 0f);
    }

    /** A share in percent with one decimal, as the backend rounds it. */
    private static float percent(int part, int total) {
        // Scales to tenths of a percent, rounds, then divides by 10: part 1 of total 3 gives
        // 1000/3 = 333.33, which rounds to 333 and comes back as 33.3.
        return Math.round(part * 1000f / total) / 10f;
    }

    private static JsonElement read(String file) throws IOException {
        // try-with-resources closes the reader even when parsing fails; an IOException from a
        // missing file fails the test.
        try (FileReader in = new FileReader(DATA + "/" + file)) {
            return JsonParser.parseReader(in);
        }
    }

    private static String text(Activity activity, int id) {
        // Casts without a check, so the id must point at a TextView or the test fails with a
        // ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
