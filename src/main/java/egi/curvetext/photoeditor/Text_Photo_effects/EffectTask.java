/*
 * Runs one photo effect off the UI thread and hands the result back to the launching activity. The
 * constructor records the effect code and the bitmap, and it keeps the activity as listener only
 * when the activity implements EffectListener. AsyncTask then calls onPreExecute to create the
 * progress dialog, doInBackground to apply the effect, and onPostExecute to dismiss that dialog
 * and deliver the bitmap.
 */
package egi.curvetext.photoeditor.Text_Photo_effects;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import egi.curvetext.photoeditor.PPD_ProcessProgressDialog;

@SuppressLint("NewApi")
public class EffectTask extends AsyncTask<Void, Void, Bitmap> {

	private Activity mContext;
	private EffectListener mListener;
	private Bitmap bitmap;

	private int mEffectType;

	public interface EffectType {
		int EFFECT_TYPE_BLACK_WHITE = 201;
		int EFFECT_TYPE_OLD_PHOTO = 202;
		int EFFECT_TYPE_SEPIA = 203;
		int EFFECT_TYPE_ORIGINAL = 204;
		int EFFECT_TYPE_LOMO_FI = 205;
		int EFFECT_TYPE_EARLY_BIRD = 206;
		int EFFECT_TYPE_AMARO = 207;
	}

	private PPD_ProcessProgressDialog mProcessProgressDialog;

	public EffectTask(Activity context, int type, Bitmap bitmap) {
		
		mContext = context;
		
		// Without this match mListener stays null, and the result goes nowhere once the dialog
		// closes.
		if(mContext instanceof EffectListener) {
			mListener = (EffectListener) mContext; 
		}
		
		this.bitmap = bitmap;
		this.mEffectType = type;
	}

	@Override
	protected Bitmap doInBackground(Void... params) {

		switch(mEffectType) {
		
		case EffectType.EFFECT_TYPE_BLACK_WHITE:
			bitmap = PhotoUtil.toGray(bitmap);
			break;

		case EffectType.EFFECT_TYPE_OLD_PHOTO:
			bitmap = PhotoUtil.changeToOld(bitmap);
			break;
		
		case EffectType.EFFECT_TYPE_SEPIA:
			bitmap = Effects.sepia(bitmap);
			break;

		// The original code returns the input bitmap unchanged, while any unrecognised code falls
		// to default and gives grayscale.
		case EffectType.EFFECT_TYPE_ORIGINAL:
			break;
		
		case EffectType.EFFECT_TYPE_LOMO_FI:
			bitmap = new LomoFi().transform(bitmap);
			break;
			
		case EffectType.EFFECT_TYPE_EARLY_BIRD:
			bitmap = new EarlyBird().transform(bitmap);
			break;
		
		case EffectType.EFFECT_TYPE_AMARO:
			bitmap = new Amaro().transform(bitmap);
			break;

		default:
			bitmap = PhotoUtil.toGray(bitmap);
			break;	
		}
		
		return bitmap;
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		mProcessProgressDialog.dismissDialog();
		
		if(mListener != null) {
			mListener.onEffectApplied(result);
		}
		
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		mProcessProgressDialog = new PPD_ProcessProgressDialog(mContext);
		super.onPreExecute();
	}
	
	public interface EffectListener {
		public void onEffectApplied(Bitmap bitmap);
	}
}
