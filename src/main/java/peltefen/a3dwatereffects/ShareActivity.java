/*
 * Shows the saved image at Public_Variables.urlForShareImage, runs a timed progress bar that ends
 * with a saved message, and shares that image through app-specific or chooser intents. onCreate
 * loads a native ad into the nativeads container if the layout has one and finishes the
 * Photo_Frame activity when its flag allows. bindView then wires the click listener and starts the
 * image load and the progress thread. The worker thread writes progressStatus and the main thread
 * reads it through handler. Leaving by back or the home icon starts an interstitial load, finishes
 * this screen and opens MainActivity.
 */
package peltefen.a3dwatereffects;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.io.File;

import tera.soft.hacker.R;

public class ShareActivity extends Activity implements View.OnClickListener {

    private static final String TAG = "loglog";
    private ImageView ivHome;
    private ProgressBar progressBar;
    /**
     * Created with the activity on the main thread, so runnables posted from the progress thread
     * run on the UI thread, where the progress bar and text may be touched.
     */
    private Handler handler = new Handler();
    /**
     * Counts from 0 to 100 once per activity instance and is never reset, so a second
     * setProgressBar call would find it at 100 and stop at once.
     */
    private int progressStatus = 0;
    private ImageView shareImage;
    private TextView txtSave;
    private ImageView ivMore;
    private ImageView ivFacebook;
    private ImageView ivTwitter;
    private ImageView ivInsta;
    private ImageView ivWhatsapp;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private AdView mAdView;
    private LinearLayout nativeAdContainer;
    private LinearLayout adView;

    InterstitialAd interstitialAd;
    NativeAd nativeAd;
    int value;

    /**
     * Must run after setContentView, since every findViewById here reads the inflated
     * activity_share layout; the home icon and the five share icons all route to onClick.
     */
    private void bindView() {
        ivHome = findViewById(R.id.icHome);
        ivHome.setOnClickListener(this);
        shareImage = findViewById(R.id.main_share_image);
        progressBar = findViewById(R.id.progressBar);
        txtSave = findViewById(R.id.txt_save);
        ivMore = findViewById(R.id.ivMore);
        ivMore.setOnClickListener(this);
        ivFacebook = findViewById(R.id.ivFacebook);
        ivFacebook.setOnClickListener(this);
        ivTwitter = findViewById(R.id.ivTwitter);
        ivTwitter.setOnClickListener(this);
        ivInsta = findViewById(R.id.ivInsta);
        ivInsta.setOnClickListener(this);
        ivWhatsapp = findViewById(R.id.ivWhatsapp);
        ivWhatsapp.setOnClickListener(this);

        setImageBitmap();
        setProgressBar();
    }

    private void setImageBitmap() {
        Log.e(TAG, "setImageBitmap: " + Public_Variables.urlForShareImage);
        // Picasso loads the file off the main thread and sets it into shareImage; the path is read
        // from the shared static at call time.
        Picasso.with(this)
                .load(new File(Public_Variables.urlForShareImage))
                .into(shareImage);
    }

    private void setProgressBar() {
        // Progress runs on a plain background thread so the 30 ms sleeps do not block the UI.
        Thread thread = new Thread(new ProgressRunnable(this));
        thread.start();
    }

