// Stands in for the G2E employee API (employee/profile, dashboard, leaves, staff, analytics and
// attendanceregistration): answers computed from employees.json, attendance.json, leaves.json, office.json
// and the check-ins the app posted.
package g2ebackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.Period;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static g2ebackend.G2EBackend.Failure;
import static g2ebackend.G2EBackend.get;
import static g2ebackend.G2EBackend.required;
import static g2ebackend.G2EBackend.str;

class Employees {

    private static final DateTimeFormatter HH_MM = DateTimeFormatter.ofPattern("HH:mm");
    private static final DateTimeFormatter REQUEST_DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy");
    private static final String[] LOCALIZED = {"Name", "FirstName", "Department", "Designation", "NationalityName", "WorkLocationName"};
    private static final String[] STATS_TEXTS = {"Name", "NameEn", "NameAr", "FirstName", "FirstNameEn", "FirstNameAr",
            "Department", "DepartmentEn", "DepartmentAr", "Grade", "GradeAr", "GradeEn", "Email", "MobileNo",
            "DesignationAr", "DesignationEn", "Designation", "EmployeeNo", "Extension", "Language", "groupName",
            "CheckInTime", "CheckOutTime", "Delay"};

    private final G2EBackend backend;

    Employees(G2EBackend backend) {
        this.backend = backend;
    }

    static ZoneId zone() {
        return ZoneId.systemDefault();
    }

    static LocalDate today() {
        return LocalDate.now(zone());
    }

    // ---- endpoints -----------------------------------------------------------------------------------------

    /** employee/profile: the employee in the caller's language with today's attendance and ticket counts. */
    JsonObject profile(G2EBackend.Call c, JsonObject employee, int mode) {
        JsonObject e = withToday(localized(employee, c.language), c.language);
        JsonObject user = backend.userOfEmployee(str(employee, "EmployeeNo"));
        if (user != null) {
            e.addProperty("username", str(user, "Username"));
            e.addProperty("Language", backend.language(str(user, "Username")));
            e.addProperty("TotalIncidents", backend.tickets.count(user, backend.incidents, mode));
            e.addProperty("TotalRequests", backend.tickets.count(user, backend.requests, mode));
        }
        return e;
    }

    /** employee/dashboard: attendance between fromDate and toDate (newest first), leave and staff counts. */
    JsonObject dashboard(G2EBackend.Call c) {
        JsonObject employee = target(c);
        String no = str(employee, "EmployeeNo");
        LocalDate from = LocalDate.parse(G2EBackend.param(c, "fromDate"), REQUEST_DATE);
        LocalDate to = LocalDate.parse(G2EBackend.param(c, "toDate"), REQUEST_DATE);
        if (to.isAfter(today())) to = today();
        JsonArray days = new JsonArray();
        for (LocalDate d = to; !d.isBefore(from); d = d.minusDays(1)) {
            JsonObject day = attendanceDay(no, d, c.language);
            if (day != null) days.add(day);
        }
        JsonObject info = new JsonObject();
        info.add("AttendenceInformation", days);
        leaveCounts(no, info);
        staffCounts(staffOf(no, c.language), info);
        info.add("EmployeesInformation", staffOf(no, c.language));
        return info;
    }

    /** employee/leaves?username= */
    JsonObject leaves(G2EBackend.Call c) {
        String no = str(target(c), "EmployeeNo");
        JsonArray list = new JsonArray();
        for (JsonElement el : backend.leaves.getAsJsonArray("Leaves")) {
            JsonObject leave = el.getAsJsonObject();
            if (!str(leave, "EmployeeNo").equals(no)) continue;
            JsonObject out = leaveType(leave, c.language);
            out.addProperty("FromDate", epoch(day(leave, "From")));
            out.addProperty("ToDate", epoch(day(leave, "To")));
            out.addProperty("NumberOfLeaves", days(leave));
            out.addProperty("AttendenceStatus", "L");
            list.add(out);
        }
        JsonObject info = new JsonObject();
        leaveCounts(no, info);
        info.add("Leaves", list);
        return info;
    }

