package net.steamcrafted.materialiconlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the material icon library's view: a plain clickable view that shows the word of
 * its icon, given as its text in the layout.
 */
public class MaterialIconView extends TextView {

    public MaterialIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A TextView showing its text; the library's view is an ImageView drawing the icon.
        setClickable(true);
    }
}
