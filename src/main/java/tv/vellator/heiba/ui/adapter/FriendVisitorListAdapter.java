/*
 * Feeds a ListView of user rows from one of two sources chosen by the constructor: a visitor list
 * with its own user table (tag 1) or a plain list of user records (tag 2). getCount and getItem
 * read whichever source the tag selects. getView recycles rows through a ViewHolder, and
 * bindCommonData2UI looks up each row's user record by uid to fill name, avatar, badges, age,
 * skill and status. addData and clearData change the held lists in place and do not notify the
 * list view, so callers must call notifyDataSetChanged afterwards.
 */
package tv.vellator.heiba.ui.adapter;

import zaltavia.business.BuIMHelper;
import zaltavia.datetime.TimeTransHelper;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.friendvisitorlist.FriendVisitorList;
import tv.vellator.heiba.protocol.clazz.friendvisitorlist.Visitor;
import tv.vellator.heiba.protocol.clazz.userinfos.UserInfos;
import tv.vellator.heiba.ui.adapter.im.ChatListAdapter;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.ui.view.progress.TextProgressBar;
import tv.vellator.heiba.util_apix.Util_Uinfo;

public class FriendVisitorListAdapter extends BaseAdapter {

	/**
	 * Held by reference, so addData and clearData change the caller's object; it is read only when
	 * tag is 1.
	 */
	private FriendVisitorList visitorList;

	private Context mContext;
	private LayoutInflater inflater;

	private ChatListAdapter.OnItemClickListener onItemClickListener;
	private View tempConvertView;

	/**
	 * Row source when tag is 2; addData creates it on demand if it is absent.
	 */
	private UserInfos userInfos;

	// 1 为最近来访, 2 为跟你相似
	private int tag = 1;

	/**
	 * Caches a row's child views so findViewById runs only when the row is first inflated.
	 */
	public static class ViewHolder {

		public ImageView beforname_icon;
		public TextView name;
		public TextView explain;
		public RoundImageViewByXfermode icon;
		public TextView distance;
		public LinearLayout sex_age_ll;
		public ImageView sex_img;
		public TextView age;

		public TextProgressBar textProgressbar;
		public TextView skill_level;
		public ImageView inviteornot;
		public TextView inspect;

		public TextView nearby_user_praise_tv;
		public TextView constellation;

		public TextView nearby_user_leftmenu_tv;
	}

	public FriendVisitorListAdapter(Context context, FriendVisitorList visitorList) {
		this.mContext = context;
		this.visitorList = visitorList;
		this.inflater = LayoutInflater.from(mContext);
		tag = 1;
	}

	public FriendVisitorListAdapter(Context context, UserInfos userInfos) {
		this.mContext = context;
		this.userInfos = userInfos;
		this.inflater = LayoutInflater.from(mContext);
		tag = 2;
	}

	public FriendVisitorListAdapter() {
		super();
	}

	/**
	 * Counts the list chosen by tag; the selected source and its list must be non-null here,
	 * whereas bindCommonData2UI checks them for null.
	 */
	@Override
	public int getCount() {
		// tag 1 为最近来访 2 为跟你相似
		return (tag == 1 ? visitorList.getList().size() : userInfos.getUserInfos()
				.size());
	}

