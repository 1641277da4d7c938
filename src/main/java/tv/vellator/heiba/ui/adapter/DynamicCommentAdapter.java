/*
 * Binds each node of a CommentList into a comment row that shows the commenter's name span, the
 * text, a display time and an avatar with a coloured ring. Each row's reply button opens
 * LeaveMsgActivity for result 1003 from the hosting DynamicDetailActivity and stores the
 * replied-to sender's uid in juid, which the host reads through getJuid. The delete button appears
 * only on comments the current user sent or received. It asks for confirmation, calls
 * CommentModel.delComment and, on success, removes the node from the shared list and refreshes.
 * The context must be a DynamicDetailActivity, or the cast in the reply handler fails.
 */
package tv.vellator.heiba.ui.adapter;

import zaltavia.business.BuIMHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.commentlist.CommentList;
import tv.vellator.heiba.protocol.clazz.commentlist.CommentNode;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.buactivity.dynamic.DynamicDetailActivity;
import tv.vellator.heiba.ui.activity.buactivity.leavemsg.LeaveMsgActivity;
import tv.vellator.heiba.ui.models.comment.CommentModel;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.util.MessageTimeUtil;
import tv.vellator.heiba.util_apix.Util_CommentList;
import tv.vellator.heiba.util_apix.Util_Uinfo;

public class DynamicCommentAdapter extends BaseAdapter {
		private Context context;
		private LayoutInflater inflater;
		
		/**
		 * Kept in a field so the confirm listener built inside the dialog call can dismiss it;
		 * each delete tap replaces it.
		 */
		private NewOkOrCancleDialog newOkOrCancleDialog;

		private CommentList commentsBeans;
		
		/**
		 * Passed unchanged to CommentModel.delComment as the object type of the comments.
		 */
		private int objType;
		
		/**
		 * Sender uid of the comment last picked for a reply; empty until a reply button is tapped
		 * or setJuid is called.
		 */
		private String juid = "";

