/*
 * Shows the photo passed in through Evergreen_AppConstant.startBmp and, when onCrop runs, cuts its
 * centred square into squareBit, opens the text editor and closes itself.
 */
package egi.curvetext.photoeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

/**
 * Crop screen: shows Evergreen_AppConstant.startBmp and crops it to its largest centred square,
 * which the editor reads from Evergreen_AppConstant.squareBit.
 */
public class CAI_CropActivity_Image extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_crop);
        ((ImageView) findViewById(R.id.cropImage)).setImageBitmap(Evergreen_AppConstant.startBmp);
    }

    public void onCrop(View v) {
        Bitmap bmp = Evergreen_AppConstant.startBmp;
        // For a 4000x3000 photo side is 3000 and the cut starts at x 500, y 0, so equal strips of
        // 500 are dropped left and right.
        int side = Math.min(bmp.getWidth(), bmp.getHeight());
        Evergreen_AppConstant.squareBit = Bitmap.createBitmap(bmp, (bmp.getWidth() - side) / 2, (bmp.getHeight() - side) / 2, side, side);
        startActivity(new Intent(this, Text_Editor_Activity.class));
        finish();
    }
}
