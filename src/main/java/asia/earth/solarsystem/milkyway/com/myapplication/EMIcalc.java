/*
 * Loan EMI screen. The principal, duration and annual-rate fields are watched, and every edit runs
 * stringscheck. stringscheck shows dashes for empty or unparsable input; otherwise CalculateAndSet
 * computes the monthly installment, total payable and interest, shows them with the stored
 * currency and builds a text summary. The years/months toggle sets isMonths, which decides whether
 * the duration is multiplied by 12. The copy and share buttons both use the summary in frame, and
 * pendingHistory holds it until onPause saves it to history once.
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

public class EMIcalc extends AppCompatActivity {
    TextWatcher watcher; DBHelper dbHelper1; TextView emiAmount, totalAmount, interestAmount; EditText editTextDuration, editTextInterestRate, editTextPrincipalAmount;
    private String frame = "";private TextView textViewYears,textViewMonths;String emiText,totalText,interestText;
    /** The last result, recorded in history when the screen is left. */
    private String pendingHistory;
    /**
     * false means the duration field counts years; the two toggles in textview flip it.
     */
    boolean isMonths = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emicalc);
        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) { stringscheck(); }
        };
        dbHelper1=new DBHelper(this);
        emiAmount = findViewById(R.id.EMIamount);
        interestAmount = findViewById(R.id.InterestAmount);
        totalAmount = findViewById(R.id.totalpayable);
        editTextPrincipalAmount = findViewById(R.id.PrincipalAmount);
        editTextDuration = findViewById(R.id.TenureOptionsYearly);
        editTextInterestRate = findViewById(R.id.RatePercent);
        textViewMonths = findViewById(R.id.textViewMonths);
        textViewYears = findViewById(R.id.textViewYears);
        // Defaults are set before the watcher is attached, so they raise no callback; the explicit
        // stringscheck call below computes the first result.
        editTextPrincipalAmount.setText("123456");
        editTextDuration.setText("12");
        editTextInterestRate.setText("9");
        editTextPrincipalAmount.addTextChangedListener(watcher);
        editTextDuration.addTextChangedListener(watcher);
        editTextInterestRate.addTextChangedListener(watcher);
        imageview();
        stringscheck();
        textview();
        AutofitHelper.create(editTextPrincipalAmount);AutofitHelper.create(editTextDuration);AutofitHelper.create(editTextInterestRate);AutofitHelper.create(emiAmount);
        AutofitHelper.create(interestAmount);AutofitHelper.create(totalAmount);
        textViewYears.setTextSize(14);
        textViewMonths.setTextSize(10);
    }

    private void textview() {
        textViewYears.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isMonths is set before stringscheck, so the recalculation already uses the new
                // unit. The chosen unit is then drawn larger and in the sign colour.
                isMonths = false;stringscheck();
                textViewYears.setTextColor(getResources().getColor(R.color.sign));
                textViewYears.setTextSize(14);
                textViewMonths.setTextColor(getResources().getColor(R.color.black));
                textViewMonths.setTextSize(10);
            }
        });

        textViewMonths.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isMonths = true;stringscheck();
                textViewMonths.setTextColor(getResources().getColor(R.color.sign));
                textViewMonths.setTextSize(14);
                textViewYears.setTextColor(getResources().getColor(R.color.black));
                textViewYears.setTextSize(10);
            }
        });
    }

    private void stringscheck() {
        // Input is trimmed, so a field holding only spaces counts as empty.
        String strPrinciple = editTextPrincipalAmount.getText().toString().trim();
        String strTime = editTextDuration.getText().toString().trim();
        String strRate = editTextInterestRate.getText().toString().trim();
        if (strPrinciple.equals("") || (strRate.equals("")) || (strTime.equals("")) ){
            // Dashes leave frame and pendingHistory as they were, so copy and share still use the
            // last computed summary.
            emiAmount.setText("-");
            interestAmount.setText("-");
            totalAmount.setText("-");
        }else {
            try {
                CalculateAndSet(strPrinciple,strTime,strRate);
            } catch (NumberFormatException e) {
                // Text that is not yet a number, such as a lone point, shows dashes as well.
                emiAmount.setText("-");
                interestAmount.setText("-");
                totalAmount.setText("-");
            }
        }
    }

    public void CalculateAndSet(String strPrinciple, String strTime, String strRate) {
        double P=Double.valueOf(strPrinciple), N=Double.valueOf(strTime),R=Double.valueOf(strRate);
        // Annual percentage to a monthly fraction: a rate of 9 becomes 9/1200 = 0.0075.
        double I = R/(12*100);
        SharedPreferences sharedPreferences= getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // Currency symbol from the "MyPrefs" store, empty when none was saved; it prefixes every
        // shown amount.
        String currency = sharedPreferences.getString("currency", "");
        // In years mode the duration is turned into months: 1.5 years becomes 18.
        if (isMonths == false) N = N*12;
        // Locale.US groups thousands with commas, so 123456 prints as 123,456.
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
        // Standard EMI formula P·I·(1+I)^N / ((1+I)^N − 1); with I = 0, where it would divide zero
        // by zero, the principal is simply spread over the months.
        double newAmount = I == 0 ? P / N : P * I * (Math.pow(1 + I,N))/(Math.pow(1+I,N) - 1);
        // Worked example: P = 1000, one month, 12% gives I = 0.01 and EMI 1000·0.01·1.01/0.01 =
        // 1010, so the total is 1010 and the interest 10. Each amount is rounded to a whole number
        // before formatting.
        emiAmount.setText(currency + "  " + numberFormat.format(Math.round(newAmount)));
        totalAmount.setText(currency + "  " + numberFormat.format(Math.round(newAmount*N)));
        // Interest is rounded from the unrounded EMI times N minus P, not from the two displayed
        // figures.
        interestAmount.setText(currency + "  " + numberFormat.format(Math.round(newAmount*N - P) ) );
        emiText = currency + "  " + numberFormat.format(Math.round(newAmount)) ; totalText = currency + "  " + numberFormat.format(Math.round(newAmount*N));
        interestText = currency + "  " + numberFormat.format(Math.round(newAmount*N - P));
        String str = ConstantsKt.returnDate();
        // The summary shows N after conversion, so the tenure always reads in months as a double:
        // 12 years appears as 144.0.
        frame = "\n"+ "Equated Monthly Installment" + "\n" + "\nDeposit : " + P + "\nTenure : " + N + "\nInterest : "  + R + "\nEMI : " + emiText + "\nTotal Amount : " + totalText + "\nInterest Amount : " + interestText  + "\n" + str + "\n" + "\nBy OneCalc";
        // Each keystroke recalculates; only the last result is recorded, in onPause.
        pendingHistory = frame;
    }

    @Override
    protected void onPause() {
        // Opening History through startActivityForResult also pauses this screen, so the current
        // result is saved before History appears. Clearing the field afterwards stops a later
        // pause with no new input from saving it again.
        super.onPause();
        if (pendingHistory != null) ConstantsKt.history(getApplicationContext(), pendingHistory, "Equated Monthly Installment");
        pendingHistory = null;
    }

    private void imageview() {
        ImageView btn = findViewById(R.id.history_icon);
        btn.setImageResource(R.drawable.ic_history_black_24dp_1);
        btn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent testintent = new Intent(v.getContext(), History.class);
                // This name matches the one passed to ConstantsKt.history in onPause.
                testintent.putExtra("calcName", "Equated Monthly Installment");
                startActivityForResult(testintent, 0);
            }
        });

        ImageView clip = findViewById(R.id.clipboardcopy);
        clip.setImageResource(R.drawable.ic_content_copy_black_24dp_1);
        clip.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                android.content.ClipboardManager clipboard=(android.content.ClipboardManager)
                        getSystemService(CLIPBOARD_SERVICE);
                // frame starts empty, and each successful calculation replaces it.
                ClipData clip= ClipData.newPlainText("text",frame);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getApplicationContext(),"Text Copied",Toast.LENGTH_SHORT).show();
            }
        });

        ImageView share = findViewById(R.id.share);
        share.setImageResource(R.drawable.ic_share_black_24dp_1);
        share.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                // ACTION_SEND with text/plain lets the chooser list any app that accepts shared
                // text.
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, frame);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share text using"));
            }
        });
    }
}
