/*
 * Fallback feed row: it shows only what the base binding fills, then hides the image strip after
 * initFeed runs the base step.
 */
package tv.vellator.heiba.ui.viewholder.personalhome;

import android.view.View;
import android.widget.LinearLayout;

import tv.vellator.heiba.R;

public class UnSupportFeedViewHolder extends BaseFeedViewHolder {
	
	public LinearLayout feedImgLl; 

	public void initView(View view){
		super.initView(view);
		
		feedImgLl = (LinearLayout) view.findViewById(R.id.activity_feed_img_ll);
	}
	
	
	public void initFeed(){
		
		super.initFeed();
		
		feedImgLl.setVisibility(View.GONE);
	}
	

}
