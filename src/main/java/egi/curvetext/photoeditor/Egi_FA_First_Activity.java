/*
 * Runs the home screen: it sets up banner, native and two kinds of interstitial ads, asks for
 * camera and storage permissions, loads fonts and a random background, and wires the camera and
 * gallery buttons. The camera, gallery, My_Creation and Rate_Us handlers each store a code in
 * fbadd_id or googleadd_id, then show an interstitial if one is loaded and otherwise run their
 * action at once. The ad's close listener reads that code to run the same action afterwards.
 * Camera and gallery results arrive in onActivityResult, where the image is decoded at reduced
 * size, rotated for camera shots, put in Evergreen_AppConstant and handed to the crop screen
 * before this activity finishes. On launches where Egi__Constant.getflage returns 0, a remote
 * sheet is fetched that may show a rate dialog.
 */
package egi.curvetext.photoeditor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.support.media.ExifInterface;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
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
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import egi.curvetext.photoeditor.egi_ads.Egi_User;
import egi.curvetext.photoeditor.egi_ads.Egi__Constant;
import egi.curvetext.photoeditor.egi_ads.Ever_Green_Inc_const;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

@SuppressLint("NewApi")
public class Egi_FA_First_Activity extends Activity {

	/**
	 * Which action to run once an interstitial ad is closed
	 */
	private int fbadd_id;
	/**
	 * AdMob counterpart of fbadd_id: 0 opens the gallery picker and 1 opens the store page. Both
	 * codes default to 0 and are set by a click handler just before its ad is shown.
	 */
	private int googleadd_id;
	private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

	/**
	 * Variable Initialization
	 */
	public static Typeface font_type;
	/**
	 * Static, so after this activity's onCreate has run these typefaces stay set until they are
	 * replaced.
	 */
	public static Typeface roboto_font_type;

	/**
	 * Written by cameraClick and read again after the camera returns, by the 202 result case and
	 * by Rotate_Right.
	 */
	String cameraPath;
	Uri imgUri;
	public static Activity home_activity;
	String TAG = "HomeActivity ::";
	/**
	 * Last decoded image; it reaches the crop screen through Evergreen_AppConstant.startBmp.
	 */
	Bitmap bmp;
	Dialog dialog;

	/**** Declaration Of Reffrence Variable */

	ImageView btn_gallery_img,btn_camera_img;
	/************* ImageLoader  **********************/
	protected ImageLoader image_loader = ImageLoader.getInstance();
	DisplayImageOptions image_loader_options;

	RelativeLayout layoutmain;

	//  facebook ad lib//////////////////////////////        