    /** employee/staff?username=&attendanceStatus= (P, L, A or all) */
    JsonObject staff(G2EBackend.Call c) {
        JsonArray all = staffOf(str(target(c), "EmployeeNo"), c.language);
        String status = c.query.get("attendanceStatus");
        JsonArray shown = new JsonArray();
        for (JsonElement e : all)
            if (status == null || status.isEmpty() || status.equalsIgnoreCase(str(e.getAsJsonObject(), "AttendenceStatus")))
                shown.add(e);
        JsonObject info = new JsonObject();
        staffCounts(all, info);
        info.add("Employees", shown);
        return info;
    }

    /** employee/analytics?username=: figures over everyone under that employee. */
    JsonObject analytics(G2EBackend.Call c) {
        JsonObject head = target(c);
        List<JsonObject> team = new ArrayList<>();
        collectTeam(str(head, "EmployeeNo"), team);
        JsonObject stats = localized(head, c.language);
        for (String name : STATS_TEXTS) if (get(stats, name) == null) stats.addProperty(name, "");
        if (get(stats, "HasException") == null) stats.addProperty("HasException", false);
        int total = team.size(), male = 0, nationals = 0;
        String national = str(backend.office, "NationalNationalityCode");
        for (JsonObject e : team) {
            if (isMale(e)) male++;
            if (national.equals(str(e, "NationalityCode"))) nationals++;
        }
        stats.addProperty("EmployeesTotal", total);
        stats.addProperty("MaleEmployeesCount", male);
        stats.addProperty("FemaleEmployeesCount", total - male);
        stats.addProperty("MaleEmployeesPercent", percent(male, total));
        stats.addProperty("FemaleEmployeesPercent", percent(total - male, total));
        stats.addProperty("NationalEmployeesCount", nationals);
        stats.addProperty("ExpatEmployeesCount", total - nationals);
        stats.addProperty("NationalEmployeesPercent", percent(nationals, total));
        stats.addProperty("ExpatEmployeesPercent", percent(total - nationals, total));
        stats.add("AgeYearsChartList", yearGroups(team, "AgeGroups", "Birthdate"));
        stats.add("ServiceYearsChartList", yearGroups(team, "ServiceYearGroups", "JoiningDate"));
        Map<String, JsonObject> locations = new LinkedHashMap<>();
        for (JsonObject e : team) {
            JsonObject l = locations.computeIfAbsent(str(e, "WorkLocationCode"), code -> {
                JsonObject g = new JsonObject();
                g.addProperty("GroupId", locations.size() + 1);
                g.addProperty("GroupCode", Integer.parseInt(code));
                g.addProperty("GroupName", str(localized(e, c.language), "WorkLocationName"));
                g.addProperty("Count", 0);
                return g;
            });
            l.addProperty("Count", l.get("Count").getAsInt() + 1);
        }
        JsonArray locationList = new JsonArray();
        for (JsonObject l : locations.values()) {
            l.addProperty("Total", (float) total);
            l.addProperty("Percent", percent(l.get("Count").getAsInt(), total));
            locationList.add(l);
        }
        stats.add("WorkLocationChartList", locationList);
        return stats;
    }

