/*
 * Adds a card for a shared test result under a text feed item: an image, a sentence with the
 * score, and a tap that opens the result screen. getChildContentView inflates the card into the
 * child content area once. initChlidDynamic fills it on each bind after the text part is drawn.
 */
package tv.vellator.heiba.ui.viewholder;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.activity.FeedShareBean;
import tv.vellator.heiba.protocol.clazz.activity.VellatorTestFeedShare;
import tv.vellator.heiba.ui.activity.buactivity.train.TestResultActivity;

public class VellatorTestResultDynamicViewHolder extends TextDynamicViewHolder {

	/**
	 * 分享图片
	 */
	private ImageView img;

	/**
	 * 分享描述
	 */
	private TextView desc;

	/**
	 * 整个item
	 */
	private View itemView;

	@Override
	protected View getChildContentView(ViewGroup parent) {
		// The super call runs first so childContentView exists before the card is inflated into
		// it.
		View parentView = super.getChildContentView(parent);

		childContentView.setVisibility(View.VISIBLE);
		itemView = LayoutInflater.from(mContext).inflate(
				R.layout.dynamic_item_vellator_test_result_layout,
				childContentView, true);
		img = (ImageView) itemView
				.findViewById(R.id.dialog_share_vellator_test_result_img);
		desc = (TextView) itemView
				.findViewById(R.id.dialog_share_vellator_test_result_text);
		// With attachToRoot true, itemView is childContentView itself, so this background and the
		// click listener apply to the whole child content area.
		itemView.setBackgroundResource(R.color.sku_img_bg);
		return parentView;
	}

	@Override
	protected void initChlidDynamic() {
		super.initChlidDynamic();
		FeedShareBean feedNewsShareBean = JSON.parseObject(
				mDynamicBean.getUrl(), FeedShareBean.class);
		// No null check here, so the url JSON must carry a test share.
		final VellatorTestFeedShare share = feedNewsShareBean
				.getVellatorTestFeedShare();

		PictureLoader.getInstance().loadImImage(share.getSrc(), img);
		// The score is joined into a fixed challenge sentence; a score of 85 reads
		// "我的中式台球水平85分！…".
		desc.setText("我的中式台球水平" + share.getScore() + "分！你怎么样？快来和我比一比");
		itemView.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, TestResultActivity.class);
				// tid and uid are unboxed at tap time, so a null value throws on click; tag is
				// always 2 for this screen.
				intent.putExtra("tid", share.getTid().intValue());
				intent.putExtra("tag", 2);
				intent.putExtra("uid", share.getUid().intValue());
				mContext.startActivity(intent);
			}
		});
	}

}
