package tv.vellator.heiba.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic list adapter over one item layout: each row is bound through a {@link ViewHolder} that
 * caches the row's child views, and subclasses only fill the row in {@link #convert}.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
	protected Context mContext;
	protected List<T> mDatas;
	protected LayoutInflater mInflater;
	protected final int mItemLayoutId;

	public CommonAdapter(Context context, List<T> mDatas, int itemLayoutId) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
		this.mDatas = mDatas;
		this.mItemLayoutId = itemLayoutId;
	}

	@Override
	public int getCount() {
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public T getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId);
		// getItem, not mDatas, so subclasses that shift rows (a title row first) get their own item.
		convert(viewHolder, getItem(position), position);
		return viewHolder.getConvertView();
	}

	/**
	 * Fills one row.
	 */
	public abstract void convert(ViewHolder helper, T item, int position);

	/**
	 * Empties the list and refreshes the view.
	 */
	public void removeAllData() {
		if (mDatas != null) {
			mDatas.clear();
		}
		notifyDataSetChanged();
	}

	/**
	 * Replaces the rows and refreshes the view.
	 */
	public void setData(List<T> datas) {
		if (mDatas != null) {
			mDatas.clear();
		}
		addData(datas);
	}

	/**
	 * Appends rows and refreshes the view.
	 */
	public void addData(List<T> datas) {
		if (datas != null) {
			if (mDatas == null) {
				mDatas = new ArrayList<T>();
			}
			mDatas.addAll(datas);
		}
		notifyDataSetChanged();
	}
}
