/*
 * Binds a shared training item in a feed row. After the base binding, the inherited mDynamicBean's
 * url string is parsed as JSON into a FeedShareBean, and its TrainFeedShare drives a logo, a title
 * and a description. initView must run before initFeed so the views are found.
 */
package tv.vellator.heiba.ui.viewholder.personalhome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.activity.FeedShareBean;
import tv.vellator.heiba.protocol.clazz.activity.TrainFeedShare;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;

public class TrainFeedViewHolder extends BaseFeedViewHolder {

		
	private RoundImageViewByXfermode logo;
	private ImageView img;
	private TextView title;
	private TextView desc;
	private RelativeLayout iconRel;
	private LinearLayout contentll;
	
	public void initView(View view){
		super.initView(view);
		logo = (RoundImageViewByXfermode) view.findViewById(R.id.activity_info_dynamic_item_train_icon_img);
		img = (ImageView) view.findViewById(R.id.activity_info_dynamic_item_train_icon);
		title = (TextView) view.findViewById(R.id.activity_info_dynamic_item_train_title_tv);
		desc = (TextView) view.findViewById(R.id.activity_info_dynamic_item_train_desc_tv);
		iconRel = (RelativeLayout) view.findViewById(R.id.activity_info_dynamic_item_train_icon_rel);
		contentll = (LinearLayout) view.findViewById(R.id.activity_info_dynamic_item_train_content_ll);
	}
	
	
	public void initFeed(){
		
		super.initFeed();
		
		FeedShareBean feedNewsShareBean = JSON.parseObject(mDynamicBean.getUrl(), FeedShareBean.class) ;
		TrainFeedShare share = feedNewsShareBean.getTrainFeedShare() ;
		// With no TrainFeedShare, none of these views are updated.
		if(share!=null){
			// Tag 2 shows the extra image with a fixed challenge title and puts level and title in
			// the description. A null or other tag hides the image but keeps its space (INVISIBLE)
			// and moves level and title into the title; for example, level name L3 and title Break
			// give "L3  Break".
			if(share.getTag()!=null&&share.getTag().intValue()==2){
				img.setVisibility(View.VISIBLE);
				PictureLoader.getInstance().loadImage(share.getSrc(),logo,R.drawable.dynamic_news_ico);
				title.setText("我做到了！你行吗？");
				desc.setText(share.getLevelName()+"  "+share.getTitle());
			}else{
				img.setVisibility(View.INVISIBLE);
				PictureLoader.getInstance().loadImage(share.getSrc(),logo,R.drawable.dynamic_news_ico);
				title.setText(share.getLevelName()+"  "+share.getTitle());
				desc.setText("1分钟，轻松get新技能！");
			}
		}
	}
}
