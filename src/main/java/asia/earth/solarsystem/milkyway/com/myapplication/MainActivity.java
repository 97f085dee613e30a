/*
 * Builds the home menu: each tappable text view in activity_main opens one tool screen through an
 * explicit Intent, and the default-currency entry opens a currency picker dialog. The chosen
 * symbol is saved under the "currency" key of the private "MyPrefs" preferences. RPplanner reads
 * that same file and key to prefix its amounts. No other state passes between screens; the shared
 * intent field is simply overwritten on each tap.
 */
package asia.earth.solarsystem.milkyway.com.myapplication;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.mynameismidori.currencypicker.CurrencyPicker;
import com.mynameismidori.currencypicker.CurrencyPickerListener;

public class MainActivity extends AppCompatActivity {

    /**
     * Reused by every listener below: each click builds a fresh Intent into it before starting the
     * screen, so it only ever holds the most recent navigation.
     */
    Intent i;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls, which find views only in the inflated layout.
        setContentView(R.layout.activity_main);
        //setting content view of this layout

        //fd calcultor
        TextView fdcalc = findViewById(R.id.fd);
        fdcalc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The application context is enough to name the target class, while this
                // activity's own startActivity launches it, so the new screen opens on top of the
                // menu and Back returns here.
                i = new Intent(getApplicationContext(), FDcalculations.class);
                startActivity(i);
            }
        });


        //initialising emi calculator
        TextView emi = findViewById(R.id.emi);
        emi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                i = new Intent(getApplicationContext(), EMIcalc.class);
                startActivity(i);
            }
        });

        //initialising standard calculator


        TextView stanard = findViewById(R.id.standardcalc);
        stanard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                i = new Intent(getApplicationContext(), StandardCal.class);
                startActivity(i);
            }
        });

        //recurring deposit calculator

        TextView rd = findViewById(R.id.rd);
        rd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                i = new Intent(getApplicationContext(), RDcalc.class);
                startActivity(i);
            }
        });

        //intialize sip calculator

        TextView sip = findViewById(R.id.sip);
        sip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                i = new Intent(getApplicationContext(), SIPcalc.class);
                startActivity(i);
            }
        });

        // Opens the retirement planner, following the same pattern as the other entries.
        TextView rp = findViewById(R.id.rp);
        rp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                i = new Intent(getApplicationContext(), RPplanner.class);
                startActivity(i);
            }
        });


        //gst calculator

        TextView gst = findViewById(R.id.gstcalc);
        gst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                i = new Intent(getApplicationContext(), gstcalc.class);
                startActivity(i);
            }
        });


        //bmi calculator

        TextView bmi = findViewById(R.id.bmi);
        bmi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                i = new Intent(getApplicationContext(), bmicalc.class);
                startActivity(i);
            }
        });

        //intializing SCIENTIFIC CAL

        TextView scien = findViewById(R.id.Scientific);
        scien.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                i = new Intent(getApplicationContext(), scientificCalc.class);
                startActivity(i);
            }
        });


        //qr code scanner

        TextView qrcodescanner = findViewById(R.id.qrcode);
        qrcodescanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                i = new Intent(getApplicationContext(), qrcode.class);
                startActivity(i);
            }
        });


        //intializing currency and deafult currency selection

        TextView set_default = findViewById(R.id.default_currency);

        set_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new picker is made on every tap, so the listener below always dismisses the
                // instance it belongs to.
                final CurrencyPicker picker = CurrencyPicker.newInstance("Select Currency");
                picker.setListener(new CurrencyPickerListener() {
                    // Runs when the user taps a currency in the dialog; all three strings come
                    // from the picker library.
                    @Override
                    public void onSelectCurrency(String Name, String Currency, String Symbol, int flagDrawableResID) {
                        SharedPreferences pref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        Log.d("Currency",Name);
                        // Only the entry named exactly "India Rupee" gets its symbol replaced by
                        // the escaped character below; every other entry keeps the picker's own
                        // symbol.
                        if(Name.equals("India Rupee"))
                        {
                            Symbol="\u20B9";

                        }
                        // Only the symbol is stored, not the name or code, so later screens can
                        // put it straight in front of amounts. apply() writes to disk in the
                        // background, but the in-memory preferences hold the new value at once.
                        editor.putString("currency", Symbol);
                        editor.apply();
                        ConstantsKt.easyToast(getApplicationContext(),"Default currency - " + Symbol);
                        // Dismissed inside the callback so that a single selection closes the
                        // dialog.
                        picker.dismiss();
                    }
                });
                // The tag lets the fragment manager identify this dialog.
                picker.show(getSupportFragmentManager(), "CURRENCY_PICKER");
            }
        });
    }
}
