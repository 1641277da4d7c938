/*
 * Inflates a fresh row for every position. It picks the invited layout or the asker layout by
 * comparing the date's babyUid with the logged-in uid, and shows a header above rows that start a
 * section. The other player's Uinfo comes from the UserInfos given by the screen, which
 * setUserInfos can replace. A button click disables the button and sends the call through
 * DateModel. The shared apiCallBack redraws on failure and calls RefreshDate after success.
 * Section lookup needs mFriendsPositions in ascending order and as long as mFriendsSections.
 */
package tv.vellator.heiba.ui.adapter;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.Arrays;
import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.date.RelatedDate;
import tv.vellator.heiba.protocol.clazz.userinfos.UserInfos;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;
import tv.vellator.heiba.ui.models.date.DateModel;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.util_apix.Util_Date_List;
import tv.vellator.heiba.util_apix.Util_Uinfo;
import tv.vellator.heiba.util_apix.Util_UserInfos;

/**
 * Date record, dates waiting for an answer, grouped into sections whose first rows are listed in
 * mFriendsPositions. The invited player (babyUid is me) can accept or refuse; the one who asked can
 * cancel. A successful answer asks the screen to reload through {@link RefreshDate}.
 */
public class YueQiuConfirmingAdapter extends BaseAdapter implements SectionIndexer {

	/**
	 * Asks the hosting screen to load the date lists again.
	 */
	public interface RefreshDate {
		/**
		 * Called only by apiCallBack, after a response or cancel call arrives.
		 */
		void refresh();
	}

	/** Text sent when the invited player refuses. */
	private static final String REFUSE_MSG = "实现抱歉，最近很忙，时间刚好不凑巧，暂时无法预约。";

	private final Context context;
	private final LayoutInflater inflater;
	private final List<RelatedDate> confirmingList;
	/**
	 * mFriendsSections.get(i) is the header of the section that starts at row
	 * mFriendsPositions.get(i). Both lists are kept as given.
	 */
	private final List<String> mFriendsSections;
	private final List<Integer> mFriendsPositions;
	/**
	 * Not final, because setUserInfos replaces it once more users are known.
	 */
	private UserInfos userInfos;
	private final RefreshDate refreshDate;

