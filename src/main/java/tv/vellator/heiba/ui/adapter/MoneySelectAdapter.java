package tv.vellator.heiba.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.mall.ProductsInfo;

/**
 * The top-up amounts to choose from: one cell per product showing its price in yuan.
 */
public class MoneySelectAdapter extends BaseAdapter {

	private final Context context;
	private final LayoutInflater inflater;
	private final List<ProductsInfo> products;

	public MoneySelectAdapter(Context context, List<ProductsInfo> products) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.products = products;
	}

	@Override
	public int getCount() {
		return products == null ? 0 : products.size();
	}

	@Override
	public ProductsInfo getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_money_layout, parent, false);
		}
		TextView money = (TextView) convertView.findViewById(R.id.money_);
		money.setText(context.getString(R.string.screens_money_yuan, getItem(position).getRmb()));
		return convertView;
	}
}
