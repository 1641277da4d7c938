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
import tv.vellator.heiba.ui.activity.models.PicturePreviewActivity;
import tv.vellator.heiba.ui.adapter.CommonAdapter;
import tv.vellator.heiba.ui.adapter.ViewHolder;

/**
 * Picks one picture from the device's images (MediaStore, newest first): a tap shows it in
 * PicturePreviewActivity, and its "发送" returns the file path in the extra "picPath" with
 * RESULT_OK. Started with "maxNum" (and the paths already picked in "picPaths"), it picks up to
 * maxNum pictures: a tap picks or unpicks one, and "完成" returns the paths in "picPaths".
 */
public class ImagesActiviy extends BaseActivity {

	private GridView mGridView;
	private final List<String> mImgs = new ArrayList<String>();
	private CommonAdapter<String> mAdapter;
	/** How many pictures may be picked; 0 picks one and returns at once. */
	private int mMaxNum;
	private final ArrayList<String> mPicked = new ArrayList<String>();

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.locationimgeactivity_main);
		setTitle(R.string.screens_images_title);
		setLeft("");
		mMaxNum = getIntent().getIntExtra("maxNum", 0);
		if (mMaxNum > 0) {
			ArrayList<String> picked = getIntent().getStringArrayListExtra("picPaths");
			if (picked != null) {
				mPicked.addAll(picked);
			}
			setRight("完成");
		}
		mGridView = (GridView) findViewById(R.id.images_grid_view);
		mGridView.setEmptyView(findViewById(R.id.images_empty_tv));
		mAdapter = new CommonAdapter<String>(this, mImgs, R.layout.choose_griditem) {
			@Override
			public void convert(ViewHolder helper, String item, int position) {
				ImageView imageView = helper.getView(R.id.choose_griditem_img);
				PictureLoader.getInstance().displayFromSDCard(item, imageView);
				helper.getView(R.id.choose_griditem_check).setVisibility(
						mPicked.contains(item) ? View.VISIBLE : View.GONE);
			}
		};
		mGridView.setAdapter(mAdapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (mMaxNum > 0) {
					String path = mImgs.get(position);
					if (mPicked.contains(path)) {
						mPicked.remove(path);
					} else if (mPicked.size() < mMaxNum) {
						mPicked.add(path);
					}
					mAdapter.notifyDataSetChanged();
					return;
				}
				// shown first in the preview, whose "发送" hands it back
				Intent preview = new Intent(ImagesActiviy.this, PicturePreviewActivity.class);
				preview.putExtra("output", "file://" + mImgs.get(position));
				startActivityForResult(preview, PicturePreviewActivity.IMAGE_CHOICE);
			}
		});
		loadImages();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// the previewed picture goes back as the pick; a preview left with back keeps the album open
		if (requestCode == PicturePreviewActivity.IMAGE_CHOICE && resultCode == RESULT_OK) {
			Intent picked = new Intent();
			picked.putExtra("picPath", data.getStringExtra("output"));
			setResult(RESULT_OK, picked);
			finish();
		}
	}

	@Override
	protected void onRightClick(View view) {
		Intent data = new Intent();
		data.putStringArrayListExtra("picPaths", mPicked);
		setResult(RESULT_OK, data);
		finish();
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
