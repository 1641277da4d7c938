/*
 * Binds a list of thumbnail URL strings to image rows, in the same shape as a list adapter: count
 * and item come from the list, and the row id is the position. Each row's views are looked up
 * once, kept in a holder attached to the row as its tag, and reused when the row is recycled.
 */
package tv.vellator.heiba.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;

public class HorizontalScrollViewAdapter {
	
	private Context mContext;
	private LayoutInflater mInflater;
	private List<String> thumblist = null; // 缩略图列表
	
	
	public HorizontalScrollViewAdapter(Context context, List<String> thumblist)
	{
		mContext = context;
		mInflater = LayoutInflater.from(context);
		this.thumblist = thumblist;
	}
	
	public int getCount()
	{
		return thumblist.size();
	}

	public Object getItem(int position)
	{
		return thumblist.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled row already carries its holder as a tag, so the view lookups run only when a
		// row is first inflated.
		if (convertView == null)
		{
			convertView = mInflater.inflate(
					R.layout.item_angle_photo_layout, null);
			holder = new ViewHolder();
			holder.img = (ImageView) convertView
					.findViewById(R.id.photo_img);
			holder.bg = (ImageView) convertView
					.findViewById(R.id.head_border_img);
			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		// 加载图片
		String logoUrl = thumblist.get(position);
		// The launcher icon is the placeholder while the URL loads. The border image is hidden on
		// every bind, so a recycled row never shows it.
		PictureLoader.getInstance().loadImage(logoUrl, holder.img,
				R.drawable.ic_launcher);
		holder.bg.setVisibility(View.GONE);

		return convertView;
	}

	
	private class ViewHolder {
		ImageView img;
		ImageView bg;
	}
}