	private NativeAdScrollView scrollView;
	/**
	 * Native ads are loaded through this manager and shown in a scroll view created in its load
	 * callback.
	 */
	private NativeAdsManager manager;
	private InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Any exception in this block stops the rest of the setup and is discarded.
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.layout_home);

            int flage_value = Egi__Constant.getflage(this);
            // The rate sheet is fetched only while the stored flag is 0; the Rate Us button in
            // that dialog sets it to 1.
            if(flage_value==0){
                fetchRateSheet();
            }else{
                Log.d("Flage_Value",String.valueOf(flage_value));
            }
			/** Banner Add Set on Home Screen **/
			if(Ever_Green_Inc_const.isActive_adMob == true)
			{
					// The banner is built in code and added to the R.id.adView container, so the
					// layout only has to supply that container.
					AdView madView = new AdView(this);
					madView.setAdSize(AdSize.SMART_BANNER);
					madView.setAdUnitId(Ever_Green_Inc_const.AD_MOB_BANNER_AD_PUB_ID);
					RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView);
					layout.addView(madView);
					AdRequest adRequest = new AdRequest.Builder().build();
					madView.loadAd(adRequest);
			}

			/***  FB Native Ads */
			if(Ever_Green_Inc_const.isActive_adMob == true)
			{
				// The same isActive_adMob flag also gates the Facebook ads; 5 native ads are
				// requested.
				manager = new NativeAdsManager(this, Ever_Green_Inc_const.FB_NATIVE_PUB_ID1, 5);

				manager.setListener(new NativeAdsManager.Listener() {
					@Override
					public void onAdsLoaded() {

						// A later load callback removes the earlier scroll view first, so scroll
						// views never pile up in the container.
						if(scrollView!=null){
							LinearLayout linearLayout = (LinearLayout) findViewById(R.id.native_ad_container);
							linearLayout.removeView(scrollView);
						}
						scrollView=new NativeAdScrollView(Egi_FA_First_Activity.this,manager, NativeAdView.Type.HEIGHT_120);
						LinearLayout linearLayout = (LinearLayout) findViewById(R.id.native_ad_container);
						linearLayout.addView(scrollView);
					}

					@Override
					public void onAdError(AdError adError) {
					}
				});
				manager.loadAds(NativeAd.MediaCacheFlag.ALL);  
			}

			/***  FB Intrestitial Ad Call */

			interstitialAd = new InterstitialAd(this, Ever_Green_Inc_const.FB_INTRESTITIAL_AD_PUB_ID1);
			// The ad object exists even when ads are off, so the null checks in the click handlers
			// pass; an ad that never loaded reports isAdLoaded false, and the handler then runs
			// its action directly.
			if(Ever_Green_Inc_const.isActive_adMob == true)
			{
				
					interstitialAd.loadAd();
					try {
						interstitialAd.setAdListener(new InterstitialAdListener() {
							/**** Interstitial Ad Displayed Listener **/            
							@Override
							public void onInterstitialDisplayed(Ad ad) {
							}

							/**** Interstitial_Ad Dismissed Listener **/            
							@Override
							public void onInterstitialDismissed(Ad ad) {

								// Runs the action whose code the handler stored before showing the
								// ad: 0 starts the camera, 1 opens the creations folder.
								if (fbadd_id == 0) {
									cameraClick();
								} else if (fbadd_id == 1) {
									try {
										startActivity(new Intent(getApplicationContext(),Egi_FolderActivity.class));
									} catch (Exception e) {
										e.toString();
									}

								} else if (fbadd_id == 2) {
									

								} else if (fbadd_id == 3) {
									

								}

								/**** load Next interstitial once the first displayed's Dismissed **/
								interstitialAd.loadAd();
							}

							/**** Interstitial Ad Error Displayed Listener **/            

							@Override
							public void onError(Ad ad, AdError adError) {
							}

							/**** Interstitial Ad Loaded Listener **/            

							@Override
							public void onAdLoaded(Ad ad) {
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
			/********** AdMob****************/
			mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
			// As with the Facebook ad, the object is always created; when ads are off it never
			// loads, so isLoaded stays false and the gallery and rate actions run without an ad.
			if(Ever_Green_Inc_const.isActive_adMob == true)
			{
				
					try {
						mInterstitialAd.setAdUnitId(Ever_Green_Inc_const.INTRESTITIAL_AD_PUB_ID1);
						mInterstitialAd.setAdListener(new AdListener() {

							/**** AdMob Interstitial Ad Closed Listener **/            

							@SuppressLint("NewApi")
							@Override
							public void onAdClosed() {
								// Code 0 comes from the gallery button, 1 from Rate_Us.
								if (googleadd_id == 0) {
									dispatchGalleryIntent();
								} else if (googleadd_id == 1) {
									try {
										try {
											// Uses this class's own rate_url, with the package
											// name appended to form the store page address.
											startActivity(new Intent(
													Intent.ACTION_VIEW, Uri
													.parse(rate_url
															+ getPackageName())));
										} catch (android.content.ActivityNotFoundException anfe) {
											anfe.printStackTrace();
										}
									} catch (Exception e) {
										e.toString();
									}

								} else if (googleadd_id == 2) {
								} else if (googleadd_id == 3) {

								}

								/**** load Next interstitial once the first displayed's Dismissed **/
								requestNewInterstitial();
							}

							@Override
							public void onAdLoaded() {
							}
						});

						// The first request; each close asks for the next, so at most one ad is
						// pending at a time.
						requestNewInterstitial();
					} catch (Exception e) {
					}
			}

			/** Runtime Permission **/
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				// The request goes out without waiting for an answer, and setup continues while
				// the dialog is shown.
				checkMultiplePermissions();}

			/** Button Define Here **/
			btn_camera_img= (ImageView) findViewById(R.id.button_cam);
			btn_gallery_img = (ImageView) findViewById(R.id.bt_gallary);

			// Camera clicks go through the Facebook interstitial and gallery clicks through AdMob.
			btn_camera_img.setOnClickListener(new CameraClickListener());
			btn_gallery_img.setOnClickListener(new GalleryClickListener());

/**** Reset the VM policy so file:// URIs can be handed to the camera app ****/

			StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
			// A builder with no detections set yields a policy that checks nothing.
			StrictMode.setVmPolicy(builder.build());

			home_activity = this;

			/*******  Font Type For Design *********/

			roboto_font_type = Typeface.createFromAsset(getAssets(),Egi_AppHelper.roboto_font_path);
			font_type = Typeface.createFromAsset(getAssets(),Egi_AppHelper.font_path);

			image_loader.init(ImageLoaderConfiguration.createDefault(this));

			/** DisplayImageOptions Class Of ImageLoader Library to load image as per our required configuration   **/
			image_loader_options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.exit_sample_loading)
					.showImageForEmptyUri(R.drawable.exit_sample_loading)
					.showImageOnFail(R.drawable.exit_sample_loading)
					.cacheInMemory(true).cacheOnDisc(true)
					.considerExifParams(true)
					.bitmapConfig(Bitmap.Config.RGB_565).build();

			layoutmain = (RelativeLayout)findViewById(R.id.main_background);

			// The background is picked at random from R.array.appimages on each creation; an empty
			// array makes nextInt throw, which the outer catch discards.
			TypedArray imgs = getResources()
					.obtainTypedArray(R.array.appimages);
			layoutmain.setBackgroundResource(imgs.getResourceId(
					new Random().nextInt(imgs.length()), 0));


		} catch (Exception e) {
			e.toString();
		}

	}

/** AdMob Method for Intrestitial ad  Call**/

	/* Request For new Intrestitial Call */
	private void requestNewInterstitial() {
		// Built afresh for the first load and after every close.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
				.build();

		mInterstitialAd.loadAd(adRequest);
	}
	/**Permission For Marshmallow **/
	@SuppressLint("WrongConstant")
	private boolean addPermission(List<String> permissionsList, String permission) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				permissionsList.add(permission);
				if (!shouldShowRequestPermissionRationale(permission))
					return false;
			}
			return true;
		}else{
			return true;
		}
	}
	/**
	 * Every missing permission is requested in one system dialog, with request code 202.
	 */
	private void checkMultiplePermissions() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			List<String> permissionsNeeded = new ArrayList<String>();
			final List<String> permissionsList = new ArrayList<String>();
			if (!addPermission(permissionsList, Manifest.permission.CAMERA))
				permissionsNeeded.add("camera");
			if (!addPermission(permissionsList, Manifest.permission.READ_EXTERNAL_STORAGE))
				permissionsNeeded.add("Read Storage");
			if (!addPermission(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE))
				permissionsNeeded.add("Read Storage");
			if (permissionsList.size() > 0) {
				requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 202);
			} else {
				Log.d("ABSOLUTE", "c");
			}
		}
	}

