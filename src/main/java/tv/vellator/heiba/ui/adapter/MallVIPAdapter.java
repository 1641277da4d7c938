/*
 * Shows VIP products in a grid with at most one selected cell, tracked in selectPosition (-1 for
 * none). In a selected cell the select button replaces the buy button, and positions 1 to 3 carry
 * discount badges. updateBackground, called on a tap, swaps the buttons in the visible cells
 * directly and returns the chosen product, or null when the tap clears the selection.
 */
package tv.vellator.heiba.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.mall.VipProductInfo;

/**
 * 商城VIP适配器
 *
 */
public class MallVIPAdapter extends CommonAdapter<VipProductInfo> {
	private int selectPosition = -1;
	/**
	 * Badges for positions 1, 2 and 3, read at index position minus 1.
	 */
	private int[] dzImgRes = {R.drawable.mall_buyvip_item_dz1_ico,
			R.drawable.mall_buyvip_item_dz2_ico,R.drawable.mall_buyvip_item_dz3_ico};
	
	public MallVIPAdapter(Context context, List<VipProductInfo> mDatas,
			int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
	}

	@Override
	public void convert(ViewHolder helper, VipProductInfo item, int position) {
		// Example: position 2 shows the second badge, while positions 0 and 4 or more keep the
		// badge view but make it invisible.
		if(position>0 && position<4){
			helper.setVisibility(R.id.mall_vip_dazhe_tv, View.VISIBLE);
			helper.setImageResource(R.id.mall_vip_dazhe_tv, dzImgRes[position-1]);
		}else{
			helper.setVisibility(R.id.mall_vip_dazhe_tv, View.INVISIBLE);
		}
		if(selectPosition == position){
			helper.setVisibility(R.id.mall_vip_select_bt, View.VISIBLE);
			helper.setVisibility(R.id.mall_vip_buy_bt, View.GONE);
		}else{
			helper.setVisibility(R.id.mall_vip_select_bt, View.GONE);
			helper.setVisibility(R.id.mall_vip_buy_bt, View.VISIBLE);
		}
		TextView priceTv = helper.getView(R.id.mall_vip_price_tv);
		Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/impact.ttf");
		priceTv.setTypeface(typeface);
		helper.setText(R.id.mall_vip_price_tv, item.getRmb()+"");
		// Integer division turns days into whole months, e.g. 365 days show as 12 and 45 days as
		// 1.
		helper.setText(R.id.mall_vip_time_tv, item.getDays()/30+"个月");
	}

	/**
	 * 
	 * @param grideView
	 * @param positon
	 *            当前点击位置
	 * @return 选中的商品，取消选中时为 null
	 */
	public VipProductInfo updateBackground(GridView grideView, int positon) {
		VipProductInfo product = null;
		int firstPosition = grideView.getFirstVisiblePosition();
		int lastPosition = grideView.getLastVisiblePosition();
		if (selectPosition != -1
				&& selectPosition >= firstPosition && selectPosition <= lastPosition) {
			// The child index is the position minus the first visible position; a selection that
			// is off screen is redrawn by convert when it is bound.
			View view =grideView.getChildAt(selectPosition - firstPosition);
			view.findViewById(R.id.mall_vip_select_bt).setVisibility(View.GONE);
			view.findViewById(R.id.mall_vip_buy_bt).setVisibility(View.VISIBLE);
		}
		// A second tap on the selected cell clears it and returns null.
		if (selectPosition == positon) {
			selectPosition = -1;
		} else {
			if (positon >= firstPosition && positon <= lastPosition) {
				View view = grideView.getChildAt(positon - firstPosition);
				view.findViewById(R.id.mall_vip_select_bt).setVisibility(View.VISIBLE);
				view.findViewById(R.id.mall_vip_buy_bt).setVisibility(View.GONE);
			}
			product = mDatas.get(positon);
			selectPosition = positon;
		}
		return product;
	}
}
