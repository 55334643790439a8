package util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts of the course screens: lesson durations and play positions given in seconds, and the
 * dates of ratings and comments.
 */
public final class DeviceType {

    private DeviceType() {
    }

    /** Seconds as "mm:ss", or "hh:mm:ss" from one hour on; an empty or unreadable value gives "00:00". */
    public static String formatDuration(String seconds) {
        long total;
        try {
            total = (long) Double.parseDouble(seconds);
        } catch (Exception e) {
            return "00:00";
        }
        long hours = total / 3600;
        long minutes = (total % 3600) / 60;
        long secs = total % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, secs);
    }

    /** The play position in seconds, formatted like formatDuration. */
    public static String formatSeconds(String seconds) {
        return formatDuration(seconds);
    }

    /**
     * A creation time as its date, "yyyy-MM-dd": a time in milliseconds is converted, a text time
     * such as "2024-03-01 12:30:00" is cut to its date part.
     */
    public static String formatTime(String time) {
        if (time == null) {
            return "";
        }
        if (time.matches("\\d{10,}")) {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(Long.parseLong(time)));
        }
        return time.length() > 10 ? time.substring(0, 10) : time;
    }
}
