package tv.vellator.heiba.ui.adapter;

import android.content.Context;

import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.mall.ProductsInfo;

/**
 * The top-up amounts to choose from: one cell per product showing its price in yuan.
 */
public class MoneySelectAdapter extends CommonAdapter<ProductsInfo> {

	public MoneySelectAdapter(Context context, List<ProductsInfo> products) {
		super(context, products, R.layout.item_money_layout);
	}

	@Override
	public void convert(ViewHolder helper, ProductsInfo item, int position) {
		helper.setText(R.id.money_, mContext.getString(R.string.screens_money_yuan, item.getRmb()));
	}
}
