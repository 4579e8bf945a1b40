/*
 * Sets up the app at startup and offers two static helpers that fill caller-supplied containers
 * with ads. onCreate configures OneSignal push notifications and a default Calligraphy font before
 * any activity runs. loadAdmobBanner and loadFacebookNative both build an ad, start an
 * asynchronous load and return at once. The ad view is only put into the container inside the load
 * callback, so the caller gets nothing back and sees the ad only once it arrives. Ad unit ids are
 * read from SecureEnvironment on each call.
 */
package milevik.video.pe.naam.likhna.videoparnamelikhe.util;

import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.onesignal.OneSignal;
import com.u.securekeys.SecureEnvironment;

import java.util.ArrayList;
import java.util.List;

import milevik.video.pe.naam.likhna.videoparnamelikhe.R;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class MyApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();

        // Location is not prompted, notifications still show as notifications while the app is in
        // the foreground, and there is no prompt when Google Play services is missing. The device
        // unsubscribes when the user turns notifications off.
        OneSignal.startInit(this)
                .autoPromptLocation(false)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .disableGmsMissingPrompt(true)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();


        // Calligraphy Setup
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/lato-light.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * size picks the banner format: 2 gives LARGE_BANNER, 3 gives MEDIUM_RECTANGLE, and any other
     * value, such as 0 or 1, falls back to BANNER. A null frameLayout is allowed; the ad still
     * loads but is never shown.
     */
    public static void loadAdmobBanner(final Context context, final FrameLayout frameLayout, int size) {
        final AdView adView = new AdView(context);
        if(size == 2) {
            adView.setAdSize(AdSize.LARGE_BANNER);
        } else if(size == 3) {
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        } else {
            adView.setAdSize(AdSize.BANNER);
        }
        adView.setAdUnitId(SecureEnvironment.getString("admob_banner"));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Old content is replaced only when a banner has actually loaded. That way the
                // frame holds just one AdView.
                if (frameLayout != null) {
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // The frame was already cleared below, so after a failure it stays empty. Only the
                // error code is logged.
                Log.e("admob_banner", "onAdFailedToLoad: " + i);
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // This runs right after loadAd starts and before the asynchronous callback, so any earlier
        // ad disappears at once. The new banner appears later, in onAdLoaded.
        if (frameLayout != null) {
            frameLayout.removeAllViews();
        }
    }

    public static void loadFacebookNative(
            final Context context,
            final LinearLayout container) {
        final NativeAd nativeAd = new NativeAd(context, SecureEnvironment.getString("fb_native"));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("fb_native", "onError: " + adError);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Create native UI using the ad metadata.
                LayoutInflater inflater = LayoutInflater.from(context);
                // Inflating with attachToRoot false lets the view be added to the container by
                // hand after it is cleared. If container is null, the unit is still built and
                // bound but never shown.
                LinearLayout adUnit = (LinearLayout) inflater.inflate(R.layout.fb_ad_unit, container, false);
                if (container != null) {
                    container.removeAllViews();
                    container.addView(adUnit);
                }

                // Add the AdChoices icon
                LinearLayout adChoicesContainer =
                        (LinearLayout) adUnit.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
                // Index 0 puts the AdChoices icon first in its container, ahead of any views
                // already in the layout.
                adChoicesContainer.addView(adChoicesView, 0);

                // Create native UI using the ad metadata.
                AdIconView nativeAdIcon = (AdIconView) adUnit.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) adUnit.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = (MediaView) adUnit.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext =
                        (TextView) adUnit.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = (TextView) adUnit.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = (TextView) adUnit.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = (Button) adUnit.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                // shift when an ad has no call to action.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Only the title and the call-to-action button respond to clicks. The media and
                // icon views are passed separately so the SDK can fill them with the ad's image
                // and icon.
                nativeAd.registerViewForInteraction(adUnit, nativeAdMedia, nativeAdIcon, clickableViews);
            }

            // Clicks, impressions and media downloads need no extra handling here.
            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        });

        nativeAd.loadAd();
    }
}
