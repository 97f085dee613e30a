/*
 * Checks each calculator screen's results for ordinary, empty, malformed and very large inputs by
 * typing into its fields, which triggers a recalculation on every set. Expected texts start with
 * the separating space and no symbol, since no currency has been picked in these tests. Numbers
 * are rounded to whole units with thousands separators. Each history() call pauses the screen, so
 * a length of 1 shows that a series of edits left a single row.
 */
package asia.earth.solarsystem.milkyway.com.myapplication;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ScreensTest extends AppTest {

    @Test
    public void fixedDepositGivesMaturityValueInterestAndDate() {
        Activity fd = open(R.id.fd);
        type(fd, R.id.PrincipalAmount, "10000");
        type(fd, R.id.TenureOptionsYearly, "1");
        type(fd, R.id.RatePercent, "8");
        // Matches quarterly compounding at 8 % for a year: 10000 × 1.02^4 = 10,824.32, leaving
        // interest of 824.
        assertEquals(" 10,824", text(fd, R.id.MVAmount));
        assertEquals(" 824", text(fd, R.id.InterestAmount));
        Calendar maturity = Calendar.getInstance();
        maturity.add(Calendar.YEAR, 1);
        // Maturity is today plus one year, in dd/MM/yyyy.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(maturity.getTime()), text(fd, R.id.mtextViewMaturityDate));
        assertEquals(1, history(fd).length);
    }

    @Test
    public void fixedDepositRefusesEmptyAndTooLongInput() {
        Activity fd = open(R.id.fd);
        type(fd, R.id.RatePercent, "");
        assertEquals("Enter All Fields", ShadowToast.getTextOfLatestToast());
        assertEquals("-", text(fd, R.id.MVAmount));
        assertEquals("-", text(fd, R.id.mtextViewMaturityDate));

        type(fd, R.id.PrincipalAmount, "10000");
        type(fd, R.id.TenureOptionsYearly, "1");
        type(fd, R.id.RatePercent, "8");
        // An 11-digit principal is refused with a toast, and the last valid result stays.
        type(fd, R.id.PrincipalAmount, "12345678901");
        assertEquals("Maximum 10 characters are allowed", ShadowToast.getTextOfLatestToast());
        assertEquals(" 10,824", text(fd, R.id.MVAmount));
    }

    @Test
    public void emiInYearsAndMonths() {
        Activity emi = open(R.id.emi);
        type(emi, R.id.PrincipalAmount, "100000");
        type(emi, R.id.TenureOptionsYearly, "1");
        type(emi, R.id.RatePercent, "12");
        // The monthly rate is 1 % over 12 months: 100000 × 0.01 × 1.01^12 / (1.01^12 − 1) ≈
        // 8,884.88. The total is 12 × 8,884.88 ≈ 106,619, and interest is the rest.
        assertEquals("  8,885", text(emi, R.id.EMIamount));
        assertEquals("  106,619", text(emi, R.id.totalpayable));
        assertEquals("  6,619", text(emi, R.id.InterestAmount));
        click(emi, R.id.textViewMonths);
        // Switching to months reads the tenure 1 as one month: 100000 × 1.01 = 101,000.
        assertEquals("  101,000", text(emi, R.id.EMIamount));
        type(emi, R.id.RatePercent, "");
        assertEquals("-", text(emi, R.id.EMIamount));
    }

    @Test
    public void emiTakesDecimalYearsLargeAmountsAndNoInterest() {
        Activity emi = open(R.id.emi);
        type(emi, R.id.PrincipalAmount, "3000000000");
        type(emi, R.id.TenureOptionsYearly, "1.5");
        type(emi, R.id.RatePercent, "0");
        // 1.5 years is 18 months, so with no interest 3,000,000,000 / 18 ≈ 166,666,667; the
        // principal exceeds the int maximum 2,147,483,647.
        assertEquals("  166,666,667", text(emi, R.id.EMIamount));
        assertEquals("  0", text(emi, R.id.InterestAmount));
        // A lone dot cannot be parsed and gives a dash.
        type(emi, R.id.RatePercent, ".");
        assertEquals("-", text(emi, R.id.EMIamount));
        assertEquals(1, history(emi).length);
    }

    @Test
    public void recurringDepositInYearsAndMonthsIsRecorded() {
        Activity rd = open(R.id.rd);
        type(rd, R.id.PrincipalAmount, "1000");
        type(rd, R.id.TenureOptionsYearly, "3");
        type(rd, R.id.RatePercent, "9");
        assertEquals(" 41,417", text(rd, R.id.MVAmount));
        // Interest is the maturity value less 36 deposits of 1,000: 41,417 − 36,000.
        assertEquals(" 5,417", text(rd, R.id.InterestAmount));
        // The whole row text is pinned exactly as the screen records it.
        assertArrayEquals(new String[]{"FD Maturity Value is   41,417\nFD Interset is  5,417"}, history(rd));
        click(rd, R.id.textViewMonths);
        // Matches three monthly instalments each compounded quarterly at 9 %: 1000 × (1.0225 +
        // 1.0225^(2/3) + 1.0225^(1/3)) ≈ 3,045.
        assertEquals(" 3,045", text(rd, R.id.MVAmount));
        type(rd, R.id.PrincipalAmount, "");
        assertEquals("-", text(rd, R.id.MVAmount));
        assertEquals("-", text(rd, R.id.InterestAmount));
    }

    @Test
    public void recurringDepositTakesDecimalRatesAndLargeAmounts() {
        Activity rd = open(R.id.rd);
        type(rd, R.id.PrincipalAmount, "100000000");
        type(rd, R.id.RatePercent, "8.5");
        // Tenure is not typed, yet interest is 4,109,297,370 − 36 × 100,000,000, so the field
        // starts at 3 years; both figures exceed the int maximum.
        assertEquals(" 4,109,297,370", text(rd, R.id.MVAmount));
        assertEquals(" 509,297,370", text(rd, R.id.InterestAmount));
        type(rd, R.id.TenureOptionsYearly, "3000000000");
        // An out-of-range tenure gives a dash.
        assertEquals("-", text(rd, R.id.MVAmount));
    }

    @Test
    public void sipGivesFutureValueAndReturns() {
        Activity sip = open(R.id.sip);
        type(sip, R.id.PrincipalAmount, "1000");
        type(sip, R.id.TenureOptionsYearly, "1");
        type(sip, R.id.RatePercent, "12");
        // Each instalment is invested at the start of its month at 1 %: 1000 × ((1.01^12 − 1) /
        // 0.01) × 1.01 ≈ 12,809, and returns are 12,809 − 12,000.
        assertEquals(" 12,809", text(sip, R.id.FRtitle));
        assertEquals(" 809", text(sip, R.id.returnTitle));
        assertEquals(1, history(sip).length);
        type(sip, R.id.TenureOptionsYearly, "");
        assertEquals("-", text(sip, R.id.FRtitle));
    }

    @Test
    public void sipTakesDecimalRatesAndLargeAmounts() {
        Activity sip = open(R.id.sip);
        type(sip, R.id.PrincipalAmount, "3000000000");
        type(sip, R.id.TenureOptionsYearly, "1");
        type(sip, R.id.RatePercent, "12.5");
        assertEquals(" 38,533,069,507", text(sip, R.id.FRtitle));
        type(sip, R.id.TenureOptionsYearly, "3000000000");
        assertEquals("-", text(sip, R.id.FRtitle));
    }

    @Test
    public void retirementPlannerGivesMonthlySavings() {
        Activity rp = open(R.id.rp);
        type(rp, R.id.mDeposit, "1000000");
        type(rp, R.id.mCurrentAgeInput, "30");
        type(rp, R.id.mRetirementAgeInput, "50");
        type(rp, R.id.mpercent, "8");
        assertEquals(" 1,698", text(rp, R.id.msavingspermonth));
        // Twenty years of monthly saving is 240 instalments of about 1,698, so about 407,517 is
        // invested and the returns make up the rest of the 1,000,000 target.
        assertEquals(" 407,517", text(rp, R.id.mtotalinvested));
        assertEquals(" 592,483", text(rp, R.id.mtotalreturn));
        assertEquals(1, history(rp).length);
        type(rp, R.id.mpercent, "");
        assertEquals("-", text(rp, R.id.msavingspermonth));
    }

    @Test
    public void retirementPlannerTakesDecimalRatesLargeAmountsAndNeedsYearsLeft() {
        Activity rp = open(R.id.rp);
        type(rp, R.id.mDeposit, "3000000000");
        type(rp, R.id.mCurrentAgeInput, "30");
        type(rp, R.id.mRetirementAgeInput, "50");
        type(rp, R.id.mpercent, "8.5");
        assertEquals(" 4,787,871", text(rp, R.id.msavingspermonth));
        type(rp, R.id.mpercent, "0");
        // With no interest the target is simply split over 240 months: 3,000,000,000 / 240 =
        // 12,500,000.
        assertEquals(" 12,500,000", text(rp, R.id.msavingspermonth));
        // A retirement age below the current age leaves no years and gives dashes.
        type(rp, R.id.mRetirementAgeInput, "3");
        assertEquals("-", text(rp, R.id.msavingspermonth));
        assertEquals("-", text(rp, R.id.mtotalreturn));
    }

    @Test
    public void bmiFromCentimetresAndPounds() {
        Activity bmi = open(R.id.bmi);
        ((Spinner) bmi.findViewById(R.id.spinner_height)).setSelection(2);
        ((Spinner) bmi.findViewById(R.id.spinner_weight)).setSelection(1);
        // Lets the spinners' selection callbacks run so the units are switched before any value is
        // typed.
        ShadowLooper.idleMainLooper();
        type(bmi, R.id.txt_height, "175");
        type(bmi, R.id.txt_weight, "154");
        // 154 lb is about 69.85 kg, and 69.85 / 1.75² ≈ 22.8.
        assertEquals("BMI : 22.8", text(bmi, R.id.txt_result_bmi));
        assertEquals("Normal", text(bmi, R.id.txt_result_cat));
        type(bmi, R.id.txt_height, ".");
        assertEquals("-", text(bmi, R.id.txt_result_bmi));
        type(bmi, R.id.txt_weight, "");
        assertEquals("-", text(bmi, R.id.txt_result_cat));
    }

    @Test
    public void bmiBandsIncludeTheirUpperBound() {
        Activity bmi = open(R.id.bmi);
        type(bmi, R.id.txt_height, "1.5");
        type(bmi, R.id.txt_weight, "56.2");
        assertEquals("BMI : 25.0", text(bmi, R.id.txt_result_bmi));
        assertEquals("Normal", text(bmi, R.id.txt_result_cat));
        type(bmi, R.id.txt_weight, "56.5");
        // 56.2 / 1.5² ≈ 24.98 shows as 25.0 and is still Normal, while 56.5 / 2.25 ≈ 25.11 is
        // Overweight.
        assertEquals("BMI : 25.1", text(bmi, R.id.txt_result_bmi));
        assertEquals("Overweight", text(bmi, R.id.txt_result_cat));
        assertEquals(1, history(bmi).length);
    }

    @Test
    public void gstGivesTaxAndTotal() {
        Activity gst = open(R.id.gstcalc);
        type(gst, R.id.amount, "1000");
        type(gst, R.id.gstRate, "18");
        assertEquals(" 180", text(gst, R.id.gstAmount));
        assertEquals(" 1,180", text(gst, R.id.totalAmount));
        type(gst, R.id.amount, "2500");
        type(gst, R.id.gstRate, "5");
        assertEquals(" 125", text(gst, R.id.gstAmount));
        assertEquals(" 2,625", text(gst, R.id.totalAmount));
        // Two results were shown, but only the last is recorded, when history() pauses the screen.
        assertEquals(1, history(gst).length);
    }

    @Test
    public void gstShowsDashesForAnEmptyField() {
        Activity gst = open(R.id.gstcalc);
        type(gst, R.id.amount, "1000");
        type(gst, R.id.gstRate, "18");
        type(gst, R.id.gstRate, "");
        assertArrayEquals(new String[]{"-", "-"}, new String[]{text(gst, R.id.gstAmount), text(gst, R.id.totalAmount)});
        assertEquals("Enter All Fields", ShadowToast.getTextOfLatestToast());
    }
}
