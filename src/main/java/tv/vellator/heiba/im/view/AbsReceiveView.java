/*
 * Renders one incoming chat message row: it inflates a shared frame with avatar, time label and
 * sender name, and a subclass supplies the inner content through getContentView during
 * construction. setMessageTimes must be given the creation-time list before setMessage, which
 * picks the bubble background and decides whether to show the time label. setMessage also reads
 * the sender's info from the local user store and fetches it from the network when it is absent or
 * older than ten minutes. Fetched info is saved back to the store and pushed through updateImage
 * and refreshUI to fill in the avatar, border color and display name. Clicks and long presses go
 * to the hosting context when it implements IMViewListener, and the view acts as its own context
 * menu info.
 */
package tv.vellator.heiba.im.view;

import zaltavia.acommon.ACommonHelper;
import zaltavia.netloopj.ApiCallBack;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.im.message.Message;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.chat.ChatPeopleBean;
import tv.vellator.heiba.protocol.clazz.friendlist.FriendMemoData;
import tv.vellator.heiba.protocol.clazz.friendlist.FriendMemoInfo;
import tv.vellator.heiba.protocol.clazz.userinfos.UserInfos;
import tv.vellator.heiba.ui.models.people.search.SearchPeopleModel;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.util.MessageTimeUtil;
import tv.vellator.heiba.util_apix.Util_Uinfo;
import tv.vellator.heiba.util_apix.Util_UserInfos;

public abstract class AbsReceiveView extends RelativeLayout implements AbsImView {
	/**
	 * -1 means no position has been assigned yet; setPosition replaces it.
	 */
	protected int mPosition=-1;
	protected Message mDefaultMessage;
	protected RoundImageViewByXfermode mimgUser;
	protected ViewGroup mcontentLayout;
	protected TextView mtxtDate;
	protected View mcontent;
	protected TextView userName;
	protected TextView fromNameTv;
	/**
	 * Static, so one memo list is shared by every receive view; updateImage uses it as a name
	 * source after Util_Uinfo's own memo.
	 */
	private static FriendMemoData friendMemoData;
	
	
	
	public static FriendMemoData getFriendMemoData() {
		return friendMemoData;
	}

	public static void setFriendMemoData(FriendMemoData data) {
		friendMemoData = data;
	}
	
	/**
	 * Returns an empty string when the user, the list or a match is missing. The lookup uses
	 * indexOf with a probe carrying only the uid, so whether an entry matches depends on
	 * FriendMemoInfo's equals.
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
	 * Creation time strings of the listed messages, used by setMessage to find this message's
	 * predecessor; it must be set before setMessage.
	 */
	private ArrayList<String> times;
	
	@Override
	public void setMessageTimes(ArrayList<String> times) {
		this.times = times;
	}

	public AbsReceiveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AbsReceiveView(Context context) {
		super(context);
		init();
	}

