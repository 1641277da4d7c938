/*
 * Shows the user's friend list in a paged pull-to-refresh list with per-row selection, and sends
 * one shared item to every selected friend as a chat message. The kind of item comes from the
 * hosting activity's intent: a group profile, a local image path, a training item, a test result,
 * a training record or, by default, an article. Pressing the title bar's send button collects the
 * selected friends. It then either sends at once or opens a preview dialog whose confirm button
 * sends; for some kinds a follow-up dialog then offers to open a chat or go back. Server replies
 * arrive through the ApiCallBack methods and are told apart by API path.
 */
package tv.vellator.heiba.ui.fragment.bufragments.sharearticle;

import zaltavia.datetime.TimeTransHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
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
import tv.vellator.heiba.im.message.ShareGroupProfileModule;
import tv.vellator.heiba.im.message.ShareVellatorTestModule;
import tv.vellator.heiba.im.message.ShareTrainModule;
import tv.vellator.heiba.im.message.ShareTrainRecordModule;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.activity.VellatorTestFeedShare;
import tv.vellator.heiba.protocol.clazz.activity.TrainFeedShare;
import tv.vellator.heiba.protocol.clazz.chat.ChatPeopleBean;
import tv.vellator.heiba.protocol.clazz.chat.UpImageBean;
import tv.vellator.heiba.protocol.clazz.disciverynearbylist.Data;
import tv.vellator.heiba.protocol.clazz.disciverynearbylist.DiscoveryNearbyListUser;
import tv.vellator.heiba.protocol.clazz.disciverynearbylist.NearbyAbstractUser;
import tv.vellator.heiba.protocol.clazz.friendlist.FriendList;
import tv.vellator.heiba.protocol.clazz.group.GroupProfile;
import tv.vellator.heiba.protocol.clazz.photologoadd.IconImg;
import tv.vellator.heiba.protocol.clazz.square.ArticleInfo;
import tv.vellator.heiba.protocol.clazz.train.TrainTimeRecordStat;
import tv.vellator.heiba.protocol.clazz.userinfos.UserInfos;
import tv.vellator.heiba.protocol.messageproxy.ChatMessageProxy;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.buactivity.account.MyInfoUtil;
import tv.vellator.heiba.ui.activity.buactivity.chat.ChatActivity_Single;
import tv.vellator.heiba.ui.activity.buactivity.contact.DiscoveryNearbyListUserAdapter;
import tv.vellator.heiba.ui.activity.buactivity.people.PersonalHomeActivity;
import tv.vellator.heiba.ui.adapter.ShareArticleToFriendAdapter;
import tv.vellator.heiba.ui.fragment.BaseFragment;
import tv.vellator.heiba.ui.models.chat.ChatModel;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshBase;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshListView;
import tv.vellator.heiba.util_apix.Util_Article;
import tv.vellator.heiba.util_apix.Util_Discovery_Nearbylist_User;
import tv.vellator.heiba.util_apix.Util_Uinfo;
import tv.vellator.heiba.util_apix.Util_UserInfos;

/**
 * Acts as the callback for its own network tasks, for the list's pull gestures and for the buttons
 * inside every dialog it inflates, so onClick dispatches on view ids that come from several
 * different layouts.
 */
