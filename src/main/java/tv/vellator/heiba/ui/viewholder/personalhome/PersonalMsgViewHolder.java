/*
 * Fills one message row on a personal home page from a CommentNode and its CommentList, and wires
 * three click targets. bindData looks up the child views through initView, then runs initData,
 * which reads every displayed value through Util_CommentList and Util_Uinfo. The reply button and
 * the avatar cast the context to PersonalHomeActivity. The reply button starts LeaveMsgActivity
 * for a result, and the avatar opens another PersonalHomeActivity for the sender. A tap on the
 * whole row opens MoreLeaveMsgActivity with the entire list. The uinfo passed in is the page
 * owner, used for the self-check and for the row extras.
 */
package tv.vellator.heiba.ui.viewholder.personalhome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.commentlist.CommentList;
import tv.vellator.heiba.protocol.clazz.commentlist.CommentNode;
import tv.vellator.heiba.protocol.clazz.disciverynearbylist.Data;
import tv.vellator.heiba.protocol.clazz.disciverynearbylist.NearbyAbstractUser;
import tv.vellator.heiba.ui.activity.IPAHelper;
import tv.vellator.heiba.ui.activity.buactivity.leavemsg.LeaveMsgActivity;
import tv.vellator.heiba.ui.activity.buactivity.leavemsg.MoreLeaveMsgActivity;
import tv.vellator.heiba.ui.activity.buactivity.people.PersonalHomeActivity;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.util_apix.Util_CommentList;
import tv.vellator.heiba.util_apix.Util_Uinfo;

/**
 * Nothing is kept between binds except the view fields; each bind re-finds the views and replaces
 * all three listeners, so one instance can be rebound to a recycled row.
 */
public class PersonalMsgViewHolder {

	public RoundImageViewByXfermode commenter_icon;// 发评论人大头
	public ImageView identify_icon;// 身份标签
	public ImageView beforname_icon;// 身份标签(回复)
	public TextView peofile_param_value_a;// 昵称
	public TextView peofile_param_value_b;// 回复的人昵称
	public TextView angel_state;// 咨询内容
	public TextView time;// 时间
	public TextView back_text;// 回复文字
	public TextView msg_back_text;// 留言回复按钮

	/**
	 * Entry point. initView must run before initData, because initData dereferences every view
	 * field, and those stay null until found.
	 */
	@SuppressWarnings("deprecation")
	public void bindData(final Context context, final CommentNode node,
			final CommentList commentList, View view, final Uinfo uinfo) {
		initView(view);
		initData(context, node, commentList, view, uinfo);
	}

