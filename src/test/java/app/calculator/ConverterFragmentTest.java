/*
 * Exercises the unit converter screen, which setUp opens by tapping the converter navigation item
 * on a freshly built MainActivity. A unit group is picked by calling the icon list's click
 * listener, and the from and to units by spinner position. Input arrives either through keypad
 * taps or directly in the EditText, and each helper idles the main looper before the output text
 * is read. Other tests check the clipboard and toast after copy, and formatting settings that the
 * activity rereads on pause and resume.
 */
package app.calculator;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.ads.AdManager;
import app.ads.AppPrefs;
import app.ui.adapters.IconSpinnerAdapter;

import java.time.Duration;

import net.jalvilio.citizengstcalculator.R;
import net.jalvilio.citizengstcalculator.activity.MainActivity;
import net.jalvilio.citizengstcalculator.helper.HorizontalListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConverterFragmentTest {
    /**
     * Indexed by digit value, so DIGITS[7] is the seven key.
     */
    private static final int[] DIGITS = {R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four,
            R.id.five, R.id.six, R.id.seven, R.id.eight, R.id.nine};
    private ActivityController<MainActivity> controller;
    private Activity activity;

    @Before
    public void setUp() {
        AppPrefs.instance = null;
        AdManager.instance = null;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        tap(R.id.navigation_converter);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void longPress(int id) {
        activity.findViewById(id).performLongClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Spinner spinner(int id) {
        return activity.findViewById(id);
    }

    private void type(String keys) {
        for (char c : keys.toCharArray()) {
            // Only '.' and '-' have their own keys. Every other character is treated as a digit,
            // so keys may hold only digits, dots and minus signs.
            tap(c == '.' ? R.id.dot : c == '-' ? R.id.minus : DIGITS[c - '0']);
        }
    }

    private void group(int position) {
        HorizontalListView list = activity.findViewById(R.id.horizontal_list);
        // Calls the listener directly, passing the position as both position and id, without going
        // through touch handling.
        list.onItemClickListener.onItemClick(list, list.getChildAt(position), position, position);
        idle();
    }

    private void units(int from, int to) {
        spinner(R.id.fromUnit).setSelection(from);
        spinner(R.id.toUnit).setSelection(to);
        idle();
    }

    private String convert(int from, int to, String input) {
        units(from, to);
        ((EditText) activity.findViewById(R.id.input)).setText(input);
        idle();
        return text(R.id.output);
    }

    private String clip() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Assumes something has already been copied; an empty clipboard has no primary clip to
        // read.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void iconListShowsFourteenGroupsAndRemembersTheChoice() {
        HorizontalListView list = activity.findViewById(R.id.horizontal_list);
        assertEquals(14, list.getAdapter().getCount());
        View temperature = list.getChildAt(3);
        assertEquals("Temperature", ((TextView) temperature.findViewById(R.id.textView)).getText().toString());
        int[] at = new int[2];
        temperature.getLocationOnScreen(at);
        long now = SystemClock.uptimeMillis();
        // A real down and up touch five pixels inside the fourth item. idleFor then gives the list
        // 500 ms of looper time to recognise the tap and switch groups.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals("Temperature", text(R.id.text_memory));
        assertEquals(3, ((IconSpinnerAdapter) list.getAdapter()).selectedPosition);
        assertEquals(9, spinner(R.id.fromUnit).getAdapter().getCount());
        assertEquals("°C", text(R.id.input_unit));
        assertEquals("°F", text(R.id.output_unit));
        EditText input = activity.findViewById(R.id.input);
        // The signed flag lets temperatures below zero be typed, which the "-5" check below
        // confirms.
        assertTrue((input.getInputType() & InputType.TYPE_NUMBER_FLAG_SIGNED) != 0);

        // The chosen group and spinner positions survive leaving for the calculator and coming
        // back.
        units(2, 0);
        tap(R.id.navigation_calculator);
        tap(R.id.navigation_converter);
        assertEquals("Temperature", text(R.id.text_memory));
        assertEquals(2, spinner(R.id.fromUnit).getSelectedItemPosition());
        assertEquals(0, spinner(R.id.toUnit).getSelectedItemPosition());
        assertEquals("K", text(R.id.input_unit));
        assertEquals("°C", text(R.id.output_unit));
        type("-5");
        assertEquals("-5", text(R.id.input));
    }

    @Test
    public void factorGroupsScaleByBothFactors() {
        units(3, 2);
        type("2.5");
        // 2.5 of unit 3 becomes 2,500 of unit 2, a factor of 1000. The output is grouped and its
        // decimals trimmed.
        assertEquals("2,500", text(R.id.output));
        assertEquals("km", text(R.id.input_unit));
        assertEquals("m", text(R.id.output_unit));
        assertEquals("1.61", convert(7, 3, "1"));
        assertEquals("2.54", convert(4, 1, "1"));
        // The same unit on both sides returns the input unchanged.
        assertEquals("7.5", convert(4, 4, "7.5"));
        group(7);
        assertEquals("Time", text(R.id.text_memory));
        assertEquals("3,600", convert(3, 1, "1"));
        // In the Time group, 1 of unit 3 is 3,600 of unit 1, and 90 of unit 2 is 1.5 of unit 3.
        assertEquals("1.5", convert(2, 3, "90"));
    }

    @Test
    public void keypadEditsCopiesAndSwaps() {
        tap(R.id.dot);
        // The default pair is mm to cm, as the copied text shows later. A leading dot gives "0.",
        // and 0.05 mm is 0.05 cm only after typing 5 makes the input 0.5: 0.5/10 = 0.05.
        assertEquals("0.", text(R.id.input));
        type("5");
        assertEquals("0.05", text(R.id.output));
        tap(R.id.backspace);
        assertEquals("0.", text(R.id.input));
        longPress(R.id.backspace);
        assertEquals("", text(R.id.input));
        // An empty input shows 0 as output rather than leaving it blank.
        assertEquals("0", text(R.id.output));
        type("12");
        tap(R.id.double_zero);
        assertEquals("1200", text(R.id.input));
        assertEquals("120", text(R.id.output));

        tap(R.id.copy);
        // The copy key copies the whole equation with unit symbols, while a long press on the
        // output copies only the number.
        assertEquals("1200 mm = 120 cm", clip());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
        longPress(R.id.output);
        assertEquals("120", clip());

        // Swapping exchanges the spinner positions and recomputes: 1200 cm = 12,000 mm.
        tap(R.id.reverse);
        assertEquals(1, spinner(R.id.fromUnit).getSelectedItemPosition());
        assertEquals(0, spinner(R.id.toUnit).getSelectedItemPosition());
        assertEquals("cm", text(R.id.input_unit));
        assertEquals("12,000", text(R.id.output));

        tap(R.id.ac);
        assertEquals("0", text(R.id.input));
        type("7");
        // After AC the input shows "0", but the next digit replaces it instead of making "07".
        assertEquals("7", text(R.id.input));
        tap(R.id.ac);
        assertEquals("0", text(R.id.output));
        longPress(R.id.backspace);
        tap(R.id.copy);
        // With the input emptied, copy only shows a toast.
        assertEquals("Nothing to copy", ShadowToast.getTextOfLatestToast());

        group(3);
        type("-40");
        assertEquals("-40", text(R.id.input));
        // The Temperature group opens on °C to °F, and -40 is the same in both scales.
        assertEquals("-40", text(R.id.output));
    }

    @Test
    public void outputFormatFollowsTheSettingsOnResume() {
        units(3, 2);
        type("1234.56789");
        // 1234.56789 km is 1,234,567.89 m with the default two decimals and comma grouping.
        assertEquals("1,234,567.89", text(R.id.output));
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("number_decimals", "1")
                .putString("decimal_separator", ",").putString("group_separator", ".").commit();
        controller.pause().resume();
        idle();
        // After resume the output uses one decimal, a comma decimal mark and dot grouping, so .89
        // rounds to ,9.
        assertEquals("1.234.567,9", text(R.id.output));
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("number_decimals", "0")
                .putString("group_separator", activity.getString(R.string.group_separator_none)).commit();
        controller.pause().resume();
        idle();
        // Zero decimals and no grouping round 1234567.89 up to 1234568.
        assertEquals("1234568", text(R.id.output));
    }

    @Test
    public void temperatureConvertsEveryPairBothWays() {
        group(3);
        // 100 °C in each of the nine units, gas mark last.
        String[] boiling = {"100", "212", "373.15", "671.67", "0", "33", "80", "60", "0.12"};
        // All 81 ordered pairs, the same unit included, must reproduce the boiling-point value in
        // the target unit.
        for (int from = 0; from < 9; from++) {
            for (int to = 0; to < 9; to++) {
                assertEquals(from + " to " + to, boiling[to], convert(from, to, boiling[from]));
            }
        }
        // Gas mark 4 in each unit.
        String[] mark4 = {"176.67", "350", "449.82", "809.67", "-115", "58.3", "141.33", "100.25", "4"};
        for (int i = 0; i < 9; i++) {
            // Each pair is checked in both directions, so rounding to two decimals must still map
            // back exactly to mark 4.
            assertEquals("4 to " + i, mark4[i], convert(8, i, "4"));
            assertEquals(i + " to 4", "4", convert(i, 8, mark4[i]));
        }
        assertEquals("-40", convert(1, 0, "-40"));
        assertEquals("0.5", convert(1, 8, "250"));
        assertEquals("250", convert(8, 1, "0.5"));
        // 150 in unit 1 maps to gas mark 0. Empty input shows 0, while a lone minus converts as
        // zero, so 0 °C gives 32 °F.
        assertEquals("0", convert(1, 8, "150"));
        assertEquals("0", convert(0, 1, ""));
        assertEquals("32", convert(0, 1, "-"));
    }

    @Test
    public void fuelConvertsThroughTheInverseUnit() {
        group(6);
        assertEquals("Fuel", text(R.id.text_memory));
        // Fuel units 0 and 2 are inverse: 100/5 = 20, 100/3 = 33.33, 100/8 = 12.5, and 100/20 = 5
        // going back. An input of 0 gives 0, not an infinite result.
        assertEquals("20", convert(2, 0, "5"));
        assertEquals("33.33", convert(2, 0, "3"));
        assertEquals("12.5", convert(2, 0, "8"));
        assertEquals("5", convert(0, 2, "20"));
        assertEquals("3", convert(0, 2, "33.33"));
        assertEquals("47.04", convert(2, 1, "5"));
        assertEquals("5", convert(1, 2, "47.04"));
        assertEquals("7", convert(2, 2, "7"));
        assertEquals("0", convert(2, 0, "0"));
        // Units 1 and 3 scale directly, by a factor of 1.2.
        assertEquals("1.2", convert(1, 3, "1"));
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("number_decimals", "10").commit();
        // With no pause or resume, the next conversion already shows ten decimals: 100/3 =
        // 33.3333333333 and 100/45 = 2.2222222222.
        assertEquals("33.3333333333", convert(2, 0, "3"));
        assertEquals("2.2222222222", convert(0, 2, "45"));
    }
}
