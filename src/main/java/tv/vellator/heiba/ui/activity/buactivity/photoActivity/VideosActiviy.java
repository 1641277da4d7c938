/*
 * Screen that lists the .jpg thumbnails in the video folder, newest first, behind a leading tile
 * for recording a new video. Tapping a thumbnail looks for the .mp4 with the same base name in
 * that folder and, if it is a file, returns its rounded duration, video path and thumbnail path as
 * an OK result and closes. Tapping the leading tile opens the recorder, and an OK result from it
 * is passed back unchanged as this screen's result. localOnCreate runs initView before data2View
 * because data2View uses the grid found there.
 */
package tv.vellator.heiba.ui.activity.buactivity.photoActivity;

import zaltavia.ui.ToastSingle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import tv.vellator.heiba.R;
import tv.vellator.heiba.im.IMConstance;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.video.VideoRecordActivity;
import tv.vellator.heiba.ui.models.video.VideoUtil;

public class VideosActiviy extends BaseActivity
{
	/**
	 * 视频所在的文件夹
	 */
	private File mImgDir;
	/**
	 * 所有的图片
	 */
	private ArrayList<String> mImgs;

	private GridView mGirdView;
	private LocationVideoImagesAdapter mAdapter;
	private static final int FEEDCODERECODERVIDEO = 1001;

	private void data2View() {
		mImgDir=new File(IMConstance.VIDEO_FOLDER);
		mImgs = orderByFileNameDate(mImgDir.getPath());
		// The "0" entry at index 0 lines up with the adapter's add tile, so list indexes match
		// grid positions and real files start at 1.
		mImgs.add(0, "0");
		mAdapter = new LocationVideoImagesAdapter(this, mImgs,
				R.layout.video_grid_item, mImgDir.getAbsolutePath());
		mGirdView.setAdapter(mAdapter);
		mGirdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				if (position != 0) {
					Intent intent = new Intent();
					String selectedName = mImgs.get(position);
					// Entries from index 1 on come from the .jpg filter, so the suffix is always
					// found: "clip.jpg" becomes "clip.mp4" in the same folder.
					String path = mImgDir.getAbsolutePath()+ "/"+ selectedName.substring(0,selectedName.lastIndexOf(".jpg"))+ ".mp4";
					File file = new File(path);
					if (file.exists() && file.isFile()){
						long sTime= VideoUtil.queryVideoTime(VideosActiviy.this, path);
						// Taking the value as milliseconds, adding 500 before integer division
						// rounds to the nearest second: 2600 gives 3100 / 1000 = 3.
						intent.putExtra("sTime",(500+sTime)/1000);
						intent.putExtra("videoPath",path);
						intent.putExtra("imgPath",mImgDir.getAbsolutePath() + "/"+selectedName);
						VideosActiviy.this.setResult(RESULT_OK,intent);
						finish();
					}else{
						ToastSingle.getInstance().show("您选择的视频信息异常");
					}
				}else{
					Intent intent=new Intent(VideosActiviy.this, VideoRecordActivity.class);
					startActivityForResult(intent,FEEDCODERECODERVIDEO);
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result code, such as a cancelled recording, leaves this screen open.
		if (resultCode== RESULT_OK) {
			switch (requestCode) {
				case FEEDCODERECODERVIDEO:
					this.setResult(RESULT_OK, data);
					this.finish();
					break;
			}
		}
	}



	@Override
	protected void localOnCreate(Bundle savedInstanceState)  {
		setContentView(R.layout.locationvideoimage_main);
		initView();
		data2View();
	}

	private void initView() {
		mGirdView = (GridView) findViewById(R.id.id_gridView);
		setTitle("选择视频");
		setLeft("");
	}

	/**
	 * Returns bare file names of the .jpg files in the folder, newest by modification time first,
	 * or an empty list when the path does not exist.
	 */
	public static ArrayList<String>  orderByFileNameDate(String fliePath){
		ArrayList<String> affectedFiles;
		File file = new File(fliePath);
		if (!file.exists()) { // 判断是否存在
			affectedFiles = new ArrayList<String>();
		} else {
			File[] fs = file.listFiles(new FilenameFilter() {
				@Override
				public boolean accept(File dir, String filename) {

					if(filename.endsWith(".jpg")) {
						return true;
					} else {
						return false;
					}
				}
			});
			// listFiles returns null when the path is not a readable directory
			if (fs == null) {
				fs = new File[0];
			}
			// Sorts oldest first; returning the sign of the long difference avoids the overflow
			// that casting it to int could cause.
			Arrays.sort(fs, new Comparator() {
				public int compare(Object o1,Object o2){
					File f1 = (File)o1;
					File f2 = (File)o2;
					long diff =f1.lastModified()-f2.lastModified();

					if(diff>0)
						return 1;
					else if(diff==0)
						return 0;
					else
						return -1;
				}
				public boolean equals(Object obj){
					return true;
				}
			});

			affectedFiles = new ArrayList<String>();
			// newest first
			for (int i = fs.length - 1; i > -1; i--) {
				affectedFiles.add(fs[i].getName());
			}
		}

		return affectedFiles;
	}

}
