/*
 * Feeds one page's smileys to a grid, showing only each entry's bitmap and reusing item views
 * through a holder stored in the view tag.
 */
package tv.vellator.heiba.im.expressions.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.im.expressions.FaceEntity;
import tv.vellator.heiba.im.expressions.HolderViews;

/**
 * 表情视图项适配器类
 * 
 */
public class GdApdater extends BaseAdapter {
	private List<FaceEntity> app = new ArrayList<FaceEntity>(); // 表情适配器
	private Context mActivity = null; // 上下文环境

	  /**
     * 表情视图项适配器构造方法
     * @param act   上下文环境
     * @param apps  表情适配器
     */
	public GdApdater(Context act,List<FaceEntity> apps) {
		this.app = apps;
		mActivity = act;
		 
	}

	@Override
	public int getCount() {
		return app.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the FaceEntity at it.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		FaceEntity ap = app.get(position);
		HolderViews holderViews;
		// Recycled views already carry a HolderViews tag, so the inflate and lookup run only for
		// new views.
		if (view == null) {
			holderViews = new HolderViews();
			view = LayoutInflater.from(mActivity).inflate(
					R.layout.msg_smiley_item_grid_item, null);
			holderViews.img_face = (ImageView)view.findViewById(R.id.img_icon);
			view.setTag(holderViews); 
		} else {
			holderViews = (HolderViews) view.getTag(); 
		}
		
		// Set on every call, since a recycled view still shows the icon of the item it last
		// displayed.
		holderViews.img_face.setImageBitmap(ap.bmIcon);     
		return view;
	}
}
