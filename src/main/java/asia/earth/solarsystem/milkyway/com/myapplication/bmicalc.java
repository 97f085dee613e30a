/*
 * Computes body mass index from a height and a weight, each in a unit chosen from a spinner,
 * converting both to meters and kilograms first. Edits to either field and selections on either
 * spinner all call stringscheck, which validates the text, converts the units and passes the
 * numbers to calculateandsetbmi. That method rounds the index, picks a category label, rebuilds
 * shareText for the copy and share icons, and stores it in pendingHistory. onPause records the
 * pending text in history once and then clears it.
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import me.grantland.widget.AutofitHelper;

public class bmicalc extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    EditText txt_height1;
    EditText txt_weight1;
    Spinner spinner_weight;
    Spinner spinner_height;
    TextView txt_result_bmi;
    TextView txt_result_cat;
    /**
     * The date of the latest calculation, for the shared and recorded text.
     */
    String date = ConstantsKt.returnDate();
    /**
     * Empty until a calculation succeeds, so copy or share before then passes empty text. Later
     * failures keep the previous text.
     */
    String shareText = "";
    String bmiText = "BMI : ";
    String bmiLabel = "Not Called";
    /** The last result, recorded in history when the screen is left. */
    private String pendingHistory;

    /**
     * Spinner positions map to units by index: for height, 0 is meters, 1 is inches and 2 is
     * centimeters; for weight, 0 is kilograms and 1 is pounds. stringscheck depends on this order.
     */
    String[] heights_spinner = {"Meter", "Inches", "Centimeters"};
    String[] weights_spinner = {"Kilograms", "Pounds"};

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bmicalc);

        txt_height1 = findViewById(R.id.txt_height);
        txt_weight1 = findViewById(R.id.txt_weight);
        spinner_height = findViewById(R.id.spinner_height);
        spinner_weight = findViewById(R.id.spinner_weight);
        txt_result_bmi = findViewById(R.id.txt_result_bmi);
        txt_result_cat = findViewById(R.id.txt_result_cat);


        spinner_height.setOnItemSelectedListener(this);
        spinner_weight.setOnItemSelectedListener(this);

        txt_height1.addTextChangedListener(watcher);
        txt_weight1.addTextChangedListener(watcher);

        AutofitHelper.create(txt_result_bmi);
        AutofitHelper.create(txt_result_cat);

        // Runs before the adapters are set. At that point the spinners report no selection, which
        // stringscheck treats as meters and kilograms.
        stringscheck();

        imageview();

        CustomAdapter customAdapter = new CustomAdapter(getApplicationContext(), heights_spinner);
        CustomAdapter weightCustomAdapter = new CustomAdapter(getApplicationContext(), weights_spinner);
        spinner_height.setAdapter(customAdapter);
        spinner_weight.setAdapter(weightCustomAdapter);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        stringscheck();
    }

    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    public void stringscheck() {
               String  txt_weight_given = txt_weight1.getText().toString().trim();
               String  txt_height_given = txt_height1.getText().toString().trim();

                 if (txt_height_given.equals("") || txt_weight_given.equals("")) {
                     ConstantsKt.allFieldCheckerToast(getApplicationContext());
                     txt_result_bmi.setText("-");
                     txt_result_cat.setText("-");
                     return;
                 }

                 // & evaluates both calls even when the first returns false. If either returns
                 // false, the previous result stays on screen.
                 boolean weightCheck = ConstantsKt.StringLenghtChecker(getApplication(), txt_weight_given, 4);
                 boolean heightCheck = ConstantsKt.StringLenghtChecker(getApplicationContext(), txt_height_given, 4);

                 if (!(weightCheck & heightCheck)) return;

                 double weight, height;
                 try {
                     int pos = spinner_height.getSelectedItemPosition();
                     // Converted values go back through String and are parsed again below, so
                     // every unit ends up as a string in meters or kilograms.
                     if (pos == 1) {
                         txt_height_given = String.valueOf(InchToMeter(Double.valueOf(txt_height_given)));
                     } else if (pos == 2) {
                         txt_height_given = String.valueOf(CentiToMeter(Double.valueOf(txt_height_given)));
                     }


                     pos = spinner_weight.getSelectedItemPosition();
                     if (pos == 1) {
                         txt_weight_given = String.valueOf(PoundsToKilo(Double.valueOf(txt_weight_given)));
                     }

                     height = Double.valueOf(txt_height_given);
                     weight = Double.valueOf(txt_weight_given);
                 } catch (NumberFormatException e) {
                     // Text that is not a number, such as a lone point, shows dashes like an empty field.
                     txt_result_bmi.setText("-");
                     txt_result_cat.setText("-");
                     return;
                 }

                 calculateandsetbmi(height, weight);
    }

    public void calculateandsetbmi(double height, double weight) {
                // Multiplying by 10 before rounding keeps one decimal: 70 kg at 1.75 m gives
                // 22.857, which rounds to 229 and is shown as 22.9. A height of 0 with a nonzero
                // weight gives Infinity, which Math.round caps at Long.MAX_VALUE, so the last
                // category is chosen.
                double tempbmi = Math.round((weight) / (Math.pow(height, 2)) * 10) / 10.0;
                bmiText = "BMI : " + tempbmi;
                txt_result_bmi.setText(bmiText);

                // Each band includes its upper bound, and the comparison uses the rounded value:
                // 18.46 rounds to 18.5 and is underweight, while 25.0 is normal.
                if (Double.compare(tempbmi, 15.0) <= 0) {
                    bmiLabel = getString(R.string.very_severely_underweight);

                } else if (Double.compare(tempbmi, 15.0) > 0 && Double.compare(tempbmi, 16.0) <= 0) {
                    bmiLabel = getString(R.string.severely_underweight);

                } else if (Double.compare(tempbmi, 16.0) > 0 && Double.compare(tempbmi, 18.5) <= 0) {
                    bmiLabel = getString(R.string.underweight);
                } else if (Double.compare(tempbmi, 18.5) > 0 && Double.compare(tempbmi, 25.0) <= 0) {
                    bmiLabel = getString(R.string.normal);

                } else if (Double.compare(tempbmi, 25.0) > 0 && Double.compare(tempbmi, 30.0) <= 0) {
                    bmiLabel = getString(R.string.overweight);

                } else if (Double.compare(tempbmi, 30.0) > 0 && Double.compare(tempbmi, 35.0) <= 0) {
                    bmiLabel = getString(R.string.obese_class_i);

                } else if (Double.compare(tempbmi, 35.0) > 0 && Double.compare(tempbmi, 40.0) <= 0) {
                    bmiLabel = getString(R.string.obese_class_ii);

                } else {
                    bmiLabel = getString(R.string.obese_class_iii);
                }

                txt_result_cat.setText(bmiLabel);
                date = ConstantsKt.returnDate();
                shareText = "\nBody Mass Index\n" + bmiText + "\nCategory : " + bmiLabel + "\n" + date + "\n\nBy OneCalc";

                // Each keystroke or unit change recalculates; only the last result is recorded, in
                // onPause.
                pendingHistory = shareText;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Records only the last result of the visit, then clears it, so a second pause without
        // changes records nothing.
        if (pendingHistory != null) ConstantsKt.history(getApplicationContext(), pendingHistory, "Body Mass Index");
        pendingHistory = null;
    }
                
    /**
     * Copy and share read shareText when clicked. The history icon passes the same name that
     * onPause records with.
     */
    private void imageview() {

        ImageView clipboard = findViewById(R.id.clipboardcopy);
        clipboard.setImageResource(R.drawable.ic_content_copy_black_24dp_1);
        clipboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text", shareText);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getApplicationContext(), "Copied", Toast.LENGTH_SHORT).show();

            }
        });

        ImageView share = findViewById(R.id.share);
        share.setImageResource(R.drawable.ic_share_black_24dp_1);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share using"));
            }
        });

        ImageView history = findViewById(R.id.history_icon);
        history.setImageResource(R.drawable.ic_history_black_24dp_1);
        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent itn = new Intent(view.getContext(), History.class);
                itn.putExtra("calcName", "Body Mass Index");
                startActivityForResult(itn, 0);
            }
        });
    }

    double InchToMeter(double inch) {
        // There are 39.3701 inches per meter, so 70 inches gives about 1.778 m.
        return inch / 39.3701;
    }

    double CentiToMeter(double centimeter) {
        // 175 cm gives 1.75 m.
        return centimeter / 100;
    }

    double PoundsToKilo(double pounds) {
        // There are 2.20462 pounds per kilogram, so 154 lb gives about 69.85 kg.
        return pounds / 2.20462;
    }
}
