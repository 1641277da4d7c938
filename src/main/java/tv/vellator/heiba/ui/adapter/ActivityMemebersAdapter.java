/*
 * Builds the list rows for the members of one activity. Each row shows the avatar, nickname,
 * sign-in time, elapsed or total timing and a pay/sign-in button. getView inflates a row or reuses
 * a recycled one, caches its child views in a ViewHolder and binds the member at that position.
 * refreshView sets the avatar and name colouring, then calls refreshDisplayTime and finally
 * refreshPayBt. The button's label and click handler depend on whether the current user created
 * the activity, the member's sign-in and tick fields, and the activity's status, pay type, pay
 * mode and lady-free flag. Taps go to the MembersActivity callback with the row position.
 */
package tv.vellator.heiba.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.activity.ActivityDetaile;
import tv.vellator.heiba.protocol.clazz.activity.ActivityMember;
import tv.vellator.heiba.protocol.clazz.activity.MemberExtInfo;
import tv.vellator.heiba.ui.activity.buactivity.activity.MembersActivity;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.util.MessageTimeUtil;
import tv.vellator.heiba.util_apix.Util_MemeberTime;
import tv.vellator.heiba.util_apix.Util_Uinfo;

public class ActivityMemebersAdapter extends BaseAdapter
{
	/**
	 * The caller's list is stored as-is, so getCount and getView read that same list.
	 */
	private ArrayList<ActivityMember> activityMembers;
	private Context context;

	private LayoutInflater inflater;

	private ActivityDetaile mActivityDetail;

	/**
	 * Gets the row position and the tapped view whenever a sign-in button set up by refreshPayBt
	 * is clicked.
	 */
	private MembersActivity.OnClickCallBack mOnClickCallBack;

	public ActivityMemebersAdapter(Context context,
			ArrayList<ActivityMember> activityMembers,
			ActivityDetaile activityDetail, MembersActivity.OnClickCallBack OnClickCallBack)
	{
		this.context = context;
		this.activityMembers = activityMembers;
		this.mActivityDetail = activityDetail;

		inflater = LayoutInflater.from(context);

		this.mOnClickCallBack = OnClickCallBack;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder hodler = null;
		// A null convertView means no recycled row is available, so one is inflated and its child
		// views are looked up once and kept in the tag. Recycled rows reuse that holder.
		if (convertView == null)
		{
			hodler = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.activity_member_item_layout, null);

			hodler.name = (TextView) convertView
					.findViewById(R.id.activity_member_item_name);

			hodler.timeValue = (TextView) convertView
					.findViewById(R.id.activity_member_item_time_value);
			hodler.createrIdenTv = (TextView) convertView
					.findViewById(R.id.activity_member_item_creater_tv);

			hodler.signValue = (TextView) convertView
					.findViewById(R.id.activity_member_item_sign_value);
			hodler.payTv = (TextView) convertView
					.findViewById(R.id.activity_member_item_pay_bt);
			hodler.ico = (RoundImageViewByXfermode) convertView
					.findViewById(R.id.activity_member_item_ico_img);

			hodler.iden = (ImageView) convertView
					.findViewById(R.id.activity_member_item_ico_iden);

			convertView.setTag(hodler);
		}
		else
		{
			hodler = (ViewHolder) convertView.getTag();
		}

		// position comes from the list view and lies in 0..getCount()-1.
		ActivityMember bean = activityMembers.get(position);
		
		hodler.bindBean(position, bean);

