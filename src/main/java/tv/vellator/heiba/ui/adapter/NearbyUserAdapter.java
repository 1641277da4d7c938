/*
 * Binds a paged, growing list of nearby users into rows inflated from nearby_user_common, with a
 * per-row ViewHolder kept in the view tag. addData appends users together with their RelationInfo
 * records, and those records decide the friend, follow or fan icon next to the distance. For
 * people types 1, 3 and 5 the holder also fills a price and praise area from a More record. It
 * looks for that record first on the item, then in the local DAO, and fetches it from the network
 * when it is missing or more than ten minutes old. The caller toggles scrollState; while it is
 * true, binding skips those lookups and does not build the styled price text.
 */
package tv.vellator.heiba.ui.adapter;

import zaltavia.netloopj.ApiCallBack;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.aaclaz.RelationInfo;
import tv.vellator.heiba.protocol.clazz.disciverynearbylist.DiscoveryNearbyListUser;
import tv.vellator.heiba.protocol.clazz.disciverynearbylist.NearbyAbstractUser;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.More;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.UserMoreInfo;
import tv.vellator.heiba.ui.adapter.im.ChatListAdapter;
import tv.vellator.heiba.ui.models.people.search.SearchPeopleModel;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.util_apix.Util_Discovery_Nearbylist_User;
import tv.vellator.heiba.util_apix.Util_Uinfo;
import tv.vellator.heiba.util_apix.Util_UserMoreInfo;

public class NearbyUserAdapter extends BaseAdapter {

	/**
	 * Called with the clicked row view and its adapter position.
	 */
	private ChatListAdapter.OnItemClickListener onItemClickListener;
	private View tempConvertView;
	/**
	 * Both lists grow together in addData and are cleared together in removeAllData. relationInfos
	 * is searched with indexOf, so lookups depend on RelationInfo.equals.
	 */
	protected List<NearbyAbstractUser> mData = new ArrayList<NearbyAbstractUser>();
	protected List<RelationInfo> relationInfos = new ArrayList<RelationInfo>();
	protected LayoutInflater mInflater;
	private Context mContext;
	/**
	 * When true, the list is treated as scrolling: initSocialView loads nothing and updateImage
	 * stores the plain price in the tag instead of styling it. It is changed only through
	 * setScrollState.
	 */
	private boolean scrollState = false;

	public NearbyUserAdapter(Context context) {
		mContext = context;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public List<NearbyAbstractUser> getData() {
		return mData;
	}

	/**
	 * Appends the page's users and relations without removing duplicates, then refreshes the list.
	 */
	public void addData(DiscoveryNearbyListUser dlist) {
		List<NearbyAbstractUser> nearbyAbstractList = dlist.getList();
		mData.addAll(nearbyAbstractList);
		relationInfos.addAll(dlist.getRelationInfos());
		notifyDataSetChanged();
	}

	public void removeAllData() {
		mData.clear();
		relationInfos.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getItemViewType(int position) {
		// The row type is the item's people type, the same value that bindCommonData2UI switches
		// on.
		return (Util_Discovery_Nearbylist_User.getPeopleType(mData.get(position)));
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public NearbyAbstractUser getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setOnItemClickListener(ChatListAdapter.OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A holder is created only when a new row is inflated. Recycled rows get their holder back
		// from the tag, so binding must reset every view it may have changed.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.nearby_user_common, null);
			holder.initCommonUIParts(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (mData.get(position) != null) {
			NearbyAbstractUser nbAbsUser = mData.get(position);
			holder.bindCommonData2UI(nbAbsUser);
		}

		tempConvertView = convertView;
		// The listener is replaced on every bind so that the captured position matches the data
		// now shown in this recycled view.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (NearbyUserAdapter.this.onItemClickListener != null) {
					NearbyUserAdapter.this.onItemClickListener.onItemClick(v, position);
				}
			}
		});

		return convertView;
	}

	/**
	 * A TypefaceSpan that draws and measures its range with a given Typeface. It is used to render
	 * the price digits in the asset font.
	 */
	public class CustomTypefaceSpan extends TypefaceSpan {
		private final Typeface newType;

		public CustomTypefaceSpan(String family, Typeface type) {
			super(family);
			newType = type;
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			applyCustomTypeFace(ds, newType);
		}

		@Override
		public void updateMeasureState(TextPaint paint) {
			applyCustomTypeFace(paint, newType);
		}

