/*
 * Shows a friend list as invitation rows with a checkbox each, keeping the checked state in a
 * boolean array that runs parallel to the friend list's user infos. If a group id is given, the
 * comma-separated uids already invited are read from shared preferences; those rows show an
 * invited label instead of a checkbox. A cap set through setMaxInviteNum limits how many rows can
 * be checked. selectPosition pre-checks one row and locks its checkbox. setData and addData resize
 * the selection array so indexes keep matching rows.
 */
package tv.vellator.heiba.ui.adapter;

import zaltavia.acommon.ACommonHelper;
import zaltavia.ui.ToastSingle;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.friendlist.FriendList;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.util_apix.Util_FriendList;
import tv.vellator.heiba.util_apix.Util_Uinfo;

public class InvitationListAdapter extends BaseAdapter {
    private Context context = null;
    private FriendList friendList = null;
    private LayoutInflater inflater = null;
    private boolean[] isSelect = null;
    /**
     * -1 means no limit; the checkbox listener tests against this value.
     */
    private int maxInviteNum = -1;
	private String invitedUids;//已邀请好友id
	private String gid;
	/**
	 * Row whose checkbox selectPosition locked; -1 means none. That row stays checked but cannot
	 * be clicked.
	 */
	private int mPosition=-1;

    public InvitationListAdapter(Context context, FriendList friendList ,String gid) {
        this.context = context;
        this.friendList = friendList;
        this.gid = gid;
        this.inflater = LayoutInflater.from(context);
        // The array must keep the same length as the user infos, or the checkbox binding and
        // listener index past its end. This is why setData and addData rebuild it.
        isSelect = new boolean[friendList.getUserInfos().size()];
        if (!TextUtils.isEmpty(gid)) {
            long uid = LoginUtil.getInstance().getUid();
            // Key example: uid 42 and gid "7" read "42_7_invitation". With an empty gid,
            // invitedUids stays null and every row shows a checkbox.
            invitedUids = ACommonHelper.getInstance().getValueInSharedPreference(uid + "_" + gid + "_invitation");
        }
    }

    /**
     * 设置最多能邀请多少人
     *
     * @param maxInviteNum 最多能邀请位数
     */
    public void setMaxInviteNum(int maxInviteNum) {
        this.maxInviteNum = maxInviteNum;
    }

    @Override
    public int getCount() {
        return friendList.getUserInfos().size();
    }

    @Override
    public Object getItem(int position) {
        return friendList.getUserInfos().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_invitation_list_layout, null);
            holder = new ViewHolder();
            holder.identity_icon = (ImageView) convertView.findViewById(R.id.identity_icon);
            holder.iconImg = (RoundImageViewByXfermode) convertView.findViewById(R.id.group_manager_icon);
            holder.nameText = (TextView) convertView.findViewById(R.id.group_manager_name);
            holder.age_sexText = (TextView) convertView.findViewById(R.id.sex_age_text);
            holder.identityText = (TextView) convertView.findViewById(R.id.identity_text);
            holder.constellationText = (TextView) convertView.findViewById(R.id.constellation);
            holder.skill_level = (TextView) convertView.findViewById(R.id.skill_level);
            holder.introText = (TextView) convertView.findViewById(R.id.group_intro_text);
            holder.select = (CheckBox) convertView.findViewById(R.id.select_cb);
            holder.invitated = (TextView) convertView.findViewById(R.id.invitated);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Uinfo uinfo = Util_FriendList.getUinfo(friendList, position);

        // -1 means the user has no identity icon, so the icon view is hidden.
        int type = Util_Uinfo.getBeforNameIconResId(uinfo);
        if (type == -1) {
            holder.identity_icon.setVisibility(View.GONE);
        } else {
            holder.identity_icon.setVisibility(View.VISIBLE);
            holder.identity_icon.setImageResource(type);
        }
        PictureLoader.getInstance().loadImage(Util_Uinfo.getThumb(uinfo), holder.iconImg, R.drawable.user_nor_ico);
        holder.iconImg.setDriverColorResId(Util_Uinfo.getBeforColorResId(uinfo));

        holder.nameText.setText(Util_Uinfo.getNick(uinfo));
        holder.constellationText.setText(Util_Uinfo.getConstellation(uinfo));
        // An empty skill level shows "暂未评级"; a level of "A" shows "球技A".
        holder.skill_level.setText(TextUtils.isEmpty(Util_Uinfo.getSkillLevel(uinfo)) ? "暂未评级" : "球技" + Util_Uinfo.getSkillLevel(uinfo));

        int gender = Util_Uinfo.getGender(uinfo);
        holder.age_sexText.setText(Util_Uinfo.getAged(uinfo) + "");

        // Gender 0 gets the male background; any other value gets the female one.
        holder.age_sexText.setBackgroundResource(gender == 0 ? R.drawable.sex_male : R.drawable.sex_female);

