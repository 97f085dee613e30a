/*
 * Computes a systematic investment plan in which a fixed deposit is added every month and the
 * balance compounds at the yearly rate split into monthly steps. onCreate fills the three fields
 * with defaults, wires the icons and the year/month labels, and runs stringscheck once before
 * attaching a shared text watcher. Every later edit or label tap reruns stringscheck, which
 * validates the text and hands it to CalculateAndSet. CalculateAndSet writes both result views,
 * rebuilds shareText for the copy and share icons, and stores it in pendingHistory, which onPause
 * records once and then clears.
 */
package asia.earth.solarsystem.milkyway.com.myapplication;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.NumberFormat;
import java.util.Locale;

import me.grantland.widget.AutofitHelper;

public class SIPcalc extends AppCompatActivity{

    private EditText editTextPrincipalAmount;
    private EditText editTextDuration;
    private EditText editTextInterestRate;
    private TextView textViewMonths;
    private TextView textViewYears;
    private TextView textViewReturnAmount;
    private TextView textViewFRAmount;
    /**
     * Rebuilt only on a successful calculation; empty or unparseable input leaves these unchanged,
     * so copy and share keep using the last good result.
     */
    String returnsText, futureReturnsText,shareText;
    /** The last result, recorded in history when the screen is left. */
    private String pendingHistory;
    /**
     * False means the duration field counts years and is multiplied by 12; true means it already
     * counts months. Only the two unit labels in textview change it.
     */
    boolean monthly = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sipcalc);
        editTextPrincipalAmount = findViewById(R.id.PrincipalAmount);
        editTextDuration = findViewById(R.id.TenureOptionsYearly);
        editTextInterestRate = findViewById(R.id.RatePercent);
        textViewReturnAmount = findViewById(R.id.returnTitle);
        textViewFRAmount = findViewById(R.id.FRtitle);
        textViewMonths = findViewById(R.id.textViewMonths);
        textViewYears = findViewById(R.id.textViewYears);

        // These defaults make the first stringscheck call below produce a result at once; because
        // the watchers are attached later, these setText calls trigger no recalculation.
        editTextPrincipalAmount.setText("10000");
        editTextDuration.setText("9");
        editTextInterestRate.setText("9");
        textViewReturnAmount.setText("");
        textViewFRAmount.setText("");

        // imageview and textview only attach listeners, so stringscheck is the one call here that
        // computes anything.
        imageview();
        stringscheck();
        textview();
        editTextPrincipalAmount.addTextChangedListener(watcher);
        editTextDuration.addTextChangedListener(watcher);
        editTextInterestRate.addTextChangedListener(watcher);

        AutofitHelper.create(editTextDuration);
        AutofitHelper.create(editTextInterestRate);
        AutofitHelper.create(editTextPrincipalAmount);
        AutofitHelper.create(textViewReturnAmount);
        AutofitHelper.create(textViewFRAmount);

        // Years is the starting unit, matching monthly = false; the larger size marks the selected
        // label, using the same sizes as the click handlers.
        textViewYears.setTextSize(14);
        textViewMonths.setTextSize(10);

    }

    private void textview() {
        textViewYears.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recomputes before restyling; the duration text stays the same and is only read
                // differently, so 9 now means 108 months.
                monthly = false;
                stringscheck();

                textViewYears.setTextColor(getResources().getColor(R.color.sign));
                textViewYears.setTextSize(14);
                textViewMonths.setTextColor(getResources().getColor(R.color.black));
                textViewMonths.setTextSize(10);

            }
        });

        textViewMonths.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the years handler, but 9 in the field now means 9 monthly steps.
                monthly = true;
                stringscheck();

                textViewMonths.setTextColor(getResources().getColor(R.color.sign));
                textViewMonths.setTextSize(14);
                textViewYears.setTextColor(getResources().getColor(R.color.black));
                textViewYears.setTextSize(10);
            }
        });

    }

    /**
     * Every keystroke in any of the three fields reruns the whole calculation; only the last result
     * is recorded in history, when the screen is left.
     */
    TextWatcher watcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
            stringscheck();
        }
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
        }
    };


    /**
     * Reads all three fields and sends only parseable text on to CalculateAndSet. Because the
     * watcher calls this on every keystroke, clearing a field to retype it shows the toast and
     * dashes each time it becomes empty.
     */
    private void stringscheck() {

        String PrincipalAmountText = editTextPrincipalAmount.getText().toString().trim();
        String DurationText = editTextDuration.getText().toString().trim();
        String InterestRate = editTextInterestRate.getText().toString().trim();

        if (PrincipalAmountText.equals("") || DurationText.equals("") || InterestRate.equals("")) {
            Toast.makeText(getApplicationContext(), "Enter All The Fields", Toast.LENGTH_SHORT).show();
            textViewFRAmount.setText("-");
            textViewReturnAmount.setText("-");
            return;
        }

        try {
            CalculateAndSet(PrincipalAmountText, DurationText, InterestRate);
        } catch (NumberFormatException e) {
            // A duration that is not a whole number, or text that is not a number, shows dashes too.
            textViewFRAmount.setText("-");
            textViewReturnAmount.setText("-");
        }
    }

    /**
     * The duration must be a whole number: Integer.valueOf throws NumberFormatException on a
     * decimal point or on values beyond the int range.
     */
    public void CalculateAndSet(String PrincipalAmountText, String DurationText, String InterestRate) {

        // When no currency has been saved, the prefix is empty and the formatted amount starts
        // with a space.
        SharedPreferences sp = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        String currencyCodeString = sp.getString("currency", "");
        // US grouping uses commas whatever the device locale, so 1234567 shows as 1,234,567.
        NumberFormat currencyFormat = NumberFormat.getNumberInstance(Locale.US);

        int month, durationInt, monthlyDurationInt;
        double monthlyInvestAmount;
        Double totalReturns = 0.0;
        Double returns = 0.0;
        // A zero or negative duration skips the loop entirely, so both results show 0.
        durationInt = Integer.valueOf(DurationText);
        monthlyDurationInt = durationInt;
        // For 9 years this gives 108 monthly steps; in month mode, 9 gives 9 steps.
        if (!monthly) monthlyDurationInt *= 12;
        // yearly percentage rate converted to a monthly fraction
        Double rate = Double.parseDouble(InterestRate) / 1200.0;
        monthlyInvestAmount = 0;

        // Each month adds one deposit to the running balance, which then earns that month's
        // interest. With 10000 at 9 percent for 1 month, returns is 75, totalReturns is 75 and the
        // balance becomes 10075.
        for (month = 0; month < monthlyDurationInt; month++) {
            // The deposit text is parsed again on every pass; after n passes the balance holds n
            // deposits plus all interest earned on them.
            monthlyInvestAmount = monthlyInvestAmount + Double.parseDouble(PrincipalAmountText);
            returns = monthlyInvestAmount * rate;
            // totalReturns sums only the interest, so the future amount equals totalReturns plus
            // the deposits: in the one-month example, 75 + 10000 = 10075.
            totalReturns = totalReturns + returns;
            monthlyInvestAmount = monthlyInvestAmount + returns;
        }

        // Math.round drops fractions before formatting, so both displayed amounts are whole units.
        // shareText, however, repeats the raw input strings as typed.
        futureReturnsText = currencyCodeString + " " + currencyFormat.format(Math.round(monthlyInvestAmount));
        returnsText = currencyCodeString + " " + currencyFormat.format(Math.round(totalReturns));
        textViewFRAmount.setText(futureReturnsText);
        textViewReturnAmount.setText(returnsText);

        // The date is taken at calculation time, not when the text is later copied, shared or
        // recorded.
        String date = ConstantsKt.returnDate();

        shareText = "Systematic Investment Plan\nDeposit : " + PrincipalAmountText + "\nInterest : " + InterestRate + "\nDuration : " + DurationText + " \nFuture Returns : " + futureReturnsText + "\nReturns : " + returnsText + "\n" + date + "\n\nBy OneCalc\n";

        pendingHistory = shareText;

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The pending text is recorded once per pause and then cleared, so returning without edits
        // records nothing new. The default result from onCreate is recorded too if the user leaves
        // without typing.
        if (pendingHistory != null) ConstantsKt.history(getApplicationContext(), pendingHistory, "Systematic Investment Plan");
        pendingHistory = null;
    }

    /**
     * Wires the three toolbar icons. The history icon passes the same calculator name under
     * "calcName" that onPause records with, and copy and share read shareText when clicked.
     */
    private void imageview() {
        ImageView history = findViewById(R.id.history_icon);
        history.setImageResource(R.drawable.ic_history_black_24dp_1);
        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    Intent itn = new Intent(view.getContext(), History.class);
                    itn.putExtra("calcName", "Systematic Investment Plan");
                    startActivityForResult(itn, 0);
            }
        });

        ImageView clipboard = findViewById(R.id.clipboardcopy);
        clipboard.setImageResource(R.drawable.ic_content_copy_black_24dp_1);
        clipboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // shareText is read when the click happens, so it copies whatever the latest
                // successful calculation produced.
                ClipData clip = ClipData.newPlainText("text", shareText);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getApplicationContext(), "Text Copied", Toast.LENGTH_SHORT).show();
            }
        });

        ImageView share = findViewById(R.id.share);
        share.setImageResource(R.drawable.ic_share_black_24dp_1);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,shareText );
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share using"));
            }
        });
    }
}
