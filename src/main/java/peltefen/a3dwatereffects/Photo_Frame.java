/*
 * On create, this activity stores itself in photo_Frame and sets off to false, so a later screen
 * can find it and finish it.
 */
package peltefen.a3dwatereffects;

import android.app.Activity;
import android.os.Bundle;

/** The frame screen before ShareActivity, which finishes it. */
public class Photo_Frame extends Activity {
    /** The open frame screen. */
    public static Photo_Frame photo_Frame;
    /** True while no frame screen is open. */
    public static boolean off = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photo_Frame = this;
        off = false;
    }
}
