package egi.curvetext.photoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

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
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import egi.curvetext.photoeditor.Editors_views.CanvasView;
import egi.curvetext.photoeditor.Editors_views.CanvasViewDraw;
import egi.curvetext.photoeditor.Editors_views.CanvasViewDraw_free;
import egi.curvetext.photoeditor.Editors_views.DrawingView;
import egi.curvetext.photoeditor.Editors_views.StickerView;
import egi.curvetext.photoeditor.Text_Photo_effects.Effects;
import egi.curvetext.photoeditor.egi_ads.Egi_Config;
import egi.curvetext.photoeditor.egi_ads.Ever_Green_Inc_const;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Besides being the screen, the activity is the listener for three callbacks: effect thumbnails
 * (onEffectSelect), the shadow colour dialog (colorChanged) and sticker gallery taps
 * (onItemClick).
 */
@SuppressLint("NewApi")
public class Text_Editor_Activity extends Activity implements Photo_EffectsListener, CPD1_ColorPickerDialog1.OnColorChangedListener, AdapterView.OnItemClickListener{
    /**
     * Loaded once in onCreate and shared by every panel toggle: slide_up plays when a panel opens
     * and slide_down when it closes.
     */
    Animation slide_up, slide_down;
    RelativeLayout mainbottom,layout_save;
    FrameLayout frameLayout;
    /**
     * mBitmap is the unfiltered source that every filter reads. mBitmapBackground holds the result
     * of the latest filter and is what the image view shows after the task finishes.
     */
    private Bitmap mBitmap, mBitmapBackground;
    /**
     * Set in onCreate from the external storage state, and used only there to choose between a
     * public folder and a private app directory for destination.
     */
    boolean isPresent;
    ImageView imgview,image;
    Bitmap mainbits;
    /**
     * Static, so each new instance overwrites them in onCreate, and the anonymous ad callbacks
     * read them from there. txtedit is the text-entry panel and uperbottom is the text tools bar.
     */
    public static RelativeLayout txtedit, uperbottom;
    EditText text;
    LinearLayout layoutfilter;
    protected DrawingView mDrawingView;
    private Evergreen_AppConstant.FILTERS filter;
    protected CanvasView mcanvasView;
    CanvasViewDraw draw;
    CanvasViewDraw_free drawfree;
    HorizontalScrollView scrlView;
    String str_Text;
    /**
     * Stickers in the order they were added. addStickerView appends, onDeleteClick removes, and
     * onTop moves one entry to the end.
     */
    private ArrayList<View> mViews;
    /**
     * The sticker whose edit handles are shown. It is null until the first sticker is added, which
     * is why most handlers check it before calling setInEdit(false) to hide handles ahead of a
     * capture or panel change.
     */
    public static StickerView mCurrentView;
    /**
     * bitSave is the last composite captured from layout_save. savedPath is set only after a file
     * has been written. Both are static, so they keep their values after saveImg finishes this
     * instance.
     */
    static Bitmap bitSave;
    static String savedPath;
    /**
     * destination is the output directory picked in onCreate. savedFile is the JPEG most recently
     * created by saveImg.
     */
    File destination, savedFile;
    String colormain = "255,255,000,000";
    /**
     * Every save path checks this flag. While it is false, layout_save is recaptured into bitSave
     * before writing; when it is true, whatever bitSave already holds is written unchanged.
     */
    Boolean flageffect = false;
    /**
     * Index of the last effect chosen in onEffectSelect. It is static, so the value is shared
     * across instances.
     */
    static int position = 0;
    private Bitmap thumbBitmap;
    ImageView btcloseLay2;
    private NEW_GalleryImageAdapter adapter;
    private PPD_ProcessProgressDialog mProgressDialog;
    ListView typefacelv;
    public static Activity activity;
    ArrayList<Typeface> typefaces;
    /**
     * Starts as opaque red and is replaced by the argb value packed in colorChanged whenever the
     * shadow dialog reports a colour.
     */
    int shadowcolor = Color.RED;

    /**
     * The Facebook interstitial serves both the discard branch of the save dialog and the sticker
     * button.
     */
    private InterstitialAd interstitialAd;    //add declare simple add
    /**
     * Action code read by onInterstitialDismissed: 0 means close the save dialog (set by
     * SaveNoClickListener), and 1 means toggle the sticker gallery (set by onStickers).
     */
    private int fbadd_id;

    /**
     * Action code read by the Google interstitial's onAdClosed: 0, set by SaveYesClickListener,
     * means capture and save the image once the ad closes.
     */
    private int googleadd_id;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;   //Add declare google interstitial add1

    // add reward video
    private RewardedVideoAd mRewardedVideoAd;

    Display display;
    /**
     * Raw display size, read once in onCreate. disW is used as both side lengths of the image, the
     * save container and both text canvases, so the editable area is a square as wide as the
     * screen.
     */
    public static int disW, disH;

    /**
     * The gallery views and panels are static so that the ad and reward callbacks can toggle them.
     * Each one is assigned in onCreate.
     */
    public static Gallery stickerGallery;
    public static Gallery shapeGallery;
    public static RelativeLayout relative_size;
    public static LinearLayout layoutFont;

    SeekBar sbSizeForText;
    Dialog saveDialog;
    static Typeface lastTypeface;

    BitmapDrawable drawable;
    public static View View_filter;

    // Settings for Typefaces
    Typeface typeface1, typeface2, typeface3, typeface4, typeface5, typeface6, typeface7, typeface8, typeface9;
    Typeface typeface10, typeface11, typeface12, typeface13, typeface14, typeface15, type;

    String[] fonts = {"f1.ttf", "f2.ttf", "f3.ttf", "f4.ttf", "f5.ttf", "f6.ttf", "f7.ttf", "f8.ttf", "f9.ttf", "f10.ttf", "f11.ttf", "f12.ttf", "f13.ttf", "f14.ttF", "f15.ttf"};


