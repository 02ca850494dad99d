package peltefen.a3dwatereffects;

import android.app.Activity;

/** The home screen that ShareActivity returns to. */
public class MainActivity extends Activity {
}
