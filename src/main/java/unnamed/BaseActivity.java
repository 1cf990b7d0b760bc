package unnamed;

import android.app.ActionBar;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;

/** Base of the app's screens: back handling goes through the dispatcher of ComponentActivity. */
public class BaseActivity extends ComponentActivity {
    public final OnBackPressedDispatcher backPressedDispatcher = getOnBackPressedDispatcher();

    public ActionBar getSupportBar() {
        return getActionBar();
    }
}
