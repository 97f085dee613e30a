/*
 * Recurring deposit calculator. It recomputes the maturity value and interest from three inputs
 * (monthly instalment, tenure and annual rate) each time one of them is edited, and shows them
 * after the user's currency. A years/months toggle sets isMonths, which decides how the tenure
 * becomes a count of monthly instalments. The latest result texts are kept in fields so the copy
 * and share icons send what was last calculated. The last result is written to history once, when
 * the screen pauses, and incomplete or non-numeric input shows dashes.
 */
package asia.earth.solarsystem.milkyway.com.myapplication;

import android.content.Context;
import android.content.Intent;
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

public class RDcalc extends AppCompatActivity {

    EditText  PrincipalAmount,TenureOptionsYearly,RatePercent;

    TextView MVAmount,InterestAmount;

    /**
     * False reads the tenure field as years and multiplies it by 12; true takes it as months
     * already. It starts false, matching the years label.
     */
    boolean isMonths=false;

    private TextView textViewMonths,textViewYears;
    /**
     * Last formatted results, used by copy and share; while the outputs show dashes they still
     * hold the previous successful values.
     */
    String maturityText,interestText;
    /** The last result, recorded in history when the screen is left. */
    private String pendingHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_rdcalc);

        PrincipalAmount = findViewById(R.id.PrincipalAmount);
        TenureOptionsYearly = findViewById(R.id.TenureOptionsYearly);
        RatePercent = findViewById(R.id.RatePercent);
        MVAmount = findViewById(R.id.MVAmount);
        InterestAmount = findViewById(R.id.InterestAmount);

        textViewMonths = findViewById(R.id.textViewMonths);
        textViewYears = findViewById(R.id.textViewYears);


        // Defaults give a result on first display: 1000 a month for 3 years at 9%.
        PrincipalAmount.setText("1000");
        TenureOptionsYearly.setText("3");
        RatePercent.setText("9");
        MVAmount.setText("");
        InterestAmount.setText("");

        //setting icons in top bar
        imageview();

        // Runs the first calculation explicitly: the watcher is attached only afterwards, so the
        // default setText calls above trigger nothing.
        stringscheck();

        textview();

        PrincipalAmount.addTextChangedListener(watcher);
        TenureOptionsYearly.addTextChangedListener(watcher);
        RatePercent.addTextChangedListener(watcher);

        AutofitHelper.create(TenureOptionsYearly);
        AutofitHelper.create(PrincipalAmount);
        AutofitHelper.create(RatePercent);
        AutofitHelper.create(InterestAmount);
        AutofitHelper.create(MVAmount);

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
            // An edit to any of the three fields recomputes from all of them.
            stringscheck();
        }
    };

    private void stringscheck()
    {

        String PrincipalText,TenureText,RateText;
        PrincipalText=PrincipalAmount.getText().toString().trim();
        TenureText=TenureOptionsYearly.getText().toString().trim();
        RateText=RatePercent.getText().toString().trim();


        // Every field must be non-empty after trimming; otherwise both outputs show dashes and no
        // new history entry is queued.
        if(!(PrincipalText.equals("")) && !(TenureText.equals("")) && !(RateText.equals("")))
        {
            try {
                CalculateAndSet(PrincipalText,TenureText,RateText);
            } catch (NumberFormatException e) {
                // A tenure that is not a whole number, or text that is not a number, shows dashes too.
                MVAmount.setText("-");
                InterestAmount.setText("-");
            }
        }

        else
        {
            MVAmount.setText("-");
            InterestAmount.setText("-");
        }

    }

    private void textview()
    {
        textViewYears.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v) {

                // The unit is switched first and then recomputed, so the result matches the new
                // unit; the colours and sizes only mark the active choice.
                isMonths=false;
                stringscheck();

                textViewYears.setTextColor(getResources().getColor(R.color.sign));
                textViewYears.setTextSize(14);
                textViewMonths.setTextColor(getResources().getColor(R.color.black));
                textViewMonths.setTextSize(10);


            }
        });


        textViewMonths.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v) {

                isMonths=true;
                stringscheck();

                textViewMonths.setTextColor(getResources().getColor(R.color.sign));
                textViewMonths.setTextSize(14);

                textViewYears.setTextColor(getResources().getColor(R.color.black));
                textViewYears.setTextSize(10);

            }
        });
    }


    public void CalculateAndSet(String PrincipalText,String TenureText,String RateText)
    {
        String currency = ConstantsKt.returnCurrency(getApplicationContext());
        // The tenure must be a whole number; the empty case is already filtered out by stringscheck.
        int Tenure = Integer.valueOf(TenureText);
        double Rate = Double.valueOf(RateText);
        double Principal = Double.valueOf(PrincipalText);

        // Example: a tenure of 3 in years becomes 36 monthly instalments; with months selected, 3
        // stays 3.
        if(!isMonths) Tenure = Tenure*12;

        double maturityValue=0;
        // Annual percent over 400 is the quarterly rate, so 9 becomes 0.0225 and interest
        // compounds quarterly.
        double quarterlyRate=Rate/400.00;
        double ten=Tenure;
        // Each pass adds one instalment grown for the months it stays deposited: ten starts at
        // Tenure and drops by one, and (ten/12)*4 turns months into quarters. With 36 months, the
        // first instalment grows by 1.0225^12 and the last by 1.0225^(1/3), a fraction of a
        // quarter.
        for (int i=0;i<Tenure;i++)
        {
            maturityValue+=Principal*Math.pow(1+quarterlyRate,(ten/12)*4);
            ten--;
        }

        // Interest is the rounded maturity value minus the total paid in, Principal*Tenure; for
        // the defaults that is the maturity value minus 36,000.
        double Interest=Math.round(maturityValue)-(Principal*Tenure);

        // The US locale fixes grouping to commas, so 1234567 shows as 1,234,567 whatever the
        // device locale.
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);

        maturityText = currency + " " +numberFormat.format(Math.round(maturityValue));
        interestText = currency + " " +numberFormat.format(Math.round(Interest));

        MVAmount.setText(maturityText);
        InterestAmount.setText(interestText);
        // Each keystroke recalculates; only the last result is recorded, in onPause.
        pendingHistory = "FD Maturity Value is  " + maturityText + "\n" + "FD Interset is " + interestText;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // At most one entry is written per visit, and clearing the field stops a later pause with
        // no new result from writing the same entry again.
        if (pendingHistory != null) ConstantsKt.history(getApplicationContext(), pendingHistory, "RDcalc");
        pendingHistory = null;
    }


    //given the icons in top bar

    private void imageview() {

        ImageView histry = findViewById(R.id.history_icon);
        histry.setImageResource(R.drawable.ic_history_black_24dp_1);

        histry.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v) {

                // Opens the history screen with the same "RDcalc" name that onPause records under.
                Intent i=new Intent(v.getContext(), History.class);
                i.putExtra("calcName","RDcalc");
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
                // Sends the texts from the last successful calculation, which may differ from the
                // screen while it shows dashes.
                android.content.ClipData clip = android.content.ClipData.newPlainText("text","FD Maturity Value is  "+
                        maturityText + "\n"+"FD Interset is "+ interestText);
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
                // A plain-text share through a chooser, so the user picks the receiving app each
                // time.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "FD Maturity Value is  "+
                        maturityText + "\n"+"FD Interset is "+ interestText);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share text using"));
            }
        });

    }
}
