// Stands in for the G2E `prayertimings` service: today's prayer times for a latitude/longitude, computed from
// the sun's position (Fajr and Isha at 18.2 degrees below the horizon as in the UAE, Asr at shadow factor 1).
package g2ebackend;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;

class PrayerTimes {

    private static final double FAJR_ANGLE = 18.2, ISHA_ANGLE = 18.2, SUNRISE_ANGLE = 0.833;

    static JsonObject forToday(double lat, double lon, ZoneId zone) {
        LocalDate date = LocalDate.now(zone);
        double timeZone = zone.getRules().getOffset(date.atStartOfDay(zone).toInstant()).getTotalSeconds() / 3600.0;
        // the sun at local noon
        double d = julianDay(date) - lon / (15 * 24.0) + 0.5 - 2451545.0;
        double g = Math.toRadians(fix(357.529 + 0.98560028 * d, 360));
        double q = fix(280.459 + 0.98564736 * d, 360);
        double l = Math.toRadians(fix(q + 1.915 * Math.sin(g) + 0.020 * Math.sin(2 * g), 360));
        double e = Math.toRadians(23.439 - 0.00000036 * d);
        double rightAscension = fix(Math.toDegrees(Math.atan2(Math.cos(e) * Math.sin(l), Math.cos(l))) / 15, 24);
        double equationOfTime = q / 15 - rightAscension;
        double declination = Math.asin(Math.sin(e) * Math.sin(l));

        double noon = 12 - equationOfTime + timeZone - lon / 15;
        double phi = Math.toRadians(lat);
        double asrAngle = -Math.toDegrees(Math.atan(1 / (1 + Math.tan(Math.abs(phi - declination)))));
        double sunrise = noon - hoursFromNoon(SUNRISE_ANGLE, phi, declination);
        double sunset = noon + hoursFromNoon(SUNRISE_ANGLE, phi, declination);

        JsonObject times = new JsonObject();
        times.addProperty("Fajr", hhmm(noon - hoursFromNoon(FAJR_ANGLE, phi, declination)));
        times.addProperty("Sunrise", hhmm(sunrise));
        times.addProperty("Dhuhr", hhmm(noon));
        times.addProperty("Asr", hhmm(noon + hoursFromNoon(asrAngle, phi, declination)));
        times.addProperty("Sunset", hhmm(sunset));
        times.addProperty("Maghrib", hhmm(sunset));
        times.addProperty("Isha", hhmm(noon + hoursFromNoon(ISHA_ANGLE, phi, declination)));
        times.addProperty("Midnight", hhmm(sunset + (sunrise + 24 - sunset) / 2));
        return times;
    }

    /** Hours between noon and the sun being `angle` degrees below the horizon. */
    private static double hoursFromNoon(double angle, double phi, double declination) {
        double cos = (-Math.sin(Math.toRadians(angle)) - Math.sin(declination) * Math.sin(phi))
                / (Math.cos(declination) * Math.cos(phi));
        return Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cos)))) / 15;
    }

    private static double julianDay(LocalDate date) {
        int y = date.getYear(), m = date.getMonthValue();
        if (m <= 2) {
            y--;
            m += 12;
        }
        int a = y / 100;
        return Math.floor(365.25 * (y + 4716)) + Math.floor(30.6001 * (m + 1)) + date.getDayOfMonth() + 2 - a + a / 4 - 1524.5;
    }

    private static double fix(double value, double range) {
        return value - range * Math.floor(value / range);
    }

    private static String hhmm(double hours) {
        int minutes = (int) Math.round(fix(hours, 24) * 60) % (24 * 60);
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }
}
