/*
 * Drives a sectioned contact list backed by three caller-owned lists, read in order as sections 0,
 * 1 and 2. Each flat position maps to one list by subtracting the sizes of the lists before it.
 * Section titles live in resNames, which only notifyDataSetChanged fills, so callers must call it
 * once before titles or pinned headers show anything. Rows for contacts with a uid look up their
 * profile in userInfos and their follow state in relationInfos; rows without one show only a name
 * and a mobile number. A successful follow from section 0 edits the relation, moves the contact to
 * section 2 and refreshes the titles.
 */
package tv.vellator.heiba.ui.adapter;

import zaltavia.netloopj.ApiCallBack;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.aaclaz.RelationInfo;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.addfriend.ContactBean;
import tv.vellator.heiba.ui.models.focuse.FocuseModel;
import tv.vellator.heiba.ui.widget.AmazingAdapter;
import tv.vellator.heiba.util_apix.Util_Uinfo;

/**
 * Sectioned adapter for address book contacts: contacts that can be added,
 * contacts that can be invited and contacts that are already added.
 */
public class AddressContactSectionComposerAdapter extends AmazingAdapter {

    private Context context;
    /**
     * Titles of the three sections, rebuilt on each notifyDataSetChanged. Until the first such
     * call it is empty, which leaves getSections empty and both header methods idle.
     */
    private ArrayList<String> resNames;

    /**
     * Kept by reference, not copied, so changes the caller makes to these lists show after the
     * next notifyDataSetChanged; the follow callback also edits the first and third list in place.
     */
    private ArrayList<ContactBean> pContactBeans0;
    private ArrayList<ContactBean> pContactBeans1;
    private ArrayList<ContactBean> pContactBeans2;

    /**
     * Profile and relation lists, matched against contacts in getAmazingView by indexOf on probe
     * objects, so every contact with a uid is expected to have an entry in both.
     */
    private ArrayList<Uinfo> userInfos = null;
    private ArrayList<RelationInfo> relationInfos = null;

    /**
     * Class constructor.
     *
     */
    public AddressContactSectionComposerAdapter(Context context,
                                                ArrayList<ContactBean> pContactBeans0, ArrayList<ContactBean> pContactBeans1,
                                                ArrayList<ContactBean> pContactBeans2, ArrayList<Uinfo> userInfos, ArrayList<RelationInfo> relationInfos) {
        super();
        this.context = context;
        resNames = new ArrayList<String>();

        this.pContactBeans0 = pContactBeans0;
        this.pContactBeans1 = pContactBeans1;
        this.pContactBeans2 = pContactBeans2;

        this.userInfos = userInfos;
        this.relationInfos = relationInfos;
    }

    @Override
    public int getCount() {
        // Total of the three sections; for example sizes 3, 2 and 4 give 9 rows.
        return pContactBeans1.size() + pContactBeans0.size()
                + pContactBeans2.size();
    }

