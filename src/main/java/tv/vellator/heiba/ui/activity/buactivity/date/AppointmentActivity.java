/*
 * Books a session with another user, identified by the "id" extra. The screen shows that user's
 * profile, fee and rating, lets the caller choose a time range and a club, and submits an order.
 * localOnCreate reads the extras and wires the views, then initData requests the user's details.
 * onDataArrival parses the reply and refreshLayoutData fills the header and the club rows. The
 * club choice is kept as index into mClubs, whose entry i is drawn at addressGroup child i+1. The
 * time choice is selectTimeIndexs, returned by DateSelectTimeActivity. Commit calls
 * createOrderDate. The reply either opens the pay screen or calls payOrderDate, and a successful
 * payment shows a result dialog that opens chat when it is dismissed.
 */
package tv.vellator.heiba.ui.activity.buactivity.date;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.date.DateOrder;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.Clubs;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.UserMoreInfo;
import tv.vellator.heiba.protocol.messageproxy.ChatMessageProxy;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.account.MyInfoUtil;
import tv.vellator.heiba.ui.activity.buactivity.chat.ChatActivity_Single;
import tv.vellator.heiba.ui.activity.buactivity.club.ClubAddressActivity;
import tv.vellator.heiba.ui.activity.buactivity.mall.VIPMallActivity;
import tv.vellator.heiba.ui.activity.buactivity.me.SelectClubActivity;
import tv.vellator.heiba.ui.activity.buactivity.people.PersonalHomeActivity;
import tv.vellator.heiba.ui.adapter.SelectTimeGvAdapter;
import tv.vellator.heiba.ui.models.date.DateModel;
import tv.vellator.heiba.ui.models.people.search.SearchPeopleModel;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.util_apix.Util_SelectDateTime;
import tv.vellator.heiba.util_apix.Util_Uinfo;
import tv.vellator.heiba.util_apix.Util_UserMoreInfo;

/**
 * 约球
 */
