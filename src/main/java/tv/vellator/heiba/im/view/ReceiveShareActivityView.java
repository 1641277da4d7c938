/*
 * Shows a received shared-activity chat card. setMessage reads the activity id from the message,
 * looks up cached details in the application's activity DAO and draws them through refreshUI. On a
 * cache miss it draws an empty card, fetches the details through ActivityModel, saves them with a
 * new lastTime and draws again. refreshUI drops details whose aid differs from the message
 * currently set, so a response for an earlier message bound to this view leaves the card
 * unchanged.
 */
package tv.vellator.heiba.im.view;

import zaltavia.netloopj.ApiCallBack;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.im.message.Message;
import tv.vellator.heiba.im.message.ModuleMessage;
import tv.vellator.heiba.im.message.ShareActivityModule;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.activity.ActivityDetaile;
import tv.vellator.heiba.protocol.clazz.activity.ActivityInfo;
import tv.vellator.heiba.ui.models.activity.ActivityModel;
import tv.vellator.heiba.util.MessageTimeUtil;
import tv.vellator.heiba.util_apix.Util_Activity;
import tv.vellator.heiba.util_apix.Util_Uinfo;

public class ReceiveShareActivityView extends AbsReceiveView {

	private TextView activityTip;
	private TextView activityName;
	private TextView activityTime;
	private TextView activityClub;
	private TextView activityDetail;
	private ImageView activityIco;

	/**
	 * Set in setMessage and compared against by refreshUI, so setMessage must run before any
	 * refresh.
	 */
	private ShareActivityModule activityModule;

	public ReceiveShareActivityView(Context context) {
		super(context);
	}

	public ReceiveShareActivityView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ReceiveShareActivityView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected View getContentView(ViewGroup parent) {
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.chat_activity_receive_layout, parent, false);
		activityTip = (TextView) view.findViewById(R.id.chat_activity_tip);
		activityName = (TextView) view.findViewById(R.id.chat_activity_name);
		activityTime = (TextView) view.findViewById(R.id.chat_activity_time);
		activityClub = (TextView) view.findViewById(R.id.chat_activity_club);
		activityDetail = (TextView) view
				.findViewById(R.id.chat_activity_detail);
		activityIco = (ImageView) view.findViewById(R.id.chat_activity_ico_img);

		return view;
	}

	@Override
	public void setMessage(Message message) {
		super.setMessage(message);
		activityModule = (ShareActivityModule) ((ModuleMessage) message).getContent();
		ActivityDetaile activity = activityModule.getData().getActivity();

		ActivityDetaile uinfo = HeibaApplication.getInstance()
				.getActivityInfoDao().queryById(activity.getAid()
				.toString());

		// The module's tip is shown first; refreshUI replaces it with a sharer-plus-type line once
		// details are known.
		activityTip.setText(activityModule.getTip());

		refreshUI(uinfo);

		// Only a cache miss reaches the network; a cached entry is drawn as it is, whatever its
		// lastTime.
		if (uinfo == null) {
			getUinfo(activity.getAid().toString());
		}
	}

	/**
	 * The uid argument carries the activity id; an empty id sends no request.
	 */
	private void getUinfo(String uid) {
		if (!TextUtils.isEmpty(uid)) {
			ActivityModel.getActivityInfo(getContext(), uid, new ApiCallBack() {
				@Override
				public void onNetShow() {
				}

				@Override
				public void onNetDismiss() {
				}

				@Override
				public void onDataFailed(Object data, String apiPath) {
				}

				@Override
				public void onDataArrival(Object data, String apiPath) {
					String json = (String) data;

					ActivityInfo activityList = JSON.parseObject(json,
							ActivityInfo.class);

					if (activityList != null && activityList.getInfo() != null) {
						ActivityDetaile uinfo = activityList.getInfo();
						// The record is stamped with the application clock before being saved,
						// then drawn.
						uinfo.setLastTime(HeibaApplication.getInstance().currentTimeMillis());
						HeibaApplication.getInstance().getActivityInfoDao()
								.saveOrUpdate(uinfo);

						refreshUI(uinfo);
					}
				}
			});
		}
	}

	private void refreshUI(ActivityDetaile uinfo) {

		// Both a null and a matching record get past this check; a record for another aid changes
		// nothing.
		if (null == uinfo
				|| uinfo.getAid().toString()
						.equals(activityModule.getData().getActivity().getAid().toString())) {

			// A null record clears every text field and shows the default image.
			if (null == uinfo) {
				activityName.setText("");
				activityTime.setText("");
				activityClub.setText("");
				activityDetail.setText("");
				fromNameTv.setText("");
				activityIco.setImageResource(R.drawable.action_title_bg);
			} else {

				String fromTypeName;
				// Type 1 gives the group prefix, 2 the club prefix, and any other value the
				// temporary-activity prefix.
				switch (uinfo.getType().intValue()) {
				case 1:
					fromTypeName = "群活动：";
					break;
				case 2: // 俱乐部
					fromTypeName = "俱乐部活动：";
					break;
				default:
					fromTypeName = "临时活动：";
					break;
				}

				// When chatPeopleBean's type is 1, the sharer text is the displayed user name;
				// otherwise it is the nick of the inherited uinfo field, which is why this.uinfo
				// is used instead of the parameter.
				if (chatPeopleBean.getType() == 1) {
					activityTip.setText(userName.getText().toString() + "分享了"
							+ fromTypeName);
				} else {
					activityTip.setText(Util_Uinfo.getNick(this.uinfo) + "分享了"
							+ fromTypeName);
				}

				fromNameTv.setText(activityModule.getData().getFromName());
				fromNameTv.setVisibility(View.VISIBLE);

				activityName.setText(uinfo.getTitle());
				activityTime.setText(uinfo.getBeginTime());
				activityClub
						.setText(uinfo.getLocation().getAddressObj().getName());

				String thumb = Util_Activity.getThumb(uinfo);
				if (TextUtils.isEmpty(thumb)) {
					activityIco.setImageResource(R.drawable.action_title_bg);
				} else {
					PictureLoader.getInstance().loadImage(thumb, activityIco,
							R.drawable.action_title_bg);
				}

				// The button starts as the sign-up text. Status 1 whose begin time is at or before
				// now, and status 4 with report 0, switch it to the photo text; status 4 with any
				// other report shows the report text. For example, status 4 with report 2 gives
				// the report text.
				activityDetail.setText("　立即报名　");

				switch (uinfo.getStatus().intValue()) {
				case 1:
					long currentTimeMillis = HeibaApplication.getInstance()
							.currentTimeMillis();
					long time = MessageTimeUtil.getTimeValue(uinfo
							.getBeginTime());
					if (time <= currentTimeMillis) {
						activityDetail.setText("查看活动美照");
					}

					break;
				case 4:
					boolean isReport = true;
					int report = uinfo.getReport().intValue();
					if (report == 0) {
						isReport = false;
					}
					if (!isReport) {
						activityDetail.setText("查看活动美照");
					} else {
						activityDetail.setText("查看新鲜出炉报告");
					}
					break;
				default:
					break;
				}
			}
		}
	}

}
