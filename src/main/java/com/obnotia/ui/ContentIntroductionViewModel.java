/*
 * Shows a listing's introduction text and, when that text wraps past five lines, a see-all button
 * that opens a full-screen popup with the whole text. The constructor wires a layout listener and
 * the button's click handler once; loadView then supplies the text, which both the inline TextView
 * and the popup read. The popup is built on first use and reused afterwards, with only its text
 * replaced each time it opens.
 */
package com.obnotia.ui;

import android.content.Context;
import android.text.Layout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.global.Global;

/**
 * 简介
 */
public class ContentIntroductionViewModel {

    private final String TAG = getClass().getSimpleName();
    private final boolean DEBUG = false;

    private Context mContext;
    private View mRootView;
    private View mMaxRootView;

    private TextView mIntroductionView;

    private PopupWindow mPopWindow;
    private TextView mPopWindowTextView;

    private String mIntroduction;


    public ContentIntroductionViewModel(Context context, View root, View maxRootView) {
        mContext = context;
        mRootView = root;
        mMaxRootView = maxRootView;

        init();
    }

    private void init() {
        final View seeAllView = mRootView.findViewById(R.id.introduction_see_all);
        // Whatever visibility the layout gives the see-all view at start is treated as its hidden
        // state, and it is restored whenever the text fits in five lines or fewer.
        final int hiddenVisibility = seeAllView.getVisibility();
        mIntroductionView = (TextView) mRootView.findViewById(R.id.introduction);

        // 获取行数
        final ViewTreeObserver treeObserver = mIntroductionView.getViewTreeObserver();
        treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final Layout layout = mIntroductionView.getLayout();
                // getLayout is null until the TextView has been laid out, so early passes are
                // skipped.
                if (layout != null) {
                    // The listener stays registered, so text set later through loadView is
                    // measured again on its layout pass.
                    // Text longer than 5 lines shows the see-all button; shorter text hides it.
                    if (layout.getLineCount() > 5) {
                        seeAllView.setVisibility(View.VISIBLE);
                    } else {
                        seeAllView.setVisibility(hiddenVisibility);
                    }
                }
            }
        });

        seeAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the string stored by loadView rather than reading the TextView, so the
                // popup gets the text exactly as passed in; before any loadView call this is null.
                showPopWindow(mIntroduction);
            }
        });
    }

    public void loadView(String introduction) {
        mIntroduction = introduction;
        mIntroductionView.setText(introduction);
    }

    // 显示详情
    private void showPopWindow(String text) {
        // The popup and its views are created once and kept; later calls only replace the text.
        if (mPopWindow == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_window_introduction, null);
            mPopWindowTextView = (TextView) view.findViewById(R.id.text);
            view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopWindow.dismiss();
                }
            });

            mPopWindow = new PopupWindow(
                    view
                    , ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.MATCH_PARENT
            );
            mPopWindow.setOutsideTouchable(false);
            mPopWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        }

        mPopWindowTextView.setText(text);
        // Full-screen popup anchored to mMaxRootView, shifted down by the status bar height so its
        // top starts below that bar.
        mPopWindow.showAtLocation(mMaxRootView, Gravity.START, 0, Global.getStatusBarHeight());
    }

}
