/*
 * Checks the home screen: each label starts its own activity, and picking a currency from the
 * dialog stores its symbol and puts it in front of later results.
 */
package asia.earth.solarsystem.milkyway.com.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTest {

    @Test
    public void eachLabelOpensItsScreen() {
        // labels and screens are parallel arrays: the label at index i must open the class at
        // index i.
        int[] labels = {R.id.fd, R.id.rd, R.id.emi, R.id.sip, R.id.rp, R.id.gstcalc, R.id.bmi,
                R.id.standardcalc, R.id.Scientific, R.id.qrcode};
        Class<?>[] screens = {FDcalculations.class, RDcalc.class, EMIcalc.class, SIPcalc.class,
                RPplanner.class, gstcalc.class, bmicalc.class, StandardCal.class, scientificCalc.class, qrcode.class};
        for (int i = 0; i < labels.length; i++) {
            Activity screen = open(labels[i]);
            assertEquals(screens[i], screen.getClass());
        }
    }

    @Test
    public void pickedCurrencyIsStoredAndPrefixesResults() {
        click(home, R.id.default_currency);
        ListView currencies = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Finds the dollar entry's position by its label, so the test does not depend on where the
        // entry sits in the list.
        int dollar = 0;
        while (!currencies.getAdapter().getItem(dollar).equals("US Dollar ($)")) dollar++;
        currencies.performItemClick(null, dollar, dollar);

        assertEquals("$", home.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("currency", null));
        assertEquals("Default currency - $", ShadowToast.getTextOfLatestToast());
        // A freshly opened FD screen must show "$ " before its value, read from the stored
        // preference.
        assertTrue(text(open(R.id.fd), R.id.MVAmount).startsWith("$ "));
    }
}
