/*
 * Retirement planner. From a target corpus, the current age, the retirement age and an annual
 * rate, it works out the monthly saving needed, the total paid in and the return earned on top.
 * The four inputs share one TextWatcher that recomputes on every edit. Empty fields show dashes
 * and a toast, while a retirement age not above the current age shows dashes only. The currency
 * symbol is read from the "MyPrefs" preferences saved on the home screen. A multi-line summary
 * built on each calculation feeds the copy and share icons and is written to history once, when
 * the screen pauses.
 */
package asia.earth.solarsystem.milkyway.com.myapplication;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class RPplanner extends AppCompatActivity {

    private TextView totalinvested, savingspermonth, totalreturn;

    private EditText Deposit, RetirementAgeInput, CurrentAgeInput, percent;

    /**
     * Formatted pieces of the last result; summaryText, built from the other three, is what copy,
     * share and history use.
     */
    String investedText,savingsText,summaryText,returnText;
    /** The last result, recorded in history when the screen is left. */
    private String pendingHistory;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        setContentView(R.layout.rp_planner);

        super.onCreate(savedInstanceState);

        totalinvested = findViewById(R.id.mtotalinvested);
        savingspermonth = findViewById(R.id.msavingspermonth);
        totalreturn = findViewById(R.id.mtotalreturn);

        Deposit = findViewById(R.id.mDeposit);
        percent = findViewById(R.id.mpercent);
        RetirementAgeInput = findViewById(R.id.mRetirementAgeInput);
        CurrentAgeInput = findViewById(R.id.mCurrentAgeInput);

        // Defaults: a corpus of 100,000 wanted at 60, starting at 20, at 9%, which gives 40 years
        // of saving.
        Deposit.setText("100000");
        percent.setText("9");
        RetirementAgeInput.setText("60");
        CurrentAgeInput.setText("20");

        AutofitHelper.create(Deposit);
        AutofitHelper.create(percent);
        AutofitHelper.create(RetirementAgeInput);
        AutofitHelper.create(CurrentAgeInput);
        AutofitHelper.create(totalinvested);
        AutofitHelper.create(totalreturn);
        AutofitHelper.create(savingspermonth);


        // Attached after the defaults are set, so those setText calls trigger nothing and the
        // explicit stringscheck below does the first calculation.
        Deposit.addTextChangedListener(watcher);
        percent.addTextChangedListener(watcher);
        RetirementAgeInput.addTextChangedListener(watcher);
        CurrentAgeInput.addTextChangedListener(watcher);

        stringscheck();

        imageview();

    }

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            stringscheck();
        }
    };

    /**
     * Runs on each edit to any of the four fields, so the toast appears every time one of them is
     * empty, including while a field is being cleared to retype it.
     */
    private void stringscheck()
    {
        String deposit, retirement, currentage, rate;
        deposit = Deposit.getText().toString().trim();
        currentage = CurrentAgeInput.getText().toString().trim();
        retirement = RetirementAgeInput.getText().toString().trim();
        rate = percent.getText().toString().trim();

        if (!(deposit.equals("")) && !(currentage.equals("")) && !(retirement.equals("")) && !rate.equals(""))
            CalculateAndSet(deposit, currentage, retirement, rate);

        else {
            Toast.makeText(getApplicationContext(), "Enter All The Fields", Toast.LENGTH_SHORT).show();
            totalinvested.setText("-");
            totalreturn.setText("-");
            savingspermonth.setText("-");
        }
    }

    public void CalculateAndSet(String deposit, String currentage, String retirement, String percent) {

        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // Reads the symbol saved by the home screen's currency picker, falling back to the default
        // given here if none was ever saved.
        String currency = sharedPreferences.getString("currency", "");
        Double monthlySavings, totalInvested;
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
        // years is zero or negative while the retirement age is not above the current age, for
        // example while its first digit is typed; that gives no result.
        double years = Double.parseDouble(retirement) - Double.parseDouble(currentage);
        if (years <= 0) {
            totalinvested.setText("-");
            totalreturn.setText("-");
            savingspermonth.setText("-");
            return;
        }
        // Annual percent over 400 is the quarterly rate; adding 1 makes it the quarterly growth
        // factor, so 9 gives 1.0225.
        Double rat = (Double.parseDouble(percent)) / 400.00;
        rat += 1;
        // 1 - rat^-0.3334 turns the quarterly factor into roughly a monthly one, so the divisor
        // approximates the future value of one unit saved each month over 4*years quarters; at a
        // rate of 0 that value is simply 12*years.
        monthlySavings = rat == 1 ? Double.parseDouble(deposit) / (12 * years) : (Double.parseDouble(deposit)) / ((Math.pow(rat, 4 * years) - 1) / (1 - Math.pow(rat, -0.3334)));
        // Money paid in is the monthly saving times the number of months. At a 0% rate, 100,000
        // over 40 years needs about 208.33 a month, and exactly 100,000 is invested.
        totalInvested = years * 12 * monthlySavings;

        savingspermonth.setText(currency + " " +
                numberFormat.format(Math.round(monthlySavings)));
        totalinvested.setText(currency + " " +
                numberFormat.format(Math.round(totalInvested)));
        // The return is the corpus minus what was paid in, so it is zero at a 0% rate and grows
        // with the rate.
        totalreturn.setText(currency + " " +
                numberFormat.format(Math.round((Double.parseDouble(deposit)) - totalInvested)));

        // The same values as shown on screen, with a leading space so they read well after the
        // colons in the summary.
        savingsText =" "+ currency + " " +
                numberFormat.format(Math.round(monthlySavings));

        investedText = " "+currency + " " +
                numberFormat.format(Math.round(totalInvested));

        returnText = " "+currency +" "+
                numberFormat.format(Math.round((Double.parseDouble(deposit)) - totalInvested));


        //text for copy, share and history
        String currentDate = ConstantsKt.returnDate();

        // Built from the input strings as typed, not the parsed numbers, and stamped with the date
        // from the shared helper so copied, shared and stored texts show when they were made.
        summaryText = "Retirement Planner" + "\n" +
        "Deposit : " + deposit + "\n" +
        "Current Age : " + currentage + "\n" +
        "Retirement Age : " + retirement + "\n" +
        "Savings Needed Per Month : " + savingsText + "\n" +
        "Total Invested : " + investedText+ "\n" +
        "Total Return : " + returnText+ "\n" +
        currentDate + "\n"+"\n" + "By OneCalc" + "\n";

        // Each keystroke recalculates; only the last result is recorded, in onPause.
        pendingHistory = summaryText;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stored under "Retirement Planner", the same name the history icon passes, and then
        // cleared so each visit adds at most one entry.
        if (pendingHistory != null) ConstantsKt.history(getApplicationContext(), pendingHistory, "Retirement Planner");
        pendingHistory = null;
    }


    private void imageview() {

        ImageView histry = findViewById(R.id.history_icon);
        histry.setImageResource(R.drawable.ic_history_black_24dp_1);

        histry.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v) {

                Intent i=new Intent(v.getContext(), History.class);
                i.putExtra("calcName","Retirement Planner");
                startActivityForResult(i,0);
            }
        });

        ImageView clipboardcopy = findViewById(R.id.clipboardcopy);
        clipboardcopy.setImageResource(R.drawable.ic_content_copy_black_24dp_1);

        clipboardcopy.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {

                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the summary of the last successful calculation, not the dashes shown for
                // empty or invalid input.
                android.content.ClipData clip = android.content.ClipData.newPlainText("text",summaryText);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getApplicationContext(),"Text Copied",Toast.LENGTH_SHORT).show();
            }
        });

        ImageView share = findViewById(R.id.share);
        share.setImageResource(R.drawable.ic_share_black_24dp_1);

        share.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,summaryText);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share using"));
            }
        });

    }

}
