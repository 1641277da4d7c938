/*
 * Shows the signed-in user's identity-verification page. It builds a profile header from the last
 * cached account data and shows three star role badges (keys 3, 5 and 4) plus a real-name badge
 * (key 7), each labelled with its verification status. Role statuses come from the more-info JSON
 * cached in shared preferences for the uid and are kept in map, keyed by the role number as a
 * string. Tapping a badge stores the chosen type in mWantAuthType, and onClick then recomputes the
 * right button's label and visibility from map. Applying opens AppUseProtocolFragment after saving
 * the chosen type through IPAHelper. Cancelling calls the unverify API with this fragment as
 * callback, and onDataArrival then requests fresh more-info, whose reply is passed to refreshUI.
 */
package tv.vellator.heiba.ui.fragment.bufragments.identity;

import zaltavia.acommon.ACommonHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.accountmyinfo.AccountMyinfo;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.UserMoreInfo;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.IPAHelper;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;
import tv.vellator.heiba.ui.activity.buactivity.account.MyInfoUtil;
import tv.vellator.heiba.ui.activity.buactivity.identity.AppUseProtocolInfo;
import tv.vellator.heiba.ui.activity.buactivity.identity.ModifyMoneyAuthActivity;
import tv.vellator.heiba.ui.fragment.BaseFragment;
import tv.vellator.heiba.ui.fragment.FragmentTransform;
import tv.vellator.heiba.ui.models.loginmodel.LoginModel;
import tv.vellator.heiba.ui.models.me.MeModel;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.util_apix.Util_Uinfo;
import tv.vellator.heiba.util_apix.Util_UserMoreInfo;

/**
 * Acts as its own click listener and as the ApiCallBack for both the unverify and the more-info
 * requests, so onDataArrival tells the replies apart by apiPath.
 */
