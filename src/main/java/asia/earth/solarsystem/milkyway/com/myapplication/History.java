package asia.earth.solarsystem.milkyway.com.myapplication;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

/**
 * Lists what one screen recorded; the screen names its history type in the "calcName" extra.
 */
public class History extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history);
        String calcName = getIntent().getStringExtra("calcName");
        // The title is the type name itself, for example the GSTCALC constant.
        setTitle(calcName);
        ListView list = findViewById(R.id.historyList);
        // The list shows the texts in the order getTexts returns them, newest first.
        list.setAdapter(new CustomAdapter(this, new DBHelper(this).getTexts(calcName)));
    }
}
