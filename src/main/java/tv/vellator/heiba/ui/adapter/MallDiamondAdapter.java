/*
 * Shows diamond products in a grid where at most one cell is selected, tracked in selectPosition,
 * with -1 meaning none. convert draws the selected background while binding, and updateBackground,
 * called on a tap, changes the visible cells directly and toggles the selection.
 */
package tv.vellator.heiba.ui.adapter;

import android.content.Context;
import android.widget.GridView;

import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.mall.ProductsInfo;

/**
 * 商城黑钻适配器
 *
 */
public class MallDiamondAdapter extends CommonAdapter<ProductsInfo> {
	private int selectPosition = -1;
	
	public MallDiamondAdapter(Context context, List<ProductsInfo> mDatas,
			int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
	}

	@Override
	public void convert(ViewHolder helper, ProductsInfo item, int position) {
		helper.setText(R.id.mall_zuanshi_price_tv, item.getRmb()+"");
		helper.setText(R.id.mall_zuan_num_tv, item.getDiamond()+"");
		if(selectPosition == position){
			helper.setBackgroundResource(R.drawable.mall_diamond_item_bg_select);
		}else{
			helper.setBackgroundResource(R.drawable.mall_diamond_item_bg_nor);
		}
	}

	/**
	 * 
	 * @param grideView
	 * @param positon
	 *            当前点击位置
	 * @return 选中的商品，取消选中时为 null
	 */
	public ProductsInfo updateBackground(GridView grideView, int positon) {
		ProductsInfo product = null;
		// A cell's child index is its adapter position minus the first visible position, e.g.
		// first 4 and selected 6 gives child 2; cells that are off screen are drawn by convert
		// when they are bound.
		int firstPosition = grideView.getFirstVisiblePosition();
		int lastPosition = grideView.getLastVisiblePosition();
		if (selectPosition != -1
				&& selectPosition >= firstPosition && selectPosition <= lastPosition) {
			grideView.getChildAt(selectPosition - firstPosition).setBackgroundResource(
					R.drawable.mall_diamond_item_bg_nor);
		}
		// Tapping the selected cell again clears the selection and returns null.
		if (selectPosition == positon) {
			selectPosition = -1;
		} else {
			if (positon >= firstPosition && positon <= lastPosition) {
				grideView.getChildAt(positon - firstPosition).setBackgroundResource(
						R.drawable.mall_diamond_item_bg_select);
			}
			product = mDatas.get(positon);
			selectPosition = positon;
		}
		return product;
	}
}
