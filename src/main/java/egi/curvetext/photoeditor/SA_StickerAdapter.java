/*
 * Shows the drawable ids in Evergreen_AppConstant.stickerSrc as 150-pixel square images in a
 * Gallery, position i holding stickerSrc[i].
 */
package egi.curvetext.photoeditor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Sticker gallery: one item per Evergreen_AppConstant.stickerSrc entry, in that order.
 */
public class SA_StickerAdapter extends BaseAdapter {

    private Context mContext;

    public SA_StickerAdapter(Context context) {
        mContext = context;
    }

    public int getCount() {
        return Evergreen_AppConstant.stickerSrc.length;
    }

    public Object getItem(int position) {
        // Returns the drawable resource id, boxed as an Integer, not an image.
        return Evergreen_AppConstant.stickerSrc[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = new ImageView(mContext);
        // Gallery.LayoutParams matches the Gallery parent; sizes are in pixels, and a new view is
        // made on every call.
        imageView.setLayoutParams(new Gallery.LayoutParams(150, 150));
        imageView.setImageResource(Evergreen_AppConstant.stickerSrc[position]);
        return imageView;
    }
}
