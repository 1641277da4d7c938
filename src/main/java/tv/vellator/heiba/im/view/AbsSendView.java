/*
 * Renders one outgoing chat message row on a send-side frame that adds a progress spinner and a
 * status label next to the avatar, with the inner content supplied by a subclass through
 * getContentView. Before setMessage the caller must supply the creation-time list through
 * setMessageTimes and the current user's info through setUinfo, because the avatar and its role
 * border come from that info rather than from the message. setMessage chooses the bubble, the time
 * label and the status indicator, and turns a message pending too long into a failed one in the
 * database. Clicking the status label asks the host to retry, and failed messages get a resend
 * item in the context menu.
 */
package tv.vellator.heiba.im.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.im.message.Message;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.friendlist.FriendMemoData;
import tv.vellator.heiba.protocol.clazz.friendlist.FriendMemoInfo;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.util.MessageTimeUtil;
import tv.vellator.heiba.util_apix.Util_Uinfo;
import tv.vellator.heiba.util_apix.Util_UserInfos;

/**
 * 发送消息基类
 */
public abstract class AbsSendView extends RelativeLayout implements AbsImView {
	/**
	 * Starts at 0, unlike the receive view, until setPosition is called.
	 */
	protected int mPosition;
	protected Message mDefaultMessage; //当前消息对象
	protected RoundImageViewByXfermode mimgUser; //用户头像
	protected ViewGroup mcontentLayout; //消息内容布局
	protected TextView mtxtDate;  //消息时间
	protected View mcontent;  //消息内容视图
	/**
	 * Visible only while a message is still sending (status 0).
	 */
	protected ProgressBar mproStatus;
	/**
	 * Shows the failed icon or a delivery or read label; clicking it asks the host to retry.
	 */
	protected TextView miconStatus;
	public RelativeLayout mStatusll;
	protected TextView fromNameTv;
	/**
	 * Separate from the receive view's static list; each class keeps its own memo data.
	 */
	private static FriendMemoData friendMemoData;
	
	protected TextView userName;
	
	public static FriendMemoData getFriendMemoData() {
		return friendMemoData;
	}

	public static void setFriendMemoData(FriendMemoData data) {
		friendMemoData = data;
	}
	
	/**
	 * Same lookup as the receive view: a uid-only probe found through indexOf, and an empty string
	 * when nothing matches.
	 */
	public static String getFriendMemo(Uinfo uinfo){
		if(uinfo == null)
			return "";
		if(friendMemoData == null || friendMemoData.getList()==null)
			return "";
		FriendMemoInfo memoinfo = new FriendMemoInfo();
		memoinfo.setUid(uinfo.getUid());
		int index = friendMemoData.getList().indexOf(memoinfo);
		if(index >= 0){
			return friendMemoData.getList().get(index).getMemo();
		}
		return "";
	}
	
	
	
	/**
	 * Must be set before setMessage, which looks up this message's creation time in it to place
	 * the time label.
	 */
	private ArrayList<String> times;

	@Override
	public void setMessageTimes(ArrayList<String> times) {
		this.times = times;
	}


	public AbsSendView(Context context) {
		super(context);
		
		creatView();
	}

