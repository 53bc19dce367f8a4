package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * Stand-in for the Baidu map SDK's BitmapDescriptor (not the vendor's code; that SDK is not
 * served). A marker icon: a bitmap drawn from a view, or a resource that is decoded when the icon
 * is first put on a map (the map gives the context).
 */
public class BitmapDescriptor {
    private final int resId;
    private Bitmap bitmap;

    BitmapDescriptor(int resId, Bitmap bitmap) {
        this.resId = resId;
        this.bitmap = bitmap;
    }

    /** Null only for a resource icon that has not been put on a map yet. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    void resolve(Context context) {
        if (bitmap != null || resId == 0) return;
        bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        if (bitmap == null) { // not a bitmap file, e.g. a vector or xml drawable
            Drawable drawable = ContextCompat.getDrawable(context, resId);
            int w = Math.max(1, drawable.getIntrinsicWidth());
            int h = Math.max(1, drawable.getIntrinsicHeight());
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(new Canvas(bitmap));
        }
    }
}
