/*
 * Shows one saved image, whose path arrives in the "imgPath" extra, together with banner, native
 * and two interstitial ads, and offers delete and share. Delete opens a confirm dialog. Each
 * choice stores a code in fbadd_id or googleadd_id and shows the matching interstitial if one is
 * loaded, or else acts at once. When the ad closes, its listener performs the deferred action and
 * loads another ad. A confirmed delete removes the file, asks the media scanner to update, and
 * finishes, so the previous folder screen reloads its list on resume.
 */
package egi.curvetext.photoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

@SuppressLint("NewApi")
public class ImageDisplayScreen extends Activity {
    /**
     * Loaded in onCreate from an asset font and applied to the delete dialog's message.
     */
    Typeface typeface;
    private static final String TAG = "KM";
    String imagePath;
    private ImageView imageView;
    /**
     * Created anew on each onDelete. The Facebook dismiss handler dismisses it, which works
     * because that ad is shown only from the dialog's buttons.
     */
    private Dialog deleteDialog;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;// GOOGLE interstitial
    private NativeAdsManager manager;
    private NativeAdScrollView scrollView;
    private InterstitialAd interstitialAd;
    /**
     * 0 means share after the Google ad closes; only onShare sets it. Values 1 to 3 do nothing.
     */
    private int googleadd_id;
    /**
     * Set by the dialog buttons: 0 means delete confirmed and 1 means cancel; 2 and 3 do nothing.
     */
    private int fbadd_id;
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.layout_image_display_screen);

            // Always constructed, but loaded only under isActive_adMob; with the flag off, the
            // buttons act directly.
            interstitialAd = new InterstitialAd(this,Ever_Green_Inc_const.FB_INTRESTITIAL_AD_PUB_ID1);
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
                            // Confirmed delete after the ad: close the dialog, remove the file and
                            // leave this screen.
                            if (fbadd_id == 0) {

                                deleteDialog.dismiss();

                                // delete returns false when the file was not removed. The gallery
                                // is then not refreshed, yet the screen still finishes.
                                if (new File(imagePath).delete()) {

                                    RefreshGallery(imagePath);

                                }
                                finish();

                            } else if (fbadd_id == 1) {

                                // Cancel after the ad only closes the dialog and keeps the image
                                // on screen.
                                deleteDialog.dismiss();
                            } else if (fbadd_id == 2) {

                            } else if (fbadd_id == 3) {

                            }
                            // Loads the next ad so a later dialog choice can show one.
                            interstitialAd.loadAd();
                        }

                        public void onLoggingImpression(Ad ad) {
                        }
                    });
                } catch (Exception e) {
                }
            }

            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
            if (Ever_Green_Inc_const.isActive_adMob) {
                try {
                    mInterstitialAd.setAdUnitId(Ever_Green_Inc_const.INTRESTITIAL_AD_PUB_ID1);
                    mInterstitialAd.setAdListener(new AdListener() {
                        @SuppressLint("NewApi")
                        public void onAdClosed() {
                            // Code 0 runs the same share steps as the direct branch of onShare.
                            if(googleadd_id==0) {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_SEND);
                                    intent.setType("image/png");
                                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
                                    startActivity(Intent.createChooser(intent, "My Photo"));
                                } catch (Exception e) {
                                    // A share failure is only logged; the screen stays open.
                                    Log.v(TAG, "Error sharing photo");
                                }
                            }else if(googleadd_id==1){

                            }else if(googleadd_id==2){

                            }else if(googleadd_id==3){

                            }
                            // Every close requests a new Google interstitial.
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

            if (Ever_Green_Inc_const.isActive_adMob) {
                // Up to 5 native ads go into one scroll view in native_ad_container, and only
                // while the flag is on.
                manager = new NativeAdsManager(this, Ever_Green_Inc_const.FB_NATIVE_PUB_ID1, 5);
                manager.setListener(new NativeAdsManager.Listener() {
                    @Override
                    public void onAdsLoaded() {
                        // A later load replaces the earlier scroll view instead of adding a second
                        // one.
                        if (scrollView != null) {
                            LinearLayout nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
                            nativeAdContainer.removeView(scrollView);
                        }

                        scrollView = new NativeAdScrollView(ImageDisplayScreen.this, manager, NativeAdView.Type.HEIGHT_100);
                        LinearLayout nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
                        nativeAdContainer.addView(scrollView);
                    }

                    @Override
                    public void onAdError(AdError adError) {
                    }
                });

                // Initiate a request to load an ad.
                manager.loadAds(NativeAd.MediaCacheFlag.ALL);
            }

            if (Ever_Green_Inc_const.isActive_adMob) {
                AdView mAdView = new AdView(this);
                mAdView.setAdSize(AdSize.SMART_BANNER);
                mAdView.setAdUnitId(Ever_Green_Inc_const.AD_MOB_BANNER_AD_PUB_ID);
                RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView);
                layout.addView(mAdView);

                AdRequest adRequest_banner = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest_banner);
            }

            imageView = (ImageView) findViewById(R.id.imageview_showimage);
            // The path is kept for the delete and share actions; it is whatever Egi_FolderActivity
            // put under "imgPath".
            imagePath = getIntent().getStringExtra("imgPath");
            // Decodes at full size with no sampling, unlike decodeFile in FP_Final_Page.
            imageView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
            typeface = Typeface.createFromAsset(getAssets(), "fonts/CURLZ___.TTF");
        } catch (Exception e) {
            // A failure here skips the rest of setup, including the typeface and image steps that
            // follow it.
            e.toString();
        }
    }

    private void requestNewInterstitial() {

        AdRequest adRequest = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    public void onDelete(View view) {

        // A new dialog is built on each tap, and the field is overwritten so the ad handler
        // dismisses the latest one.
        deleteDialog = new Dialog(this);

        // The transparent window background lets only the custom layout's own drawing show.
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        deleteDialog.setContentView(R.layout.activity_custom_dialog);


        Button btyes = (Button) deleteDialog.findViewById(R.id.btyes);
        Button btno = (Button) deleteDialog.findViewById(R.id.btno);
        TextView txtmsg = (TextView) deleteDialog.findViewById(R.id.txtmsg);
        txtmsg.setText("Would you like to delete this image?");
        txtmsg.setTypeface(typeface);

        btyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code 0 must be set before show, because the dismiss handler reads it to decide
                // on deleting.
                fbadd_id = 0;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {


                    deleteDialog.dismiss();

                    if (new File(imagePath).delete()) {

                        RefreshGallery(imagePath);

                    }
                    // Finishing returns to the previous screen; Egi_FolderActivity's onResume then
                    // rebuilds its grid without the deleted file.
                    finish();
                }

            }
        });
        btno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code 1 makes the dismiss handler only close the dialog.
                fbadd_id = 1;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    deleteDialog.dismiss();
                }

            }
        });
        Window window = deleteDialog.getWindow();
        // The dialog is sized to its content and centred on screen.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        deleteDialog.show();


    }


    public void RefreshGallery(String path) {
        // From KitKat on, a scan request for this single file is broadcast. Older versions
        // broadcast a media-mounted intent for the path instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File f = new File(path);
            Uri contentUri = Uri.fromFile(f);
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);
        } else {
            sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_MOUNTED,
                    Uri.fromFile(new File(path))));
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public void onShare(View view) {
        // Code 0 makes the Google close handler share after the ad; if no ad is loaded, the share
        // happens now.
        googleadd_id = 0;
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/png");
                // The image is shared through a file URI labelled image/png, whatever the file's
                // own extension.
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
                startActivity(Intent.createChooser(intent, "My Photo"));
            } catch (Exception e) {
                Log.v(TAG, "Error sharing photo");
            }
        }

    }
}
