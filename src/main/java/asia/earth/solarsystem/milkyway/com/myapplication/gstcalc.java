/*
 * Computes goods and services tax on an amount. The screen reads an amount and a percentage rate,
 * then shows the tax and the taxed total with the chosen currency in front. It redoes this after
 * every edit of either field through one shared TextWatcher. Each valid calculation rebuilds
 * report, the text that the copy and share icons hand out, and stores it as pendingHistory.
 * onPause writes that pending text to history under the GSTCALC type and then clears it.
 */
package asia.earth.solarsystem.milkyway.com.myapplication;

import android.content.ClipData;
import android.content.ClipboardManager;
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

import me.grantland.widget.AutofitHelper;

/**
 * GST calculator: the tax on an amount at a rate in percent, and the amount with the tax added,
 * recomputed on every edit.
 */
public class gstcalc extends AppCompatActivity {
    private EditText editTextAmount, editTextRate;
    private TextView textViewGstAmount, textViewTotalAmount;
    private String report;
    /** The last result, recorded in history when the screen is left. */
    private String pendingHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gstcalc);
        editTextAmount = findViewById(R.id.amount);
        editTextRate = findViewById(R.id.gstRate);
        textViewGstAmount = findViewById(R.id.gstAmount);
        textViewTotalAmount = findViewById(R.id.totalAmount);
        imageview();
        // Runs once before the listeners are attached so the result views are filled at start;
        // with empty fields they show dashes and the fields toast appears.
        stringscheck();
        AutofitHelper.create(textViewGstAmount); AutofitHelper.create(textViewTotalAmount);
        editTextAmount.addTextChangedListener(watcher); editTextRate.addTextChangedListener(watcher);
    }

    /**
     * Initialised with the object, so it exists before onCreate attaches it to both fields; only
     * afterTextChanged acts, once per edit.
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
        String strAmount = editTextAmount.getText().toString().trim();
        String strRate = editTextRate.getText().toString().trim();
        // Checked after trim, so a field holding only spaces counts as empty.
        if (strAmount.equals("") || strRate.equals("")) {
            ConstantsKt.allFieldCheckerToast(getApplicationContext());
            textViewGstAmount.setText("-");
            textViewTotalAmount.setText("-");
        } else {
            CalculateAndSet(strAmount, strRate);
        }
    }

    public void CalculateAndSet(String strAmount, String strRate) {
        try {
            double amount = Double.valueOf(strAmount);
            // The rate is a percentage: an amount of 1000 at 18 gives 1000 × 18 / 100 = 180 tax
            // and a total of 1,180.
            double gst = amount * Double.valueOf(strRate) / 100;
            String currency = ConstantsKt.returnCurrency(getApplicationContext());
            // Tax and total are rounded separately with Math.round, half up: 10.4 at 5 % gives tax
            // 0.52 → 1 and total 10.92 → 11.
            String gstText = currency + " " + ConstantsKt.getNumberFormat().format(Math.round(gst));
            String totalText = currency + " " + ConstantsKt.getNumberFormat().format(Math.round(amount + gst));
            textViewGstAmount.setText(gstText); textViewTotalAmount.setText(totalText);
            report = ConstantsKt.GSTCALC + "\n" + "Amount : " + strAmount + "\n" + "GST : " + strRate + " %\n" + "GST Amount : " + gstText + "\n" + "Total : " + totalText + "\n" + ConstantsKt.returnDate() + "\n" + "\n" + ConstantsKt.BY_ONECALC + "\n";
            // Each keystroke recalculates; only the last result is recorded, in onPause.
            pendingHistory = report;
        } catch (Exception e) {
            // Text that Double.valueOf cannot parse, such as ".", lands here; the result views and
            // report keep their previous values.
            ConstantsKt.easyToast(getApplicationContext(), "Error. Try Again!");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Because the field is cleared after the write, pausing again without a new result adds
        // nothing.
        if (pendingHistory != null) ConstantsKt.history(getApplicationContext(), pendingHistory, ConstantsKt.GSTCALC);
        pendingHistory = null;
    }

    private void imageview() {
        ImageView history = findViewById(R.id.history_icon);
        history.setImageResource(R.drawable.ic_history_black_24dp_1);
        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent viewIntent = new Intent(getApplicationContext(), History.class);
                // The calcName extra picks which type of history rows the History screen lists.
                viewIntent.putExtra("calcName", ConstantsKt.GSTCALC);
                startActivityForResult(viewIntent, 0);
            }
        });

        ImageView copy = findViewById(R.id.clipboardcopy);
        copy.setImageResource(R.drawable.ic_content_copy_black_24dp_1);
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the latest report, which changes only when a calculation succeeds.
                clipboard.setPrimaryClip(ClipData.newPlainText("text", report));
                Toast.makeText(getApplicationContext(), "Text Copied", Toast.LENGTH_SHORT).show();
            }
        });

        ImageView share = findViewById(R.id.share);
        share.setImageResource(R.drawable.ic_share_black_24dp_1);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, report);
                sendIntent.setType("text/plain");
                // Wrapped in a chooser, so the system shows its app list titled "Share using" on
                // every tap.
                startActivity(Intent.createChooser(sendIntent, "Share using"));
            }
        });
    }
}
