/*
 * Shared, mutable static settings: a date format, vibration and sound switches, and the pause
 * RefreshRunnable sleeps between steps.
 */
package app.util2;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class AppConstants {
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("d-MMM hh:mm aa", Locale.ENGLISH);
    public static Boolean vibrateOn = Boolean.valueOf(true);
    public static Boolean soundOn = Boolean.valueOf(true);
    public static float pauseSeconds = 1.0f;
}
