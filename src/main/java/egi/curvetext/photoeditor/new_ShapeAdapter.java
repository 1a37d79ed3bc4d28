/*
 * Lists the names in Evergreen_AppConstant.shapename for a gallery, one padded TextView per name;
 * position serves as both index and id, so a click at position n means shapename[n].
 */
package egi.curvetext.photoeditor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Shape gallery: one item per Evergreen_AppConstant.shapename entry, in that order, showing its name.
 */
public class new_ShapeAdapter extends BaseAdapter {

    private Context mContext;

    public new_ShapeAdapter(Context context) {
        mContext = context;
    }

    public int getCount() {
        // Count and items read the static array directly, so there is no copy to keep in step with
        // it.
        return Evergreen_AppConstant.shapename.length;
    }

    public Object getItem(int position) {
        return Evergreen_AppConstant.shapename[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = new TextView(mContext);
        textView.setPadding(20, 10, 20, 10);
        textView.setText(Evergreen_AppConstant.shapename[position]);
        return textView;
    }
}
