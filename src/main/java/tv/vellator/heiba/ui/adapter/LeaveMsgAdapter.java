/*
 * Binds the comments of a CommentList to reusable list rows, holding each row's views in a
 * ViewHolder kept in the row's tag. getView reads every CommentNode, with the list's user infos,
 * through Util_CommentList helpers to fill the avatar, the one or two names, the content and the
 * time. It also wires three taps: reply opens LeaveMsgActivity for a result, the avatar opens
 * PersonalHomeActivity, and the delete icon on the time text goes to the DelComment callback.
 * ObserveJuid, given to the constructor, is handed the sender uid just before a reply screen
 * opens. addData and clearData change the CommentList passed in, in place.
 */
package tv.vellator.heiba.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.commentlist.CommentList;
import tv.vellator.heiba.protocol.clazz.commentlist.CommentNode;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;
import tv.vellator.heiba.ui.activity.buactivity.groupset.GroupProfileDetailActivity;
import tv.vellator.heiba.ui.activity.buactivity.groupset.GroupSetActivity;
import tv.vellator.heiba.ui.activity.buactivity.leavemsg.LeaveMsgActivity;
import tv.vellator.heiba.ui.activity.buactivity.leavemsg.MoreLeaveMsgActivity;
import tv.vellator.heiba.ui.activity.buactivity.people.PersonalHomeActivity;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.util_apix.Util_CommentList;
import tv.vellator.heiba.util_apix.Util_Uinfo;

