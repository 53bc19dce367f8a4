/*
 * Creates full-screen translucent popups and shows or dismisses them with a 300 ms vertical slide
 * of their content view. The show methods first display the window, then slide the content in from
 * a distance of its own measured height. When the content has not been measured yet, the slide
 * waits for the first pre-draw pass that reports a height. The dismiss methods slide the content
 * out and dismiss the window only when that animation ends. getBottomInRootView gives a view's
 * bottom edge relative to the ancestor with id root.
 */
package com.obnotia.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import com.obnotia.R;
import com.obnotia.global.App;

public class PopupWindowUtil {
    public static PopupWindow createTranslucentPopupWindow(View contentView){
        // Both dimensions match the parent, so the translucent background covers everything
        // outside the content view.
        PopupWindow pw = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        pw.setOutsideTouchable(false);
        int translucent = ActivityCompat.getColor(App.get(), R.color.color_66000000);
        pw.setAnimationStyle(R.style.popupWindowAlphaAnimationStyle);
        pw.setBackgroundDrawable(new ColorDrawable(translucent));
        return pw;
    }

    public static void showAtLocationUp(final PopupWindow pw,View parent){
        pw.showAtLocation(parent, Gravity.BOTTOM,0,0);
        final View rootView = pw.getContentView();

        // A content view that already has a height slides in at once. The slide's start offset is
        // that height, so a zero height would give no movement.
        if(rootView.getMeasuredHeight()>0){
            rootViewUpInAnimation(rootView);
        }else{
            // Returns true to let frames draw until the height is known. It then removes itself
            // and returns false, cancelling that frame so the content is not drawn once at its
            // final place before the slide.
            rootView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if(rootView.getMeasuredHeight()>0){
                        rootView.getViewTreeObserver().removeOnPreDrawListener(this);
                        rootViewUpInAnimation(rootView);
                        return false;
                    }
                    return true;
                }
            });

        }
    }

    public static void showAtLocationDown(final PopupWindow pw,View parent, int x, int y){
        pw.showAtLocation(parent, Gravity.TOP,x,y);
        showDown(pw,parent,x,y);
    }

    public static void showAsDropDownDown(final PopupWindow pw,View parent, int x, int y){
        pw.showAsDropDown(parent,x,y);
        showDown(pw,parent,x,y);
    }

    private static void showDown(final PopupWindow pw,View parent, int x, int y){

        final View rootView = pw.getContentView();

        if(rootView.getMeasuredHeight()>0){
            rootViewDownInAnimation(rootView);
        }else{
            rootView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if(rootView.getMeasuredHeight()>0){
                        rootView.getViewTreeObserver().removeOnPreDrawListener(this);
                        rootViewDownInAnimation(rootView);
                        return false;
                    }
                    return true;
                }
            });

        }
    }

    public static void dismissDown(PopupWindow pw){
        rootViewDownOutAnimation(pw);
    }

    public static void dismissUp(PopupWindow pw){
        rootViewUpOutAnimation(pw);
    }

    public static int getBottomInRootView(View node){
        // Adds the top of the node and of each View ancestor, up to and including the one with id
        // root or up to the first non-View parent, then adds the node's height. A node at top 40
        // in a parent at top 100 inside a root at top 0, with height 60, gives 200. Scroll and
        // translation are not counted.
        int absHeight = node.getTop();
        View parent = node;
        for(;;){
            ViewParent temp = parent.getParent();
            if(temp!=null && temp instanceof View){
                parent = (View) temp;
                absHeight+=parent.getTop();
                if(parent.getId()==R.id.root){
                    break;
                }
            }else{
                break;
            }
        }
        absHeight+=node.getMeasuredHeight();
        return absHeight;
    }

    private static void rootViewUpInAnimation(View rootView){
        ObjectAnimator inAnimation = ObjectAnimator.ofFloat(rootView, "TranslationY", rootView.getMeasuredHeight(), 0);
        inAnimation.setDuration(300);
        inAnimation.start();
    }

    private static void rootViewDownInAnimation(View rootView){
        // Starts one height above the final position so the content slides down into place; the up
        // variant starts one height below and slides up.
        ObjectAnimator upInAnimation = ObjectAnimator.ofFloat(rootView, "TranslationY", -rootView.getMeasuredHeight(), 0);
        upInAnimation.setDuration(300);
        upInAnimation.start();
    }

    private static void rootViewDownOutAnimation(final PopupWindow pw){
        final View rootView = pw.getContentView();
        ObjectAnimator outAnimation = ObjectAnimator.ofFloat(rootView, "TranslationY",0, rootView.getMeasuredHeight());
        outAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Dismissing only at the end keeps the window visible during the slide.
                // ObjectAnimator also calls onAnimationEnd after a cancel, so the window is
                // dismissed then too.
                pw.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        outAnimation.setDuration(300);
        outAnimation.start();
    }

    private static void rootViewUpOutAnimation(final PopupWindow pw){
        final View rootView = pw.getContentView();
        // Moves the content up by its full height before dismissing; the down variant moves it
        // down by the same amount.
        ObjectAnimator outAnimation = ObjectAnimator.ofFloat(rootView, "TranslationY",0, -rootView.getMeasuredHeight());
        outAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                pw.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        outAnimation.setDuration(300);
        outAnimation.start();
    }
}
