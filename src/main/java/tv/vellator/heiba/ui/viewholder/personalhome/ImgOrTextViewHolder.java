/*
 * Shows a picture or text entry in a fixed set of nine image views. The pics JSON is parsed into a
 * list of Logo items. Slots are first reserved as invisible to shape the grid for the picture
 * count, and thumbnails are then loaded into the slots they use. Tapping a picture opens the
 * big-picture viewer with every source url and the tapped index.
 */
package tv.vellator.heiba.ui.viewholder.personalhome;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Logo;
import tv.vellator.heiba.ui.activity.buactivity.bigPic.LookBigPicActivity;

public class ImgOrTextViewHolder extends BaseFeedViewHolder {
	
	private LinearLayout feedImgLl;
	
	public ImageView[] shareImg = new ImageView[9];
	
	
	public void initView(View view){
		
		super.initView(view);
		
		feedImgLl = (LinearLayout) view.findViewById(R.id.activity_feed_img_ll);
		
		
		int[] shareImgIds = new int[] { R.id.activity_feed_img1, R.id.activity_feed_img2, R.id.activity_feed_img3,
				R.id.activity_feed_img4, R.id.activity_feed_img5, R.id.activity_feed_img6, R.id.activity_feed_img7,
				R.id.activity_feed_img8, R.id.activity_feed_img9 };

		// Both the id array and shareImg hold nine entries; this loop relies on that.
		for (int i = 0; i < 9; i++) {
			shareImg[i] = (ImageView) view.findViewById(shareImgIds[i]);
		}
		
	}
	
	
	public void initFeed( ) {
		super.initFeed();
		
		// 先统一处理GONE
		for (int i = 0; i < 9; i++) {
			// Every slot is hidden and unclickable first, so an empty or missing pics value leaves
			// no images or handlers from an earlier bind.
			shareImg[i].setVisibility(View.GONE);
			shareImg[i].setOnClickListener(null);
		}
		if (TextUtils.isEmpty(mDynamicBean.getPics()))  return;
		final List<Logo> bgUrl = JSON.parseArray(mDynamicBean.getPics(), Logo.class);
		if (bgUrl == null || bgUrl.size() == 0)
			return;
		// One or two pictures reserve slots 0 and 1, while three or four reserve slots 0, 1, 3 and
		// 4 with slot 2 left out. Up to six reserve slots 0 to 5, and more reserve all nine.
		if (bgUrl.size() <= 2) {
			// 显示两个格子
			shareImg[0].setVisibility(View.INVISIBLE);
			shareImg[1].setVisibility(View.INVISIBLE);
		} else if (bgUrl.size() <= 4) {
			// 显示4个格子
			shareImg[0].setVisibility(View.INVISIBLE);
			shareImg[1].setVisibility(View.INVISIBLE);
			shareImg[3].setVisibility(View.INVISIBLE);
			shareImg[4].setVisibility(View.INVISIBLE);
		} else if (bgUrl.size() <= 6) {
			// 显示6个格子
			for (int i = 0; i < 6; i++) {
				shareImg[i].setVisibility(View.INVISIBLE);
			}
		} else {
			// 显示9个格子
			for (int i = 0; i < 9; i++) {
				shareImg[i].setVisibility(View.INVISIBLE);
			}
		}

		// 更新图片地址
		for (int i = 0; i < bgUrl.size() && i < 9; i++) {
			final int num = i;
			int position = i;
			// For three or four pictures, indices past 1 move up one slot to skip slot 2: picture
			// 2 goes to slot 3 and picture 3 to slot 4, so three pictures leave slot 4 invisible.
			if(bgUrl.size()==3||bgUrl.size()==4){
				if (i > 1) {
					position++;
				}
			}
			
			PictureLoader.getInstance().loadImImage(bgUrl.get(i).getThumb(),shareImg[position]);
			
			shareImg[position].setVisibility(View.VISIBLE);

			// 图片点击事件
			shareImg[position].setOnClickListener(new OnClickListener() {
				public void onClick(View paramAnonymousView) {
					Intent localIntent = new Intent(mContext, LookBigPicActivity.class);
					// num is the picture index, not the slot, so the viewer opens on the tapped
					// picture even after the shift.
					localIntent.putExtra("index", num);
					ArrayList<String> arrayList = new ArrayList<String>();
					for(int k = 0 ;k<bgUrl.size();k++){
						arrayList.add(bgUrl.get(k).getSrc());
					}
					localIntent.putStringArrayListExtra("list", arrayList);
					mContext.startActivity(localIntent);
				}
			});

		}
		
	}
	
}
