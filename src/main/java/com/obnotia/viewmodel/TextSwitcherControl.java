/*
 * Rotates a non-empty list of brand messages through a ViewSwitcher, one every five seconds, each
 * sliding in upward. The constructor installs a factory whose views carry a ViewHolder tag and a
 * click listener that opens the message link. start posts switcherRunnable on the UI thread. Each
 * run fills the next view, shows it, advances the index modulo the list size, and reposts itself
 * while visible; otherwise it marks the loop interrupted so a later start can restart it. pause
 * only clears visibility, so the loop stops after its next run.
 */
package com.obnotia.viewmodel;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.obnotia.R;
import com.obnotia.bean.response.BrandMessageResp.BrandMessage;
import com.obnotia.global.ThreadHelper;
import com.obnotia.view.activity.CommonWebViewActivity;

import java.util.List;

public class TextSwitcherControl {

    private static final String TAG = TextSwitcherControl.class.getSimpleName();
    private static final boolean DEBUG = false;

    private LeadingMarginSpan.Standard leadingMarginSpan;
    private ViewSwitcher viewSwitcher;
    private final List<BrandMessage> msgs;
    private int currentPage;
    private final Context context;
    private final int dp2;
    private final View.OnClickListener viewClick;

    public TextSwitcherControl(ViewSwitcher viewSwitcher, List<BrandMessage> msgs) {
        this.viewSwitcher = viewSwitcher;
        // The list is checked up front because the runnable calls msgs.get(currentPage) with no
        // check of its own.
        if (msgs == null || msgs.isEmpty()) {
            throw new IllegalArgumentException();
        }
        this.msgs = msgs;
        context = viewSwitcher.getContext();
        // A click reads the URL that the latest run stored on that view. An empty or null URL does
        // nothing; otherwise the tag's text is passed along with the URL.
        viewClick = v -> {
            ViewHolder viewHolder = (ViewHolder) v.getTag();
            String url = viewHolder.clickUrl;
            if (!TextUtils.isEmpty(url)) {
                CommonWebViewActivity.startActivity(context, (viewHolder.tagView.getText().toString()), url);
            }
        };
        // ViewSwitcher calls this factory for its two child views, so the runnable alternates
        // between exactly two ViewHolders.
        viewSwitcher.setFactory(() -> {
            ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_home_brand_msg, viewSwitcher, false);
            TextView contentView = (TextView) viewGroup.findViewById(R.id.content);
            TextView tagView = (TextView) viewGroup.findViewById(R.id.tag);
            ViewHolder viewHolder = new ViewHolder(tagView, contentView);
            viewGroup.setOnClickListener(viewClick);
            viewGroup.setTag(viewHolder);
            return viewGroup;
        });
        viewSwitcher.setInAnimation(context, R.anim.slide_in_up);
        viewSwitcher.setOutAnimation(context, R.anim.slide_out_up);
        dp2 = context.getResources().getDimensionPixelSize(R.dimen.dp_2);
    }

    /**
     * true means no run is pending. It starts as true so that the first start posts the runnable.
     */
    private volatile boolean interrupted = true;

    public void start() {
        visibleToUser = true;
        // The runnable is posted only when no loop is pending, so repeated start calls do not
        // create parallel loops. If pause and then start both happen before the next run, the
        // existing loop just continues.
        if (interrupted) {
            interrupted = false;
            ThreadHelper.runOnUiThread(switcherRunnable);
        }
    }

    public void pause() {
        visibleToUser = false;
    }

    private volatile boolean visibleToUser;

    private Runnable switcherRunnable = new Runnable() {
        @Override
        public void run() {
            ViewHolder viewHolder = (ViewHolder) viewSwitcher.getNextView().getTag();
            int width = viewHolder.tagView.getLayoutParams().width;
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            // Indents the content's first line by the tag view's layout width plus 2dp. The span
            // is built once from the first view and reused on every later run.
            if (leadingMarginSpan == null) {
                leadingMarginSpan = new LeadingMarginSpan.Standard(width + dp2, 0);
            }

            BrandMessage brandMessage = msgs.get(currentPage);
            String content = brandMessage.getNewsTitle();
            String tag = brandMessage.getNewsType();
            if (TextUtils.isEmpty(tag)) {
                viewHolder.tagView.setText("");
            } else {
                // A type of "Fast" selects one string resource; any other non-empty type selects
                // the second.
                int tagResId = TextUtils.equals(tag, "Fast") ? R.string.f_home_front_news : R.string.f_home_front_news2;
                viewHolder.tagView.setText(tagResId);
            }
            spannableString.append(content);
            spannableString.setSpan(leadingMarginSpan, 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.contentView.setText(spannableString);
            viewHolder.clickUrl = brandMessage.getNewsHref();
            viewSwitcher.showNext();

            // Worked example with three messages: after showing index 2, currentPage becomes 3 % 3
            // = 0, so the next run shows the first message again.
            currentPage++;
            currentPage = currentPage % msgs.size();
            // The loop continues only while the control is visible and not interrupted. Otherwise
            // interrupted is set, so the next start posts a fresh run.
            if (visibleToUser && !interrupted) {
                ThreadHelper.runOnUiThreadDelay(this, 5000L);
            } else {
                interrupted = true;
            }
        }
    };

    /**
     * Holds one factory view's two text views and the link of the message last shown in it;
     * clickUrl is rewritten on every run.
     */
    private static class ViewHolder {
        private final TextView tagView;
        private final TextView contentView;
        private String clickUrl;

        public ViewHolder(TextView tagView, TextView contentView) {
            this.tagView = tagView;
            this.contentView = contentView;
        }
    }
}
