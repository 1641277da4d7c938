package tv.vellator.heiba.network.img.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 图片加载: shows network, local and drawable pictures in ImageViews through Universal Image
 * Loader, with memory and disk caches. init(Context) must run once before the other calls
 * (HeibaApplication does it).
 */
public class PictureLoader {

	private static PictureLoader sInstance = null;

	// 网络图片: cached in memory and on disk
	private DisplayImageOptions netOptions;
	// 本地图片: memory cache only
	private DisplayImageOptions localOptions;

	private PictureLoader() {
		netOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.resetViewBeforeLoading(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		localOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(false)
				.considerExifParams(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}

	public static PictureLoader getInstance() {
		if (sInstance == null) {
			synchronized (PictureLoader.class) {
				if (sInstance == null) {
					sInstance = new PictureLoader();
				}
			}
		}
		return sInstance;
	}

	/**
	 * Sets up the image loader (once; later calls are ignored).
	 */
	public void init(Context context) {
		if (ImageLoader.getInstance().isInited()) {
			return;
		}
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context.getApplicationContext())
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCacheSizePercentage(15)
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheSize(50 * 1024 * 1024)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.defaultDisplayImageOptions(netOptions)
				.build();
		ImageLoader.getInstance().init(config);
	}

	/**
	 * Shows a network picture; defaultRes is shown while loading, for an empty url and when
	 * loading fails.
	 */
	public void loadImage(String url, ImageView imageView, int defaultRes) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cloneFrom(netOptions)
				.showImageOnLoading(defaultRes)
				.showImageForEmptyUri(defaultRes)
				.showImageOnFail(defaultRes)
				.build();
		ImageLoader.getInstance().displayImage(url, imageView, options);
	}

	/**
	 * Shows a network picture (chat pictures, thumbnails, covers) without a placeholder.
	 */
	public void loadImImage(String url, ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView, netOptions);
	}

	/**
	 * Shows a picture file by its path ("file://" is added when missing).
	 */
	public void displayFromSDCard(String path, ImageView imageView) {
		String uri = path;
		if (path != null && !path.startsWith("file://")) {
			uri = "file://" + path;
		}
		ImageLoader.getInstance().displayImage(uri, imageView, localOptions);
	}

	/**
	 * Shows a drawable resource through the loader, so it takes the place of any load still
	 * running for the view.
	 */
	public void displayFromDrawable(int resId, ImageView imageView) {
		ImageLoader.getInstance().displayImage("drawable://" + resId, imageView, localOptions);
	}

	/**
	 * Loads a picture at once on the calling thread (from the caches when it is there); null when
	 * it cannot be loaded.
	 */
	public Bitmap downloadPic(String url) {
		try {
			return ImageLoader.getInstance().loadImageSync(url, netOptions);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Loads a picture in the background; listener gets the bitmap or the failure.
	 */
	public void downloadPic(String url, ImageLoadingListener listener) {
		ImageLoader.getInstance().loadImage(url, netOptions, listener);
	}
}
