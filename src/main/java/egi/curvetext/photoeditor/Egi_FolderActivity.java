/*
 * Lists the files of one saved-images folder in a grid and opens a tapped file in
 * ImageDisplayScreen. onCreate chooses the folder once. If external storage is mounted, it uses a
 * subfolder there built from two string resources and creates it when absent. Otherwise it falls
 * back to an app-private directory. onResume rebuilds the item list through getData on every
 * resume and then shows either the grid or a warning text. Back finishes this screen and opens
 * Egi_FA_First_Activity.
 */
package egi.curvetext.photoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class Egi_FolderActivity extends Activity {

    AdView admob_banner_view;
    InterstitialAd admob_interstitial;
    AdRequest banner_adRequest;
    AdRequest interstial_adRequest;
    File destination;
    boolean isPresent;
    private static final SimpleDateFormat sdf = new SimpleDateFormat("MMM dd hh:mm aaa");

    /**
     * Position i in the grid is index i here, because the adapter and the click listener both read
     * this same list.
     */
    private ArrayList<ImageItem> imageItems = new ArrayList<>();

    TextView textTitle;

    private Image_GridViewAdapter customGridAdapter;

    /**
     * Replaces the list with one item per entry of destination. If destination is missing, list
     * stays null and list.length throws; the catch then leaves the list empty, so onResume shows
     * the warning.
     */
    private void getData() {
        try {
            imageItems = new ArrayList<ImageItem>();
            File[] list = null;

            if (destination.exists()) {
                list = destination.listFiles();
            }

            for (int i = 0; i < list.length; ++i) {
                String imagePath = list[i].getAbsolutePath();
                String imgname_with_ext = list[i].getName();

                // The title is the name up to its last dot, so "photo_1.png" gives "photo_1". A
                // name with no dot makes lastIndexOf return -1 and substring throw. The catch then
                // stops the loop, keeping only the items added so far.
                imageItems.add(new ImageItem(imgname_with_ext.substring(0, imgname_with_ext.lastIndexOf(".")), imagePath));
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.layoutgrid);

            try {
                // Only a mounted state counts as usable; read-only or removed storage takes the
                // private-directory branch.
                isPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
                if (isPresent) {

                    destination = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.account_name) + "/" + getString(R.string.folder_name));
                    if (!destination.exists()) {
                        destination.mkdirs();
                    }
                } else {
                    // getDir creates the directory when needed, so no mkdirs is called on this
                    // branch.
                    destination = getDir(getString(R.string.account_name) + "_" + getString(R.string.folder_name), MODE_PRIVATE);
                }
            } catch (Exception e) {
                e.toString();
            }

        } catch (Exception e) {
            e.toString();
        }
    }

    private void OpenAd() {
        BackScreen();

    }


    protected void BackScreen() {
        finish();
        // Because finish comes first, this screen leaves the back stack, and back from the first
        // activity will not return here.
        startActivity(new Intent(this, Egi_FA_First_Activity.class));

    }

    @Override
    public void onBackPressed() {
        // Back never does the default pop; it always goes through OpenAd to BackScreen.
        OpenAd();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onResume() {
        try {
            super.onResume();

            // Reloading on each resume means a file deleted in ImageDisplayScreen disappears once
            // that screen finishes and this one resumes.
            getData();

            GridView gridView = (GridView) findViewById(R.id.gridView);
            TextView textWarn = (TextView) findViewById(R.id.textWarn);
            if (imageItems.size() > 0) {
                textWarn.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                // The adapter receives both the item count and the list it was taken from.
                customGridAdapter = new Image_GridViewAdapter(this, imageItems.size(), imageItems);
                gridView.setAdapter(customGridAdapter);
                gridView.setOnItemClickListener(new GridItemClickListener());

            } else {
                gridView.setVisibility(View.GONE);
                textWarn.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.toString();
        }

    }

    class GridItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            Intent intent = new Intent(Egi_FolderActivity.this, ImageDisplayScreen.class);
            // The absolute path goes under the "imgPath" key, which ImageDisplayScreen reads back
            // in its onCreate.
            intent.putExtra("imgPath", imageItems.get(i).getImagePath());
            startActivity(intent);
        }
    }

}