        String identify = Util_Uinfo.getIdentify(uinfo);
        if (TextUtils.isEmpty(identify)) {
            holder.identityText.setVisibility(View.GONE);
        } else {
            holder.identityText.setVisibility(View.VISIBLE);
            holder.identityText.setText(identify);
            // mutate() gives this view its own drawable state, so the color set here does not
            // spread to other views that share the same background drawable.
            GradientDrawable gradientDrawable = (GradientDrawable) holder.identityText.getBackground().mutate();
            gradientDrawable.setColor(Util_Uinfo.getNameColorValue(uinfo));
        }

        holder.introText.setText(Util_Uinfo.getState(uinfo));
		// The old listener is removed first. Otherwise setChecked on a recycled row would fire the
		// listener bound for its previous position and overwrite that row's entry in isSelect.
		holder.select.setOnCheckedChangeListener(null);
		// A row counts as invited when its uid is one of the comma-separated entries of invitedUids.
		if (invitedUids == null || !("," + invitedUids + ",").contains("," + friendList.getUserInfos().get(position).getUid() + ",")) {
			// Wrapping both sides in commas stops partial matches. With invitedUids "12,345", uid
			// 34 looks for ",34," in ",12,345," and is not found, so its checkbox shows.
			holder.select.setVisibility(View.VISIBLE);
			holder.invitated.setVisibility(View.GONE);
			holder.select.setChecked(isSelect[position]);
			if (position == mPosition) {
				holder.select.setClickable(false);
			} else {
				holder.select.setClickable(true);
            }
        } else {
			holder.select.setVisibility(View.GONE);
			holder.invitated.setVisibility(View.VISIBLE);
        }

        // The listener keeps this row's position, so each toggle writes only its own entry. When
        // the cap is hit, the toast shows and the box is unchecked. That uncheck fires this
        // listener again with false, which stores false for the row.
        holder.select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The count does not yet include this row, because its entry is still false. With
                // a cap of 3 and 3 rows checked, a fourth check is rejected. With 2 rows checked,
                // it is accepted.
                if (isChecked && maxInviteNum != -1 && getSelectInviteNum() >= maxInviteNum) {
                    ToastSingle.getInstance().show("最多可邀请" + maxInviteNum + "好友");
                    buttonView.setChecked(false);
                } else {
                    isSelect[position] = isChecked;
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView nameText = null;
        TextView identityText = null;
        TextView constellationText = null;
        TextView introText = null;
        TextView age_sexText = null;
        TextView skill_level = null;
        ImageView identity_icon = null;
        CheckBox select = null;
		TextView invitated = null;
        RoundImageViewByXfermode iconImg = null;
    }

    /**
     * 选中第position个
     *
     * @param position 选中位数
     */
	public void selectPosition(int position) {
		// Sets the entry directly without checking the cap. The refresh then draws this row
		// checked and not clickable.
		isSelect[position] = true;
		mPosition = position;
        notifyDataSetChanged();
    }

    public void setData(FriendList friendList) {
        this.friendList = friendList;
        // Copies the old selections by index into an array sized to the new list. Old length 5 and
        // new length 3 keeps the first 3 entries; new length 8 adds 3 false entries. Selections
        // follow positions, not users.
        boolean[] temp = new boolean[this.friendList.getUserInfos().size()];
        for (int i = 0; i < temp.length; i++) {
            if (i < isSelect.length) {
                temp[i] = isSelect[i];
            }
        }
        isSelect = temp;
        notifyDataSetChanged();
    }

    public void addData(FriendList friendList) {
        // Appends the geo infos, list and user infos of the given list in place to the held
        // FriendList's three lists. The object passed to the constructor or to setData is changed.
        this.friendList.getGeoInfos().addAll(friendList.getGeoInfos());
        this.friendList.getList().addAll(friendList.getList());
        this.friendList.getUserInfos().addAll(friendList.getUserInfos());
        boolean[] temp = new boolean[this.friendList.getUserInfos().size()];
        for (int i = 0; i < temp.length; i++) {
            if (i < isSelect.length) {
                temp[i] = isSelect[i];
            }
        }
        isSelect = temp;
        notifyDataSetChanged();
    }

    /**
     * Returns the field itself, so a caller that writes into it changes the adapter's selection.
     * Index i matches getUserInfos().get(i).
     */
    public boolean[] getIsSelect() {
        return isSelect;
    }

    public FriendList getFriendList() {
        return friendList;
    }

    /**
     * Counts the true entries. The checkbox listener compares this count with maxInviteNum.
     */
    private int getSelectInviteNum() {
        int selectNum = 0;
        for (int i = 0; i < isSelect.length; i++) {
            if (isSelect[i]) {
                selectNum++;
            }
        }
        return selectNum;
    }

    /**
     * 清除所有选择
     */
    public void setIsSelect() {
        // Keeps the array length and leaves mPosition as is, so a locked row stays unclickable
        // even after it is unchecked here.
        for (int i = 0; i < isSelect.length; i++) {
            isSelect[i] = false;
        }
		notifyDataSetChanged();
	}

	/**
	 * Expects the same comma-separated uid form. Passing null shows a checkbox on every row.
	 */
	public void setInvitedUids(String invitedUids) {
		this.invitedUids = invitedUids;
		notifyDataSetChanged();
	}
}
