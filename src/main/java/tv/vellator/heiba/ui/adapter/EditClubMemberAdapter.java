/*
 * Shows a grid of club members as avatar cells followed by one "add" cell, coloured by tag. The
 * adapter owns a UserInfos that the constructor builds with three empty lists. addUserInfos
 * appends to all three, and removeUser removes the same index from each. A tap on a delete icon
 * only forwards the position and tag to the DeletePhoto callback; removal happens only when
 * removeUser is called.
 */
package tv.vellator.heiba.ui.adapter;

import zaltavia.log.Log;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.aaclaz.GeoInfo;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.userinfos.UserInfos;
import tv.vellator.heiba.util_apix.Util_Uinfo;

public class EditClubMemberAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private UserInfos userInfos = null;
    private DeletePhoto deletePhoto = null;
    /**
     * Value 1 applies supstar_color and value 2 applies baby_color; any other value leaves the
     * background and name colour unchanged.
     */
    private int tag;

    public EditClubMemberAdapter(Context context, DeletePhoto deletePhoto, int tag) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.deletePhoto = deletePhoto;
        this.tag = tag;

        // The field starts as null, so this branch always runs and leaves three empty lists;
        // getCount and addUserInfos then never see null.
        if (userInfos == null) {
            List<GeoInfo> infos = new ArrayList<GeoInfo>();
            List<Uinfo> list = new ArrayList<Uinfo>();
            List<Uinfo> userInfo = new ArrayList<Uinfo>();
            userInfos = new UserInfos();
            userInfos.setGeoInfos(infos);
            userInfos.setList(list);
            userInfos.setUserInfos(userInfo);
        }
    }

    // One extra cell at the end for the "add" button
    @Override
    public int getCount() {
        // With 3 members this returns 4, and index 3 is the add cell.
        return userInfos.getUserInfos().size() + 1;
    }

    @Override
    public Uinfo getItem(int position) {
        // Only member positions are valid; asking for the add-cell position makes get throw
        // IndexOutOfBoundsException.
        return userInfos.getUserInfos().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        Log.d("bbb", "position---------->" + position);
        Log.d("bbb", "userInfos.getUserInfos().size()---------->" + userInfos.getUserInfos().size());
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_edit_star_layout, null);
            holder.memberBg = (ImageView) view.findViewById(R.id.member_bg);
            holder.memberImg = (ImageView) view.findViewById(R.id.member_img);
            holder.deleteImg = (ImageView) view.findViewById(R.id.delete_img);
            holder.name = (TextView) view.findViewById(R.id.name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Positions below the member count are member cells, and the final position is the add
        // cell.
        if (position < userInfos.getUserInfos().size()) {
            PictureLoader.getInstance().loadImImage(Util_Uinfo.getThumb(userInfos.getUserInfos().get(position)), holder.memberImg);
            String nick = Util_Uinfo.getNick(userInfos.getUserInfos().get(position));
            // Nicknames longer than 5 characters show their first 4 plus "..."; "abcdef" becomes
            // "abcd...", while a 5-character name stays whole.
            if (nick.length() > 5) {
                holder.name.setText(nick.substring(0, 4) + "...");
            } else {
                holder.name.setText(nick);
            }
            if (tag == 1) {
                holder.memberBg.setImageResource(R.color.supstar_color);
                holder.name.setTextColor(context.getResources().getColor(R.color.supstar_color));
            } else if (tag == 2) {
                holder.memberBg.setImageResource(R.color.baby_color);
                holder.name.setTextColor(context.getResources().getColor(R.color.baby_color));
            }
            // Shown again explicitly because a recycled add cell may have hidden these views.
            holder.memberBg.setVisibility(View.VISIBLE);

            holder.deleteImg.setVisibility(View.VISIBLE);
        } else {
            holder.memberImg.setImageResource(R.drawable.add_bg);
            holder.memberBg.setVisibility(View.GONE);
            holder.deleteImg.setVisibility(View.GONE);
            holder.name.setText("添加");
            holder.name.setTextColor(context.getResources().getColor(R.color.middle_comment));
        }
        // Set on every cell, but the add cell's delete icon is hidden, so only member cells can
        // report a delete.
        holder.deleteImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                deletePhoto.delete(position, tag);
            }
        });
        return view;
    }

    public void addUserInfos(UserInfos userInfos) {
        // Appends each of the argument's three lists onto the matching list here, keeping them
        // index-aligned as long as the argument's lists are equal in length.
        this.userInfos.getGeoInfos().addAll(userInfos.getGeoInfos());
        this.userInfos.getList().addAll(userInfos.getList());
        this.userInfos.getUserInfos().addAll(userInfos.getUserInfos());
        notifyDataSetChanged();
    }

    public UserInfos getUserInfos() {
        return this.userInfos;
    }

    /**
     * The same index is removed from all three lists, so it must be valid in each, or remove
     * throws IndexOutOfBoundsException.
     */
    public void removeUser(int position) {
        userInfos.getUserInfos().remove(position);
        userInfos.getList().remove(position);
        userInfos.getGeoInfos().remove(position);
        notifyDataSetChanged();
    }

    /**
     * Receives the tapped cell's position together with the adapter's tag.
     */
    public interface DeletePhoto {
        public void delete(int position, int tag);
    }

    static class ViewHolder {
        ImageView memberBg;
        ImageView memberImg;
        TextView name;
        ImageView deleteImg;
    }
}
