package unnamed;

import androidx.activity.ComponentActivity;

/** Base of the app's screens: back handling goes through the dispatcher of ComponentActivity. */
public class BaseActivity extends ComponentActivity {
}
