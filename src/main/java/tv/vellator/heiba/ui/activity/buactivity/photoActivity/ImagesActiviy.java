package tv.vellator.heiba.ui.activity.buactivity.photoActivity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.adapter.CommonAdapter;
import tv.vellator.heiba.ui.adapter.ViewHolder;

/**
 * Picks one picture from the device's images (MediaStore, newest first) and returns its file path
 * in the extra "picPath" with RESULT_OK.
 */
public class ImagesActiviy extends BaseActivity {

	private GridView mGridView;
	private final List<String> mImgs = new ArrayList<String>();
	private CommonAdapter<String> mAdapter;

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.locationimgeactivity_main);
		setTitle(R.string.screens_images_title);
		setLeft("");
		mGridView = (GridView) findViewById(R.id.images_grid_view);
		mGridView.setEmptyView(findViewById(R.id.images_empty_tv));
		mAdapter = new CommonAdapter<String>(this, mImgs, R.layout.choose_griditem) {
			@Override
			public void convert(ViewHolder helper, String item, int position) {
				ImageView imageView = helper.getView(R.id.choose_griditem_img);
				PictureLoader.getInstance().displayFromSDCard(item, imageView);
			}
		};
		mGridView.setAdapter(mAdapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent data = new Intent();
				data.putExtra("picPath", mImgs.get(position));
				setResult(RESULT_OK, data);
				finish();
			}
		});
		loadImages();
	}

	/**
	 * Reads the paths of the device's pictures off the main thread, newest first, keeping only
	 * files that exist.
	 */
	private void loadImages() {
		mApiView.showApiView();
		new Thread(new Runnable() {
			@Override
			public void run() {
				final List<String> paths = new ArrayList<String>();
				ContentResolver resolver = getContentResolver();
				Cursor cursor = null;
				try {
					cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							new String[] { MediaStore.Images.Media.DATA }, null, null,
							MediaStore.Images.Media.DATE_MODIFIED + " DESC");
					while (cursor != null && cursor.moveToNext()) {
						String path = cursor.getString(0);
						if (!TextUtils.isEmpty(path) && new File(path).isFile()) {
							paths.add(path);
						}
					}
				} catch (RuntimeException e) {
					// No readable media store: the grid stays empty.
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mApiView.closeApiView();
						mImgs.clear();
						mImgs.addAll(paths);
						mAdapter.notifyDataSetChanged();
					}
				});
			}
		}).start();
	}
}
