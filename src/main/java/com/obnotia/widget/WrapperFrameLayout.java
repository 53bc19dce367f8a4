/*
 * A frame with a blank spacer as tall as the screen and a tinted loading image centred
 * horizontally 20dp below the top. Overriding setVisibility ties the image's frame animation to
 * the frame's own visibility. The animation is built on the first visible call and restarted on
 * later ones, and any other visibility stops it.
 */
package com.obnotia.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obnotia.R;
import com.obnotia.global.DeviceParams;

public class WrapperFrameLayout extends FrameLayout {
    private View view;
    private ImageView mLoadingView;
    public WrapperFrameLayout(@NonNull Context context) {
        this(context,null);
    }

    public WrapperFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public WrapperFrameLayout(@NonNull  Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        view = new View(context);
        // The spacer's screen-height layout param makes the frame at least that tall when it wraps
        // its content.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, DeviceParams.getScreenHeight());
        view.setLayoutParams(params);
        addView(view);
        mLoadingView = new ImageView(context);
        LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params1.topMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_20);
        params1.gravity = Gravity.CENTER_HORIZONTAL;
        mLoadingView.setLayoutParams(params1);
        addView(mLoadingView);
        // SRC_ATOP recolours the opaque pixels of every frame with colorPrimary and leaves
        // transparent areas alone.
        mLoadingView.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE){
            loadingDataAnimation(mLoadingView);
        }else {
            stopLoadingDataAnimation(mLoadingView);
        }
    }

    private void loadingDataAnimation(ImageView testImgDTJC){
        // The image's drawable is set only below, so it is null on the first call and the same
        // AnimationDrawable on later calls.
        AnimationDrawable animationDrawable = (AnimationDrawable) testImgDTJC.getDrawable();
        if (animationDrawable == null){
            animationDrawable = new AnimationDrawable();
            // Frames loading_1 to loading_6 are looked up by name in the com.obnotia package at
            // 100 ms each, so one loop lasts 600 ms. A missing frame gives id 0, and getDrawable
            // then throws.
            for (int i = 1; i < 7 ; i++) {
                int id = getResources().getIdentifier("loading_" + i, "mipmap", "com.obnotia");
                Drawable drawable = getResources().getDrawable(id);
                animationDrawable.addFrame(drawable,100);
            }
            // Not one-shot, so the frames loop until stopLoadingDataAnimation runs.
            animationDrawable.setOneShot(false);
            testImgDTJC.setImageDrawable(animationDrawable);
        }
        animationDrawable.start();
    }

    private void stopLoadingDataAnimation(ImageView testImgDTJC){
        AnimationDrawable animationDrawable = (AnimationDrawable) testImgDTJC.getDrawable();
        // If the layout was never made visible, the drawable is still null and nothing happens.
        if (animationDrawable != null && animationDrawable.isRunning()){
            animationDrawable.stop();
        }
    }
}