		return convertView;
	} 

	public class ViewHolder
	{
		public TextView name;

		public TextView timeValue;
		public TextView createrIdenTv;

		public ImageView iden;
		public RoundImageViewByXfermode ico;

		public TextView signValue;
		public TextView payTv;

		/**
		 * Both this field and position are replaced on every bind, so the anonymous click
		 * listeners read the row's current position when clicked.
		 */
		private ActivityMember activityMember;

		private int position;

		public void bindBean(int position, ActivityMember activityMember)
		{
			this.position = position;
			this.activityMember = activityMember;
			refreshView();
		}

		public void refreshView()
		{
			// An empty thumb url falls back to the default avatar, so a recycled row does not keep
			// the previous member's picture.
			String iconUrl = activityMember.getUinfo().getIconImg().getThumb();

			if (!TextUtils.isEmpty(iconUrl))
			{
				PictureLoader.getInstance().loadImImage(iconUrl, ico);
			}
			else
			{
				ico.setImageResource(R.drawable.user_nor_ico);
			}

			name.setText(activityMember.getUinfo().getNick());

			// 获取用户的备注相关信息
			int textColor = Util_Uinfo.getBeforColorResId(activityMember
					.getUinfo());
			int iconId = Util_Uinfo.getBeforNameIconResId(activityMember
					.getUinfo());

			// A result of -1 means no remark colour applies. The name colour, avatar border and
			// badge are still reset because the row may be recycled.
			if (textColor == -1)
			{
				name.setTextColor(Color.BLACK);

				ico.setDriverColorResId(R.color.transparent);

				iden.setImageResource(R.color.transparent);
			}
			else
			{
				name.setTextColor(context.getResources().getColor(textColor));

				ico.setDriverColorResId(textColor);

				iden.setImageResource(iconId);
			}

			// Order matters: refreshDisplayTime may show the pay button, but refreshPayBt then
			// hides it again before deciding what to show.
			refreshDisplayTime();
			refreshPayBt();
		}

		public void refreshPayBt()
		{
			MemberExtInfo memberExtInfo = activityMember.getExtInfo();
			
			// Resets the recycled button, and each branch below turns on only what it needs. Text
			// and background are not reset here, so every branch that shows the button sets them.
			payTv.setOnClickListener(null);
			payTv.setVisibility(View.GONE);
			payTv.setTextColor(Color.WHITE);
			
			// Shows the creator label on the row whose member uid matches the activity's creator
			// uid.
			if(mActivityDetail.getCreateUid().toString().equals(activityMember.getUid()))
			{
				createrIdenTv.setVisibility(View.VISIBLE);
			}
			else 
			{
				createrIdenTv.setVisibility(View.GONE);
			}
			
			// Creator branch: the current user created the activity and its status is not 2. The
			// button starts as a sign-in button wired to the callback, and the block below may
			// relabel or disable it.
			if(mActivityDetail.getCreateUid().toString().equals(HeibaApplication.getInstance().getUid())
					&& mActivityDetail.getStatus() != 2 )
			{
				payTv.setText("签到");
				payTv.setVisibility(View.VISIBLE);
				payTv.setBackgroundResource(R.drawable.btn_background_cyan);

				payTv.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{						
						mOnClickCallBack.callback(position,v);
					}
				});
				
				// do/while(false) runs exactly once and lets each case leave early with break.
				do {
					if(memberExtInfo.getSign().getSignType() != 0)
					{
						// Signed in but no tick end yet means timing is still running. The button
						// offers to end it and keeps the callback.
						if(TextUtils.isEmpty(memberExtInfo.getTickEnd()))
						{
							payTv.setText("结束计时");
							break;
						}

						// A recorded fee disables the button and shows the charged amount in grey.
						if (!TextUtils.isEmpty(memberExtInfo.getTickFee()))
						{
							payTv.setOnClickListener(null);
							
							payTv.setTextColor(0xff787878);
							payTv.setText("已收费\n" + memberExtInfo.getTickFee() +"元");
							payTv.setBackgroundResource(R.drawable.activity_member_item_payed_bg);
							break;
						}
						
						String tickHelp = memberExtInfo.getTickHelp();
						if(TextUtils.isEmpty(tickHelp))
						{
							payTv.setText("收费");
							
							// Only pay type 4 computes an expected amount. Other pay types keep
							// the plain charge label.
							if (mActivityDetail.getPayType() == 4) 
							{
								if(mActivityDetail.getPayMode() == 1)
								{
									//一口价
									payTv.setText("应收费\n" + mActivityDetail.getPayValue() + "元");
								}
								else
								{
									long flushTime = 15 * 60 * 1000;
									long timeValue = MessageTimeUtil.getTimeValue(memberExtInfo.getTickEnd()) - MessageTimeUtil.getTimeValue(memberExtInfo.getSign().getCtime());
									
									if( timeValue > 0)
									{
										// 按15分钟向上取整，再折算成小时
										double count = ((timeValue + flushTime - 1) / flushTime) / 4.0;
										// Example: 50 minutes is 3,000,000 ms, and (3,000,000 +
										// 899,999) / 900,000 is 4 in long division. 4 / 4.0 gives
										// 1.0 hour, and a pay value of 20 gives (long)(20.5) = 20.
										// A zero or negative span leaves the plain label.
										long countMin = (long) (mActivityDetail.getPayValue() * count + 0.5);
										
										payTv.setText("应收费\n" + countMin + "元");
									}
								}
							}
						}
						else
						{
							// When tickHelp is present, it is shown as the amount instead of a
							// computed one.
							payTv.setText("应收费\n" + tickHelp + "元");
						}

						// The free and ladies-free labels override any amount set above and remove
						// the click handler. Pay type 2 is checked before the lady-free flag.
						if (mActivityDetail.getPayType() == 2)
						{
							payTv.setOnClickListener(null);
							
							payTv.setText("免费");
							payTv.setTextColor(0xff32ab5c);
							payTv.setBackgroundResource(R.drawable.activity_member_item_ladyfree_bg);
						}
						else if(mActivityDetail.getLadyFree() == 1 && activityMember.getUinfo().getGender() == Uinfo.GENDER_WOMAN)
						{
							payTv.setOnClickListener(null);
							
							payTv.setText("女士免费");
							payTv.setTextColor(0xff32ab5c);
							payTv.setBackgroundResource(R.drawable.activity_member_item_ladyfree_bg);
						}

						break;
					}
					else {
						// Not yet signed in: the sign-in button stays only while the activity
						// status is 1.
						if(mActivityDetail.getStatus() != 1)
						{
							payTv.setOnClickListener(null);
							payTv.setVisibility(View.GONE);
						}
					}
						
				} while (false);
				
			}
			// 不是车主
			else if (activityMember.getUid().equals(
					HeibaApplication.getInstance().getUid()) 
					&& mActivityDetail.getStatus() != 2)
			{
				// Reached when the current user is not the creator, views their own row, and the
				// activity status is not 2. A click handler is attached only for sign-in.
				do {
					if(memberExtInfo.getSign().getSignType() != 0)
					{

						// True only when timing has ended and no fee is recorded. Then only a free
						// or ladies-free label can appear; otherwise the button stays hidden.
						if(!(TextUtils.isEmpty(memberExtInfo.getTickEnd()) || !TextUtils.isEmpty(memberExtInfo.getTickFee())))
						{
							if(mActivityDetail.getPayType() == 2)
							{
								payTv.setText("免费");
								payTv.setTextColor(0xff32ab5c);
								payTv.setVisibility(View.VISIBLE);
								payTv.setBackgroundResource(R.drawable.activity_member_item_ladyfree_bg);
							}
							else if(mActivityDetail.getLadyFree() == 1 && activityMember.getUinfo().getGender() == Uinfo.GENDER_WOMAN)
							{
								payTv.setText("女士免费");
								payTv.setTextColor(0xff32ab5c);
								payTv.setVisibility(View.VISIBLE);
								payTv.setBackgroundResource(R.drawable.activity_member_item_ladyfree_bg);
							}
							break;
						}
						
						// Reached when timing has not ended or a fee exists. Only the fee case
						// shows anything; running timing leaves the button hidden.
						if (!TextUtils.isEmpty(memberExtInfo.getTickFee()))
						{
							payTv.setOnClickListener(null);
							
							payTv.setText("已收费\n" + memberExtInfo.getTickFee()	+ "元");
							payTv.setTextColor(0xff787878);
							payTv.setVisibility(View.VISIBLE);
							payTv.setBackgroundResource(R.drawable.activity_member_item_ladyfree_bg);
							
							break;
						}

						break;
					}
					else {
						
						// Members may sign themselves in only while the activity status is 1.
						if(mActivityDetail.getStatus() == 1
								&& memberExtInfo.getSign().getSignType() == 0)
						{
							payTv.setText("签到");
							payTv.setVisibility(View.VISIBLE);
							payTv.setBackgroundResource(R.drawable.btn_background_cyan);
							
							payTv.setOnClickListener(new View.OnClickListener()
							{
								@Override
								public void onClick(View v)
								{						
									mOnClickCallBack.callback(position,v);
								}
							});
						}
						
					}
						
				} while (false);
			}
		}

		public void refreshDisplayTime()
		{
			// Every bind starts from the not-started text. The red colour and sign-in line appear
			// only when a sign-in type other than 0 is recorded.
			signValue.setVisibility(View.GONE);
			timeValue.setText("未开始计时");
			timeValue.setTextColor(Color.BLACK);
			
			MemberExtInfo memberExtInfo = activityMember.getExtInfo();
			
			if(memberExtInfo.getSign().getSignType() != 0)
			{
				signValue.setVisibility(View.VISIBLE);
				signValue.setText("签到时间:" + memberExtInfo.getSign().getCtime());

				timeValue.setTextColor(0xffe22633);

				// 如果没有结束时间
				if (TextUtils.isEmpty(memberExtInfo.getTickEnd()))
				{
					timeValue.setText("已计时:"
							+ Util_MemeberTime
									.getCountDownTimeStr(memberExtInfo
											.getSign().getCtime()));
				}
				// 如果有结束时间
				else
				{
					// 距离结束时间
					long distanceMillis = Util_MemeberTime
							.getDistanceTime(memberExtInfo.getTickEnd(),
									memberExtInfo.getSign().getCtime());

					// The total is the span from the sign-in ctime to the tick end, formatted for
					// display.
					String distanceTime = Util_MemeberTime
							.getDistanceDisplayTime(distanceMillis);

					timeValue.setText("总计时:" + distanceTime);

					// 收费了
					if (!TextUtils.isEmpty(memberExtInfo.getTickFee()))
					{
						// refreshPayBt, which runs next, hides this button again. These settings
						// become visible only if that method shows it.
						payTv.setText("已收费\n" + memberExtInfo.getTickFee()
								+ "元");
						payTv.setTextColor(0xff787878);
						payTv.setVisibility(View.VISIBLE);
						payTv.setBackgroundResource(R.drawable.activity_member_item_payed_bg);
					}
					else
					{
						// Uses the same precedence as refreshPayBt: pay type 2 first, then
						// ladies-free for women.
						if (mActivityDetail.getPayType() == 2)
						{
							payTv.setText("免费");
							payTv.setTextColor(0xff32ab5c);
							payTv.setVisibility(View.VISIBLE);
							payTv.setBackgroundResource(R.drawable.activity_member_item_ladyfree_bg);
						}
						else if(mActivityDetail.getLadyFree() == 1 && activityMember.getUinfo().getGender() == Uinfo.GENDER_WOMAN)
						{
							payTv.setText("女士免费");
							payTv.setTextColor(0xff32ab5c);
							payTv.setVisibility(View.VISIBLE);
							payTv.setBackgroundResource(R.drawable.activity_member_item_ladyfree_bg);
						}

					}
				}
			}
			
		}
	}

	@Override
	public int getCount()
	{
		// One row per entry in the stored list; an empty list shows no rows.
		return this.activityMembers.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns the position boxed as an Integer, not the ActivityMember at that index.
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		// Ids equal positions, so a row's id changes when the list is reordered.
		return position;
	}

}
