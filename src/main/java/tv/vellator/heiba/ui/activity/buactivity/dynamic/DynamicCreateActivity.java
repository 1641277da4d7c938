/*
 * Screen for composing a post or comment with optional text and up to nine pictures; it uploads
 * the pictures one at a time, then submits the post. Launch extras set the mode through tag, which
 * picks both the upload type code and which model call posts the content. Chosen pictures live in
 * picPaths and a row of nine slots tracked by imagenum. On send, paths with no entry in
 * mPhotoUploadMaps are queued in picUpLoadPaths and upPics starts one upload. Each upload reply in
 * onDataArrival records its result and then either starts the next upload or calls createFeed,
 * which ends in requestForServer.
 */
package tv.vellator.heiba.ui.activity.buactivity.dynamic;

import zaltavia.img.CropImageHelper;
import zaltavia.net.NetUtils;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.photoupload.PhotoUpload;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.models.activity.ActivityModel;
import tv.vellator.heiba.ui.models.clubmodel.ClubModel;
import tv.vellator.heiba.ui.models.clubmodel.FeedModel;
import tv.vellator.heiba.ui.models.logomodel.PhotoUploadModel;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;

public class DynamicCreateActivity extends BaseActivity implements ApiCallBack {
	private ImageView imagesAdd[];
	private ImageView imagesDel[];
	/**
	 * Count of filled picture slots, from 0 to 9; slot imagenum is the add placeholder, so it is
	 * also the index of the next slot to fill.
	 */
	private int imagenum = 0;
	private Context context;
	private String aid;
	private String trainTitle;
	/**
	 * Mode from the launch intent, default 1: 6 starts with a preset picture, 4 and 5 post
	 * comments, and 7 shows the training title row.
	 */
	private int tag = 1, trainTotal = 1;
	private TextView titleNameText;
	/**
	 * Local paths of the pictures currently chosen; both the picker and the upload queue start
	 * from this list.
	 */
	private ArrayList<String> picPaths;
	private String path;

	private TextView contentNum;
	private EditText shareContent; // 内容

	private PhotoUploadModel photoUploadModel;
	private NewOkOrCancleDialog newOkOrCancleDialog;
	/**
	 * Upload results keyed by local path, kept across send attempts so each picture is uploaded
	 * once.
	 */
	private HashMap<String, PhotoUpload> mPhotoUploadMaps;
	/**
	 * The head entry is the upload in flight; it is removed only after its reply is handled.
	 */
	private ArrayList<String> picUpLoadPaths; // 待上传图片

	private View conentView;
	
