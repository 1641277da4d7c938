/*
 * Builds a new ImageView for each page the pager asks for, loads its url into it and adds it to
 * the container. The view itself is the page key, so isViewFromObject compares identity and
 * destroyItem removes that same view.
 */
package tv.vellator.heiba.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import tv.vellator.heiba.network.img.loader.PictureLoader;

/**
 * Pager over picture urls, one picture per page (the album strip of a personal home page).
 */
public class MyAdapter extends PagerAdapter {

	private final List<String> urls;
	private final Context context;

	public MyAdapter(List<String> urls, Context context) {
		this.urls = urls;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null url list yields no pages instead of throwing.
		return urls == null ? 0 : urls.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Nothing is reused here. A page brought back after destroyItem gets a new view and loads
		// its picture again.
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		PictureLoader.getInstance().loadImImage(urls.get(position), imageView);
		container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