	public AbsSendView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		creatView();
	}

	public AbsSendView(Context context, AttributeSet attrs) {
		super(context, attrs);
		creatView();
	}

	/**
	 * Left empty so the row's pressed state does not reach its children.
	 */
	@Override
	protected void dispatchSetPressed(boolean pressed) {
	}
	/**
	 * Runs from each constructor, so getContentView is called before subclass field initializers
	 * run; sender names stay hidden on sent rows.
	 */
	protected void creatView() {
		inflate(getContext(), R.layout.s2s_type_base_send, this);				
		mimgUser = (RoundImageViewByXfermode) findViewById(R.id.img_user);
		mcontentLayout = (ViewGroup) findViewById(R.id.view_msg_content);
		mtxtDate = (TextView) findViewById(R.id.txt_chat_time);
		mStatusll = (RelativeLayout) findViewById(R.id.status_layout);
		mproStatus = (ProgressBar) findViewById(R.id.prg_send);
		miconStatus = (TextView) findViewById(R.id.img_status);
		fromNameTv = (TextView) findViewById(R.id.view_msg_fromname_tv);
		fromNameTv.setVisibility(GONE);
		userName = (TextView) findViewById(R.id.view_msg_user_name_tv);
		userName.setVisibility(GONE);
		
		mcontent = getContentView(mcontentLayout);
		if (mcontent != null) {
			mcontentLayout.addView(mcontent);
			mcontentLayout.setOnClickListener(mClickListener);
		}
		mimgUser.setOnClickListener(mClickListener);
		miconStatus.setOnClickListener(mClickListener);
		// Registering this makes the content area long-clickable, so a long press opens a context
		// menu that onCreateContextMenu below fills.
		mcontentLayout.setOnCreateContextMenuListener(new OnCreateContextMenuListener() {
			
			@Override
			public void onCreateContextMenu(ContextMenu menu, View v,
					ContextMenu.ContextMenuInfo menuInfo) {
				
			}
		});
	}
	
	/**视图显示内容
	 * @param parent	父视图
	 */
	abstract protected View getContentView(ViewGroup parent);
	
	
	@Override
	public void setMessage(Message message) {
		mDefaultMessage = message;
		
		if (mDefaultMessage.getMsgType()==Message.MSGTYPE_SERVERDEFINE || mDefaultMessage.getMsgType()==Message.MSGTYPE_LOCALCONTROL || mDefaultMessage.getMsgType() == Message.MSGTYPE_LOCALDEFINE) {
			mcontentLayout.setBackgroundResource(R.drawable.chat_apprentice_content_to_bg);
		}else {
			mcontentLayout.setBackgroundResource(R.drawable.chat_to_bg);
		}
		String msg_create_time = message.getCtime();
		// Same rule as incoming rows: shown for the first entry or after a gap over 600000 ms,
		// hidden when the time is not in the list.
		int index = times.indexOf(msg_create_time);
		if (index == 0
				|| (index > 0 && MessageTimeUtil.getTimeValue(msg_create_time)
						- MessageTimeUtil.getTimeValue(times.get(index - 1)) > 10 * 60 * 1000)) {
			mtxtDate.setVisibility(VISIBLE);
			long now = HeibaApplication.getInstance().currentTimeMillis();
			String timeStr=MessageTimeUtil.getDisplayTime(msg_create_time, now);
			mtxtDate.setText(timeStr);
			
		} else {
			mtxtDate.setVisibility(GONE);
		}
		int status = message.getStatus();
		// a message still sending after 15 seconds is marked as failed
		if (status == 0) {
			long now = HeibaApplication.getInstance().currentTimeMillis();
			if (now - MessageTimeUtil.getTimeValue(msg_create_time) > 15 * 1000) {
				message.setStatus(Message.STATUS_ERROR);
				// -1 is set on the local copy so the icon branch below shows the failed icon in
				// this same pass; the stored status is updated by the message's gid and _sn.
				status = -1;
				HeibaApplication
						.getInstance()
						.getMessageDao()
						.updateStateByRowid(message.getGid(), message.get_sn(),
								message.getStatus());
			}
		}
		//设置消息状态图标
		if (mDefaultMessage.getMsgType()==Message.MSGTYPE_SERVERDEFINE || mDefaultMessage.getMsgType()==Message.MSGTYPE_LOCALCONTROL) {
			mproStatus.setVisibility(GONE);
			miconStatus.setVisibility(GONE);
		}else {
			if (status == 0) {
				mproStatus.setVisibility(VISIBLE);
				miconStatus.setVisibility(GONE);
			} else if (status == -1) {
				miconStatus.setBackgroundResource(R.drawable.chat_send_fail);
				miconStatus.setText("");
				miconStatus.setVisibility(VISIBLE);
				mproStatus.setVisibility(GONE);
			} else if (mDefaultMessage.getMsgType()==Message.MSGTYPE_LOCALDEFINE || TextUtils.equals(message.getStage(), "group")) {
				mproStatus.setVisibility(GONE);
				miconStatus.setVisibility(GONE);
			} else if (status == 2) {
				miconStatus.setBackgroundResource(R.color.view_title_background);
				miconStatus.setText("到达");
				miconStatus.setVisibility(VISIBLE);
				mproStatus.setVisibility(GONE);
			} else if (status == 1) {
				miconStatus.setBackgroundResource(R.color.message_status_color);
				miconStatus.setText("已读");
				miconStatus.setVisibility(VISIBLE);
				mproStatus.setVisibility(GONE);
			} else {
				mproStatus.setVisibility(GONE);
				miconStatus.setVisibility(GONE);
			}
		}
		// Avatar and role border come from myInfo, so setUinfo must be called first; a missing
		// icon or empty thumb URL gives the default drawable.
		String mUrl = null;
		if (myInfo.getIconImg() != null) {
			mUrl = myInfo.getIconImg().getThumb();
		}
		int resId=Util_UserInfos.getPeopeleIdenRes(myInfo);
		if (resId<=0) {
			mimgUser.setMdriverRadiusDp(0);
			mimgUser.setDriverColorResId(R.color.transparent);
		}else {
			mimgUser.setMdriverRadiusDp(2);
			mimgUser.setDriverColorResId(Util_Uinfo.getBeforColorResId(resId));
		}
		if (!TextUtils.isEmpty(mUrl)) {
			PictureLoader.getInstance().loadImage(mUrl,
					mimgUser, R.drawable.user_nor_ico);
		} else {
			PictureLoader.getInstance().displayFromDrawable(R.drawable.user_nor_ico, mimgUser);
		}
	}
	
	/**
	 * Clicks reach the host only when the context is an IMViewListener: the content area opens the
	 * message, the avatar passes myInfo and the status label requests a retry.
	 */
	protected OnClickListener mClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Context context = getContext();
			switch (v.getId()) {
			case R.id.view_msg_content:

				if (context instanceof IMViewListener) {
					((IMViewListener) context).onMessageClick(
							AbsSendView.this, mDefaultMessage);
				}
				break;
			case R.id.img_user:
				if (context instanceof IMViewListener) {
					((IMViewListener) context).onUserClick(myInfo);
				}
				break;
			case R.id.img_status:
				if (context instanceof IMViewListener) {

					((IMViewListener) context).onRetry(mDefaultMessage);
				}
				break;
			}

		}
	};
	
	@Override
	public void setPosition(int position) {
		mPosition=position;
	}
	
	@Override
	public int getPosition() {
		return mPosition;
	}

	/**
	 * Current user's info supplied by setUinfo; used for the avatar, its border and avatar clicks.
	 */
	private Uinfo myInfo;
	
	public Uinfo getMyInfo() {
		return myInfo;
	}
	
	@Override
	public void setUinfo(Uinfo myInfo) {
		this.myInfo = myInfo;
	}
	@Override
	public Message getMessage() {
		return mDefaultMessage;
	}
	/**
	 * Returning the view lets menu handlers read its position and message.
	 */
	@Override
	protected ContextMenu.ContextMenuInfo getContextMenuInfo() {
		return this;
	}
	@Override
	protected void onCreateContextMenu(ContextMenu menu) {
		super.onCreateContextMenu(menu);
		menu.setHeaderTitle(mDefaultMessage.getName());
		// A resend item with id 1 appears only for messages whose status is STATUS_ERROR,
		// including those setMessage has just marked as failed.
		if (mDefaultMessage.getStatus() == Message.STATUS_ERROR) {
			menu.add(0,1,1,"重新发送");
		}
	}

}