	private CropImageHelper mImageHelper;

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_dynamic_create_layout);
		aid = getIntent().getStringExtra("aid");
		tag = getIntent().getIntExtra("tag", 1);
		path = getIntent().getStringExtra("path");
		trainTitle = getIntent().getStringExtra("trainTitle");
		trainTotal = getIntent().getIntExtra("trainTotal", 1);
		context = this;
		initView();
		initData();
	}

	private void initData() {
		photoUploadModel = PhotoUploadModel.createPhotoUploadModel();
		photoUploadModel.init(this);
		picPaths = new ArrayList<String>();
		picUpLoadPaths = new ArrayList<String>();
		mPhotoUploadMaps = new HashMap<String, PhotoUpload>();
		
		mImageHelper = new CropImageHelper(this);

		// Mode 6 arrives with a picture that fills slot 0; its delete button and the next add slot
		// are hidden, and myClick ignores slot 0 in this mode, so that picture stays alone.
		if (tag == 6) {
			loadLocalImage(path);
			picPaths.add(path);
			imagesDel[0].setVisibility(View.GONE);
			imagesAdd[1].setVisibility(View.GONE);
		}
	}
	

	private void initView() {
		picPaths = new ArrayList<String>();
		String title = "发表动态";
		if (tag == 4 || tag == 5) {
			title = "发表评论";
		}
		setTitle(title);
		setLeft(null);
		setRight("发表");

		shareContent = (EditText) findViewById(R.id.activity_dynamic_create_content);
		contentNum = (TextView) findViewById(R.id.activity_dynamic_create_content_num);
		shareContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Shows the current length out of 700 after every edit.
				contentNum.setText(shareContent.getText().toString().length()
						+ "/700");
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// 选择照片
		ImageView image1 = (ImageView) findViewById(R.id.activity_dynamic_create_add1);
		ImageView image2 = (ImageView) findViewById(R.id.activity_dynamic_create_add2);
		ImageView image3 = (ImageView) findViewById(R.id.activity_dynamic_create_add3);
		ImageView image4 = (ImageView) findViewById(R.id.activity_dynamic_create_add4);
		ImageView image5 = (ImageView) findViewById(R.id.activity_dynamic_create_add5);
		ImageView image6 = (ImageView) findViewById(R.id.activity_dynamic_create_add6);
		ImageView image7 = (ImageView) findViewById(R.id.activity_dynamic_create_add7);
		ImageView image8 = (ImageView) findViewById(R.id.activity_dynamic_create_add8);
		ImageView image9 = (ImageView) findViewById(R.id.activity_dynamic_create_add9);
		imagesAdd = new ImageView[] { image1, image2, image3, image4, image5,
				image6, image7, image8, image9 };
		// 删除照片
		ImageView del1 = (ImageView) findViewById(R.id.activity_dynamic_create_del1);
		ImageView del2 = (ImageView) findViewById(R.id.activity_dynamic_create_del2);
		ImageView del3 = (ImageView) findViewById(R.id.activity_dynamic_create_del3);
		ImageView del4 = (ImageView) findViewById(R.id.activity_dynamic_create_del4);
		ImageView del5 = (ImageView) findViewById(R.id.activity_dynamic_create_del5);
		ImageView del6 = (ImageView) findViewById(R.id.activity_dynamic_create_del6);
		ImageView del7 = (ImageView) findViewById(R.id.activity_dynamic_create_del7);
		ImageView del8 = (ImageView) findViewById(R.id.activity_dynamic_create_del8);
		ImageView del9 = (ImageView) findViewById(R.id.activity_dynamic_create_del9);
		imagesDel = new ImageView[] { del1, del2, del3, del4, del5, del6, del7,
				del8, del9 };

		initImages();
		titleNameText = (TextView) findViewById(R.id.title_name_text);
		if (tag != 7) {
			titleNameText.setVisibility(View.GONE);
			findViewById(R.id.gap_line).setVisibility(View.GONE);
		} else {
			titleNameText.setText("    " + trainTitle + "    " + "第" + trainTotal
					+ "次");
		}
	}

	/**
	 * Slots below imagenum show with a delete button, slot imagenum shows as the add button
	 * without one, and later slots are hidden; with imagenum 0 only slot 0 shows.
	 */
	private void initImages() {
		for (int i = 0; i < imagesAdd.length; i++) {
			if (i <= imagenum) {
				imagesAdd[i].setVisibility(View.VISIBLE);
				if (i == imagenum) {
					imagesDel[i].setVisibility(View.INVISIBLE);
				} else {
					imagesDel[i].setVisibility(View.VISIBLE);
				}
			} else {
				imagesAdd[i].setVisibility(View.INVISIBLE);
				imagesDel[i].setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Tapping the add placeholder (index equal to imagenum) opens the picker, and tapping a filled
	 * slot (index below imagenum) removes that picture; taps on higher slots do nothing.
	 */
	public void myClick(View view) {
		switch (view.getId()) {

		case R.id.activity_dynamic_create_add1:
			if (tag != 6) {
				if (imagenum == 0) {
					showSelectPhoto();
				} else if (imagenum >= 0) {
					selectImg = 0;
					changeImges();
				}
			}
			break;

		case R.id.activity_dynamic_create_add2:
			if (imagenum == 1) {
				showSelectPhoto();
			} else if (imagenum >= 1) {
				selectImg = 1;
				changeImges();
			}
			break;

		case R.id.activity_dynamic_create_add3:
			if (imagenum == 2) {
				showSelectPhoto();
			} else if (imagenum >= 2) {
				selectImg = 2;
				changeImges();
			}
			break;

		case R.id.activity_dynamic_create_add4:
			if (imagenum == 3) {
				showSelectPhoto();
			} else if (imagenum >= 3) {
				selectImg = 3;
				changeImges();
			}
			break;

		case R.id.activity_dynamic_create_add5:
			if (imagenum == 4) {
				showSelectPhoto();
			} else if (imagenum >= 4) {
				selectImg = 4;
				changeImges();
			}
			break;

		case R.id.activity_dynamic_create_add6:
			if (imagenum == 5) {
				showSelectPhoto();
			} else if (imagenum >= 5) {
				selectImg = 5;
				changeImges();
			}
			break;
		case R.id.activity_dynamic_create_add7:
			if (imagenum == 6) {
				showSelectPhoto();
			} else if (imagenum >= 6) {
				selectImg = 6;
				changeImges();
			}
			break;
		case R.id.activity_dynamic_create_add8:
			if (imagenum == 7) {
				showSelectPhoto();
			} else if (imagenum >= 7) {
				selectImg = 7;
				changeImges();
			}
			break;
		case R.id.activity_dynamic_create_add9:
			if (imagenum == 8) {
				showSelectPhoto();
			} else if (imagenum >= 8) {
				selectImg = 8;
				changeImges();
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onRightClick(View view) {
		super.onRightClick(view);
		if (!NetUtils.checkNetworkState(context)) {
			ToastSingle.getInstance().show("请检查你的网络");
			return;
		}
		
		// With no pictures the post goes straight out; a non-empty queue means an upload round is
		// still running, so a second send is refused.
		if (picPaths.isEmpty()) {
			createFeed();
		} else if (!picUpLoadPaths.isEmpty()) {
			ToastSingle.getInstance().showFull("正在上传动态图片", 1000, Gravity.CENTER);
			return;
		} else {
			mApiView.showApiView();
			picUpLoadPaths.clear();
			picUpLoadPaths.addAll(picPaths);

			// 已上传过的图片不再重复上传，已移除的图片丢弃上传结果
			ArrayList<String> hasKeys = new ArrayList<String>();
			// Keys are copied first so map entries can be removed while walking them. Example:
			// pictures [a,b] with stored results for a and c leave the queue as [b] and drop c.
			for (String picPath : mPhotoUploadMaps.keySet()) {
				hasKeys.add(picPath);
			}
			for (String picPath : hasKeys) {
				if (picUpLoadPaths.contains(picPath)) {
					picUpLoadPaths.remove(picPath);
				} else {
					mPhotoUploadMaps.remove(picPath);
				}
			}

			upPics();
		}

	}

	private void upPics() {
		// Runs on a worker thread and tries the queue head. It stops as soon as upFileToServer
		// accepts a path, leaving that head in place so the reply can match it; a rejected path is
		// dropped and the next one is tried.
		new Thread(new Runnable() {
			public void run() {
				boolean uploading = false;
				while (!picUpLoadPaths.isEmpty()) {
					final String imgPath = picUpLoadPaths.get(0);
					// The upload type code follows the mode; an unlisted tag keeps 0.
					int type = 0;
					if (tag == 1) {
						type = 2;
					} else if (tag == 2) {
						type = 6;
					} else if (tag == 3) {
						type = 0;
					} else if (tag == 6) {
						type = 0;
					} else if (tag == 4) {
						type = 16;
					} else if (tag == 5) {
						type = 15;
					} else if (tag == 7) {
						type = 13;
					}
					if (photoUploadModel.upFileToServer(
							DynamicCreateActivity.this, type, aid, imgPath)) {
						uploading = true;
						break;
					} else {
						picUpLoadPaths.remove(0);
					}
				}
				// The post goes out from here, on the UI thread, only when every queued path was
				// rejected and nothing is in flight; otherwise the upload reply continues the
				// chain.
				if (!uploading && picUpLoadPaths.isEmpty()) {
					runOnUiThread(new Runnable() {
						public void run() {
							mApiView.closeApiView();
							createFeed();
						}
					});
				}

			}
		}).start();
	}

	/**
	 * Posts when nothing is left to upload. A remaining entry means the head upload failed, so the
	 * user may retry from that head, or cancel, which empties the queue and hides the progress
	 * view.
	 */
	private void createFeed() {
		if (picUpLoadPaths.isEmpty()) {
			requestForServer();
		} else {
			newOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(context,
					"重新上传", "存在图片上传失败,是否重新上传？",
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							upPics();
							newOkOrCancleDialog.dismiss();
						}
					}, true);
			newOkOrCancleDialog.getDialog().setOnCancelListener(
					new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							picUpLoadPaths.clear();
							mApiView.closeApiView();
						}
					});
			newOkOrCancleDialog.setCancelClickLitener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mApiView.closeApiView();
					picUpLoadPaths.clear();
					newOkOrCancleDialog.dismiss();
				}
			});
		}
	}

	private void requestForServer() {
		// Joins the ids of uploaded pictures in picPaths order, skipping any path with no result.
		// Example: pictures [a,b,c] with results for a (pid 11) and c (pid 13) give 11,13 and
		// ctype 1.
		StringBuffer pics = new StringBuffer();
		for (String picPath : picPaths) {
			PhotoUpload photoUpload = mPhotoUploadMaps.get(picPath);
			if (photoUpload == null) {
				continue;
			}
			if (!TextUtils.isEmpty(pics.toString())) {
				pics.append(",");
			}
			pics.append(photoUpload.getPid() + "");
		}

		int ctype = 0;
		if (!TextUtils.isEmpty(pics.toString())) {
			ctype = 1;
		}

		String content = shareContent.getText().toString().trim();
		// Text is required only for a post without pictures; with pictures, a default tag text
		// stands in.
		if (TextUtils.isEmpty(content)) {
			if (ctype == 0) {
				ToastSingle.getInstance().show("说点内容吧");
				return;
			}
			content = "#分享图片#";
		}

		// The mode decides the endpoint: 3 and 6 post the same way, 4 and 5 share the teaching
		// call with different object types, and 7 sends nothing.
		if (tag == 1) {
			ActivityModel.addActivityFeed(this, aid, content, ctype,
					pics.toString(), "", "", "", this);
		} else if (tag == 2) {
			ClubModel.addClubFeed(this, aid, content, ctype, pics.toString(),
					"", "", "", this);
		} else if (tag == 3) {
			FeedModel.addClubFeed(this, content, ctype, pics.toString(), "",
					"", "", this);
		} else if (tag == 6) {
			FeedModel.addClubFeed(this, content, ctype, pics.toString(), "",
					"", "", this);
		} else if (tag == 4 || tag == 5) {
			int objType = 15;
			if (tag == 4) {
				objType = 16;
			}
			FeedModel.addTeachFeed(this, objType, aid, content, ctype,
					pics.toString(), "", "", "", this);
		} else if (tag == 7) {
		}
	}

	private void showSelectPhoto() {
		
		// Hides the keyboard before the picker dialog opens. The picker gets a limit of 9 and the
		// current paths, and a camera pick reports its target uri through the callback into
		// fileUri.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(shareContent.getWindowToken(), 0);

		PhotoUploadModel.selectPicsDialog(this, 9, picPaths,mImageHelper,
				new PhotoUploadModel.SelectCameraCallBack() {
					@Override
					public void selectCameraUri(Uri camerUri) {
						fileUri = camerUri;
					}
				});
	}
	
	private Uri fileUri;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// Request 20 is a camera shot saved to fileUri; request 10 returns the full list of
			// chosen paths.
			switch (requestCode) {
			case 20:
				loadLocalImage(fileUri.toString());
				picPaths.add(fileUri.getPath());
				break;
			case 10:
				// This local list shadows the field; this.picPaths is the list on screen.
				ArrayList<String> picPaths = data
						.getStringArrayListExtra("picPaths");
				// Removes the slots whose path is no longer chosen. changeImges also drops that
				// entry from this.picPaths, so i steps back to check the item that moved into its
				// place.
				for (int i = 0; i < this.picPaths.size(); i++) {
					String fileName = this.picPaths.get(i);
					if (!picPaths.contains(fileName)) {
						selectImg = i;
						changeImges();
						i--;
					}
				}

				// Newly chosen paths fill the next free slots.
				for (String fileName : picPaths) {
					if (!this.picPaths.contains(fileName)) {
						loadLocalImage("file://" + fileName);
					}
				}

				// The field then takes the returned list, so later uploads cover exactly the
				// chosen paths.
				this.picPaths.clear();
				this.picPaths.addAll(picPaths);
				break;
			default:
				break;
			}

		}
	}

	/**
	 * Fills slot imagenum, shows its delete button and turns the next slot into the add
	 * placeholder. After the ninth picture, imagenum stays at 9 and no placeholder shows.
	 */
	private void loadLocalImage(String uri) {
		PictureLoader.getInstance().loadImImage(uri, imagesAdd[imagenum]);
		imagesDel[imagenum].setVisibility(View.VISIBLE);
		imagenum += 1;
		if (imagenum < imagesAdd.length) {
			imagesAdd[imagenum].setVisibility(View.VISIBLE);
			imagesAdd[imagenum].setImageResource(R.drawable.add_bg);
		} else {
			imagenum = imagesAdd.length;
		}
	}

	private int selectImg = -1;

	/**
	 * Removes the picture at selectImg by copying each later drawable one slot to the left. The
	 * last filled slot becomes the add placeholder, and later slots are hidden unless all nine
	 * were filled. Example: imagenum 3 and selectImg 0 copy slot 1 to 0 and slot 2 to 1, make slot
	 * 2 the placeholder, hide slots 3 to 8, then drop picPaths[0] and set imagenum to 2.
	 */
	public void changeImges() {
		for (int i = selectImg; i < imagesAdd.length; i++) {

			if (i < imagenum - 1) {
				imagesDel[i].setVisibility(View.VISIBLE);
				imagesAdd[i].setImageDrawable(imagesAdd[i + 1].getDrawable());
			} else {
				if (imagenum == imagesAdd.length || i == imagenum - 1) {
					imagesAdd[i].setVisibility(View.VISIBLE);
					imagesAdd[i].setImageResource(R.drawable.add_bg);
				} else {
					imagesAdd[i].setVisibility(View.INVISIBLE);
				}

				imagesDel[i].setVisibility(View.INVISIBLE);
			}
		}
		picPaths.remove(selectImg);
		imagenum -= 1;
	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		String json = (String) data;
		if (TextUtils.equals(apiPath, "/activity/feed/")
				|| TextUtils.equals(apiPath, "/cloub/feed/")
				|| TextUtils.equals(apiPath, "/user/feed/post/")
				|| TextUtils.equals(apiPath, "/teaching/feed/")) {
			ToastSingle.getInstance().show("发表成功");
			Intent intent = new Intent();
			setResult(Activity.RESULT_OK, intent);
			finish();
		} else if (TextUtils.equals(apiPath, "/photo/upload/")) {
			PhotoUpload photoUpload = JSON.parseObject(json, PhotoUpload.class);
			synchronized (picUpLoadPaths) {
				mPhotoUploadMaps.put(picUpLoadPaths.get(0), photoUpload);
				picUpLoadPaths.remove(0);
				if (picUpLoadPaths.isEmpty()) {
					createFeed();
				} else {
					upPics();
				}
			}
		}
	}

	@Override
	public void onDataFailed(Object data, String apiPath) {
		String jsonStr = (String) data;
		// Shows the server's mapped error when the body parses, otherwise a generic message. A
		// failed upload keeps its path at the queue head, so createFeed offers a retry.
		BaseBean accountLogin = JSON.parseObject(jsonStr, BaseBean.class);
		if (accountLogin != null) {
			ToastSingle.getInstance().show(
					DError.errorMessage(accountLogin.getError_code()));
		} else {
			ToastSingle.getInstance().show(R.string.getdata_failed);
		}
		if (TextUtils.equals(apiPath, "/photo/upload/")) {
			createFeed();
		}
	}

	@Override
	public void onNetShow() {
		mApiView.showApiView();
	}

	@Override
	public void onNetDismiss() {
		if (picUpLoadPaths.isEmpty()) {
			mApiView.closeApiView();
		}
	}

}