	public YueQiuConfirmingAdapter(Context context, List<RelatedDate> confirmingList, List<String> mFriendsSections,
			List<Integer> mFriendsPositions, UserInfos userInfos, RefreshDate refreshDate) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.confirmingList = confirmingList;
		this.mFriendsSections = mFriendsSections;
		this.mFriendsPositions = mFriendsPositions;
		this.userInfos = userInfos;
		this.refreshDate = refreshDate;
	}

	@Override
	public int getCount() {
		// The list is read without a null check, so the screen must pass one.
		return confirmingList.size();
	}

	@Override
	public RelatedDate getItem(int position) {
		return confirmingList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setUserInfos(UserInfos userInfos) {
		this.userInfos = userInfos;
		// Redraws so rows that showed a bare uid pick up the name and picture.
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final RelatedDate relatedDate = getItem(position);
		long babyUid = Util_Date_List.getBabyUid(relatedDate);
		// I am the invited player when the date's babyUid is mine; the row then shows the asker.
		final boolean invited = babyUid == LoginUtil.getInstance().getUid();
		// When invited, the row shows the asker, found by position in the list. Otherwise it shows
		// the baby. A value of -1 is treated below as no known player.
		long otherUid = invited ? Util_Date_List.getYueUid(confirmingList, position) : babyUid;

		// convertView is never reused. Every call inflates one of the two layouts and binds new
		// listeners, so no state carries over between rows.
		View view = inflater.inflate(invited ? R.layout.item_yueqiu_angle_confirming_layout
				: R.layout.item_yueqiu_guest_confirming_layout, parent, false);
		LinearLayout headParent = (LinearLayout) view.findViewById(R.id.friends_item_header_parent);
		TextView headText = (TextView) view.findViewById(R.id.friends_item_header_text);
		TextView nameText = (TextView) view.findViewById(R.id.name_text);
		RoundImageViewByXfermode icon = (RoundImageViewByXfermode) view.findViewById(R.id.head_img);
		ImageView identityIcon = (ImageView) view.findViewById(R.id.identity_icon_img);
		// In the asker's layout the same id is the cancel button, so it gets the cancel listener
		// below.
		View refuseBtn = view.findViewById(R.id.Refuse_btn);

		// Example: positions [0,3,7]. Row 3 is in section 1, which starts at 3, so the header
		// shows. Row 5 is also in section 1, which does not start at 5, so the header is hidden.
		int section = getSectionForPosition(position);
		if (getPositionForSection(section) == position) {
			headParent.setVisibility(View.VISIBLE);
			headText.setText(mFriendsSections.get(section));
		} else {
			headParent.setVisibility(View.GONE);
		}

		// The uid is turned into a string for the lookup. A -1 uid or missing UserInfos skips the
		// lookup.
		Uinfo uinfo = userInfos == null || otherUid == -1 ? null : Util_UserInfos.getUinfo(userInfos, otherUid + "");
		if (uinfo != null) {
			PictureLoader.getInstance().loadImage(Util_Uinfo.getThumb(uinfo), icon, R.drawable.user_nor_ico);
			icon.setDriverColorResId(Util_Uinfo.getBeforColorResId(uinfo));
			int identity = Util_Uinfo.getBeforNameIconResId(uinfo);
			if (identity > 0) {
				identityIcon.setVisibility(View.VISIBLE);
				identityIcon.setImageResource(identity);
			} else {
				identityIcon.setVisibility(View.GONE);
			}
			nameText.setText(Util_Uinfo.getNick(uinfo));
			nameText.setTextColor(Util_Uinfo.getNameColorValue(uinfo));
		} else {
			// The row is freshly inflated, so only the avatar, the identity icon and the name need
			// setting here. The text color keeps its layout default.
			icon.setImageResource(R.drawable.user_nor_ico);
			identityIcon.setVisibility(View.GONE);
			nameText.setText(otherUid == -1 ? "" : String.valueOf(otherUid));
		}
		((TextView) view.findViewById(R.id.time_text)).setText(Util_Date_List.getTime(relatedDate));
		((TextView) view.findViewById(R.id.club_text)).setText(Util_Date_List.getAddress(relatedDate));
		((TextView) view.findViewById(R.id.befor_time)).setText(Util_Date_List.getCtime(confirmingList, position));

		// A null dateId is sent as an empty string.
		final String dateId = relatedDate.getDateId() == null ? "" : relatedDate.getDateId().toString();
		if (invited) {
			view.findViewById(R.id.receive_btn).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Disabling blocks a second send. The button comes back only when the rows are
					// drawn again: by onDataFailed's redraw or by the screen's reload.
					v.setEnabled(false);
					// The number chooses the answer: 1 accepts with no message, 2 refuses with
					// REFUSE_MSG.
					DateModel.responseDate(context, dateId, "", 1, apiCallBack);
				}
			});
			refuseBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					v.setEnabled(false);
					DateModel.responseDate(context, dateId, REFUSE_MSG, 2, apiCallBack);
				}
			});
		} else {
			refuseBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					v.setEnabled(false);
					DateModel.cancelDate(context, dateId, "", apiCallBack);
				}
			});
		}
		return view;
	}

	/**
	 * One callback serves every row's buttons, so it tells calls apart only by apiPath.
	 */
	private final ApiCallBack apiCallBack = new ApiCallBack() {
		@Override
		public void onNetShow() {
		}

		@Override
		public void onNetDismiss() {
		}

		@Override
		public void onDataFailed(Object data, String apiPath) {
			// The failure body is parsed as a BaseBean to get its error code for the toast. Null
			// data falls back to the generic text.
			BaseBean baseBean = data == null ? null : JSON.parseObject(data.toString(), BaseBean.class);
			if (baseBean != null) {
				ToastSingle.getInstance().show(DError.errorMessage(baseBean.getError_code()));
			} else {
				ToastSingle.getInstance().show(R.string.getdata_failed);
			}
			// The redraw inflates new rows, so the disabled button returns enabled for another
			// try.
			notifyDataSetChanged();
		}

		@Override
		public void onDataArrival(Object data, String apiPath) {
			// Only these two paths ask for a reload. Any other path is ignored.
			if (TextUtils.equals(apiPath, "/date/response/") || TextUtils.equals(apiPath, "/date/cancel/")) {
				refreshDate.refresh();
			}
		}
	};

	@Override
	public Object[] getSections() {
		return mFriendsSections.toArray();
	}

	@Override
	public int getPositionForSection(int section) {
		// An out-of-range section gives -1 instead of throwing.
		if (section < 0 || section >= mFriendsSections.size()) {
			return -1;
		}
		return mFriendsPositions.get(section);
	}

	@Override
	public int getSectionForPosition(int position) {
		// An out-of-range row gives -1. getView then finds getPositionForSection(-1) is -1 and
		// hides the header.
		if (position < 0 || position >= getCount()) {
			return -1;
		}
		// binarySearch over the boxed positions needs ascending order. An exact hit is the section
		// that starts at this row. A miss returns -(insertion)-1, and -index-2 turns that into
		// insertion-1, the last section starting before the row. For [0,3,7] and row 5: insertion
		// 2, index -3, section 1. A row before the first start, such as row 0 with [2,5], gives
		// insertion 0 and section -1.
		int index = Arrays.binarySearch(mFriendsPositions.toArray(), position);
		return index >= 0 ? index : -index - 2;
	}
}
