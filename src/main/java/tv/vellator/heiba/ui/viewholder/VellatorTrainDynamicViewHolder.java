/*
 * Adds a card for a shared training item under a text feed item. getChildContentView inflates the
 * card into the child content area once. On each bind, initChlidDynamic picks the video or
 * non-video wording from the share's tag and wires a tap that opens the training video screen by
 * qid. When the url JSON carries no training share, the card is hidden.
 */
package tv.vellator.heiba.ui.viewholder;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.activity.FeedShareBean;
import tv.vellator.heiba.protocol.clazz.activity.TrainFeedShare;
import tv.vellator.heiba.ui.activity.buactivity.train.VellatorTrainVideoActivity;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;

public class VellatorTrainDynamicViewHolder extends TextDynamicViewHolder {

	/**
	 * 分享图片
	 */
	private RoundImageViewByXfermode logo;

	/**
	 * 视频标识
	 */
	private ImageView img;

	/**
	 * 分享描述
	 */
	private TextView desc;

	/**
	 * 分享标题
	 */
	private TextView title;

	/**
	 * 整个item
	 */
	private View itemView;
	
	private RelativeLayout iconRel;
	
	private LinearLayout contentll;
	@Override
	protected View getChildContentView(ViewGroup parent) {
		View parentView = super.getChildContentView(parent);

		childContentView.setVisibility(View.VISIBLE);
		// With attachToRoot true, itemView is childContentView itself, so hiding itemView hides
		// the whole child content area.
		itemView = LayoutInflater.from(mContext).inflate(
				R.layout.dynamic_item_vellator_train_layout, childContentView,
				true);
		logo = (RoundImageViewByXfermode)itemView.findViewById(R.id.activity_info_dynamic_item_train_icon_img);
		img = (ImageView) itemView.findViewById(R.id.activity_info_dynamic_item_train_icon);
		title = (TextView) itemView
				.findViewById(R.id.activity_info_dynamic_item_train_title_tv);
		desc = (TextView) itemView
				.findViewById(R.id.activity_info_dynamic_item_train_desc_tv);
		iconRel = (RelativeLayout) itemView
				.findViewById(R.id.activity_info_dynamic_item_train_icon_rel);
		contentll = (LinearLayout) itemView
				.findViewById(R.id.activity_info_dynamic_item_train_content_ll);
		
		childContentView.setBackgroundResource(R.color.sku_img_bg);
		return parentView;
	}

	@Override
	protected void initChlidDynamic() {
		super.initChlidDynamic();
		FeedShareBean feedNewsShareBean = JSON.parseObject(
				mDynamicBean.getUrl(), FeedShareBean.class);
		final TrainFeedShare share = feedNewsShareBean.getTrainFeedShare();
		// The card is hidden and its click cleared when the url JSON carries no training share.
		if (share != null) {
			// Visibility is restored because a previous bind of this reused holder may have hidden
			// the card.
			itemView.setVisibility(View.VISIBLE);
			// Tag 2 shows the play icon, a fixed challenge title, and the level and title in desc;
			// a null or any other tag swaps the texts and keeps the icon INVISIBLE so the layout
			// does not shift.
			if(share.getTag()!=null&&share.getTag().intValue()==2){//视频
				img.setVisibility(View.VISIBLE);
				PictureLoader.getInstance().loadImage(share.getSrc(),logo,R.drawable.dynamic_news_ico);
				title.setText("我做到了！你行吗？");
				desc.setText(share.getLevelName()+"  "+share.getTitle());
			}else{
				img.setVisibility(View.INVISIBLE);
				PictureLoader.getInstance().loadImage(share.getSrc(),logo,R.drawable.dynamic_news_ico);
				title.setText(share.getLevelName() + "  " + share.getTitle());
				desc.setText("1分钟，轻松get新技能！");
			}
			itemView.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,
							VellatorTrainVideoActivity.class);
					// qid is unboxed at tap time; the title and a fixed tag of 5 go along with it.
					intent.putExtra("qid", share.getQid().intValue());
					intent.putExtra("title", share.getTitle());
					intent.putExtra("tag", 5);
					mContext.startActivity(intent);
				}
			});
		} else {
			itemView.setVisibility(View.GONE);
			itemView.setOnClickListener(null);
		}
	}
}