    /** employee/attendanceregistration: mode 1 check-in, 2 check-out, only near the office. */
    JsonObject register(G2EBackend.Call c) {
        int mode = Integer.parseInt(required(c.body, "Mode", "mode"));
        double lat = Double.parseDouble(required(c.body, "Latitude", "Lat"));
        double lon = Double.parseDouble(required(c.body, "Longitude", "Lon", "Lng"));
        JsonObject office = backend.office;
        double meters = distance(lat, lon, office.get("Latitude").getAsDouble(), office.get("Longitude").getAsDouble());
        if (meters > office.get("AllowedDistanceMeters").getAsDouble())
            throw new Failure(400, "This user is not allowed to check in or check out from this location ("
                    + Math.round(meters) + " m from the office)", 11);
        if (mode != 1 && mode != 2) throw new Failure(400, "Mode must be 1 (check in) or 2 (check out)");
        JsonObject r = new JsonObject();
        r.addProperty("Username", str(c.user, "Username"));
        r.addProperty("EmployeeNo", str(c.employee, "EmployeeNo"));
        r.addProperty("Mode", mode);
        r.addProperty("Date", today().toString());
        r.addProperty("Time", LocalTime.now(zone()).format(HH_MM));
        r.addProperty("Latitude", lat);
        r.addProperty("Longitude", lon);
        r.addProperty("DeviceId", str(c.body, "DeviceId") != null ? str(c.body, "DeviceId") : str(c.body, "DeviceID"));
        backend.registrations.add(r);
        JsonObject e = new JsonObject();
        e.addProperty("EmployeeNo", str(c.employee, "EmployeeNo"));
        withToday(e, c.language);
        JsonObject answer = new JsonObject();
        answer.add("CheckInTime", e.get("CheckInTime"));
        answer.add("CheckOutTime", e.get("CheckOutTime"));
        answer.add("ExpectedCheckOutTime", e.get("ExpectedCheckOutTime"));
        answer.addProperty("Date", today().toString());
        return answer;
    }

    // ---- attendance and leaves -----------------------------------------------------------------------------

    /** The check-in and check-out of a day: posted ones first, then attendance.json (Day = days from today). */
    private String[] punches(String employeeNo, LocalDate date) {
        String in = null, out = null;
        for (JsonObject r : backend.registrations) {
            if (!r.get("EmployeeNo").getAsString().equals(employeeNo) || !r.get("Date").getAsString().equals(date.toString()))
                continue;
            if (r.get("Mode").getAsInt() == 1 && in == null) in = r.get("Time").getAsString();
            if (r.get("Mode").getAsInt() == 2) out = r.get("Time").getAsString();
        }
        if (in != null || out != null) return new String[]{in, out};
        JsonArray days = backend.attendance.getAsJsonArray(employeeNo);
        if (days != null && !isWeekend(date))
            for (JsonElement d : days)
                if (day(d.getAsJsonObject(), "Day").equals(date))
                    return new String[]{str(d.getAsJsonObject(), "CheckIn"), str(d.getAsJsonObject(), "CheckOut")};
        return null;
    }

    private JsonObject leaveOn(String employeeNo, LocalDate date) {
        for (JsonElement el : backend.leaves.getAsJsonArray("Leaves")) {
            JsonObject l = el.getAsJsonObject();
            if (str(l, "EmployeeNo").equals(employeeNo) && !date.isBefore(day(l, "From")) && !date.isAfter(day(l, "To")))
                return l;
        }
        return null;
    }

