/*
 * Base for the rows of the personal home feed. bindData stores the context, entry, callback and
 * position, then runs initView and initFeed in that order. Subclasses override both and call super
 * so the shared views exist before use. initFeed fills the comment count, relative and exact times
 * and a summary that falls back to a tag for the content type. It shows delete only on the
 * logged-in user's own entries and wires the comment and delete taps.
 */
package tv.vellator.heiba.ui.viewholder.personalhome;

import zaltavia.business.BuIMHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.activity.DynamicBean;
import tv.vellator.heiba.protocol.clazz.activity.FeedShareBean;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;
import tv.vellator.heiba.ui.activity.buactivity.leavemsg.LeaveMsgActivity;
import tv.vellator.heiba.ui.activity.buactivity.people.PersonalHomeActivity;
import tv.vellator.heiba.ui.models.clubmodel.FeedModel;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.util.MessageTimeUtil;
import tv.vellator.heiba.util_apix.Util_Uinfo;

public abstract class BaseFeedViewHolder {

	// -- 包含各个具体的FeedViewHolder所用的view
	public TextView shareTime;
	
	public TextView detailTime;

	public TextView shareContent;

	public TextView del_tv;

	public TextView comment_tv;

	public Context mContext;
	
	public DynamicBean mDynamicBean;
	
	/**
	 * Kept in a field so the confirm listener can dismiss the dialog it belongs to.
	 */
	private NewOkOrCancleDialog delFeedNewOkOrCancleDialog;
	
	/**
	 * Row position, sent with the comment request so the receiving screen knows which row it came
	 * from.
	 */
	private int feedIndex;
	
	public ApiCallBack mApiCallBack;

	public void initView(View view) {

		shareTime = (TextView) view.findViewById(R.id.feed_time_text);
		
		detailTime = (TextView) view.findViewById(R.id.feed_detail_time_text);

		shareContent = (TextView) view.findViewById(R.id.feed_summary_text);

		del_tv = (TextView) view.findViewById(R.id.feed_del_text);

		comment_tv = (TextView) view.findViewById(R.id.feed_comment_text);

	}

	public void bindData(Context context,DynamicBean myshareBean,ApiCallBack callBack, View view,int position) {
		
		this.mDynamicBean = myshareBean;
		
		this.mContext = context;
		
		this.mApiCallBack = callBack;
		
		// The fields are assigned before initView and initFeed because initFeed and its overrides
		// read mDynamicBean and mContext.
		initView(view);
		
		setFeedIndex(position);
		
		initFeed();
	}
	
	public void setFeedIndex(int position){
		this.feedIndex = position;
	}

	public void initFeed() {

		// A count above zero is appended in brackets: cnum 5 gives "评论(5)", while cnum 0 gives
		// just "评论".
		comment_tv.setText("评论"+(mDynamicBean.getCnum()>0?"("+mDynamicBean.getCnum()+")":""));

		// ctime is parsed to milliseconds; the relative display gets seconds (divided by 1000),
		// while the exact time uses milliseconds.
		String displayTime = BuIMHelper.getDisplayTime(MessageTimeUtil.getTimeValue(mDynamicBean.getCtime()) / 1000);
		
		shareTime.setText(displayTime);
		
		detailTime.setText(MessageTimeUtil.getTimeWithoutSecond(MessageTimeUtil.getTimeValue(mDynamicBean.getCtime())));

		String content = mDynamicBean.getContent();
		// A tag is substituted only when the text is empty. Type 2 parses the url again to pick a
		// tag for each share kind. Type 1 keeps the empty text. Unknown types show an upgrade
		// notice.
		if (TextUtils.isEmpty(content)) {
			int type = mDynamicBean.getCType();

			if (type == 2) {
				// 分享
				FeedShareBean feedNewsShareBean = JSON.parseObject(mDynamicBean.getUrl(), FeedShareBean.class);

				switch (feedNewsShareBean.getType()) {
				case FeedShareBean.APP_OBJTYPE_ACTIVITY:
					// 分享活动
					content = "#分享活动#";
					break;
					
				case FeedShareBean.APP_OBJTYPE_ARTICLE:
					// 分享新闻
					content = "#分享嘿吧新闻#";
					break;
				case FeedShareBean.APP_OBJTYPE_TEACHING_TRAIN:
					// 分享训练题型
					content = "#分享训练题型#";

					break;
					
				case FeedShareBean.APP_OBJTYPE_TEACHING_RATING:
					// 分享评测
					content = "#分享台球测评结果#";

					break;
					
				case FeedShareBean.APP_OBJTYPE_TEACHING_TRAIN_RECORD:
					// 分享训练记录
					content = "#分享训练记录#";

					break;

				default:
					// 分享的什么鬼？？
					content = "您的嘿吧暂不支持此类动态，请升级到最新版本后查看。";
					break;
				}
			} else {
				if (type == 0) {
					// 图片
					content = "#分享图片#";
				} else if (type == 1) {
					// 动态
				} else if (type == 3) {
					// 视频
					content = "#分享视频#";
				} else {
					// 分享的什么鬼？？
					content = "您的嘿吧暂不支持此类动态，请升级到最新版本后查看。";
				}
			}
		}

		shareContent.setText(content);
		
		// 本人or他人??
		long loginUid = LoginUtil.getInstance().getUid();
		long mFeedUid = Util_Uinfo.getUid(mDynamicBean.getUinfo());
		// Delete is offered only when the entry's uid equals the logged-in uid.
		if(loginUid==mFeedUid){
			del_tv.setVisibility(View.VISIBLE);
		}else{
			del_tv.setVisibility(View.GONE);
		}
		
		
		comment_tv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				int type = mDynamicBean.getCType();
				// Types 0 to 3 open the comment screen for a result with request code 0x68, which
				// needs the context to be a PersonalHomeActivity; any other type only shows a
				// toast.
				if (type == 2 || type == 0 || type == 1 || type == 3) {
					// 分享
					Intent i = new Intent(mContext,LeaveMsgActivity.class);
					i.putExtra("msg", "评论");
					i.putExtra("feedIndex", feedIndex);
					((PersonalHomeActivity)mContext).startActivityForResult(i, 0x68);
					
				} else {
					// 分享的什么鬼？？
					ToastSingle.getInstance().show("您的嘿吧暂不支持此类动态，请升级到最新版本后查看。");
					return;
				}
			}
		});
		
		
		
		
		del_tv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				OnClickListener okListener = new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Sends the delete with the callback given to bindData, so the outcome
						// goes to the caller, then closes the dialog.
						FeedModel.userFeedDel(mContext, mDynamicBean.getFid(), mApiCallBack);
						delFeedNewOkOrCancleDialog.dismiss();
					}
				};

				// Each tap builds a new dialog and replaces the stored one, so the confirm
				// listener dismisses the latest dialog.
				delFeedNewOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(mContext, okListener, true);

				delFeedNewOkOrCancleDialog.setTitle("提示");
				delFeedNewOkOrCancleDialog.setMsg("确定删除这条动态？");

			}
		});
		
	}
	

}
