/*
 * Appends one vertical item per name to the given layout, each showing the same thumbnail above
 * that name, and wires its click to report the item's index.
 */
package egi.curvetext.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the effect menu: one item per name, the thumbnail above the name; a click hands the
 * item's position to onEffectSelect.
 */
public class New_UtilUIEffectMenu {

    /**
     * Nothing already in layout is removed, so a second call adds a second full set of items.
     */
    public static void loadEffects(Context context, LinearLayout layout, final Photo_EffectsListener listener, String[] names, Bitmap thumb) {
        for (int i = 0; i < names.length; i++) {
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setPadding(8, 8, 8, 8);
            ImageView imageView = new ImageView(context);
            imageView.setImageBitmap(thumb);
            item.addView(imageView);
            TextView textView = new TextView(context);
            textView.setText(names[i]);
            item.addView(textView);
            // A final copy per pass lets each listener report its own index, which is the name's
            // index in names.
            final int position = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onEffectSelect(position);
                }
            });
            layout.addView(item);
        }
    }
}