public class ShareArticleToFriendsFragment extends BaseFragment implements
		ApiCallBack, PullToRefreshBase.OnRefreshListener<ListView>, View.OnClickListener {
	private PullToRefreshListView pullToRefreshListView = null;
	private ListView mlsvContent_Groups = null;
	private ShareArticleToFriendAdapter mShareFriendAdapter = null;
	/**
	 * Zero-based index of the friend-list page last requested; the request offset is page times
	 * pageSize.
	 */
	private int page = 0;
	private int pageSize = 20;
	private FriendList friendList;
	private ArticleInfo articlrInfo;
	private TrainFeedShare trainFeedShare;
	private TrainTimeRecordStat recordStat;
	private VellatorTestFeedShare vellatorTestFeedShare;
	private GroupProfile groupProfile;
	/**
	 * Kind of item being shared, read from the intent extra "tag" and left at 0 when absent: 1
	 * group profile, 2 image at path, 3 training item, 4 test result, 5 training record, anything
	 * else an article. It decides which of the item fields above is filled and which send path
	 * onRightClick takes.
	 */
	private int tag;
	/**
	 * Local image file path from the intent extra "path"; only the tag 2 branch of onRightClick
	 * passes it on.
	 */
	private String path;
	/**
	 * Holds whichever dialog was shown last. The preview dialogs and the follow-up dialog all
	 * reuse this field, so onClick always dismisses the current one.
	 */
	private NewOkOrCancleDialog mDialog;
	/**
	 * Friends picked at the last send press; rebuilt on each press and read by every send method
	 * and by the open-chat button.
	 */
	private ArrayList<NearbyAbstractUser> targetUser;
	/**
	 * Note box of the most recently shown preview dialog. The send methods read its text after
	 * confirmation, so they rely on a preview dialog having set it first.
	 */
	private EditText shareMsgEdit;

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-down restarts at the first page and turns more-loading back on, since an earlier
		// empty page may have switched it off.
		page = 0;
		pullToRefreshListView.setHasMoreData(true);
		getDataFromServer(EnumTasks.FRIEND_FRIEND_LIST);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The page advances before the request; onDataFailed steps it back if this load fails, so
		// the same page is asked for again next time.
		page = page + 1;
		getDataFromServer(EnumTasks.FRIEND_FRIEND_LIST);
	}

	@Override
	protected void onRightClick(View v) {
		// One flag per list row, index-aligned with the adapter's items.
		boolean[] isSelect = mShareFriendAdapter.getIsSelect();
		// A null array means the adapter holds no rows to pick from.
		if (isSelect == null) {
			ToastSingle.getInstance().show("暂无可分享的对象");
		} else {
			// Collects the ticked rows in list order.
			targetUser = new ArrayList<NearbyAbstractUser>();
			for (int i = 0; i < isSelect.length; i++) {
				if (isSelect[i]) {
					targetUser.add(mShareFriendAdapter.getItem(i));
				}
			}
			if (!targetUser.isEmpty()) {
				// Group profiles and images are sent immediately with no preview, and then the
				// follow-up dialog opens. Every other kind first shows a preview dialog, and
				// sending happens in onClick when its confirm button is pressed.
				if (tag == 1) {
					// 入群简介
					ShareGroupProfile();
					shareToWhere();
				} else if (tag == 2) {
					shareImageMessage(path);
					shareToWhere();
				}  else if(tag == 3){
					shareTrainDialog();
				}  else if(tag == 4){
					shareTestDialog();
				}  else if(tag == 5){
					shareTrainRecordDialog();
				}else {
					shareArticleDialog();
				}
			} else {
				ToastSingle.getInstance().show("请选择分享对象");
			}
		}
	}
	/**
	 * Builds and shows the preview dialog for a training record, or does nothing when no record
	 * was passed in. Its confirm and cancel buttons route to onClick.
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
			TextView train_record_share_text = (TextView) view.findViewById(R.id.train_record_share_text);
			TextView train_record_share_line = (TextView) view.findViewById(R.id.train_record_share_line);
			// The record's divider line is hidden in this preview.
			train_record_share_line.setVisibility(View.GONE);
			 // The record's creation time is parsed from the server format and shown again as a
			 // start date. If parsing fails, the label keeps its layout text and the dialog still
			 // opens.
			 try {
				long time = TimeTransHelper.stringToLong(recordStat.getCtime(), "yyyy-MM-dd HH:mm:ss");
				trainCtimeText.setText(TimeTransHelper.longToString(time, "自yyyy-MM-dd起"));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			 train_record_share_text.setText("我已经完成"+recordStat.getTrain_group_count()+"组训练，向台球大神又进了一步！");
			// For a count of 15 the text is "15组" (length 3). The span from length-1 to length
			// therefore styles only the trailing unit character, at 12dp in the cell font colour,
			// and the number keeps the view's default style.
			String groupNumText = recordStat.getTrain_group_count()+"组";
			SpannableString spannableString = new SpannableString(groupNumText);
			AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
			spannableString.setSpan(sizeSpan, groupNumText.length()-1, groupNumText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			int colorPrimary = getResources().getColor(R.color.cell_font);
			ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorPrimary);  
			spannableString.setSpan(colorSpan,  groupNumText.length()-1, groupNumText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
			trainGroupNumText.setText(spannableString);
			String completeGroupNumText = recordStat.getTrain_group_pass()+"组";
			SpannableString spannableString1 = new SpannableString(completeGroupNumText);
			AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(12, true);
			spannableString1.setSpan(sizeSpan1, completeGroupNumText.length()-1, completeGroupNumText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(colorPrimary);  
			spannableString1.setSpan(colorSpan1,  completeGroupNumText.length()-1, completeGroupNumText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
			trainCompleteGroupNumText.setText(spannableString1);
			trainCompleteTotalText.setText("已训练");
			// Total questions trained is the sum of the finished and not-finished counts, e.g. 8
			// and 4 give "12"; the whole number is styled at 14dp in the title label colour.
			String trainFinish = (recordStat.getTrain_finish()+recordStat.getNo_train_finish())+"";
			SpannableString spannableString2 = new SpannableString(trainFinish);
			AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(14, true);
			spannableString2.setSpan(sizeSpan2, 0, trainFinish.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.view_title_label_bg_color));  
			spannableString2.setSpan(colorSpan2, 0, trainFinish.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
			// The summary line is built by appending plain labels and styled numbers in turn, so
			// the order of these appends is the order shown on screen.
			trainCompleteTotalText.append(spannableString2);
			trainCompleteTotalText.append("题    达标");
			String trainComplete = recordStat.getTrain_finish()+"";
			SpannableString spannableString3 = new SpannableString(trainComplete);
			AbsoluteSizeSpan sizeSpan3 = new AbsoluteSizeSpan(14, true);
			spannableString3.setSpan(sizeSpan3, 0, trainComplete.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(getResources().getColor(R.color.view_title_label_bg_color));  
			spannableString3.setSpan(colorSpan3, 0, trainComplete.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);   
			trainCompleteTotalText.append(spannableString3);
			trainCompleteTotalText.append("题    获得");
			String score = recordStat.getScore()+"";
			SpannableString spannableString4 = new SpannableString(score);
			AbsoluteSizeSpan sizeSpan4 = new AbsoluteSizeSpan(14, true);
			spannableString4.setSpan(sizeSpan4, 0, score.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ForegroundColorSpan colorSpan4 = new ForegroundColorSpan(getResources().getColor(R.color.view_title_label_bg_color));  
			spannableString4.setSpan(colorSpan4, 0, score.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);   
			trainCompleteTotalText.append(spannableString4);
			trainCompleteTotalText.append("学分");
			TextView fontNumText = (TextView) view.findViewById(R.id.font_num_text);
			shareMsgEdit = (EditText) view.findViewById(R.id.share_msg_edit);
			// Caps the note at 100 characters. Replacing the text fires this watcher again, but
			// the new length is 100, so it does not loop. For example, pasting 105 characters
			// leaves the first 100 and shows "100/100".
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
						shareMsgEdit.setText(shareMsgEdit.getText()
								.toString().substring(0, 100));
					}
					fontNumText.setText(shareMsgEdit.getText().toString().length() + "/100");
				}
			});
			mDialog = NewOkOrCancleDialog.selectInfoNoScrollDialog(
					getContext(), this, view, true);
			mDialog.setTitle("分享训练记录");
			// The factory dialog's own OK and cancel buttons are hidden, so only the buttons
			// inside the inflated layout, wired to onClick, act.
			mDialog.getCancel().setVisibility(View.GONE);
			mDialog.getOk().setVisibility(View.GONE);
			mDialog.show();
		}
	}

	/**
	 * Builds and shows the preview dialog for a test result, or does nothing when none was passed
	 * in. It loads the result image, states the score, and wires the same confirm, cancel and
	 * 100-character note handling as the other previews.
	 */
	private void shareTestDialog() {
		if (vellatorTestFeedShare != null) {
			View view = LayoutInflater.from(getContext()).inflate(
					R.layout.dialog_share_vellator_test_result_layout, null);
			ImageView img = (ImageView) view.findViewById(R.id.dialog_share_vellator_test_result_img);
			TextView desc = (TextView) view.findViewById(R.id.dialog_share_vellator_test_result_text);
			view.findViewById(R.id.cancle_share_article_btn).setOnClickListener(
					this);
			view.findViewById(R.id.ok_share_article_btn).setOnClickListener(
					this);
			TextView fontNumText = (TextView) view.findViewById(R.id.font_num_text);
			shareMsgEdit = (EditText) view.findViewById(R.id.share_msg_edit);
			PictureLoader.getInstance().loadImImage(vellatorTestFeedShare.getSrc(), img);
			desc.setText(vellatorTestFeedShare.getScore()+"分！掐指一算，你的台球等级不如我，敢不敢来试一试？");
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
						shareMsgEdit.setText(shareMsgEdit.getText()
								.toString().substring(0, 100));
					}
					fontNumText.setText(shareMsgEdit.getText().toString().length() + "/100");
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
	 * Builds and shows the preview dialog for a training item, or does nothing when none was
	 * passed in.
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
			TextView fontNumText = (TextView) view.findViewById(R.id.font_num_text);
			shareMsgEdit = (EditText) view.findViewById(R.id.share_msg_edit);
			// A training-item tag of 2 marks a completed result: the extra icon is shown and the
			// level and title move to the description line. Otherwise the level and title form the
			// heading above a fixed tagline. The null check comes first because the tag is a boxed
			// value, and unboxing null to compare it with 2 would throw.
			if (trainFeedShare.getTag() != null && trainFeedShare.getTag() == 2) {
				img.setVisibility(View.VISIBLE);
				PictureLoader.getInstance().loadImage(trainFeedShare.getSrc(), logo, R.drawable.dynamic_news_ico);
				title.setText("我做到了！你行吗？");
				desc.setText(trainFeedShare.getLevelName()
						+ "  " + trainFeedShare.getTitle());
			} else {
				// INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift
				// between the two cases.
				img.setVisibility(View.INVISIBLE);
				PictureLoader.getInstance().loadImage(trainFeedShare.getSrc(), logo, R.drawable.dynamic_news_ico);
				title.setText(trainFeedShare.getLevelName()
						+ "  " + trainFeedShare.getTitle());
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
						shareMsgEdit.setText(shareMsgEdit.getText()
								.toString().substring(0, 100));
					}
					fontNumText.setText(shareMsgEdit.getText().toString().length() + "/100");
				}
			});
			mDialog = NewOkOrCancleDialog.selectInfoNoScrollDialog(
					getContext(), this, view, true);
			// The dialog title follows the same tag-2 rule as the content above.
			String t = "分享题型";
					if(trainFeedShare.getTag() != null && trainFeedShare.getTag() == 2){
						t = "分享训练结果";
					}
					mDialog.setTitle(t);
			mDialog.getCancel().setVisibility(View.GONE);
			mDialog.getOk().setVisibility(View.GONE);
			mDialog.show();
		}
	}

	/**
	 * Sends the image at img_path to every selected friend whose profile resolves, handling each
	 * recipient independently with its own chat, model and upload thread. The message first goes
	 * out with only the local file path. The upload then runs on a background thread; on success
	 * the callback swaps in the server's image info, stores the message and forwards it unless it
	 * was marked as an error. The same file is therefore uploaded once per recipient.
	 */
	private void shareImageMessage(final String img_path) {
		for (NearbyAbstractUser nearbyAbstractUser : targetUser) {
			final Uinfo uinfo = Util_Discovery_Nearbylist_User
					.getUinfo(nearbyAbstractUser);
			// Friends whose profile cannot be resolved are skipped without any message.
			if (uinfo != null) {
				ChatPeopleBean chatPeopleBean = ChatMessageProxy.createChatPeopleBean(uinfo);
				final Chat chat = ChatMessageProxy.getInstance().createChat(getContext(), chatPeopleBean, null, null);
				final MessageDao mMessageDao = HeibaApplication.getInstance().getMessageDao();
				final ImageMessage message = new ImageMessage();
				message.setMsgType(Message.MSGTYPE_IMG);
				final ImgInfo imgInfo = new ImgInfo();
				imgInfo.setFilePath(img_path);
				message.setContent(imgInfo);
				// This first send happens before the upload starts, with only the local file path
				// in the content.
				chat.send(message, null);
				final ChatModel chatModel = ChatModel.createChatModel();
				chatModel.init(new ApiCallBack() {

					@Override
					public void onNetShow() {

					}

					@Override
					public void onNetDismiss() {

					}

					@Override
					public void onDataFailed(Object data, String apiPath) {
						ToastSingle.getInstance().show("发送失败！");
					}

					@Override
					public void onDataArrival(Object data, String apiPath) {
						String json = (String) data;
						UpImageBean upImgeBean = JSON.parseObject(json,
								UpImageBean.class);
						ImgInfo imgInfo = upImgeBean.getImgInfo();
						// The local path set before upload is copied onto the server's image info
						// so the stored message keeps it.
						imgInfo.setFilePath(message.getContent().getFilePath());
						message.setContent(imgInfo);
						mMessageDao.saveOrUpdate(message);
						// A message whose status became error is still saved but is not forwarded.
						if (message.getStatus() != Message.STATUS_ERROR) {
							chat.sendTypeChat(message);
						}
					}
				});
				// The upload runs off the main thread; its result comes back through the callback
				// registered just above.
				new Thread(new Runnable() {
					public void run() {
						chatModel.upLoadImg(getContext(), img_path);
					}
				}).start();
			}
		}
	}

	/**
	 * Reads the share kind and payload from the hosting activity's intent, then sets up the title
	 * bar and list. tag is read first because it decides which type the "article" extra is cast
	 * to; a missing tag leaves it 0, so the extra is read as an article. initData runs last
	 * because it hands tag to the adapter and starts the first friend-list request.
	 */
	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.fragment_invitation_list_layout);

		getArguments();
		if (getActivity().getIntent().hasExtra("tag")) {
			tag = getActivity().getIntent().getIntExtra("tag", 0);
		}
		if (getActivity().getIntent().hasExtra("path")) {
			path = getActivity().getIntent().getStringExtra("path");
		}
		// Tag 2 carries its payload in path, so it falls into the final branch and the "article"
		// extra is also read as an article there.
		if (tag == 1) {
			groupProfile = (GroupProfile) getActivity().getIntent()
					.getSerializableExtra("article");
		} else if(tag == 3){
			trainFeedShare = (TrainFeedShare) getActivity().getIntent()
					.getSerializableExtra("article");
		} else if (tag == 4) {
			vellatorTestFeedShare = (VellatorTestFeedShare) getActivity().getIntent()
					.getSerializableExtra("article");
		} else if (tag == 5) {
			recordStat = (TrainTimeRecordStat) getActivity().getIntent()
					.getSerializableExtra("article");
		} else {
			articlrInfo = (ArticleInfo) getActivity().getIntent()
					.getSerializableExtra("article");
		}

		initView();
		initData();
	}

	/**
	 * Puts the send label on the right title button and picks the title by tag; tags outside 0 to
	 * 5 keep the generic title.
	 */
	private void initView() {
		setLeft(null);
		setRight(R.string.button_send);
		String title = "分享";
		if (tag == 0) {
			title = "分享资讯";
		} else if (tag == 1) {
			title = "分享入群简介";
		} else if (tag == 2) {
			title = "分享训练记录";
		} else if (tag == 3) {
			title = "分享训练题型";
		} else if (tag == 4 || tag == 5) {
			title = "分享给好友";
		}
		setTitle(title);
	}

	/**
	 * Creates the selectable friend adapter, wires the list, and requests the first page. Tapping
	 * a row opens that friend's personal page with tag 0 and the friend's uid.
	 */
	private void initData() {
		mShareFriendAdapter = new ShareArticleToFriendAdapter(getContext());
		mShareFriendAdapter.setTag(tag);
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.invitate_group_member_pull);
		// Loading more is triggered by scrolling to the end of the list, not by pulling up.
		pullToRefreshListView.setPullLoadEnabled(false);
		pullToRefreshListView.setScrollLoadEnabled(true);
		pullToRefreshListView.setOnRefreshListener(this);
		mlsvContent_Groups = pullToRefreshListView.getRefreshableView();
		mlsvContent_Groups.setAdapter(mShareFriendAdapter);
		mlsvContent_Groups.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getContext(),
						PersonalHomeActivity.class);
				intent.putExtra("tag", 0);
				intent.putExtra("uid", Util_Uinfo
						.getUid(Util_Discovery_Nearbylist_User
								.getUinfo(mShareFriendAdapter
										.getItem(position))));
				getContext().startActivity(intent);
			}
		});
		getDataFromServer(EnumTasks.FRIEND_FRIEND_LIST);
	}

	/**
	 * Starts one network task; its reply returns through onDataArrival or onDataFailed with the
	 * task's API path. For the friend list the offset is page times pageSize, e.g. page 2 asks for
	 * start 40 and pageNum 20. ARTICLE_SHARE sends the article id and needs articlrInfo to be set.
	 */
	private void getDataFromServer(EnumTasks task) {
		if (task == EnumTasks.FRIEND_FRIEND_LIST) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("start", "" + (page * pageSize));
			params.put("pageNum", "" + pageSize);
			EnumTasks.FRIEND_FRIEND_LIST.newTaskMessage(getContext(), params,
					this);
		} else if (task == EnumTasks.ARTICLE_SHARE) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("aid", "" + articlrInfo.getAid());
			EnumTasks.ARTICLE_SHARE.newTaskMessage(getContext(), params, this);
		}
	}

	/**
	 * Routes each reply by API path, after stopping both refresh indicators whichever one was
	 * active.
	 */
	@Override
	public void onDataArrival(Object data, String apiPath) {
		pullToRefreshListView.onPullDownRefreshComplete();
		pullToRefreshListView.onPullUpRefreshComplete();
		String jsonStr = (String) data;
		// An empty or missing list means there are no further pages, which turns off more-loading
		// until the next pull-down.
		if (TextUtils.equals(apiPath, "/friend/friend-list/")) {
			friendList = JSON.parseObject(jsonStr, FriendList.class);
			if (friendList != null && friendList.getList() != null
					&& friendList.getList().size() > 0) {
				DiscoveryNearbyListUser dnlu = DiscoveryNearbyListUserAdapter
						.adapter(friendList, 1);
				// The first page replaces all rows and resets selection; later pages append.
				if (page == 0) {
					mShareFriendAdapter.removeAllData();
					mShareFriendAdapter.addData(dnlu);
					mShareFriendAdapter.clearSelectData();
				} else {
					// 增加个对应的boolean数组
					boolean newIsSelect[] = new boolean[dnlu.getList().size()
							+ mShareFriendAdapter.getCount()];
					// 拷贝原数组
					boolean isSelect[] = (mShareFriendAdapter.getIsSelect());
					// The selection array is grown before the rows are added, because getCount
					// still gives the old row count here. For example, 20 rows plus a 20-row page
					// give a 40-slot array with the first 20 flags kept.
					System.arraycopy(isSelect, 0, newIsSelect, 0,
							isSelect.length);
					// 数组第二次添加的值为false
					for (int i = mShareFriendAdapter.getCount(); i < newIsSelect.length; i++) {
						newIsSelect[i] = false;
					}
					mShareFriendAdapter.setIsSelect(newIsSelect);
					// 添加数据
					mShareFriendAdapter.addData(dnlu);
				}
			} else {
				pullToRefreshListView.setHasMoreData(false);
			}
		} else if (apiPath.equals("/user/search/")) {
			// A user search result replaces the whole list with that one user, wrapped into the
			// same structure the adapter uses for friends.
			UserInfos userInfos = JSON.parseObject(jsonStr, UserInfos.class);
			int type = Util_UserInfos.getPeopleType(userInfos);
			NearbyAbstractUser nbAbsUser = new NearbyAbstractUser();
			nbAbsUser.setType(type);
			Data userData = new Data();
			Uinfo uinfo = Util_UserInfos.getUinfo(userInfos);
			userData.setUid(uinfo.getUid());
			userData.setUinfo(uinfo);
			nbAbsUser.setData(userData);
			mShareFriendAdapter.removeAllData();
			mShareFriendAdapter.getData().add(nbAbsUser);
			mShareFriendAdapter.notifyDataSetChanged();
		} else if (TextUtils.equals(apiPath, "/article/share/")) {
			shareToWhere();
		}
	}

	/**
	 * On a failed friend-list page the counter steps back, e.g. a failed load of page 3 returns it
	 * to 2, so the next scroll asks for page 3 again; page 0 is never decremented. The error body
	 * is parsed for an error code to show, and a generic failure text is shown when parsing yields
	 * nothing.
	 */
	@Override
	public void onDataFailed(Object data, String apiPath) {
		pullToRefreshListView.onPullDownRefreshComplete();
		pullToRefreshListView.onPullUpRefreshComplete();
		if (TextUtils.equals(apiPath, "/friend/friend-list/") && page > 0) {
			page = page - 1;
		}
		String jsonStr = (String) data;
		BaseBean accountLogin = JSON.parseObject(jsonStr, BaseBean.class);
		if (accountLogin != null) {
			ToastSingle.getInstance().show(
					DError.errorMessage(accountLogin.getError_code()));
		} else {
			ToastSingle.getInstance().show(R.string.getdata_failed);
		}
	}

	/**
	 * The full-screen loading view appears only when neither list indicator is already running, so
	 * pull and scroll loads show just their own spinner.
	 */
	@Override
	public void onNetShow() {
		if (!pullToRefreshListView.isPullRefreshing()
				&& !pullToRefreshListView.isPullLoading()) {
			mApiView.showApiView();
		}
	}

	@Override
	public void onNetDismiss() {
		mApiView.closeApiView();
	}

	/**
	 * Handles the buttons of every dialog this fragment inflates; each branch dismisses the
	 * current dialog first.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancle_share_article_btn:
			mDialog.dismiss();
			break;
		// Confirm in a preview: training, test and record shares are sent, the success toast shows
		// as soon as the send calls return, and the selection is cleared. Other kinds send the
		// article, then open the follow-up dialog directly when getTop147 returns 1. In any other
		// case they first register the share with the server and open the dialog from
		// onDataArrival.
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
				int top147 = Util_Article.getTop147(articlrInfo);
				if (top147 == 1) {
					shareToWhere();
				} else {
					getDataFromServer(EnumTasks.ARTICLE_SHARE);
				}
			}
			break;
		// Opens a one-to-one chat with only the first selected friend, even when several were
		// picked, then leaves: a group-profile share pops this fragment, and every other kind
		// finishes the activity.
		case R.id.share_to_chat_btn:
			mDialog.dismiss();
			if (targetUser != null && !targetUser.isEmpty()) {
				Uinfo uinfo = Util_Discovery_Nearbylist_User
						.getUinfo(targetUser.get(0));
				if (uinfo != null) {
					ChatPeopleBean chat = ChatMessageProxy
							.createChatPeopleBean(uinfo);
					Intent intent = new Intent(getContext(),
							ChatActivity_Single.class);
					intent.putExtra("info", chat);
					startActivity(intent);
					if(tag == 1){
						getFragmentManager().popBackStack();
					}else {
						getActivity().finish();
					}
				}
			}
			break;
		// Going back to the shared item follows the same exit rule as opening the chat.
		case R.id.share_to_article_btn:
			mDialog.dismiss();
			if(tag == 1){
				getFragmentManager().popBackStack();
			}else {
				getActivity().finish();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Unticks all rows and redraws the list so the next share starts with nothing selected.
	 */
	private void clearSelectData() {
		mShareFriendAdapter.clearSelectData();
		mShareFriendAdapter.notifyDataSetChanged();
	}

	/**
	 * Sends the training record to every selected friend whose profile resolves. For each one a
	 * chat is created, and a custom module message with a text tip and the record as data is sent.
	 * The note from the preview dialog then follows as a separate text message if it is not empty,
	 * and finally the chat is removed from the proxy by its id. Each message is forwarded with
	 * sendTypeChat only when its send left it without error status.
	 */
	private void shareTrainRecord() {
		for (NearbyAbstractUser nearbyAbstractUser : targetUser) {
			Uinfo uinfo = Util_Discovery_Nearbylist_User
					.getUinfo(nearbyAbstractUser);
			if (uinfo != null) {
				ChatPeopleBean chatPeopleBean = ChatMessageProxy
						.createChatPeopleBean(uinfo);
				Chat chat = ChatMessageProxy.getInstance().createChat(
						getContext(), chatPeopleBean, null, null);
				ModuleMessage message = new ModuleMessage();

				message.setMsgType(Message.MSGTYPE_LOCALDEFINE);
				ShareTrainRecordModule recordModule = new ShareTrainRecordModule();
				recordModule.setTip("[训练记录分享]"+"我已经完成"+recordStat.getTrain_group_count()+"组训练，向台球大神又进了一步！");
				recordModule.setModule("share_vellator_train_record");
				recordModule.setData(recordStat);
				message.setContent(recordModule);
				chat.send(message, null);
				if (message.getStatus() != Message.STATUS_ERROR) {
					chat.sendTypeChat(message);
				}
				// The note is read for each recipient from the same edit box, so every friend gets
				// the same note after the card.
				String shareMsg = shareMsgEdit.getText().toString();
				if(!TextUtils.isEmpty(shareMsg)){
					DefaultMessage defaultMessage = new DefaultMessage();
					defaultMessage.setMsgType(Message.MSGTYPE_TXT);
					defaultMessage.setContent(shareMsg);
					chat.send(defaultMessage, null);
					if (defaultMessage.getStatus() != Message.STATUS_ERROR) {
						chat.sendTypeChat(defaultMessage);
					}
				}
				// The chat made for this share is removed again once its messages are sent, so the
				// next recipient gets a fresh one.
				ChatMessageProxy.getInstance().removeChat(
						chatPeopleBean.getGid());
			}
		}
	}

	/**
	 * Same send sequence as shareTrainRecord, with the test result as module data and its score in
	 * the tip.
	 */
	private void shareVellatorTest() {
		for (NearbyAbstractUser nearbyAbstractUser : targetUser) {
			Uinfo uinfo = Util_Discovery_Nearbylist_User
					.getUinfo(nearbyAbstractUser);
			if (uinfo != null) {
				ChatPeopleBean chatPeopleBean = ChatMessageProxy
						.createChatPeopleBean(uinfo);
				Chat chat = ChatMessageProxy.getInstance().createChat(
						getContext(), chatPeopleBean, null, null);
				ModuleMessage message = new ModuleMessage();

				message.setMsgType(Message.MSGTYPE_LOCALDEFINE);
				ShareVellatorTestModule testModule = new ShareVellatorTestModule();
				testModule.setTip("[测评结果分享]"+"我的中式台球水平"+vellatorTestFeedShare.getScore()+"分！你怎么样？快来和我比一比");
				testModule.setModule("share_vellator_test");
				testModule.setData(vellatorTestFeedShare);
				message.setContent(testModule);
				chat.send(message, null);
				if (message.getStatus() != Message.STATUS_ERROR) {
					chat.sendTypeChat(message);
				}
				String shareMsg = shareMsgEdit.getText().toString();
				if(!TextUtils.isEmpty(shareMsg)){
					DefaultMessage defaultMessage = new DefaultMessage();
					defaultMessage.setMsgType(Message.MSGTYPE_TXT);
					defaultMessage.setContent(shareMsg);
					chat.send(defaultMessage, null);
					if (defaultMessage.getStatus() != Message.STATUS_ERROR) {
						chat.sendTypeChat(defaultMessage);
					}
				}
				ChatMessageProxy.getInstance().removeChat(
						chatPeopleBean.getGid());
			}
		}
	}

	/**
	 * Same send sequence as shareTrainRecord for a training item; the tip prefix follows the
	 * item's tag, with 2 marking a training result.
	 */
	private void shareTrain() {
		for (NearbyAbstractUser nearbyAbstractUser : targetUser) {
			Uinfo uinfo = Util_Discovery_Nearbylist_User
					.getUinfo(nearbyAbstractUser);
			if (uinfo != null) {
				ChatPeopleBean chatPeopleBean = ChatMessageProxy
						.createChatPeopleBean(uinfo);
				Chat chat = ChatMessageProxy.getInstance().createChat(
						getContext(), chatPeopleBean, null, null);
				ModuleMessage message = new ModuleMessage();

				message.setMsgType(Message.MSGTYPE_LOCALDEFINE);
				ShareTrainModule trainModule = new ShareTrainModule();
				String title = "[题型分享]"+trainFeedShare.getTitle();
				if(trainFeedShare.getTag() != null && trainFeedShare.getTag() == 2){
					title = "[训练结果]"+trainFeedShare.getTitle();
				}
				trainModule.setTip(title);
				trainModule.setModule("share_vellator_train");
				trainModule.setData(trainFeedShare);
				message.setContent(trainModule);
				chat.send(message, null);
				if (message.getStatus() != Message.STATUS_ERROR) {
					chat.sendTypeChat(message);
				}
				String shareMsg = shareMsgEdit.getText().toString();
				if(!TextUtils.isEmpty(shareMsg)){
					DefaultMessage defaultMessage = new DefaultMessage();
					defaultMessage.setMsgType(Message.MSGTYPE_TXT);
					defaultMessage.setContent(shareMsg);
					chat.send(defaultMessage, null);
					if (defaultMessage.getStatus() != Message.STATUS_ERROR) {
						chat.sendTypeChat(defaultMessage);
					}
				}
				ChatMessageProxy.getInstance().removeChat(
						chatPeopleBean.getGid());
			}
		}
	}

	/**
	 * Sends the group profile card to each selected friend, and sends nothing at all when no
	 * profile was passed in. Unlike the other module shares it sends no note, since no preview
	 * dialog with an edit box is shown for this kind. The tip is the sender's display nick
	 * followed by the group's nick.
	 */
	private void ShareGroupProfile() {
		for (NearbyAbstractUser nearbyAbstractUser : targetUser) {
			Uinfo uinfo = Util_Discovery_Nearbylist_User
					.getUinfo(nearbyAbstractUser);
			if (uinfo != null && groupProfile != null) {
				ChatPeopleBean chatPeopleBean = ChatMessageProxy
						.createChatPeopleBean(uinfo);
				Chat chat = ChatMessageProxy.getInstance().createChat(
						getContext(), chatPeopleBean, null, null);
				ModuleMessage message = new ModuleMessage();

				message.setMsgType(Message.MSGTYPE_LOCALDEFINE);
				ShareGroupProfileModule profileModule = new ShareGroupProfileModule();
				profileModule.setTip(Util_Uinfo.getRealNick(MyInfoUtil
						.getInstance().getLastMyInfoData().getUinfo())
						+ "分享了"
						+ groupProfile.getNick()
						+ "的入群简介");
				profileModule.setModule("share_group_profile");
				profileModule.setData(groupProfile);
				message.setContent(profileModule);
				chat.send(message, null);
				if (message.getStatus() != Message.STATUS_ERROR) {
					chat.sendTypeChat(message);
				}
				ChatMessageProxy.getInstance().removeChat(
						chatPeopleBean.getGid());
			}
		}
	}

	/**
	 * Shows the follow-up dialog that offers to open a chat or return to the shared item, with the
	 * title and back-button label chosen by tag. For tag 0 it does nothing when the article or its
	 * type is missing. Its two buttons are handled in onClick.
	 */
	private void shareToWhere() {
		if (tag == 0 && (articlrInfo == null
				|| articlrInfo.getProperty() == null)) {
			return;
		}
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.dialog_share_to_where_layout, null);
		view.findViewById(R.id.share_to_chat_btn).setOnClickListener(this);
		view.findViewById(R.id.share_to_article_btn).setOnClickListener(this);
		mDialog = NewOkOrCancleDialog.selectInfoDialog(getContext(), this,
				view, true);
		Button btn = (Button) view.findViewById(R.id.share_to_article_btn);
		String title = "分享";
		if (tag == 1) {
			title = "入群简介分享";
			btn.setText("返回入群简介");
		} else if (tag == 2) {
			title = "训练记录分享";
			btn.setText("返回训练记录");
		} else if (tag ==3) {
			btn.setText("返回训练结果页");
		} else {
			// Any tag other than 1, 2 or 3 is treated as an article here, and the generic news
			// title narrows by the article's property.
			title = "资讯分享";
			if (articlrInfo.getProperty() != null
					&& (articlrInfo.getProperty() == ArticleInfo.ARTICLE_TYPE_NOMARL || articlrInfo
							.getProperty() == ArticleInfo.ARTICLE_TYPE_VIDEO)) {
				title = "文章分享";
			} else if (articlrInfo.getProperty() != null
					&& articlrInfo.getProperty() == ArticleInfo.ARTICLE_TYPE_PHOTO) {
				title = "图片分享";
			}
		}
		mDialog.setTitle(title);
		mDialog.getCancel().setVisibility(View.GONE);
		mDialog.getOk().setVisibility(View.GONE);
		mDialog.show();
	}

	/**
	 * Preview dialog for an article; nothing is shown when the article or its property is missing.
	 * It uses selectInfoDialog rather than the no-scroll variant used by the other previews.
	 */
	private void shareArticleDialog() {
		if (articlrInfo == null || articlrInfo.getProperty() == null) {
			return;
		}
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.dialog_share_article_friend_group_layout, null);
		view.findViewById(R.id.cancle_share_article_btn).setOnClickListener(
				this);
		view.findViewById(R.id.ok_share_article_btn).setOnClickListener(this);
		ImageView artivleImg = (ImageView) view.findViewById(R.id.info_img);
		TextView title = (TextView) view.findViewById(R.id.info_title_text);
		TextView summary = (TextView) view.findViewById(R.id.info_content_text);
		TextView fontNumText = (TextView) view.findViewById(R.id.font_num_text);
		// The thumbnail is loaded only when the article has an image; otherwise the layout's own
		// image stays.
		if (articlrInfo.getImage() != null) {
			PictureLoader.getInstance().loadImage(
					articlrInfo.getImage().getThumb(), artivleImg,
					R.drawable.dynamic_news_ico);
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
					shareMsgEdit.setText(shareMsgEdit.getText()
							.toString().substring(0, 100));
				}
				fontNumText.setText(shareMsgEdit.getText().toString().length() + "/100");
			}
		});
		mDialog = NewOkOrCancleDialog.selectInfoDialog(getContext(), this,
				view, true);
		String t = "资讯分享";
				// Normal and video articles get the article title, photo articles get the picture
				// title, and any other property keeps the news title.
				if(articlrInfo.getProperty() != null
						&& (articlrInfo.getProperty() == ArticleInfo.ARTICLE_TYPE_NOMARL || articlrInfo.getProperty() == ArticleInfo.ARTICLE_TYPE_VIDEO)){
					t = "文章分享";
				}else if(articlrInfo.getProperty() != null && articlrInfo.getProperty() == ArticleInfo.ARTICLE_TYPE_PHOTO){
					t = "图片分享";
				}
				mDialog.setTitle(t);
		mDialog.getCancel().setVisibility(View.GONE);
		mDialog.getOk().setVisibility(View.GONE);
		mDialog.show();
	}

	/**
	 * Sends the article as a module card, followed by the optional note, to each selected friend
	 * in the same sequence as shareTrainRecord. The card carries its own data object filled from
	 * the article's fields rather than the article itself. It includes an image entry with both
	 * thumbnail sizes only when the article has an image.
	 */
	private void shareArticle() {
		for (NearbyAbstractUser nearbyAbstractUser : targetUser) {
			Uinfo uinfo = Util_Discovery_Nearbylist_User
					.getUinfo(nearbyAbstractUser);
			if (uinfo != null) {
				ChatPeopleBean chatPeopleBean = ChatMessageProxy
						.createChatPeopleBean(uinfo);
				Chat chat = ChatMessageProxy.getInstance().createChat(
						getContext(), chatPeopleBean, null, null);
				ModuleMessage message = new ModuleMessage();

				message.setMsgType(Message.MSGTYPE_LOCALDEFINE);
				ShareArticleModule articleModule = new ShareArticleModule();
				String fromTypeName = "资讯";
				articleModule.setTip(Util_Uinfo.getRealNick(MyInfoUtil
						.getInstance().getLastMyInfoData().getUinfo())
						+ "分享了"
						+ fromTypeName);
				articleModule.setModule("shareArticle");
				ShareArticleData data = new ShareArticleData();
				data.setAid(articlrInfo.getAid().toString());
				data.setTitle(articlrInfo.getTitle());
				data.setSummary(articlrInfo.getSummary());
				data.setHref(articlrInfo.getHref());
				data.setProperty(articlrInfo.getProperty());
				data.setTop147(articlrInfo.getTop147());
				IconImg image = null;
				if (articlrInfo.getImage() != null) {
					image = new IconImg();
					image.setThumb(articlrInfo.getImage().getThumb());
					image.setThumb2(articlrInfo.getImage().getThumb2());
				}
				data.setImage(image);
				articleModule.setData(data);
				message.setContent(articleModule);
				chat.send(message, null);
				if (message.getStatus() != Message.STATUS_ERROR) {
					chat.sendTypeChat(message);
				}
				String shareMsg = shareMsgEdit.getText().toString();
				if(!TextUtils.isEmpty(shareMsg)){
					DefaultMessage defaultMessage = new DefaultMessage();
					defaultMessage.setMsgType(Message.MSGTYPE_TXT);
					defaultMessage.setContent(shareMsg);
					chat.send(defaultMessage, null);
					if (defaultMessage.getStatus() != Message.STATUS_ERROR) {
						chat.sendTypeChat(defaultMessage);
					}
				}
				ChatMessageProxy.getInstance().removeChat(
						chatPeopleBean.getGid());
			}
		}
	}
}