		private void applyCustomTypeFace(Paint paint, Typeface tf) {
			int oldStyle;
			Typeface old = paint.getTypeface();
			// A paint with no typeface counts as style 0 (normal), so nothing needs to be faked.
			if (old == null) {
				oldStyle = 0;
			} else {
				oldStyle = old.getStyle();
			}

			// fake holds the styles the old typeface had that the new one lacks, and these are
			// simulated on the paint. Example: old BOLD_ITALIC (3) and new NORMAL (0) give fake =
			// 3, so fake bold is on and skew is -0.25.
			int fake = oldStyle & ~tf.getStyle();
			if ((fake & Typeface.BOLD) != 0) {
				paint.setFakeBoldText(true);
			}

			if ((fake & Typeface.ITALIC) != 0) {
				paint.setTextSkewX(-0.25f);
			}

			paint.setTypeface(tf);
		}
	}

	public class ViewHolder {
		public ImageView beforname_icon;
		public TextView name;
		public RoundImageViewByXfermode icon;
		public TextView distance;
		public LinearLayout sex_age_ll;
		public ImageView sex_img;
		public TextView age;
		public TextView skill_level;
		public TextView explain;
		public TextView constellation;
		public TextView inspect;
		public TextView praiseTv;
		public TextView priceTv;

		/**
		 * The item bound most recently and its More record. updateImage and the network callback
		 * compare incoming data against nearbyAbs.
		 */
		private NearbyAbstractUser nearbyAbs;
		private More moreInfo;

		public void initCommonUIParts(View convertView) {
			beforname_icon = (ImageView) convertView.findViewById(R.id.beforname_icon);
			name = (TextView) convertView.findViewById(R.id.name);
			icon = (RoundImageViewByXfermode) convertView.findViewById(R.id.icon);
			distance = (TextView) convertView.findViewById(R.id.distance);
			sex_age_ll = (LinearLayout) convertView.findViewById(R.id.sex_age_ll);
			sex_img = (ImageView) convertView.findViewById(R.id.sex_img);
			age = (TextView) convertView.findViewById(R.id.age);
			skill_level = (TextView) convertView.findViewById(R.id.skill_level);
			explain = (TextView) convertView.findViewById(R.id.explain);
			constellation = (TextView) convertView.findViewById(R.id.constellation);
			inspect = (TextView) convertView.findViewById(R.id.identity);
			praiseTv = (TextView) convertView.findViewById(R.id.nearby_user_praise_tv);
			priceTv = (TextView) convertView.findViewById(R.id.nearby_user_leftmenu_tv);
		}

