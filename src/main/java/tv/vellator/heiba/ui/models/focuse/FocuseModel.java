/*
 * Follows, unfollows and looks up the follow relationship for one target user, routing the server
 * replies back through this model. The single-user init stores the context, target user and two
 * callbacks, then immediately asks for the relationship. doFocuseAdd and doFocuseCancel send the
 * target's uid and, on success, ask for the relationship again. Each reply goes to the focus
 * callback with the latest parsed FriendRelations and then to the optional ApiCallBack. Failures
 * and progress show/dismiss events are only forwarded. The static helpers send memo and follow
 * requests straight to a caller-supplied callback, bypassing the instance state.
 */
package tv.vellator.heiba.ui.models.focuse;

import zaltavia.netloopj.ApiCallBack;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.protocol.clazz.disciverynearbylist.NearbyAbstractUser;
import tv.vellator.heiba.protocol.clazz.friendrelations.FriendRelations;
import tv.vellator.heiba.util_apix.Util_Discovery_Nearbylist_User;

/**
 * 关注model
 */
public class FocuseModel implements IFocuseModel, ApiCallBack {

	private Context context;
	/**
	 * Target user whose uid every instance request reads; the multi-user init leaves it null, and
	 * relations are then queried through getRelationInfos instead.
	 */
	private NearbyAbstractUser nbAbsUser = null;
	/**
	 * Optional listener; every network event is forwarded to it after this model's own handling.
	 */
	private ApiCallBack mApiCallback = null;
	/**
	 * Called on every successful reply without a null check, so both init variants must supply it.
	 */
	private IFocuseModelCallback mFocuseCallBack = null;
	/**
	 * Last parsed relation result, replaced only by replies on the relations path; it stays null
	 * until the first such reply.
	 */
	FriendRelations mRelationInfo;

	/**
	 * Instances come only from createFocuseModel and need an init call before any request.
	 */
	private FocuseModel() {
	};

	public static FocuseModel createFocuseModel() {
		return new FocuseModel();
	}

	/**
	 * first init method
	 * 
	 * @param context
	 * @param nbUser
	 * @param callback
	 * @param focuseCallback
	 */
	public void init(Context context, NearbyAbstractUser nbUser, ApiCallBack callback,
            IFocuseModelCallback focuseCallback) {
		this.context = context;
		nbAbsUser = nbUser;
		mApiCallback = callback;
		mFocuseCallBack = focuseCallback;
		// Runs the relation query at once, so nbUser must already be set here because its uid is
		// read now.
		getDataFromServer(EnumTasks.FRIEND_RELATIONS);
	}

	/**
	 * for mutil user init method
	 * 
	 * @param context
	 * @param callback
	 * @param focuseCallback
	 */
	public void init(Context context, ApiCallBack callback, IFocuseModelCallback focuseCallback) {
		// Clears any earlier target so this instance is used with explicit uids through
		// getRelationInfos.
		nbAbsUser = null;
		this.context = context;
		mApiCallback = callback;
		mFocuseCallBack = focuseCallback;
	}

	@Override
	public void doFocuseAdd() {
		getDataFromServer(EnumTasks.FRIEND_FOCUS_ADD);
	}

	/**
	 * The reply goes straight to the caller's callback, so mRelationInfo is not touched.
	 */
	public static void getFriendMomeList(Context context, ApiCallBack apiCallBack) {
		EnumTasks.FRIEND_MEMO_LIST.newTaskMessage(context, null, apiCallBack);
	}

	public static void setFriendMome(Context context, String uid, String memo, ApiCallBack apiCallBack) {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("fUid", uid);
		hashMap.put("memo", memo);
		EnumTasks.FRIEND_MEMO_SET.newTaskMessage(context, hashMap, apiCallBack);
	}

	/**
	 * Unlike the instance version, no relation re-query follows because the reply never reaches
	 * this model.
	 */
	public static void doFocuseAdd(Context context, String id, ApiCallBack apiCallBack) {
		HashMap<String, String> focuseAddParam = new HashMap<String, String>();
		focuseAddParam.put("focusUid", "" + id);
		EnumTasks.FRIEND_FOCUS_ADD.newTaskMessage(context, focuseAddParam, apiCallBack);
	}

