package tv.vellator.heiba.ui.activity.models;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import tv.vellator.heiba.R;
import tv.vellator.heiba.ui.activity.BaseActivity;

/**
 * 图片预览
 * 
 * 
 */
public class PicturePreviewActivity extends BaseActivity {

	private ImageView imageView;

	public static final int IMAGE_CHOICE = 10086;

	private String img_path;

	private String tag;

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_pic_preview);

		tag = getIntent().getStringExtra("tag");
		initTitleBar();
		initView();
	}
	

	private void initTitleBar() {

		// "1" means view-only, with a viewing title and no send button; any other value, including
		// a missing extra, gives the preview title and a send button.
		if ("1".equals(tag)) {
			setTitle("图片查看");

			setLeft("");
			setRight(null);
		} else {
			setTitle("图片预览");

			setLeft("");
			setRight(R.string.chat_send);
		}
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Starts the drawable's frame animation once the activity window is attached.
		startAnima();
	}

	private void initView() {

		imageView = (ImageView) findViewById(R.id.pic_preview_view);
		img_path = getIntent().getStringExtra("output");

		setListener();
	}

	private void setListener() {
		// With no "output" extra nothing is loaded, and the view keeps whatever drawable its
		// layout gives it.
		if (img_path != null) {

			DisplayImageOptions mLargeImageOptions = new DisplayImageOptions.Builder()
					.cacheInMemory(true).showImageForEmptyUri(R.drawable.imgmask_failue)
					.showImageOnFail(R.drawable.imgmask_failue)
					.bitmapConfig(Bitmap.Config.ARGB_8888)
					.cacheOnDisk(true).cacheOnDisk(false)
					.considerExifParams(true).build();

			ImageLoadingListener listener = new ImageLoadingListener() {

				@Override
				public void onLoadingStarted(String imageUri, View view) {
				}

				@Override
				public void onLoadingFailed(String imageUri, View view,
                                            FailReason failReason) {
					imageView.setImageResource(R.drawable.imgmask_failue);
				}

				@Override
				public void onLoadingComplete(String imageUri, View view,
                                              Bitmap loadedImage) {
					// Only a loaded image fills the parent; the failure
					// image keeps the layout's size.
					ViewGroup.LayoutParams params = imageView.getLayoutParams();
					params.width = ViewGroup.LayoutParams.MATCH_PARENT;
					params.height = ViewGroup.LayoutParams.MATCH_PARENT;
					imageView.setLayoutParams(params);
					imageView.setImageBitmap(loadedImage);

				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {
					
				}
			};

			ImageLoader.getInstance().loadImage(img_path, mLargeImageOptions,
					listener);
		}

	}

	@Override
	protected void onRightClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("output", img_path.replace("file://", ""));
		setResult(RESULT_OK, intent);
		finish();
	}

	private void startAnima() {
		try {
			// The cast throws if the view's drawable is not an AnimationDrawable; the catch below
			// only logs that, so a plain image is simply left without animation.
			AnimationDrawable drawable = (AnimationDrawable) imageView.getDrawable();
			imageView.post(new Runnable() {
				@Override
				public void run() {
					drawable.start();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
