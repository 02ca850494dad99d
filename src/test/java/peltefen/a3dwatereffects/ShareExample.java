/*
 * Reuses ShareActivityTest's open and runUntil to bring the screen to its loaded state, with a
 * frame screen present, and prints the state of its key views. It then draws the whole decor view
 * into a bitmap and writes that to a PNG file.
 */
package peltefen.a3dwatereffects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import tera.soft.hacker.R;

/**
 * Starts ShareActivity in its host, Robolectric, after a saved image, prints what the screen shows
 * and draws it to target/share.png. Not a test: run it with mvn -q test -Dtest=ShareExample.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareExample {

    /**
     * Marked as a test only so the JUnit runner will start it; it asserts nothing.
     */
    @Test
    public void run() throws Exception {
        ShareActivity activity = ShareActivityTest.open(true);
        ImageView image = activity.findViewById(R.id.main_share_image);
        ProgressBar progress = activity.findViewById(R.id.progressBar);
        LinearLayout ads = activity.findViewById(R.id.nativeads);
        ShareActivityTest.runUntil(() -> image.getDrawable() != null && progress.getProgress() == 100);
        System.out.println("progress: " + progress.getProgress());
        System.out.println("txt_save: " + ((TextView) activity.findViewById(R.id.txt_save)).getText());
        System.out.println("image set: " + (image.getDrawable() != null));
        System.out.println("ads in nativeads: " + ads.getChildCount());
        System.out.println("frame screen finished: " + Photo_Frame.photo_Frame.isFinishing());
        View screen = activity.getWindow().getDecorView();
        // createBitmap throws on a zero size, so this relies on setup having laid out the decor
        // view.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The path is relative to the working directory, and opening it fails if no target folder
        // exists there.
        try (FileOutputStream out = new FileOutputStream("target/share.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/share.png");
    }
}
