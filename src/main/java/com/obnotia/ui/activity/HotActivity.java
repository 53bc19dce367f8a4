/*
 * Shows a list of articles fetched in one request, and opens a tapped article's content in a web
 * view screen. onCreate binds the views and starts the fetch. On success the callback stores the
 * list in mArticleContentExtList and calls LoadView. On the UI thread, LoadView filters and sorts
 * that list in place, then gives the same list to both the adapter and the item click handler, so
 * rows and data share one order. A failed fetch shows the callback's message as a toast.
 */
package com.obnotia.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obnotia.R;
import com.obnotia.adapter.ArticleAdapter;
import com.obnotia.common.view.NoScrollListView;
import com.obnotia.global.ThreadHelper;
import com.obnotia.model.searchinfo.ArticleContentExtList;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.network.ResponseStatus;
import com.obnotia.service.ActivityDataService;
import com.obnotia.view.activity.CommonWebViewActivity;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HotActivity extends AppCompatActivity {


    @Bind(R.id.img_back)
    ImageView mImgBack;
    @Bind(R.id.text_title)
    TextView mTextTitle;
    @Bind(R.id.list_huodong)
    NoScrollListView listHuodong;
    /**
     * The request window is fixed: the first page, up to 200 items, fetched once with no further
     * paging.
     */
    private int page = 1;
    private int pageSize = 200;

    private List<ArticleContentExtList> mArticleContentExtList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot);
        // Binding must follow setContentView, because it looks up views in the inflated layout;
        // the title and list fields are usable only after this call.
        ButterKnife.bind(this);
        mTextTitle.setText("热门活动");
        initData();
    }


    private void initData() {
        ActivityDataService.getActivityBaseData(this, new NetRequestCallBack() {
            @Override
            public void onResult(int status, Object obj) {
                if (status == ResponseStatus.SUCCESS) {
                    // On success the payload is treated as the article list; on failure it is
                    // treated as a message string.
                    mArticleContentExtList = (List<ArticleContentExtList>) obj;
                    LoadView();
                } else {
                    Toast.makeText(HotActivity.this, (String) obj, Toast.LENGTH_LONG).show();
                }
            }
        }, page, pageSize);
    }


    @OnClick(R.id.img_back)
    public void onClick() {
        // Back-button handler, reached through the view binder's debounced listener.
        finish();
    }

    /**
     * 加载列表显示
     */
    private void LoadView() {
        ThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Removes entries that have no thumbnail; the i-- re-checks the same index after a
                // removal shifts the next item into it. For example, [a, null, null, b] becomes
                // [a, b].
                for (int i = 0; i < mArticleContentExtList.size(); i++) {
                    if (mArticleContentExtList.get(i).getActivityThumbnail() == null) {
                        mArticleContentExtList.remove(i);
                        i--;
                    }
                }
                // Sorts ascending by stateOfSort and breaks ties by createTime, newest first,
                // because o2 is compared to o1. For example, (1, t=5), (0, t=2), (1, t=9) sort to
                // (0, 2), (1, 9), (1, 5).
                Collections.sort(mArticleContentExtList, new Comparator<ArticleContentExtList>() {
                    @Override
                    public int compare(ArticleContentExtList o1, ArticleContentExtList o2) {
                        int i = o1.getStateOfSort().compareTo(o2.getStateOfSort());
                        if (i == 0) {
                            i = o2.getCreateTime().compareTo(o1.getCreateTime());
                        }
                        return i;
                    }
                });

                listHuodong.setAdapter(new ArticleAdapter(HotActivity.this, mArticleContentExtList));
                listHuodong.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position indexes the same filtered, sorted list handed to the adapter,
                        // so rows and data line up. The article text reaches the web page as a data URL.
                        ArticleContentExtList article = mArticleContentExtList.get(position);
                        CommonWebViewActivity.startActivity(HotActivity.this, article.getArticleTitle(),
                                "data:text/html;charset=utf-8," + Uri.encode(article.getArticleContent()));
                    }
                });
            }
        });
    }
}
