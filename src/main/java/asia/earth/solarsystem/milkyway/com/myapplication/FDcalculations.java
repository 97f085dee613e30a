/*
 * Fixed-deposit screen. The principal, duration and annual-rate fields are watched, and each edit
 * runs stringscheck. stringscheck blanks the results and shows a toast when a field is empty;
 * otherwise it passes the texts to calculate only if ConstantsKt.StringLenghtChecker accepts all
 * three. calculate compounds the deposit quarterly, shows the maturity value, interest and
 * maturity date, and builds the report text. The years/months toggle sets isMonths, which changes
 * both the compounding span and the date offset. The copy and share buttons use report, and
 * pendingHistory holds it until onPause saves it to history.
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
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import me.grantland.widget.AutofitHelper;

public class FDcalculations extends AppCompatActivity {
    DBHelper dbHelper; private EditText editTextPrincipalAmount; private EditText editTextDuration;
    private EditText editTextInterestRate; private TextView textViewMVAmount; private TextView textViewInterestAmount;
    private TextView textViewMaturityDate; private TextView textViewMonths; private TextView textViewYears; private ImageView imageView1;
    private String report;
    /** The last result, recorded in history when the screen is left. */
    private String pendingHistory;
    private ImageView imageView2; private ImageView imageView3; private String maturityValueText; private String interestText;
    /**
     * false means the duration counts years, true means months; the toggles in textview set it
     * before recalculating.
     */
    boolean isMonths = false;
    public SharedPreferences sharedPreferences;
    /**
     * Locale.US grouping, so a maturity value of 10824 prints as 10,824.
     */
    public NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fdcalc);
        editTextPrincipalAmount = findViewById(R.id.PrincipalAmount);
        editTextDuration = findViewById(R.id.TenureOptionsYearly);
        editTextInterestRate = findViewById(R.id.RatePercent);
        textViewInterestAmount = findViewById(R.id.InterestAmount);
        textViewMVAmount = findViewById(R.id.MVAmount);
        textViewMaturityDate = findViewById(R.id.mtextViewMaturityDate);
        textViewMonths = findViewById(R.id.textViewMonths);
        textViewYears = findViewById(R.id.textViewYears);
        imageView1 = findViewById(R.id.history_icon);
        imageView2 = findViewById(R.id.clipboardcopy);
        imageView3 = findViewById(R.id.share);
        sharedPreferences = getApplicationContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // Defaults are set before the watcher is attached at the end of onCreate, so they trigger
        // nothing; the explicit stringscheck call computes the first result.
        editTextPrincipalAmount.setText("908790");
        editTextDuration.setText("12");
        editTextInterestRate.setText("9");
        imageview();
        textview();
        stringscheck();
        AutofitHelper.create(editTextPrincipalAmount); AutofitHelper.create(editTextDuration); AutofitHelper.create(editTextInterestRate);
        AutofitHelper.create(textViewInterestAmount); AutofitHelper.create(textViewMVAmount);
        editTextPrincipalAmount.addTextChangedListener(watcher);editTextDuration.addTextChangedListener(watcher);editTextInterestRate.addTextChangedListener(watcher);
        textViewYears.setTextSize(14);
        textViewMonths.setTextSize(10);
    }


    private void textview() {
        textViewYears.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

    /**
     * As a field initializer, this watcher already exists when onCreate attaches it, even though
     * it is declared further down.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
        @Override
        public void afterTextChanged(Editable editable) { stringscheck(); }
    };

    public void stringscheck() {
        String strprincipalamt = editTextPrincipalAmount.getText().toString();
        String strDuration = editTextDuration.getText().toString();
        String strinterest = editTextInterestRate.getText().toString();
        // Any empty field brings the toast and dashes, including for the maturity date, while
        // report and pendingHistory keep their last values.
        if (strprincipalamt.equals("") || strDuration.equals("") || strinterest.equals("")){
            ConstantsKt.allFieldCheckerToast(getApplicationContext());
            textViewInterestAmount.setText("-");
            textViewMaturityDate.setText("-");
            textViewMVAmount.setText("-");
        }
        else
        {   Boolean strprincipalamtchecker = ConstantsKt.StringLenghtChecker(getApplicationContext(), strprincipalamt, 10);
            Boolean strDurationchecker = ConstantsKt.StringLenghtChecker(getApplicationContext(), strDuration, 2);
            Boolean strinterestchecker = ConstantsKt.StringLenghtChecker(getApplicationContext(), strinterest, 2);
            // The single & evaluates all three checks even when an earlier one is false. calculate
            // runs only when all three return true, with a limit of 10 for the principal and 2 for
            // the duration and rate.
            if(strprincipalamtchecker & strDurationchecker & strinterestchecker) {
                calculate(strprincipalamt, strDuration,strinterest);
            }
        }
    }

    public void calculate(String pA, String duration, String rate) {
        try {
            double principalAmount = Double.valueOf(pA);
            // Percent to fraction: a rate of 8 becomes 0.08.
            double interestRate = (Double.valueOf(rate)/100);
            // Integer.valueOf rejects a duration such as "1.5", and that exception, like any other
            // here, lands in the catch below.
            int Duration = Integer.valueOf(duration);
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            Date dt = new Date();
            Calendar c = Calendar.getInstance();
            c.setTime(dt);
            // The maturity date is today plus the duration in the chosen unit.
            if (isMonths == true){
                c.add(Calendar.MONTH, Duration);
            }else{
                c.add(Calendar.YEAR, Duration);
            }
            double years = Duration;
            // Months become fractional years, so 6 months gives 0.5 and, below, t = 2 quarters.
            if (isMonths == true){ years = Duration/12.0; }
            String currency = ConstantsKt.returnCurrency(getApplicationContext());
            // Quarterly compounding: mv = P·(1 + rate/4)^(4·years), rounded to whole units. For
            // example, 10000 at 8% for one year gives 1.02^4 ≈ 1.0824, so mv is 10824 and the
            // interest 824; six months gives 10000·1.0404 = 10404.
            double r = (1 + interestRate/4);   // no of compounding is 4;
            double t = 4*years;
            double mv = Math.round ( (principalAmount) * (Math.pow(r,t)) ) ;
            maturityValueText = currency + " " + numberFormat.format(mv);
            // Interest is taken from the already rounded maturity value, so it is a whole number
            // too.
            interestText = currency + " " + numberFormat.format( Math.round( mv - principalAmount ));
            textViewMVAmount.setText(maturityValueText); textViewInterestAmount.setText(interestText);
            Date updateDate = c.getTime();
            String currentDate = ConstantsKt.returnDate();
            // Formatted as day/month/year with leading zeros.
            String newDate = dateFormat.format(updateDate);
            textViewMaturityDate.setText(newDate);
            // Deposit, interest and duration in the report are the raw input texts, so the
            // duration carries no unit.
            report = "Fixed Deposit Calculator" + "\n" + "Deposit : "+ pA + "\n" + "Interest : " + rate + "\n" + "Duration : " +  duration + " \n"+  "Maturity value : " + maturityValueText + "\n" + "Interest : " + interestText + "\n" + currentDate + "\n" + "\n" + "By OneCalc" + "\n" ;
            // Each keystroke recalculates; only the last result is recorded, in onPause.
            pendingHistory = report;
        } catch (Exception e) {
            // The result views, report and pendingHistory keep whatever they held before the
            // failure.
            ConstantsKt.easyToast(getApplicationContext(),"Error. Try Again!");
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Opening History pauses this screen too, so the latest result is saved first. Clearing
        // the field keeps a later pause with no new input from saving it twice.
        if (pendingHistory != null) ConstantsKt.history(getApplicationContext(), pendingHistory, "Fixed Deposit Calculator");
        pendingHistory = null;
    }

    private void imageview() {
        imageView1.setImageResource(R.drawable.ic_history_black_24dp_1);
        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent viewIntent = new Intent(getApplicationContext(),History.class);
                // This name matches the one passed to ConstantsKt.history in onPause.
                viewIntent.putExtra("calcName", "Fixed Deposit Calculator");
                startActivityForResult(viewIntent,0);
            }
        });

        imageView2.setImageResource(R.drawable.ic_content_copy_black_24dp_1);
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the latest report, the one that onCreate's first calculation or a later
                // successful calculate set.
                ClipData clip = ClipData.newPlainText("text", report);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getApplicationContext(), "Text Copied", Toast.LENGTH_SHORT).show();
            }
        });
        imageView3.setImageResource(R.drawable.ic_share_black_24dp_1);
        imageView3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                // ACTION_SEND with text/plain lets the chooser offer any app that accepts shared
                // text.
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, report);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share using"));

            }
        });
    }

}
