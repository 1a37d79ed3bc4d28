/*
 * Shows the finished image from Evergreen_AppConstant.finalBmp with a banner, native ads and two
 * interstitials, and offers home, folder and share actions. Each action stores a code in fbadd_id
 * or googleadd_id. It then shows the matching interstitial if one is loaded, or else performs the
 * action at once. When that ad closes, its listener reads the code, performs the same action and
 * loads the next ad. Share sends the file at Text_Editor_Activity.savedPath, and opening the
 * folder sets the static IsFinalPage first.
 */
package egi.curvetext.photoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import egi.curvetext.photoeditor.egi_ads.Ever_Green_Inc_const;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FP_Final_Page extends Activity {
    /**
     * Set to true just before Egi_FolderActivity is opened from this screen. Being static, it
     * outlives this activity instance.
     */
    static boolean IsFinalPage = false;
    ImageView squreImageView;
    private NativeAdsManager manager;
    private NativeAdScrollView scrollView;
    private InterstitialAd interstitialAd;// FB interstitial
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;// GOOGLE interstitial
    /**
     * Code read by the Google interstitial's close handler: 0 opens the folder, and 1 to 3 do
     * nothing. Only onFolder sets it, always to 0.
     */
    private int googleadd_id;
    /**
     * Code read by the Facebook dismiss handler: 0 goes home and 1 shares, while 2 and 3 do
     * nothing. onHome sets 0 and onShare sets 1.
     */
    private int fbadd_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.layout_share_page);


            // Requests up to 5 native ads. The listener below puts them into native_ad_container
            // as one scroll view.
            manager = new NativeAdsManager(this, Ever_Green_Inc_const.FB_NATIVE_PUB_ID1, 5);
            manager.setListener(new NativeAdsManager.Listener() {
                @Override
                public void onAdsLoaded() {
                    // On a repeat load the old scroll view is removed first, so the container
                    // never holds two.
                    if (scrollView != null) {
                        LinearLayout nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
                        nativeAdContainer.removeView(scrollView);
                    }

                    scrollView = new NativeAdScrollView(FP_Final_Page.this, manager, NativeAdView.Type.HEIGHT_100);
                    LinearLayout nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
                    nativeAdContainer.addView(scrollView);
                }

                @Override
                public void onAdError(AdError adError) {
                }
            });

            // Initiate a request to load an ad.
            manager.loadAds(NativeAd.MediaCacheFlag.ALL);

            // The banner is built in code and added to the adView layout only while isActive_adMob
            // is true.
            if (Ever_Green_Inc_const.isActive_adMob) {
                AdView mAdView = new AdView(this);
                mAdView.setAdSize(AdSize.SMART_BANNER);
                mAdView.setAdUnitId(Ever_Green_Inc_const.AD_MOB_BANNER_AD_PUB_ID);
                RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView);
                layout.addView(mAdView);

                AdRequest adRequest_banner = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest_banner);
            }



            /*Facebook Intrestitial Ads code*/
            interstitialAd = new InterstitialAd(this, Ever_Green_Inc_const.FB_INTRESTITIAL_AD_PUB_ID1);
            // With the flag off, this interstitial is never loaded, so isAdLoaded stays false and
            // onHome and onShare act directly.
            if (Ever_Green_Inc_const.isActive_adMob) {
                interstitialAd.loadAd();
                try {
                    interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onError(Ad ad, com.facebook.ads.AdError adError) {

                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {

                            // Runs the action that onHome or onShare deferred until the ad was
                            // dismissed.
                            if (fbadd_id == 0) {
                                home_screen();
                            } else if (fbadd_id == 1) {
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                intent.setType("image/png");
                                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Text_Editor_Activity.savedPath)));
                                startActivity(Intent.createChooser(intent, "My Photo"));

                            } else if (fbadd_id == 2) {

                            } else if (fbadd_id == 3) {

                            }
                            // Loads a fresh ad so the next action can show one too.
                            interstitialAd.loadAd();
                        }

                        public void onLoggingImpression(Ad ad) {
                        }
                    });
                } catch (Exception e) {
                }
            }
            // The object is always created, but the unit id is set and a load requested only under
            // the flag; otherwise isLoaded in onFolder stays false.
            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
            if (Ever_Green_Inc_const.isActive_adMob) {
                try {
                    mInterstitialAd.setAdUnitId(Ever_Green_Inc_const.INTRESTITIAL_AD_PUB_ID1);
                    mInterstitialAd.setAdListener(new AdListener() {
                        @SuppressLint("NewApi")
                        public void onAdClosed() {
                            if (googleadd_id == 0) {
                                // Same steps as the direct branch in onFolder, so the folder opens
                                // whether or not an ad was shown.
                                IsFinalPage = true;
                                startActivity(new Intent(getApplicationContext(), Egi_FolderActivity.class));
                                FP_Final_Page.this.finish();
                            } else if (googleadd_id == 1) {
                            } else if (googleadd_id == 2) {
                            } else if (googleadd_id == 3) {
                            }
                            requestNewInterstitial();
                        }

                        @Override
                        public void onAdLoaded() {
                        }
                    });
                    requestNewInterstitial();
                } catch (Exception e) {
                }
            }
            squreImageView = (ImageView) findViewById(R.id.squreImageView);
            // Displays the shared static bitmap rather than decoding a file.
            squreImageView.setImageBitmap(Evergreen_AppConstant.finalBmp);

        } catch (Exception s) {

            // Any failure during setup is only printed, so the screen can remain partly built.
            s.printStackTrace();
        }
    }

    //// method for requesting admob interstitial ////////////////////////////////////////////////
    private void requestNewInterstitial() {

        // Used both for the first Google interstitial load in onCreate and for each reload after a
        // close.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    private void OpenAd() {
        BackScreen();
    }

    protected void BackScreen() {
        // Finishing first keeps this page off the back stack behind the first activity.
        finish();
        startActivity(new Intent(getApplicationContext(), Egi_FA_First_Activity.class));

    }

    public void onHome(View v) {
        // Code 0 makes the Facebook dismiss handler go home after the ad; without a loaded ad,
        // home happens at once.
        fbadd_id = 0;
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();

        } else {
            home_screen();
        }

        }


    private void home_screen() {
        OpenAd();
    }

    public void onFolder(View v) {
        // Code 0 makes the Google close handler open the folder after the ad.
        googleadd_id = 0;
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            IsFinalPage = true;
            startActivity(new Intent(getApplicationContext(), Egi_FolderActivity.class));
            FP_Final_Page.this.finish();
        }
    }

    public void onShare(View v) {
        // Code 1 makes the Facebook dismiss handler share after the ad.
        fbadd_id = 1;
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/png");
            // The file is shared through a file URI labelled image/png, and the chooser is titled
            // "My Photo".
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Text_Editor_Activity.savedPath)));
            startActivity(Intent.createChooser(intent, "My Photo"));
        }
    }

    // We create out own function to decode images from a file
    public Bitmap decodeFile(File f) {
        Bitmap b = null;
        try {
            // Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            // The first pass reads only the dimensions, without allocating pixels.
            o.inJustDecodeBounds = true;

            FileInputStream fis = new FileInputStream(f);
            BitmapFactory.decodeStream(fis, null, o);
            fis.close();

            int scale = 1;
            // The scale doubles while both halved dimensions stay at least 370. For 2000x1500: at
            // 1 the halves are 1000 and 750, so it becomes 2; then 500 and 375, so 4; then 250
            // fails. The result is a 500x375 decode.
            while (o.outWidth / scale / 2 >= 370 && o.outHeight / scale / 2 >= 370) {
                scale *= 2;
            }
            // Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            // The stream is reopened because the bounds pass consumed and closed the first one.
            fis = new FileInputStream(f);
            b = BitmapFactory.decodeStream(fis, null, o2);
            fis.close();
        } catch (FileNotFoundException e) {
            // A missing file or I/O error leaves b null, so callers get null back.
            e.toString();
        } catch (IOException e) {
            e.toString();
        }
        return b;
    }

    @Override
    public void onBackPressed() {
        // Back goes home directly and never shows an interstitial.
        home_screen();
    }
}
