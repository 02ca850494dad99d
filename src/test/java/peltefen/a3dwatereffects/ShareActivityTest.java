/*
 * Robolectric tests that run ShareActivity through its full setup and check what it shows and the
 * intents it starts. open writes a small PNG into the app's files folder and points
 * Public_Variables.urlForShareImage at it. It then resets Photo_Frame's static fields and the
 * FileProvider cache before creating the activity, because ShareActivity reads that shared static
 * state while it starts. runUntil pumps the main looper in real time for work done on other
 * threads. assertShare holds the intent shape that every share button must produce. Ads come from
 * the stub SDK, which fills every load.
 */
package peltefen.a3dwatereffects;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import tera.soft.hacker.R;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    /** Saves a 64x48 PNG as the earlier screen would, opens the frame screen if asked, then ShareActivity. */
    static ShareActivity open(boolean frame) throws Exception {
        // assertShare expects the shared URI to end in files/saved.png, so renaming this file
        // breaks every share assertion.
        File saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), "saved.png");
        // The width of 64 lets the first test recognise the loaded bitmap as this image.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(0, 150, 136));
        try (FileOutputStream out = new FileOutputStream(saved)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Public_Variables.urlForShareImage = saved.getPath();
        // Clearing these keeps a frame screen from an earlier test from leaking in; with frame
        // false, ShareActivity starts with no frame screen to finish.
        Photo_Frame.off = true;
        Photo_Frame.photo_Frame = null;
        // FileProvider keeps its roots in a static cache, which outlives each test's files folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is private, so access has to be opened first; get(null) then reads it as a static
        // field.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        if (frame) {
            Robolectric.buildActivity(Photo_Frame.class).setup();
        }
        // setup runs create, start, postCreate, resume and visible, so ShareActivity's startup
        // work is already started or posted when this returns.
        return Robolectric.buildActivity(ShareActivity.class).setup().get();
    }

    /** Runs the main looper while the progress thread and Picasso work in real time, until done or 10 s. */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 50 ms of real time for background threads, then moves the paused
        // looper clock on 250 ms so delayed posts come due. On timeout it returns quietly and the
        // caller's asserts fail instead.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    /**
     * Every share intent must carry the same action, type, text and stream, and the stream is the
     * FileProvider content URI for saved.png, not a file path.
     */
    static void assertShare(Intent share) {
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertEquals("Photo Share : https://play.google.com/store/apps/details?id=tera.soft.hacker",
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.parse("content://tera.soft.hacker.provider/files/saved.png"),
                share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void openingShowsTheImageFillsTheProgressAndFinishesTheFrame() throws Exception {
        ShareActivity activity = open(true);
        ImageView image = activity.findViewById(R.id.main_share_image);
        ProgressBar progress = activity.findViewById(R.id.progressBar);
        // Both conditions are awaited because the image load and the progress fill run separately,
        // and either can finish first.
        runUntil(() -> image.getDrawable() != null && progress.getProgress() == 100);
        assertEquals(64, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        assertEquals(100, progress.getProgress());
        assertEquals("Image Has Been Saved.", ((TextView) activity.findViewById(R.id.txt_save)).getText().toString());
        // isFinishing shows that finish was called on the frame screen that open(true) created.
        assertTrue(Photo_Frame.photo_Frame.isFinishing());
        open(false); // with no frame screen open, opening throws nothing
    }

    @Test
    public void namedAppsGetTheImageOrAToast() throws Exception {
        ShareActivity activity = open(false);
        ShadowApplication application = shadowOf(activity.getApplication());
        int[] ids = {R.id.ivFacebook, R.id.ivTwitter, R.id.ivInsta, R.id.ivWhatsapp};
        String[] packages = {"com.facebook.katana", "com.twitter.android", "com.instagram.android", "com.whatsapp"};
        String[] names = {"Facebook", "Twitter", "Instagram", "WhatsApp"};
        for (int i = 0; i < ids.length; i++) {
            // With unchecked activities, startActivity succeeds and records the intent so it can
            // be inspected.
            application.checkActivities(false);
            activity.findViewById(ids[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each round sees only the
            // share from its own click.
            Intent share = shadowOf(activity).getNextStartedActivity();
            assertShare(share);
            assertEquals(packages[i], share.getPackage());
            // With checking on and no such app registered, startActivity cannot resolve, so
            // ShareActivity must show its not-installed toast instead.
            application.checkActivities(true);
            activity.findViewById(ids[i]).performClick();
            assertEquals(names[i] + " doesn't installed", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void moreOpensAChooserAroundTheShare() throws Exception {
        ShareActivity activity = open(false);
        activity.findViewById(R.id.ivMore).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // More wraps the share in a chooser instead of naming a package, and the inner intent must
        // still pass assertShare.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Image using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertShare(chooser.getParcelableExtra(Intent.EXTRA_INTENT));
    }

    @Test
    public void homeAndBackGoHomeAndRequestAnInterstitial() throws Exception {
        // Both ways of leaving run in one test, each on a new activity from open.
        for (boolean back : new boolean[] {false, true}) {
            ShareActivity activity = open(false);
            if (back) {
                activity.onBackPressed();
            } else {
                activity.findViewById(R.id.icHome).performClick();
            }
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // Only the presence of interstitialAd after leaving is asserted, not whether it was
            // shown.
            assertNotNull(activity.interstitialAd);
        }
    }

    @Test
    public void theLoadedNativeAdIsAdded() throws Exception {
        ShareActivity activity = open(false);
        // idle runs the stub NativeAd's posted onAdLoaded, after which exactly one rendered view
        // is expected in nativeads.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.nativeads)).getChildCount());
    }

    @Test
    public void storeOpensTheMarketPageOrToasts() throws Exception {
        ShareActivity activity = open(false);
        activity.gotoStore();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=tera.soft.hacker", store.getDataString());
        // Once checking is turned on, the market intent can no longer resolve, so the second call
        // must fall back to the Google Play toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.gotoStore();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }
}
