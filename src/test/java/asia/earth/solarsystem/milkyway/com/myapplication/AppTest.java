package asia.earth.solarsystem.milkyway.com.myapplication;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app at its launcher and drives its screens as a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    MainActivity home;

    @Before
    public void startHome() {
        // setup runs create, start and resume, so the home screen is fully shown.
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps a home-screen label and builds the screen it starts. */
    <T extends Activity> T open(int label) {
        click(home, label);
        return started(home);
    }

    /** Builds the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T started(Activity from) {
        // Each call takes the next queued intent, so it is called once per screen that was
        // started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // Building with the started intent passes its extras, such as calcName, to the new
            // screen.
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts that a screen's history icon lists. */
    static String[] history(Activity screen) {
        click(screen, R.id.history_icon);
        // Android pauses a screen before the one it starts is created.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        // History reads the database in onCreate, so it is built only after the pause has recorded
        // the result.
        ListView list = started(screen).findViewById(R.id.historyList);
        String[] texts = new String[list.getAdapter().getCount()];
        for (int i = 0; i < texts.length; i++) {
            // A null convertView makes the adapter inflate a fresh row. Each row is read as a
            // TextView.
            texts[i] = ((TextView) list.getAdapter().getView(i, null, list)).getText().toString();
        }
        return texts;
    }

    static void type(Activity screen, int field, String text) {
        ((TextView) screen.findViewById(field)).setText(text);
    }

    static String text(Activity screen, int view) {
        return ((TextView) screen.findViewById(view)).getText().toString();
    }

    static void click(Activity screen, int view) {
        screen.findViewById(view).performClick();
        // Runs work posted to the main looper, such as dialogs and toasts, so the next assertion
        // sees its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
