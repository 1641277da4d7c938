/*
 * Renders the list of received bombs, grouped into sections with a pinned header, and handles each
 * row's actions: defuse, follow the bomb owner or their club, and send a gift. Section titles and
 * the first position of each section come in through the constructor and drive the SectionIndexer
 * and pinned-header methods. User, relation and club-relation lists are filled by addData and
 * looked up by uid while binding rows, so addData should run before the rows that need them are
 * drawn. Action clicks call the network models, and on success update the local item or relation
 * and call notifyDataSetChanged so the row is drawn again.
 */
package tv.vellator.heiba.ui.adapter;

import zaltavia.datetime.TimeTransHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.RelationInfo;
import tv.vellator.heiba.protocol.clazz.aaclaz.bomb.ReceiveBombData;
import tv.vellator.heiba.protocol.clazz.aaclaz.bomb.ReceiveBombInfo;
import tv.vellator.heiba.protocol.clazz.aaclaz.giftlist.Gift;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.club.CloubRelation;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.buactivity.bomb.BombRecordActivity;
import tv.vellator.heiba.ui.activity.buactivity.people.PersonalHomeActivity;
import tv.vellator.heiba.ui.fragment.bufragments.people.SendGiftPopupWindow;
import tv.vellator.heiba.ui.models.bombmodel.BombModel;
import tv.vellator.heiba.ui.models.clubmodel.ClubModel;
import tv.vellator.heiba.ui.models.focuse.FocuseModel;
import tv.vellator.heiba.ui.models.giftlist.GiftModel;
import tv.vellator.heiba.ui.view.PinnedHeaderListView;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.util_apix.Util_MemeberTime;
import tv.vellator.heiba.util_apix.Util_Uinfo;

/**
 * Acts as both the section indexer and the pinned-header source for PinnedHeaderListView, using
 * the same two parallel lists for both.
 */
