/*
 * Drives MainActivity under Robolectric, keeping a stack of activity controllers whose top is the
 * screen in view. launch reads each step and hands it to perform or presses back, then calls
 * follow so the stack matches the activities the app started and finished. perform and gesture
 * send synthetic touches to the window that root picks. idle advances the main looper's clock
 * between events so posted work and timeouts run. After the last step the visible texts, latest
 * toast and clipboard are printed and the window is drawn to a PNG.
 */
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import net.jalvilio.citizengstcalculator.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stands in for the Android host: starts the app, carries out the steps in -Dlaunch.taps (taps,
 * spinner choices, back, long presses, swipes), follows the activities they start and finish,
 * prints the topmost window's texts, the latest toast and the clipboard, and writes a screenshot to
 * -Dlaunch.out. Not a test: surefire runs it only when named with -Dtest=LaunchApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h860dp")
public class LaunchApp {

    /**
     * The top of the stack is the foreground activity; follow pushes started ones and pops
     * finished ones, and root, back and follow all read the top.
     */
    private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();

    @Test
    public void launch() throws Exception {
        // setup() runs create, start and resume, and idle(0) then runs whatever the first layout
        // posted.
        activities.push(Robolectric.buildActivity(MainActivity.class).setup());
        idle(0);
        // Steps are comma-separated; with no property the single empty string is skipped, so the
        // run goes straight to the output.
        for (String step : System.getProperty("launch.taps", "").split(",")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            if (step.equals("back")) {
                activities.peek().get().onBackPressed();
                idle(0);
            } else {
                perform(step, root());
            }
            // Stops before the screenshot once every activity has finished, since no window is
            // left to draw.
            if (!follow()) {
                System.out.println("finished");
                return;
            }
        }
        View root = root();
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("launch.out", "target/screen.png"));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast = " + ShadowToast.getTextOfLatestToast());
        }
        // Only the first item of the clip is printed.
        ClipboardManager clipboard = (ClipboardManager) root.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard.hasPrimaryClip()) {
            System.out.println("clipboard = " + clipboard.getPrimaryClip().getItemAt(0).getText());
        }
        System.out.println("screenshot " + out.getAbsolutePath());
    }

    /** A showing dialog's window, else the current activity's. */
    private View root() {
        // Walks from the last shown dialog backward, so the newest dialog still showing wins over
        // older dialogs and over the activity.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) return dialogs.get(i).getWindow().getDecorView();
        }
        return activities.peek().get().getWindow().getDecorView();
    }

    private void perform(String step, View root) {
        // Step forms: hold:name for a long press, swipe:name for a leftward swipe, name=choice for
        // a spinner and a plain name for a tap. For example, unit=Metre gives the name unit and
        // the choice Metre.
        boolean hold = step.startsWith("hold:"), swipe = step.startsWith("swipe:");
        int equals = hold || swipe ? -1 : step.indexOf('=');
        String name = hold || swipe ? step.substring(step.indexOf(':') + 1) : equals > 0 ? step.substring(0, equals) : step;
        // Only identifier-like names are looked up as id resources; something like + or 7 goes
        // straight to the text search, and an unknown id name also yields 0.
        int id = name.matches("[A-Za-z_]\\w*") ? root.getResources().getIdentifier(name, "id", root.getContext().getPackageName()) : 0;
        View view = id == 0 ? null : find(root, id, null);
        // Falls back to a shown TextView whose text equals the name, so buttons can be tapped by
        // their label.
        if (view == null) view = find(root, 0, name);
        if (view == null) {
            System.out.println("no view " + name);
        } else if (equals > 0 && view instanceof Spinner) {
            SpinnerAdapter adapter = ((Spinner) view).getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                View entry = adapter.getDropDownView(i, null, (Spinner) view);
                // Every entry whose drop-down text equals the choice is selected in turn, so the
                // last match wins; no match leaves the selection unchanged.
                if (entry instanceof TextView && ((TextView) entry).getText().toString().equals(step.substring(equals + 1))) {
                    ((Spinner) view).setSelection(i);
                }
            }
            idle(0);
        } else if (swipe) {
            // Drags from the view's right edge to x = 1 inside it.
            gesture(root, view, view.getWidth() - 1, 1, 200);
        } else {
            // A tap has fromX equal to toX, so no move events are sent; a hold waits 100 ms past
            // the long-press timeout before lifting.
            gesture(root, view, view.getWidth() / 2, view.getWidth() / 2, hold ? ViewConfiguration.getLongPressTimeout() + 100 : 0);
        }
    }

    /** A finger down at fromX on the view, moved to toX, held still for hold ms and lifted. */
    private static void gesture(View root, View view, int fromX, int toX, long hold) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Touches land on the view's vertical centre, offset by its position in the window,
        // because events are dispatched to the root.
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + fromX, y, 0));
        // Ten moves 10 ms apart, each covering a tenth of the distance; skipped when start and end
        // coincide.
        for (int i = 1; fromX != toX && i <= 10; i++) {
            idle(10);
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, at[0] + fromX + (toX - fromX) * i / 10f, y, 0));
        }
        idle(hold);
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, at[0] + toX, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at[0] + toX, y, 0));
        // Waiting past the double-tap timeout lets work delayed by the touch run and keeps the
        // next step from reading as a second tap.
        idle(ViewConfiguration.getDoubleTapTimeout() + 100);
    }

    /**
     * Sets up the activities of this app that were started, prints the other intents, and destroys
     * finished activities; false once the last one has finished.
     */
    private boolean follow() throws Exception {
        Intent intent;
        while ((intent = shadowOf(activities.peek().get()).getNextStartedActivity()) != null) {
            ComponentName component = intent.getComponent();
            // Only intents for this app's own package become activities on the stack, and the
            // current one is paused first, as it would be on a device.
            if (component != null && component.getPackageName().equals(activities.peek().get().getPackageName())) {
                activities.peek().pause();
                activities.push(Robolectric.buildActivity(Class.forName(component.getClassName()).asSubclass(Activity.class), intent).setup());
            } else {
                // Other intents are only printed; a chooser wraps the real intent in EXTRA_INTENT,
                // so the text is read from the wrapped one when present.
                Intent wrapped = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                System.out.println("started = " + intent.getAction() + " " + (wrapped != null ? wrapped : intent).getStringExtra(Intent.EXTRA_TEXT));
            }
            idle(0);
        }
        // Each finished top goes through pause, stop and destroy, and the one below is resumed;
        // this repeats while finishing activities come to the top.
        while (activities.peek().get().isFinishing()) {
            activities.pop().pause().stop().destroy();
            if (activities.isEmpty()) return false;
            activities.peek().resume();
            idle(0);
        }
        return true;
    }

    private static void idle(long millis) {
        // Advances the paused main looper's clock by millis and runs every task due by then; 0
        // runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The first shown view with this id, or with this text when text is given. */
    private static View find(View view, int id, String text) {
        // Depth-first, parent before children; when text is given the id is ignored, and views
        // that are not shown never match.
        if (view.isShown() && (text == null ? view.getId() == id
                : view instanceof TextView && ((TextView) view).getText().toString().equals(text))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), id, text);
            if (found != null) return found;
        }
        return null;
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            String name = "(no id)";
            try {
                // Ids without a resource entry print as (no id); TextView subclasses such as
                // buttons are printed too.
                if (view.getId() != View.NO_ID) name = view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                // an id made at run time has no name
            }
            System.out.println(name + " = " + ((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
