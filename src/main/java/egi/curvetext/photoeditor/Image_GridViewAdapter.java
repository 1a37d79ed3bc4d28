/*
 * Adapts a list of image items to a grid showing only the first count of them; each cell stacks a
 * downsampled decode of the item's file above its title.
 */
package egi.curvetext.photoeditor;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Folder grid: the first count items, each cell the image scaled down and its title.
 */
public class Image_GridViewAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Must not exceed mItems.size(), since getItem and getView index mItems by position.
     */
    private int mCount;
    private ArrayList<ImageItem> mItems;

    public Image_GridViewAdapter(Context context, int count, ArrayList<ImageItem> items) {
        mContext = context;
        mCount = count;
        mItems = items;
    }

    public int getCount() {
        return mCount;
    }

    public Object getItem(int position) {
        return mItems.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout cell = new LinearLayout(mContext);
        cell.setOrientation(LinearLayout.VERTICAL);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at a quarter of each side, a sixteenth of the pixels: a 4000x3000 file becomes
        // 1000x750.
        options.inSampleSize = 4;
        ImageView imageView = new ImageView(mContext);
        // A new cell is built and the file decoded again on every getView call; a file that cannot
        // be decoded yields null and an empty image.
        imageView.setImageBitmap(BitmapFactory.decodeFile(mItems.get(position).getImagePath(), options));
        cell.addView(imageView);
        TextView title = new TextView(mContext);
        title.setText(mItems.get(position).getTitle());
        cell.addView(title);
        return cell;
    }
}
