/*
 * Splash screen that shows an interstitial ad and then opens StartActivity. onCreate goes full
 * screen and starts loading the ad, and the listener shows the ad once it loads. StartActivity
 * follows when the ad is closed, or 2000 ms after a failed load. The handler and exitRunnable
 * fields are shared by these callbacks to schedule and cancel that delayed move.
 */
package milevik.video.pe.naam.likhna.videoparnamelikhe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.u.securekeys.SecureEnvironment;

import milevik.video.pe.naam.likhna.videoparnamelikhe.R;

public class LauncherActivity extends AppCompatActivity {

    Runnable exitRunnable;
    private InterstitialAd interstitialAd;
    private Handler handler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_launcher);

        // The ad is created and its load started before handler is assigned; the listener methods
        // that use handler run only after the asynchronous load completes.
        interstitialAd = createInterstitial();
        requestAd();
        handler = new Handler();
    }
    private InterstitialAd createInterstitial() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        // The ad unit id is read from SecureEnvironment under the key "admob_inter".
        interstitialAd.setAdUnitId(SecureEnvironment.getString("admob_inter"));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
                showAdIfLoaded();
            }

            // Schedules the move to StartActivity 2000 ms later. showAdIfLoaded and onAdClosed
            // cancel it through removeCallbacks.
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                exitRunnable = new Runnable() {
                    @Override
                    public void run() {

                        Intent intent = new Intent(LauncherActivity.this, StartActivity.class);
                        startActivity(intent);
                        // finish() drops the splash from the back stack, so Back from
                        // StartActivity does not return here.
                        finish();
                        handler.removeCallbacks(this);
                    }
                };
                handler.postDelayed(exitRunnable, 2000);
            }

            @Override
            public void onAdClosed() {
                handler.removeCallbacks(exitRunnable);
                Intent intent = new Intent(LauncherActivity.this, StartActivity.class);
                startActivity(intent);
                finish();
            }
        });
        return interstitialAd;
    }
    private void requestAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Acts only when interstitialAd.isLoaded() is true. It then cancels the pending exitRunnable,
     * which leaves the move to StartActivity to the listener's onAdClosed().
     */
    private void showAdIfLoaded() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            handler.removeCallbacks(exitRunnable);
        }
    }
}