/**** Methods for get image from Gallery **/

	/** Shows the photo source chooser **/

	public void select_Image(View v) {

		try {
			PickImage();
		} catch (Exception e) {
			e.toString();
		}
	}
	/**
	 * Shows choose_photo in a title-less dialog with a transparent style and keeps it in the
	 * dialog field.
	 */
	public void PickImage() 
	{ 
		dialog = new Dialog(this,R.style.TransparentBackground); 
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		dialog.setContentView(R.layout.choose_photo); 
		dialog.show(); 
	}

/**** Methods for Rate Us **/

	public static String rate_url = "https://play.google.com/store/apps/details?id=";

	/**
	 * Store code 1 so that closing the ad opens the same store page that the else branch opens
	 * directly.
	 */
	public void Rate_Us(View v) {

		googleadd_id = 1;

		// An AdMob ad that never loaded, for example when ads are off, reports false here.
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {

			try {
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse(rate_url + getPackageName())));
				} catch (android.content.ActivityNotFoundException anfe) {
					anfe.printStackTrace();
				}
			} catch (Exception e) {
				e.toString();
			}

		}
	}

/**** Methods for View Previous Creation Photo  **/

	public void My_Creation(View v) {

		// Code 1 makes the Facebook ad's dismiss listener open Egi_FolderActivity.
		fbadd_id = 1;

		if (interstitialAd != null) {
			if (interstitialAd.isAdLoaded()) {
				interstitialAd.show();

			} else {
				try {
					startActivity(new Intent(getApplicationContext(),Egi_FolderActivity.class));
				} catch (Exception e) {
					e.toString();
				}

			}
		}else
		{
			try {
				startActivity(new Intent(getApplicationContext(),Egi_FolderActivity.class));
			} catch (Exception e) {
				e.toString();
			}
		}
	}

/**** Methods for capture from Camera **/

	@SuppressLint("SdCardPath")
	public void cameraClick() 
	{
		// The camera app writes its full-size image to the file Uri given below.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The result of mkdirs is ignored; it returns false when the folder already exists.
		new File("/sdcard/Pictures/").mkdirs();
		SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyy-hhmmss");
		// The name holds day, month, year, then hour in 12-hour form, minutes and seconds.
		cameraPath = "/sdcard/Pictures/img" + dateFormat.format(new Date()) + ".jpg";
		imgUri = Uri.fromFile(new File(cameraPath));
		// The camera writes the full image to that file and returns no data Uri, so the result is
		// read back from cameraPath.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
		// Code 202 selects the camera case in onActivityResult.
		startActivityForResult(intent, 202);
	}

	class CameraClickListener implements android.view.View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Store code 0 so that dismissing the ad starts the camera.
			fbadd_id = 0;
			if (interstitialAd != null) {
				if (interstitialAd.isAdLoaded()) {
					interstitialAd.show();

				} else {
					cameraClick();

				}
			} else {
				cameraClick();
			}
		}

	}