    /**
     * Requests up to five native ads. Its listener rebuilds scrollView inside
     * R.id.native_ad_container each time a batch loads.
     */
    private NativeAdsManager manager;
    private NativeAdScrollView scrollView;


    /**
     * Called once in onCreate and again after every close of the rewarded video, so a fresh ad can
     * be loading before the sticker button is pressed again.
     */
    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(Ever_Green_Inc_const.REWARD_VIDEO, new AdRequest.Builder().build());
    }
    /**
     * Registers the activity itself as the item listener, so sticker picks reach this class's
     * onItemClick. Shape picks go to a separate ShapeItemClickListener.
     */
    private void LoadStickers() {
        stickerGallery.setAdapter(new SA_StickerAdapter(Text_Editor_Activity.this));
        stickerGallery.setOnItemClickListener(Text_Editor_Activity.this);

    }
 /**
  * Sets up ads, looks up views, sizes the square canvas, picks the output folder and fills the
  * effect, font, shape and sticker lists. The handlers in the rest of the class depend on the
  * fields assigned here.
  */
 @SuppressLint("WrongConstant")
    @Override


    protected void onCreate(Bundle savedInstanceState) {
        // Only Resources.NotFoundException is caught. Any other exception during setup leaves the
        // method and reaches the framework.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.fragment_main);

            // The rewarded ad is created only when the flag is on. Otherwise mRewardedVideoAd
            // stays null, and onStickers checks for null before showing it.
            if (Ever_Green_Inc_const.isActive_adMob){
                // Load a video
                mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
                loadRewardedVideoAd();
                mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                    @Override
                    public void onRewardedVideoAdLoaded() {

                    }

                    @Override
                    public void onRewardedVideoAdOpened() {

                    }

                    @Override
                    public void onRewardedVideoStarted() {

                    }

                    @Override
                    public void onRewardedVideoAdClosed() {
                        // Runs on every close, including after a completed video, and reloads so
                        // the next onStickers call has an ad to show.
                        Toast.makeText(Text_Editor_Activity.this, "Watch full video to set unlock this function", Toast.LENGTH_SHORT).show();
                        loadRewardedVideoAd();
                    }

                    @SuppressLint("ApplySharedPref")
                    @Override
                    public void onRewarded(RewardItem rewardItem)
                    {
                        // Stores reward value 1, which sends later onStickers calls down the
                        // interstitial branch. The method then opens or closes the sticker gallery
                        // itself so the user gets the result straight away.
                        Egi_Config.setReward(Text_Editor_Activity.this,1);
                        if (mCurrentView != null)
                            mCurrentView.setInEdit(false);
                        // Hides the text bar, size panel, font panel and filter panel, so the
                        // sticker gallery is the only open panel after the toggle.
                        uperbottom.setVisibility(View.GONE);
                        relative_size.setVisibility(View.GONE);
                        layoutFont.setVisibility(View.GONE);
                        uperbottom.setVisibility(View.GONE);
                        View_filter.setVisibility(View.GONE);
                        // Toggles the gallery. If it was visible it is hidden with slide_down;
                        // otherwise it is shown, raised above siblings and animated in with
                        // slide_up.
                        if (stickerGallery.getVisibility() == View.VISIBLE) {
                            stickerGallery.setVisibility(View.GONE);
                            stickerGallery.startAnimation(slide_down);
                        } else {
                            stickerGallery.setVisibility(View.VISIBLE);
                            stickerGallery.bringToFront();
                            stickerGallery.startAnimation(slide_up);
                        }
                    }

                    @Override
                    public void onRewardedVideoAdLeftApplication() {

                    }

                    @Override
                    public void onRewardedVideoAdFailedToLoad(int i) {

                    }
                });
            }

            /*-------------------------------Facebook Interstrial--------------------------------*/
            interstitialAd = new InterstitialAd(this, Ever_Green_Inc_const.FB_INTRESTITIAL_AD_PUB_ID1);
            if (Ever_Green_Inc_const.isActive_adMob){
                interstitialAd.loadAd();
                try {
                    interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad)
                        {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad)
                        {
                            // Finishes whatever action the ad interrupted. With code 0 the save
                            // dialog built in saveAlertDialog1 is dismissed, leaving the user in
                            // the editor. With code 1 the sticker gallery is toggled, exactly as
                            // on the no-ad path of onStickers.
                            if (fbadd_id == 0) {

                                saveDialog.dismiss();
                            } else if (fbadd_id == 1)
                            {
                                    if (mCurrentView != null)
                                        mCurrentView.setInEdit(false);
                                    uperbottom.setVisibility(View.GONE);
                                    relative_size.setVisibility(View.GONE);
                                    layoutFont.setVisibility(View.GONE);
                                    uperbottom.setVisibility(View.GONE);
                                    View_filter.setVisibility(View.GONE);
                                    if (stickerGallery.getVisibility() == View.VISIBLE)
                                    {
                                        stickerGallery.setVisibility(View.GONE);
                                        stickerGallery.startAnimation(slide_down);
                                    } else
                                    {
                                        stickerGallery.setVisibility(View.VISIBLE);
                                        stickerGallery.bringToFront();
                                        stickerGallery.startAnimation(slide_up);
                                    }
                            }
                            else if (fbadd_id == 2)
                            {
                            }
                            else if (fbadd_id == 3)
                            {
                            }

                            // Reloads after each dismissal so the next gated action can show an ad
                            // instead of taking the fallback path.
                            interstitialAd.loadAd();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {

                        }

                        @Override
                        public void onAdLoaded(Ad ad)
                        {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });

                } catch (Exception e) {
                }
            }
            /*-------------------------------Facebook Interstrial--------------------------------*/

            /*---------------------------------Google Add1----------------------------------------*/
            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
            if (Ever_Green_Inc_const.isActive_adMob){
                try {
                    mInterstitialAd.setAdUnitId(Ever_Green_Inc_const.INTRESTITIAL_AD_PUB_ID1);
                    mInterstitialAd.setAdListener(new AdListener() {
                        @SuppressLint("NewApi")
                        @Override
                        public void onAdClosed() {
                            // Code 0 repeats the fallback steps of SaveYesClickListener: dismiss
                            // the dialog, hide the sticker handles, capture layout_save and save.
                            // The capture therefore happens only after the ad has closed.
                            if (googleadd_id == 0)
                            {
                                saveDialog.dismiss();
                                if (mCurrentView != null)
                                    mCurrentView.setInEdit(false);
                                // The pattern yyyyMMdd_HHmmss gives names that sort by time, to
                                // the second. Two saves within the same second get the same name,
                                // and the second one overwrites the first file.
                                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                                if (!flageffect) {
                                    // The handles must be hidden before this capture, because
                                    // layout_save is drawn as it is, stickers included. The result
                                    // is also published through Evergreen_AppConstant.finalBmp.
                                    bitSave = loadBitmapFromView(layout_save);
                                    Evergreen_AppConstant.finalBmp = bitSave;
                                }
                                // saveImg finishes this activity on success, so the
                                // requestNewInterstitial call below only matters when the write
                                // fails.
                                saveImg(bitSave, timeStamp);
                            } else if (googleadd_id == 1) {

                            }
                            else if (googleadd_id == 2)
                            {
                            }
                            else if (googleadd_id == 3) {

                            }
                            requestNewInterstitial();
                        }
                        @Override
                        public void onAdLoaded() {
                        }
                    });
                    // First Google request. Afterwards a new one is made each time the ad closes.
                    requestNewInterstitial();
                } catch (Exception e) {
                }
            }
            /*---------------------------------Google Add1-----------------------------------------*/

            /*----------------------------------Facebook native add --------------------*/
            manager = new NativeAdsManager(this, Ever_Green_Inc_const.FB_NATIVE_PUB_ID1, 5);
            manager.setListener(new NativeAdsManager.Listener() {
                @Override
                public void onAdsLoaded() {
                    // The previous scroll view is removed before a new one is added, so the
                    // container holds at most one native ad strip after each load.
                    if (scrollView != null)
                    {
                        LinearLayout view = (LinearLayout) findViewById(R.id.native_ad_container);
                        view.removeView(scrollView);
                    }
                    scrollView = new NativeAdScrollView(Text_Editor_Activity.this, manager, NativeAdView.Type.HEIGHT_100);
                    LinearLayout view = (LinearLayout) findViewById(R.id.native_ad_container);
                    view.addView(scrollView);
                }

                @Override
                public void onAdError(AdError adError) {
                }
            });
            // Initiate a request to load an ad.
            manager.loadAds(NativeAd.MediaCacheFlag.ALL);

            /*----------------------------End Facebook native add --------------------*/

            display = getWindowManager().getDefaultDisplay();
            disH = display.getHeight();
            disW = display.getWidth();
            mProgressDialog = new PPD_ProcessProgressDialog(this);
            mProgressDialog.setMessage("Loading");

            draw = (CanvasViewDraw) findViewById(R.id.drawingview);
            drawfree = (CanvasViewDraw_free) findViewById(R.id.drawingview_free);
            // Only one of the two text canvases is visible at a time: draw stays hidden until a
            // shape other than "free" is chosen in ShapeItemClickListener.
            draw.setVisibility(View.GONE);
            text = (EditText) findViewById(R.id.etText);
            mBitmapBackground = Evergreen_AppConstant.squareBit;
            layoutfilter = (LinearLayout) findViewById(R.id.linearfilters);
            mainbottom = (RelativeLayout) findViewById(R.id.relative_bottom);
            txtedit = (RelativeLayout) findViewById(R.id.txtedit);
            layout_save = (RelativeLayout) findViewById(R.id.layout_save);
            uperbottom = (RelativeLayout) findViewById(R.id.uper_bottom);
            scrlView = (HorizontalScrollView) findViewById(R.id.scrlView);
            View_filter = findViewById(R.id.view_filter);
            drawable = new BitmapDrawable(Evergreen_AppConstant.squareBit);
            slide_up = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up_dialog);
            slide_down = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down_dialog);
            mBitmapBackground = Evergreen_AppConstant.squareBit;
            image = (ImageView) findViewById(R.id.image);
            // mBitmap becomes the fixed source that effectsBitmap filters. It is the same object
            // as squareBit, and the "Original" filter hands it back directly.
            mBitmap = mBitmapBackground;
            ViewGroup.LayoutParams params1 = image.getLayoutParams();
            // Makes the image view a square of screen width. The layout_save block below does the
            // same, so saved captures are disW by disW once laid out.
            params1.height = disW;
            params1.width = disW;
            image.setImageBitmap(mBitmap);
            ViewGroup.LayoutParams paramssave = layout_save.getLayoutParams();
            paramssave.height = disW;
            paramssave.width = disW;
            stickerGallery = (Gallery) findViewById(R.id.commonGallery);
            shapeGallery = (Gallery) findViewById(R.id.shapeGallery);
            relative_size = (RelativeLayout) findViewById(R.id.relative_size);

            mViews = new ArrayList<View>();

            // When external storage is mounted, files go to a public folder built from two string
            // resources, and the folder is created if missing. Otherwise they go to a private
            // directory from getDir.
            isPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
            if (isPresent) {
                destination = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.account_name) + "/" + getString(R.string.folder_name));
                if (!destination.exists())
                    destination.mkdirs();
            } else {
                destination = getDir(getString(R.string.account_name) + "_" + getString(R.string.folder_name), MODE_PRIVATE);

            }
            // Each keystroke sends the full current text to both canvases, so switching between
            // them keeps the same text.
            text.addTextChangedListener(new TextChangeWatcher());

            sbSizeForText = (SeekBar) findViewById(R.id.sbYSizeForText);
            // The initial progress of 40 is set before the listener is attached, so it only moves
            // the thumb and does not send a size to the canvases.
            sbSizeForText.setProgress(40);
            sbSizeForText.setOnSeekBarChangeListener(new TextSizeChangeListener());

            // A 50 by 50 centre-cropped thumbnail of the source is given to the effect menu
            // builder for its previews.
            thumbBitmap = ThumbnailUtils.extractThumbnail(Evergreen_AppConstant.squareBit, 50, 50);
            New_UtilUIEffectMenu.loadEffects(getApplicationContext(), layoutfilter, this, Evergreen_AppConstant.effects_names, thumbBitmap);

            activity = this;
            // Must run before the adapter is built on the next lines, because the adapter is given
            // the typefaces list that this call fills.
            initTypeFace();
            layoutFont = (LinearLayout) findViewById(R.id.layoutFont);
            adapter = new NEW_GalleryImageAdapter(this, typefaces);
            btcloseLay2 = (ImageView) findViewById(R.id.btcloseLay2);
            typefacelv = (ListView) findViewById(R.id.typefacelv);
            typefacelv.setAdapter(adapter);
            typefacelv.setOnItemClickListener(new FontItemClickListener());
            btcloseLay2.setOnClickListener(new StyleCloseClickListener());
            // Both galleries were looked up above. These calls attach their adapters and click
            // listeners, so picks work as soon as a gallery is shown.
            LoadShapes();
            LoadStickers();

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }
    /**
     * Builds a fresh request and loads it into the Google interstitial. Called from onCreate and
     * from every onAdClosed.
     */
    private void requestNewInterstitial() {

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Forces both text canvases to the same disW square as the image each time window focus
     * changes. Any exception is printed and ignored.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        try {
            super.onWindowFocusChanged(hasFocus);
            ViewGroup.LayoutParams params2 = draw.getLayoutParams();
            params2.height = disW;
            params2.width = disW;
            ViewGroup.LayoutParams params3 = drawfree.getLayoutParams();
            params3.height = disW;
            params3.width = disW;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back does not close the screen directly. It opens the three-button dialog, whose "no" leaves
     * the editor and whose "cancel" stays.
     */
    @Override
    public void onBackPressed() {
        saveAlertDialog();
    }

    /**
     * Toggles the size panel and always hides the font panel, so at most one of the two is visible
     * after a click.
     */
    @SuppressLint("WrongConstant")
    public void Text_Size_Click(View v) {
        if (relative_size.getVisibility() == View.VISIBLE) {
            layoutFont.setVisibility(View.GONE);
            relative_size.setVisibility(View.GONE);
            relative_size.bringToFront();
            relative_size.startAnimation(slide_down);

        } else {
            layoutFont.setVisibility(View.GONE);
            relative_size.setVisibility(View.VISIBLE);
            relative_size.bringToFront();
            relative_size.startAnimation(slide_up);

        }

    }

    /**
     * The mirror of Text_Size_Click for the font list: it always closes the size panel and toggles
     * layoutFont.
     */
    @SuppressLint("WrongConstant")
    public void Text_Style_Click(View v) {
        if (layoutFont.getVisibility() == View.VISIBLE) {
            relative_size.setVisibility(View.GONE);
            layoutFont.setVisibility(View.GONE);
            layoutFont.bringToFront();
            layoutFont.startAnimation(slide_down);
        } else {
            relative_size.setVisibility(View.GONE);
            layoutFont.setVisibility(View.VISIBLE);
            layoutFont.bringToFront();
            layoutFont.startAnimation(slide_up);

        }

    }

    /**
     * Opens the shadow picker seeded with colormain. The chosen value comes back through this
     * activity's colorChanged.
     */
    public void Text_Shadow_Click(View v) {
        CPD1_ColorPickerDialog1 colorDialog = new CPD1_ColorPickerDialog1(this,this, colormain);
        colorDialog.show();
    }

    /**
     * The picker starts at white. The chosen colour goes to both text canvases through
     * TextColorSelectedListener.
     */
    public void Text_Color_Click(View v) {
        try {
            CPD_ColorPickerDialog mColorDialog;
            mColorDialog = new CPD_ColorPickerDialog(this, Color.WHITE, new TextColorSelectedListener());

            mColorDialog.show();

        } catch (Exception e) {
            e.toString();
        }

    }

    /**
     * Toggles the text-entry panel. Closing it hides the keyboard using the EditText's window
     * token; opening it forces the keyboard up so typing can start at once.
     */
    @SuppressLint("WrongConstant")
    public void Text_add_Click(View v) {
        layoutFont.setVisibility(View.GONE);
        relative_size.setVisibility(View.GONE);
        if (txtedit.getVisibility() == View.VISIBLE) {
            txtedit.setVisibility(View.GONE);
            txtedit.bringToFront();
            txtedit.startAnimation(slide_down);
            txtedit.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(text.getWindowToken(), 0);
        } else {
            txtedit.setVisibility(View.VISIBLE);
            txtedit.bringToFront();
            txtedit.startAnimation(slide_up);
            txtedit.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }

    }

    @SuppressLint("WrongConstant")
    public void textedit_done(View v) {
        try {
            txtedit.setVisibility(View.GONE);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(text.getWindowToken(), 0);

        } catch (Exception e) {
            e.toString();
        }
    }
    /**
     * Part of the effects listener interface; sticker picks are handled through onItemClick
     * instead.
     */
    @Override
    public void onStickerSelect(int position) {

    }

    private void applyEffectOnSlices() {
        new EffectBackgroungTask().execute();
    }
    /**
     * The tapped index selects both the stored position and the filter from
     * Evergreen_AppConstant.filtersList, so the effect menu order must match that list.
     */
    @Override
    public void onEffectSelect(int position) {
        this.position = position;
        filter = Evergreen_AppConstant.filtersList[position];
        applyEffectOnSlices();

    }

    /**
     * Maps one FILTERS value to one Effects call on mBitmap. It returns null when mBitmap is null,
     * when no branch matches, or when the effect throws. The part argument does not affect the
     * result.
     */
    public Bitmap effectsBitmap(Evergreen_AppConstant.FILTERS filter, String part) {
        Bitmap bitmap = null;
        if (mBitmap != null) {
            try {
                // Every branch reads mBitmap and never mBitmapBackground, so filters do not stack:
                // choosing Sepia after Blur gives plain Sepia on the original. The Original branch
                // returns the source object itself, not a copy.
                if (filter == Evergreen_AppConstant.FILTERS.Original) {
                    bitmap = mBitmap;
                } else if (filter == Evergreen_AppConstant.FILTERS.Sepia) {
                    bitmap = Effects.sepia(mBitmap);
                } else if (filter == Evergreen_AppConstant.FILTERS.Saturate) {
                    bitmap = Effects.saturate(mBitmap, -70);
                } else if (filter == Evergreen_AppConstant.FILTERS.Contrast) {
                    bitmap = Effects.contrast(mBitmap, 70);
                } else if (filter == Evergreen_AppConstant.FILTERS.Sharpen) {
                    bitmap = Effects.sharpenBitmap(mBitmap);
                }else if (filter == Evergreen_AppConstant.FILTERS.Blur) {
                    bitmap = Effects.blur(mBitmap,5);
                }   else if (filter == Evergreen_AppConstant.FILTERS.Gama) {
                    bitmap = Effects.gamma(mBitmap,15);
                }   else if (filter == Evergreen_AppConstant.FILTERS.Posterize) {
                    bitmap = Effects.posterize(mBitmap,8);
                }   else if (filter == Evergreen_AppConstant.FILTERS.Invert) {
                    bitmap = Effects.invert(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.Alpha) {
                    bitmap = Effects.alpha(mBitmap,10);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.Brighten) {
                    bitmap = Effects.brighten(mBitmap,30);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.BoostRed) {
                    bitmap = Effects.boostRed(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.Adjust) {
                    bitmap = Effects.adjust(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.Slumber) {
                    bitmap = Effects.adjustRGB(mBitmap,0,0,-30);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.Perpeta) {
                    bitmap = Effects.adjustRGB(mBitmap,28,22,-16);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.Greenish) {
                    bitmap = Effects.adjustRGB(mBitmap,-14,24,-15);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.Expose) {
                    bitmap = Effects.expose(mBitmap,10);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.Lomo) {
                    bitmap = Effects.lomo(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.EarlyBird) {
                    bitmap = Effects.earlyBird(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.EarlyBird2) {
                    bitmap = Effects.earlyBirds(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.Anna1) {
                    bitmap = Effects.Anna(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.Anna2) {
                    bitmap = Effects.Anna2(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.Sepia2) {
                    bitmap = Effects.sepia1(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.Bluegreen) {
                    bitmap = Effects.BlueGreen(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.Pop1) {
                    bitmap = Effects.Pop1(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.Pop2) {
                    bitmap = Effects.Pop2(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.RedScale) {
                    bitmap = Effects.RedScale(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.Gray) {
                    bitmap = Effects.grey(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.Toster) {
                    bitmap = Effects.toaster(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.DXeffect1) {
                    bitmap = Effects.combineEffect1(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.DXeffect2) {
                    bitmap = Effects.combineEffect2(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.DXeffect3) {
                    bitmap = Effects.combineEffect3(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.DXeffect4) {
                    bitmap = Effects.combineEffect4(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.DXeffect5) {
                    bitmap = Effects.combineEffect5(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.DXeffect6) {
                    bitmap = Effects.combineEffect6(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.DXeffect7) {
                    bitmap = Effects.combineEffect7(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.DXeffect8) {
                    bitmap = Effects.combineEffect8(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.DXeffect9) {
                    bitmap = Effects.combineEffect9(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.DXeffect10) {
                    bitmap = Effects.combineEffect10(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.DXeffect11) {
                    bitmap = Effects.combineEffect11(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.DXeffect12) {
                    bitmap = Effects.combineEffect12(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.DXeffect13) {
                    bitmap = Effects.combineEffect13(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.DXeffect14) {
                    bitmap = Effects.combineEffect14(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.DXeffect15) {
                    bitmap = Effects.combineEffect15(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.DXeffect16) {
                    bitmap = Effects.combineEffect16(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.DXeffect17) {
                    bitmap = Effects.combineEffect17(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.DXeffect18) {
                    bitmap = Effects.combineEffect18(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.DXeffect19) {
                    bitmap = Effects.combineEffect19(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.DXeffect20) {
                    bitmap = Effects.combineEffect20(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.DXeffect21) {
                    bitmap = Effects.combineEffect21(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.DXeffect22) {
                    bitmap = Effects.combineEffect22(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.DXeffect23) {
                    bitmap = Effects.combineEffect23(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.DXeffect24) {
                    bitmap = Effects.combineEffect24(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.DXeffect25) {
                    bitmap = Effects.combineEffect25(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.DXeffect26) {
                    bitmap = Effects.combineEffect26(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.DXeffect27) {
                    bitmap = Effects.combineEffect27(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.DXeffect28) {
                    bitmap = Effects.combineEffectPS1(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.DXeffect29) {
                    bitmap = Effects.combineEffectPS2(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.DXeffect30) {
                    bitmap = Effects.combineEffectPS3(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.DXeffect31) {
                    bitmap = Effects.combineEffectPS4(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.DXeffect32) {
                    bitmap = Effects.combineEffectPS5(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.DXeffect33) {
                    bitmap = Effects.combineEffectPS6(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.DXeffect34) {
                    bitmap = Effects.combineEffectPS7(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.DXeffect35) {
                    bitmap = Effects.combineEffectPS8(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.DXeffect36) {
                    bitmap = Effects.combineEffectPS9(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.DXeffect37) {
                    bitmap = Effects.combineEffectPS10(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.DXeffect38) {
                    bitmap = Effects.combineEffectPS11(mBitmap);
                }
                else if (filter == Evergreen_AppConstant.FILTERS.DXeffect39) {
                    bitmap = Effects.combineEffectPS12(mBitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return bitmap;
    }


    /**
     * Opening the filter panel hides the text bar, both galleries and the size and font panels,
     * and first takes the current sticker out of edit mode.
     */
    @SuppressLint("WrongConstant")
    public void onEffect(View v) {
        if (mCurrentView != null)
            mCurrentView.setInEdit(false);
        uperbottom.setVisibility(View.GONE);
        stickerGallery.setVisibility(View.GONE);
        shapeGallery.setVisibility(View.GONE);
        relative_size.setVisibility(View.GONE);
        layoutFont.setVisibility(View.GONE);
        if (View_filter.getVisibility() == View.VISIBLE){
            View_filter.setVisibility(View.GONE);
            View_filter.startAnimation(slide_down);
        }
        else {
            View_filter.setVisibility(View.VISIBLE);
            View_filter.bringToFront();
            View_filter.startAnimation(slide_up);
        }
    }

    /**
     * Toggles the text tools bar and closes the sticker gallery and filter panel. The shape
     * gallery and the sub-panels are left as they are.
     */
    @SuppressLint("WrongConstant")
    public void onText(View v) {
        if (mCurrentView != null)
            mCurrentView.setInEdit(false);
        stickerGallery.setVisibility(View.GONE);
        View_filter.setVisibility(View.GONE);
        if (uperbottom.getVisibility() == View.VISIBLE) {
            uperbottom.setVisibility(View.GONE);
            uperbottom.startAnimation(slide_down);
        } else {
            uperbottom.setVisibility(View.VISIBLE);
            uperbottom.bringToFront();
            uperbottom.startAnimation(slide_up);

        }
    }

    /**
     * The stored reward value picks the path. With 0, the rewarded video is shown if loaded and a
     * wait toast appears either way. With 1, the Facebook interstitial is shown if loaded, and its
     * dismissal toggles the gallery; otherwise the gallery is toggled here. Any other value does
     * nothing.
     */
    @SuppressLint("WrongConstant")
    public void onStickers(View v) {
        int id = Egi_Config.getReward(Text_Editor_Activity.this);
        if (id == 0) {
            if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
                mRewardedVideoAd.show();
            }
            Toast.makeText(Text_Editor_Activity.this,"please Wait...", Toast.LENGTH_SHORT).show();
        } else
        if ((Egi_Config.getReward(Text_Editor_Activity.this)) == 1)
        {
            fbadd_id = 1;
            {
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();

                } else
                {
                    if (mCurrentView != null)
                        mCurrentView.setInEdit(false);
                    uperbottom.setVisibility(View.GONE);
                    relative_size.setVisibility(View.GONE);
                    layoutFont.setVisibility(View.GONE);
                    uperbottom.setVisibility(View.GONE);
                    View_filter.setVisibility(View.GONE);
                    if (stickerGallery.getVisibility() == View.VISIBLE) {
                        stickerGallery.setVisibility(View.GONE);
                        stickerGallery.startAnimation(slide_down);
                    } else {
                        stickerGallery.setVisibility(View.VISIBLE);
                        stickerGallery.bringToFront();
                        stickerGallery.startAnimation(slide_up);
                    }
                }
            }

        }

    }

    /**
     * Plays the closing animation on three panels without changing their visibility, then opens
     * the save or discard dialog.
     */
    public void onDone(View v) {

        try {
        stickerGallery.startAnimation(slide_down);
        uperbottom.startAnimation(slide_down);
        View_filter.startAnimation(slide_down);
        saveAlertDialog1();

        }
        catch (Exception e){
            e.toString();
        }

    }

    /**
     * Compresses the bitmap to JPEG at quality 40 into memory, writes the bytes to destination,
     * and on success records the path, asks for a media scan, finishes this activity and opens
     * FP_Final_Page. For a timestamp t the file is WoP_t.jpg; the "forShare" name gets no prefix.
     */
    public void saveImg(Bitmap bmp, String nam) {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();

        bmp.compress(Bitmap.CompressFormat.JPEG, 40,
                byteStream);

        String imgname = null;
        if (nam=="forShare"){
            imgname = nam;
        }
        else {
            imgname = "WoP_"+nam;
        }
        savedFile = new File(destination, imgname
                + ".jpg");
        try {

            // createNewFile does nothing when the file already exists. The stream opened next
            // truncates it either way, so a repeated name replaces the old image.
            savedFile.createNewFile();
            FileOutputStream outputStream = new FileOutputStream(
                    savedFile);

            byte[] bytearray = byteStream.toByteArray();
            outputStream.write(bytearray);
            outputStream.close();

            // These steps run only after a successful write. On IOException the trace is printed
            // and the user stays in the editor with no new file.
            savedPath = savedFile.getPath();
            RefreshGallery(savedPath);
            finish();
            Intent i = new Intent(getApplicationContext(), FP_Final_Page.class);
            startActivity(i);
        }
        catch (IOException e){
            e.printStackTrace();
        }
    }


    /**
     * From KitKat on, a scan request is sent for the single file. Older versions get a
     * media-mounted broadcast pointing at the file, which asks for a wider rescan.
     */
    public void RefreshGallery(String path) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent mediaScanIntent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File file = new File(path);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);

        } else {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(new File(path))));

        }
    }

    /**
     * Only values above 20 reach the canvases, so the smallest size set is 21. Dragging to 15, for
     * example, leaves whatever size was last applied.
     */
    private class TextSizeChangeListener implements SeekBar.OnSeekBarChangeListener {
        @SuppressLint("WrongConstant")
        public void onProgressChanged(final SeekBar seekBar, final int progress, boolean isUser) {
            if (progress > 20) {
                if (text != null)
                {
                    draw.set_text_size(progress);
                    drawfree.set_text_size(progress);
                }
                else
                    Toast.makeText(getApplicationContext(), "Please add text first...", 2000).show();
            }
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }

    }

    /**
     * onPreExecute shows the progress dialog on the UI thread, doInBackground runs effectsBitmap
     * off the UI thread and stores the result in mBitmapBackground, and onPostExecute closes the
     * dialog and displays that field.
     */
    @SuppressLint("StaticFieldLeak")
    class EffectBackgroungTask extends AsyncTask<Void, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(Void... params) {
            mBitmapBackground = effectsBitmap(filter, "0");
            return mBitmapBackground;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            mProgressDialog.dismissDialog();
            image.setImageBitmap(mBitmapBackground);
        }

        @Override
        protected void onPreExecute() {
            mProgressDialog.showDialog();
        }
    }




    /**
     * Only onTextChanged does work. It sends the whole current text, not just the changed range,
     * to both canvases.
     */
    private class TextChangeWatcher implements TextWatcher {
        public void beforeTextChanged(CharSequence text, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
            draw.setTextDraw(text.toString());
            drawfree.setTextDraw(text.toString());

        }

        public void afterTextChanged(Editable editable) {

        }
    }
    /* SETING FONT */
    class StyleCloseClickListener implements View.OnClickListener {

        /**
         * Closes only the font panel. The size panel and the other panels are left as they are.
         */
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View v) {
            layoutFont.setVisibility(View.GONE);
            layoutFont.startAnimation(slide_down);
        }

    }

    /**
     * Loads fifteen fonts from assets/fonts in a fixed order. Each list index is the font list
     * position that FontItemClickListener looks up, so the adapter and this list must keep the
     * same order.
     */
    public void initTypeFace() {
        typefaces = new ArrayList<Typeface>(15);

        typeface1 = Typeface.createFromAsset(getAssets(), "fonts/" + "f1.ttf");
        typefaces.add(typeface1);

        typeface2 = Typeface.createFromAsset(getAssets(), "fonts/" + "f2.ttf");
        typefaces.add(typeface2);

        typeface3 = Typeface.createFromAsset(getAssets(), "fonts/" + "f3.ttf");
        typefaces.add(typeface3);

        typeface4 = Typeface.createFromAsset(getAssets(), "fonts/" + "f4.ttf");
        typefaces.add(typeface4);

        typeface5 = Typeface.createFromAsset(getAssets(), "fonts/" + "f5.ttf");
        typefaces.add(typeface5);

        typeface6 = Typeface.createFromAsset(getAssets(), "fonts/" + "f6.ttf");
        typefaces.add(typeface6);

        typeface7 = Typeface.createFromAsset(getAssets(), "fonts/" + "f7.ttf");
        typefaces.add(typeface7);

        typeface8 = Typeface.createFromAsset(getAssets(), "fonts/" + "f8.ttf");
        typefaces.add(typeface8);

        typeface9 = Typeface.createFromAsset(getAssets(), "fonts/" + "f9.ttf");
        typefaces.add(typeface9);

        typeface10 = Typeface.createFromAsset(getAssets(), "fonts/" + "f10.ttf");
        typefaces.add(typeface10);

        typeface11 = Typeface.createFromAsset(getAssets(), "fonts/" + "f11.ttf");
        typefaces.add(typeface11);

        typeface12 = Typeface.createFromAsset(getAssets(), "fonts/" + "f12.ttf");
        typefaces.add(typeface12);

        typeface13 = Typeface.createFromAsset(getAssets(), "fonts/" + "f13.ttf");
        typefaces.add(typeface13);

        typeface14 = Typeface.createFromAsset(getAssets(), "fonts/" + "f14.ttf");
        typefaces.add(typeface14);

        typeface15 = Typeface.createFromAsset(getAssets(), "fonts/" + "f15.ttf");
        typefaces.add(typeface15);
    }

    /**
     * Applies the picked font to both canvases, so a later shape switch keeps it.
     */
    class FontItemClickListener implements AdapterView.OnItemClickListener {

        @SuppressLint("WrongConstant")
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (text != null) {
                // The list position is used directly as an index into typefaces.
                Typeface font = typefaces.get(position);
                draw.set_typeface(font);
                drawfree.set_typeface(font);
            } else {
                Toast.makeText(getApplicationContext(), "Please add text first...", 2000).show();
            }
        }
    }


    /**
     * Packs the four channels into one int. For example a=255, r=255, g=0, b=0 gives 0xFFFF0000,
     * and that value is sent to both canvases.
     */
    @Override
    public void colorChanged(int a,int r, int g, int b) {
        shadowcolor = Color.argb(a, r, g, b);
        draw.set_shadow(shadowcolor);
        drawfree.set_shadow(shadowcolor);
    }

  /*  Shape Start here    */

    class ShapeItemClickListener implements AdapterView.OnItemClickListener {

        /**
         * Evergreen_AppConstant.shapename must list names in the adapter's order. "free" shows
         * drawfree and hides draw; any other name shows draw on top. In both cases draw is given
         * the name, so it knows the current shape even while hidden.
         */
        @SuppressLint("WrongConstant")
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long l) {
            String shapename = Evergreen_AppConstant.shapename[position];
            if (shapename.equalsIgnoreCase("free")) {

                drawfree.setVisibility(View.VISIBLE);
                draw.setVisibility(View.GONE);
                draw.set_text_shape(shapename);
            } else {
                drawfree.setVisibility(View.GONE);
                draw.bringToFront();
                draw.setVisibility(View.VISIBLE);
                draw.set_text_shape(shapename);
            }
        }
    }
    /*  Shape Closed here    */

    private void LoadShapes() {
        // The adapter supplies the shape thumbnails, and ShapeItemClickListener reads the name for
        // the same position.
        shapeGallery.setAdapter(new new_ShapeAdapter(Text_Editor_Activity.this));
        shapeGallery.setOnItemClickListener(new ShapeItemClickListener());

    }
    /**
     * Like the other panel toggles, it closes the font and size panels before opening or closing
     * the shape gallery.
     */
    @SuppressLint("WrongConstant")
    public void Text_Shape_Click(View v) {
        layoutFont.setVisibility(View.GONE);
        relative_size.setVisibility(View.GONE);
        if (shapeGallery.getVisibility() == View.VISIBLE) {
            shapeGallery.setVisibility(View.GONE);
            shapeGallery.bringToFront();
            shapeGallery.startAnimation(slide_down);
        } else {
            shapeGallery.setVisibility(View.VISIBLE);
            shapeGallery.bringToFront();
            shapeGallery.startAnimation(slide_up);
        }

    }

    /**
     * Sends the picked colour to both canvases so the hidden one matches when shapes are switched.
     */
    class TextColorSelectedListener implements CPD_ColorPickerDialog.OnColorSelectedListener {
        @Override
        public void onColorSelected(int color) {
            draw.set_text_color(color);
            drawfree.set_text_color(color);

        }
    }

    /*  Sticker Start here    */

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Decodes the drawable resource at the tapped index of stickerSrc and adds it as a new
        // sticker. A bad index or a decode failure is printed and skipped.
        try {
            addStickerView(BitmapFactory.decodeResource(getResources(),Evergreen_AppConstant.stickerSrc[position]));
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Each sticker fills layout_save, so it is captured with everything else on save. It is
     * appended to mViews and becomes the only sticker in edit mode.
     */
    private void addStickerView(Bitmap bitmap) {
        final StickerView stickerView = new StickerView(this);
        stickerView.setBitmap(bitmap);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Removes the sticker both from the list and from the layout, so it no longer
                // appears in later captures.
                mViews.remove(stickerView);
                layout_save.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                // Moves edit mode to the touched sticker: the previous one loses its handles and
                // the new one gets them.
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                // Nothing happens when the sticker is already last. Otherwise it is moved to the
                // end of the list: with [A, B, C], onTop(A) gives [B, C, A].
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerTemp = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }
        });
        layout_save.addView(stickerView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        mViews.add(stickerView);
        setCurrentEdit(stickerView);
    }
    /**
     * Turns off edit mode on the previous sticker, if there is one, before enabling the new one,
     * so only one sticker shows handles.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    /*  Sticker Finished here    */

    /*   Save Alert Dialog Start   */

    private void saveAlertDialog() {
        // The dialog shown on back has three buttons. "Yes" saves straight away with no ad, "no"
        // returns to the first activity and discards the edits, and "cancel" just closes the
        // dialog.
        saveDialog = new Dialog(Text_Editor_Activity.this);
        saveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        saveDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        saveDialog.setContentView(R.layout.layout_custom_dialog2);
        Button yesButton = (Button) saveDialog.findViewById(R.id.btyes);
        Button noButton = (Button) saveDialog.findViewById(R.id.btno);
        Button cancelButton = (Button) saveDialog.findViewById(R.id.btcancel);
        yesButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                saveDialog.dismiss();
                if (mCurrentView != null)
                    mCurrentView.setInEdit(false);
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                if (!flageffect) {
                    // Same capture as the other save paths: the handles were hidden just above, so
                    // they do not appear in the image.
                    bitSave = loadBitmapFromView(layout_save);
                    Evergreen_AppConstant.finalBmp = bitSave;

                }
                saveImg(bitSave, timeStamp);
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                saveDialog.dismiss();
                // The first activity is started before this one finishes, so the user lands there
                // instead of on whatever screen came before.
                startActivity(new Intent(getApplicationContext(), Egi_FA_First_Activity.class));
                finish();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                saveDialog.dismiss();
            }
        });
        saveDialog.show();

    }    //   Save Alert Dialog Closed   //

    /**
     * The dialog shown by the done button. Unlike saveAlertDialog its buttons route through ads,
     * and the saveDialog field is replaced so the ad callbacks dismiss this dialog.
     */
    private void saveAlertDialog1() {

        saveDialog = new Dialog(Text_Editor_Activity.this);
        saveDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        saveDialog.setContentView(R.layout.activity_custom_dialog);
        Button yesButton = (Button) saveDialog.findViewById(R.id.btyes);
        Button noButton = (Button) saveDialog.findViewById(R.id.btno);
        yesButton.setOnClickListener(new SaveYesClickListener());
        noButton.setOnClickListener(new SaveNoClickListener());

        saveDialog.show();

    }  //   save alert dialog finished    //

    /**
     * "No" sets code 0 and shows the Facebook interstitial when it is loaded. The dialog is then
     * closed in onInterstitialDismissed; otherwise it is closed here. Either way the user stays in
     * the editor.
     */
    class SaveNoClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            fbadd_id = 0;
            if (interstitialAd != null
                    &&interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }
            else {
                saveDialog.dismiss();
            }
        }
    }
    /**
     * "Yes" sets code 0 and shows the Google interstitial if it is ready, with the save happening
     * in onAdClosed. Otherwise the same dismiss, capture and save steps run here at once.
     */
    class SaveYesClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {


            googleadd_id = 0;
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
            else
            {
                saveDialog.dismiss();
                if (mCurrentView != null)
                    mCurrentView.setInEdit(false);
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                if (!flageffect) {
                    bitSave = loadBitmapFromView(layout_save);
                    Evergreen_AppConstant.finalBmp = bitSave;
                }
                saveImg(bitSave, timeStamp);
            }
        }
    }

    /**
     * Draws a view into a new ARGB_8888 bitmap. If the view has no measured height yet, it is
     * measured and laid out at the origin first; otherwise its current size and bounds are used. A
     * 1080-pixel disW square takes 1080 × 1080 × 4 = 4,665,600 bytes.
     */
    public static Bitmap loadBitmapFromView(View view) {
        Bitmap returnedBitmap;
        if (view.getMeasuredHeight()<= 0)
        {
            view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            returnedBitmap = Bitmap.createBitmap(view.getMeasuredWidth(),view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(returnedBitmap);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.draw(c);
        }
        else{
            returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c=new Canvas(returnedBitmap);
            // The view is laid out again at its current bounds before drawing, so the capture
            // matches what is on screen.
            view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            view.draw(c);
        }
        return returnedBitmap;
    }

}