    @Override
    public ContactBean getItem(int position) {
        // Picks the list by comparing the position against running size totals. With sizes 3, 2
        // and 4, position 4 gives pContactBeans1 index 1, and position 6 gives pContactBeans2
        // index 6 - 2 - 3 = 1. getAmazingView repeats this mapping, so both must change together.
        return position < pContactBeans0.size() ? pContactBeans0.get(position)
                : position < pContactBeans0.size() + pContactBeans1.size() ? pContactBeans1
                .get(position - pContactBeans0.size()) : pContactBeans2
                .get(position - pContactBeans1.size()
                        - pContactBeans0.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void onNextPageRequested(int page) {
    }

    /**
     * Shows the section title above the first item of each section and hides
     * it for the other items.
     */
    @Override
    protected void bindSectionHeader(View header, int position,
                                     boolean displaySectionHeader) {
        // Does nothing until notifyDataSetChanged has filled the titles; after that, the title
        // comes from the section that holds the position.
        if (getSections().length != 0)
            if (displaySectionHeader) {
                header.findViewById(R.id.addfriend_header).setVisibility(
                        View.VISIBLE);
                TextView lSectionTitle = (TextView) header
                        .findViewById(R.id.addfriend_header);
                lSectionTitle.setText(getSections()[getSectionForPosition(position)]);
            }else{
                header.findViewById(R.id.addfriend_header).setVisibility(
                        View.GONE);
            }
    }

    @Override
    public View getAmazingView(final int position, View convertView, ViewGroup parent) {
        final ViewHodler viewHodler;

        View res = convertView;
        // Inflates a new row and caches its child views in a ViewHodler tag. Recycled rows reuse
        // the tag, so every field below is reset on each bind.
        if (res == null) {
            viewHodler = new ViewHodler();
            res = LayoutInflater.from(context).inflate(
                    R.layout.addfriend_item_layout, null);

            viewHodler.lName = (TextView) res
                    .findViewById(R.id.addfriend_item_name);
            viewHodler.ava = (ImageView) res.findViewById(R.id.icon);
            viewHodler.add = (TextView) res.findViewById(R.id.addfriend_item_add);
            viewHodler.localNameTv = (TextView) res.findViewById(R.id.addfriend_item_localname);
            viewHodler.mobileTv = (TextView) res.findViewById(R.id.addfriend_item_mobile_tv);

            viewHodler.iden = (ImageView) res.findViewById(R.id.beforname_icon);
            viewHodler.icoBg = (ImageView) res.findViewById(R.id.icon_bg);
            res.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) res.getTag();
        }

        final ContactBean _2Check;

        // Same flat-position mapping as getItem.
        if (position < pContactBeans0.size()) {
            _2Check = pContactBeans0.get(position);
        } else if (position < (pContactBeans0.size() + pContactBeans1.size())) {
            _2Check = pContactBeans1.get(position - pContactBeans0.size());
        } else {
            _2Check = pContactBeans2.get(position
                    - pContactBeans1.size() - pContactBeans0.size());
        }

        // A non-empty uid marks a contact that has an account here; the else branch handles plain
        // address book entries.
        if (!TextUtils.isEmpty(_2Check.getUid())) {// people who use this app

            final String uid = _2Check.getUid();

            // Visibility is set both ways in each branch because a recycled row may have been
            // bound to the other kind of contact.
            viewHodler.localNameTv.setVisibility(View.VISIBLE);
            viewHodler.ava.setVisibility(View.VISIBLE);
            viewHodler.icoBg.setVisibility(View.VISIBLE);
            viewHodler.iden.setVisibility(View.VISIBLE);
            viewHodler.mobileTv.setVisibility(View.GONE);

            // Builds a probe Uinfo holding only the uid and finds the real profile with indexOf,
            // so the match depends on how Uinfo.equals compares. Long.valueOf requires the uid
            // string to be numeric.
            Uinfo tempUinfo = new Uinfo();
            tempUinfo.setUid(Long.valueOf(_2Check.getUid()));
            int index = this.userInfos.indexOf(tempUinfo);
            final Uinfo uinfo = this.userInfos.get(index);

            int beforColor = Util_Uinfo.getBeforColorResId(uinfo);

            // -1 means this user has no background color, which is shown as transparent.
            if (beforColor == -1) {
                viewHodler.icoBg.setImageResource(R.color.transparent);
            } else {
                viewHodler.icoBg.setImageResource(beforColor);
            }

            int beforIcoId = Util_Uinfo.getBeforNameIconResId(uinfo);
            viewHodler.iden.setImageResource(beforIcoId);

            // An empty thumbnail url falls back to the launcher icon instead of a network load.
            String imgUrl = Util_Uinfo.getThumb(uinfo);
            if (TextUtils.isEmpty(imgUrl)) {
                viewHodler.ava.setImageResource(R.drawable.ic_launcher);
            } else {
                PictureLoader.getInstance().loadImImage(imgUrl, viewHodler.ava);
            }

            // The nickname comes from the profile; the smaller label comes from the address book
            // last name.
            viewHodler.lName.setText(uinfo.getNick());
            viewHodler.localNameTv.setText(_2Check.getContact().getDetail()
                    .getLastName());

            // get focuse state
            RelationInfo relaTem = new RelationInfo();
            // Probe for the relation entry whose followed uid is this user's uid, found the same
            // way as the profile above.
            relaTem.setFUid(uinfo.getUid());

            int indexTem = this.relationInfos.indexOf(relaTem);
            RelationInfo relationInfo = this.relationInfos.get(indexTem);

            // The current user's own entry gets a plain "me" label with an arrow and no click
            // action, whatever its relation.
            if (_2Check.getUid().equals(
                    HeibaApplication.getInstance().getUid())) {// 可操作的是自己时
                viewHodler.add.setBackgroundResource(0);
                viewHodler.add.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.right_arrow_ico, 0);
                viewHodler.add.setText("我 ");
                viewHodler.add.setTextColor(context.getResources().getColor(
                        R.color.cell_font));
                viewHodler.add.setOnClickListener(null);
            } else {
                // The none and fan relations get the add button; both and focus show the
                // already-added label. Any other relation value sets nothing on the button.
                switch (relationInfo.getRelation()) {
                    case RelationInfo.FRIENDS_RELATION_NONE:
                    case RelationInfo.FRIENDS_RELATION_FAN:
                        viewHodler.add.setCompoundDrawablesWithIntrinsicBounds(0,
                                0, 0, 0);
                        viewHodler.add
                                .setBackgroundResource(R.drawable.btn_background_yellow);
                        viewHodler.add.setText("添加");
                        viewHodler.add.setTextColor(context.getResources()
                                .getColor(R.color.white));
                        // A new listener is attached on every bind, so the captured uid and
                        // contact match the contact the row currently shows.
                        viewHodler.add.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sends the follow request for this uid. The callback ignores the
                                // progress and failure events, so a failed request leaves the row
                                // as it is.
                                FocuseModel.doFocuseAdd(AddressContactSectionComposerAdapter.this.context,
                                        uid, new ApiCallBack() {

                                    @Override
                                    public void onNetShow() {
                                    }

                                    @Override
                                    public void onNetDismiss() {
                                    }

                                    @Override
                                    public void onDataFailed(Object data,
                                                             String apiPath) {

                                    }

                                    @Override
                                    public void onDataArrival(Object data,
                                                              String apiPath) {
                                        // The row moves only if its contact still lies in
                                        // section 0 when the reply arrives.
                                        if (AddressContactSectionComposerAdapter.this.pContactBeans0
                                                .contains(_2Check)) {
                                            // 改变关注状态
                                            RelationInfo relaTem = new RelationInfo();
                                            // The relation is looked up again by uid when the
                                            // reply arrives instead of reusing the one found at
                                            // bind time, so the entry in the shared list is the
                                            // one edited.
                                            relaTem.setFUid(Long.valueOf(uid));

                                            int indexTem = AddressContactSectionComposerAdapter.this.relationInfos
                                                    .indexOf(relaTem);
                                            RelationInfo relationInfo = AddressContactSectionComposerAdapter.this.relationInfos
                                                    .get(indexTem);
                                            relationInfo.setRelation(RelationInfo.FRIENDS_RELATION_FOCUS);

                                            // 改变在列表中的顺序
                                            // Moves the contact to the end of section 2. The
                                            // notifyDataSetChanged override then recounts the
                                            // section titles.
                                            pContactBeans0.remove(_2Check);
                                            pContactBeans2.add(_2Check);

                                            AddressContactSectionComposerAdapter.this
                                                    .notifyDataSetChanged();
                                        }

                                    }

                                });
                            }
                        });
                        break;
                    case RelationInfo.FRIENDS_RELATION_BOTH:
                    case RelationInfo.FRIENDS_RELATION_FOCUS:
                        // Clears the yellow background and listener an add-button row may have
                        // left, so the label reads as plain text with an arrow.
                        viewHodler.add.setBackgroundResource(0);
                        viewHodler.add.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                R.drawable.right_arrow_ico, 0);
                        viewHodler.add.setText("已添加 ");
                        viewHodler.add.setTextColor(context.getResources().getColor(
                                R.color.cell_font));
                        viewHodler.add.setOnClickListener(null);
                        break;
                }
            }

        } else {

            // Clears the click listener and yellow background a recycled add row may carry; the
            // label shows only the arrow.
            viewHodler.add.setOnClickListener(null);
            viewHodler.add.setBackgroundResource(0);
            viewHodler.add.setText("");
            viewHodler.add.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_arrow_ico, 0);

            viewHodler.localNameTv.setVisibility(View.GONE);
            viewHodler.ava.setVisibility(View.GONE);
            viewHodler.icoBg.setVisibility(View.GONE);
            viewHodler.iden.setVisibility(View.GONE);
            viewHodler.mobileTv.setVisibility(View.VISIBLE);


            // Without an account, the last name takes the main name slot and the mobile number
            // replaces the local-name label.
            viewHodler.lName.setText(_2Check.getContact().getDetail().getLastName());
            viewHodler.mobileTv.setText(_2Check.getContact().getMobile());
        }

        return (res);
    }

    /**
     * This is a function which should be implemented in order to handle the
     * "pinned" section headers. The given header is guaranteed to be at the
     * top of the screen. Therefore, in this function the header Views contents
     * should be updated so that they represent the section which the given
     * "position" (which will be the first visible position in the ListView)
     * is in.
     *
     * @param header
     * @param position The current position that should be used to determine
     *                 which section "value" should go into the header.
     * @param alpha    The alpha value that should be applied to the header. This parameter
     *                 will be between 0-255, where 255 is completely opaque, and 0 is
     *                 completely transparent. This value can be ignored unless you need
     *                 it in order to perform a manual blend.
     */
    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        TextView lSectionHeader = (TextView) header;

        // Left unchanged while the titles are empty. Otherwise the title index follows the same
        // size bounds as getSectionForPosition, and any position past the first two sections gets
        // the third title.
        if (!resNames.isEmpty()) {
            if (position < pContactBeans0.size()) {
                lSectionHeader.setText(resNames.get(0));
            } else if (position < pContactBeans0.size() + pContactBeans1.size()) {
                lSectionHeader.setText(resNames.get(1));
            } else {
                lSectionHeader.setText(resNames.get(2));
            }
        }
    }

    @Override
    public int getPositionForSection(int section) {
        int position;
        // Start position of each section: with sizes 3, 2 and 4, sections 0, 1 and 2 start at 0, 3
        // and 5. Any other section gives -1.
        if (section == 0) {
            position = 0;
        } else if (section == 1) {
            position = pContactBeans0.size();
        } else if (section == 2) {
            position = (pContactBeans0.size() + pContactBeans1.size());
        } else {
            position = -1;
        }
        return position;
    }

    @Override
    public int getSectionForPosition(int position) {
        int section;
        // Inverse of getPositionForSection; positions at or beyond the total row count give -1.
        // With sizes 3, 2 and 4, position 5 gives section 2.
        if (position < pContactBeans0.size()) {
            section = 0;
        } else if (position < (pContactBeans0.size() + pContactBeans1.size())) {
            section = 1;
        } else if (position < (pContactBeans0.size() + pContactBeans1.size() + pContactBeans2
                .size())) {
            section = 2;
        } else {
            section = -1;
        }
        return section;
    }

    @Override
    public String[] getSections() {
        // Copies the titles into a new array on each call, so its length is 0 before the first
        // notifyDataSetChanged and 3 after it.
        String[] res = new String[resNames.size()];
        for (int i = 0; i < resNames.size(); i++) {
            res[i] = resNames.get(i);
        }
        return res;
    }

    @Override
    public void notifyDataSetChanged() {
        // Titles are rebuilt before the base refresh so headers drawn during the refresh carry the
        // new counts; for example, 3 addable contacts give the first title "3位好友可添加".
        resNames.clear();
        resNames.add(pContactBeans0.size() + "位好友可添加");
        resNames.add(pContactBeans1.size() + "位好友可邀请");
        resNames.add(pContactBeans2.size() + "位好友已添加");

        super.notifyDataSetChanged();
    }

    /**
     * Cached child views of one row, stored as that row's tag.
     */
    class ViewHodler {
        TextView add;
        TextView lName;
        TextView localNameTv;
        TextView mobileTv;
        ImageView ava;
        ImageView iden;
        ImageView icoBg;
    }

}
