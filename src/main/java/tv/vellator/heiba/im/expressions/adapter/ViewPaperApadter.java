/*
 * Pages the smiley grids in a ViewPager. Each page gets its own inflated grid layout with a
 * GdApdater over that page's list. A tap on a grid item passes that item's text to the listener
 * set by SetOnResultListener. Pages are the views themselves, added to and removed from the pager
 * container.
 */
package tv.vellator.heiba.im.expressions.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.vellator.heiba.R;
import tv.vellator.heiba.im.expressions.FaceEntity;
import tv.vellator.heiba.im.expressions.HolderView;

/**
 * 表情显示适配器
 * 
 */
public class ViewPaperApadter extends PagerAdapter {
	private List<List<FaceEntity>> facsList = null; // 存放多个分页数据
	/**
	 * Maps a page index to a page view; instantiateItem reuses a stored view instead of inflating
	 * one.
	 */
	private Map<Integer, View> activityViews = new HashMap<Integer, View>(); // 待显示集合
	private Context mActivity = null; // 上下文环境
	onFaceSeletedListener mListener = null; // 表情选择响应监听接口类

	/**
	 * 构造方法
	 * 
	 * @param act
	 *            上下文环境
	 * @param faces
	 *            表情项集合
	 */
	public ViewPaperApadter(Context act, List<List<FaceEntity>> faces) {
		this.facsList = faces;
		mActivity = act; 
	}

	@Override
	public int getCount() {
		return facsList.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the page view itself, so identity comparison is enough.
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		final List<FaceEntity> apps;
		View view;
		if (!activityViews.containsKey(position)) {
			HolderView holderView = new HolderView(); // 定义视图复用类对象
			apps = facsList.get(position); // 根据页号获取对应数据项
			view = LayoutInflater.from(mActivity).inflate(
					R.layout.msg_smiley_item, null);
			holderView.gdFace = (GridView) view.findViewById(R.id.gv_face); // 获取表情项视图列表控件
			// A page with a null list gets a grid with no adapter and no click handler.
			if (apps != null) { 
				GdApdater fApdater = new GdApdater(mActivity, apps);
				holderView.gdFace.setAdapter(fApdater); // 设置适配器
				holderView.gdFace.setOnItemClickListener(new AdapterView.OnItemClickListener() { // 表情项选择响应
							@Override
							public void onItemClick(AdapterView<?> arg0,
									View arg1, int arg2, long arg3) {
								// The listener is read at tap time, so one set after the pages
								// exist still receives taps; the grid position indexes this page's
								// list.
								if (mListener != null) {
									mListener
											.OnResultHandle(apps.get(arg2).stName);
								}
							}
						});
			}
		} else {
			view = activityViews.get(position);
		}
		container.addView(view);

		return view;
	}

	/**
	 * 表情选择响应事件设置
	 * @param listener 表情选择响应监听接口对象
	 */
	public void SetOnResultListener(onFaceSeletedListener listener) {
		this.mListener = listener;
	}

	/**
	 * 表情选择响应事件接口类
	 * 
	 */
	public interface onFaceSeletedListener {
		/**
		 * 表情选择响应事件处理函数
		 * @param text 表情显示文字
		 * @return
		 */
		int OnResultHandle(String text);
	}
}
