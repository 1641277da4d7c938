/*
 * Shows a message board of comments fetched from the server and lets the user post a new message
 * or reply to an existing one. On create it inflates the layout, clears the list area, then
 * requests the comment list. onDataArrival parses the list and rebuilds every row. The title's
 * right button or a row's reply area opens LeaveMsgActivity, and the "msg" text it returns
 * triggers a post. A post answered with error code 0 triggers a fresh list fetch; isLeaveMsg and
 * mJuid carry whether that post is a reply, and to whom, from the click to the result.
 */
package tv.vellator.heiba.ui.fragment.bufragments.leavemsg;

import zaltavia.acommon.ACommonHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.commentlist.CommentList;
import tv.vellator.heiba.protocol.clazz.commentlist.CommentNode;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.buactivity.leavemsg.LeaveMsgActivity;
import tv.vellator.heiba.ui.fragment.BaseFragment;
import tv.vellator.heiba.util_apix.Util_CommentList;

public class MoreLeaveMsgFragment extends BaseFragment implements OnClickListener,
		ApiCallBack {

	/**
	 * Last parsed server list; null until the first list response arrives, which keeps refreshUI
	 * drawing nothing.
	 */
	private CommentList mCommentList;
	private LinearLayout msgContainer;

	private int objId;
	private int objType;
	private int rUid;
	/**
	 * User id of the commenter whose row was tapped; sent as juid only when the next post is a
	 * reply.
	 */
	private long mJuid = 0;
	private String content;

	/**
	 * True means the next post is a plain message with juid 0; the right button sets it true, and
	 * a row's reply tap sets it false.
	 */
	private boolean isLeaveMsg = true;

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.fragment_more_leave_msg);
		initViews();
		// mCommentList is still null here, so this only empties the container before the first
		// fetch.
		refreshUI();
		getDataFromServer(EnumTasks.COMMENT_LIST);
	}

	private void initViews() {
		setTitle(R.string.msg_board);

		setLeft(null);
		setRight(null);
		getRightButton().setImageResource(R.drawable.leave_msg_selector);
		msgContainer = (LinearLayout) findViewById(R.id.leave_msg_container);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onRightClick(View view) {
		super.onRightClick(view);
		isLeaveMsg = true;
		Intent intent = new Intent(getActivity(), LeaveMsgActivity.class);
		// Request code 0 is shared with the reply path; onActivityResult checks neither code and
		// reads only the "msg" extra.
		startActivityForResult(intent, 0);
	}

	private void getDataFromServer(EnumTasks task) {
		if (task == EnumTasks.COMMENT_LIST) {
			HashMap<String, String> commentListParams = new HashMap<String, String>();

			// A negative objId shows a toast and sends no request; otherwise it asks for the first
			// page of 20 comments starting at 0.
			if (objId >= 0) {
				commentListParams.put("objType", "" + objType);
				commentListParams.put("objId", "" + objId);
				commentListParams.put("ruid", "" + rUid);
				commentListParams.put("start", "0");
				commentListParams.put("pageNum", "20");
				commentListParams.put("beforeCid", "0");
				commentListParams.put("afterCid", "0");
				EnumTasks.COMMENT_LIST.newTaskMessage(getContext(),
						commentListParams, MoreLeaveMsgFragment.this);
			} else {
				ToastSingle.getInstance().show("用户ID异常");
			}
		} else if (task == EnumTasks.COMMENT_POST) {
			// Stays 0 for a plain message, so the server gets juid=0 unless a row's reply area set
			// up a reply.
			long juid = 0;
			if (!isLeaveMsg) {
				juid = mJuid;
			}

			HashMap<String, String> commentPostParams = new HashMap<String, String>();
			commentPostParams.put("objType", "" + objType);
			commentPostParams.put("objId", "" + objId);
			commentPostParams.put("ruid", "" + rUid);
			commentPostParams.put("juid", "" + juid);
			commentPostParams.put("hidden", 0 + "");
			commentPostParams.put("cType", 0 + "");
			commentPostParams.put("content", content);
			commentPostParams.put("parentCid", 0 + "");
			EnumTasks.COMMENT_POST.newTaskMessage(getContext(),
					commentPostParams, MoreLeaveMsgFragment.this);
		}
	}

	private View createMsgItem(final CommentNode node) {
		View msgItemView = ACommonHelper.getInstance().inflateView(
				R.layout.profile_angel_msg_item);
		MsgViewHolder msgVH = new MsgViewHolder();
		msgVH.commenter_icon = (ImageView) msgItemView
				.findViewById(R.id.commenter_icon);
		msgVH.commenter_icon_bg = (ImageView) msgItemView
				.findViewById(R.id.commenter_icon_bg);
		msgVH.identify_icon = (ImageView) msgItemView
				.findViewById(R.id.identify_icon);
		msgVH.peofile_param_value_a = (TextView) msgItemView
				.findViewById(R.id.peofile_param_value_a);
		msgVH.peofile_param_value_b = (TextView) msgItemView
				.findViewById(R.id.peofile_param_value_b);
		msgVH.angel_state = (TextView) msgItemView
				.findViewById(R.id.angel_state);
		msgVH.time = (TextView) msgItemView.findViewById(R.id.leave_msg_time_text);

		msgVH.ll_commentbcontainer = (LinearLayout) msgItemView
				.findViewById(R.id.comment_personb_container);
		msgVH.msgBackll = (LinearLayout) msgItemView.findViewById(R.id.msg_back_ll);
		msgVH.msgBackll.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The reply target must be stored before launching, because the post is built
				// later in onActivityResult from these fields.
				isLeaveMsg = false;
				ToastSingle.getInstance().show(Util_CommentList.getCommenterName(mCommentList, node));
				mJuid = Util_CommentList.getSuid(node);
				Intent intent = new Intent(getActivity(), LeaveMsgActivity.class);
				// Passes the replied-to commenter's name to the input screen under the same "msg"
				// key that carries the typed text back.
				intent.putExtra("msg", Util_CommentList.getCommenterName(mCommentList, node));
				startActivityForResult(intent, 0);
			}
		});
		
		String commenterThumb = Util_CommentList.getCommenterIcon(mCommentList, node);
		if (!TextUtils.isEmpty(commenterThumb)) {
			PictureLoader.getInstance().loadImage(commenterThumb, msgVH.commenter_icon,
					R.drawable.ic_launcher);
		}

		msgVH.commenter_icon_bg.setImageResource(Util_CommentList.getBeforColorResId(mCommentList, node));

		int identify_icon_id = Util_CommentList.getBeforNameIconResId(mCommentList, node);
		// -1 means no identity icon; INVISIBLE hides it but keeps its space in the row.
		if (identify_icon_id != -1) {
			msgVH.identify_icon.setImageResource(identify_icon_id);
		} else {
			msgVH.identify_icon.setVisibility(View.INVISIBLE);
		}

		String commenterName = Util_CommentList.getCommenterName(mCommentList, node);
		if (!TextUtils.isEmpty(commenterName)) {
			msgVH.peofile_param_value_a.setText(commenterName);
			msgVH.peofile_param_value_a.setTextColor(Util_CommentList
					.getNameColorResId(mCommentList, node, 1));

		}
		
		msgVH.time.setText(Util_CommentList.getTimeStr(node));

		long juid = Util_CommentList.getJuid(node);
		long suid = Util_CommentList.getSuid(node);
		// Example: suid 5 and juid 9 shows the second name box with the replied-to name; juid 0,
		// or juid equal to suid, hides it.
		if (suid != juid && juid != 0) {// 存在被回复人b，显示其名字
			if (msgVH.ll_commentbcontainer != null) {
				msgVH.ll_commentbcontainer.setVisibility(View.VISIBLE);
			}

			String joinName = Util_CommentList.getJoinName(mCommentList, node);
			if (!TextUtils.isEmpty(joinName)) {
				msgVH.peofile_param_value_b.setText(joinName);
				msgVH.peofile_param_value_b.setTextColor(Util_CommentList
						.getNameColorResId(mCommentList, node, 2));

			}

		} else {
			if (msgVH.ll_commentbcontainer != null) {
				msgVH.ll_commentbcontainer.setVisibility(View.INVISIBLE);
			}
		}

		// This local shadows the content field, which holds the text being posted.
		String content = Util_CommentList.getContent(node);
		if (!TextUtils.isEmpty(content)) {
			msgVH.angel_state.setText(content);
		}

		return msgItemView;
	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		String jsonStr = (String) data;

		// Responses are routed by the API path string; any other path only triggers the redraw
		// below.
		if (TextUtils.equals(apiPath, "/comment/list/")) {// 评论列表
			Log.d("bbb", "评论列表 data-------->" + data.toString());
			mCommentList = JSON.parseObject(jsonStr, CommentList.class);
		} else if (TextUtils.equals(apiPath, "/comment/post/")) {// 评论提交
			BaseBean baseBean = JSON.parseObject(data.toString(), BaseBean.class);
			// Only error code 0 refetches; the redraw below first repaints the old list, and the
			// new one appears when its own response arrives.
			if (baseBean.getError_code() == 0) {
				getDataFromServer(EnumTasks.COMMENT_LIST);
			}
		}

		refreshUI();
	}

	private void refreshUI() {
		msgContainer.removeAllViews();
		// The null check inside the loop condition makes a missing list draw nothing. Rows are
		// rebuilt from scratch on every call, not updated in place.
		for (int i = 0; mCommentList != null && i < mCommentList.getList().size(); i++) {
			CommentNode commentNode = mCommentList.getList().get(i);
			View item = createMsgItem(commentNode);
			msgContainer.addView(item);
		}
	}

	@Override
	public void onDataFailed(Object data, String apiPath) {
		String jsonStr = (String) data;
		// The failure payload is read as a JSON error body; if it parses to null, a generic
		// failure string is shown instead.
		BaseBean baseBeen = JSON.parseObject(jsonStr, BaseBean.class);

		if (baseBeen != null) {
			ToastSingle.getInstance().show(
					DError.errorMessage(baseBeen.getError_code()));
		} else {
			ToastSingle.getInstance().show(R.string.getdata_failed);
		}
	}

	@Override
	public void onNetShow() {

	}

	@Override
	public void onNetDismiss() {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Backing out with no result data does nothing, and empty text sends no post.
		if (data != null) {
			content = data.getStringExtra("msg");
			if (!TextUtils.isEmpty(content)) {
				getDataFromServer(EnumTasks.COMMENT_POST);
			}
		}
	}

	/**
	 * Holds view references only while createMsgItem fills one row; it is not attached to the view
	 * for later reuse.
	 */
	public class MsgViewHolder {
		public ImageView commenter_icon, commenter_icon_bg, identify_icon;
		public TextView time, peofile_param_value_a, peofile_param_value_b,
				angel_state;
		public LinearLayout ll_commentbcontainer, msgBackll;
	}

}
