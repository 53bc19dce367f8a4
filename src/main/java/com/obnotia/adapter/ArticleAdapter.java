/*
 * Fills a list with activity articles, reusing row views through a holder that is stored in the
 * view tag. Each row gets a status badge taken from the item's status string, an image, three text
 * lines and a spacer that shows only on the last row.
 */
package com.obnotia.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.common.util.ImageLoaderUtils;
import com.obnotia.model.searchinfo.ArticleContentExtList;

import java.util.List;

public class ArticleAdapter extends BaseAdapter {
	private Context context;
	private List<ArticleContentExtList> mList;

	public ArticleAdapter(Context context,List<ArticleContentExtList> list) {
		super();
		this.context=context;
		mList=list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the article, so callers must look up mList themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold hold;
		// A row is inflated and its child lookups are cached only when no recycled view is passed
		// in; a recycled row reuses its stored holder.
		if (convertView == null) {
			convertView=LayoutInflater.from(context).inflate(R.layout.huodong_item, null);
			hold=new ViewHold();
			hold.img=(ImageView) convertView.findViewById(R.id.huodong_img);
			hold.title=(TextView) convertView.findViewById(R.id.huodong_title);
			hold.text_state= (ImageView) convertView.findViewById(R.id.text_state);
			hold.title2=(TextView) convertView.findViewById(R.id.huodong_title2);
			hold.title3=(TextView) convertView.findViewById(R.id.huodong_title3);
			hold.line=convertView.findViewById(R.id.line);
			hold.zhanweikognjian=(TextView) convertView.findViewById(R.id.zhanweikognjian);
			convertView.setTag(hold);
		}else {
			hold=(ViewHold) convertView.getTag();
		}
		// The status must be non-null, because equals is called on it. Any value other than the
		// three handled ones leaves the badge as it was on the recycled row.
		String activityStatusEnum = mList.get(position).getActivityStatusEnum();

		//状态 活动前 活动中 活动后三个状态
		if (activityStatusEnum.equals("BEFORE")){
			hold.text_state.setBackgroundColor(context.getResources().getColor(R.color.white));
		}else if (activityStatusEnum.equals("IN_PROGRESS")){
			hold.text_state.setBackgroundResource(R.drawable.button_list_top_biaoqian_huodong);
			// On API 16 and above, this drawable replaces the background resource set on the line
			// before; older devices keep that resource.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
				hold.text_state.setBackground(context.getResources().getDrawable(R.mipmap.underway));
			}
		}else if (activityStatusEnum.equals("AFTER")){
			hold.text_state.setBackgroundColor(context.getResources().getColor(R.color.white));
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
				hold.text_state.setBackground(context.getResources().getDrawable(R.mipmap.expired));
			}
		}


		//最后一条显示占位控件
		if(position == mList.size()- 1){
			// The spacer shows only for the final position, for example position 4 of 5 items.
			// Every other row hides it, which also resets recycled rows.
			hold.zhanweikognjian.setVisibility(View.VISIBLE);
		} else {
			hold.zhanweikognjian.setVisibility(View.GONE);
		}
		// The image and all three texts are set on every bind, so recycled rows never show stale
		// content.
		ImageLoaderUtils.getInstance().displayImage(mList.get(position).getActivityThumbnail(), hold.img, ImageLoaderUtils.options);
		hold.title.setText(mList.get(position).getActivityOutline());
		hold.title2.setText( mList.get(position).getArticleTitle());
		hold.title3.setText(mList.get(position).getOutline());
		return convertView;
	}
	class ViewHold{
		ImageView text_state;
		ImageView img;
		TextView title,title2,title3,zhanweikognjian;
		View line;
	}
}
