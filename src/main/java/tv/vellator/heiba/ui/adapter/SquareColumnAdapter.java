/*
 * Draws one horizontal column tab for each ArticleShowTags item, with its name as the label and a
 * fixed width taken from the constructor. The tab at selPosition gets a visible underline and the
 * highlight colour, and all other tabs get the plain colour. Changing the selection needs
 * setSelPosition and then a refresh by the caller, because setSelPosition does not redraw the
 * list.
 */
package tv.vellator.heiba.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.square.ArticleShowTags;

public class SquareColumnAdapter extends CommonAdapter {

	private int	selPosition	= 0;		// 选中的item
	private int	width;					// 每个item的宽度

	public SquareColumnAdapter(Context context, List mDatas, int itemLayoutId,
			int width) {

		super(context, mDatas, itemLayoutId);
		this.width = width;
	}

	@Override
	public void convert(ViewHolder holder, Object object, int position) {

		TextView squareColumn = (TextView) holder.getView(R.id.square_column_text);
		// The cast requires the label's parent in the item layout to be a RelativeLayout.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) squareColumn.getLayoutParams();
		params.width = width;
		squareColumn.setLayoutParams(params);
	
		ArticleShowTags showTags = (ArticleShowTags) object;
		squareColumn.setText(showTags.getName());

		if (position == selPosition) {
			holder.setVisibility(R.id.square_column_line, View.VISIBLE);
			squareColumn.setTextColor(mContext.getResources().getColor(
					R.color.view_title_label_bg_color));
		} else {
			// INVISIBLE rather than GONE keeps the underline's space, so selected and unselected
			// tabs stay the same height.
			holder.setVisibility(R.id.square_column_line, View.INVISIBLE);
			squareColumn.setTextColor(mContext.getResources().getColor(
					R.color.activity_info_join_bg));
		}

	}
	
	public int getSelPosition() {
		return selPosition;
	}

	/**
	 * Only stores the value; the tabs keep their look until the list is redrawn.
	 */
	public void setSelPosition(int selPosition) {
		this.selPosition = selPosition;
	}
}
