/*
 * Lists LocationDetail entries by name. Unless the tag is 1, each row also shows a marker image
 * for type 5 and hides it for any other type. The tag is set from outside through setTag.
 */
package tv.vellator.heiba.ui.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.group.LocationDetail;

public class SearchLocationAdapter extends CommonAdapter<LocationDetail> {

	/**
	 * Defaults to 0. When it is 1, convert never touches location_img, so the image keeps whatever
	 * state it already had.
	 */
	private int tag;

	public SearchLocationAdapter(Context context, List<LocationDetail> mDatas, int itemLayoutId) {

		super(context, mDatas, itemLayoutId);

	}

	@Override
	public void convert(ViewHolder helper, LocationDetail item, int position) {

		helper.setText(R.id.location_name, item.getName());

		if (tag != 1) {

			// type 5 gets the marker image, all others hide it
			if (item.getType() == 5) {
				helper.setImageResource(R.id.location_img, R.drawable.select_not_model);
				helper.setVisibility(R.id.location_img, View.VISIBLE);
			} else {
				// INVISIBLE rather than GONE keeps the image's space, so names stay aligned across
				// rows.
				helper.setVisibility(R.id.location_img, View.INVISIBLE);
			}

		}

	}

	public void setTag(int tag) {
		this.tag = tag;

	}

}
