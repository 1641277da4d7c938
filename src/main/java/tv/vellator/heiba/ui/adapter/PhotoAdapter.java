/*
 * Shows a list of image URLs as thumbnails, loading each one through PictureLoader with the
 * launcher icon as a placeholder. One position at a time is marked by showing a border overlay.
 * setData swaps in a new list and setSelectPosition moves the marker; both refresh the views.
 */
package tv.vellator.heiba.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;

public class PhotoAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private List<String> thumblist = null;
	private Context context;

	public PhotoAdapter(Context context, List<String> thumblist) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.thumblist = thumblist;
	}

	@Override
	public int getCount() {
		// The list given to the constructor or to setData must not be null, because the count
		// reads it directly.
		return thumblist.size();
	}

	@Override
	public Object getItem(int position) {
		return this.thumblist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Starts at 0, so the first thumbnail is marked at first. A position outside the list marks
	 * nothing.
	 */
	private int selectPosition = 0;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_angle_photo_layout,
					null);
			holder = new ViewHolder();
			holder.img = (ImageView) convertView.findViewById(R.id.photo_img);
			holder.bg = (ImageView) convertView
					.findViewById(R.id.head_border_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.bg.setVisibility(View.GONE);
		String logoUrl = this.thumblist.get(position);
		PictureLoader.getInstance().loadImage(logoUrl, holder.img,
				R.drawable.ic_launcher);
		// Recycled rows may still show the border from a previous position, so it is shown or
		// hidden on every bind.
		if (position == selectPosition) {
			holder.bg.setVisibility(View.VISIBLE);
		} else {
			holder.bg.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Keeps the given list rather than a copy. selectPosition is not reset, so the marker stays at
	 * the same index in the new list.
	 */
	public void setData(List<String> thumblist) {
		this.thumblist = thumblist;
		this.notifyDataSetChanged();
	}

	public void setSelectPosition(int position) {
		this.selectPosition = position;
		this.notifyDataSetChanged();
	}

	static class ViewHolder {
		ImageView img, bg;
	}
}
