/*
 * Hosts a scan button, which starts ScannerActivity, and a history icon that lists rows of the
 * QRCODE type; the scanner's output reaches this screen through the static tvresult view.
 */
package asia.earth.solarsystem.milkyway.com.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Barcode / QR screen: its button opens ScannerActivity, which writes each scan's text into
 * tvresult.
 */
public class qrcode extends AppCompatActivity {

    /**
     * Static so another activity can reach it without a reference to this screen; each onCreate
     * replaces it, so it points at the view of the most recently created qrcode screen.
     */
    public static TextView tvresult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qrcode);
        tvresult = findViewById(R.id.tvresult);

        findViewById(R.id.scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), ScannerActivity.class));
            }
        });

        ImageView history = findViewById(R.id.history_icon);
        history.setImageResource(R.drawable.ic_history_black_24dp_1);
        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent itn = new Intent(v.getContext(), History.class);
                // The QRCODE type keeps scans apart from calculator results in the shared history
                // table.
                itn.putExtra("calcName", ConstantsKt.QRCODE);
                startActivityForResult(itn, 0);
            }
        });
    }
}
