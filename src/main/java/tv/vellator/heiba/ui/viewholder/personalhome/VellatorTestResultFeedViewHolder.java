/*
 * Binds a shared test-result item. initView finds an image, a caption and their container, and
 * sets the container background. initFeed parses the inherited mDynamicBean's url as JSON into a
 * FeedShareBean and shows the VellatorTestFeedShare's image and score.
 */
package tv.vellator.heiba.ui.viewholder.personalhome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.activity.FeedShareBean;
import tv.vellator.heiba.protocol.clazz.activity.VellatorTestFeedShare;

public class VellatorTestResultFeedViewHolder extends BaseFeedViewHolder {

	private ImageView img;
	private TextView desc;
	private LinearLayout containerll;

	public void initView(View view){
		super.initView(view);
		
		img = (ImageView) view.findViewById(R.id.dialog_share_vellator_test_result_img);
		desc = (TextView) view.findViewById(R.id.dialog_share_vellator_test_result_text);
		containerll = (LinearLayout) view.findViewById(R.id.dialog_share_vellator_test_result_ll);
		containerll.setBackgroundResource(R.color.sku_img_bg);
	}
	
	
	public void initFeed(){
		
		super.initFeed();
		
		FeedShareBean feedNewsShareBean = JSON.parseObject(mDynamicBean.getUrl(), FeedShareBean.class) ;
		VellatorTestFeedShare share = feedNewsShareBean.getVellatorTestFeedShare() ;
		PictureLoader.getInstance().loadImImage(share.getSrc(), img);
		// The caption is the score followed by a fixed challenge sentence; for example, a score of
		// 85 starts it with 85分！.
		desc.setText(share.getScore()+"分！掐指一算，你的台球等级不如我，敢不敢来试一试？");

	}
}
