/*
 * Checks that History lists only the rows recorded under the opening screen's type, and that the
 * copy and share icons pass on the same text the screen recorded.
 */
package asia.earth.solarsystem.milkyway.com.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;

import java.util.Arrays;

public class HistoryTest extends AppTest {

    @Test
    public void eachScreenListsOnlyWhatItRecorded() {
        Activity fd = open(R.id.fd);
        type(fd, R.id.PrincipalAmount, "4321");
        // history() pauses the FD screen first, so its latest result is recorded before the list
        // is read; index 0 is the newest row.
        String[] fdHistory = history(fd);
        assertTrue(fdHistory[0].startsWith("Fixed Deposit Calculator\nDeposit : 4321\n"));
        // EMI's list is read from a fresh screen and must not contain the FD entry, since rows are
        // filtered by type.
        assertFalse(Arrays.asList(history(open(R.id.emi))).contains(fdHistory[0]));
    }

    @Test
    public void copyAndShareTheResultText() {
        Activity sip = open(R.id.sip);
        type(sip, R.id.PrincipalAmount, "1000");
        String result = history(sip)[0];
        assertTrue(result.contains("Future Returns :"));

        click(sip, R.id.clipboardcopy);
        ClipboardManager clipboard = (ClipboardManager) sip.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(result, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(sip, R.id.share);
        // Share goes through a chooser, so the started intent is ACTION_CHOOSER with the send
        // intent in EXTRA_INTENT.
        Intent chooser = shadowOf(sip).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(result, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
