/*
 * Collects a delivery address (name, phone, region, street detail and a default flag) and sends it
 * to the shop server as an add or an update. Start-up binds the views and prefills them when the
 * intent carries a saved address. It then fetches the district tree, which
 * OnReturnAddressListSuccess turns into province, city and county entities in mProvinceList.
 * Tapping the region text opens a picker built from that list, and the pick overwrites the three
 * region ids. Save checks the fields in a fixed order and passes them to ShopHttpUtil, which
 * returns RESULT_OK and closes the screen when the server code is 0.
 */
package com.obnedex.fyvideo.main.old.ui.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

import com.obnedex.common.activity.AbsActivity;
import com.obnedex.common.http.HttpShopCallback;
import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.common.utils.DialogUitl;
import com.obnedex.common.utils.ToastUtil;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.bean.MyShopAddressBean;
import com.obnedex.fyvideo.main.old.bean.ShopAddressBean;
import com.obnedex.fyvideo.main.old.ui.shop.http.ShopHttpUtil;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddShoppingAddressActivity extends AbsActivity implements View.OnClickListener {
    LinearLayout ll_back;
    TextView tv_middle;
    EditText mEdName;
    EditText mEdPhone;
    EditText mEdAddressDetails;
    TextView mTvAddress;
    TextView mTvSave;
    RelativeLayout mRlAddress;
    private CheckBox mCKDefault;

    /**
     * Empty until the district request succeeds. While it stays empty, taps on the region text do
     * nothing.
     */
    private ArrayList<Province> mProvinceList = new ArrayList<>();
    /**
     * Set together, either from the saved address in initData or from a pick. A null mProvinceId
     * means no region was chosen, and save rejects that.
     */
    private String mProvinceId, mCityId, mDistrictId;
    private MyShopAddressBean.MyShopAddress.ShopAddress shopAddress;
    /**
     * Stays "" for a new address and becomes the saved address id in initData. It is sent as the
     * first argument of addOrUpdateAddress.
     */
    private String mId = "";
    /**
     * Sent to the server as the string "1" or "0". Only the checkbox listener changes it, and
     * initData does not touch it.
     */
    private String isDefault = "0";

    /**
     * A null shopAddress opens an empty form. Because a bundle is always attached,
     * getIntent().getExtras() in initviews is non-null when the screen is started through this
     * method.
     */
    public static void launch(Context context,  MyShopAddressBean.MyShopAddress.ShopAddress shopAddress) {
        Intent intent = new Intent(context, AddShoppingAddressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ShopAddress", shopAddress);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void main() {
        // initviews must run first: setListener and the title line use view fields that initviews
        // assigns.
        initviews();
        setListener();
        tv_middle.setText("配送地址");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_shopping_address;
    }



    void initviews() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_middle = (TextView) findViewById(R.id.tv_middle);
        mEdName = (EditText) findViewById(R.id.ed_add_address_name);
        mEdPhone = (EditText) findViewById(R.id.ed_add_address_phone);
        mEdAddressDetails = (EditText) findViewById(R.id.ed_add_address_details);
        mTvAddress = (TextView) findViewById(R.id.ed_add_address);
        mTvSave = (TextView) findViewById(R.id.tv_save_address);
        mRlAddress = (RelativeLayout) findViewById(R.id.rl_select_address);
        mCKDefault = (CheckBox) findViewById(R.id.rb_default_set);
        // Reads back the key written by launch. A null result skips the prefill and leaves the
        // form empty.
        shopAddress = (MyShopAddressBean.MyShopAddress.ShopAddress) getIntent().getExtras().getSerializable("ShopAddress");
        if (CheckUtils.isNotNull(shopAddress)) {
            initData();
        }
        mCKDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Maps the checked state to the "1"/"0" string that the save request sends.
                if (isChecked)
                    isDefault = "1";
                else isDefault = "0";
            }
        });
        // Starts the asynchronous district fetch only after all views are bound. The picker reads
        // mProvinceList once the fetch has filled it.
        getAddress();
    }

    private void initData() {
        mEdName.setText(shopAddress.name);
        mEdPhone.setText(shopAddress.mobile);
        mEdAddressDetails.setText(shopAddress.detail);
        // Concatenates the three names with no separator, while a fresh pick shows them joined by
        // "-".
        mTvAddress.setText(shopAddress.province + shopAddress.city + shopAddress.district);
        mProvinceId = shopAddress.province_id;
        mCityId = shopAddress.city_id;
        mDistrictId = shopAddress.district_id;
        mId = shopAddress.id;
    }

    protected void setListener() {
        ll_back.setOnClickListener(this);
        mTvAddress.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ed_add_address:
                // Guards the picker against an unfinished or failed district fetch.
                if (mProvinceList != null && mProvinceList.size() != 0) {
                    showChooseCityDialog(mProvinceList);
                }
                break;
            case R.id.tv_save_address:
                // Checks run in order: name, phone present, phone format, region, details. The
                // first one that fails shows its toast and returns, so nothing is sent.
                if (CheckUtils.isNull(getName())) {
                    ToastUtil.show(getResources().getString(R.string.please_input_name));
                    return;
                }
                if (CheckUtils.isNull(getPhone())) {
                    ToastUtil.show(getResources().getString(R.string.please_input_phone_number));
                    return;
                }
                if (CheckUtils.isCellPhoneNumber(getPhone()) == false) {
                    ToastUtil.show(getResources().getString(R.string.please_input_right_phone_number));
                    return;
                }
                // Only the province id is checked, because the picker and initData always set the
                // city and district ids in the same step.
                if (CheckUtils.isNull(mProvinceId)) {
                    ToastUtil.show(getResources().getString(R.string.please_select_shopping_address));
                    return;
                }
                if (CheckUtils.isNull(getAddressDetails())) {
                    ToastUtil.show(getResources().getString(R.string.please_input_details_address));
                    return;
                }
                AddOrUpdateAddress();
                break;
        }
    }

    private void showChooseCityDialog(ArrayList<Province> provinces) {
        DialogUitl.showCityChooseDialog(this, provinces, "", "", "",
                new AddressPicker.OnAddressPickListener() {
                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        // All three ids are replaced together, so a pick never leaves a mix of old
                        // and new ids.
                        mProvinceId = province.getAreaId();
                        mCityId = city.getAreaId();
                        mDistrictId = county.getAreaId();
                        if (mTvAddress != null) {
                            mTvAddress.setText(province.getAreaName() + "-" + city.getAreaName() + "-" + county.getAreaName());
                        }
                    }
                });
    }



    public String getName() {
        return mEdName.getText().toString().trim();
    }

    public String getPhone() {
        return mEdPhone.getText().toString().trim();
    }

    public String getProvinceId() {
        return mProvinceId;
    }

    public String getCityId() {
        return mCityId;
    }

    public String getDistrictId() {
        return mDistrictId;
    }

    public String getAddressDetails() {
        // Unlike getName and getPhone this value is not trimmed, so surrounding spaces are sent to
        // the server as typed.
        return mEdAddressDetails.getText().toString();
    }

    public String getId() {
        return mId;
    }

    /**
     * Turns the server's nested province, city and area lists into picker entities and appends
     * them to mProvinceList without clearing it first. Only the top-level list is null-checked, so
     * every province and city must carry a list, which may be empty.
     */
    public void OnReturnAddressListSuccess(ShopAddressBean httpResult) {
        // For example, one province with two cities of three areas each becomes one Province
        // holding two City objects, each with three County objects.
        if (CheckUtils.isNotNull(httpResult.data.list)) {
            for (int i = 0; i < httpResult.data.list.size(); i++) {
                Province province = new Province();
                province.setAreaName(httpResult.data.list.get(i).name);
                province.setAreaId(httpResult.data.list.get(i).id);
                List<City> mCity = new ArrayList<>();
                // Each City is added to the province list before its counties are filled in. This
                // is fine because setCounties attaches the finished list afterwards.
                for (int j = 0; j < httpResult.data.list.get(i).list.size(); j++) {
                    City city = new City();
                    List<County> mCounty = new ArrayList<>();
                    city.setAreaName(httpResult.data.list.get(i).list.get(j).name);
                    city.setAreaId(httpResult.data.list.get(i).list.get(j).id);
                    mCity.add(city);

                    for (int k = 0; k < httpResult.data.list.get(i).list.get(j).list.size(); k++) {
                        County county = new County();
                        // Each innermost element is cast to Area to read its name and id. An
                        // element of any other type would throw ClassCastException.
                        county.setAreaName(((ShopAddressBean.ShopAddress.Province.City.Area) httpResult.data.list.get(i).list.get(j).list.get(k)).name);
                        county.setAreaId(((ShopAddressBean.ShopAddress.Province.City.Area) httpResult.data.list.get(i).list.get(j).list.get(k)).id);
                        mCounty.add(county);
                    }
                    city.setCounties(mCounty);
                }
                province.setCities(mCity);
                mProvinceList.add(province);
            }
        }
    }



    /**
     * Sends a fixed mall id and route as query parameters. It is called once from initviews, so
     * the appending parser fills the list only once per screen.
     */
    public void getAddress() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("_mall_id", "1");
        map.put("r", "api/default/district");

        HttpHelper.getInstance().get(HttpConstant.SHOP_HOME_PAGE, map, ShopAddressBean.class, new ICallBack<ShopAddressBean>() {
            @Override
            public void onSuccess(ShopAddressBean result) {
                // The code is compared as the string "0". Any other code shows the server message
                // and leaves mProvinceList empty.
                if ("0".equals(result.code)) {
                    OnReturnAddressListSuccess(result);
                } else {
                    ToastUtil.show(result.msg);
                }
            }

            @Override
            public void onFailed(String message) {
                ToastUtil.show(message);
            }
        });
    }


    public void AddOrUpdateAddress() {
        // Arguments go in this order: id, phone, name, province, city, district, detail, default
        // flag. An empty id is what separates a new address from an edit.
        ShopHttpUtil.addOrUpdateAddress(getId(), getPhone(), getName(), getProvinceId(), getCityId(), getDistrictId(), getAddressDetails(), isDefault
                , new HttpShopCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        // The server message is shown in both cases, after finishing on success.
                        // RESULT_OK only reaches a caller that started this screen for a result.
                        if (code == 0) {
                            setResult(RESULT_OK,  new Intent());
                            finish();
                        }
                        ToastUtil.show(msg);
                    }
                });
    }


}