public class IdentityAuthFragment_Shared extends BaseFragment implements
        View.OnClickListener, ApiCallBack {
    private RoundImageViewByXfermode headImg;
    private ImageView indentityIconImg, indentityIcon;

    private TextView nameText;
    private TextView hidText;
    private TextView sexText;
    private TextView identifyText;
    private TextView skillLevel;
    private TextView constellationText;
    private TextView commentText;

    /**
     * Parsed more-info for the current uid; null when nothing usable is cached, and replaced by
     * each /user/moreinfo/ reply.
     */
    private UserMoreInfo userMoreInfo = null;
    /**
     * Current role, read once in localOnCreate; it stays -1 when no more-info was parsed, and both
     * the apply and cancel actions are skipped while it is -1. refreshUI does not recompute it.
     */
    private int roleType = -1;
    /**
     * Sent as comeFrom in the AppUseProtocolInfo that is saved before the protocol page opens.
     */
    public static final String IDENTITYAUTHFRAGMENT_COMMON = "IdentityAuthFragment_Common";
    private TextView tv_peopleType = null;
    private LinearLayout ll_angel_root = null;
    private LinearLayout ll_baby_root = null;
    private LinearLayout ll_manager_root = null;
    private ImageView img_angel = null;
    private ImageView img_superstar = null;
    private ImageView img_manager = null;
    private ImageView img_realName = null;
    private TextView angel_redmark = null;
    private TextView superstar_redmark = null;
    private TextView manager_redmark = null;
    private TextView realName_redmark = null;
    private TextView tv_explain = null;
    /**
     * Type the user has picked: 3, 5 or 4 for the star badges, 7 for real name, and -1 for none or
     * after opening the change-real-name page; this is the type sent when applying or cancelling.
     */
    private int mWantAuthType = -1;
    private Button btn_identityAuth = null;
    /**
     * Verification status per role, keyed by the role number as a decimal string, e.g. "3" -> 1;
     * the labels below read 0 as under review, 1 as verified and 2 as failed, and an absent key as
     * not verified.
     */
    private HashMap<String, Integer> map = new HashMap<>();
    private TextView angelText, superStarText, managerText, realNameText;
    private Button changeRealNameAuthBtn;
    /**
     * Real-name status taken from map key "7", or -1 when absent; grayRealName draws -1 as not
     * verified.
     */
    private int role7_status = -1;

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        long uid = LoginUtil.getInstance().getUid();
        // The more-info JSON is cached per user under uid + "_MoreInfo", e.g. uid 42 reads the key
        // "42_MoreInfo".
        String moreJson = ACommonHelper.getInstance().getValueInSharedPreference(uid + "_MoreInfo");
        userMoreInfo = JSON.parseObject(moreJson, UserMoreInfo.class);
        // roleType is set only when parsing produced an object; otherwise it keeps -1.
        if (userMoreInfo != null)
            roleType = Util_Uinfo.getCurRole(Util_UserMoreInfo.getUserInfos(userMoreInfo));
        setContentView(R.layout.identityauth_common);
        // initUI runs after setContentView because every findViewById inside it needs the inflated
        // layout.
        initUI();
    }

    @Override
    protected void onRightClick(View v) {
        super.onRightClick(v);
        // Same apply/cancel branching as the identity_auth case in onClick, but keyed on the title
        // bar's right button text, which onClick sets to either the apply or the cancel label.
        if (roleType != -1 && "申请认证".equals(getRightButton().getText().toString().trim())) {
            AppUseProtocolInfo info = new AppUseProtocolInfo();
            info.setComeFrom(IDENTITYAUTHFRAGMENT_COMMON);
            info.setType(mWantAuthType);
            // The chosen type is not given to the fragment constructor; it is saved here under
            // this key before the fragment is shown.
            IPAHelper.getInstance().saveAppUseProtocolInfo("X_2_AppUseProtocolFragment", info);
            AppUseProtocolFragment authProtocolFrgment = new AppUseProtocolFragment();
            FragmentTransform.showFragments(getFragmentManager(),
                    authProtocolFrgment, null);
        } else if (roleType != -1 && "取消申请".equals(getRightButton().getText().toString().trim())) {
            // The result comes back through this fragment's onDataArrival with path
            // /user/role/unverify/, or through onDataFailed.
            MeModel.cancleUserRoleVerify(getContext(), mWantAuthType, this);
        }
    }

    private void initUI() {
        setLeft(null);
        setTitle(R.string.identity_auth);
        // The common header views must be found before bindCommonData2UI fills them.
        initCommonUIParts();
        bindCommonData2UI();
        tv_peopleType = (TextView) findViewById(R.id.current_identify);
        ll_angel_root = (LinearLayout) findViewById(R.id.stars_angel_root);
        ll_angel_root.setOnClickListener(this);
        ll_baby_root = (LinearLayout) findViewById(R.id.stars_superstar_root);
        ll_baby_root.setOnClickListener(this);
        ll_manager_root = (LinearLayout) findViewById(R.id.stars_manager_root);
        ll_manager_root.setOnClickListener(this);

        img_angel = (ImageView) findViewById(R.id.angel);
        img_superstar = (ImageView) findViewById(R.id.superstar);
        img_manager = (ImageView) findViewById(R.id.manager);
        img_realName = (ImageView) findViewById(R.id.real_name_img);
        img_realName.setOnClickListener(this);
        angel_redmark = (TextView) findViewById(R.id.angel_redmark);
        superstar_redmark = (TextView) findViewById(R.id.superstar_redmark);
        manager_redmark = (TextView) findViewById(R.id.manager_redmark);
        realName_redmark = (TextView) findViewById(R.id.real_name_redmark);

        angelText = (TextView) findViewById(R.id.angel_text);
        superStarText = (TextView) findViewById(R.id.superstar_text);
        managerText = (TextView) findViewById(R.id.manager_text);
        realNameText = (TextView) findViewById(R.id.real_name_text);


        tv_explain = (TextView) findViewById(R.id.identityauth_explain);
        btn_identityAuth = (Button) findViewById(R.id.identity_auth);
        btn_identityAuth.setOnClickListener(this);

        changeRealNameAuthBtn = (Button) findViewById(R.id.change_real_name_auth_btn);
        changeRealNameAuthBtn.setOnClickListener(this);

        // Label color comes from the cached more-info; -1 keeps the layout color, and the VIP
        // color is skipped for the current-identity label as well.
        int color = Util_Uinfo.getBeforColorResId(Util_UserMoreInfo.getUserInfos(userMoreInfo));

        if (color != -1) {
            if (color != R.color.vip_color) {
                tv_peopleType.setTextColor(getResources().getColor(color));
            }
        }

        int gender = Util_Uinfo.getGender(Util_UserMoreInfo.getUserInfos(userMoreInfo));
        // Roles 0 and 14 gray all three star icons. Role 3 reads as coach when gender is 0 and as
        // angel otherwise. Role 14 sets no label text, and any unlisted role leaves the label
        // unchanged.
        switch (roleType) {
            case 0:

                grayAllStar();
                tv_peopleType.setText(R.string.common_user);
                break;
            case 3:
                if (gender == 0) {
                    tv_peopleType.setText(R.string.coach_user);
                } else {
                    tv_peopleType.setText(R.string.angel_user);
                }
                break;
            case 4:
                tv_peopleType.setText(R.string.manager_user);
                break;
            case 5:
                tv_peopleType.setText(R.string.super_star_user);
                break;
            case 14:
                grayAllStar();
                break;
        }

        // The marks are drawn only after map holds the parsed statuses; the order 3, 5, 4 does not
        // matter because each call touches only its own views.
        map = Util_UserMoreInfo.getIdentityedRoles(userMoreInfo);
        updateMark(3);
        updateMark(5);
        updateMark(4);
        // 没有实名认证记录时按未认证处理
        Integer realNameStatus = map.get("7");
        role7_status = realNameStatus != null ? realNameStatus : -1;
        grayRealName();

    }

    /**
     * 初始化公共部分的控件
     */
    private void initCommonUIParts() {
        headImg = (RoundImageViewByXfermode) findViewById(R.id.head_img);

        indentityIconImg = (ImageView) findViewById(R.id.identity_icon_img);

        indentityIcon = (ImageView) findViewById(R.id.identity_icon);

        nameText = (TextView) findViewById(R.id.name_text);

        hidText = (TextView) findViewById(R.id.HID_text);

        sexText = (TextView) findViewById(R.id.sex_text);

        identifyText = (TextView) findViewById(R.id.type_text);

        skillLevel = (TextView) findViewById(R.id.skill_level);
        constellationText = (TextView) findViewById(R.id.constellation_text);

        commentText = (TextView) findViewById(R.id.user_comment_text);
    }

    /**
     * 绑定公共数据部分
     */
    private void bindCommonData2UI() {

        // Header data comes from the last account info held by MyInfoUtil, not from userMoreInfo;
        // when it yields no Uinfo, the whole header is left as laid out.
        AccountMyinfo accountMyinfo = MyInfoUtil.getInstance().getLastMyInfoData();
        Uinfo infos = MyInfoUtil.getUinfo(accountMyinfo);

        if (infos != null) {
            /**
             * 头像
             */
            String thumb = Util_Uinfo.getThumb(infos);
            PictureLoader.getInstance().loadImage(thumb, headImg, R.drawable.user_nor_ico);
            //设置边框颜色
            headImg.setDriverColorResId(Util_Uinfo.getBeforColorResId(infos));

            /**
             * 身份图标
             */
            int resId = Util_Uinfo.getBeforNameIconResId(infos);
            // The VIP icon shows only in indentityIconImg, because indentityIcon is hidden both
            // for it and when no icon exists.
            if (resId != -1) {
                indentityIconImg.setImageResource(resId);
                indentityIconImg.setVisibility(View.VISIBLE);
            } else {
                indentityIconImg.setVisibility(View.GONE);
            }

            if (resId == -1 || resId == R.drawable.nearby_user_vip) {
                indentityIcon.setVisibility(View.GONE);
            } else {
                indentityIcon.setImageResource(resId);
                indentityIcon.setVisibility(View.VISIBLE);
            }

            /**
             * 名称
             */
            nameText.setText(Util_Uinfo.getNick(infos));
            if (Util_Uinfo.getBeforColorResId(infos) != -1) {
                nameText.setTextColor(getResources().getColor(
                        Util_Uinfo.getBeforColorResId(infos)));
            }

            /**
             * HID
             */
            hidText.setText(Util_Uinfo.getHid(infos));
            /**
             * 年龄、性别背景
             */
            int gender = Util_Uinfo.getGender(infos);
            // Age is shown on a gender background: gender 0 picks the male drawable and any other
            // value picks the female one.
            sexText.setText(Util_Uinfo.getAged(infos) + "");
            sexText.setBackgroundResource(gender == 0 ? R.drawable.sex_male
                    : R.drawable.sex_female);


            /**
             * 身份标记
             */
            String identify = Util_Uinfo.getIdentify(infos);
            int color = Util_Uinfo.getBeforColorResId(infos);
            // The identity tag appears only when it has both non-empty text and a color. Its
            // background must be a GradientDrawable for the cast, and setColor tints it with the
            // role color.
            if (!TextUtils.isEmpty(identify)
                    && color != -1) {
                identifyText.setVisibility(View.VISIBLE);
                identifyText.setText(identify);
                GradientDrawable gradientDrawable = (GradientDrawable) identifyText.getBackground();
                gradientDrawable.setColor(getColor(color));
            } else {
                identifyText.setVisibility(View.GONE);
            }

            /**
             * 球技等级
             */
            skillLevel.setText(TextUtils.isEmpty(Util_Uinfo.getSkillLevel(infos)) ? "暂未评级"
                    : "球技" + Util_Uinfo.getSkillLevel(infos));

            /**
             * 星座
             */
            String constellation = Util_Uinfo.getConstellation(infos);
            constellationText.setText(constellation);

            /**
             * 角色评价
             */
            int role = Util_Uinfo.getCurRole(infos);
            // The good-comment percentage is shown only for roles 3 and 1 with more-info loaded,
            // and is hidden when it is 0; e.g. 87 shows "87%".
            if (userMoreInfo != null
                    && (role == 3
                    || role == 1)) {

                int goodPre = Util_UserMoreInfo.getGoodComment(userMoreInfo);
                if (goodPre == 0) {
                    commentText.setVisibility(View.GONE);
                } else {
                    commentText.setVisibility(View.VISIBLE);
                    commentText.setText(goodPre + "%");
                }
            } else {
                commentText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each click first updates the selection state in this switch and then always runs the
        // right-button logic below, so the identity_auth and change-real-name clicks also
        // recompute the button.
        switch (v.getId()) {
            case R.id.identity_auth:
                // Mirrors onRightClick but reads this button's own text.
                if (roleType != -1 && "申请认证".equals(btn_identityAuth.getText().toString().trim())) {
                    AppUseProtocolInfo info = new AppUseProtocolInfo();
                    info.setComeFrom(IDENTITYAUTHFRAGMENT_COMMON);
                    info.setType(mWantAuthType);
                    IPAHelper.getInstance().saveAppUseProtocolInfo("X_2_AppUseProtocolFragment", info);
                    AppUseProtocolFragment authProtocolFrgment = new AppUseProtocolFragment();
                    FragmentTransform.showFragments(getFragmentManager(),
                            authProtocolFrgment, null);
                } else if (roleType != -1 && "取消申请".equals(btn_identityAuth.getText().toString().trim())) {
                    MeModel.cancleUserRoleVerify(getContext(), mWantAuthType, this);
                }
                break;
            case R.id.stars_angel_root:
                // Each star badge resets all icons and texts to gray before highlighting itself.
                // grayRealName restores the real-name badge to its status look if it was selected
                // before.
                grayAllStar();
                grayAllText();
                angelText.setTextColor(getResources().getColor(R.color.red));
                img_angel.setImageResource(R.drawable.angel_icon_selected);
                tv_explain.setText(R.string.angel_explain_content);
                mWantAuthType = 3;
                grayRealName();
                break;
            case R.id.stars_superstar_root:
                grayAllStar();
                grayAllText();
                superStarText.setTextColor(getResources().getColor(R.color.red));
                img_superstar.setImageResource(R.drawable.superstar_icon_selected);
                tv_explain.setText(R.string.superstar_explain_content);
                mWantAuthType = 5;
                grayRealName();
                break;
            case R.id.stars_manager_root:
                grayAllStar();
                grayAllText();
                managerText.setTextColor(getResources().getColor(R.color.red));
                img_manager.setImageResource(R.drawable.manager_icon_selected);
                tv_explain.setText(R.string.manager_explain_content);
                mWantAuthType = 4;
                grayRealName();
                break;
            // Selecting real name grays the stars but does not call grayRealName, so the selected
            // real-name icon stays.
            case R.id.real_name_img:
                tv_explain.setText(R.string.real_name_explain_content);
                grayAllStar();
                grayAllText();
                realNameText.setTextColor(getResources().getColor(R.color.red));
                img_realName.setImageResource(R.drawable.real_name_icon_selected);
                mWantAuthType = 7;
                break;
            case R.id.change_real_name_auth_btn:
                Intent changeAuthIntent = new Intent(getContext(), ModifyMoneyAuthActivity.class);
                startActivity(changeAuthIntent);
                // Resetting to -1 makes the logic below hide the right button.
                mWantAuthType = -1;
                break;
        }

        // All lookups stay null when map is null, and the final else then hides the right button.
        Integer status = null, angle_status = null, manager_status = null, star_status = null, realname_status = null;
        if (map != null) {
            status = map.get("" + mWantAuthType);
            angle_status = map.get("3");
            manager_status = map.get("4");
            star_status = map.get("5");
            realname_status = map.get("7");
        }

        // For a star role: if the chosen role is under review, the button offers cancelling; if
        // any star role is already under review or verified, the button is hidden; otherwise it
        // offers applying. E.g. with map {"3":1} and manager chosen, status is null and angel is
        // 1, so the button is hidden; with map {"4":2} and manager chosen, it offers applying.
        if (map != null && (mWantAuthType == 3 || mWantAuthType == 4 || mWantAuthType == 5)) {
            if (status != null && status == 0) {
                getRightButton().setText("取消申请");
                getRightButton().setVisibility(View.VISIBLE);
            } else if ((angle_status != null && (angle_status == 0 || angle_status == 1)) || (manager_status != null && (manager_status == 0 || manager_status == 1)) || (star_status != null && (star_status == 0 || star_status == 1))) {
                getRightButton().setVisibility(View.GONE);
            } else {
                getRightButton().setText("申请认证");
                getRightButton().setVisibility(View.VISIBLE);
            }
        } else if (map != null && mWantAuthType == 7) {
            if (realname_status != null && realname_status == 0) {
                getRightButton().setText("取消申请");
                getRightButton().setVisibility(View.VISIBLE);
            } else if (realname_status != null && (realname_status == 0 || realname_status == 1)) {
                getRightButton().setVisibility(View.GONE);
            } else {
                getRightButton().setText("申请认证");
                getRightButton().setVisibility(View.VISIBLE);
            }
        } else {
            getRightButton().setVisibility(View.GONE);
        }

    }

    /**
     * Draws the real-name badge from role7_status. Every case resets the label to the gray color,
     * which undoes the red set when the badge was selected, and the change button is shown only
     * when verified.
     */
    private void grayRealName() {
        switch (role7_status) {
            case 0:
                img_realName.setImageResource(R.drawable.real_name_icon_gray);
                realName_redmark.setText("审核中");
                realName_redmark.setBackgroundResource(R.color.yueqiu_failure);
                realNameText.setTextColor(getResources().getColor(R.color.yueqiu_failure));
                changeRealNameAuthBtn.setVisibility(View.GONE);
                break;
            case 1:
                img_realName.setImageResource(R.drawable.real_name_icon_color);
                realName_redmark.setText("已认证");
                realName_redmark.setBackgroundResource(R.color.red);
                realNameText.setTextColor(getResources().getColor(R.color.yueqiu_failure));
                changeRealNameAuthBtn.setVisibility(View.VISIBLE);
                break;
            case 2:
                img_realName.setImageResource(R.drawable.real_name_icon_gray);
                realName_redmark.setText("认证失败");
                realName_redmark.setBackgroundResource(R.color.yueqiu_failure);
                realNameText.setTextColor(getResources().getColor(R.color.yueqiu_failure));
                changeRealNameAuthBtn.setVisibility(View.GONE);
                break;
            default:
                img_realName.setImageResource(R.drawable.real_name_icon_gray);
                realName_redmark.setText("未认证");
                realName_redmark.setBackgroundResource(R.color.yueqiu_failure);
                realNameText.setTextColor(getResources().getColor(R.color.yueqiu_failure));
                changeRealNameAuthBtn.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * @param roleType 角色类型
     */
    private void updateMark(int roleType) {
        // An empty map changes nothing, so the star marks and icons stay as they were.
        if (map.size() > 0) {
            // Statuses 3 and 4 are treated like a missing record and drawn as not verified. The
            // null check comes first, so the Integer comparisons never unbox null. The parameter
            // hides the roleType field.
            if (map.get("" + roleType) != null && map.get("" + roleType) != 3 && map.get("" + roleType) != 4) {
                int status = map.get("" + roleType);
                // Status 1 gets the colored icon, and 0 and 2 get the gray one; any other value
                // leaves the icon, and through redMark the label, unchanged.
                switch (roleType) {
                    case 3:
                        redMark(angel_redmark, status);
                        if (status == 1) {
                            img_angel.setImageResource(R.drawable.angel_icon_color);
                        } else if (status == 0) {
                            img_angel.setImageResource(R.drawable.angel_icon_gray);
                        } else if (status == 2) {
                            img_angel.setImageResource(R.drawable.angel_icon_gray);
                        }
                        break;
                    case 4:
                        redMark(manager_redmark, status);
                        if (status == 1) {
                            img_manager.setImageResource(R.drawable.manager_icon_color);
                        } else if (status == 0) {
                            img_manager.setImageResource(R.drawable.manager_icon_gray);
                        } else if (status == 2) {
                            img_manager.setImageResource(R.drawable.manager_icon_gray);
                        }
                        break;
                    case 5:
                        redMark(superstar_redmark, status);
                        if (status == 1) {
                            img_superstar.setImageResource(R.drawable.superstar_icon_color);
                        } else if (status == 0) {
                            img_superstar.setImageResource(R.drawable.superstar_icon_gray);
                        } else if (status == 2) {
                            img_superstar.setImageResource(R.drawable.superstar_icon_gray);
                        }
                        break;
                }
            } else {
                switch (roleType) {
                    case 3:
                        grayMark(angel_redmark);
                        break;
                    case 4:
                        grayMark(manager_redmark);
                        break;
                    case 5:
                        grayMark(superstar_redmark);
                        break;
                }
            }
        }
    }

    /**
     * 标记已认证、审核中和认证失败
     *
     * @param textview
     */
    private void redMark(TextView textview, int status) {
        // Values other than 0, 1 and 2 leave the view untouched.
        if (status == 1) {
            textview.setBackgroundColor(getResources().getColor(R.color.red));
            textview.setText("已认证");
        } else if (status == 0) {
            textview.setBackgroundColor(getResources().getColor(R.color.yueqiu_failure));
            textview.setText("审核中");
        } else if (status == 2) {
            textview.setBackgroundColor(getResources().getColor(R.color.yueqiu_failure));
            textview.setText("认证失败");
        }
    }

    /**
     * 标记未认证
     *
     * @param textview
     */
    private void grayMark(TextView textview) {
        textview.setBackgroundColor(getResources().getColor(
                R.color.yueqiu_failure));
        textview.setText("未认证");
    }

    /**
     * Returns true when the user has no record for wantAuthType, which includes an empty map; any
     * existing record, whatever its status, gives false.
     */
    private boolean shouldSHowAuthButtonroleType(int wantAuthType,
                                                 UserMoreInfo userMoreInfo) {
        boolean result = false;// true,显示申请按钮,否则掩藏申请按钮
        HashMap<String, Integer> map = Util_UserMoreInfo.getIdentityedRoles(userMoreInfo);
        if (map.size() > 0) {
            if (map.get("" + wantAuthType) != null) {
                result = false;
            } else {
                result = true;
            }
        } else {
            result = true;
        }
        return result;
    }

    private void animit(ImageView imgView, int animResId) {
        // Loads the animation resource with the fragment's context and plays it on the given view.
        Animation hyperspaceJump = AnimationUtils.loadAnimation(getContext(), animResId);
        imgView.startAnimation(hyperspaceJump);
    }

    /**
     * Only the icons change; the label colors are handled by grayAllText.
     */
    private void grayAllStar() {
        img_angel.setImageResource(R.drawable.angel_icon_gray);
        img_superstar.setImageResource(R.drawable.superstar_icon_gray);
        img_manager.setImageResource(R.drawable.manager_icon_gray);
    }

    private void grayAllText() {
        angelText.setTextColor(getResources().getColor(R.color.yueqiu_failure));
        superStarText.setTextColor(getResources().getColor(R.color.yueqiu_failure));
        managerText.setTextColor(getResources().getColor(R.color.yueqiu_failure));
    }

    @Override
    public void onDataArrival(Object data, String apiPath) {
        // The cancel succeeded. The right label is cleared, and a more-info request is issued with
        // this fragment as callback, so its reply returns here under /user/moreinfo/ and redraws
        // the page.
        if (TextUtils.equals("/user/role/unverify/", apiPath)) {
            ToastSingle.getInstance().show("取消身份认证申请成功");
            setRight("");
            LoginModel loginModel = LoginModel.createLoginModel(getContext());
            // initLoginParams must run before doInitMoreInfoApi so the request has its parameters
            // and its callback.
            loginModel.initLoginParams(this);
            loginModel.doInitMoreInfoApi();
        } else if (TextUtils.equals("/user/moreinfo/", apiPath)) {
            // The reply replaces userMoreInfo, but roleType keeps its old value.
            userMoreInfo = JSON.parseObject(data.toString(),
                    UserMoreInfo.class);
            refreshUI();
        }
    }

    private void refreshUI() {
        // map is rebuilt before the userMoreInfo null check, so the real-name step at the end runs
        // either way.
        map = Util_UserMoreInfo.getIdentityedRoles(userMoreInfo);
        if (userMoreInfo != null) {
            if (roleType != -1) {
                switch (roleType) {
                    case 0:
                        grayAllStar();
                        break;
                    case 14:
                        grayAllStar();
                        break;
                }
            }
            updateMark(3);
            updateMark(5);
            updateMark(4);
            // mWantAuthType is the type the cancel was sent for, so that badge is forced to look
            // not verified and unselected, overriding what updateMark drew. Type 7 is not handled
            // here and takes its look from grayRealName.
            switch (mWantAuthType) {
                case 3:
                    grayMark(angel_redmark);
                    angelText.setTextColor(getResources().getColor(R.color.yueqiu_failure));
                    break;
                case 4:
                    grayMark(manager_redmark);
                    managerText.setTextColor(getResources().getColor(R.color.yueqiu_failure));
                    break;
                case 5:
                    grayMark(superstar_redmark);
                    superStarText.setTextColor(getResources().getColor(R.color.yueqiu_failure));
                    break;
            }
        }
        // 没有实名认证记录时按未认证处理
        Integer realNameStatus = map.get("7");
        role7_status = realNameStatus != null ? realNameStatus : -1;
        grayRealName();
    }

    @Override
    public void onDataFailed(Object data, String apiPath) {
        // data is cast to String, so a failure reply must carry the raw JSON text; if parsing
        // yields null, the generic message is shown instead.
        BaseBean baseBeen = JSON.parseObject((String) data, BaseBean.class);
        if (baseBeen != null)
            ToastSingle.getInstance().show(DError.errorMessage(baseBeen.getError_code()));
        else
            ToastSingle.getInstance().show(R.string.get_failed_please_check);
    }

    @Override
    public void onNetShow() {
        // Shows the base fragment's request indicator while a call runs; onNetDismiss closes it.
        mApiView.showApiView();
    }

    @Override
    public void onNetDismiss() {
        mApiView.closeApiView();
    }

}
