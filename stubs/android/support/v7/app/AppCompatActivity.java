// Stand-in for the Android support library's AppCompatActivity (not served here): a plain Activity
// whose support fragment manager is the framework one.
package android.support.v7.app;

import android.app.Activity;
import android.app.FragmentManager;

public class AppCompatActivity extends Activity {
    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }
}
