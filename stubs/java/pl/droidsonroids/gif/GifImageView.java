package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for android-gif-drawable's GifImageView (not the vendor's code). The served library
 * (1.2.15) decodes every android:src it is given through its native library, which does not load
 * on the JVM, so inflating it under Robolectric fails. This stand-in is a plain ImageView: its
 * android:src is drawn by Android's own decoders (a GIF shows its first frame, unanimated).
 */
public class GifImageView extends ImageView {
    private boolean freezesAnimation;

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Whether the animation position would be saved with the view's state; no animation runs here. */
    public void setFreezesAnimation(boolean freezesAnimation) {
        this.freezesAnimation = freezesAnimation;
    }
}