	@Override
	public void doFocuseCancel() {
		getDataFromServer(EnumTasks.FRIEND_FOCUS_CANCEL);
	}

	/**
	 * Passing this as the callback makes the reply update mRelationInfo and notify both callbacks.
	 */
	public void getRelationInfos(Context context, String uids) {
		HashMap<String, String> relationInfoParams = new HashMap<String, String>();
		relationInfoParams.put("uids", uids);
		EnumTasks.FRIEND_RELATIONS.newTaskMessage(context, relationInfoParams, this);
	}

	/**
	 * Each branch builds its own map from the target's uid; a task not listed here sends nothing.
	 */
	private void getDataFromServer(EnumTasks task) {
		if (task == EnumTasks.FRIEND_RELATIONS) { // 关注对象关系查询
			HashMap<String, String> relationInfoParams = new HashMap<String, String>();
			long fuid = Util_Discovery_Nearbylist_User.getUid(nbAbsUser);
			relationInfoParams.put("uids", "" + fuid);
			EnumTasks.FRIEND_RELATIONS.newTaskMessage(context, relationInfoParams, this);
		} else if (task == EnumTasks.FRIEND_FOCUS_ADD) { // 关注用户
			HashMap<String, String> focuseAddParam = new HashMap<String, String>();
			long fuid = Util_Discovery_Nearbylist_User.getUid(nbAbsUser);
			focuseAddParam.put("focusUid", "" + fuid);
			EnumTasks.FRIEND_FOCUS_ADD.newTaskMessage(context, focuseAddParam, this);
		} else if (task == EnumTasks.FRIEND_FOCUS_CANCEL) { // 取关用户
			HashMap<String, String> canceFocuseParam = new HashMap<String, String>();
			long fuid = Util_Discovery_Nearbylist_User.getUid(nbAbsUser);
			canceFocuseParam.put("focusUid", "" + fuid);
			EnumTasks.FRIEND_FOCUS_CANCEL.newTaskMessage(context, canceFocuseParam, this);
		}
	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		// Assumes successful reply data is the raw JSON string.
		String jsonStr = (String) data;
		if (TextUtils.equals(apiPath, "/friend/relations/")) {
			mRelationInfo = JSON.parseObject(jsonStr, FriendRelations.class);
		} else if (TextUtils.equals(apiPath, "/friend/focus-add/")) {
			// After a follow succeeds, asks for the relationship again so a later reply refreshes
			// mRelationInfo.
			getDataFromServer(EnumTasks.FRIEND_RELATIONS);
		} else if (TextUtils.equals(apiPath, "/friend/focus-cancel/")) {
			getDataFromServer(EnumTasks.FRIEND_RELATIONS);
		}
		// This runs for every path. After follow or unfollow it still carries the previous
		// relation, for example: follow reply gives update(old), then the relations reply gives
		// update(new).
		mFocuseCallBack.onFocuseInfoUpdate(mRelationInfo);
		if (mApiCallback != null) {
			mApiCallback.onDataArrival(data, apiPath);
		}
	}

	@Override
	public void onDataFailed(Object data, String apiPath) {
		// Failures leave mRelationInfo unchanged.
		if (mApiCallback != null) {
			mApiCallback.onDataFailed(data, apiPath);
		}
	}

	@Override
	public void onNetShow() {
		if (mApiCallback != null) {
			mApiCallback.onNetShow();
		}
	}

	@Override
	public void onNetDismiss() {
		if (mApiCallback != null) {
			mApiCallback.onNetDismiss();
		}
	}

	public static interface IFocuseModelCallback {
		public void onFocuseInfoUpdate(FriendRelations relationInfo);
	}

	@Override
	public FriendRelations getFriendRelations() {
		// Null until the first relations reply has arrived.
		return mRelationInfo;
	}
}
