/*
 * Lets the user fill in a delivery address for a prize and submit it. On create it binds the
 * views, reads "sendId" from the launching intent and requests the user's saved addresses, and the
 * first saved address, if any, fills the form. Tapping the region text opens a dialog of three
 * linked wheels fed from the bundled address.json asset, and the chosen names are joined with
 * single spaces into that text. The right title-bar button validates the form, then sends the
 * confirm request, which splits the region text back on spaces. A reply on the confirm path sets
 * RESULT_OK and closes the activity.
 */
package tv.vellator.heiba.ui.activity.buactivity.shopcity;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import tv.vellator.heiba.R;
import tv.vellator.heiba.impinterface.Imp_TextWatcher;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.address.AddressList;
import tv.vellator.heiba.protocol.clazz.shopcity.UserAddressInfo;
import tv.vellator.heiba.protocol.clazz.shopcity.UserListAddress;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.view.WheelView;
import tv.vellator.heiba.ui.view.WheelView.OnWheelViewListener;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.util_apix.Util_Address;
import tv.vellator.heiba.util_apix.Util_UserListAddress;

/**
 * 奖品兑换，填写收货地址
 */
public class ReceiveAddressActivity extends BaseActivity implements ApiCallBack,
        OnClickListener
{

    /**
     * Holds "province city county" joined by single spaces; refreshData and the dialog's OK button
     * both write it in that form, because getDataFromServer splits it on " ".
     */
    private TextView roughAddressText;

    private EditText userNameEdit, phoneNumEdit, detailAddressEdit;

    /**
     * Stays null until the list reply arrives, and is passed as it stands to
     * Util_UserListAddress.getAid when submitting.
     */
    private UserListAddress userListAddress;

    /**
     * Read from the "sendId" intent extra and sent with the confirm request; it is null when the
     * extra is absent.
     */
    private String sendId;

    /**
     * Created anew each time the picker dialog is built, and read by onClick when OK is pressed.
     */
    private WheelView provinceWV, cityWV, countryWV;

    /**
     * Replaced by each showDialog call; the OK branch of onClick dismisses the current one.
     */
    private NewOkOrCancleDialog dialog = null;

    /**
     * Parsed asset, cached after the first successful load.
     */
    private AddressList addressList;

    @Override
    protected void localOnCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_receive_address_layout);

        initView();
        initData();
        // Sent after initView because the reply's refreshData writes into the edit fields.
        getDataFromServer(EnumTasks.USER_LIST_ADDRESS);

    }

    private void initData()
    {
        this.setLeft(null);
        this.setTitle("管理收货地址");
        this.setRight("保存");

        sendId = getIntent().getStringExtra("sendId");
    }

    @Override
    protected void onRightClick(View view)
    {
        super.onRightClick(view);
        // Nothing is sent on failure; isInfoLegal has already shown the reason.
        if (isInfoLegal())
        {
            getDataFromServer(EnumTasks.PRIZE_CONFIRM_ADDRESS);
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first failure: name 1 to 10 characters,
     * phone exactly 11, region text non-empty, detail 1 to 50, all after trim. On failure it
     * focuses the field, puts the cursor at its end, shows a toast and returns false. For example
     * "  Li  " trims to "Li", length 2, so it passes.
     */
    private boolean isInfoLegal()
    {
        boolean legal = false;
        String name = userNameEdit.getText().toString().trim();
        if (name.length() > 0 && name.length() <= 10)
        {

            String phoneNum = phoneNumEdit.getText().toString().trim();
            // Only the length is checked, so any 11 characters pass, digits or not.
            if (phoneNum.length() != 11)
            {
                phoneNumEdit.requestFocus();
                phoneNumEdit.setSelection(phoneNum.length());
                ToastSingle.getInstance().show("收货人手机号码输入有误");
                return legal;
            }

            String roughAddress = roughAddressText.getText().toString().trim();
            // The region text is not editable, so this case only shows a toast and moves no focus.
            if (TextUtils.isEmpty(roughAddress))
            {
                ToastSingle.getInstance().show("省市区信息有误！");
                return legal;
            }

            String detailAddress = detailAddressEdit.getText().toString()
                    .trim();
            if (detailAddress.length() > 0 && detailAddress.length() <= 50)
            {
                legal = true;
            }
            else
            {
                detailAddressEdit.requestFocus();
                detailAddressEdit.setSelection(detailAddress.length());
                ToastSingle.getInstance()
                        .show("详细地址长度需满足1-50个字符");
                return legal;
            }

        }
        else
        {
            userNameEdit.requestFocus();
            userNameEdit.setSelection(name.length());
            ToastSingle.getInstance().show("收货人长度需满足1-10个字符");
            return legal;
        }

        return legal;
    }

    /**
     * get or post data
     * 
     * @param task
     */
    private void getDataFromServer(EnumTasks task)
    {
        // The list task sends no parameters, and confirm builds its own map; any other task does
        // nothing.
        if (task == EnumTasks.USER_LIST_ADDRESS)
        {
            task.newTaskMessage(ReceiveAddressActivity.this,
                    null, this);
        }
        else if (task == EnumTasks.PRIZE_CONFIRM_ADDRESS)
        {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("addressId", "" + Util_UserListAddress.getAid(userListAddress));
            params.put("sendId", sendId);
            params.put("name", userNameEdit.getText().toString().trim());
            params.put("mobile", phoneNumEdit.getText().toString().trim());
            // "A B C" gives province A, city B, county C; with fewer parts the missing ones stay
            // "".
            String[] address = roughAddressText.getText().toString().trim().split(" ");
            String province = "";
            if (address != null && address.length > 0)
            {
                province = address[0];
            }
            String city = "";
            if (address != null && address.length > 1)
            {
                city = address[1];
            }
            String county = "";
            if (address != null && address.length > 2)
            {
                county = address[2];
            }
            params.put("province", province);
            params.put("city", city);
            params.put("county", county);
            params.put("detail", detailAddressEdit.getText().toString().trim());
            task.newTaskMessage(ReceiveAddressActivity.this,
                    params, this);
        }
    }

    private void initView()
    {
        userNameEdit = (EditText) findViewById(R.id.address_user_name_edit);

        phoneNumEdit = (EditText) findViewById(R.id.address_user_phone_num_edit);

        roughAddressText = (TextView) findViewById(R.id.address_rough_address_text);

        detailAddressEdit = (EditText) findViewById(R.id.address_detail_address_edit);
        // The region is chosen only through the picker, which a click on this text opens.
        roughAddressText.setOnClickListener(this);

        // TextWatcher
        userNameEdit.addTextChangedListener(new Imp_TextWatcher(
                userNameEdit, null, 10, "收货人长度需满足1-10个字符"));
        // These limits and messages are the same as the ones in isInfoLegal.
        detailAddressEdit.addTextChangedListener(new Imp_TextWatcher(
                detailAddressEdit, null, 50, "详细地址长度需满足1-50个字符"));
    }

    @Override
    public void onDataArrival(Object data, String apiPath)
    {
        String json = data.toString();
        // Replies are told apart only by apiPath; a reply on any other path is ignored.
        if (TextUtils.equals(apiPath, "/user/list-address/"))
        {
            userListAddress = JSON
                    .parseObject(json, UserListAddress.class);
            // Any earlier entries in the form are overwritten when a saved address exists.
            refreshData();
        }
        else if (TextUtils.equals(apiPath, "/prize/confirm-address/"))
        {
            ToastSingle.getInstance().show("地址保存成功！");
            Intent intent = new Intent();
            // The intent carries no extras, so the caller learns only that the save succeeded.
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Uses only the first saved address; a null or empty list leaves the fields as they are.
     * Joining with spaces gives the form that getDataFromServer splits.
     */
    private void refreshData()
    {
        if (userListAddress != null && userListAddress.getList() != null
                && !userListAddress.getList().isEmpty())
        {
            UserAddressInfo info = userListAddress.getList().get(0);
            if (info != null)
            {
                userNameEdit.setText(Util_UserListAddress.getName(info));
                phoneNumEdit.setText(Util_UserListAddress.getMobile(info));
                roughAddressText.setText(Util_UserListAddress.getProvince(info) + " "
                        + Util_UserListAddress.getCity(info) + " " + Util_UserListAddress.getCounty(info));
                detailAddressEdit.setText(Util_UserListAddress.getDetail(info));
            }
        }
    }

    @Override
    public void onDataFailed(Object data, String apiPath)
    {
        String jsonStr = (String) data;
        // A reply that parses to a bean shows the message DError maps from its error code;
        // otherwise the generic failure string is shown.
        BaseBean baseBeen = JSON.parseObject(jsonStr, BaseBean.class);

        if (baseBeen != null)
        {
            ToastSingle.getInstance().show(DError
                    .errorMessage(baseBeen.getError_code()));
        }
        else
        {
            ToastSingle.getInstance().show(
                    R.string.getdata_failed);
        }
    }

    @Override
    public void onNetShow()
    {
        mApiView.showApiView();
    }

    @Override
    public void onNetDismiss()
    {
        mApiView.closeApiView();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.address_rough_address_text:
                showDialog();
                break;

            // The activity is passed to the dialog as its click listener, so the dialog's OK
            // button arrives here; the wheels exist because showDialog built them first.
            case R.id.dialog_ok_btn:
                String address = provinceWV.getSeletedItem() + " " + cityWV.getSeletedItem()
                        + " " + countryWV.getSeletedItem();
                roughAddressText.setText(address);
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Loads the asset lazily. It sizes the buffer from available(), fills it with one read and
     * decodes it with the platform default charset. On IOException it prints the trace and returns
     * null, and since the field stays null the next call tries again. The finally block closes the
     * stream even after the early return.
     */
    public AddressList getAddressList()
    {
        if (addressList == null)
        {
            InputStream inputStream = null;
            try
            {
                inputStream = this.getAssets()
                        .open("address.json");
                int size = inputStream.available();
                byte[] buffer = new byte[size];
                inputStream.read(buffer);
                String json = new String(buffer);
                addressList = JSON.parseObject(json,
                        AddressList.class);
                return addressList;
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            finally
            {
                if (inputStream != null)
                {
                    try
                    {
                        inputStream.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }

        return addressList;
    }

    private void showDialog()
    {
        // Loaded before dialogm because the wheels' item lists are built from it.
        addressList = getAddressList();

        View view = dialogm();
        dialog = NewOkOrCancleDialog.selectInfoNoScrollDialog(
                ReceiveAddressActivity.this, this, view, true);
        dialog.setTitle("选择地址");
        dialog.show();
    }

    /**
     * Builds the three wheels with offset 3, first filled for province 0 and city 0. The listeners
     * cascade: a province change reloads cities and counties, and a city change reloads counties.
     * For example, choosing province 2 loads getCityList(list, 2) and getCountryList(list, 2, 0).
     */
    private View dialogm()
    {
        View contentView = LayoutInflater.from(this).inflate(R.layout.wheelcity_cities_layout, null);
        provinceWV = (WheelView) contentView.findViewById(R.id.wheelcity_country);
        cityWV = (WheelView) contentView.findViewById(R.id.wheelcity_city);
        countryWV = (WheelView) contentView.findViewById(R.id.wheelcity_ccity);

        provinceWV.setOffset(3);
        provinceWV.setItems(Util_Address.getProvinceList(addressList));
        provinceWV.setSeletion(0);

        cityWV.setOffset(3);
        cityWV.setItems(Util_Address
                .getCityList(addressList, 0));
        cityWV.setSeletion(0);

        countryWV.setOffset(3);
        countryWV.setItems(Util_Address.getCountryList(addressList, 0, 0));
        countryWV.setSeletion(0);

        provinceWV
                .setOnWheelViewListener(new OnWheelViewListener()
                {
                    @Override
                    public void onSelected(int selectedIndex, String item)
                    {
                        updateCities(cityWV, addressList, selectedIndex);

                        // City index 0 is passed because updateCities has just reset the city
                        // wheel to 0.
                        updatecCities(countryWV, addressList, provinceWV.getSeletedIndex(), 0);
                    }
                });

        cityWV.setOnWheelViewListener(new OnWheelViewListener()
        {
            @Override
            public void onSelected(int selectedIndex, String item)
            {
                updatecCities(countryWV, addressList, provinceWV.getSeletedIndex(), selectedIndex);
            }
        });

        // A county change needs no cascade; its value is read only when OK is pressed.
        countryWV
                .setOnWheelViewListener(new OnWheelViewListener()
                {
                    @Override
                    public void onSelected(int selectedIndex, String item)
                    {
                    }
                });

        return contentView;
    }

    /**
     * Replaces the city items for the given province index and resets the selection to the first
     * item, so the old index can't point past the new list.
     */
    private void updateCities(WheelView city, AddressList addressList,
            int index)
    {
        city.setItems(Util_Address.getCityList(
                addressList, index));
        city.setSeletion(0);
    }

    /**
     * Loads the counties for the province index and city index, then selects the first.
     */
    private void updatecCities(WheelView city, AddressList addressList,
            int index, int index2)
    {
        city.setItems(Util_Address.getCountryList(
                addressList, index, index2));
        city.setSeletion(0);
    }
}