    private JsonObject attendanceDay(String employeeNo, LocalDate date, String language) {
        String[] punches = punches(employeeNo, date);
        JsonObject leave = leaveOn(employeeNo, date);
        if (punches == null && (isWeekend(date) || leave == null && date.equals(today()))) return null;
        JsonObject day = leave != null && punches == null ? leaveType(leave, language) : new JsonObject();
        day.addProperty("Date", epoch(date));
        day.addProperty("Day", date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
        day.addProperty("CheckIn", punches != null && punches[0] != null ? punches[0] : "00:00");
        day.addProperty("CheckOut", punches != null && punches[1] != null ? punches[1] : "00:00");
        Duration delay = punches != null && punches[0] != null ? delay(punches[0]) : Duration.ZERO;
        Duration worked = punches != null && punches[0] != null && punches[1] != null
                ? Duration.between(LocalTime.parse(punches[0]), LocalTime.parse(punches[1])) : Duration.ZERO;
        day.addProperty("Delay", String.format("%02d:%02d:00", delay.toHours(), delay.toMinutesPart()));
        day.addProperty("Duration", String.format("%02d:%02d", worked.toHours(), worked.toMinutesPart()));
        day.addProperty("IsVoilation", !delay.isZero() || punches != null && punches[1] != null
                && worked.toMinutes() < backend.office.get("WorkHours").getAsInt() * 60);
        day.addProperty("HasReason", leave != null);
        day.addProperty("AttendenceStatus", punches != null ? "P" : leave != null ? "L" : "A");
        return day;
    }

    private boolean isWeekend(LocalDate date) {
        for (JsonElement w : backend.office.getAsJsonArray("Weekend"))
            if (date.getDayOfWeek() == DayOfWeek.valueOf(w.getAsString())) return true;
        return false;
    }

    private Duration delay(String checkIn) {
        Duration d = Duration.between(LocalTime.parse(str(backend.office, "WorkStart")), LocalTime.parse(checkIn));
        return d.isNegative() ? Duration.ZERO : d;
    }

    /** Today's punches, expected check-out, delay and status (P, L or A) on an employee record. */
    private JsonObject withToday(JsonObject e, String language) {
        String no = str(e, "EmployeeNo");
        String[] punches = punches(no, today());
        JsonObject leave = leaveOn(no, today());
        if (punches != null && punches[0] != null) {
            e.addProperty("CheckInTime", punches[0]);
            e.addProperty("ExpectedCheckOutTime", LocalTime.parse(punches[0])
                    .plusHours(backend.office.get("WorkHours").getAsInt()).format(HH_MM));
            Duration delay = delay(punches[0]);
            e.addProperty("Delay", String.format("%02d:%02d", delay.toHours(), delay.toMinutesPart()));
        }
        if (punches != null && punches[1] != null) e.addProperty("CheckOutTime", punches[1]);
        if (leave != null) {
            for (Map.Entry<String, JsonElement> t : leaveType(leave, language).entrySet()) e.add(t.getKey(), t.getValue());
            e.addProperty("LeaveFromDate", epoch(day(leave, "From")));
            e.addProperty("LeaveToDate", epoch(day(leave, "To")));
        }
        e.addProperty("AttendenceStatus", punches != null && punches[0] != null ? "P" : leave != null ? "L" : "A");
        return e;
    }

    private JsonObject leaveType(JsonObject leave, String language) {
        JsonObject type = backend.leaves.getAsJsonObject("Types").getAsJsonObject(str(leave, "LeaveTypeCode"));
        JsonObject out = new JsonObject();
        out.addProperty("LeaveTypeCode", leave.get("LeaveTypeCode").getAsInt());
        out.addProperty("LeaveTypeNameEn", str(type, "NameEn"));
        out.addProperty("LeaveTypeNameAr", str(type, "NameAr"));
        out.addProperty("LeaveTypeName", str(type, "ar".equals(language) ? "NameAr" : "NameEn"));
        return out;
    }

    private void leaveCounts(String employeeNo, JsonObject info) {
        int taken = 0;
        for (JsonElement el : backend.leaves.getAsJsonArray("Leaves")) {
            JsonObject l = el.getAsJsonObject();
            JsonObject type = backend.leaves.getAsJsonObject("Types").getAsJsonObject(str(l, "LeaveTypeCode"));
            if (str(l, "EmployeeNo").equals(employeeNo) && type.get("Counted").getAsBoolean() && !day(l, "From").isAfter(today()))
                taken += days(l);
        }
        JsonElement own = backend.leaves.getAsJsonObject("Entitlements").get(employeeNo);
        int total = own != null ? own.getAsInt() : backend.leaves.get("DefaultEntitlement").getAsInt();
        info.addProperty("TotalLeaves", total);
        info.addProperty("LeavesTaken", taken);
        info.addProperty("RemainingLeaves", total - taken);
    }

    private int days(JsonObject leave) {
        return (int) ChronoUnit.DAYS.between(day(leave, "From"), day(leave, "To")) + 1;
    }

    // ---- staff ---------------------------------------------------------------------------------------------

    private JsonArray staffOf(String managerNo, String language) {
        JsonArray staff = new JsonArray();
        for (JsonElement e : backend.employees)
            if (managerNo.equals(str(e.getAsJsonObject(), "ManagerNo")))
                staff.add(withToday(localized(e.getAsJsonObject(), language), language));
        return staff;
    }

    private static void staffCounts(JsonArray staff, JsonObject info) {
        int present = 0, leave = 0;
        for (JsonElement e : staff) {
            String s = str(e.getAsJsonObject(), "AttendenceStatus");
            if (s.equals("P")) present++;
            if (s.equals("L")) leave++;
        }
        info.addProperty("TotalEmployees", staff.size());
        info.addProperty("Present", present);
        info.addProperty("OnLeave", leave);
        info.addProperty("Absent", staff.size() - present - leave);
    }

    private void collectTeam(String managerNo, List<JsonObject> team) {
        for (JsonElement e : backend.employees)
            if (managerNo.equals(str(e.getAsJsonObject(), "ManagerNo")) && !team.contains(e.getAsJsonObject())) {
                team.add(e.getAsJsonObject());
                collectTeam(str(e.getAsJsonObject(), "EmployeeNo"), team);
            }
    }

    /** The employee a call asks about (query username = EmployeeNo): the caller or someone under the caller. */
    private JsonObject target(G2EBackend.Call c) {
        String no = c.query.get("username");
        if (no == null || no.isEmpty() || no.equalsIgnoreCase(str(c.employee, "EmployeeNo"))) return c.employee;
        JsonObject e = backend.employee(no);
        if (e == null) throw new Failure(404, "No employee " + no);
        List<JsonObject> team = new ArrayList<>();
        collectTeam(str(c.employee, "EmployeeNo"), team);
        if (!team.contains(e)) throw new Failure(403, "Employee " + no + " is not in your staff");
        return e;
    }

    // ---- analytics -----------------------------------------------------------------------------------------

    private JsonArray yearGroups(List<JsonObject> team, String groupsName, String sinceField) {
        JsonArray out = new JsonArray();
        for (JsonElement g : backend.office.getAsJsonArray(groupsName)) {
            JsonObject group = g.getAsJsonObject().deepCopy();
            int min = group.get("MinValue").getAsInt();
            String maxText = str(group, "MaxValue");
            int max = maxText.matches("\\d+") ? Integer.parseInt(maxText) : Integer.MAX_VALUE;
            int male = 0, female = 0;
            for (JsonObject e : team) {
                int years = Period.between(since(e, sinceField), today()).getYears();
                if (years < min || years > max) continue;
                if (isMale(e)) male++;
                else female++;
            }
            group.addProperty("MaleCount", male);
            group.addProperty("FemaleCount", female);
            group.addProperty("MalePercent", percent(male, team.size()));
            group.addProperty("FemalePercent", percent(female, team.size()));
            group.addProperty("TotalPercent", percent(male + female, team.size()));
            out.add(group);
        }
        return out;
    }

    private static LocalDate since(JsonObject e, String field) {
        JsonElement v = get(e, field);
        return v.getAsJsonPrimitive().isNumber()
                ? ZonedDateTime.ofInstant(Instant.ofEpochSecond(v.getAsLong()), zone()).toLocalDate()
                : LocalDate.parse(v.getAsString());
    }

    private static boolean isMale(JsonObject e) {
        return str(e, "Gender").toLowerCase().startsWith("m");
    }

    private static float percent(int part, int total) {
        return total == 0 ? 0f : Math.round(part * 1000f / total) / 10f;
    }

    // ---- helpers -------------------------------------------------------------------------------------------

    /** A copy of an employee record with Name, Department, ... in the caller's language. */
    static JsonObject localized(JsonObject employee, String language) {
        JsonObject e = employee.deepCopy();
        String suffix = "ar".equals(language) ? "Ar" : "En";
        for (String field : LOCALIZED)
            if (get(e, field + suffix) != null) e.add(field, get(e, field + suffix));
        e.add("FullName", e.get("Name"));
        if (!e.has("Photo")) e.add("Photo", new JsonObject());
        return e;
    }

    /** A date given in the data files as days from today (e.g. -3) or as yyyy-MM-dd. */
    private static LocalDate day(JsonObject o, String field) {
        JsonElement v = get(o, field);
        return v.getAsJsonPrimitive().isNumber() ? today().plusDays(v.getAsInt()) : LocalDate.parse(v.getAsString());
    }

    /** Dates go to the app as seconds since 1970 (it multiplies them by 1000). */
    private static long epoch(LocalDate date) {
        return date.atStartOfDay(zone()).toEpochSecond();
    }

    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
