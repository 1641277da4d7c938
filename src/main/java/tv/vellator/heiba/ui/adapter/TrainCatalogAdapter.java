/*
 * Binds category entries into rows: it loads each entry's picture into the row image through
 * PictureLoader with a default drawable as the fallback, and shows the name and the count followed
 * by a question-type suffix.
 */
package tv.vellator.heiba.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.train.TeachingCategoryItem;

public class TrainCatalogAdapter extends CommonAdapter {

	public TrainCatalogAdapter(Context context, List mDatas, int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
	}

	@Override
	public void convert(ViewHolder holder, Object item, int position) {
		TeachingCategoryItem info = (TeachingCategoryItem) item;

		ImageView cover = (ImageView) holder.getView(R.id.item_train_knowledge_category_img);
		
		PictureLoader.getInstance().loadImage(info.getPic(), cover, R.drawable.train_knowledge_category_default_img);
		
		holder.setText(R.id.item_train_knowledge_category_title_text, info.getName());
		holder.setText(R.id.item_train_knowledge_category_num_text,info.getCount()+"个题型");
	}
	
	/**
	 * Returns the adapter's mDatas list, so callers read the entries the rows are bound from.
	 */
	public List getData(){
		return mDatas;
	}

}
