/*
 * Lists the signed-in user's groups in a paged pull-to-refresh list, lets the user tick groups,
 * and posts shared content into each ticked group's chat. The intent's "tag" extra decides what is
 * shared: an article, an image file at "path", a training item, a test result or a training
 * record. It also decides which type the "article" extra is cast to. Pressing the title bar's
 * right button gathers the ticked groups into targetUids and opens a preview dialog with a note
 * box, or sends an image at once. The dialog's buttons route through onClick to a share method
 * that sends into each chosen chat. Article and image shares end in a second dialog that opens the
 * first group's chat or closes the screen. The page field drives the list requests, and
 * onDataArrival keeps the adapter's selection flags in step with its rows.
 */
package tv.vellator.heiba.ui.fragment.bufragments.sharearticle;

import zaltavia.datetime.TimeTransHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.dao.MessageDao;
import tv.vellator.heiba.im.Chat;
import tv.vellator.heiba.im.message.DefaultMessage;
import tv.vellator.heiba.im.message.ImageMessage;
import tv.vellator.heiba.im.message.ImgInfo;
import tv.vellator.heiba.im.message.Message;
import tv.vellator.heiba.im.message.ModuleMessage;
import tv.vellator.heiba.im.message.ShareArticleData;
import tv.vellator.heiba.im.message.ShareArticleModule;
import tv.vellator.heiba.im.message.ShareVellatorTestModule;
import tv.vellator.heiba.im.message.ShareTrainModule;
import tv.vellator.heiba.im.message.ShareTrainRecordModule;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.activity.VellatorTestFeedShare;
import tv.vellator.heiba.protocol.clazz.activity.TrainFeedShare;
import tv.vellator.heiba.protocol.clazz.chat.ChatPeopleBean;
import tv.vellator.heiba.protocol.clazz.chat.UpImageBean;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.GroupInfo;
import tv.vellator.heiba.protocol.clazz.groupmylist.GroupMyList;
import tv.vellator.heiba.protocol.clazz.groupmylist.GroupNode;
import tv.vellator.heiba.protocol.clazz.photologoadd.IconImg;
import tv.vellator.heiba.protocol.clazz.square.ArticleInfo;
import tv.vellator.heiba.protocol.clazz.train.TrainTimeRecordStat;
import tv.vellator.heiba.protocol.messageproxy.ChatMessageProxy;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;
import tv.vellator.heiba.ui.activity.buactivity.account.MyInfoUtil;
import tv.vellator.heiba.ui.activity.buactivity.chat.ChatActivity_Single;
import tv.vellator.heiba.ui.activity.buactivity.group.GroupHomePageActivity;
import tv.vellator.heiba.ui.adapter.ShareArticleToGroupAdapter;
import tv.vellator.heiba.ui.fragment.BaseFragment;
import tv.vellator.heiba.ui.models.chat.ChatModel;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshBase;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshListView;
import tv.vellator.heiba.util_apix.Util_Article;
import tv.vellator.heiba.util_apix.Util_GroupDetail;
import tv.vellator.heiba.util_apix.Util_Uinfo;

/**
 * Serves as its own network callback for the group list and article-share requests, as the refresh
 * listener of the list, and as the click listener for every dialog button it inflates.
 */