	@Override
	public Object getItem(int position) {
		// tag 1 为最近来访 2 为跟你相似
		return (tag == 1 ? visitorList.getList().get(position) : userInfos
				.getUserInfos().get(position));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setOnItemClickListener(
			ChatListAdapter.OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means no recycled row is available, so a row is inflated and its
		// children cached in a fresh holder; otherwise the holder stored in the view's tag is
		// reused.
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = inflater.inflate(R.layout.nearby_user_common, null);

			holder.beforname_icon = (ImageView) convertView
					.findViewById(R.id.beforname_icon);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.icon = (RoundImageViewByXfermode) convertView
					.findViewById(R.id.icon);
			holder.distance = (TextView) convertView
					.findViewById(R.id.distance);
			holder.sex_age_ll = (LinearLayout) convertView
					.findViewById(R.id.sex_age_ll);
			holder.sex_img = (ImageView) convertView.findViewById(R.id.sex_img);
			holder.age = (TextView) convertView.findViewById(R.id.age);
			holder.skill_level = (TextView) convertView
					.findViewById(R.id.skill_level);
			holder.explain = (TextView) convertView.findViewById(R.id.explain);
			holder.inspect = (TextView) convertView.findViewById(R.id.identity);

			holder.nearby_user_praise_tv = (TextView) convertView.findViewById(R.id.nearby_user_praise_tv);
			holder.constellation = (TextView) convertView.findViewById(R.id.constellation);
			holder.nearby_user_leftmenu_tv = (TextView) convertView.findViewById(R.id.nearby_user_leftmenu_tv);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Binding runs on every call because a recycled row still shows the previous user's data.
		bindCommonData2UI(position, holder);
		tempConvertView = convertView;
		// A new listener is set on every bind so a recycled row reports its current position; the
		// click is dropped when no listener has been registered.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemClickListener != null) {
					onItemClickListener.onItemClick(v, position);
				}
			}
		});

		return convertView;
	}

	private void bindCommonData2UI(int position, ViewHolder holder) {

		// Reset on every bind: the praise counter and left-menu label stay hidden in this list,
		// whatever a reused row showed before.
		holder.nearby_user_praise_tv.setVisibility(View.INVISIBLE);
		holder.nearby_user_leftmenu_tv.setVisibility(View.GONE);
		// && binds tighter than ||, so this reads (tag 1 and visitors non-empty) or (tag 2 and
		// users non-empty); an empty or missing source binds nothing.
		if ((tag == 1 && !(visitorList == null || visitorList.getList() == null || visitorList
				.getList().size() <= 0))
				|| tag == 2
				&& !(userInfos == null || userInfos.getUserInfos() == null || userInfos
						.getUserInfos().size() <= 0)) {
			Uinfo uinfo = null;
			if (tag == 1) {
				// A visitor row carries only the visitor's uid, so the display record comes from
				// the user table shipped with the visitor list; no match leaves uinfo null and the
				// row unbound.
				String uid = visitorList.getList().get(position).getVUid()
						.toString();
				uinfo = Util_Uinfo.getUinfo(visitorList.getUserInfos(), uid);
			} else {
				String uid = userInfos.getUserInfos().get(position).getUid()
						.toString();
				uinfo = Util_Uinfo.getUinfo(userInfos.getUserInfos(), uid);
			}
			if (uinfo != null) {
				String thumb = Util_Uinfo.getThumb(uinfo);
				String nickName = Util_Uinfo.getNick(uinfo);

				// Falls back to getHid when the nickname is null or empty.
				if (!TextUtils.isEmpty(nickName)) {
					holder.name.setText(nickName);
				} else {
					holder.name.setText(Util_Uinfo.getHid(uinfo));
				}
				holder.name.setTextColor(Util_Uinfo.getNameColorValue(uinfo));
				PictureLoader.getInstance().loadImage(thumb, holder.icon, R.drawable.user_nor_ico);
				holder.icon.setDriverColorResId(Util_Uinfo
						.getBeforColorResId(uinfo));

				if (tag == 1) {
					long mmseconds = 0;
					try {
						// mtime must be in "yyyy-MM-dd HH:mm:ss" form; a parse failure is only
						// logged and leaves mmseconds at 0.
						mmseconds = TimeTransHelper.stringToLong(
								visitorList.getList().get(position).getMtime(),
								"yyyy-MM-dd HH:mm:ss");
					} catch (Exception e) {
						e.printStackTrace();
					}
					String briefTime = "";
					// The parsed value is divided by 1000 before getDisplayTime; when it is 0 the
					// label shows only the "last visit" prefix with no time.
					if (mmseconds > 0)
						briefTime = BuIMHelper.getDisplayTime(mmseconds / 1000);
					holder.distance.setText("最后访问:" + briefTime);
					holder.distance.setCompoundDrawables(null, null, null, null);
				} else {
					// 跟你相似列表不显示访问时间
					holder.distance.setVisibility(View.GONE);
				}

				int identityId = Util_Uinfo.getBeforNameIconResId(uinfo);
				// -1 means no identity icon; the transparent image is set as well so a recycled
				// row keeps no stale icon.
				if (identityId != -1) {
					holder.beforname_icon.setImageResource(identityId);
					holder.beforname_icon.setVisibility(View.VISIBLE);
				} else {
					holder.beforname_icon.setImageResource(R.color.transparent);
					holder.beforname_icon.setVisibility(View.GONE);
				}

				holder.age.setBackgroundResource(Util_Uinfo
						.getSexNewResId(uinfo));
				holder.age.setText(Util_Uinfo.getAged(uinfo) + "");
				holder.constellation.setText(Util_Uinfo.getConstellation(uinfo));
				// An empty skill level shows a fixed "not yet rated" text; otherwise the level
				// follows a skill prefix.
				holder.skill_level
						.setText(TextUtils.isEmpty(Util_Uinfo
								.getSkillLevel(uinfo)) ? "暂未评级" : "球技"
								+ Util_Uinfo.getSkillLevel(uinfo));

				holder.explain.setText(Util_Uinfo.getState(uinfo));
				String certificationstr = Util_Uinfo.getIdentify(uinfo);
				if (!TextUtils.isEmpty(certificationstr)) {
					holder.inspect.setVisibility(View.VISIBLE);
					// The identity label's background must be a GradientDrawable or this cast
					// throws; it is tinted with the same colour as the name.
					GradientDrawable myGrad = (GradientDrawable) holder.inspect
							.getBackground();
					myGrad.setColor(Util_Uinfo.getNameColorValue(uinfo));
					holder.inspect.setText(certificationstr);
				} else {
					holder.inspect.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Appends all three parts of a further page to the held visitor list; the held object and its
	 * three lists must be non-null.
	 */
	public void addData(FriendVisitorList friendVisitorList) {
		visitorList.getList().addAll(friendVisitorList.getList());
		visitorList.getRelationInfos()
				.addAll(friendVisitorList.getRelationInfos());
		visitorList.getUserInfos().addAll(friendVisitorList.getUserInfos());
	}

	/**
	 * Creates the container and its list when missing, so the first page can be appended to an
	 * adapter built without users; the incoming list must be non-null.
	 */
	public void addData(UserInfos userInfos) {
		if (this.userInfos == null) {
			this.userInfos = new UserInfos();
			List<Uinfo> list = new ArrayList<Uinfo>();
			this.userInfos.setUserInfos(list);
		} else {
			if (this.userInfos.getUserInfos() == null) {
				List<Uinfo> list = new ArrayList<Uinfo>();
				this.userInfos.setUserInfos(list);
			}
		}
		this.userInfos.getUserInfos().addAll(userInfos.getUserInfos());
	}

	/**
	 * Empties the lists in place rather than replacing them, skipping any that are null; the list
	 * view is not notified.
	 */
	public void clearData() {
		if (userInfos != null && userInfos.getUserInfos() != null) {
			userInfos.getUserInfos().clear();
		}
		if (visitorList != null) {
			if (visitorList.getUserInfos() != null) {
				visitorList.getUserInfos().clear();
			}
			if (visitorList.getList() != null) {
				visitorList.getList().clear();
			}

			if (visitorList.getRelationInfos() != null) {
				visitorList.getRelationInfos().clear();
			}
		}
	}

	/**
	 * Returns the live object, so changes the caller makes to it show up in this adapter.
	 */
	public FriendVisitorList getFriendVisitorList() {
		return visitorList;
	}
}