	@SuppressWarnings("deprecation")
	private void initData(final Context context, final CommentNode node,
			final CommentList commentList, View view, final Uinfo uinfo) {

		// 留言回复
		msg_back_text.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Requires context to be a PersonalHomeActivity, since the result is requested
				// through that activity with request code 101.
				Intent intent = new Intent(context, LeaveMsgActivity.class);
				// The msg extra carries the commenter's display name, not the message text.
				intent.putExtra("msg",
						Util_CommentList.getCommenterName(commentList, node));
				intent.putExtra("isLeaveMsg", false);
				// Juid is put as an int extra, so the long from getSuid is narrowed and only its
				// low 32 bits are kept.
				intent.putExtra("Juid", (int) Util_CommentList.getSuid(node));
				((PersonalHomeActivity) context).startActivityForResult(intent,
						101);

			}
		});

		// 评论人大头像
		commenter_icon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// ownerUid must be read here, before the next line declares a local uinfo that
				// shadows the page-owner parameter; from then on, uinfo means the sender.
				long ownerUid = Util_Uinfo.getUid(uinfo);
				Uinfo uinfo = Util_CommentList.getSenderUinfos(commentList,
						node);
				long suuid = Util_CommentList.getSuid(node);
				// Tapping the page owner's own avatar does nothing, so the owner's page is not
				// reopened on itself.
				if (suuid == ownerUid) {
					return;
				}

				int type = Util_Uinfo.getPeopleType(uinfo);

				// The sender is wrapped in a NearbyAbstractUser and stored in IPAHelper under a
				// fixed key before the new page is started.
				NearbyAbstractUser nbAbsUser = new NearbyAbstractUser();
				nbAbsUser.setType(type);
				Data data = new Data();
				data.setUid(uinfo.getUid());
				data.setUinfo(uinfo);
				nbAbsUser.setData(data);
				// 存入用户实体
				IPAHelper.getInstance().saveAbsUser(
						"NearbyFragment_2_ProfileFragmentAngel",
						nbAbsUser);
				Intent intent = new Intent(context, PersonalHomeActivity.class);
				intent.putExtra("tag", 0);
				intent.putExtra("uid", suuid);
				// The current page is finished after starting the new one, so Back does not return
				// to it.
				context.startActivity(intent);
				((PersonalHomeActivity) context).finish();

			}
		});
		// 初始化大头像
		String commenterThumb = Util_CommentList
				.getCommenterIcon(commentList, node);
		// An empty thumbnail skips loading, leaving whatever image the view already holds.
		if (!TextUtils.isEmpty(commenterThumb)) {
			PictureLoader.getInstance().loadImage(commenterThumb,
					commenter_icon, R.drawable.user_nor_ico);
		}
		// 设置头像边框颜色
		commenter_icon.setDriverColorResId(Util_CommentList.getBeforColorResId(
				commentList, node));
		// 初始化身份标签
		int identify = Util_CommentList
				.getBeforNameIconResId(commentList, node);
		// A value of -1 means no badge, and the icon is hidden rather than left showing an old
		// image.
		if (identify != -1)
			identify_icon.setImageResource(identify);
		else
			identify_icon.setVisibility(View.GONE);

		// 初始化名字
		String commenterName = Util_CommentList
				.getCommenterName(commentList, node);
		if (!TextUtils.isEmpty(commenterName)) {
			peofile_param_value_a.setText(commenterName);
			peofile_param_value_a.setTextColor(Util_CommentList
					.getNameColorResId(commentList, node,
							1));
		}
		// 初始化时间
		time.setText(Util_CommentList.getTimeStr(node));

		// 被回复的人的ID
		long juid = Util_CommentList.getJuid(node);
		long suid = Util_CommentList.getSuid(node);
		// The reply line appears only when juid is non-zero and differs from the sender. For
		// example, suid 5 with juid 9 shows it, while juid 0 or juid 5 takes the else branch.
		if (suid != juid && juid != 0) {
			// 初始化回复文字
			back_text.setVisibility(View.VISIBLE);
			beforname_icon.setVisibility(View.VISIBLE);
			peofile_param_value_b.setVisibility(View.VISIBLE);

			// 初始化被回复人的标签
			int identify_icon_id = Util_CommentList.getJoinBeforNameIconResId(
					commentList, node);
			if (identify_icon_id != -1)
				beforname_icon.setImageResource(identify_icon_id);
			else
				beforname_icon.setVisibility(View.GONE);
			// 被回复人的名字
			String joinName = Util_CommentList.getJoinName(commentList, node);
			if (!TextUtils.isEmpty(joinName)) {
				peofile_param_value_b.setText(joinName);
				peofile_param_value_b.setTextColor(Util_CommentList
						.getNameColorResId(commentList, node,
								2));
				// When a replied-to name is present, the sender's own name and badge are hidden.
				identify_icon.setVisibility(View.GONE);
				peofile_param_value_a.setVisibility(View.GONE);
			}
		} else {
			// This branch restores the views the reply branch may have hidden on an earlier bind
			// of the same row. The badge returns only if identify is a real resource id.
			back_text.setVisibility(View.INVISIBLE);
			beforname_icon.setVisibility(View.INVISIBLE);
			peofile_param_value_b.setVisibility(View.INVISIBLE);
			if (identify != -1)
				identify_icon.setVisibility(View.VISIBLE);
			peofile_param_value_a.setVisibility(View.VISIBLE);
		}

		// 初始化咨询内容
		String content = Util_CommentList.getContent(node);
		// Empty content keeps whatever text the view already had.
		if (!TextUtils.isEmpty(content)) {
			angel_state.setText(content);
		}

		// objId and rUid both carry the page owner's uid from the uinfo parameter, and the whole
		// commentList travels serialized in a Bundle under msg.
		view.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						MoreLeaveMsgActivity.class);

				Bundle bundle = new Bundle();
				bundle.putSerializable("msg", commentList);
				intent.putExtra("bundle", bundle);
				// 对象 人
				intent.putExtra("objType", 7);
				// 用户id
				intent.putExtra("objId", Util_Uinfo.getUid(uinfo));
				// 触发留言的大神id
				intent.putExtra("rUid", Util_Uinfo.getUid(uinfo));
				context.startActivity(intent);
			}
		});

	}

	/**
	 * Looks up every child view by id; it must be called on the row view before any field is used.
	 */
	public void initView(View view) {
		commenter_icon = (RoundImageViewByXfermode) view
				.findViewById(R.id.commenter_icon);
		identify_icon = (ImageView) view.findViewById(R.id.identify_icon);
		beforname_icon = (ImageView) view.findViewById(R.id.beforname_icon);
		peofile_param_value_a = (TextView) view
				.findViewById(R.id.peofile_param_value_a);
		peofile_param_value_b = (TextView) view
				.findViewById(R.id.peofile_param_value_b);
		angel_state = (TextView) view.findViewById(R.id.angel_state);
		time = (TextView) view.findViewById(R.id.leave_msg_time_text);
		back_text = (TextView) view.findViewById(R.id.back_text);
		msg_back_text = (TextView) view.findViewById(R.id.msg_back_text);

	}

}
