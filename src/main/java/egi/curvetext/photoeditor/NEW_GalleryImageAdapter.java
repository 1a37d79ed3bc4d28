/*
 * Lists typefaces as rows of the same sample text, one row per list entry, with row i set in
 * typeface i.
 */
package egi.curvetext.photoeditor;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Font list: one row per typeface, a sample text drawn in it.
 */
public class NEW_GalleryImageAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<Typeface> mTypefaces;

    public NEW_GalleryImageAdapter(Context context, ArrayList<Typeface> typefaces) {
        mContext = context;
        mTypefaces = typefaces;
    }

    public int getCount() {
        // One row per typeface in the list, duplicates included.
        return mTypefaces.size();
    }

    public Object getItem(int position) {
        return mTypefaces.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * A new row is built on every call; the padding is in pixels while the text size of 20 is in
     * scaled pixels.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = new TextView(mContext);
        textView.setPadding(20, 20, 20, 20);
        textView.setTextSize(20);
        textView.setTypeface(mTypefaces.get(position));
        textView.setText("Curve Text");
        return textView;
    }
}