public class AppointmentActivity extends BaseActivity implements ApiCallBack,
		OnClickListener {

	// ===============================================

	private static final int SELECTCLUB_CODE = 1001;
	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult.
	 */
	private static final int SELECTTIME_CODE = 1002;

	// ===============================================
	private String id;
	/**
	 * Profile of the other user, taken first from the "uinfo" extra. refreshLayoutData replaces it
	 * with the profile inside moreInfo once that has loaded.
	 */
	private Uinfo uinfo;
	/**
	 * Null until the /user/moreinfo/ reply parses. While null, the time picker does nothing and
	 * onResume leaves the fee label alone.
	 */
	private UserMoreInfo moreInfo;
	/**
	 * Position of the selected club in mClubs, or -1 when none is selected. Its view is
	 * addressGroup child index+1, because child 0 is never a club row (onNewIntent keeps it and
	 * every lookup adds one).
	 */
	private int index = -1;
	/**
	 * Hint dialog, built once. Once it is non-null, showBabyDialog returns early, so the hint
	 * appears at most once per activity instance.
	 */
	private Dialog mDialog;
	private Dialog mResultDialog;
	/**
	 * Clubs offered for the session. The server list fills it first, and entries picked in
	 * SelectClubActivity are appended or swapped in later.
	 */
	private List<Clubs> mClubs;

	private TextView moreTv;// 更多
	private ViewGroup addressGroup;
	private TextView addressTv;// 添加更多的控件(还有提示 )
	private LinearLayout addressView;
	private LinearLayout timeView;

	private TextView timeTv;
	/**
	 * Ordered slot indexes from the time picker. For a slot count N, index / N is the day and
	 * index % N is the slot within that day. Every two entries count as one hour in the label.
	 */
	private ArrayList<Integer> selectTimeIndexs;

	private ImageView icoIden;
	private RoundImageViewByXfermode icoImg;
	private TextView nameTv;
	private TextView feeTv;
	private TextView praiseTv;
	private NewOkOrCancleDialog mNewOkOrCancleDialog;

	/**
	 * Set to 0 after payment succeeds and to -1 on an order or payment failure. It picks the
	 * result dialog's title and decides whether dismissing that dialog opens chat.
	 */
	private int createStatus = -1;

	// ===============================================

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		// initView must run before initData, because refreshLayoutData writes straight into the
		// views that initView looks up.
		setContentView(R.layout.fragment_appointment);
		id = getIntent().getStringExtra("id");
		if (getIntent().hasExtra("uinfo")) {
			uinfo = (Uinfo) getIntent().getSerializableExtra("uinfo");
		}
		initView();
		initData();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-sets the fee label each time the screen returns to the front, but only once moreInfo
		// exists.
		if (moreInfo != null)
			feeTv.setText(Util_UserMoreInfo.getFee(moreInfo) + "元/小时");

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		String newId = intent.getStringExtra("id");
		// Only a different id resets the screen. The same id keeps the current time and club
		// choice.
		if (!id.equals(newId)) {
			id = newId;
			if (intent.hasExtra("uinfo")) {
				uinfo = (Uinfo) intent.getSerializableExtra("uinfo");
			}
			// Clears the loaded details, the club list and the selection, and removes every club
			// row after child 0, so the reload starts from an empty list. uinfo keeps its old
			// value if the new intent carries none.
			moreInfo = null;
			mClubs = null;
			index = -1;
			if (addressGroup.getChildCount() > 1)
				addressGroup.removeViews(1, addressGroup.getChildCount() - 1);
			initData();
		}

	}

	/**
	 * The right header button is given the chat icon and handled by onRightClick. The more-clubs
	 * link and the address hint stay hidden until refreshLayoutData decides which of them applies.
	 */
	private void initView() {
		setLeft(null);
		setTitle("约球");
		setRight("");
		getRightButton().setImageResource(R.drawable.chat_p2p_ico);
		icoIden = (ImageView) findViewById(R.id.appoint_icon_iden);
		icoImg = (RoundImageViewByXfermode) findViewById(R.id.appoint_icon_img);
		nameTv = (TextView) findViewById(R.id.appoint_name_tv);
		feeTv = (TextView) findViewById(R.id.appoint_fee_value_tv);
		timeTv = (TextView) findViewById(R.id.appoint_time_tv);
		moreTv = (TextView) findViewById(R.id.appoint_select_more_tv);
		praiseTv = (TextView) findViewById(R.id.appoint_praise_tv);
		addressTv = (TextView) findViewById(R.id.appoint_address_tv);
		addressGroup = (ViewGroup) findViewById(R.id.appoint_address_views);
		addressView = (LinearLayout) findViewById(R.id.appoint_address_view);
		timeView = (LinearLayout) findViewById(R.id.appoint_time_view);
		moreTv.setVisibility(View.GONE);
		addressTv.setVisibility(View.GONE);
		// 加入约球地址
		timeTv.setOnClickListener(this);
		moreTv.setOnClickListener(this);
		addressTv.setOnClickListener(this);
		findViewById(R.id.appoint_commit_tv).setOnClickListener(this);

	}

	/**
	 * Draws first with whatever uinfo came in the intent, then asks for the details only when they
	 * are missing. The reply returns through onDataArrival.
	 */
	private void initData() {
		refreshLayoutData();
		if (moreInfo == null)
			SearchPeopleModel.getUserMoreInfo(this, id, this);
	}

	private void showBabyDialog() {
		if (mDialog != null)
			return;
		mDialog = new Dialog(this, R.style.Theme_dialog);
		View view = LayoutInflater.from(this).inflate(
				R.layout.date_create_hint_layout, null);
		mDialog.setContentView(view);
		mDialog.setCanceledOnTouchOutside(true);
		Button goonBt = (Button) view.findViewById(R.id.date_create_hint_goon_bt);
		goonBt.setOnClickListener(this);
		mDialog.show();
	}

	/**
	 * 
	 * @param price
	 *            非 VIP价格
	 */
	private void showAngleDialog(final long price) {
		// Builds the VIP offer once. A later refreshLayoutData call will not stack a second copy.
		if(mNewOkOrCancleDialog != null)
			return;
		View view = getLayoutInflater().inflate(
				R.layout.date_create_hint_vip_layout, null);
		TextView priceTv0 = (TextView) view
				.findViewById(R.id.date_create_hint_vip_price_tv0);
		TextView priceTv1 = (TextView) view
				.findViewById(R.id.date_create_hint_vip_price_tv1);
		// The full price is struck through, and the second label shows it minus 5. For example, a
		// price of 100 shows a crossed-out 100 beside 95.
		SpannableString msp = new SpannableString(price + "");
		msp.setSpan(new StrikethroughSpan(), 0, ("" + price).length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		priceTv0.setText(msp);
		priceTv1.setText((price - 5) + ""); // VIP优惠5
		// The OK button opens VIPMallActivity and then dismisses this dialog.
		mNewOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(this,
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent vipIntent = new Intent(AppointmentActivity.this,
								VIPMallActivity.class);
						startActivity(vipIntent);
						mNewOkOrCancleDialog.dismiss();
					}
				}, view, true);
		// Zeroes the left, top and right padding of the content view while keeping its bottom
		// padding.
		mNewOkOrCancleDialog.getContentView().setPadding(0, 0, 0,
				mNewOkOrCancleDialog.getContentView().getPaddingBottom());
		mNewOkOrCancleDialog.setTitle("VIP专享优惠");
		mNewOkOrCancleDialog.setOK("升级VIP");
	}

	/**
	 * Each call starts a fresh empty time selection, so a late details reply clears any time
	 * already chosen. It then builds the club area by the people type of the loaded user and draws
	 * the header from uinfo.
	 */
	private void refreshLayoutData() {
		selectTimeIndexs = new ArrayList<Integer>();
		initSelectTimeView();

		if (moreInfo != null) {
			uinfo = Util_UserMoreInfo.getUserInfos(moreInfo);
			praiseTv.setText(Util_UserMoreInfo.getGoodRate(moreInfo) + "%");
			feeTv.setText(Util_UserMoreInfo.getFee(moreInfo) + "元/小时");
			// clubs
			mClubs = Util_UserMoreInfo.getClubsForBaby_Angle(moreInfo);

			// Type 1 users get only their first club, fixed. Its map icon is hidden and disabled,
			// and the club name opens the map instead. index is set to 0 directly, without going
			// through changeSelectAddressView, so no check mark is drawn.
			if (Util_Uinfo.getPeopleType(Util_UserMoreInfo
					.getUserInfos(moreInfo)) == 1) {
				// 宝贝
				if (mClubs != null && !mClubs.isEmpty()
						&& mClubs.get(0) != null) {
					Clubs clubs = mClubs.get(0);
					View itemView = addClubView(0, clubs);
					View mapView = itemView
							.findViewById(R.id.appoint_address_map_iv);
					mapView.setVisibility(View.INVISIBLE);
					mapView.setEnabled(false);
					TextView clubName = (TextView) itemView
							.findViewById(R.id.appoint_address_name_tv);
					clubName.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Clubs clubMap = mClubs.get(0);
							Intent addressIntent = new Intent(
									AppointmentActivity.this,
									ClubAddressActivity.class);
							addressIntent.putExtra("lat",
									Double.valueOf(clubMap.getLat()));
							addressIntent.putExtra("log",
									Double.valueOf(clubMap.getLon()));
							addressIntent.putExtra("thumb", "");
							startActivity(addressIntent);

						}
					});
					clubName.setGravity(Gravity.CENTER_HORIZONTAL);
					clubName.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.date_create_map_ico, 0, 0, 0);
					index = 0;
					// Reads back the club name that addClubView set, so the 16dp span can cover
					// exactly that name. The following note is drawn at 12dp.
					String clubNameStr = clubName.getText().toString();
					String str = clubNameStr + "\n宝贝只接受在固定俱乐部约球";
					SpannableString msp = new SpannableString(str);
					msp.setSpan(new AbsoluteSizeSpan(16, true), 0,
							clubNameStr.length(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					msp.setSpan(new AbsoluteSizeSpan(12, true),
							clubNameStr.length(), str.length(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					clubName.setTextColor(0xFF333333);
					clubName.setText(msp);
				} else {
					// When there is no club, the hint becomes a plain notice. Its click listener
					// is removed so it can no longer open SelectClubActivity.
					addressTv.setVisibility(View.VISIBLE);
					addressTv.setText("该宝贝暂未绑定俱乐部");
					addressTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
							0);
					addressTv.setOnClickListener(null);
				}

			} else {
				// Shows the discount offer only when the signed-in user's VIP value is 0. The fee
				// is parsed with Long.valueOf.
				if(Util_Uinfo.getVipFuc(MyInfoUtil.getInstance().getLastMyInfoData().getUinfo()) == 0){
					showAngleDialog(Long.valueOf(Util_UserMoreInfo.getFee(moreInfo)));
				}
				if (mClubs != null && !mClubs.isEmpty()) {
					moreTv.setVisibility(View.VISIBLE);
					for (int i = 0; i < mClubs.size(); i++) {
						Clubs clubs = mClubs.get(i);
						addClubView(i, clubs);

					}
					// 如果只有一个
					if (mClubs.size() == 1) {
						timeView.setBackgroundResource(R.drawable.date_create_content_top_bg1);
						addressView.setBackgroundResource(R.drawable.date_create_content_bottom_bg1);
					} else {
						// 如果有多于一个
						timeView.setBackgroundResource(R.drawable.date_create_content_top_bg2);
						addressView.setBackgroundResource(R.drawable.date_create_content_bottom_bg2);
					}
					// Pre-selects the first club, which draws its yellow check mark.
					changeSelectAddressView(0);
				} else {
					addressTv.setVisibility(View.VISIBLE);
					// The first nine characters are the first line and get 16dp, and the rest gets
					// 12dp. addressTv keeps its listener here, so tapping it opens
					// SelectClubActivity.
					String str = "选择约球推荐俱乐部\n对方未做选择，等待与您协商后确定";
					SpannableString msp = new SpannableString(str);
					msp.setSpan(new AbsoluteSizeSpan(16, true), 0, 9,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					msp.setSpan(new AbsoluteSizeSpan(12, true), 9, str.length(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					addressTv.setText(msp);
				}
			}

		}
		if (uinfo != null) {
			if (uinfo.getIconImg() != null
					&& !TextUtils.isEmpty(uinfo.getIconImg().getThumb())) {
				PictureLoader.getInstance().loadImImage(
						uinfo.getIconImg().getThumb(), icoImg);
			} else {
				icoImg.setImageResource(R.drawable.user_nor_ico);
			}

			nameTv.setText(uinfo.getNick());

			// Type 3 chooses the fee background by gender. Any other type shows the hint dialog
			// and the third background.
			if (Util_Uinfo.getPeopleType(uinfo) == 3) {
				// 约战
				if (Util_Uinfo.getGender(uinfo) == Uinfo.GENDER_MAN) {
					feeTv.setBackgroundResource(R.drawable.nearby_coach_leftmenu0);
				} else {
					feeTv.setBackgroundResource(R.drawable.nearby_angle_leftmenu0);
				}
			} else {
				// 宝贝
				showBabyDialog();
				feeTv.setBackgroundResource(R.drawable.nearby_baby_leftmenu0);
			}
			final int resId = Util_Uinfo.getBeforNameIconResId(uinfo);
			final int color = Util_Uinfo.getNameColorValue(uinfo);
			int colorRes = Util_Uinfo.getBeforColorResId(uinfo);
			if (resId <= 0) { // 隐藏应该显示的icon ， 恢复默认的标题颜色
				nameTv.setTextColor(0xFF333333);
				icoIden.setVisibility(View.GONE);
				icoImg.setDriverColorResId(R.color.transparent);
			} else {
				icoIden.setImageResource(resId);
				icoIden.setVisibility(View.VISIBLE);
				nameTv.setTextColor(color);
				icoImg.setDriverColorResId(colorRes);
			}
		}

	}

	/**
	 * Draws the chosen range. With N slots per day and indexes f to l, the start is data[f % N],
	 * and the end is data[(l+1) % N], or 00:00 when l+1 is a multiple of N. For example, with N=48
	 * and indexes 50 to 53, the label runs from data[2] to data[6], reads 2 hours, and the date
	 * comes from day 1. The first ten characters get 16dp and the rest 12dp.
	 */
	private void initSelectTimeView() {
		if (selectTimeIndexs.isEmpty()) {
			timeTv.setText("选择预约时间");
		} else {
			String timeStr = SelectTimeGvAdapter.getData().get(
					selectTimeIndexs.get(0)
							% SelectTimeGvAdapter.getData().size())
					+ "-";
			int lastIndex = selectTimeIndexs.get(selectTimeIndexs.size() - 1);
			if ((lastIndex + 1) % SelectTimeGvAdapter.getData().size() == 0) {
				timeStr += "00:00";
			} else
				timeStr += SelectTimeGvAdapter.getData().get(
						(lastIndex + 1)
								% SelectTimeGvAdapter.getData().size());
			timeStr += " (" + selectTimeIndexs.size() / 2 + "小时)";
			String str = Util_SelectDateTime.getTimeValueForIndex(
					selectTimeIndexs.get(0)
							/ SelectTimeGvAdapter.getData().size(), "MM月dd日 ")
					+ "\n" + timeStr;
			SpannableString msp = new SpannableString(str);
			msp.setSpan(new AbsoluteSizeSpan(16, true), 0, 10,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			msp.setSpan(new AbsoluteSizeSpan(12, true), 10, str.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			timeTv.setText(msp);
		}
	}

	/**
	 * Both the name and the map icon are tagged with i, and onClick uses that tag as the mClubs
	 * position. The row is appended at the end of addressGroup, so i must equal the club's list
	 * position for the +1 child offset to hold.
	 */
	private View addClubView(int i, Clubs clubs) {
		View itemView = getLayoutInflater().inflate(
				R.layout.appointment_address_item_layout, null);
		TextView textView = (TextView) itemView
				.findViewById(R.id.appoint_address_name_tv);
		View mapView = itemView.findViewById(R.id.appoint_address_map_iv);
		mapView.setTag(i);
		mapView.setOnClickListener(this);
		textView.setText(clubs.getClubName());
		textView.setTag(i);
		textView.setOnClickListener(this);// 加入选择事件
		addressGroup.addView(itemView);
		return itemView;
	}

	@Override
	protected void onRightClick(View view) {
		super.onRightClick(view);
		// Opens the other user's profile page, and does nothing while no profile is known.
		if (uinfo != null) {
			Intent intent = new Intent(this, PersonalHomeActivity.class);
			intent.putExtra("tag", 0);
			intent.putExtra("uid", Util_Uinfo.getUid(uinfo));
			startActivity(intent);
		}
	}

	/**
	 * Single click dispatcher for the club rows, both dialogs' buttons, the time picker, the club
	 * picker and the commit button.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.appoint_address_map_iv:
			// 查看俱乐部的位置
			int selectMapIndex = (Integer) v.getTag();

			Clubs clubMap = mClubs.get(selectMapIndex);
			Intent addressIntent = new Intent(AppointmentActivity.this,
					ClubAddressActivity.class);
			addressIntent.putExtra("lat", Double.valueOf(clubMap.getLat()));
			addressIntent.putExtra("log", Double.valueOf(clubMap.getLon()));
			addressIntent.putExtra("thumb", "");
			startActivity(addressIntent);

			break;
		case R.id.appoint_address_name_tv:
			// 选择一个俱乐部
			TextView textViewSelected = (TextView) v;
			int selectIndex = (Integer) textViewSelected.getTag();
			changeSelectAddressView(selectIndex);
			break;

		case R.id.date_create_hint_goon_bt:
			// 关闭
			mDialog.dismiss();
			break;
		case R.id.date_create_result_hint_ok_bt:
			// 关闭
			mResultDialog.dismiss();
			break;
		// Works only after the details load. It passes the user's preset time slots and the
		// current selection so the picker can start from them.
		case R.id.appoint_time_tv:
			if (moreInfo != null) {
				Intent intent = new Intent(this, DateSelectTimeActivity.class);
				intent.putExtra("id", id);
				// 用户预设时间段
				intent.putExtra("timeSlot",
						Util_UserMoreInfo.getDateIgnoreTime(moreInfo));
				intent.putExtra("dateTimeSelect", selectTimeIndexs);
				startActivityForResult(intent, SELECTTIME_CODE);
			}
			break;
		// Falls through on purpose, so both the more-clubs link and the address hint open the club
		// picker.
		case R.id.appoint_select_more_tv:
			// 选择更多俱乐部
		case R.id.appoint_address_tv:
			Intent intent = new Intent(this, SelectClubActivity.class);
			startActivityForResult(intent, SELECTCLUB_CODE);
			break;
		case R.id.appoint_commit_tv:
			// Commit needs a time range and a selected club. The address sent is the club name
			// when the address is empty, and the club id is "" when it is null. The begin and end
			// strings come from the first and last slot index. The server reply arrives in
			// onDataArrival or onDataFailed.
			if (selectTimeIndexs.isEmpty()) {
				ToastSingle.getInstance().show("请先选择预约时间");
				return;
			}
			if (index == -1) {
				ToastSingle.getInstance().show("选择约球地址");
				return;
			}
			Clubs clubs = mClubs.get(index);
			String beginDate = Util_SelectDateTime
					.getBeginTimeStrForIndex(selectTimeIndexs.get(0));
			String endDate = Util_SelectDateTime
					.getEndTimeStrForIndex(selectTimeIndexs
							.get(selectTimeIndexs.size() - 1));
			DateModel.createOrderDate(this, id,
					TextUtils.isEmpty(clubs.getAddress()) ? clubs
							.getClubName() : clubs.getAddress(),
					clubs.getClubId() == null ? "" : clubs.getClubId()
							.toString(), beginDate, endDate, clubs.getLat(),
					clubs.getLon(), "", this);
			break;

		default:
			break;
		}
	}

	/**
	 * Does nothing when the row is already selected or when -1 is passed. Otherwise it gives the
	 * new row a yellow check and dark text, gives the previous row a gray check and light text,
	 * and stores the new index.
	 */
	private void changeSelectAddressView(int selectIndex) {

		if (selectIndex != index && selectIndex != -1) {
			// 修改已经选择的view
			TextView textViewSelected = (TextView) addressGroup.getChildAt(
					selectIndex + 1).findViewById(R.id.appoint_address_name_tv);
			textViewSelected.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.club_check_yellow, 0);
			textViewSelected.setTextColor(0xFF333333);

			if (index != -1) {
				// 当之前已经选择过，现在选择另外一个的时候才去还原之前的属性.
				TextView textView = (TextView) addressGroup.getChildAt(
						index + 1).findViewById(R.id.appoint_address_name_tv);
				textView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.club_check_gray, 0);
				textView.setTextColor(0xFFaaaaaa);

			}
			index = selectIndex;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Rebuilds a Clubs from the picker's extras. lat and lon default to -1 and are stored
			// as strings, and the alt extra is read but never stored.
			case SELECTCLUB_CODE:
				if (addressTv.isShown())
					addressTv.setVisibility(View.GONE);
				String name = data.getStringExtra("club");
				long clubId = data.getLongExtra("clubId", 0);
				double lat = data.getDoubleExtra("lat", -1);
				double lon = data.getDoubleExtra("lon", -1);
				data.getDoubleExtra("alt", -1);
				Clubs clubs = new Clubs();
				clubs.setClubId(clubId);
				clubs.setClubName(name);
				clubs.setAddress(data.getStringExtra("address"));
				clubs.setLat("" + lat);
				clubs.setLon("" + lon);
				if (mClubs == null)
					mClubs = new ArrayList<Clubs>();
				// A club already in the list is only re-selected. A new one is appended, or it
				// replaces the last entry when that entry has no alt.
				int position = mClubs.indexOf(clubs);
				if (position < 0) {
					if (mClubs.isEmpty())
						position = 0;
					else {
						position = mClubs.size();
						// Replacement example: with 3 clubs whose last has a null alt, position 3
						// becomes 2. mClubs[2] and child 3 are removed, and index resets to -1 if
						// it was 2, so that changeSelectAddressView highlights the new row.
						Clubs clubs2 = mClubs.get(position - 1);
						if (clubs2.getAlt() == null) {
							mClubs.remove(position - 1);
							addressGroup.removeViewAt(position);
							position--;
							if (index == position)
								index = -1;
						}
					}
					mClubs.add(clubs);
					addClubView(position, clubs);
				}
				changeSelectAddressView(position);
				// One club and several clubs use different background pairs for the time and
				// address blocks.
				if (mClubs.size() == 1) {
					timeView.setBackgroundResource(R.drawable.date_create_content_top_bg1);
					addressView.setBackgroundResource(R.drawable.date_create_content_bottom_bg1);
				} else {
					// 如果有多于一个
					timeView.setBackgroundResource(R.drawable.date_create_content_top_bg2);
					addressView.setBackgroundResource(R.drawable.date_create_content_bottom_bg2);
				}
				break;
			case SELECTTIME_CODE:
				// Replaces the selection with the picker's result and redraws the label. It then
				// falls into the default case, which only breaks.
				selectTimeIndexs = data
						.getIntegerArrayListExtra("dateTimeSelect");
				initSelectTimeView();
			default:
				break;
			}
		}

	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		String jsonStr = (String) data;
		if (apiPath.equals("/user/moreinfo/")) {
			// 用户详情
			moreInfo = JSON.parseObject(jsonStr, UserMoreInfo.class);
			if (moreInfo != null) {
				refreshLayoutData();
			}
		} else if (apiPath.equals("/date/createOrder/")) {
			// 创建约球
			DateOrder dateOrder = JSON.parseObject(jsonStr, DateOrder.class);
			// When a payment is due, the order is given the chosen club name, the time indexes and
			// the other user's uid, the pay screen opens, and this screen finishes. Otherwise
			// payOrderDate is called at once, and its success reply lands in the last branch.
			if (dateOrder.getPayValueCount() > 0) {
				Clubs clubs = mClubs.get(index);
				dateOrder.setAddressName(clubs.getClubName());
				dateOrder.setSelectTimeIndexs(selectTimeIndexs);
				dateOrder.setUid(uinfo.getUid());
				Intent intent = new Intent(this, DatePayOrderActivity.class);
				intent.putExtra("dateOrder", dateOrder);
				intent.putExtra("uinfo", uinfo);
				startActivity(intent);
				finish();
			} else
				DateModel.payOrderDate(this, dateOrder.getDateOrderId(), this);
		} else if (TextUtils.equals(apiPath, "/date/payDateOrder/")) {
			createStatus = 0;
			showDateCreateResult("请耐心等待对方答复");
		}

	}

	/**
	 * Builds a new dialog on every call. The left block shows the signed-in user, the right block
	 * shows the other user, and any exception is swallowed.
	 */
	private void showDateCreateResult(String resultContent) {
		try {

			mResultDialog = new Dialog(this, R.style.Theme_dialog);
			View view = LayoutInflater.from(this).inflate(
					R.layout.date_create_result_hint_layout, null);
			mResultDialog.setContentView(view);
			mResultDialog.setCanceledOnTouchOutside(true);
			Button goonBt = (Button) view
					.findViewById(R.id.date_create_result_hint_ok_bt);
			TextView titleTv = (TextView) view
					.findViewById(R.id.date_create_result_hint_title_tv);
			TextView contentTv = (TextView) view
					.findViewById(R.id.date_create_result_hint_content_tv);
			ImageView statusImg = (ImageView) view
					.findViewById(R.id.date_create_result_hint_status_img);
			contentTv.setText(resultContent);
			if (createStatus == 0) {
				titleTv.setText("约球邀请发送成功");
			} else {
				titleTv.setText("约球下单失败");
				statusImg
						.setImageResource(R.drawable.date_create_result_hint_fail_ico);
			}

			// 自己
			PCommonViewHolder commonViewHolder = new PCommonViewHolder();
			initToUserCommonUI(commonViewHolder, view);
			bindCommonData2UI(
					commonViewHolder,
					MyInfoUtil.getInstance().getLastMyInfoData()
							.getUinfo());

			// 对方
			PCommonViewHolder toCommonViewHolder = new PCommonViewHolder();
			initUserCommonUI(toCommonViewHolder, view);
			bindCommonData2UI(toCommonViewHolder, uinfo);
			goonBt.setOnClickListener(this);
			// Dismissing the dialog, whether by the OK button or by an outside tap, calls
			// startChatIntent. That opens chat only after a success, so a failure dialog just
			// closes.
			mResultDialog.setOnDismissListener(new OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					// 跳转聊天
					startChatIntent();
				}
			});
			mResultDialog.show();
		} catch (Exception e) {
			// 弹窗失败时忽略
		}
	}

	/**
	 * Opens a one-to-one chat with the other user and closes this screen.
	 */
	private void startChatIntent() {
		if (createStatus == 0) {
			Intent intentChat = new Intent(this, ChatActivity_Single.class);
			intentChat.putExtra("info",
					ChatMessageProxy.createChatPeopleBean(uinfo));
			startActivity(intentChat);
			finish();
		}
	}

	/**
	 * Views for one person's avatar, badge icon and nickname in the result dialog.
	 */
	public static class PCommonViewHolder {
		public ImageView beforname_icon;/* 装逼图标 */
		public RoundImageViewByXfermode icon;
		public TextView name; // 昵称

	}

	/**
	 * Looks up the left block's views, which use the ids without the "1" suffix. initUserCommonUI
	 * differs only in using the suffixed ids.
	 */
	private void initToUserCommonUI(PCommonViewHolder mHolder, View view) {
		mHolder.beforname_icon = (ImageView) view
				.findViewById(R.id.beforname_icon);
		mHolder.beforname_icon.setOnClickListener(this);
		mHolder.name = (TextView) view
				.findViewById(R.id.name);
		mHolder.icon = (RoundImageViewByXfermode) view.findViewById(R.id.icon);
	}

	private void initUserCommonUI(PCommonViewHolder mHolder, View view) {
		mHolder.beforname_icon = (ImageView) view
				.findViewById(R.id.beforname_icon1);
		mHolder.beforname_icon.setOnClickListener(this);
		mHolder.name = (TextView) view.findViewById(R.id.name1);
		mHolder.icon = (RoundImageViewByXfermode) view.findViewById(R.id.icon1);
	}

	/**
	 * A null profile leaves the block untouched. The badge is hidden only when the resource id is
	 * -1, while the header check in refreshLayoutData hides it for any value of 0 or below.
	 */
	private void bindCommonData2UI(PCommonViewHolder mHolder, Uinfo uinfo) {
		if (uinfo != null) {
			String nickName = Util_Uinfo.getNick(uinfo);
			String thumb = Util_Uinfo.getThumb(uinfo);

			mHolder.name.setText(nickName);
			mHolder.name.setTextColor(Util_Uinfo.getNameColorValue(uinfo));

			if (!TextUtils.isEmpty(thumb)) {
				PictureLoader.getInstance().loadImImage(thumb, mHolder.icon);
			} else {
				mHolder.icon.setImageResource(R.drawable.user_nor_ico);
			}

			mHolder.icon.setDriverColorResId(Util_Uinfo
					.getBeforColorResId(uinfo));

			int resId = Util_Uinfo.getBeforNameIconResId(uinfo);
			if (resId != -1) {
				mHolder.beforname_icon.setImageResource(resId);
			} else {
				mHolder.beforname_icon.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onDataFailed(Object data, String apiPath) {
		String jsonStr = (String) data;
		String resultContent;
		// Parses the error body to read its error code, and DError turns that code into a message.
		// When parsing yields null, the message falls back to the getdata_failed string.
		BaseBean accountLogin = JSON.parseObject(jsonStr, BaseBean.class);
		if (accountLogin != null) {
			resultContent = DError
					.errorMessage(accountLogin.getError_code());
		} else {
			resultContent = getString(R.string.getdata_failed);
		}
		// Order and payment failures set createStatus to -1 and show the failure dialog. Every
		// other failure is only shown as a toast.
		if (apiPath.equals("/date/createOrder/")
				|| TextUtils.equals(apiPath, "/date/payDateOrder/")) {
			createStatus = -1;
			showDateCreateResult(resultContent);
		} else
			ToastSingle.getInstance().show(resultContent);
	}

	@Override
	public void onNetShow() {
		// Shows the shared loading view while a request is running. onNetDismiss closes it.
		mApiView.showApiView(-1);
	}

	@Override
	public void onNetDismiss() {
		mApiView.closeApiView();
	}

}
