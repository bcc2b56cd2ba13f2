package app.ads;

import android.content.Context;
import android.graphics.Typeface;

public class FontLoader {
    public Typeface typeface = null;
    public static FontLoader INSTANCE = new FontLoader();

    /**
     * The font is created from assets on the first call and reused; only that call's context is
     * used.
     */
    public Typeface getTypeface(Context context) {

        if (typeface == null) {
            // Typeface has not been initialized yet, so create it here
            typeface = Typeface.createFromAsset(context.getResources().getAssets(), "fonts/digital_italic.ttf");
        }
        return typeface;
    }
}
