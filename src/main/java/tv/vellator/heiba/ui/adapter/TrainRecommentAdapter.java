/*
 * Binds TrainSpecialListItem entries into recommendation rows, loading each picture into the
 * background image through PictureLoader with a default drawable as the fallback, and filling the
 * title and description texts.
 */
package tv.vellator.heiba.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.train.TrainSpecialListItem;

public class TrainRecommentAdapter extends CommonAdapter {

	public TrainRecommentAdapter(Context context, List mDatas, int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
	}

	@Override
	public void convert(ViewHolder holder, Object item, int position) {
		TrainSpecialListItem info = (TrainSpecialListItem) item;

		ImageView cover = (ImageView) holder.getView(R.id.train_catalog_bg);
		
		PictureLoader.getInstance().loadImage(info.getPic(), cover, R.drawable.train_catalog_hot_recomment_default_img);
		
		holder.setText(R.id.train_catalog_title_text, info.getTitle());
		holder.setText(R.id.train_catalog_note_text, info.getDesc());
	}


}