public class ShareArticleToGroupsFragment extends BaseFragment implements
		ApiCallBack, PullToRefreshBase.OnRefreshListener<ListView>, View.OnClickListener {

	/**
	 * Holds whichever dialog was built last; each dialog builder overwrites it, and onClick
	 * dismisses it before acting on any button.
	 */
	private NewOkOrCancleDialog mDialog;

	private ShareArticleToGroupAdapter mGroupsAdapter = null;

	private PullToRefreshListView pullToRefreshListView;
	private ListView invitationLv;

	private EditText shareMsgEdit;

	/**
	 * Rebuilt from the adapter's selection flags on each right-button press; the share methods
	 * loop over it, and the share_to_chat branch reads only its first entry.
	 */
	private ArrayList<GroupNode> targetUids;

	/**
	 * Only one of these four payload fields is filled per screen, picked by tag in localOnCreate;
	 * the others stay null.
	 */
	private ArticleInfo articlrInfo;
	private TrainFeedShare trainFeedShare;
	private VellatorTestFeedShare vellatorTestFeedShare;
	private TrainTimeRecordStat recordStat;

	/**
	 * Tag 0 is the default and means an article; 1 is an image at path, 3 a training item, 4 a
	 * test result, 5 a training record; any other value is read as an article in localOnCreate,
	 * and onRightClick acts only on 0, 1, 3, 4 and 5.
	 */
	private int tag = 0;
	/**
	 * Local file path of the image sent when tag is 1; stays null if the intent has no "path"
	 * extra.
	 */
	private String path;

	/**
	 * Zero-based page index; the request offset is page * pageSize, so page 2 with 20 rows per
	 * page asks for start 40.
	 */
	private int page = 0;
	private int pageSize = 20;

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Resetting to page 0 makes onDataArrival replace the rows, and re-enabling more data
		// undoes an earlier empty page that switched loading off.
		page = 0;
		pullToRefreshListView.setHasMoreData(true);
		getDataFromServer(EnumTasks.GROUP_MYLIST);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The page is bumped before the request; onDataFailed steps it back if this page fails.
		++page;
		getDataFromServer(EnumTasks.GROUP_MYLIST);
	}

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.fragment_invitation_list_layout);
		// The hasExtra checks keep the defaults, tag 0 and a null path, when the extras are
		// absent.
		if (getActivity().getIntent().hasExtra("tag")) {
			tag = getActivity().getIntent().getIntExtra("tag", 0);
		}
		if (getActivity().getIntent().hasExtra("path")) {
			path = getActivity().getIntent().getStringExtra("path");
		}
		// The "article" extra must hold the type matching tag, or the cast throws
		// ClassCastException.
		if (tag == 3) {
			trainFeedShare = (TrainFeedShare) getActivity().getIntent()
					.getSerializableExtra("article");
		} else if (tag == 4) {
			vellatorTestFeedShare = (VellatorTestFeedShare) getActivity()
					.getIntent().getSerializableExtra("article");
		} else if (tag == 5) {
			recordStat = (TrainTimeRecordStat) getActivity().getIntent()
					.getSerializableExtra("article");
		} else {
			articlrInfo = (ArticleInfo) getActivity().getIntent()
					.getSerializableExtra("article");
		}

		// Views and the adapter must exist before the first request, because onDataArrival and
		// onNetShow use them.
		initViews();
		page = 0;
		getDataFromServer(EnumTasks.GROUP_MYLIST);
	}

	@Override
	protected void onRightClick(View view) {
		// A null flag array is taken to mean there is nothing to share, and a toast says so.
		boolean[] isSelect = mGroupsAdapter.getIsSelect();
		if (isSelect == null) {
			ToastSingle.getInstance().show("暂无可分享的对象");
			return;
		}
		targetUids = new ArrayList<GroupNode>();
		// Flag i belongs to adapter row i, so the flag array must stay the same length and order
		// as the rows; onDataArrival keeps this when a page is appended.
		for (int i = 0; i < isSelect.length; i++) {
			if (isSelect[i]) {
				targetUids.add(mGroupsAdapter.getItem(i));
			}
		}
		// An empty selection only shows a toast asking the user to pick a target.
		if (!targetUids.isEmpty()) {
			if (tag == 0) {
				shareArticleDialog();
			} else if (tag == 1) {
				// Images get no preview: they are sent right away, then shareToWhere shows its
				// dialog, since tag is not 0.
				shareImg(path);
				shareToWhere();
			} else if (tag == 3) {
				shareTrainDialog();
			} else if (tag == 4) {
				shareTestDialog();
			} else if (tag == 5) {
				shareTrainRecordDialog();
			}
		} else {
			ToastSingle.getInstance().show("请选择分享对象");
		}

	}

	/**
	 * Builds the training-record preview; the layout's own OK and cancel buttons are wired to
	 * onClick, and the dialog's built-in pair is hidden further down.
	 */
	private void shareTrainRecordDialog() {
		if (recordStat != null) {
			View view = LayoutInflater.from(getContext()).inflate(
					R.layout.dialog_share_train_record_layout, null);

			view.findViewById(R.id.cancle_share_article_btn).setOnClickListener(
					this);
			view.findViewById(R.id.ok_share_article_btn).setOnClickListener(
					this);
			TextView trainCtimeText = (TextView) view
					.findViewById(R.id.train_create_time_text);

			TextView trainGroupNumText = (TextView) view
					.findViewById(R.id.train_total_group_num_text);

			TextView trainCompleteGroupNumText = (TextView) view
					.findViewById(R.id.train_complete_group_num_text);

			TextView trainCompleteTotalText = (TextView) view
					.findViewById(R.id.train_complete_total_text);
			TextView train_record_share_text = (TextView) view
					.findViewById(R.id.train_record_share_text);

			try {
				// The server time is parsed with the first pattern and shown again with the
				// second; on a ParseException the text view keeps whatever the layout put there.
				long time = TimeTransHelper.stringToLong(recordStat.getCtime(),
						"yyyy-MM-dd HH:mm:ss");
				trainCtimeText.setText(TimeTransHelper.longToString(time,
						"自yyyy-MM-dd起"));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			train_record_share_text.setText("我已经完成"
					+ recordStat.getTrain_group_count() + "组训练，向台球大神又进了一步！");
			// For a count of 12 the text is "12组"; both spans cover only the last character
			// (length-1 to length), so only the unit is drawn at 12dp in cell_font while the
			// number keeps the view's style.
			String groupNumText = recordStat.getTrain_group_count() + "组";
			SpannableString spannableString = new SpannableString(groupNumText);
			AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
			spannableString.setSpan(sizeSpan, groupNumText.length() - 1,
					groupNumText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			ForegroundColorSpan colorSpan = new ForegroundColorSpan(
					getResources().getColor(R.color.cell_font));
			spannableString.setSpan(colorSpan, groupNumText.length() - 1,
					groupNumText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			trainGroupNumText.setText(spannableString);

			String completeGroupNumText = recordStat.getTrain_group_pass()
					+ "组";
			SpannableString spannableString1 = new SpannableString(
					completeGroupNumText);
			AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(12, true);
			spannableString1.setSpan(sizeSpan1,
					completeGroupNumText.length() - 1,
					completeGroupNumText.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(
					getResources().getColor(R.color.cell_font));
			spannableString1.setSpan(colorSpan1,
					completeGroupNumText.length() - 1,
					completeGroupNumText.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			trainCompleteGroupNumText.setText(spannableString1);

			trainCompleteTotalText.setText("已训练");
			// The total attempted is train_finish plus no_train_finish, e.g. 8 + 3 gives "11";
			// both getters must return non-null values, because intValue is called on each.
			String trainFinish = ""
					+ (recordStat.getTrain_finish().intValue() + recordStat.getNo_train_finish().intValue());
			SpannableString spannableString2 = new SpannableString(trainFinish);
			AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(14, true);
			spannableString2.setSpan(sizeSpan2, 0, trainFinish.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(
					getResources().getColor(R.color.view_title_label_bg_color));
			spannableString2.setSpan(colorSpan2, 0, trainFinish.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			// The line is built by appending: a label, then the total, the passed count and the
			// score, each at 14dp in view_title_label_bg_color, with plain text between them.
			trainCompleteTotalText.append(spannableString2);
			trainCompleteTotalText.append("题    达标");

			String trainComplete = recordStat.getTrain_finish() + "";
			SpannableString spannableString3 = new SpannableString(
					trainComplete);
			AbsoluteSizeSpan sizeSpan3 = new AbsoluteSizeSpan(14, true);
			spannableString3.setSpan(sizeSpan3, 0, trainComplete.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(
					getResources().getColor(R.color.view_title_label_bg_color));
			spannableString3.setSpan(colorSpan3, 0, trainComplete.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			trainCompleteTotalText.append(spannableString3);
			trainCompleteTotalText.append("题    获得");

			String score = recordStat.getScore() + "";
			SpannableString spannableString4 = new SpannableString(score);
			AbsoluteSizeSpan sizeSpan4 = new AbsoluteSizeSpan(14, true);
			spannableString4.setSpan(sizeSpan4, 0, score.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			ForegroundColorSpan colorSpan4 = new ForegroundColorSpan(
					getResources().getColor(R.color.view_title_label_bg_color));
			spannableString4.setSpan(colorSpan4, 0, score.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			trainCompleteTotalText.append(spannableString4);
			trainCompleteTotalText.append("学分");

			final TextView fontNumText = (TextView) view
					.findViewById(R.id.font_num_text);
			shareMsgEdit = (EditText) view.findViewById(R.id.share_msg_edit);
			// The note box is capped at 100 characters; pasting 120 characters shows a toast, cuts
			// the text to its first 100, and the counter reads "100/100".
			shareMsgEdit.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					int length = s.length();
					if (length > 100) {
						ToastSingle.getInstance().show("对不起，字数请限制在100字以内");
						// Calling setText here fires afterTextChanged again with 100 characters,
						// which skips the cut and only refreshes the counter, so there is no loop.
						shareMsgEdit.setText(shareMsgEdit.getText().toString()
								.substring(0, 100));
					}
					fontNumText.setText(shareMsgEdit.getText().toString()
							.length()
							+ "/100");

				}
			});

			mDialog = NewOkOrCancleDialog.selectInfoNoScrollDialog(
					getContext(), this, view, true);
			mDialog.setTitle("分享训练记录");

			// The built-in buttons are hidden because the inflated layout supplies its own, which
			// onClick handles through ok_share_article_btn and cancle_share_article_btn.
			mDialog.getCancel().setVisibility(View.GONE);
			mDialog.getOk().setVisibility(View.GONE);
			mDialog.show();
		}
	}

	/**
	 * Builds the test-result preview from the test image and score, with the same 100-character
	 * note box as the other previews.
	 */
	private void shareTestDialog() {
		if (vellatorTestFeedShare != null) {
			View view = LayoutInflater.from(getContext()).inflate(
					R.layout.dialog_share_vellator_test_result_layout, null);
			ImageView img = (ImageView) view
					.findViewById(R.id.dialog_share_vellator_test_result_img);
			TextView desc = (TextView) view
					.findViewById(R.id.dialog_share_vellator_test_result_text);

			view.findViewById(R.id.cancle_share_article_btn).setOnClickListener(
					this);
			view.findViewById(R.id.ok_share_article_btn).setOnClickListener(
					this);

			final TextView fontNumText = (TextView) view
					.findViewById(R.id.font_num_text);
			shareMsgEdit = (EditText) view.findViewById(R.id.share_msg_edit);
			PictureLoader.getInstance().loadImImage(vellatorTestFeedShare.getSrc(),
					img);
			desc.setText(vellatorTestFeedShare.getScore()
					+ "分！掐指一算，你的台球等级不如我，敢不敢来试一试？");
			shareMsgEdit.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					int length = s.length();
					if (length > 100) {
						ToastSingle.getInstance().show("对不起，字数请限制在100字以内");
						shareMsgEdit.setText(shareMsgEdit.getText().toString()
								.substring(0, 100));
					}
					fontNumText.setText(shareMsgEdit.getText().toString()
							.length() + "/100");

				}
			});

			mDialog = NewOkOrCancleDialog.selectInfoNoScrollDialog(
					getContext(), this, view, true);
			mDialog.setTitle("分享测评结果");

			mDialog.getCancel().setVisibility(View.GONE);
			mDialog.getOk().setVisibility(View.GONE);
			mDialog.show();
		}
	}

	/**
	 * Builds the training-item preview; tag 2 on the shared object marks a training result rather
	 * than a plain question type.
	 */
	private void shareTrainDialog() {
		if (trainFeedShare != null) {
			View view = LayoutInflater.from(getContext()).inflate(
					R.layout.dialog_share_train_friend_group_layout, null);
			RoundImageViewByXfermode logo = (RoundImageViewByXfermode) view
					.findViewById(R.id.activity_info_dynamic_item_train_icon_img);
			ImageView img = (ImageView) view
					.findViewById(R.id.activity_info_dynamic_item_train_icon);
			TextView title = (TextView) view
					.findViewById(R.id.activity_info_dynamic_item_train_title_tv);
			TextView desc = (TextView) view
					.findViewById(R.id.activity_info_dynamic_item_train_desc_tv);

			view.findViewById(R.id.cancle_share_article_btn).setOnClickListener(
					this);
			view.findViewById(R.id.ok_share_article_btn).setOnClickListener(
					this);

			final TextView fontNumText = (TextView) view
					.findViewById(R.id.font_num_text);
			shareMsgEdit = (EditText) view.findViewById(R.id.share_msg_edit);
			// getTag is checked for null before the comparison, so the unboxing for == 2 cannot
			// throw; the same test picks the dialog title here and the chat tip in shareTrain.
			if (trainFeedShare.getTag() != null
					&& trainFeedShare.getTag() == 2) {
				img.setVisibility(View.VISIBLE);
				PictureLoader.getInstance().loadImage(trainFeedShare.getSrc(), logo, R.drawable.dynamic_news_ico);
				title.setText("我做到了！你行吗？");
				desc.setText(trainFeedShare.getLevelName() + "  "
						+ trainFeedShare.getTitle());
			} else {
				// The image view is made INVISIBLE rather than GONE, so it still takes up its
				// space in the layout.
				img.setVisibility(View.INVISIBLE);
				PictureLoader.getInstance().loadImage(trainFeedShare.getSrc(), logo, R.drawable.dynamic_news_ico);
				title.setText(trainFeedShare.getLevelName() + "  "
						+ trainFeedShare.getTitle());
				desc.setText("1分钟，轻松get新技能！");
			}
			shareMsgEdit.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					int length = s.length();
					if (length > 100) {
						ToastSingle.getInstance().show("对不起，字数请限制在100字以内");
						shareMsgEdit.setText(shareMsgEdit.getText().toString()
								.substring(0, 100));
					}
					fontNumText.setText(shareMsgEdit.getText().toString()
							.length() + "/100");

				}
			});

			mDialog = NewOkOrCancleDialog.selectInfoNoScrollDialog(
					getContext(), this, view, true);
			String t = "分享题型";
			if (trainFeedShare.getTag() != null
					&& trainFeedShare.getTag() == 2) {
				t = "分享训练结果";
			}
			mDialog.setTitle(t);

			mDialog.getCancel().setVisibility(View.GONE);
			mDialog.getOk().setVisibility(View.GONE);
			mDialog.show();
		}
	}

	private void initViews() {
		setLeft(null);

		setRight(R.string.button_send);
		String title = "分享";
		// Tags 4 and 5 share one title, and any tag not listed keeps the plain default.
		if (tag == 0) {
			title = "分享资讯";
		} else if (tag == 1) {
			title = "分享训练记录";
		} else if (tag == 3) {
			title = "分享训练题型";
		} else if (tag == 4 || tag == 5) {
			title = "分享到群";
		}
		setTitle(title);

		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.invitate_group_member_pull);
		// More rows are requested through onPullUpToRefresh, with scroll loading turned on and the
		// pull-up gesture turned off.
		pullToRefreshListView.setPullLoadEnabled(false);
		pullToRefreshListView.setScrollLoadEnabled(true);
		pullToRefreshListView.setOnRefreshListener(this);
		invitationLv = pullToRefreshListView.getRefreshableView();
		mGroupsAdapter = new ShareArticleToGroupAdapter(getContext());
		mGroupsAdapter.setTag(tag);
		invitationLv.setAdapter(mGroupsAdapter);
		// Tapping a row opens that group's home page; ticking rows for sharing is left to the
		// adapter.
		invitationLv.setOnItemClickListener(onItemClickListener);

	}

	/**
	 * Starts one of two requests; the reply comes back to onDataArrival or onDataFailed, told
	 * apart by the apiPath string.
	 */
	private void getDataFromServer(EnumTasks task) {
		if (task == EnumTasks.GROUP_MYLIST) {
			HashMap<String, String> groupListPrams = new HashMap<String, String>();
			// The signed-in uid is narrowed to int before being sent as the owner of the group
			// list.
			int uid = (int) LoginUtil.getInstance().getUid();
			groupListPrams.put("fUid", uid + "");
			// With pageSize 20, page 0 sends start 0 and page 1 sends start 20; pageNum is always
			// the page size.
			groupListPrams.put("start", (page) * pageSize + "");
			groupListPrams.put("pageNum", pageSize + "");
			EnumTasks.GROUP_MYLIST.newTaskMessage(getContext(),
					groupListPrams, this);
		} else if (task == EnumTasks.ARTICLE_SHARE) {
			HashMap<String, String> params = new HashMap<String, String>();
			// Needs articlrInfo to be set, which holds only for article shares.
			params.put("aid", articlrInfo.getAid() + "");
			EnumTasks.ARTICLE_SHARE.newTaskMessage(getContext(), params, this);
		}
	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		// Both completion calls run whichever gesture started the request, so neither indicator is
		// left spinning.
		pullToRefreshListView.onPullDownRefreshComplete();
		pullToRefreshListView.onPullUpRefreshComplete();
		String jsonStr = (String) data;

		// These path strings must match the ones the tasks report, or the reply is ignored.
		if (TextUtils.equals(apiPath, "/group/mylist/")) {
			GroupMyList groupMylist = JSON.parseObject(jsonStr,
					GroupMyList.class);
			if (groupMylist != null && groupMylist.getList() != null
					&& groupMylist.getList().size() > 0) {
				List<GroupNode> grouplist = groupMylist.getList();
				// A first-page reply replaces the rows and clears every tick, so a pull-down
				// refresh drops the earlier selection.
				if (page == 0) {
					mGroupsAdapter.removeAllData();
					mGroupsAdapter.addData(grouplist);
					mGroupsAdapter.clearSelectData();
				} else {
					// A later page grows the flag array to the old count plus the new rows and
					// copies the old flags over; with 20 rows loaded and 7 arriving, the array
					// holds 27 flags and slots 20 to 26 are false.
					boolean[] isSelect = mGroupsAdapter.getIsSelect();
					boolean[] newIsSelect = new boolean[grouplist.size()
							+ mGroupsAdapter.getCount()];
					System.arraycopy(isSelect, 0, newIsSelect, 0,
							isSelect.length);
					for (int i = mGroupsAdapter.getCount(); i < newIsSelect.length; i++) {
						newIsSelect[i] = false;
					}
					// The flags are set before addData, so getCount in the loop above still
					// returned the old row count.
					mGroupsAdapter.setIsSelect(newIsSelect);
					mGroupsAdapter.addData(grouplist);
				}
			} else {
				// A missing or empty list turns further loading off; page keeps the index of the
				// empty page until a pull-down resets it.
				pullToRefreshListView.setHasMoreData(false);
			}
		} else if (TextUtils.equals(apiPath, "/article/share/")) {
			// The server's reply to the article-share call only triggers the follow-up dialog; its
			// body is not read.
			shareToWhere();
		}
	}

	@Override
	public void onDataFailed(Object data, String apiPath) {
		pullToRefreshListView.onPullDownRefreshComplete();
		pullToRefreshListView.onPullUpRefreshComplete();
		// A failed later page steps the page back so the next scroll asks for it again.
		if (TextUtils.equals(apiPath, "/group/mylist/") && page > 0) {
			--page;
		}
		// Failure data is read as a BaseBean to look up a message for its error code; if parsing
		// gives null, a generic failure string is shown.
		String jsonStr = (String) data;
		BaseBean accountLogin = JSON.parseObject(jsonStr, BaseBean.class);
		if (accountLogin != null) {
			ToastSingle.getInstance().show(
					DError.errorMessage(accountLogin.getError_code()));
		} else {
			ToastSingle.getInstance().show(R.string.getdata_failed);
		}
	}

	@Override
	public void onNetShow() {
		// The loading overlay shows only when no pull gesture is already showing its own
		// indicator.
		if (!pullToRefreshListView.isPullRefreshing()
				&& !pullToRefreshListView.isPullLoading())
			mApiView.showApiView();
	}

	@Override
	public void onNetDismiss() {
		mApiView.closeApiView();
	}

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent(getContext(), GroupHomePageActivity.class);
			// getGid returns an object, so toString turns it into the string extra the group page
			// reads.
			intent.putExtra("gid", mGroupsAdapter.getItem(position).getGid()
					.toString());
			startActivity(intent);
		}

	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens a group chat with the first ticked group only, using the gid from Util_GroupDetail
		// parsed as a Long, then closes this screen; if that group has no detail, only the dialog
		// closes.
		case R.id.share_to_chat_btn:
			mDialog.dismiss();
			if (targetUids != null && !targetUids.isEmpty()) {
				GroupInfo groupInfo = targetUids.get(0).getDetail();
				if (groupInfo != null) {
					String gid = Util_GroupDetail.getGid(groupInfo);
					ChatPeopleBean chat = ChatMessageProxy
							.createChatPeopleBeanGroup(Long.valueOf(gid));
					Intent intent = new Intent(getContext(), ChatActivity_Single.class);
					intent.putExtra("info", chat);
					startActivity(intent);
					getActivity().finish();
				}
			}
			break;
		// Leaves the share flow by finishing the host activity.
		case R.id.share_to_article_btn:
			mDialog.dismiss();
			getActivity().finish();
			break;
		// For tags 3, 4 and 5 the success toast follows right after the send calls return, and the
		// ticks are cleared so the list stays open for another share.
		case R.id.ok_share_article_btn:
			mDialog.dismiss();
			if (tag == 3) {
				shareTrain();
				ToastSingle.getInstance().show("分享成功！");
				clearSelectData();
			} else if (tag == 4) {
				shareVellatorTest();
				ToastSingle.getInstance().show("分享成功！");
				clearSelectData();
			} else if (tag == 5) {
				shareTrainRecord();
				ToastSingle.getInstance().show("分享成功！");
				clearSelectData();
			} else {
				shareArticle();
				if(Util_Article.getTop147(articlrInfo) == 1){
					shareToWhere();
				}else{
					getDataFromServer(EnumTasks.ARTICLE_SHARE);
				}
			}
			break;
		case R.id.cancle_share_article_btn:
			mDialog.dismiss();
			break;
		default:
			break;
		}

	}

	/** 分享后清除已选数据 */
	private void clearSelectData() {
		mGroupsAdapter.clearSelectData();
		mGroupsAdapter.notifyDataSetChanged();
	}

	/**
	 * For each ticked group that has detail, opens a chat, sends a LOCALDEFINE module message
	 * carrying the record and a tip, then sends the note as a text message if it is not empty.
	 * sendTypeChat is called only when send did not mark the message STATUS_ERROR. The chat is
	 * then removed from the proxy by gid. Groups without detail are skipped, and every group gets
	 * the same note.
	 */
	private void shareTrainRecord() {
		for (GroupNode tid : targetUids) {
			GroupInfo info = tid.getDetail();
			if (info != null) {
				ChatPeopleBean peopleBean = ChatMessageProxy.createChatPeopleBean(info);
				Chat chat = ChatMessageProxy.getInstance().createChat(
						getContext(), peopleBean, null, null);
				ModuleMessage msgs = new ModuleMessage();
				msgs.setMsgType(Message.MSGTYPE_LOCALDEFINE);
				ShareTrainRecordModule moduleHelper = new ShareTrainRecordModule();
				// The tip repeats the group count shown in the preview dialog.
				moduleHelper.setTip("[训练记录分享]我已经完成" + recordStat.getTrain_group_count()
						+ "组训练，向台球大神又进了一步！");
				moduleHelper.setModule("share_vellator_train_record");
				moduleHelper.setData(recordStat);

				msgs.setContent(moduleHelper);
				chat.send(msgs, null);
				if (msgs.getStatus() != Message.STATUS_ERROR)
					chat.sendTypeChat(msgs);

				String txt = shareMsgEdit.getText().toString();
				if (!TextUtils.isEmpty(txt)) {
					DefaultMessage msg = new DefaultMessage();
					msg.setMsgType(Message.MSGTYPE_TXT);
					msg.setContent(txt);
					chat.send(msg, null);
					if (msg.getStatus() != Message.STATUS_ERROR)
						chat.sendTypeChat(msg);
				}
				ChatMessageProxy.getInstance().removeChat(peopleBean.getGid());//记得移除内存 此chat

			}
		}
	}

	/**
	 * Same per-group send as shareTrainRecord, with the test result as module data and a tip built
	 * from its score.
	 */
	private void shareVellatorTest() {
		for (GroupNode tid : targetUids) {
			GroupInfo info = tid.getDetail();
			if (info != null) {
				ChatPeopleBean peopleBean = ChatMessageProxy.createChatPeopleBean(info);
				Chat chat = ChatMessageProxy.getInstance().createChat(
						getContext(), peopleBean, null, null);
				ModuleMessage msgs = new ModuleMessage();
				msgs.setMsgType(Message.MSGTYPE_LOCALDEFINE);
				ShareVellatorTestModule moduleHelper = new ShareVellatorTestModule();
				moduleHelper.setTip("[测评结果分享]我的中式台球水平"
						+ vellatorTestFeedShare.getScore() + "分！你怎么样？快来和我比一比");
				moduleHelper.setModule("share_vellator_test");
				moduleHelper.setData(vellatorTestFeedShare);

				msgs.setContent(moduleHelper);
				chat.send(msgs, null);
				if (msgs.getStatus() != Message.STATUS_ERROR)
					chat.sendTypeChat(msgs);

				String txt = shareMsgEdit.getText().toString();
				if (!TextUtils.isEmpty(txt)) {
					DefaultMessage msg = new DefaultMessage();
					msg.setMsgType(Message.MSGTYPE_TXT);
					msg.setContent(txt);
					chat.send(msg, null);
					if (msg.getStatus() != Message.STATUS_ERROR)
						chat.sendTypeChat(msg);
				}
				ChatMessageProxy.getInstance().removeChat(peopleBean.getGid());//记得移除内存 此chat

			}
		}
	}

	/**
	 * Same per-group send as shareTrainRecord; the tip prefix follows the tag-2 test that also
	 * picked the preview's title.
	 */
	private void shareTrain() {
		for (GroupNode tid : targetUids) {
			GroupInfo info = tid.getDetail();
			if (info != null) {
				ChatPeopleBean peopleBean = ChatMessageProxy.createChatPeopleBean(info);
				Chat chat = ChatMessageProxy.getInstance().createChat(
						getContext(), peopleBean, null, null);
				ModuleMessage msgs = new ModuleMessage();
				msgs.setMsgType(Message.MSGTYPE_LOCALDEFINE);
				ShareTrainModule moduleHelper = new ShareTrainModule();
				String t = "[题型分享]" + trainFeedShare.getTitle();
				if (trainFeedShare.getTag() != null && trainFeedShare.getTag() == 2) {
					t = "[训练结果]" + trainFeedShare.getTitle();
				}
				moduleHelper.setTip(t);
				moduleHelper.setModule("share_vellator_train");
				moduleHelper.setData(trainFeedShare);
				msgs.setContent(moduleHelper);
				chat.send(msgs, null);
				if (msgs.getStatus() != Message.STATUS_ERROR)
					chat.sendTypeChat(msgs);

				String txt = shareMsgEdit.getText().toString();
				if (!TextUtils.isEmpty(txt)) {
					DefaultMessage msg = new DefaultMessage();
					msg.setMsgType(Message.MSGTYPE_TXT);
					msg.setContent(txt);
					chat.send(msg, null);
					if (msg.getStatus() != Message.STATUS_ERROR)
						chat.sendTypeChat(msg);
				}
				ChatMessageProxy.getInstance().removeChat(peopleBean.getGid());

			}
		}
	}

	/**
	 * Shows the follow-up dialog when an article with a property is shared or when tag is not 0.
	 * It replaces mDialog, so the preview dialog's reference is lost here. A tag-0 article whose
	 * property is none of normal, video or photo keeps the default title.
	 */
	private void shareToWhere() {
		if ((articlrInfo != null && articlrInfo.getProperty() != null)
				|| tag != 0) {
			View view = LayoutInflater.from(getContext()).inflate(
					R.layout.dialog_share_to_where_layout, null);
			view.findViewById(R.id.share_to_chat_btn).setOnClickListener(this);
			view.findViewById(R.id.share_to_article_btn).setOnClickListener(
					this);

			// The same button is looked up again as a Button so tags 1 and 3 can relabel it with
			// their own return text.
			Button btn = (Button) view.findViewById(R.id.share_to_article_btn);
			mDialog = NewOkOrCancleDialog.selectInfoDialog(getContext(), this,
					view, true);

			String title = "资讯分享";
			if (tag == 0
					&& articlrInfo.getProperty() != null
					&& (articlrInfo.getProperty() == ArticleInfo.ARTICLE_TYPE_NOMARL || articlrInfo
							.getProperty() == ArticleInfo.ARTICLE_TYPE_VIDEO)) {
				title = "文章分享";
			} else if (tag == 0 && articlrInfo.getProperty() != null
					&& articlrInfo.getProperty() == ArticleInfo.ARTICLE_TYPE_PHOTO) {
				title = "图片分享";
			} else if (tag == 1) {
				title = "训练记录分享";
				btn.setText("返回训练记录");
			} else if (tag == 3) {
				title = "训练题型分享";
				btn.setText("返回训练结果页");
			}

			mDialog.setTitle(title);

			mDialog.getCancel().setVisibility(View.GONE);
			mDialog.getOk().setVisibility(View.GONE);
			mDialog.show();
		}
	}

	@SuppressLint("CutPasteId")
	private void shareArticleDialog() {

		// An article with no property gets no dialog, so the right-button press does nothing
		// visible.
		if (articlrInfo != null && articlrInfo.getProperty() != null) {
			View view = LayoutInflater.from(getContext()).inflate(
					R.layout.dialog_share_article_friend_group_layout, null);
			view.findViewById(R.id.cancle_share_article_btn).setOnClickListener(
					this);
			view.findViewById(R.id.ok_share_article_btn).setOnClickListener(
					this);
			ImageView artivleImg = (ImageView) view
					.findViewById(R.id.info_img);
			TextView title = (TextView) view
					.findViewById(R.id.info_title_text);
			TextView summary = (TextView) view
					.findViewById(R.id.info_content_text);
			final TextView fontNumText = (TextView) view
					.findViewById(R.id.font_num_text);
			if (articlrInfo.getImage() != null) {
				PictureLoader.getInstance().loadImage(articlrInfo.getImage().getThumb(),
						artivleImg, R.drawable.dynamic_news_ico);
			}
			title.setText(articlrInfo.getTitle());
			summary.setText(articlrInfo.getSummary());
			shareMsgEdit = (EditText) view.findViewById(R.id.share_msg_edit);
			shareMsgEdit.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					int length = s.length();
					if (length > 100) {
						ToastSingle.getInstance().show("对不起，字数请限制在100字以内");
						shareMsgEdit.setText(shareMsgEdit.getText().toString()
								.substring(0, 100));
					}
					fontNumText.setText(shareMsgEdit.getText().toString()
							.length() + "/100");

				}
			});
			mDialog = NewOkOrCancleDialog.selectInfoDialog(getContext(), this,
					view, true);
			String t = "资讯分享";
			if (articlrInfo.getProperty() != null
				&& (articlrInfo.getProperty() == ArticleInfo.ARTICLE_TYPE_NOMARL || articlrInfo
						.getProperty() == ArticleInfo.ARTICLE_TYPE_VIDEO)) {
				t = "文章分享";
			} else if (articlrInfo.getProperty() != null && articlrInfo.getProperty() == ArticleInfo.ARTICLE_TYPE_PHOTO) {
				t = "图片分享";
			}
			mDialog.setTitle(t);
			mDialog.getCancel().setVisibility(View.GONE);
			mDialog.getOk().setVisibility(View.GONE);
			mDialog.show();

		}
	}

	/**
	 * For each ticked group, sends an image message holding only the local path, then uploads the
	 * file on a new thread through a fresh ChatModel. The upload is repeated once per group. The
	 * chat is not removed afterwards, because the upload callback still uses it.
	 */
	private void shareImg(final String path) {
		for (GroupNode tid : targetUids) {
			GroupInfo info = tid.getDetail();
			if (info != null) {
				ChatPeopleBean peopleBean = ChatMessageProxy.createChatPeopleBean(info);
				final Chat chat = ChatMessageProxy.getInstance().createChat(
						getContext(), peopleBean, null, null);
				final MessageDao mMessageDao = HeibaApplication.getInstance()
						.getMessageDao();
				final ImageMessage message = new ImageMessage();
				message.setMsgType(Message.MSGTYPE_IMG);
				ImgInfo imgInfo = new ImgInfo();
				imgInfo.setFilePath(path);
				message.setContent(imgInfo);
				// The message is sent first with only the local file path; the server's image info
				// is filled in when the upload callback runs.
				chat.send(message, null);

				final ChatModel chatModel = ChatModel.createChatModel();
				chatModel.init(new ApiCallBack() {

					@Override
					public void onNetShow() {
					}

					@Override
					public void onNetDismiss() {
					}

					// A failed upload only shows a toast; the message already sent and its stored
					// record are left as they are.
					@Override
					public void onDataFailed(Object data, String apiPath) {
						ToastSingle.getInstance().show("发送失败！");
					}

					/**
					 * 上传文件成功，发送异步socket包
					 */
					@Override
					public void onDataArrival(Object data, String apiPath) {
						String json = (String) data;
						UpImageBean upImgeBean = JSON.parseObject(json,
								UpImageBean.class);
						ImgInfo imgInfo = upImgeBean.getImgInfo();
						// The local path is copied onto the server's image info, so the stored
						// message keeps both before it is saved and sent over the socket.
						imgInfo.setFilePath(message.getContent().getFilePath());
						message.setContent(imgInfo);
						mMessageDao.saveOrUpdate(message);
						if (message.getStatus() != Message.STATUS_ERROR)
							chat.sendTypeChat(message);
					}
				});
				// The upload runs off the main thread; the results arrive through the ApiCallBack
				// passed to init.
				new Thread(new Runnable() {

					@Override
					public void run() {
						chatModel.upLoadImg(getContext(), path);
					}
				}).start();

			}
		}
	}

	/**
	 * Same per-group send as shareTrainRecord, with module data copied field by field from the
	 * article.
	 */
	private void shareArticle() {
		for (GroupNode tid : targetUids) {
			GroupInfo info = tid.getDetail();
			if (info != null) {
				ChatPeopleBean peopleBean = ChatMessageProxy.createChatPeopleBean(info);
				Chat chat = ChatMessageProxy.getInstance().createChat(
						getContext(), peopleBean, null, null);
				ModuleMessage msgs = new ModuleMessage();
				msgs.setMsgType(Message.MSGTYPE_LOCALDEFINE);
				ShareArticleModule moduleHelper = new ShareArticleModule();
				String fromTypeName = "资讯";
				// The tip is the user's display nickname followed by a fixed phrase and the fixed
				// type name above.
				moduleHelper.setTip(Util_Uinfo.getRealNick(MyInfoUtil
						.getInstance().getLastMyInfoData().getUinfo())
						+ "分享了" + fromTypeName);
				moduleHelper.setModule("shareArticle");
				ShareArticleData data = new ShareArticleData();
				data.setAid(articlrInfo.getAid() + "");
				data.setTitle(articlrInfo.getTitle());
				data.setSummary(articlrInfo.getSummary());
				data.setHref(articlrInfo.getHref());
				data.setProperty(articlrInfo.getProperty());
				data.setTop147(articlrInfo.getTop147());
				// Only thumb and thumb2 are copied into a new IconImg; an article with no image
				// sends a null image.
				IconImg image = null;
				if (articlrInfo.getImage() != null) {
					image = new IconImg();
					image.setThumb(articlrInfo.getImage().getThumb());
					image.setThumb2(articlrInfo.getImage().getThumb2());
				}
				data.setImage(image);
				moduleHelper.setData(data);
				msgs.setContent(moduleHelper);
				chat.send(msgs, null);
				if (msgs.getStatus() != Message.STATUS_ERROR)
					chat.sendTypeChat(msgs);

				String txt = shareMsgEdit.getText().toString();
				if (!TextUtils.isEmpty(txt)) {
					DefaultMessage msg = new DefaultMessage();
					msg.setMsgType(Message.MSGTYPE_TXT);
					msg.setContent(txt);
					chat.send(msg, null);
					if (msg.getStatus() != Message.STATUS_ERROR)
						chat.sendTypeChat(msg);
				}
				ChatMessageProxy.getInstance().removeChat(peopleBean.getGid());//记得移除内存 此chat

			}
		}

	}

}
