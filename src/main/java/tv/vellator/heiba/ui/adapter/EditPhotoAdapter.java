/*
 * Shows a grid of photo thumbnails from a list of image strings, followed by one camera cell.
 * Delete taps only forward the position to the DeletePhoto callback. setThumbList replaces the
 * contents of the list given to the constructor in place, so the caller's list sees the change
 * too.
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

public class EditPhotoAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<String> thumbList = null;
	private DeletePhoto deletePhoto = null;
	
	public EditPhotoAdapter(Context context, List<String> thumbList,DeletePhoto deletePhoto) {
		this.context = context;
		this.thumbList = thumbList;
		this.inflater = LayoutInflater.from(context);
		this.deletePhoto = deletePhoto;
	}

	// One extra cell at the end for the camera button
	@Override
	public int getCount() {
		// With 2 thumbnails this returns 3, and index 2 is the camera cell.
		return thumbList.size()+1;
	}

	@Override
	public Object getItem(int position) {
		// Valid only for thumbnail positions; the camera-cell position makes get throw
		// IndexOutOfBoundsException.
		return thumbList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		// convertView is ignored, so every call inflates a new cell and builds a new holder.
		ViewHolder holder = new ViewHolder();
		view = inflater.inflate(R.layout.item_edit_photo_layout, null);
		holder.photoImg = (ImageView) view.findViewById(R.id.photo_img);
		holder.deleteImg = (ImageView) view.findViewById(R.id.delete_img);
		if(thumbList.size()<=1){
			holder.deleteImg.setVisibility(View.GONE);
		}else{
			holder.deleteImg.setVisibility(View.VISIBLE);
		}
		// This branch settles the delete icon's final visibility: shown on thumbnails and hidden
		// on the camera cell.
		if(position<thumbList.size()){
			PictureLoader.getInstance().loadImImage(
					thumbList.get(position), holder.photoImg);
			holder.deleteImg.setVisibility(View.VISIBLE);
		}else{
			holder.photoImg.setImageResource(R.drawable.edit_photo_camera_bg);
			holder.deleteImg.setVisibility(View.GONE);
		}
		holder.deleteImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				deletePhoto.delete(position);
			}
		});
		return view;
	}
	
	public void setThumbList(List<String> thumbList){
		// Clears and refills the same list object rather than swapping the reference.
		this.thumbList.clear();
		this.thumbList.addAll(thumbList);
		notifyDataSetChanged();
	}

	static class ViewHolder {
		ImageView photoImg;
		ImageView deleteImg;
	}

	public interface DeletePhoto {
		public void delete(int position);
	}

}
