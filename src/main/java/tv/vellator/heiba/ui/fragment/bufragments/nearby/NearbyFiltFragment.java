/*
 * Lets the user build a nearby-list filter and save it to the server. Role checkboxes, gender and
 * time tabs, and five wheel-picked fields feed shared state: genderValue and dateValue hold the
 * tab choices, and the picked fields' own TextView text holds the rest. Saving, from the title's
 * right button or the confirm button, first runs isChangeFilter; a filter left at every default
 * just finishes the activity, otherwise getDataFromServer sends DISCOVERY_FILTERSET. When that
 * reply arrives, onDataArrival requests DISCOVERY_FILTERINFO, caches its raw JSON per user, sets
 * RESULT_OK and finishes. Creation-time setup must run initUI before initData, since initData
 * works on the views initUI looks up.
 */
package tv.vellator.heiba.ui.fragment.bufragments.nearby;

import zaltavia.acommon.ACommonHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.accountmyinfo.AccountMyinfo;
import tv.vellator.heiba.protocol.clazz.fitluser.FiltUser;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.buactivity.account.MyInfoUtil;
import tv.vellator.heiba.ui.activity.buactivity.mall.VIPMallActivity;
import tv.vellator.heiba.ui.fragment.BaseFragment;
import tv.vellator.heiba.ui.view.WheelView;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.util_apix.Util_Uinfo;

/**
 * Acts as its own click, checked-change and network listener, so views and requests all report
 * back to methods below, which tell sources apart by view id or request path.
 */
public class NearbyFiltFragment extends BaseFragment implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener, ApiCallBack {

    /**
     * The first box stands for all roles and the other five narrow it; the checked-change handlers
     * keep All and the specific boxes from being on together. The VIP box is sent separately from
     * the role codes.
     */
    private CheckBox userAllCb, userBabyCb, userAngleCb, userStarCb,
            userManagerCb, userVipCb;

    /**
     * Labels are recolored to follow their boxes: inspection_color when checked, middle_comment
     * when not.
     */
    private TextView userAllText, userBabyText, userAngleText, userStarText,
            userManagerText, userVipText;

    private TextView genderAll, genderMan, genderWoMan;

    /**
     * Sent as gender: 2 for the sex_all tab (the default), 0 for sex_man and 1 for sex_woman, as
     * assigned in onClick.
     */
    private int genderValue = 2;

    private TextView dateAll, dateWeek, dateThreeDay, dateOneDay;

    /**
     * Sent as rtime: 0 for the time_all tab (the default), otherwise 1, 3 or 7 from the
     * time_1days, time_3days and time_week tabs.
     */
    private int dateValue = 0;

    private RelativeLayout ageRel, xignzuoRel, credibilityRel;
    private RelativeLayout levelRel, heightRel;

    /**
     * Shown together with updateVipBtn in onResume when the cached account's VIP type is 0, and
     * hidden for any other type.
     */
    private ImageView mengcengImg;

    /**
     * These TextViews double as the store of the picked values: getDataFromServer and
     * isChangeFilter read their text back instead of keeping separate fields.
     */
    private TextView ageText, xignzuoText, credibilityText;

    private TextView levelText, heightText;

    /**
     * Index 0 of each option array must stay 不限, the literal that isChangeFilter and
     * getDataFromServer treat as no limit. For AGE, XINGZUO, CREDIBILITY and LEVEL the position of
     * the shown text is what gets sent, so reordering an array changes the request; for example
     * 23-26 goes out as age=2.
     */
    public static final String[] AGE = new String[] { "不限", "18-22", "23-26",
            "27-35", "35以上" };

    public static final String[] XINGZUO = new String[] { "不限", "水瓶座", "双鱼座",
            "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座",
            "摩羯座" };

    public static final String[] CREDIBILITY = new String[] { "不限", "90%以上" };

    public static final String[] LEVEL = new String[] { "不限", "E", "D", "C", "B",
            "A", "A+", "S", "S+" };

