/*
 * Drives the calculator screen of MainActivity under Robolectric by clicking keys found by view id
 * and reading the display, expression, GST and memory TextViews. setUp clears the ad and
 * preference singletons, and each test then calls start() to build a fresh activity. press idles
 * the main looper after every click, so work posted by one key finishes before the next key is
 * pressed. Settings are written to the default shared preferences and take effect on start or on
 * pause and resume.
 */
package app.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import net.jalvilio.citizengstcalculator.R;
import net.jalvilio.citizengstcalculator.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CalculatorFragmentTest {
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void setUp() {
        // The static instances survive between tests in the same JVM. Clearing them makes the new
        // activity build them again against the fresh application.
        app.ads.AppPrefs.instance = null;
        app.ads.AdManager.instance = null;
    }

    void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Runs the work posted during setup before any key is pressed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps keys named by digit or by view id, e.g. "1 2 plus 3 equal". */
    void press(String keys) {
        for (String key : keys.split(" ")) {
            // A single digit is mapped by index, so "5" gives charAt(0)-'0' = 5, which is "five".
            // Any other token, such as "plus" or "addgst18", is used as the view id name
            // unchanged.
            String name = key.matches("\\d") ? new String[]{"zero", "one", "two", "three", "four",
                    "five", "six", "seven", "eight", "nine"}[key.charAt(0) - '0'] : key;
            activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName())).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    String display() {
        return text(R.id.text_display);
    }

    @Test
    public void typingNumbers() {
        start();
        // A leading dot becomes "0.", and the second dot is ignored because the number already has
        // one.
        press("dot 5 dot");
        assertEquals("0.5", display());
        // Leading zeros and "00" typed into an empty number add nothing, so only the 7 remains.
        press("ac 0 0 double_zero 7");
        assertEquals("7", display());
        press("ac 1 2 3 4 5 6 7 8 9 0 1 2 3");
        // Thirteen digits are grouped in threes from the right.
        assertEquals("123,456,789,012", display());
    }

    @Test
    public void displayGroupsThousands() {
        start();
        press("1 2 0 0");
        assertEquals("1,200", display());
        press("dot");
        assertEquals("1,200.", display());
        press("5");
        assertEquals("1,200.5", display());
    }

    @Test
    public void arithmeticCommitsRows() {
        start();
        press("2 plus 3 equal");
        assertEquals("5", display());
        assertEquals("2 + 3 =", text(R.id.text_expression));
        // a second operator replaces the pending one; an operator shows the running result
        press("ac 2 plus multiply 3 minus");
        assertEquals("6", display());
        press("1 divide");
        assertEquals("5", display());
        press("2 equal");
        assertEquals("2.5", display());
    }

    @Test
    public void gstKeys() {
        start();
        press("addgst18");
        // A GST key with no number typed reports an error instead of computing.
        assertEquals("Invalid Number", display());
        press("1 0 0 0 addgst18");
        // 1000 + 18% = 1180.00. The 180 of tax is split evenly into central and state halves of 90
        // each.
        assertEquals("1180.00", display());
        assertEquals("GST = 180", text(R.id.text_GST));
        assertEquals("CGST=90 SGST=90", text(R.id.text_SGST));
        press("addgst5");
        // The second GST key acts on the typed 1000 again, not on 1180: 1000·1.05 = 1050.00.
        assertEquals("1050.00", display());
        press("ac 1 1 8 0 subgst18");
        // Removing GST divides: 1180/1.18 = 1000.00, and the 180 removed is again split 90/90.
        assertEquals("1000.00", display());
        assertEquals("CGST=90 SGST=90", text(R.id.text_SGST));
    }

    @Test
    public void percentAndMarkUp() {
        start();
        press("2 0 0 plus 1 0 percent");
        // 200 + 10% of 200 = 220, and 200 − 20 = 180. The mark-up key divides: 100/(1−0.20) = 125.
        // A percent with no pending operator just divides by 100: 50 gives 0.5.
        assertEquals("220", display());
        press("ac 2 0 0 minus 1 0 percent");
        assertEquals("180", display());
        press("ac 1 0 0 mu 2 0 percent");
        assertEquals("125", display());
        press("ac 5 0 percent");
        assertEquals("0.5", display());
        // after a percent or root row the percentage is of the typed number alone
        press("ac 2 0 0 plus 1 0 percent 5 0 percent");
        assertEquals("0.5", display());
        press("ac 1 6 sqrt 5 0 percent");
        assertEquals("0.5", display());
        // a percent with no number adds no row: "=" and the root then act as on a fresh start
        press("ac percent equal");
        assertEquals("", display());
        press("ac percent sqrt");
        assertEquals("1", display());
    }

    @Test
    public void squareRootAndGrandTotal() {
        start();
        press("1 6 sqrt");
        assertEquals("4", display());
        press("ac 2 plus 3 equal 4 multiply 5 equal gt");
        // Rows committed by equal are 2+3 = 5 and 4×5 = 20. The grand total adds them to 25, and
        // the next digit starts a new number.
        assertEquals("25", display());
        assertEquals("GRAND TOTAL", text(R.id.text_expression));
        press("4");
        assertEquals("4", display());
    }

    @Test
    public void clearCorrectAndNegate() {
        start();
        press("1 2 3 correct");
        assertEquals("12", display());
        press("plus_minus");
        assertEquals("-12", display());
        press("ce");
        assertEquals("", display());
        press("4 plus 5 ac");
        // AC clears the display to 0 and resets the two-digit memory row counter to "00".
        assertEquals("0", display());
        assertEquals("00", text(R.id.text_memory));
    }

    @Test
    public void historyTapeBrowsingAndReplay() throws Exception {
        // Written before start() so the activity reads a one-second replay pause when it resumes.
        // The timing check at the end depends on this.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pause_time", "1").commit();
        start();
        // The first checkRight shows row 01, whose operand was 16. The second checkRight shows
        // that row's result, 4, labelled ANS., and checkLeft steps back to 16.
        press("1 6 sqrt checkRight");
        assertEquals("16", display());
        assertEquals("01", text(R.id.text_memory));
        press("checkRight");
        assertEquals("4", display());
        assertEquals("ANS.", text(R.id.text_expression));
        press("checkLeft");
        assertEquals("16", display());

        final List<String> rows = new ArrayList<String>();
        final List<Long> times = new ArrayList<Long>();
        ((TextView) activity.findViewById(R.id.text_memory)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                rows.add(s.toString());
                times.add(System.currentTimeMillis());
            }
        });
        press("auto_replay");
        // The replay runs on real time, so this loop sleeps 10 ms and idles the looper up to 300
        // times, about three seconds, stopping once two rows have appeared.
        for (int i = 0; i < 300 && rows.size() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[01, 02]", rows.toString());
        // Expects about the one-second pause set above. The 100 ms margin absorbs scheduling
        // jitter.
        assertTrue(times.get(1) - times.get(0) >= 900);
        assertEquals("4", display());
    }

    @Test
    public void keyFeedbackFollowsSettings() {
        start();
        final int[] clicks = {0};
        CalculatorFragment fragment = (CalculatorFragment) activity.getFragmentManager().findFragmentById(R.id.frame_layout);
        // Replaces the fragment's am field with an AudioManager that only counts sound-effect
        // calls.
        fragment.am = new AudioManager(activity) {
            @Override
            public void playSoundEffect(int effectType, float volume) {
                clicks[0]++;
            }
        };
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        press("5");
        // With the default preferences a key press neither clicks nor vibrates.
        assertEquals(0, clicks[0]);
        assertFalse(shadowOf(vibrator).isVibrating());

        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean("switch_sound", true).putBoolean("switch_vibrate", true).commit();
        // Pause and resume make the activity reread the two switches. The next key then plays one
        // click and a 35 ms vibration.
        controller.pause().resume();
        press("5");
        assertEquals(1, clicks[0]);
        assertEquals(35, shadowOf(vibrator).getMilliseconds());
    }
}