/**** Methods for get image from Gallery **/

	private void dispatchGalleryIntent() {
		Intent intent = new Intent(
				Intent.ACTION_PICK,
				Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, "/image/*");
		intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
		// Code 101 selects the gallery case in onActivityResult.
		startActivityForResult(intent, 101);
	}

/**** Get Gallery Image From MediaStore **/

	class GalleryClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Store code 0 so that closing the AdMob ad opens the gallery picker.
			googleadd_id = 0;

			if (mInterstitialAd.isLoaded()) {
				mInterstitialAd.show();
			} else {
				dispatchGalleryIntent();
			}
		}
	}

	@Override
	@SuppressLint("WrongConstant")
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed picks are ignored.
		if (resultCode == RESULT_OK)
			switch (requestCode) {

			// Gallery result: a null Intent or a null path from getRealPathFromURI throws, and the
			// catch shows the same toast as a failed decode.
			case 101:
				try {
					Evergreen_AppConstant.ImagePath = getRealPathFromURI(data.getData());
					bmp = decodeFile(new File(Evergreen_AppConstant.ImagePath));
					if (bmp == null) {
						Toast.makeText(getApplicationContext(), "Image could not be loaded..", Toast.LENGTH_LONG).show();
					}else{

						Intent intent = new Intent(this, CAI_CropActivity_Image.class);
						// The bitmap is handed over through a static field, not through the
						// Intent.
						Evergreen_AppConstant.startBmp=bmp;
						startActivity(intent);
						// Finishing removes the home screen from the back stack once the crop
						// screen opens.
						finish();
					}
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), "Image could not be loaded..", Toast.LENGTH_LONG).show();
				}

				break;

			case 202:
				try {
					// Registers the new file with MediaStore under its file path as a JPEG, so it
					// shows up in the device's image collection.
					ContentValues values = new ContentValues();
					values.put(Images.Media.DATA, cameraPath);
					values.put(Images.Media.MIME_TYPE, "image/jpeg");
					getContentResolver().insert(
							Images.Media.EXTERNAL_CONTENT_URI,
							values);
					Evergreen_AppConstant.ImagePath=cameraPath;
					bmp = decodeFile(new File(cameraPath));
					// If decodeFile returned null, Rotate_Right throws, and the catch below shows
					// the same toast as the null check.
					bmp=Rotate_Right(bmp);
					
					if (bmp == null) {
						Toast.makeText(getApplicationContext(), "Image could not be loaded..", Toast.LENGTH_LONG).show();
					}else{
						
						Intent intent = new Intent(this, CAI_CropActivity_Image.class);
						Evergreen_AppConstant.startBmp=bmp;
						startActivity(intent);
						finish();
					}
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), "Image could not be loaded..", Toast.LENGTH_LONG).show();
					e.toString();
				}
				break;
			}
	}

/**** Load Image through bitmap and decode it in desired Format **/

	public Bitmap decodeFile(File f) {
		// Returns null if the file cannot be opened or read.
		Bitmap b = null;
		try {
			// Decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			// This pass reads only the width and height into o, without allocating pixels.
			o.inJustDecodeBounds = true;

			FileInputStream fis = new FileInputStream(f);
			BitmapFactory.decodeStream(fis, null, o);
			fis.close();

			// Halve the sample size while both sides stay at least 340px
			int scale = 1;
			// Example: for a 4000x3000 photo, scale goes 1, 2, 4, 8 and stops when 4000/8/2 gives
			// 250, below 340, so the image decodes at about 500x375. A file that is not an image
			// leaves the bounds at -1, so the loop never runs.
			while (o.outWidth / scale / 2 >= 340 && o.outHeight / scale / 2 >= 340) {
				scale *= 2;
			}
			// Decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			// inSampleSize keeps one pixel in every scale pixels along each side; scale is always
			// a power of two.
			o2.inSampleSize = scale;
			fis = new FileInputStream(f);
			b = BitmapFactory.decodeStream(fis, null, o2);
			fis.close();
		} catch (FileNotFoundException e) {
			e.toString();
		} catch (IOException e) {
			e.toString();
		}
		return b;
	}

