package com.download.videoplayerlib;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The video player library's image loader: shows pictures from an address in an ImageView through
 * Universal Image Loader, setting the loader up first when nobody has yet.
 */
public class PictureLoader {

	private static PictureLoader sInstance;

	private PictureLoader() {
	}

	public static synchronized PictureLoader getInstance() {
		if (sInstance == null) {
			sInstance = new PictureLoader();
		}
		return sInstance;
	}

	/**
	 * Sets up Universal Image Loader with its default configuration unless it is set up already.
	 */
	public void init(Context context) {
		ImageLoader loader = ImageLoader.getInstance();
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
	}

	public void loadImageView(String url, ImageView imageView) {
		init(imageView.getContext());
		ImageLoader.getInstance().displayImage(url, imageView);
	}
}
