/*
 * Draws one bitmap at the top-left of the view and pans across it by animating the view's scrollX
 * back and forth without end. setMoveResource must run before start. It decodes the image, scales
 * it to the screen height, and computes how far the image overhangs the screen width, which
 * becomes the scroll range. start builds the animator on its first call and afterwards resumes or
 * restarts it, while pause stops it. onDraw only paints the bitmap; the movement comes entirely
 * from the scroll offset.
 */
package com.obnotia.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.obnotia.global.Global;

/**
 * 图片移动view
 *
 */
public class ImageMoveView extends View {

    private final boolean DEBUG = false;
    private final String TAG = getClass().getSimpleName();

    private Paint mPaint;
    private int mDuration;
    private Bitmap mBitmap;
    private int mDistance;
    /**
     * Created lazily by start and then reused; its range and duration are fixed when it is built,
     * so a later setMoveResource does not change an animator that already exists.
     */
    private ObjectAnimator animator;

    public ImageMoveView(Context context) {
        this(context, null);
    }

    public ImageMoveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageMoveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    /**
     * 开始移动动画
     */
    public void start() {
        if (null == mBitmap) {
            throw new NullPointerException("set move resource first");
        }
        if (null == animator) {
            // Animating scrollX shifts the drawn content left by up to mDistance pixels, revealing
            // the right part of the image; REVERSE mode then scrolls back, so each leg of the pan
            // lasts mDuration ms.
            animator = ObjectAnimator.ofInt(this, "scrollX", 0, mDistance);
            animator.setDuration(mDuration);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.start();
        }else{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // 暂停之后
                if(animator.isPaused()){
                    animator.resume();
                }else{
                    animator.start();
                }
            }else{
                animator.start();
            }
        }
    }

    /**
     * 暂停动画
     */
    public void pause() {
        if (null == animator) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            animator.pause();
        }else{
            // Before KitKat there is no pause, so end() jumps to the final scroll value, and a
            // later start() begins again from scroll 0.
            animator.end();
        }
    }

    /**
     * 设置图片资源以及移动时长
     *
     * @param drawableRes
     * @param duration
     */
    public void setMoveResource(@DrawableRes int drawableRes,int duration) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        mBitmap = BitmapFactory.decodeResource(getResources(), drawableRes,options);

        float w = options.outWidth;
        float h = options.outHeight;
        int screenHeight = Global.getScreenHeight();
        // 按屏幕高度等比缩放图片宽度
        int destWidth = (int) (screenHeight * w / h);
        mBitmap = Bitmap.createScaledBitmap(mBitmap, destWidth, screenHeight, false);

        this.mDuration = duration;

        int bitmapWidth = mBitmap.getWidth();
        mDistance = bitmapWidth - Global.getScreenWidth();
        // An image narrower than the screen would give a negative range; clamping to 0 makes the
        // animation stand still instead of scrolling the other way.
        mDistance = Math.max(0,mDistance);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null != mBitmap) {
            canvas.drawBitmap(mBitmap, 0, 0, mPaint);
        }
    }
}
