/*
 * Shows a swipeable, zoomable gallery of images passed in the arguments, and lets the user save
 * one to the device gallery. localOnCreate reads the start index, the image list and a source
 * flag, then wires up a ViewPager. Its adapter inflates one PhotoView per page, loading it through
 * the network loader when the flag is 0 or decoding a local file when it is 1. A long press
 * fetches that page's bitmap into a shared field, remembers its index and reveals the save button;
 * onClick then writes that bitmap as a PNG and registers it with the gallery. onDestroy recycles
 * the held bitmap.
 */
package tv.vellator.heiba.ui.fragment.bufragments.bigpic;

import zaltavia.img.BitmapHelper;
import zaltavia.img.CropImageHelper;
import zaltavia.ui.ToastSingle;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.im.IMConstance;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.ui.fragment.BaseFragment;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 大图查看
 */
public class LookBigPicFragment extends BaseFragment implements
		ViewPager.OnPageChangeListener, View.OnClickListener {

	private ViewPager viewPager;
	private TextView pageText;

	// 大图集合
	private List<String> bigIconList = new ArrayList<String>();

	private int imagePosition = 0;
	private TextView saveImgText;
	/**
	 * Set together with bitmap by the last long press, so onClick names the saved file after the
	 * same page whose bitmap was fetched.
	 */
	private int index; // 图片位置
	/**
	 * Only one bitmap is held at a time; each long press replaces it, and onDestroy recycles
	 * whatever is left.
	 */
	private Bitmap bitmap = null; // 大图
	/**
	 * 0 means entries are loaded through PictureLoader and 1 means they are local file paths; any
	 * other value leaves every page without an image.
	 */
	private int tag = 0; // 查看IM图片标记

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.fragment_big_pic_layout);

		Bundle bundle = getArguments();
		// Without arguments bigIconList stays the empty list created above, so the pager has no
		// pages and the counter reads "1/0".
		if (bundle != null) {
			imagePosition = bundle.getInt("index");
			bigIconList = bundle.getStringArrayList("bigIconList");
			tag = bundle.getInt("tag", 0);

		}
		pageText = (TextView) findViewById(R.id.page_text);
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		saveImgText = (TextView) findViewById(R.id.save_img_text);
		saveImgText.setOnClickListener(this);

		ViewPagerAdapter adapter = new ViewPagerAdapter();
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(imagePosition);
		viewPager.setOnPageChangeListener(this);
		viewPager.setEnabled(false);
		// The counter is 1-based: start index 2 in a list of 5 shows "3/5", and onPageSelected
		// keeps it current the same way.
		pageText.setText((imagePosition + 1) + "/" + bigIconList.size());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	class ViewPagerAdapter extends PagerAdapter {

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// Inflated without a parent and added to the container below; instantiateItem returns
			// the view itself, which is why isViewFromObject can compare by identity and
			// destroyItem can remove it directly.
			View view = LayoutInflater.from(getActivity()).inflate(
					R.layout.zoom_image_layout, null);
			PhotoView zoomImageView = (PhotoView) view
					.findViewById(R.id.zoom_image_view);
			zoomImageView.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					setLeft(null);
					setTitle("查看大图");
					setRight(null);
					saveImgText.setVisibility(View.VISIBLE);
					bitmap = PictureLoader.getInstance().downloadPic(
							bigIconList.get(position));
					index = position;
					// Returning false leaves the long click unconsumed.
					return false;
				}
			});
			zoomImageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

				@Override
				public void onPhotoTap(View view, float arg1, float arg2) {
					getActivity().finish();
				}
			});

			if (tag == 0) {
				PictureLoader.getInstance().loadImImage(
						bigIconList.get(position), zoomImageView);
			} else if (tag == 1) { // IM本地图
				// This local shadows the field, so the decoded image is not the one onDestroy
				// recycles; saving still relies on the bitmap from a long press.
				Bitmap bitmap = BitmapFactory.decodeFile(bigIconList
						.get(position));

				zoomImageView.setImageBitmap(bitmap);
			}
			container.addView(view);
			return view;
		}

		@Override
		public int getCount() {
			return bigIconList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			if (object != null) {
				View view = (View) object;
				container.removeView(view);
			}
		}

	}

	@Override
	public void onPageScrollStateChanged(int position) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int currentPage) {
		pageText.setText((currentPage + 1) + "/" + bigIconList.size());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save_img_text:
			// No long press has produced a bitmap yet, so nothing is written and the user is told
			// the image is still downloading.
			if (bitmap == null) {
				ToastSingle.getInstance().show("正在下载大图");
				return;
			}
			// The cache folder is initialised before IMG_FOLDER is read to build the target path
			// from the image's name.
			IMConstance.initCache(getActivity());
			String path = IMConstance.IMG_FOLDER
					+ IMConstance.getImgName(bigIconList.get(index));
			File file = new File(path);
			BitmapHelper.getInstance().saveBitmap2File(file, bitmap,
					Bitmap.CompressFormat.PNG, 100);
			// Registers the written file so it appears in the device gallery; afterwards the title
			// bar and save button are hidden again.
			CropImageHelper.galleryAddPic(getActivity(), path);
			getTitleBarView().setVisibility(View.GONE);
			saveImgText.setVisibility(View.GONE);
			ToastSingle.getInstance().show("图片已保存");
			break;

		default:
			break;
		}
	}
}
