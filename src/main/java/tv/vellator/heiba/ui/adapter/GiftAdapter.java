/*
 * Feeds a list widget with one row per entry of the gift summary, showing the gift's thumbnail,
 * its name and a bracketed total. The summary alone sets the row count and the items; the two gift
 * lists only serve as lookup tables that Util_GiftList searches by gift id for the thumbnail and
 * the name. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package tv.vellator.heiba.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.aaclaz.giftlist.GiftList;
import tv.vellator.heiba.protocol.clazz.aaclaz.giftsumary.GiftContent;
import tv.vellator.heiba.util_apix.Util_GiftList;

public class GiftAdapter extends BaseAdapter {

	private GiftList giftList = null;
	private GiftList masterGiftList = null;
	private GiftContent giftSumary = null;
	private Context context = null;
	private LayoutInflater inflater = null;
	
	public GiftAdapter(Context context,GiftList giftList,GiftList masterGiftList,GiftContent giftSumary){
		this.context = context;
		this.giftList = giftList;
		this.masterGiftList = masterGiftList;
		this.giftSumary = giftSumary;
		inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		// The count comes from giftSumary, so it must be non-null before the adapter is attached;
		// giftList and masterGiftList never change the count.
		return giftSumary.getList().size();
	}

	@Override
	public Object getItem(int position) {
		return giftSumary.getList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.item_gift_layout, null);
			holder = new ViewHolder();
			
			holder.img = (ImageView) convertView.findViewById(R.id.gift_img);
			holder.name = (TextView) convertView.findViewById(R.id.gift_name_text);
			holder.num = (TextView) convertView.findViewById(R.id.gift_nun_text);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// intValue() unboxes the id, so an entry whose gift id is null throws NullPointerException
		// here.
		int giftId = giftSumary.getList().get(position).getGiftId().intValue();
		String logoUrl = Util_GiftList.getThumb(giftId,giftList,masterGiftList);
		PictureLoader.getInstance().loadImImage(logoUrl, holder.img);
		String name = Util_GiftList.getName(giftList,giftId,masterGiftList);
		holder.name.setText(name);
		// The total is looked up by row position, not by gift id; a total of 3 shows as "(3)".
		holder.num.setText("("+Util_GiftList.getTotalNum(giftSumary,position)+")");
		return convertView;
	}
	
	static class ViewHolder {
		ImageView img;
		TextView name;
		TextView num;
	} 
}