    public void gotoStore() {
        try {
            // The market scheme opens the store page for this package; with no app to handle it,
            // startActivity throws ActivityNotFoundException and a toast is shown instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Same exit sequence as the home icon in onClick: the interstitial load starts before
        // finishing, and its listener shows the ad once it has loaded.
        setResult(RESULT_OK);
        initFacebook(ShareActivity.this);
        Intent homeActivity = new Intent(ShareActivity.this, MainActivity.class);
        finish();
        startActivity(homeActivity);
    }

    @Override
    public void onClick(View v) {

        // Built on every click, home and more included, so each share case only has to add a
        // target package; the text carries the app name and this package's store link.
        Intent targetShareIntent = new Intent(Intent.ACTION_SEND);
        targetShareIntent.setType("image/*");
        targetShareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " : " + "https://play.google.com/store/apps/details?id=" + getPackageName());
        // FileProvider maps the file path to a content URI under the given authority;
        // getUriForFile throws IllegalArgumentException if the file lies outside the paths
        // configured for that authority.
        targetShareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                this,
                "tera.soft.hacker.provider",
                new File(Public_Variables.urlForShareImage)
        ));
        Log.e("Now url is ", " : : : " + Public_Variables.urlForShareImage);
        switch (v.getId()) {
            case R.id.icHome:

                setResult(RESULT_OK);
                initFacebook(ShareActivity.this);
                Intent homeActivity = new Intent(ShareActivity.this, MainActivity.class);
                finish();
                startActivity(homeActivity);

                break;
            case R.id.ivFacebook:

                // setPackage limits the send intent to one app; if that app is absent,
                // startActivity throws and the toast reports it. The next three cases follow the
                // same pattern.
                try {
                    targetShareIntent.setPackage("com.facebook.katana");
                    startActivity(targetShareIntent);
                } catch (Exception e) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ivTwitter:

                try {
                    targetShareIntent.setPackage("com.twitter.android");
                    startActivity(targetShareIntent);
                } catch (Exception e) {
                    Toast.makeText(this, "Twitter doesn't installed", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.ivInsta:

                try {
                    targetShareIntent.setPackage("com.instagram.android");
                    startActivity(targetShareIntent);
                } catch (Exception e) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.ivMore:

                // No package is set here, so the chooser lists every app that accepts an image
                // send.
                startActivity(Intent.createChooser(targetShareIntent, "Share Image using"));
                break;
            case R.id.ivWhatsapp:

                try {
                    targetShareIntent.setPackage("com.whatsapp");
                    startActivity(targetShareIntent);
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        facebookNative(ShareActivity.this);

        // When Photo_Frame.off is false, the activity held in Photo_Frame.photo_Frame is finished,
        // so it no longer sits behind this screen.
        if (!Photo_Frame.off)
            Photo_Frame.photo_Frame.finish();

        bindView();
    }

    @Override
    protected void onDestroy() {
        // The native ad is shown on this screen only, so it is released with it.
        if (nativeAd != null)
            nativeAd.destroy();
        super.onDestroy();
    }

    /**
     * Steps progressStatus from its current value up to 100, one step per 30 ms, so a fresh start
     * takes about 100 × 30 ms = 3 seconds; each step posts a ProgressUpdater to the main-thread
     * handler.
     */
    class ProgressRunnable implements Runnable {
        final ShareActivity activity;

        ProgressRunnable(ShareActivity activity) {
            this.activity = activity;
        }

        public void run() {
            while (activity.progressStatus < 100) {
                activity.progressStatus += 1;
                try {
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    // An interrupt only prints the trace; the loop still advances and posts the
                    // update.
                    e.printStackTrace();
                }
                activity.handler.post(new ProgressUpdater(this));
            }
        }

        /**
         * Runs on the main thread and reads progressStatus when it executes, which may already be
         * ahead of the value at posting time; the saved message appears once it reads 100.
         */
        class ProgressUpdater implements Runnable {
            final ProgressRunnable progressRunnable;

            ProgressUpdater(ProgressRunnable progressRunnable) {
                this.progressRunnable = progressRunnable;
            }

            public void run() {
                progressRunnable.activity.progressBar.setProgress(progressRunnable.activity.progressStatus);
                if (progressRunnable.activity.progressStatus == 100) {
                    progressRunnable.activity.txtSave.setText(null);
                    progressRunnable.activity.txtSave.setText("Image Has Been Saved.");
                }
            }
        }
    }

    public void facebookNative(final Context context) {

        // The lookup uses this activity's layout, so this must run after setContentView; with no
        // nativeads view the method returns before nativeAd is created, which is why onDestroy
        // checks for null.
        final LinearLayout nativeads=findViewById(R.id.nativeads);

        if(nativeads==null)
        {
            return;
        }
        nativeAd = new NativeAd(context,context.getResources().getString(R.string.facebook_native));
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                try {
                    // Renders the loaded ad into the library's 120-height template view and
                    // appends it to the container; any exception here is caught and ignored,
                    // leaving the container empty.
                    View nativeAdView = NativeAdView.render(context, nativeAd, NativeAdView.Type.HEIGHT_120);

                    nativeads.addView(nativeAdView);
                }
                catch (Exception e){

                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeAd.loadAd();
    }

    public void initFacebook(Context context) {
        // Each call creates a new interstitial, and the ad is shown only from onAdLoaded, so
        // nothing appears unless loading succeeds.
        interstitialAd = new InterstitialAd(context, context.getResources().getString(R.string.facebook_placement));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Shown after this activity has finished, so it is released once closed.
                ad.destroy();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed load frees the ad, and nothing is shown.
                ad.destroy();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAd.loadAd();
    }
}
