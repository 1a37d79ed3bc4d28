package egi.curvetext.photoeditor;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * A progress spinner shown while an effect is computed. Nothing shows until showDialog.
 */
public class PPD_ProcessProgressDialog {

    private ProgressDialog mDialog;

    public PPD_ProcessProgressDialog(Activity activity) {
        mDialog = new ProgressDialog(activity);
        mDialog.setCancelable(false);
    }

    public void setMessage(String message) {
        mDialog.setMessage(message);
    }

    public void showDialog() {
        mDialog.show();
    }

    public void dismissDialog() {
        mDialog.dismiss();
    }
}