		public void bindCommonData2UI(NearbyAbstractUser nearbyAbs) {
			// 共有元素引用
			this.nearbyAbs = nearbyAbs;
			this.moreInfo = nearbyAbs.getMoreInfo();
			// 差异化元素处理
			int type = Util_Discovery_Nearbylist_User.getPeopleType(nearbyAbs);

			// Both social views start hidden on every bind. Only updateImage shows them for types
			// 1 and 3; type 5 shows the price view right away.
			praiseTv.setVisibility(View.GONE);
			priceTv.setVisibility(View.GONE);

			// Type 3 chooses the price background by gender (0 gets one drawable, anything else
			// the other). Type 1 has one background, and type 5 shows a fixed label. Any other
			// type never calls initSocialView, so its social views stay hidden.
			switch (type) {
			case 3:
				try {
					if (Util_Discovery_Nearbylist_User.getGender(nearbyAbs) == 0) {
						priceTv.setBackgroundResource(R.drawable.nearby_coach_leftmenu);
					} else {
						priceTv.setBackgroundResource(R.drawable.nearby_angle_leftmenu);
					}

					initSocialView();
				} catch (OutOfMemoryError e) {

				}
				break;

			case 1:
				try {
					priceTv.setBackgroundResource(R.drawable.nearby_baby_leftmenu);

					initSocialView();
				} catch (OutOfMemoryError e) {

				}

				break;

			case 5:
				try {
					priceTv.setBackgroundResource(R.drawable.nearby_star_leftmenu);
					priceTv.setVisibility(View.VISIBLE);
					priceTv.setText("拜师学艺");

					// updateImage handles only types 1 and 3, so for type 5 this call can load or
					// refresh the record but the fixed label set above stays as it is.
					initSocialView();
				} catch (OutOfMemoryError e) {

				}

				break;

			}

			String nickName = Util_Discovery_Nearbylist_User.getNickName(nearbyAbs);
			String thumb = Util_Discovery_Nearbylist_User.getThumb(nearbyAbs);
			String disTanceTimeStr = Util_Discovery_Nearbylist_User.getDistanceTimeStr(nearbyAbs);

			name.setTextColor(Util_Discovery_Nearbylist_User.getIdentifyColor(nearbyAbs));

			// With no nickname, the row falls back to the hid from the item's Uinfo.
			if (!TextUtils.isEmpty(nickName)) {
				name.setText(nickName);
			} else {
				name.setText(Util_Uinfo.getHid(nearbyAbs.getData().getUinfo()));
			}

			if (!TextUtils.isEmpty(thumb)) {
				PictureLoader.getInstance().loadImage(thumb, icon, R.drawable.user_nor_ico);
			} else {
				PictureLoader.getInstance().displayFromDrawable(R.drawable.user_nor_ico, icon);
			}

			// The item uid is turned into a string by concatenation before the comparison, so a
			// numeric uid 42 matches an app uid of "42".
			if (HeibaApplication.getInstance().getUid().equals("" + Util_Uinfo.getUid(nearbyAbs.getData().getUinfo()))) {
				distance.setText(" 我自己");
				distance.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nearby_user_relation_me_ico, 0, 0, 0);
			} else {
				distance.setText(" " + disTanceTimeStr);
				int relation = 0;

				// This probe carries only the uid to look up. A user with no matching record keeps
				// relation 0, which clears the icon.
				RelationInfo relationInfo = new RelationInfo();
				relationInfo.setFUid(nearbyAbs.getData().getUid());
				int index = relationInfos.indexOf(relationInfo);

				if (index > -1) {
					relation = relationInfos.get(index).getRelation().intValue();
				}

				// 1, 2 and 3 each choose a relation icon. The default branch clears the drawable
				// so that a recycled row does not keep an old user's icon.
				switch (relation) {
				case 1:
					distance.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nearby_user_relation_friend_ico, 0, 0, 0);
					break;
				case 2:
					distance.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nearby_user_relation_focus_ico, 0, 0, 0);
					break;
				case 3:
					distance.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nearby_user_relation_fans_ico, 0, 0, 0);
					break;
				default:
					distance.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					break;
				}
			}

			icon.setDriverColorResId(Util_Discovery_Nearbylist_User.getBeforColorResId(nearbyAbs));

			int resId = Util_Discovery_Nearbylist_User.getBeforNameIconResId(nearbyAbs);

			if (resId != -1) {
				beforname_icon.setVisibility(View.VISIBLE);
				beforname_icon.setImageResource(resId);
			} else {
				beforname_icon.setVisibility(View.GONE);
			}

			age.setBackgroundResource(Util_Discovery_Nearbylist_User.getSexNewResId(nearbyAbs));
			age.setText(Util_Discovery_Nearbylist_User.getAge(nearbyAbs));

			explain.setText(Util_Discovery_Nearbylist_User.getState(nearbyAbs));

			String identity = Util_Discovery_Nearbylist_User.getIdentify(nearbyAbs);
			if (!TextUtils.isEmpty(identity)) {
				inspect.setVisibility(View.VISIBLE);
				// The background of the identity view is cast to GradientDrawable, so that view
				// must keep a shape drawable background. Its fill uses the same color as the name.
				GradientDrawable gradientDrawable = (GradientDrawable) inspect.getBackground();
				gradientDrawable.setColor(Util_Discovery_Nearbylist_User.getIdentifyColor(nearbyAbs));
				inspect.setText(identity);
			} else {
				inspect.setVisibility(View.GONE);
			}

			constellation.setText(Util_Discovery_Nearbylist_User.getConstellation(nearbyAbs));

			skill_level.setText((TextUtils.isEmpty(Util_Discovery_Nearbylist_User.getSkillLevel(nearbyAbs))) ? "暂未评级"
					: "球技" + Util_Discovery_Nearbylist_User.getSkillLevel(nearbyAbs));

			// The visibility check calls getSkillLevel again. INVISIBLE keeps the view's space, so
			// the row layout does not shift when the level is empty.
			skill_level.setVisibility((TextUtils.isEmpty(Util_Discovery_Nearbylist_User.getSkillLevel(nearbyAbs))) ? View.INVISIBLE
					: View.VISIBLE);

		}

		/**
		 * When the list is not scrolling, a missing record is read from the DAO and cached on the
		 * item, and whatever is known is shown at once. A network refresh starts if the record is
		 * still missing or is older than 10 * 60 * 1000 = 600000 ms. While scrolling, it only sets
		 * the price view's tag to "1".
		 */
		public void initSocialView() {
			if (!NearbyUserAdapter.this.scrollState) {
				if (this.moreInfo == null) {
					this.moreInfo = HeibaApplication.getInstance().getMoreInfoDao()
							.queryById(nearbyAbs.getData().getUid().toString());
					nearbyAbs.setMoreInfo(moreInfo);
				}

				updateImage(moreInfo);

				if (moreInfo == null
						|| (HeibaApplication.getInstance().currentTimeMillis() - moreInfo.getLastTime()) > 10 * 60 * 1000) {
					this.getUinfo(nearbyAbs.getData().getUid().toString());
				}

				priceTv.setTag(null);
			} else {
				priceTv.setTag("1");
			}

		}

		private void getUinfo(String uid) {
			if (!TextUtils.isEmpty(uid)) {
				// The holder may be rebound to another user before the response arrives, so the
				// item being requested is captured here. The result is stored on that item, not on
				// whatever the holder shows later.
				final NearbyAbstractUser requestedUser = nearbyAbs;
				ApiCallBack apiCallBack = new ApiCallBack() {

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
						// The response is taken as a JSON string and parsed with fastjson. A
						// record that arrives is stamped with the current time and saved, and that
						// stamp drives the ten-minute check. When no record arrives, updateImage
						// still runs with null.
						String json = (String) data;
						More uinfo = null;
						UserMoreInfo userInfos = JSON.parseObject(json, UserMoreInfo.class);
						if (userInfos != null && userInfos.getMore() != null) {
							uinfo = userInfos.getMore();

							requestedUser.setMoreInfo(uinfo);

							uinfo.setLastTime(HeibaApplication.getInstance().currentTimeMillis());
							HeibaApplication.getInstance().getMoreInfoDao().saveOrUpdate(uinfo);
						}

						// updateImage ignores a record whose uid no longer matches the holder's
						// current item, so a late response cannot overwrite another user's row.
						updateImage(uinfo);
					}

				};

				SearchPeopleModel.getUserMoreInfo(mContext, uid, apiCallBack);
			}
		}

		/**
		 * It accepts null, which only clears moreInfo, or a record whose uid matches the bound
		 * item. For types 1 and 3 it shows the praise rate and the price.
		 */
		protected void updateImage(More uinfo) {
			if (uinfo == null || (nearbyAbs.getData().getUid().toString().equals(uinfo.getUid().toString()))) {
				this.moreInfo = uinfo;

				if (uinfo != null) {
					int type = Util_Discovery_Nearbylist_User.getPeopleType(nearbyAbs);

					switch (type) {
					case 3:
					case 1:
						praiseTv.setVisibility(View.VISIBLE);
						priceTv.setVisibility(View.VISIBLE);

						int goodRate = Util_UserMoreInfo.getGoodRate(uinfo);

						// A rate of 0 shows the first-booking label. Any other rate is shown as a
						// percentage, so 87 shows "87%".
						if (goodRate == 0) {
							praiseTv.setText("抢首约");
						} else {
							praiseTv.setText(goodRate + "%");
						}

						String price = Util_UserMoreInfo.getFee(uinfo, type);

						// While scrolling, the plain price text is parked in the tag and no font
						// is loaded. Otherwise the digits get the impact font and the suffix is
						// sized at 12dp. Example: price "150" gives "150元/小时", with the font span
						// over 0..3 and the size span over 3..7.
						if (NearbyUserAdapter.this.scrollState) {
							priceTv.setTag(price + "元/小时");
						} else {
							Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/impact.ttf");
							CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan("sans-serif", typeface);

							SpannableString msp = new SpannableString(price + "元/小时");
							msp.setSpan(typefaceSpan, 0, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

							msp.setSpan(new AbsoluteSizeSpan(12, true), price.length(),
									(price + "元/小时").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

							priceTv.setText(msp);
							priceTv.setTag(null);
						}

						break;
					}
				}
			}
		}
	}

	/**
	 * No refresh is triggered here, so the new state only affects rows bound afterwards.
	 */
	public void setScrollState(boolean scrollState) {
		this.scrollState = scrollState;
	}
}