		public DynamicCommentAdapter(Context context, CommentList commentsBeans,int objType) {
			this.context = context;
			this.commentsBeans = commentsBeans;
			this.objType = objType;
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder = null;

			// A fresh view is inflated and its child views are cached in a ViewHolder tag;
			// recycled views reuse that tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater
						.inflate(
								R.layout.activity_info_dynamic_detail_comment_layout,
								null);
				holder.name = (TextView) convertView
						.findViewById(R.id.activity_info_dynamic_comment_item_person);
				holder.content = (TextView) convertView
						.findViewById(R.id.activity_info_dynamic_comment_item_content);
				holder.commnent = (TextView) convertView
						.findViewById(R.id.activity_info_dynamic_comment_item_comment_tv);
				holder.del = (TextView) convertView
						.findViewById(R.id.activity_info_dynamic_comment_item_del_tv);
				holder.time = (TextView) convertView
						.findViewById(R.id.activity_info_dynamic_comment_item_time);

				holder.ico = (RoundImageViewByXfermode) convertView
						.findViewById(R.id.activity_info_dynamic_comment_item_ico_img);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// Position indexes the list directly; getCount reports the list size, so it is in
			// range when the row is bound.
			CommentNode comment = commentsBeans.getList().get(position);
			
			holder.content.setText(comment.getContent());

			SpannableString spanStr = Util_CommentList
					.getCommentNameSpan(commentsBeans, comment);

			holder.name.setText(spanStr);

			// The reply handler reads the node at position again when tapped instead of using the
			// comment bound here.
			holder.commnent
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(context,
									LeaveMsgActivity.class);
							intent.putExtra("msg", "评论"
									+ Util_CommentList.getCommenterName(
											DynamicCommentAdapter.this
													.commentsBeans, DynamicCommentAdapter.this
													.commentsBeans.getList()
													.get(position)));
							// Set before the activity starts so the host can read it through
							// getJuid when result 1003 comes back.
							juid = DynamicCommentAdapter.this.commentsBeans.getList().get(position).getSuid().toString();
							((DynamicDetailActivity) context)
									.startActivityForResult(intent, 1003);
						}
					});

			// Only the sender or the receiver of a comment may delete it
			if (comment.getSuid().toString().equals(HeibaApplication.getInstance().getUid()) 
					||comment.getRuid().toString().equals(HeibaApplication.getInstance().getUid())) {
				holder.del.setVisibility(View.VISIBLE);
			} else {
				holder.del.setVisibility(View.GONE);
			}

			// Assigned on every bind, even when the button is hidden, so recycled rows never keep
			// a stale position.
			holder.del.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					newOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(
							context, "删除提示", "确定删除这条评论？",
							new View.OnClickListener() {
						
								@Override
								public void onClick(View v) {
									newOkOrCancleDialog.dismiss();
									// The list may have shrunk since this row was bound; with 3
									// nodes and position 3, 2 >= 3 fails and the else branch runs.
									if (commentsBeans.getList() != null
											&& commentsBeans.getList()
													.size() - 1 >= position) {
										
										final CommentNode comment = commentsBeans.getList().get(position);
										
										CommentModel.delComment(context, objType, comment.getCid().toString(), comment.getObjId().toString(), new ApiCallBack() {
											
											@Override
											public void onNetShow() {
												
											}
											
											@Override
											public void onNetDismiss() {
												
											}
											
											@Override
											public void onDataFailed(Object model, String apiPath) {
												// The failure model is taken as a JSON string; its
												// error code is mapped through DError, and a null
												// parse falls back to the generic failure text.
												String json = (String) model;
												BaseBean bean = JSON.parseObject(json,BaseBean.class);
												if(bean!=null){
													ToastSingle.getInstance().show(DError.errorMessage(bean.getError_code()));
												}else{
													ToastSingle.getInstance().show(R.string.getdata_failed);
												}
											}
											
											@Override
											public void onDataArrival(Object model, String apiPath) {
												// Removes the comment that was deleted, whatever its
												// current position. notifyDataSetChanged rebinds the
												// rows after it, so they pick up their shifted positions.
												commentsBeans
												.getList()
												.remove(comment);
												
												notifyDataSetChanged();
											}
										});
										
									}else{
										// Here v is the dialog's confirm button, which is hidden
										// before the failure toast appears.
										v.setVisibility(View.GONE);			
										ToastSingle.getInstance().show("删除失败");
									}
								
								}
							}, true);
				}
			});
			
			// Integer division by 1000 drops the last three digits (1234567 becomes 1234), and the
			// string is turned back into a Long for getDisplayTime.
			String time = MessageTimeUtil.getTimeValue(comment.getCtime())/1000+"";
			
			String showTime = BuIMHelper.getDisplayTime(Long.valueOf(time));
			
			holder.time.setText(showTime);

			String commenterIco = Util_CommentList
					.getCommenterIcon(commentsBeans, comment);
			
			// A null or empty icon shows the launcher drawable, which also clears any avatar left
			// on a recycled view.
			if(!TextUtils.isEmpty(commenterIco)){				
				PictureLoader.getInstance().loadImImage(commenterIco, holder.ico);
			}else{
				holder.ico.setImageResource(R.drawable.ic_launcher);
			}
			int colorId = Util_Uinfo
					.getBeforColorResId(Util_CommentList
							.getSenderUinfos(commentsBeans, comment));
			
			// A value of -1 means the sender has no ring colour, so it is set to transparent
			// rather than kept from a recycled row.
			if(colorId==-1){
				holder.ico.setDriverColorResId(R.color.transparent);
			}else{
				holder.ico.setDriverColorResId(colorId);
			}
			return convertView;
		}

		@Override
		public int getCount() {
			// A null node list yields zero rows instead of an exception.
			return commentsBeans.getList() != null ? commentsBeans.getList().size() : 0;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself as an Integer, not the CommentNode.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		static class ViewHolder {
			public TextView name;
			public TextView content;
			public TextView commnent;
			public TextView del;
			public TextView time;
			public RoundImageViewByXfermode ico;
		}

		public String getJuid() {
			return juid;
		}

		public void setJuid(String juid) {
			this.juid = juid;
		}
	}