	public AbsReceiveView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Called from every constructor, so the subclass's getContentView runs while the superclass is
	 * still constructing, before any subclass field initializers have run.
	 */
	private void init() {
		inflate(getContext(), R.layout.s2s_type_base, this);
		mimgUser = (RoundImageViewByXfermode) findViewById(R.id.img_user);
		mcontentLayout = (ViewGroup) findViewById(R.id.view_msg_content);
		mtxtDate = (TextView) findViewById(R.id.txt_chat_time);
		userName = (TextView) findViewById(R.id.view_msg_user_name_tv);
		fromNameTv = (TextView) findViewById(R.id.view_msg_fromname_tv);
		fromNameTv.setVisibility(GONE);
		
		// setOnClickListener below turns clicking back on, so the content area is clickable only
		// when the subclass returns a content view.
		mcontentLayout.setClickable(false);
		
		mcontent = getContentView(mcontentLayout);
		if (mcontent != null) {
			mcontentLayout.addView(mcontent);
			mcontentLayout.setOnClickListener(mClickListener);
		}
		mimgUser.setOnClickListener(mClickListener);
		mimgUser.setOnLongClickListener(onLongClickListener);
		
		
		// The listener adds nothing itself, but registering it makes the content area
		// long-clickable, so a long press there opens a context menu that this view fills in its
		// own onCreateContextMenu.
		mcontentLayout.setOnCreateContextMenuListener(new OnCreateContextMenuListener() {
			
			@Override
			public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
				
			}
		});
	}

	@Override
	public void setPosition(int position) {
		mPosition=position;
	}
	@Override
	public int getPosition() {
		return mPosition;
	}

	abstract protected View getContentView(ViewGroup parent);
	
	/**
	 * Left empty so the pressed state of this row is not passed down to its children.
	 */
	@Override
	protected void dispatchSetPressed(boolean pressed) {

	}
	/**
	 * Long pressing the avatar hands the sender's info to the host; returning false when the host
	 * is not an IMViewListener leaves the event unconsumed.
	 */
	private OnLongClickListener onLongClickListener = new OnLongClickListener() {
		
		@Override
		public boolean onLongClick(View v) {
			Context context = getContext();
			boolean hadfiltered = false;
			switch (v.getId()) {
			case R.id.img_user:
				if (context instanceof IMViewListener) {
					((IMViewListener) context).onATUserLongClick(uinfo);
					hadfiltered = true;
				}
				break;
			}
			return hadfiltered;
		}
	};
	

	/**
	 * Shared by the content area and the avatar; the view id picks the host callback, and nothing
	 * happens when the context is not an IMViewListener.
	 */
	protected OnClickListener mClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Context context = getContext();
			switch (v.getId()) {
			case R.id.view_msg_content:

				if (context instanceof IMViewListener) {
					((IMViewListener) context).onMessageClick(
							AbsReceiveView.this, mDefaultMessage);
				}
				break;
			case R.id.img_user:
				// uinfo is null for the uid "1" sender and while no record has been found, so the
				// host can receive null here.
				if (context instanceof IMViewListener) {
					((IMViewListener) context).onUserClick(uinfo);
				}
				break;

			}

		}
	};
	
	/**
	 * Does nothing here: the sender's info is resolved per message in setMessage instead of being
	 * supplied from outside.
	 */
	@Override
	public void setUinfo(Uinfo uinfo) {

	}
	/**
	 * Sender of the bound message, filled by setMessage and updateImage; null for uid "1" or when
	 * no record exists yet.
	 */
	protected Uinfo uinfo;
	/**
	 * Must be set before setMessage, since refreshUI reads its type to decide whether sender names
	 * are shown.
	 */
	protected ChatPeopleBean chatPeopleBean;

	public ChatPeopleBean getChatPeopleBean() {
		return chatPeopleBean;
	}
	public void setChatPeopleBean(ChatPeopleBean bean){
		chatPeopleBean = bean;
	}
	
	@Override
	public void setMessage(Message message) {
		this.mDefaultMessage = message;
		// Server-defined, local control and local-defined messages get a different bubble than
		// ordinary chat messages.
		if (mDefaultMessage.getMsgType() == Message.MSGTYPE_SERVERDEFINE
				|| mDefaultMessage.getMsgType() == Message.MSGTYPE_LOCALCONTROL
				|| mDefaultMessage.getMsgType() == Message.MSGTYPE_LOCALDEFINE) {
			mcontentLayout
					.setBackgroundResource(R.drawable.chat_apprentice_content_from_bg);
		} else {
			mcontentLayout.setBackgroundResource(R.drawable.chat_from_bg);
		}
		String msg_create_time = message.getCtime();
		// The time shows for the first entry in the list, or when more than 600000 ms passed since
		// the previous entry: 12:00:00 then 12:10:01 is a 601000 ms gap and shows it. A time
		// missing from the list gives -1 and hides it.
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
		// A sender uid of "1" gets the launcher icon, no border and no name, and is never looked
		// up.
		if(message.getSendUid().equals("1")){
			mimgUser.setImageResource(R.drawable.ic_launcher);
			uinfo = null;
			mimgUser.setMdriverRadiusDp(0);
			mimgUser.setDriverColorResId(R.color.transparent);
			userName.setVisibility(GONE);
		}else{
			// Cached info is shown right away; a network refresh follows when it is missing or its
			// lastTime stamp is over ten minutes old.
			uinfo = HeibaApplication.getInstance().getUinfoDao().queryById(message.getSendUid());
			updateImage(uinfo);
			if(uinfo == null || HeibaApplication.getInstance().currentTimeMillis()-uinfo.getLastTime() > 10*60*1000){
				getUinfo(message.getSendUid());
			}
		}
	}
	
	/**
	 * Requests one user's info; the callback keeps the first returned entry, stamps it with the
	 * current time so setMessage's ten-minute check treats it as fresh, saves it to the store and
	 * refreshes the row.
	 */
	private void getUinfo(final String uid){
		if(TextUtils.isEmpty(uid)){
			return;
		}
		SearchPeopleModel model = SearchPeopleModel
				.createSearchPeopleModel(getContext());
		model.init(new ApiCallBack() {

			@Override
			public void onNetShow() {

			}

			@Override
			public void onNetDismiss() {

			}

			// Failures are ignored, so a failed request leaves the row as it already is.
			@Override
			public void onDataFailed(Object msg, String code) {

			}

			@Override
			public void onDataArrival(Object data, String code) {
				String str = (String) data;
				UserInfos uinfos = JSON.parseObject(str, UserInfos.class);
				Uinfo info = null;
				if (uinfos != null && uinfos.getUserInfos() != null && !uinfos.getUserInfos().isEmpty()) {
					info = uinfos.getUserInfos().get(0);
					info.setLastTime(HeibaApplication.getInstance().currentTimeMillis());
					HeibaApplication.getInstance().getUinfoDao().saveOrUpdate(info);
				}
				updateImage(info);
			}
		});
		model.getUserInfo(uid);
	}
	
	private void updateImage(Uinfo uinfo){
		// ignore info for another sender; a missing info still refreshes the defaults
		if(uinfo != null && !this.mDefaultMessage.getSendUid().equals(uinfo.getUid().toString())){
			return;
		}
		if(uinfo != null){
			this.uinfo = uinfo;
			mDefaultMessage.setIcoImg(Util_Uinfo.getThumb(uinfo));
			// Name order: memo from Util_Uinfo, then the shared static memo list, then the real
			// nickname, then the hid value.
			String memo=Util_Uinfo.getFriendMemo(uinfo);
			if (TextUtils.isEmpty(memo)) {
				memo=getFriendMemo(uinfo);
			}
			if (TextUtils.isEmpty(memo)) {
				String nickName=Util_Uinfo.getRealNick(uinfo);
				mDefaultMessage.setName(TextUtils.isEmpty(nickName)?Util_Uinfo.getHid(uinfo):nickName);
			}else{
				mDefaultMessage.setName(memo);
			}
			mDefaultMessage.setRole(Util_UserInfos.getPeopeleIdenRes(uinfo));
		}
		refreshUI();
	}
	
	/**
	 * Draws from mDefaultMessage rather than uinfo, so it also works when no info was found: an
	 * empty icon gives the default drawable and a role id of 0 or less removes the border.
	 */
	@SuppressWarnings("static-access")
	private void refreshUI() {
		if (TextUtils.isEmpty(mDefaultMessage.getIcoImg())) {
			PictureLoader.getInstance().displayFromDrawable(R.drawable.user_nor_ico, mimgUser);
		} else {
			PictureLoader.getInstance().loadImage(mDefaultMessage.getIcoImg(),
					mimgUser, R.drawable.user_nor_ico);
		}
		int resId = mDefaultMessage.getRole();
		if (resId <= 0) {
			mimgUser.setMdriverRadiusDp(0);
			mimgUser.setDriverColorResId(R.color.transparent);
		} else {
			// A positive role resource draws a 2 dp border in that role's color.
			mimgUser.setMdriverRadiusDp(2);
			mimgUser.setDriverColorResId(Util_Uinfo.getBeforColorResId(resId));
		}
		// Names appear only in chats of type 1 whose preference, keyed by my uid, the chat uid and
		// "_chatNick", holds "1"; an empty name falls back to the sender uid.
		if (chatPeopleBean.getType()==1) {
			String isShow=ACommonHelper
					.getInstance()
					.getValueInSharedPreference(HeibaApplication.getInstance().getUid()+"_"+chatPeopleBean.getUid()+"_chatNick");
			if("1".equals(isShow)){
				userName.setVisibility(VISIBLE);
				userName.setText(TextUtils.isEmpty(mDefaultMessage.getName())? mDefaultMessage.getSendUid():mDefaultMessage.getName());
			}else {
				userName.setVisibility(GONE);
			}
		}else {
			userName.setVisibility(GONE);
		}
	}
	@Override
	public Message getMessage() {
		return mDefaultMessage;
	}
	/**
	 * Returning the view itself lets context menu handlers read its position and message.
	 */
	@Override
	protected ContextMenu.ContextMenuInfo getContextMenuInfo() {
		return this;
	}
	@Override
	protected void onCreateContextMenu(ContextMenu menu) {
		super.onCreateContextMenu(menu);
		// The header shows the display name that updateImage wrote into the message.
		menu.setHeaderTitle(mDefaultMessage.getName());
	}

	
}