public class BombRecordReceiveAdapter extends CommonAdapter<ReceiveBombInfo> implements SectionIndexer,
		PinnedHeaderListView.PinnedHeaderAdapter {
	/**
	 * Section titles, index-aligned with mFriendsPositions.
	 */
	private List<String> mFriendsSections; // 分段列表
	/**
	 * Adapter position of the first row of each section; it must be ascending, because
	 * getSectionForPosition binary-searches it.
	 */
	private List<Integer> mFriendsPositions;
	/**
	 * Starts at -1; getPinnedHeaderState returns 0 when asked about this exact position and
	 * otherwise resets it to -1.
	 */
	private int mLocationPosition = -1;

	/**
	 * Lookup tables appended by addData and searched with indexOf against probe objects that carry
	 * only a uid.
	 */
	private ArrayList<Uinfo> userInfos;// 用户信息
	private ArrayList<RelationInfo> relationInfos;// 关系
	private ArrayList<CloubRelation> cloubRelation;// 俱乐部 关系

	public BombRecordReceiveAdapter(Context context, List<ReceiveBombInfo> mDatas, int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
	}

	/**
	 * The only constructor that sets the section lists and creates the lookup tables.
	 */
	public BombRecordReceiveAdapter(Context context, List<String> friendsSections, List<Integer> friendsPositions,
			List<ReceiveBombInfo> mDatas, int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
		this.mFriendsSections = friendsSections;
		this.mFriendsPositions = friendsPositions;
		userInfos = new ArrayList<Uinfo>();
		relationInfos = new ArrayList<RelationInfo>();
		cloubRelation = new ArrayList<CloubRelation>();
	}

	@Override
	public void convert(ViewHolder helper, ReceiveBombInfo item, int position) {

		// A row shows the header text only when it is the first position of its section. With
		// positions [0,3,7], row 3 maps to section 1, whose start is 3, so the header shows; row 4
		// also maps to section 1 but 4 ≠ 3, so it is hidden.
		int pos = getSectionForPosition(position);
		if (getPositionForSection(pos) == position) {
			helper.setVisibility(R.id.bomb_record_receive_item_header_text, View.VISIBLE);
			helper.setText(R.id.bomb_record_receive_item_header_text, mFriendsSections.get(pos));
		} else {
			helper.setVisibility(R.id.bomb_record_receive_item_header_text, View.GONE);
		}

		// Null when addData has not supplied this uid; the avatar and name fallback below handles
		// that case.
		Uinfo uinfo = getUserInfo(item.getBoomUid());

		// Hidden first because rows are recycled; only the waiting state shows it again.
		helper.setVisibility(R.id.bomb_record_receive_item_hint_tv, View.GONE);

		// The comment lists 0 waiting, 1 defused and 2 exploded; other values change no button
		// visibility.
		switch (item.getStatus()) {// 状态（0 未拆弹，1拆弹成功，2爆炸）
		case ReceiveBombInfo.BOOM_USER_STATUS_WAIT:
			helper.setVisibility(R.id.bomb_record_receive_item_adcontent_tv, View.GONE);
			helper.setVisibility(R.id.bomb_record_receive_item_focus_tv, View.GONE);
			helper.setVisibility(R.id.bomb_record_receive_item_reward_tv, View.GONE);
			helper.setVisibility(R.id.bomb_record_receive_item_open_view, View.VISIBLE);
			helper.setVisibility(R.id.bomb_record_receive_item_open_hint_view, View.VISIBLE);

			TextView timeTv = (TextView) helper.getView(R.id.bomb_record_receive_item_time_tv);

			timeTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bomb_record_receive_send_img, 0, 0, 0);

			// Counts down to the bomb's explode time taken from its info.
			String countDownTime = Util_MemeberTime.getCountDownTimeStr(item.getInfo().getBoomTime());
			timeTv.setText(" " + countDownTime);
			// The Impact font and red colour are set here and reset to default in the finished
			// branch, because recycled rows carry over the styling.
			Typeface mFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/impact.ttf");
			timeTv.setTypeface(mFace);
			timeTv.setTextColor(0xFFFE4350);

			helper.setText(R.id.bomb_record_receive_item_open_tv, "立即拆除");

			// Listeners from a previous binding are cleared so hidden buttons in a recycled row
			// cannot fire actions.
			helper.getView(R.id.bomb_record_receive_item_reward_tv).setOnClickListener(null);
			helper.getView(R.id.bomb_record_receive_item_focus_tv).setOnClickListener(null);
			helper.getView(R.id.bomb_record_receive_item_open_tv).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					openBomb(item);
				}
			});

			helper.setVisibility(R.id.bomb_record_receive_item_hint_tv, View.VISIBLE);
			break;
		case ReceiveBombInfo.BOOM_USER_STATUS_OPEN:
		case ReceiveBombInfo.BOOM_USER_STATUS_BOOM:
			helper.setVisibility(R.id.bomb_record_receive_item_adcontent_tv, View.VISIBLE);
			helper.setVisibility(R.id.bomb_record_receive_item_open_hint_view, View.GONE);

			// Undoes the countdown styling a recycled waiting row may still carry.
			timeTv = (TextView) helper.getView(R.id.bomb_record_receive_item_time_tv);
			timeTv.setTextColor(0xFF000000);
			timeTv.setTypeface(null);
			if (item.getStatus() == ReceiveBombInfo.BOOM_USER_STATUS_OPEN) {
				timeTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bomb_record_receive_open_img, 0, 0, 0);

				// Defuse time is the distance between creation and open time.
				String timeStr = Util_MemeberTime.getDistanceDisplayTime(
						Util_MemeberTime.getDistanceTime(item.getCtime(), item.getOpenTime()));
				// The trailing space is a placeholder that the ImageSpan below replaces with a
				// diamond icon. With a reward of 5 the text ends "您获得奖励5 " and the span covers
				// only that final space.
				timeStr = " 拆弹耗时" + timeStr + "\n 您获得奖励" + item.getDiamond() + " ";
				SpannableString spanneableTimeStr = new SpannableString(timeStr);
				spanneableTimeStr.setSpan(new ImageSpan(mContext, R.drawable.small_diamond), timeStr.length() - 1,
						timeStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				timeTv.setText(spanneableTimeStr);
			} else {
				timeTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bomb_record_receive_boom_img, 0, 0, 0);
				timeTv.setText(" 炸弹已爆炸\n 没有获得奖励");
			}

			// Both lookups return 0 when the uid has no entry.
			int relationTag = getUserRelation(item.getBoomUid());
			int clubTag = getClubRelation(item.getBoomUid());
			// Club owners (people type 4) whose club is not yet followed get a follow-club button
			// plus a gift button.
			if (Util_Uinfo.getPeopleType(uinfo) == 4 && clubTag == 0) {
				helper.setVisibility(R.id.bomb_record_receive_item_focus_tv, View.VISIBLE);
				helper.setVisibility(R.id.bomb_record_receive_item_reward_tv, View.VISIBLE);
				helper.setVisibility(R.id.bomb_record_receive_item_open_view, View.GONE);

				helper.setText(R.id.bomb_record_receive_item_focus_tv, "关注俱乐部");

				helper.getView(R.id.bomb_record_receive_item_open_tv).setOnClickListener(null);
				helper.getView(R.id.bomb_record_receive_item_focus_tv).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						focusClub(getClubReNumber(item.getBoomUid()));
					}
				});
				helper.getView(R.id.bomb_record_receive_item_reward_tv).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 打赏
						sendGift(getUserInfo(item.getBoomUid()));
					}
				});
			} else if (Util_Uinfo.getPeopleType(uinfo) != 4 && (relationTag == 0 || relationTag == 3)) {
				helper.setVisibility(R.id.bomb_record_receive_item_focus_tv, View.VISIBLE);
				helper.setVisibility(R.id.bomb_record_receive_item_reward_tv, View.VISIBLE);
				helper.setVisibility(R.id.bomb_record_receive_item_open_view, View.GONE);

				helper.setText(R.id.bomb_record_receive_item_focus_tv, "关注炸弹主");

				helper.getView(R.id.bomb_record_receive_item_open_tv).setOnClickListener(null);
				helper.getView(R.id.bomb_record_receive_item_focus_tv).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						focusUser(item.getBoomUid());
					}
				});

				helper.getView(R.id.bomb_record_receive_item_reward_tv).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 打赏
						sendGift(getUserInfo(item.getBoomUid()));
					}
				});
			} else {
				// Any other combination shows only the open button, relabelled as a gift action.
				helper.setVisibility(R.id.bomb_record_receive_item_focus_tv, View.GONE);
				helper.setVisibility(R.id.bomb_record_receive_item_reward_tv, View.GONE);
				helper.setVisibility(R.id.bomb_record_receive_item_open_view, View.VISIBLE);

				helper.setText(R.id.bomb_record_receive_item_open_tv, "打赏炸弹主");

				helper.getView(R.id.bomb_record_receive_item_reward_tv).setOnClickListener(null);
				helper.getView(R.id.bomb_record_receive_item_focus_tv).setOnClickListener(null);
				helper.getView(R.id.bomb_record_receive_item_open_tv).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						sendGift(getUserInfo(item.getBoomUid()));
					}
				});
			}
			helper.setText(R.id.bomb_record_receive_item_adcontent_tv, item.getInfo().getAdContent());
			break;
		default:
			break;
		}

		RoundImageViewByXfermode iconImg = (RoundImageViewByXfermode) helper
				.getView(R.id.bomb_record_receive_item_img);
		// Opens the bomb owner's home page, passing tag 2 and the owner's uid as a long.
		iconImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, PersonalHomeActivity.class);
				intent.putExtra("tag", 2);
				intent.putExtra("uid", item.getBoomUid().longValue());
				mContext.startActivity(intent);
			}
		});
		if (uinfo != null) {
			String wu = Util_Uinfo.getThumb(uinfo);
			if (TextUtils.isEmpty(wu)) {
				iconImg.setImageResource(R.drawable.user_nor_ico);
			} else {
				PictureLoader.getInstance().loadImImage(wu, iconImg);
			}

			// A positive icon resource means the user has a title prefix; its colour tints both
			// the nickname and the avatar border.
			int type = Util_Uinfo.getBeforNameIconResId(uinfo);// 前置昵称资源
			int colorResId = Util_Uinfo.getBeforColorResId(uinfo);// 前置颜色資源
			String naming = Util_Uinfo.getNick(uinfo);
			SpannableString spanneable = new SpannableString(naming);

			if (type > 0)// 有前置身份
			{
				spanneable.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(colorResId)), 0,
						naming.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);// 前置身份颜色
				iconImg.setDriverColorResId(colorResId);
			} else {

				iconImg.setDriverColorResId(R.color.transparent);
			}

			helper.setText(R.id.bomb_record_receive_item_name_tv, spanneable);
		} else {
			iconImg.setDriverColorResId(R.color.transparent);
			iconImg.setImageResource(R.drawable.user_nor_ico);
			helper.setText(R.id.bomb_record_receive_item_name_tv, item.getBoomUid().toString());
		}
	}

	/**
	 * Returns 0 for negative positions or the remembered mLocationPosition, 2 on the last row
	 * before the next section, and 1 otherwise. With positions [0,3,7], row 2 is section 0 and the
	 * next section starts at 3, so 2 == 3−1 gives 2; in the last section getPositionForSection
	 * returns -1, so the result is 1.
	 */
	@Override
	public int getPinnedHeaderState(int position) {
		if (position < 0) {
			return 0;
		}
		if (mLocationPosition == -1 || mLocationPosition != position) {
			mLocationPosition = -1;
		} else {
			return 0;
		}
		int section = getSectionForPosition(position);
		int nextSectionPosition = getPositionForSection(section + 1);
		if (nextSectionPosition != -1 && position == nextSectionPosition - 1) {
			return 2;
		}
		return 1;
	}

	/**
	 * Only sets the title; the alpha argument is not used.
	 */
	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		int section = getSectionForPosition(position);

		if (section >= 0 && section < getSections().length) {
			String title = (String) (getSections()[section]);
			((TextView) header.findViewById(R.id.friends_list_header_text)).setText(title);
		}
	}

	@Override
	public Object[] getSections() {
		return mFriendsSections.toArray();
	}

	/**
	 * Returns -1 for an out-of-range section, which the last-section check in getPinnedHeaderState
	 * relies on.
	 */
	@Override
	public int getPositionForSection(int section) {
		if (section >= 0 && section < mFriendsSections.size()) {
			return mFriendsPositions.get(section);
		}
		return -1;
	}

	/**
	 * A miss in binarySearch gives −(insertion point)−1, so −index−2 is insertion point − 1, the
	 * section that starts before the position. Searching 4 in [0,3,7] gives −3, and 3−2 = 1.
	 */
	@Override
	public int getSectionForPosition(int position) {
		if (position >= 0 && position < getCount()) {
			int index = Arrays.binarySearch(mFriendsPositions.toArray(), position);
			return index >= 0 ? index : -index - 2;
		}
		return -1;
	}

	/**
	 * The lookup tables are cleared together with the rows so stale users and relations are not
	 * matched after a reload.
	 */
	@Override
	public void removeAllData() {
		super.removeAllData();
		userInfos.clear();
		relationInfos.clear();
		cloubRelation.clear();
	}

	/**
	 * 获取用户信息
	 * 
	 * @param uid
	 * @return
	 */
	public Uinfo getUserInfo(Number uid) {
		// Finding a match depends on Uinfo.equals comparing the uid field; with duplicates the
		// earliest added entry wins, and null is returned when none matches.
		Uinfo uinfo = new Uinfo();
		uinfo.setUid(uid);
		int index = userInfos.indexOf(uinfo);
		if (index >= 0) {
			return userInfos.get(index);
		}

		return null;
	}

	/**
	 * Defaults to 0 when the uid has no relation entry, which the row binding treats as not
	 * followed.
	 */
	public int getUserRelation(Number uid) {
		RelationInfo uinfo = new RelationInfo();
		uinfo.setFUid(uid);
		int index = relationInfos.indexOf(uinfo);
		if (index >= 0) {
			return relationInfos.get(index).getRelation().intValue();
		}
		return 0;
	}

	/**
	 * Returns the stored instance, so focusUser can change its relation in place.
	 */
	public RelationInfo getUserRelationInfo(Number uid) {
		RelationInfo uinfo = new RelationInfo();
		uinfo.setFUid(uid);
		int index = relationInfos.indexOf(uinfo);
		if (index >= 0) {
			return relationInfos.get(index);
		}
		return null;
	}

	/**
	 * Same probe lookup as getUserInfo, keyed by CloubRelation's uid, giving 0 when absent.
	 */
	public int getClubRelation(Number uid) {
		CloubRelation uinfo = new CloubRelation();
		uinfo.setUid(uid);
		int index = cloubRelation.indexOf(uinfo);
		if (index >= 0) {
			return cloubRelation.get(index).getRelation();
		}
		return 0;
	}

	public CloubRelation getClubReNumber(Number uid) {
		CloubRelation uinfo = new CloubRelation();
		uinfo.setUid(uid);
		int index = cloubRelation.indexOf(uinfo);
		if (index >= 0) {
			return cloubRelation.get(index);
		}
		return null;
	}

	/**
	 * Appends without removing duplicates; a null container or null list is skipped.
	 */
	public void addData(ReceiveBombData receiveBombData) {
		if (receiveBombData != null) {
			if (receiveBombData.getUserInfos() != null) {
				userInfos.addAll(receiveBombData.getUserInfos());
			}
			if (receiveBombData.getRelationInfos() != null) {
				relationInfos.addAll(receiveBombData.getRelationInfos());
			}

			if (receiveBombData.getCloubRelation() != null) {
				cloubRelation.addAll(receiveBombData.getCloubRelation());
			}
		}
	}

	/**
	 * Rejects a null uid or one whose text is empty before calling the follow API.
	 */
	private void focusUser(final Number userId) {
		if (userId != null && !TextUtils.isEmpty(userId.toString())) {
			FocuseModel.doFocuseAdd(mContext, userId.toString(), new ApiCallBack() {
				@Override
				public void onNetShow() {
				}

				@Override
				public void onNetDismiss() {
				}

				@Override
				public void onDataFailed(Object fail, String apiPath) {
					// The failure payload is parsed as a BaseBean through its string form, and its
					// error code is turned into a message by DError.
					BaseBean baseBean = JSON.parseObject(fail.toString(), BaseBean.class);
					if (baseBean != null) {
						ToastSingle.getInstance().show(DError.errorMessage(baseBean.getError_code()));
					} else {
						ToastSingle.getInstance().show(R.string.getdata_failed);
					}
				}

				@Override
				public void onDataArrival(Object datas, String apiPath) {
					// Only an existing relation entry is updated; when none exists the row still
					// reads relation 0 after the refresh.
					RelationInfo relationInfo = getUserRelationInfo(userId);
					if (relationInfo != null) {
						relationInfo.setRelation(RelationInfo.FRIENDS_RELATION_FOCUS);
					}
					notifyDataSetChanged();
				}
			});
		} else {
			ToastSingle.getInstance().show("用户信息异常");
		}
	}

	/**
	 * Needs a relation record with a non-empty club id, since that id is what is sent.
	 */
	private void focusClub(final CloubRelation cloumber) {
		if (cloumber != null && cloumber.getClubId() != null && !TextUtils.isEmpty(cloumber.getClubId().toString())) {

			// init registers the callback and must come before getClubFocus, which starts the
			// request.
			ClubModel clubModel = new ClubModel(mContext);
			clubModel.init(new ApiCallBack() {
				@Override
				public void onNetShow() {
				}

				@Override
				public void onNetDismiss() {
				}

				@Override
				public void onDataFailed(Object fail, String apiPath) {
					BaseBean baseBean = JSON.parseObject(fail.toString(), BaseBean.class);
					if (baseBean != null) {
						ToastSingle.getInstance().show(DError.errorMessage(baseBean.getError_code()));
					} else {
						ToastSingle.getInstance().show(R.string.getdata_failed);
					}
				}

				@Override
				public void onDataArrival(Object datas, String apiPath) {
					// Relation 3 makes clubTag nonzero, so on refresh the owner's row drops to the
					// gift-only layout.
					cloumber.setRelation(3);
					ToastSingle.getInstance().show("关注成功");

					notifyDataSetChanged();
				}
			});
			clubModel.getClubFocus(cloumber.getClubId().toString());
		} else {
			ToastSingle.getInstance().show("俱乐部信息异常");
		}
	}

	/**
	 * Sends the bomb id to the defuse API and, on success, marks the row defused locally instead
	 * of reloading.
	 */
	private void openBomb(final ReceiveBombInfo info) {
		BombModel.openBomb(mContext, info.getBoomId().toString(), new ApiCallBack() {
			@Override
			public void onNetShow() {
			}

			@Override
			public void onNetDismiss() {
			}

			@Override
			public void onDataFailed(Object fail, String apiPath) {
				BaseBean baseBean = JSON.parseObject(fail.toString(), BaseBean.class);
				if (baseBean != null) {
					ToastSingle.getInstance().show(DError.errorMessage(baseBean.getError_code()));
				} else {
					ToastSingle.getInstance().show(R.string.getdata_failed);
				}
			}

			@Override
			public void onDataArrival(Object datas, String apiPath) {
				// Falls back to info itself when it is no longer in mDatas. The row is updated
				// locally instead of reloading the list.
				int index = mDatas.indexOf(info);
				ReceiveBombInfo sendInfo = index >= 0 ? mDatas.get(index) : info;
				// Open time uses the application's clock and the same date format the
				// time-distance helper reads.
				sendInfo.setOpenTime(TimeTransHelper.dateToString(new Date(HeibaApplication.getInstance().currentTimeMillis()), "yyyy-MM-dd HH:mm:ss"));// 拆弹时间
				sendInfo.setStatus(ReceiveBombInfo.BOOM_USER_STATUS_OPEN);

				// The cast requires this adapter to be created with a BombRecordActivity as its
				// context.
				BombModel.getBombCount(mContext, (BombRecordActivity) mContext);
				ToastSingle.getInstance().show("拆弹成功");
				notifyDataSetChanged();
			}
		});
	}

	// 拉起发礼物界面

	public void sendGift(Uinfo info) {
		if (info == null) {
			ToastSingle.getInstance().show("获取用户信息失败");
			return;
		}

		// When the gift list is missing or empty, a fetch is started and nothing opens; the user
		// has to tap again once it arrives.
		if (HeibaApplication.getInstance().getGiftList() == null
				|| HeibaApplication.getInstance().getGiftList().getList().isEmpty()) {
			ToastSingle.getInstance().show("暂无礼品列表");
			GiftModel.createGiftModel().getGiftList(mContext);
		} else {
			List<Gift> list = HeibaApplication.getInstance().getGiftList().getList();
			// Sorts the application's shared gift list in place, highest diamond price first.
			Collections.sort(list, new SortComparator());

			SendGiftPopupWindow shareDialog = new SendGiftPopupWindow(mContext, list, null, info);
			// Shows the picker at the bottom of the activity's decor view, which needs mContext to
			// be an Activity.
			shareDialog.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		}
	}

	/**
	 * Orders gifts by descending diamond value, comparing the int values.
	 */
	class SortComparator implements Comparator<Object> {
		@Override
		public int compare(Object o1, Object o2) {
			Gift group1 = (Gift) o1;
			Gift group2 = (Gift) o2;
			if (group1.getDiamond().intValue() < group2.getDiamond().intValue()) {
				return 1;
			} else if (group1.getDiamond().intValue() > group2.getDiamond().intValue()) {
				return -1;
			} else {
				return 0;
			}
		}
	}
}