/**** Giving Real Path Of Selected Image from MediaStore **/
	public String getRealPathFromURI(Uri contentUri) {
		// Returns the DATA column of the first row, or null when there is no row or the query
		// throws, for example when it returns a null cursor.
		String result=null;
		try
		{
			Cursor cursor = getContentResolver().query(contentUri, new String[] { Images.Media.DATA },null,null,null);
			if (cursor.moveToFirst()) {
			int column_index = cursor.getColumnIndexOrThrow(Images.Media.DATA);
			result = cursor.getString(column_index);
			}
			 cursor.close(); 
		}
		catch(Exception e)
		{
			e.toString();
			result=null;
		}
         
		return result; 
	}


/* For Rotate Image */

	public Bitmap Rotate_Right(Bitmap sourceBit)
	{
		// The orientation is read from the file at cameraPath, so this method is only right for
		// the camera image.
		int orientation;
		Matrix matrix=null;
		ExifInterface exif=null;
		try {
			exif = new ExifInterface(cameraPath);
			orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			int rotate = exifToDegrees(orientation);
			 matrix = new Matrix();
			// An image with no orientation tag reads as ORIENTATION_NORMAL, which exifToDegrees
			// maps to 0.
			if (orientation != ExifInterface.ORIENTATION_UNDEFINED) {
				matrix.preRotate(rotate);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		 // If the EXIF read fails, matrix stays null and createBitmap copies the image without
		 // turning it; filtering smooths rotated pixels.
		 return Bitmap.createBitmap(sourceBit, 0, 0,sourceBit.getWidth(), sourceBit.getHeight(),matrix, true);

	}
	
	/**
	 * Maps only the three pure rotation tags; normal, undefined and mirrored orientations all give
	 * 0.
	 */
	private static int exifToDegrees(int exifOrientation) {        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) { return 90; }
	else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {  return 180; }
	else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {  return 270; }            return 0;    }

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	private ArrayList<Egi_User> dataModels;
	/**
	 * Sheet read as JSON by fetchRateSheet; each row gives an app id and a flag.
	 */
	private String sheet_url = "http://gsx2json.com/api?id=YOUR_SHEET_ID&sheet=1&columns=false";
	/**
	 * Stays at its last value, 0 at first, when no row matches this package.
	 */
	private int flage;
	private void fetchRateSheet() {


		AQuery aq = new AQuery(this);

		// The request runs asynchronously, and the callback fires once it completes.
		aq.ajax(sheet_url, JSONObject.class, new AjaxCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject json, AjaxStatus status) {

				// A failed request gives null JSON, and then no dialog is shown.
				if (json != null) {

					Egi_User sheet = new Gson().fromJson(
							json.toString(), Egi_User.class);
					dataModels = sheet.getRows();

					// Ids are compared ignoring case; if several rows match, the last one wins.
					for(int i=0;dataModels!=null && i<dataModels.size();i++){
						if("egi.curvetext.photoeditor".equalsIgnoreCase(dataModels.get(i).getAppid())){
							flage = dataModels.get(i).getFlag();
						}
					}

					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Egi_FA_First_Activity.this);
					LayoutInflater inflater = getLayoutInflater();
					int layout = R.layout.component_app_rate_dialog;
					View dialogView = inflater.inflate(layout, null);
					alertDialogBuilder.setView(dialogView);
					// Not cancelable, and Rate Us is its only button, so that button is the one
					// way to close it.
					alertDialogBuilder.setCancelable(false);

					// A flag of 0 from the sheet means no dialog, even though this method only
					// runs while the stored flag is 0.
					if(flage==0)
					{
						Log.d("Flage_value = ", String.valueOf(0));
					}else{
						alertDialogBuilder.setPositiveButton("Rate Us", new DialogInterface.OnClickListener() {
							@Override
							@SuppressLint("WrongConstant")
							public void onClick(DialogInterface dialog, int id) {
								// Stores 1 so that onCreate stops fetching the sheet on later
								// launches.
								Egi__Constant.setflage(Egi_FA_First_Activity.this, 1);
								Uri uri = Uri.parse("market://details?id=" + getPackageName());
								Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
								// The store opens in its own task, and the NO_HISTORY flag keeps
								// it off the back stack.
								goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
								try {
									startActivity(goToMarket);
								} catch (ActivityNotFoundException e) {
									startActivity(new Intent(Intent.ACTION_VIEW, Uri
											.parse("http://play.google.com/store/apps/details?id="
													+ getPackageName())));
								}
							}
						});

						AlertDialog alertDialog = alertDialogBuilder.create();
						alertDialog.show();
					}
				}
			}
		});
	}
}
