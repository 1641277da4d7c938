/*
 * Shows up to nine picture thumbnails under a text feed item, using a fixed grid of nine
 * ImageViews that is inflated into the parent's child content area. getChildContentView binds the
 * nine cells once. initChlidDynamic runs on each bind: it hides and unhooks every cell, parses the
 * pics JSON into Logo entries, reserves grid space by making a block of cells INVISIBLE, and then
 * fills cells with thumbnails. Tapping a thumbnail opens the large-picture screen with every
 * full-size src and the tapped index.
 */
package tv.vellator.heiba.ui.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Logo;
import tv.vellator.heiba.ui.activity.buactivity.bigPic.LookBigPicActivity;

public class ImagesDynamicViewHolder extends TextDynamicViewHolder {

	/**
	 * Index i holds the view for the i-th id in imgIds; the array is sized to exactly nine,
	 * matching every loop below.
	 */
	public ImageView[] shareImg = new ImageView[9];

	@Override
	protected View getChildContentView(ViewGroup parent) {
		View parentView = super.getChildContentView(parent);

		childContentView.setVisibility(View.VISIBLE);
		// With attachToRoot true, inflate returns childContentView itself, so the lookups below
		// search that container's whole subtree.
		View childView = LayoutInflater.from(mContext).inflate(
				R.layout.dynamic_item_images_layout, childContentView, true);
		int[] imgIds = { R.id.activity_info_dynamic_item_img1,
				R.id.activity_info_dynamic_item_img2,
				R.id.activity_info_dynamic_item_img3,
				R.id.activity_info_dynamic_item_img4,
				R.id.activity_info_dynamic_item_img5,
				R.id.activity_info_dynamic_item_img6,
				R.id.activity_info_dynamic_item_img7,
				R.id.activity_info_dynamic_item_img8,
				R.id.activity_info_dynamic_item_img9 };
		for (int i = 0; i < 9; ++i) {
			shareImg[i] = (ImageView) childView.findViewById(imgIds[i]);
		}
		return parentView;
	}

	@Override
	protected void initChlidDynamic() {
		super.initChlidDynamic();

		// Holders are reused, so without this reset, cells and click handlers from an earlier item
		// with more pictures would stay on screen.
		for (int i = 0; i < 9; ++i) {
			shareImg[i].setVisibility(View.GONE);
			shareImg[i].setOnClickListener(null);
		}

		if (!TextUtils.isEmpty(mDynamicBean.getPics())) {
			// 初始化子界面
			final List<Logo> bgUrl = JSON.parseArray(mDynamicBean.getPics(),
					Logo.class);
			// A null or empty parse returns here, leaving every cell GONE.
			if (bgUrl == null || bgUrl.size() == 0)
				return;
			// INVISIBLE cells keep their space so the grid holds its shape: 1–2 pictures reserve
			// cells 0–1, 3–4 reserve 0, 1, 3 and 4, 5–6 reserve the first six, and more reserve
			// all nine.
			if (bgUrl.size() <= 2) {
				shareImg[0].setVisibility(View.INVISIBLE);
				shareImg[1].setVisibility(View.INVISIBLE);
			} else if (bgUrl.size() <= 4) {
				shareImg[0].setVisibility(View.INVISIBLE);
				shareImg[1].setVisibility(View.INVISIBLE);
				shareImg[3].setVisibility(View.INVISIBLE);
				shareImg[4].setVisibility(View.INVISIBLE);
			} else if (bgUrl.size() <= 6) {
				for (int i = 0; i < 6; ++i) {
					shareImg[i].setVisibility(View.INVISIBLE);
				}
			} else {
				for (int i = 0; i < 9; ++i) {
					shareImg[i].setVisibility(View.INVISIBLE);
				}
			}

			// Only the first nine entries are drawn; with 3 or 4 pictures, index 2 maps to cell 3
			// and index 3 to cell 4, so four pictures fill cells 0, 1, 3 and 4.
			for (int i = 0; i < bgUrl.size() && i < 9; ++i) {
				// num keeps the picture index rather than the shifted cell, so the viewer opens on
				// the tapped picture.
				final int num = i;
				int position = i;
				// 3张或4张时按两行两列排列，跳过第一行第三格
				if (bgUrl.size() == 3 || bgUrl.size() == 4) {
					if (i > 1)
						position = i + 1;
				}
				PictureLoader.getInstance().loadImImage(bgUrl.get(i).getThumb(),
						shareImg[position]);
				shareImg[position].setVisibility(View.VISIBLE);
				shareImg[position].setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext,
								LookBigPicActivity.class);
						intent.putExtra("index", num);
						// Rebuilt on each tap from every entry, including any past the ninth, so
						// the viewer can page through all of them.
						ArrayList<String> list = new ArrayList<String>();
						for (int i = 0; i < bgUrl.size(); ++i) {
							list.add(bgUrl.get(i).getSrc());
						}
						intent.putStringArrayListExtra("list", list);
						mContext.startActivity(intent);
						((Activity) (mContext)).overridePendingTransition(
								R.anim.zoom_enter, R.anim.zoom_exit);
					}
				});
			}
		}
	}
}
