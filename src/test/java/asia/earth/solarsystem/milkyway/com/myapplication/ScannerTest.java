/*
 * Runs a scan end to end without a camera. The qrcode screen starts the scanner and the test hands
 * it a decoded result. It then checks what the qrcode screen shows, what is recorded and whether a
 * viewer is opened.
 */
package asia.earth.solarsystem.milkyway.com.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class ScannerTest extends AppTest {
    qrcode screen;

    /** Opens the scanner from the qrcode screen, runs it through a scan of text, and returns it. */
    ScannerActivity scan(String text) {
        // Granted up front so the scanner does not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        screen = open(R.id.qrcode);
        click(screen, R.id.scan);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(ScannerActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ScannerActivity> scanner = Robolectric.buildActivity(ScannerActivity.class, intent).setup();
        // The result carries only text and format; its raw bytes and result points are null.
        scanner.get().handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
        // Paused as leaving it would be, so anything it records on pause is in place before
        // history is read.
        scanner.pause();
        return scanner.get();
    }

    @Test
    public void scanShowsItsTextAndRecordsIt() {
        ScannerActivity scanner = scan("hello");
        assertEquals("hello", text(screen, R.id.tvresult));
        assertNull(shadowOf(scanner).getNextStartedActivity());
        assertEquals("hello", history(screen)[0]);
    }

    @Test
    public void scannedUrlOpensAViewer() {
        Intent viewer = shadowOf(scan("https://example.com")).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("https://example.com", viewer.getDataString());
    }
}
