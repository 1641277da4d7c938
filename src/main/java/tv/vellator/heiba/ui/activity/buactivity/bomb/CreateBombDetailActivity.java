/*
 * Lets the user set up and submit a bomb placement. The target area comes from the launching
 * Intent, and the user picks a gender filter, an identity filter, a bomb count, a per-bomb value
 * and an ad text. For area types 1 and 2, each filter change asks BombModel how many matching
 * users the area holds. The answer returns to onDataArrival, which caps the count. Text watchers
 * keep count, value and ad length in range and call refreshBtView, which multiplies count by value
 * and compares the product with the diamond balance read in onResume. The commit tap either
 * submits through BombModel.addBomb or opens the diamond mall, and a successful submit moves on to
 * BombAnimActivity and closes this screen.
 */
package tv.vellator.heiba.ui.activity.buactivity.bomb;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;

import java.util.Map;

import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.bomb.BombAreaTotal;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.account.MyInfoUtil;
import tv.vellator.heiba.ui.activity.buactivity.mall.DiamondMallActivity;
import tv.vellator.heiba.ui.models.bombmodel.BombModel;
import tv.vellator.heiba.util.Converter;

public class CreateBombDetailActivity extends BaseActivity implements
		View.OnClickListener, ApiCallBack, View.OnTouchListener {
	private LatLng location;
	/**
	 * Area kind from the Intent: 1 is a radius around location, 2 is the whole city and 3 (the
	 * default) has no limit. It picks the title, the total request and the commit checks.
	 */
	private int areaType;
	/**
	 * Radius in meters. The title divides by 1000 with integer division, so 2500 shows as 2km.
	 */
	private int distance;
	private String city;

	private TextView bombPeopleNumTv;
	private TextView userAllText, userVipText;
	private TextView genderAll, genderMan, genderWoMan;
	/**
	 * -1 means any gender, 0 the man tab and 1 the woman tab, matching the cases in selectGender.
	 * It is sent unchanged to both BombModel calls.
	 */
	private int genderValue = -1;
	private int fitIdenValue = 0;// 0表示全部 1表示cv
	private EditText bombNumEt, adContentEt, bombValueEt;

	/**
	 * Count times per-bomb value, recomputed only in refreshBtView. onResume shows it again
	 * without recomputing it.
	 */
	private long bombSumValue;
	private long bombNumValue;
	/**
	 * Per-bomb value. 2 is the floor the value watcher enforces and its fallback for text that
	 * cannot be parsed.
	 */
	private long bombValue = 2;

	private TextView bombSumValueTv;
	private LinearLayout commitView;

	/**
	 * Read again on every onResume, so a balance topped up in the diamond mall is seen on return.
	 * refreshBtView and the commit tap read its diamond count.
	 */
	private Uinfo myInfo;

	private TextView maxNumTv;

	private TextView adLenghtTv;

	/**
	 * Stays null until the first total arrives, and always for area type 3, which never requests
	 * one.
	 */
	private BombAreaTotal bombAreaTotal;// 炸弹范围内目标人数信息

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.createbombdetail_layout);
		// The area settings are read before initView, which uses areaType and distance for the
		// title and starts the first total request.
		location = getIntent().getParcelableExtra("location");
		areaType = getIntent().getIntExtra("areaType", 3);
		distance = getIntent().getIntExtra("distance", 0);
		city = getIntent().getStringExtra("city");
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only the label and background follow the balance here. The enabled state stays as
		// initView or refreshBtView left it, so the first visit shows a disabled button with cost
		// 0.
		myInfo = MyInfoUtil.getInstance().getLastMyInfoData().getUinfo();
		if (myInfo.getDiamond() > bombSumValue) {
			bombSumValueTv.setText("确定投放(花费" + bombSumValue);
			commitView.setBackgroundResource(R.drawable.btn_background_cyan);
		} else {
			bombSumValueTv.setText("余额不足点击购买(花费" + bombSumValue);
			commitView
					.setBackgroundResource(R.drawable.btn_background_cyan_onenabled);
		}
	}

	private void initView() {
		// super.findViewById is used so the root view gets only the touch listener, not the click
		// listener the override below attaches.
		super.findViewById(R.id.create_bomb_detail_view).setOnTouchListener(
				this);
		bombPeopleNumTv = (TextView) findViewById(R.id.create_bomb_detail_num_tv);
		switch (areaType) {
		case 1:
			setTitle("向" + distance / 1000 + "km范围内投放炸弹");
			break;
		case 2:
			setTitle("向本市范围内投放炸弹");
			break;
		case 3:
			bombPeopleNumTv.setVisibility(View.GONE);
			setTitle("不限范围投放炸弹");
			break;
		default:
			break;
		}
		setLeft(null);
		bombNumEt = (EditText) findViewById(R.id.create_bomb_detail_bombnum_et);
		bombValueEt = (EditText) findViewById(R.id.create_bomb_detail_bombvalue_et);
		adContentEt = (EditText) findViewById(R.id.create_bomb_detail_ad_et);
		adLenghtTv = (TextView) findViewById(R.id.create_bomb_detail_ad_lenght_tv);
		bombSumValueTv = (TextView) findViewById(R.id.create_bomb_detail_commit_bt);
		// The override attached this activity as click listener. It is removed here, so taps are
		// handled through the enclosing commitView case in onClick.
		bombSumValueTv.setOnClickListener(null);
		bombSumValueTv.setClickable(false);
		bombSumValueTv.setEnabled(false);
		bombSumValueTv.setFocusable(false);

		userAllText = (TextView) findViewById(R.id.create_bomb_detail_iden_fitall_tv);
		userVipText = (TextView) findViewById(R.id.create_bomb_detail_iden_fitvip_tv);
		genderAll = (TextView) findViewById(R.id.create_bomb_detail_sex_fitall_tv);
		genderMan = (TextView) findViewById(R.id.create_bomb_detail_sex_fitman_tv);
		genderWoMan = (TextView) findViewById(R.id.create_bomb_detail_sex_fitwoman_tv);

		maxNumTv = (TextView) findViewById(R.id.create_bomb_detail_bombnum_max_tv);

		commitView = (LinearLayout) findViewById(R.id.create_bomb_detail_commit_view);
		// Stays disabled until refreshBtView sees a nonzero cost or a balance that is too low.
		commitView.setEnabled(false);

		bombNumEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				try {
					// Empty or non-numeric text throws here and lands in the catch, which sets the
					// count to 0.
					bombNumValue = Long.valueOf(s.toString());
					// The cap is the smaller of the area total and 200. For example, a total of
					// 150 caps at 150 and a total of 900 caps at 200. The unlimited area type
					// has no area total and caps at 200. For other types, until an area total
					// has arrived, the cap is 0.
					int maxNum = areaType == 3 ? 200 : 0;
					if (bombAreaTotal != null) {
						if (bombAreaTotal.getTotal() < 200) {
							maxNum = bombAreaTotal.getTotal();
						} else {
							maxNum = 200;
						}
					}
					if (bombNumValue > maxNum) {
						ToastSingle
								.getInstance()
								.showFull("超过最大投放人数", 1000, Gravity.CENTER);
						// setText re-enters this watcher with the capped value, and that pass
						// calls refreshBtView. This pass therefore returns without refreshing with
						// the stale count.
						bombNumEt.setText("" + maxNum);
						return;
					}
				} catch (Exception e) {
					bombNumValue = 0L;
				}
				refreshBtView();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		bombValueEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				try {

					bombValue = Long.valueOf(s.toString());
					// A value below 2 is rewritten to 2. The nested watcher pass parses 2 and
					// refreshes, so this pass returns.
					if (bombValue < 2) {
						bombValueEt.setText("2");
						return;
					}

				} catch (Exception e) {
					// An empty field counts as the minimum 2, so clearing the field does not drop
					// the cost to 0.
					bombValue = 2L;
				}
				refreshBtView();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		adContentEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Over-long input, such as a 310-character paste, is cut to 300. The setText
				// re-enters this watcher, which then shows 300/300.
				if (s.length() > 300) {
					adContentEt.setText(s.subSequence(0, 300));
					ToastSingle.getInstance().show("广告语最长300字");
				} else {
					adLenghtTv.setText(s.length() + "/300");
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// Paint the default tab selections, then request the first area total with them.
		selectGender();
		selectIden();
		getFitPeopleNum();
	}

	/**
	 * 刷新按钮状态
	 */
	public void refreshBtView() {
		// For example, 5 bombs at value 3 cost 15. The balance must be strictly greater, so a
		// balance of exactly 15 takes the insufficient branch.
		bombSumValue = bombNumValue * bombValue;
		if (myInfo.getDiamond() > bombSumValue) {
			bombSumValueTv.setText("确定投放(花费" + bombSumValue);
			commitView.setBackgroundResource(R.drawable.btn_background_cyan);
			// A zero cost, from an empty or zero count, keeps the button disabled even when there
			// are enough diamonds.
			if (bombSumValue == 0) {
				commitView.setEnabled(false);
			} else {
				commitView.setEnabled(true);
			}
		} else {
			bombSumValueTv.setText("余额不足点击购买(花费" + bombSumValue);
			commitView
					.setBackgroundResource(R.drawable.btn_background_cyan_onenabled);
			// Stays enabled when the balance is short, so the tap can open the diamond mall in
			// onClick.
			commitView.setEnabled(true);
		}
	}

	/**
	 * Only area types 1 and 2 ask for a total. The response comes back to onDataArrival under
	 * /boom/getareatotal/.
	 */
	private void getFitPeopleNum() {
		switch (areaType) {
		case 1:
			Double geoLat = location.latitude;
			Double geoLng = location.longitude;
			// The map location goes through Converter.gcj_decrypt, and the request carries the
			// returned lat and lon entries, not the raw coordinates.
			Map<String, Double> map = Converter.gcj_decrypt(geoLat, geoLng);
			Double geoLat1 = map.get("lat");
			Double geoLng1 = map.get("lon");
			BombModel.getAreaTotal(this, "" + geoLat1, "" + geoLng1, "",
					distance, fitIdenValue, genderValue, this);
			break;

		case 2:
			BombModel
					.getAreaTotal(this, 2, "", "", "", city, 5000,
							fitIdenValue, genderValue, this);
			break;
		default:
			break;
		}
	}

	/**
	 * Every view looked up through this override gets this activity as click listener. That is how
	 * the filter tabs and commitView reach onClick without separate registration.
	 */
	@Override
	public View findViewById(int id) {
		View view = super.findViewById(id);
		view.setOnClickListener(this);
		return view;
	}

	/**
	 * 初始化性别
	 */
	private void initGender() {
		// Resets all three tabs to the unselected look, so selectGender only has to highlight one.
		genderAll.setBackgroundResource(R.drawable.tab_bg_left_nor);
		genderMan.setBackgroundResource(R.drawable.tab_bg_middle_nor);
		genderWoMan.setBackgroundResource(R.drawable.tab_bg_right_nor);
		genderAll.setTextColor(getColorValue(R.color.middle_comment));
		genderMan.setTextColor(getColorValue(R.color.middle_comment));
		genderWoMan.setTextColor(getColorValue(R.color.middle_comment));
	}

	/**
	 * 切换性别选中按钮设置
	 */
	private void selectGender() {
		initGender();
		switch (genderValue) {
		case -1:
			genderAll.setBackgroundResource(R.drawable.tab_bg_left);
			genderAll.setTextColor(getColorValue(R.color.inspection_color));
			break;
		case 0:
			genderMan.setBackgroundResource(R.drawable.tab_bg_middle);
			genderMan.setTextColor(getColorValue(R.color.inspection_color));
			break;
		case 1:
			genderWoMan.setBackgroundResource(R.drawable.tab_bg_right);
			genderWoMan.setTextColor(getColorValue(R.color.inspection_color));
			break;
		default:
			break;
		}
	}

	/**
	 * 切换认证投放按钮选中
	 */
	private void selectIden() {
		// Both tabs are set on each call. A value other than 0 or 1 leaves them unchanged.
		switch (fitIdenValue) {
		case 0:
			userAllText.setBackgroundResource(R.drawable.tab_bg_left);
			userAllText.setTextColor(getColorValue(R.color.inspection_color));
			userVipText.setBackgroundResource(R.drawable.tab_bg_right_nor);
			userVipText.setTextColor(getColorValue(R.color.middle_comment));
			break;
		case 1:
			userAllText.setBackgroundResource(R.drawable.tab_bg_left_nor);
			userAllText.setTextColor(getColorValue(R.color.middle_comment));
			userVipText.setBackgroundResource(R.drawable.tab_bg_right);
			userVipText.setTextColor(getColorValue(R.color.inspection_color));
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.create_bomb_detail_iden_fitall_tv:
			// Re-requests only when the selection changes, so repeated taps on the active tab send
			// nothing.
			if (fitIdenValue != 0) {
				fitIdenValue = 0;
				selectIden();
				getFitPeopleNum();
			}
			break;
		case R.id.create_bomb_detail_iden_fitvip_tv:
			if (fitIdenValue != 1) {
				fitIdenValue = 1;
				selectIden();
				getFitPeopleNum();
			}
			break;
		case R.id.create_bomb_detail_sex_fitall_tv:
			if (genderValue != -1) {
				genderValue = -1;
				selectGender();
				getFitPeopleNum();
			}
			break;
		case R.id.create_bomb_detail_sex_fitman_tv:
			if (genderValue != 0) {
				genderValue = 0;
				selectGender();
				getFitPeopleNum();
			}
			break;
		case R.id.create_bomb_detail_sex_fitwoman_tv:
			if (genderValue != 1) {
				genderValue = 1;
				selectGender();
				getFitPeopleNum();
			}
			break;

		/**
		 * 点击完成创建炸弹
		 */
		case R.id.create_bomb_detail_commit_view:
			// Same strict comparison as refreshBtView. Enough diamonds leads to validation and
			// submit; otherwise the tap opens the mall.
			if (myInfo.getDiamond() > bombSumValue) {
				if (TextUtils.isEmpty(adContentEt.getText().toString().trim())) {
					ToastSingle.getInstance().show("请写一句广告语再投放吧!");
					break;
				}
				if (bombNumValue < 1) {
					ToastSingle.getInstance().show("至少投放一个炸弹");
					break;
				}
				// Each break inside this switch leaves only this switch, and the outer case then
				// ends at its own break. A failed check therefore sends nothing.
				switch (areaType) {
				case 1:
					// Radius and city bombs need a received, nonzero total and a count no larger
					// than it. The unlimited case skips these checks.
					if (bombAreaTotal == null || bombAreaTotal.getTotal() == 0) {
						ToastSingle.getInstance().show("炸弹目标暂无符合要求的会员");
						break;
					}
					if (bombNumValue > bombAreaTotal.getTotal()) {
						ToastSingle.getInstance().show("投放人数超过炸弹目标数");
						break;
					}
					Double geoLat = location.latitude;
					Double geoLng = location.longitude;
					Map<String, Double> map = Converter.gcj_decrypt(geoLat,
							geoLng);
					Double geoLat1 = map.get("lat");
					Double geoLng1 = map.get("lon");
					// Sends the converted coordinates and the radius, the same way as the total
					// request.
					BombModel.addBomb(this, "" + geoLat1, "" + geoLng1, "0",
							distance, fitIdenValue, genderValue, bombNumValue,
							bombValue, adContentEt.getText().toString(),
							areaType, city, this);
					break;
				case 2:
					if (bombAreaTotal == null || bombAreaTotal.getTotal() == 0) {
						ToastSingle.getInstance().show("炸弹目标暂无符合要求的会员");
						break;
					}
					if (bombNumValue > bombAreaTotal.getTotal()) {
						ToastSingle.getInstance().show("投放人数超过炸弹目标数");
						break;
					}
					BombModel.addBomb(this, "", "", "", 0, fitIdenValue,
							genderValue, bombNumValue, bombValue, adContentEt
									.getText().toString(), areaType, city, this);
					break;
				default:
					// Unlimited area: same call as the city case, with empty coordinates and zero
					// distance.
					BombModel.addBomb(this, "", "", "", 0, fitIdenValue,
							genderValue, bombNumValue, bombValue, adContentEt
									.getText().toString(), areaType, city, this);
					break;
				}

			} else {
				startActivity(new Intent(this, DiamondMallActivity.class));
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		// Responses are told apart by apiPath, and other paths are ignored.
		String jsonStr = data.toString();
		if (TextUtils.equals("/boom/getareatotal/", apiPath)) {
			bombAreaTotal = JSON.parseObject(jsonStr, BombAreaTotal.class);
			if (bombAreaTotal != null) {
				bombPeopleNumTv.setText("炸弹目标" + bombAreaTotal.getTotal()
						+ "名符合要求的会员");
				// A total under 200, for example 150, lowers the cap label and clamps a larger
				// typed count such as 180 to 150. The setText then runs the count watcher, which
				// recomputes the cost.
				if (bombAreaTotal.getTotal() < 200) {
					maxNumTv.setText("最高限制" + bombAreaTotal.getTotal() + "枚");
					if (bombNumValue > bombAreaTotal.getTotal()) {
						bombNumValue = bombAreaTotal.getTotal();
						bombNumEt.setText("" + bombNumValue);
					}
				} else {
					maxNumTv.setText("最高限制200枚");
				}
			} else {
				// bombAreaTotal is left null here, so the commit checks for area types 1 and 2
				// reject.
				bombPeopleNumTv.setText("炸弹目标暂无符合要求的会员");
				maxNumTv.setText("暂无投放目标");
			}

		} else if (TextUtils.equals("/boom/addboom/", apiPath)) {
			bombPeopleNumTv.setText("炸弹投放成功");
			ToastSingle.getInstance().show("炸弹投放成功");
			// Passes the area settings on and finishes, so Back does not return to this form.
			Intent intent = new Intent(this, BombAnimActivity.class);
			intent.putExtra("location", location);
			intent.putExtra("areaType", areaType);
			intent.putExtra("distance", distance);
			startActivity(intent);
			finish();
		}

	}

	@Override
	public void onDataFailed(Object data, String apiPath) {
		// The failure payload is cast to String and parsed for an error code, which DError turns
		// into a message. A payload that parses to null shows the generic failure text.
		BaseBean baseBeen = JSON.parseObject((String) data, BaseBean.class);
		if (baseBeen != null) {
			ToastSingle.getInstance().show(
					DError.errorMessage(baseBeen.getError_code()));
		} else {
			ToastSingle.getInstance().show(R.string.getdata_failed);
		}

	}

	/**
	 * The network start and end callbacks show and close the loading view held in mApiView.
	 */
	@Override
	public void onNetShow() {
		mApiView.showApiView();
	}

	@Override
	public void onNetDismiss() {
		mApiView.closeApiView();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 隐藏键盘
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Any touch on the root view hides the keyboard, and returning true consumes the event.
		imm.hideSoftInputFromWindow(getmContentView().getWindowToken(), 0);
		return true;
	}

}
