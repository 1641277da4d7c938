/*
 * Grid adapter that shows each item as an image loaded from a fixed folder, with position 0 turned
 * into an add tile showing an icon over a colour fill instead of a picture. Each cell's height is
 * set from its width before content is chosen.
 */
package tv.vellator.heiba.ui.activity.buactivity.photoActivity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.ui.adapter.CommonAdapter;
import tv.vellator.heiba.ui.adapter.ViewHolder;

public class LocationVideoImagesAdapter extends CommonAdapter<String>
{
	
	private String mDirPath;
	public LocationVideoImagesAdapter(Context context, List<String> mDatas,
			int itemLayoutId, String mDirPath)
	{
		super(context, mDatas, itemLayoutId);
		this.mDirPath = mDirPath;
	}


	@Override
	public void convert(ViewHolder helper, String item, int position)
	{
		ImageView mImageView = (ImageView) helper.getView(R.id.id_item_image);
		mImageView.measure(0, 0);
		RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) mImageView.getLayoutParams();
		// The height is three quarters of the width in the layout params, so a width of 200 gives
		// a height of 150.
		params.height=(int)(params.width*3/4.0);
		mImageView.setLayoutParams(params);
		// The icon is hidden and the background cleared on every call, and position 0 then
		// re-shows the icon, so each cell's state is fully set whatever the view showed before.
		helper.setVisibility(R.id.id_item_image_add_ico,View.GONE);
		mImageView.setBackgroundResource(R.color.transparent);
		if (position == 0) {
			helper.setVisibility(R.id.id_item_image_add_ico,View.VISIBLE);
			mImageView.setImageResource(R.color.view_title_label_bg_color);
		}else{
			// The full path joins the adapter's folder and the item's file name with a slash.
			PictureLoader.getInstance().displayFromSDCard(mDirPath + "/"+item,mImageView);
		}
	}
}