public class LeaveMsgAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater inflater;

	/**
	 * The caller's CommentList object is kept, not copied, so addData and clearData also change
	 * the caller's list; getCount and getView index its getList(), so it must not be null.
	 */
	private CommentList commentList;

	private ObserveJuid observeJuid;

	private DelComment delComment;
	
	/**
	 * When this is 1, an avatar tap does nothing if the comment's sender uid equals its ruid; any
	 * other value always lets the tap go through.
	 */
	private int tag = 1;

	public LeaveMsgAdapter(Context context, CommentList list,
			ObserveJuid observeJuid,int tag) {
		mContext = context;
		this.commentList = list;
		this.observeJuid = observeJuid;
		this.tag = tag;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return commentList.getList().size();
	}

	@Override
	public Object getItem(int position) {
		return commentList.getList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A new row is inflated once and its holder stored in the tag; a recycled row reuses that
		// holder, so every view state set below must be set on both sides of each branch, or the
		// row keeps the previous comment's state.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.personal_homepage_leave_msg_item, null);
			holder.commenter_icon = (RoundImageViewByXfermode) convertView
					.findViewById(R.id.commenter_icon);
			holder.identify_icon = (ImageView) convertView.findViewById(R.id.identify_icon);
			holder.beforname_icon = (ImageView) convertView.findViewById(R.id.beforname_icon);
			holder.peofile_param_value_a = (TextView) convertView
					.findViewById(R.id.peofile_param_value_a);

			holder.peofile_param_value_b = (TextView) convertView
					.findViewById(R.id.peofile_param_value_b);

			holder.angel_state = (TextView) convertView
					.findViewById(R.id.angel_state);
			holder.time = (TextView) convertView
					.findViewById(R.id.leave_msg_time_text);
			holder.back_text = (TextView) convertView
					.findViewById(R.id.back_text);
			holder.msg_back_text = (TextView) convertView
					.findViewById(R.id.msg_back_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The listeners below are rebuilt on every bind, so a recycled row's taps always refer to
		// the node now shown, not the one it first held.
		final CommentNode node = commentList.getList().get(
				position);
		holder.msg_back_text.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (observeJuid != null) {
					observeJuid.setJuid(Util_CommentList.getSuid(node));
				}
				Intent intent = new Intent(mContext, LeaveMsgActivity.class);
				intent.putExtra("msg",
						Util_CommentList.getCommenterName(commentList, node));
				// Only these two contexts start the reply screen, with request codes 0 and 1014;
				// in any other context the intent is built but never started.
				if (mContext instanceof MoreLeaveMsgActivity) {
					((MoreLeaveMsgActivity) mContext).startActivityForResult(intent, 0);
				}else if (mContext instanceof GroupProfileDetailActivity) {
					((GroupProfileDetailActivity) mContext).startActivityForResult(intent, 1014);
				}
			}
		});
		holder.commenter_icon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Uinfo uinfo = Util_CommentList
						.getSenderUinfos(commentList, node);
				// Example: with tag 1, ruid 5 and sender uid 5, the handler returns and no profile
				// opens.
				if (tag == 1) {
					long fuid = node.getRuid().intValue();
					long mUid = Util_CommentList.getSuid(node);
					if (mUid == fuid) {
						return;
					} 
				}
				Intent intent = new Intent(mContext, PersonalHomeActivity.class);
				intent.putExtra("tag", 0);
				intent.putExtra("uid", Util_Uinfo.getUid(uinfo));
				// Only these two activities start the profile and then finish themselves; in any
				// other context nothing is started, yet the temporary activities below are still
				// finished.
				if (mContext instanceof MoreLeaveMsgActivity) {
					mContext.startActivity(intent);
					((MoreLeaveMsgActivity)mContext).finish();
				}else if (mContext instanceof GroupSetActivity) {
					mContext.startActivity(intent);
					((GroupSetActivity)mContext).finish();
				}
				HeibaApplication.getInstance().finishTemActivity();
			}
		});
		String commenterThumb = Util_CommentList.getCommenterIcon(commentList,
				node);
		// An empty thumbnail sets the default icon at once; otherwise the same icon is given to
		// the loader as the placeholder.
		if (!TextUtils.isEmpty(commenterThumb)) {
			PictureLoader.getInstance().loadImage(commenterThumb,
					holder.commenter_icon, R.drawable.user_nor_ico);
		} else {
			holder.commenter_icon.setImageResource(R.drawable.user_nor_ico);
		}
		
		holder.commenter_icon.setDriverColorResId(Util_CommentList
				.getBeforColorResId(commentList, node));

		int identify = Util_CommentList.getBeforNameIconResId(commentList, node);
		// -1 means the commenter has no identity icon, so the view is hidden instead of being
		// given a resource.
		if (identify != -1) {
			holder.identify_icon.setImageResource(identify);
		}else {
			holder.identify_icon.setVisibility(View.GONE);
		}
		
		String commenterName = Util_CommentList.getCommenterName(commentList,
				node);
		if (!TextUtils.isEmpty(commenterName)) {
			holder.peofile_param_value_a.setText(commenterName);
			holder.peofile_param_value_a.setTextColor(Util_CommentList
					.getNameColorResId(commentList, node, 1));
		} else {
			// Set to empty rather than left alone so that a recycled row does not show the
			// previous commenter's name.
			holder.peofile_param_value_a.setText("");
		}
		holder.time.setText(Util_CommentList.getTimeStr(node));
		long juid = Util_CommentList.getJuid(node);
		long ruid = Util_CommentList.getRuid(node);
		long suid = Util_CommentList.getSuid(node);
		// 只有发送者或接收者本人在群设置页可以删除留言
		if ((suid == LoginUtil.getInstance().getUid()
				|| ruid == LoginUtil.getInstance().getUid()) && mContext instanceof GroupSetActivity) {			
			// The delete icon sits to the right of the time text, and its bounds must be set by
			// hand because setCompoundDrawables does not size the drawable.
			Drawable drawable = mContext.getResources().getDrawable(R.drawable.delete_leave_msg_img);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			holder.time.setCompoundDrawables(null,null,drawable,null);
			holder.time.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (delComment != null) {
						delComment.delComment(position, node);
					}
				}
			});
		}else {
			// Both the icon and the listener are cleared, so a recycled row that once allowed
			// deletion does not keep the delete tap.
			holder.time.setCompoundDrawables(null, null, null, null);
			holder.time.setOnClickListener(null);
		}
		// A juid of 0, or one equal to the sender, marks a plain message that shows only the
		// sender's name; otherwise the row is a reply and also shows back_text and the joined
		// name, e.g. suid 7 with juid 9 gives the reply layout.
		if (suid == juid || juid == 0) {
			holder.back_text.setVisibility(View.INVISIBLE);
			holder.beforname_icon.setVisibility(View.INVISIBLE);
			holder.peofile_param_value_b.setVisibility(View.INVISIBLE);
			holder.identify_icon.setVisibility(View.VISIBLE);
			holder.peofile_param_value_a.setVisibility(View.VISIBLE);
		} else {
			holder.back_text.setVisibility(View.VISIBLE);
			holder.beforname_icon.setVisibility(View.VISIBLE);
			holder.peofile_param_value_b.setVisibility(View.VISIBLE);			
			int  identify_icon_id = Util_CommentList.getJoinBeforNameIconResId(commentList, node);
			if (identify_icon_id != -1) {
				holder.beforname_icon.setImageResource(identify_icon_id);
			}else {
				holder.beforname_icon.setVisibility(View.GONE);
			}
			String joinName = Util_CommentList.getJoinName(commentList, node);
			// When a joined name exists, only that second name is shown and the sender's name and
			// identity icon are hidden; when it is empty, the row falls back to the sender's name
			// and icon.
			if (!TextUtils.isEmpty(joinName)) {
				holder.peofile_param_value_b.setText(joinName);
				holder.peofile_param_value_b.setTextColor(Util_CommentList
						.getNameColorResId(commentList, node, 2));
				holder.identify_icon.setVisibility(View.GONE);
				holder.peofile_param_value_a.setVisibility(View.GONE);
			} else {
				holder.peofile_param_value_b.setText("");
				holder.identify_icon.setVisibility(identify != -1 ? View.VISIBLE : View.GONE);
				holder.peofile_param_value_a.setVisibility(View.VISIBLE);
			}
		}
		String content = Util_CommentList.getContent(node);
		if (!TextUtils.isEmpty(content)) {
			holder.angel_state.setText(content);
		} else {
			holder.angel_state.setText("");
		}
		return convertView;
	}

	/**
	 * Appends both the nodes and the user infos, because the name, icon and color lookups in
	 * getView read the user infos, so the two lists must grow together.
	 */
	public void addData(CommentList list) {
		commentList.getList().addAll(list.getList());
		commentList.getUserInfos().addAll(list.getUserInfos());
		this.notifyDataSetChanged();
	}

	/**
	 * Empties both lists and redraws, which leaves the list with zero rows.
	 */
	public void clearData() {
		commentList.getList().clear();
		commentList.getUserInfos().clear();
		this.notifyDataSetChanged();
	}

	/**
	 * Told the sender uid of a comment just before a reply to it is opened.
	 */
	public interface ObserveJuid {
		public void setJuid(long juid);
	}

	public void setDelComment(DelComment delComment) {
		this.delComment = delComment;
	}

	/**
	 * Receives the row position and its node when the delete icon is tapped; the adapter removes
	 * nothing itself, so the receiver must change the list and refresh it.
	 */
	public interface DelComment {
		public void delComment(int position,CommentNode node);
	}

	public class ViewHolder {
		public RoundImageViewByXfermode commenter_icon;// 留言用户头像
		public ImageView identify_icon;// 身份标志
		public ImageView beforname_icon;// 身份标志
		public TextView peofile_param_value_a;// 用户昵称
		public TextView peofile_param_value_b;// 用户昵称
		public TextView angel_state;// 留言内容
		public TextView time;// 留言时间
		public TextView back_text;// 回复
		public TextView msg_back_text;// 回复
	}

}