    /**
     * Unlike the other arrays, a chosen height is sent as its text, such as 156-160, and when 不限
     * is shown the height parameter is left out of the request.
     */
    public static final String[] HEIGHT = new String[] { "不限", "150以下", "151-155",
            "156-160", "161-165", "166-170", "171-175", "176-180", "181-185",
            "186-190", "190以上" };

    /**
     * Holds the most recently opened picker dialog; the cancel listener dismisses whatever this
     * field points to.
     */
    private NewOkOrCancleDialog newOkOrCancleDialog;

    private TextView viponlyText;
    private Button updateVipBtn, saveBtn;

    /**
     * Created on the first picker dialog and reused for later ones.
     */
    private LayoutInflater inflater = null;

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        // The layout must be set before initUI looks views up, and initUI must run before
        // initData, which changes states on those views.
        setContentView(R.layout.nearbyfilt);
        initUI();
        initData();
    }

    /**
     * 从服务器拿回数据
     * 
     * @param tasks
     */
    private void getDataFromServer(EnumTasks tasks) {
        // Builds and sends one of two requests; the reply comes back through onDataArrival or
        // onDataFailed. The info request carries no parameters.
        if (tasks == EnumTasks.DISCOVERY_FILTERINFO) {
            HashMap<String, String> parmes = new HashMap<String, String>();
            EnumTasks.DISCOVERY_FILTERINFO.newTaskMessage(getContext(), parmes,
                    this);
        } else if (tasks == EnumTasks.DISCOVERY_FILTERSET) {
            HashMap<String, String> parmes = new HashMap<String, String>();
            // Role codes are joined by commas in the fixed order 1, 3, 4, 5 for the baby, angle,
            // manager and star boxes; with All checked no code is added, so roles goes out empty.
            // Example: baby and star checked gives 1,5.
            String roleText = "";
            if (userAllCb.isChecked()) {
                roleText = "";
            }
            if (userBabyCb.isChecked()) {
                if (TextUtils.isEmpty(roleText)) {
                    roleText = "1";
                } else {
                    roleText += ",1";
                }
            }
            if (userAngleCb.isChecked()) {
                if (TextUtils.isEmpty(roleText)) {
                    roleText = "3";
                } else {
                    roleText += ",3";
                }
            }
            if (userManagerCb.isChecked()) {
                if (TextUtils.isEmpty(roleText)) {
                    roleText = "4";
                } else {
                    roleText += ",4";
                }
            }
            if (userStarCb.isChecked()) {
                if (TextUtils.isEmpty(roleText)) {
                    roleText = "5";
                } else {
                    roleText += ",5";
                }
            }
            // The VIP box contributes no role code; it is sent on its own as vip=1 or vip=0.
            int vipInt = 0;
            if (userVipCb.isChecked()) {
                vipInt = 1;
            } else {
                vipInt = 0;
            }
            parmes.put("roles", roleText);
            parmes.put("vip", "" + vipInt);
            parmes.put("gender", "" + genderValue);
            parmes.put("rtime", "" + dateValue);
            // Each picked field is turned back into its array index by matching the trimmed text;
            // text that matches no entry stays 0, the same as 不限.
            int age = 0;
            for (int i = 0; i < AGE.length; i++) {
                if (AGE[i].equals(ageText.getText().toString().trim())) {
                    age = i;
                    break;
                }
            }
            parmes.put("age", "" + age);
            int constellation = 0;
            for (int i = 0; i < XINGZUO.length; i++) {
                if (XINGZUO[i].equals((xignzuoText.getText().toString().trim()))) {
                    constellation = i;// 在星座数组中的角标
                    break;
                }
            }
            parmes.put("constellation", "" + constellation);
            int credit = 0;
            for (int i = 0; i < CREDIBILITY.length; i++) {
                if (CREDIBILITY[i].equals(credibilityText.getText().toString()
                        .trim())) {
                    credit = i;
                    break;
                }
            }
            parmes.put("credit", "" + credit);
            int vellatorLevel = 0;
            for (int i = 0; i < LEVEL.length; i++) {
                if (LEVEL[i].equals(levelText.getText().toString().trim())) {
                    vellatorLevel = i;
                    break;
                }
            }
            parmes.put("vellatorLevel", "" + vellatorLevel);
            String height = heightText.getText().toString().trim();
            if (!"不限".equals(height)) {
                parmes.put("height", height);
            }
            EnumTasks.DISCOVERY_FILTERSET.newTaskMessage(getContext(), parmes,
                    this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume rather than once at creation, so the overlay reflects whatever
        // account info is cached at that moment. With no cached info, or info without a user,
        // visibility is left as it was.
        AccountMyinfo accountMyinfo = MyInfoUtil.getInstance()
                .getLastMyInfoData();
        if (accountMyinfo != null && accountMyinfo.getUinfo() != null) {
            int viptype = Util_Uinfo.getVipFuc(accountMyinfo.getUinfo());
            if (viptype == 0) {
                mengcengImg.setVisibility(View.VISIBLE);
                updateVipBtn.setVisibility(View.VISIBLE);
            } else {
                mengcengImg.setVisibility(View.GONE);
                updateVipBtn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onRightClick(View v) {
        // Same save path as the confirm button: an unchanged filter closes the page without any
        // request, otherwise the page closes only after the set and info requests both come back.
        boolean isChangeFiltTag = isChangeFilter();
        if (isChangeFiltTag) {
            getDataFromServer(EnumTasks.DISCOVERY_FILTERSET);
        } else {
            getActivity().finish();
        }
    }

    private boolean isChangeFilter() {
        // Reports whether any control differs from its default. Roles count only when All is off
        // and one to four of the five specific boxes are on; with all five on, that section alone
        // counts as unchanged. Example: baby and VIP checked gives count 2, so the result is true.
        boolean isChangeFiltTag = false;
        if (!userAllCb.isChecked()) {
            int count = 0;
            if (userBabyCb.isChecked()) {
                count++;
            }
            if (userAngleCb.isChecked()) {
                count++;
            }
            if (userStarCb.isChecked()) {
                count++;
            }
            if (userManagerCb.isChecked()) {
                count++;
            }
            if (userVipCb.isChecked()) {
                count++;
            }
            if (count > 0 && count < 5) {
                isChangeFiltTag = true;
            }
        }
        // The defaults compared here match the initial genderValue and dateValue and the 不限 first
        // entry of each array.
        if (genderValue != 2) {
            isChangeFiltTag = true;
        }
        if (dateValue != 0) {
            isChangeFiltTag = true;
        }
        if (!"不限".equals((ageText.getText().toString().trim()))) {
            isChangeFiltTag = true;
        }
        if (!"不限".equals((xignzuoText.getText().toString().trim()))) {
            isChangeFiltTag = true;
        }
        if (!"不限".equals((credibilityText.getText().toString().trim()))) {
            isChangeFiltTag = true;
        }
        if (!"不限".equals((levelText.getText().toString().trim()))) {
            isChangeFiltTag = true;
        }
        if (!"不限".equals((heightText.getText().toString().trim()))) {
            isChangeFiltTag = true;
        }
        return isChangeFiltTag;
    }

    private void initData() {
        // Checking All fires onCheckedChanged, which runs initUserType to clear the other boxes
        // and color the All label; the two select calls then paint the default gender and time
        // tabs.
        userAllCb.setChecked(true);
        selectGender(genderValue);
        selectDate(dateValue);
    }

    /**
     * 时间的选中
     * 
     * @param dateValue
     */
    private void selectDate(int dateValue) {
        // Every tab is reset to its unselected look first, so at most one is highlighted; a value
        // other than 0, 1, 3 or 7 leaves none highlighted.
        initDate();
        switch (dateValue) {
            case 0:
                dateAll.setBackgroundResource(R.drawable.tab_bg_left);
                dateAll.setTextColor(getColor(R.color.inspection_color));
                break;
            case 1:
                dateOneDay.setBackgroundResource(R.drawable.tab_bg_right);
                dateOneDay.setTextColor(getColor(R.color.inspection_color));
                break;
            case 3:
                dateThreeDay.setBackgroundResource(R.drawable.tab_bg_middle);
                dateThreeDay.setTextColor(getColor(R.color.inspection_color));
                break;
            case 7:
                dateWeek.setBackgroundResource(R.drawable.tab_bg_middle);
                dateWeek.setTextColor(getColor(R.color.inspection_color));
                break;
        }
    }

    /**
     * 性别的选中
     * 
     * @param genderValue
     */
    private void selectGender(int genderValue) {
        // Resets all three tabs first, so only the matching one is highlighted; a value other than
        // 0, 1 or 2 leaves none highlighted.
        initGender();
        switch (genderValue) {
            case 0:
                genderMan.setBackgroundResource(R.drawable.tab_bg_middle);
                genderMan.setTextColor(getColor(R.color.inspection_color));
                break;
            case 1:
                genderWoMan.setBackgroundResource(R.drawable.tab_bg_right);
                genderWoMan.setTextColor(getColor(R.color.inspection_color));
                break;
            case 2:
                genderAll.setBackgroundResource(R.drawable.tab_bg_left);
                genderAll.setTextColor(getColor(R.color.inspection_color));
                break;
        }
    }

    private void initDate() {
        // Each tab gets the _nor variant of the background it uses when selected, and all texts
        // get the dimmed color.
        dateAll.setBackgroundResource(R.drawable.tab_bg_left_nor);
        dateWeek.setBackgroundResource(R.drawable.tab_bg_middle_nor);
        dateThreeDay.setBackgroundResource(R.drawable.tab_bg_middle_nor);
        dateOneDay.setBackgroundResource(R.drawable.tab_bg_right_nor);
        dateAll.setTextColor(getColor(R.color.middle_comment));
        dateWeek.setTextColor(getColor(R.color.middle_comment));
        dateThreeDay.setTextColor(getColor(R.color.middle_comment));
        dateOneDay.setTextColor(getColor(R.color.middle_comment));
    }

    private void initGender() {
        genderAll.setBackgroundResource(R.drawable.tab_bg_left_nor);
        genderMan.setBackgroundResource(R.drawable.tab_bg_middle_nor);
        genderWoMan.setBackgroundResource(R.drawable.tab_bg_right_nor);
        genderAll.setTextColor(getColor(R.color.middle_comment));
        genderMan.setTextColor(getColor(R.color.middle_comment));
        genderWoMan.setTextColor(getColor(R.color.middle_comment));
    }

    @SuppressLint("CutPasteId")
    private void initUI() {
        // The right title button set here is handled by onRightClick.
        setTitle(R.string.filter);
        setLeft(null);
        setRight("保存");
        // Each lookup goes through the overridden findViewById, so every view below, checkboxes
        // included, also gets this fragment as click listener; onClick simply ignores ids it has
        // no case for.
        userAllCb = (CheckBox) findViewById(R.id.all_cb);
        userBabyCb = (CheckBox) findViewById(R.id.baby_cb);
        userAngleCb = (CheckBox) findViewById(R.id.angle_cb);
        userStarCb = (CheckBox) findViewById(R.id.star_cb);
        userManagerCb = (CheckBox) findViewById(R.id.manager_cb);
        userVipCb = (CheckBox) findViewById(R.id.vip_cb);
        // Checked-change events go to onCheckedChanged, which keeps All and the specific boxes
        // consistent.
        userAllCb.setOnCheckedChangeListener(this);
        userBabyCb.setOnCheckedChangeListener(this);
        userAngleCb.setOnCheckedChangeListener(this);
        userStarCb.setOnCheckedChangeListener(this);
        userManagerCb.setOnCheckedChangeListener(this);
        userVipCb.setOnCheckedChangeListener(this);
        userAllText = (TextView) findViewById(R.id.all_text);
        userBabyText = (TextView) findViewById(R.id.baby_texgt);
        userAngleText = (TextView) findViewById(R.id.angle_text);
        userStarText = (TextView) findViewById(R.id.star_text);
        userManagerText = (TextView) findViewById(R.id.manager_text);
        userVipText = (TextView) findViewById(R.id.vip_text);
        genderAll = (TextView) findViewById(R.id.sex_all);
        genderMan = (TextView) findViewById(R.id.sex_man);
        genderWoMan = (TextView) findViewById(R.id.sex_woman);
        dateAll = (TextView) findViewById(R.id.time_all);
        dateWeek = (TextView) findViewById(R.id.time_week);
        dateThreeDay = (TextView) findViewById(R.id.time_3days);
        dateOneDay = (TextView) findViewById(R.id.time_1days);

        ageRel = (RelativeLayout) findViewById(R.id.age_rel);
        xignzuoRel = (RelativeLayout) findViewById(R.id.xignzuo_rel);
        credibilityRel = (RelativeLayout) findViewById(R.id.credibility_rel);
        levelRel = (RelativeLayout) findViewById(R.id.level_rel);
        heightRel = (RelativeLayout) findViewById(R.id.height_rel);
        ageText = (TextView) findViewById(R.id.age_text);
        xignzuoText = (TextView) findViewById(R.id.xingzuo_text);
        credibilityText = (TextView) findViewById(R.id.credibility_text);
        levelText = (TextView) findViewById(R.id.level_text);
        heightText = (TextView) findViewById(R.id.height_text);
        viponlyText = (TextView) findViewById(R.id.viponly_tv);
        mengcengImg = (ImageView) findViewById(R.id.mengceng_img);
        saveBtn = (Button)findViewById(R.id.btn_conform);
        updateVipBtn = (Button) findViewById(R.id.btn_update_vip);
    }

    /**
     * Registers this fragment as click listener on every view it returns, which is how rows,
     * labels, tabs and buttons reach onClick without separate registration.
     */
    @Override
    protected View findViewById(int id) {
        View root = super.findViewById(id);
        root.setOnClickListener(this);
        return root;
    }

    @Override
    protected boolean onLeftClick(View v) {
        return super.onLeftClick(v);
    }

    @Override
    public void onClick(View v) {
        // A row and its text share a case, so tapping either opens the same picker. Tab cases
        // store the new value first, then repaint the whole strip from it.
        switch (v.getId()) {
            case R.id.credibility_rel:
            case R.id.credibility_text:
                selectInfoDialog(credibilityText, CREDIBILITY, "选择信誉");
                break;
            case R.id.height_rel:
            case R.id.height_text:
                selectInfoDialog(heightText, HEIGHT, "身高范围(cm)");
                break;
            case R.id.age_rel:
            case R.id.age_text:
                selectInfoDialog(ageText, AGE, "年龄范围");
                break;
            case R.id.xingzuo_text:
            case R.id.xignzuo_rel:
                selectInfoDialog(xignzuoText, XINGZUO, "选择星座");
                break;
            case R.id.sex_all:
                genderValue = 2;
                selectGender(genderValue);
                break;
            case R.id.sex_man:
                genderValue = 0;
                selectGender(genderValue);
                break;
            case R.id.sex_woman:
                genderValue = 1;
                selectGender(genderValue);
                break;
            case R.id.time_all:
                dateValue = 0;
                selectDate(dateValue);
                break;
            case R.id.time_week:
                dateValue = 7;
                selectDate(dateValue);
                break;
            case R.id.time_3days:
                dateValue = 3;
                selectDate(dateValue);
                break;
            case R.id.time_1days:
                dateValue = 1;
                selectDate(dateValue);
                break;
            case R.id.level_rel:
            case R.id.level_text:
                selectInfoDialog(levelText, LEVEL, "球技水平");
                break;
            case R.id.btn_update_vip:
                // 跳转到vip充值页面
                Intent intent = new Intent(getContext(), VIPMallActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_conform:
                //保存并应用筛选
                boolean isChangeFiltTag = isChangeFilter();
                if (isChangeFiltTag) {
                    getDataFromServer(EnumTasks.DISCOVERY_FILTERSET);
                } else {
                    getActivity().finish();
                }
                break;
        }
    }

    /**
     * 弹出滚轮选择框，取消时恢复原来的文字
     * 
     * @param textView
     * @param strs
     * @param title
     */
    private void selectInfoDialog(final TextView textView, String[] strs,
                                  String title) {
        // Kept so cancel can undo the live updates the wheel listener makes below.
        final String oldText = textView.getText().toString().trim();
        if (inflater == null) {
            inflater = LayoutInflater.from(getContext());
        }
        View view = inflater.inflate(R.layout.dialog_change_info_layout, null);
        WheelView wheelView = (WheelView) view.findViewById(R.id.info_picker);
        List<String> items = Arrays.asList(strs);
        // Preselects the current value; text that is not in the list falls back to index 0.
        int selection = items.indexOf(textView.getText().toString().trim());
        selection = selection == -1 ? 0 : selection;
        wheelView.setOffset(2);
        wheelView.setItems(items);
        wheelView.setSeletion(selection);
        // The TextView changes as soon as the wheel reports a selection, so keeping a choice needs
        // no confirm listener; only cancel has work to do.
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                textView.setText(item);
            }
        });
        View.OnClickListener cancleOnClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                textView.setText(oldText);
                newOkOrCancleDialog.dismiss();
            }
        };
        // A new dialog is built on every call and stored in the field the cancel listener reads.
        newOkOrCancleDialog = NewOkOrCancleDialog.selectInfoNoScrollDialog(
                getContext(), null, view, true);
        newOkOrCancleDialog.setCancelClickLitener(cancleOnClickListener);
        newOkOrCancleDialog.setTitle(title);
        newOkOrCancleDialog.show();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // setChecked calls inside initUserType and selectUserType fire this method again, so the
        // two re-enter each other; each one ends with either All or at least one specific box
        // checked.
        switch (buttonView.getId()) {
            case R.id.all_cb:
                initUserType();
                break;
            case R.id.baby_cb:
                selectUserType();
                break;
            case R.id.angle_cb:
                selectUserType();
                break;
            case R.id.star_cb:
                selectUserType();
                break;
            case R.id.manager_cb:
                selectUserType();
                break;
            case R.id.vip_cb:
                selectUserType();
                break;
        }
    }

    private void selectUserType() {
        // Any checked specific box unchecks All and highlights its own label, while each unchecked
        // box has its label dimmed.
        if (userBabyCb.isChecked()) {
            userAllCb.setChecked(false);
            userAllText.setTextColor(getResources().getColor(
                    R.color.middle_comment));
            userBabyText.setTextColor(getResources().getColor(
                    R.color.inspection_color));
        } else {
            userBabyText.setTextColor(getResources().getColor(
                    R.color.middle_comment));
        }
        if (userAngleCb.isChecked()) {
            userAllCb.setChecked(false);
            userAllText.setTextColor(getResources().getColor(
                    R.color.middle_comment));
            userAngleText.setTextColor(getResources().getColor(
                    R.color.inspection_color));
        } else {
            userAngleText.setTextColor(getResources().getColor(
                    R.color.middle_comment));
        }
        if (userStarCb.isChecked()) {
            userAllCb.setChecked(false);
            userAllText.setTextColor(getResources().getColor(
                    R.color.middle_comment));
            userStarText.setTextColor(getResources().getColor(
                    R.color.inspection_color));
        } else {
            userStarText.setTextColor(getResources().getColor(
                    R.color.middle_comment));
        }
        if (userManagerCb.isChecked()) {
            userAllCb.setChecked(false);
            userAllText.setTextColor(getResources().getColor(
                    R.color.middle_comment));
            userManagerText.setTextColor(getResources().getColor(
                    R.color.inspection_color));
        } else {
            userManagerText.setTextColor(getResources().getColor(
                    R.color.middle_comment));
        }
        if (userVipCb.isChecked()) {
            userAllCb.setChecked(false);
            userAllText.setTextColor(getResources().getColor(
                    R.color.middle_comment));
            userVipText.setTextColor(getResources().getColor(
                    R.color.inspection_color));
        } else {
            userVipText.setTextColor(getResources().getColor(
                    R.color.middle_comment));
        }
        // All can still be checked here only when no specific box is, so initUserType just
        // repaints the labels.
        if (userAllCb.isChecked()) {
            initUserType();
        }
        boolean selected = false;
        if (userBabyCb.isChecked() || userAngleCb.isChecked()
                || userStarCb.isChecked() || userManagerCb.isChecked()
                || userVipCb.isChecked()) {
            selected = true;
        }
        // Unchecking the last specific box falls back to All, so the role section is never left
        // with nothing checked.
        if (!selected) {
            userAllCb.setChecked(true);
            userAllText.setTextColor(getResources().getColor(
                    R.color.inspection_color));
        }
    }

    private void initUserType() {
        // With All on, the five specific boxes are cleared and their labels dimmed. With All off
        // and no specific box on, All is checked again, so tapping All while it is the only
        // checked box leaves it checked.
        if (userAllCb.isChecked()) {
            userBabyCb.setChecked(false);
            userAngleCb.setChecked(false);
            userStarCb.setChecked(false);
            userManagerCb.setChecked(false);
            userVipCb.setChecked(false);
            userAllText.setTextColor(getResources().getColor(
                    R.color.inspection_color));
            userBabyText.setTextColor(getResources().getColor(
                    R.color.middle_comment));
            userAngleText.setTextColor(getResources().getColor(
                    R.color.middle_comment));
            userStarText.setTextColor(getResources().getColor(
                    R.color.middle_comment));
            userManagerText.setTextColor(getResources().getColor(
                    R.color.middle_comment));
            userVipText.setTextColor(getResources().getColor(
                    R.color.middle_comment));
        } else {
            boolean selected = false;
            if (userBabyCb.isChecked() || userAngleCb.isChecked()
                    || userStarCb.isChecked() || userManagerCb.isChecked()
                    || userVipCb.isChecked()) {
                selected = true;
            }
            if (!selected) {
                userAllCb.setChecked(true);
                userAllText.setTextColor(getResources().getColor(
                        R.color.inspection_color));
            }
        }
    }

    @Override
    public void onDataArrival(Object obj, String path) {
        // Replies are told apart by request path.
        String retString = obj.toString();
        // Last step of saving: only a parsed result with a non-null filter is cached under the
        // user id plus _FiltUser and closes the page with RESULT_OK; otherwise the page stays
        // open. An exception while caching is swallowed and does not stop the close.
        if (TextUtils.equals(path, "/discovery/filterinfo/")) {
            FiltUser filtUser = JSON.parseObject(retString, FiltUser.class);
            if (filtUser != null) {
                if (filtUser.getFilter() != null) {
                    try {
                        ACommonHelper.getInstance().setValueInSharedPreference(
                                HeibaApplication.getInstance().getUid()
                                        + "_FiltUser", retString);
                    } catch (Exception e) {
                    }
                    //返回筛选结果并关闭页面
                    NearbyFiltFragment.this.getContext().setResult(
                            Activity.RESULT_OK);
                    NearbyFiltFragment.this.getContext().finish();
                }
            }
        } else if (TextUtils.equals(path, "/discovery/filterset/")) {
            // Success of the set request starts the info request, whose reply above finishes the
            // save.
            ToastSingle.getInstance().show("筛选信息设置成功！");
            getDataFromServer(EnumTasks.DISCOVERY_FILTERINFO);
        }
    }

    @Override
    public void onDataFailed(Object obj, String path) {
        // A null failure object shows nothing. Otherwise error_code is turned into a message
        // through DError, and the generic failure text is shown when parsing gives null.
        if (obj != null) {
            BaseBean baseBean = JSON.parseObject(obj.toString(), BaseBean.class);
            if (baseBean != null) {
                ToastSingle.getInstance().show(DError.errorMessage(baseBean.getError_code()));
            } else {
                ToastSingle.getInstance().show(R.string.getdata_failed);
            }
        }
    }

    @Override
    public void onNetShow() {
        // Shows the loading view while a request runs; onNetDismiss below closes it again.
        mApiView.showApiView();
    }

    @Override
    public void onNetDismiss() {
        mApiView.closeApiView();
    }

}
