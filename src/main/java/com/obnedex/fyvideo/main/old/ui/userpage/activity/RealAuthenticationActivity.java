/*
 * Collects a user's name, ID card number and a province/city/district choice, sends them to the
 * server, then runs a face-verification check with the credentials the server returns. main finds
 * the views, which also starts loading the address tree, wires the listeners, sets the title and
 * indents the intro text. The address picker can open only after the address response has filled
 * mProvinceList, and it stores the three chosen codes that UpLoadInfo checks and sends. A "200"
 * upload response saves the order number and starts the face SDK: it first logs in, and only after
 * a successful login does it show the face scan. The scan result opens
 * AuthenticationResultActivity with "1" or "0" and closes this screen.
 */
package com.obnedex.fyvideo.main.old.ui.userpage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.facelight.ui.FaceVerifyStatus;
import com.obnedex.common.activity.AbsActivity;
import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.common.old.utils.SPUtils;
import com.obnedex.common.utils.DialogUitl;
import com.obnedex.common.utils.ToastUtil;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.bean.AddressListBean;
import com.obnedex.fyvideo.main.old.bean.FaceAuthBean;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 实名认证
 */

public class RealAuthenticationActivity extends AbsActivity implements View.OnClickListener {

    /**
     * 实名认证开始
     *
     * @param context
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, RealAuthenticationActivity.class);
        context.startActivity(intent);
    }

    /**
     * Assigned only in initviews, so they stay null until main has called it.
     */
    LinearLayout ll_back;
    TextView tv_middle;
    TextView mTvAuthenticationContent;
    TextView mTvAuthentication;
    EditText mEdName;
    EditText mEdCard;
    TextView mTvAddress;
    TextView mTvUserXY;
    TextView mTvJSXY;
    CheckBox mCKAgree;
    RelativeLayout mRlAddress;

    /**
     * These stay null until the picker returns a choice, so UpLoadInfo reports the address as
     * missing before then.
     */
    private String mProvinceCode;
    private String mCityCode;
    private String mDistrictCode;

    /**
     * Filled only by the address response. While it is empty, tapping the address row does
     * nothing.
     */
    private ArrayList<Province> mProvinceList = new ArrayList<>();

    /**
     * Set from a successful upload response and passed on to the result screen in both the success
     * and failure cases.
     */
    private String mOrderNO = "";
    /**
     * The picked province name, written to preferences after a successful face check.
     */
    private String mProvince = "";

    /**
     * Starts true and then follows the checkbox through its change listener.
     */
    private boolean isAgree = true;

    @Override
    protected void main() {
        // initviews must run first, because setListener and the text setup use the fields it
        // assigns.
        initviews();
        setListener();
        tv_middle.setText("实名认证");
        SpannableStringBuilder style = new SpannableStringBuilder("缩进" + mTvAuthenticationContent.getText());
        // Colour value 0 is fully transparent, so the two prefix characters take up space without
        // showing, which indents the first line.
        style.setSpan(new ForegroundColorSpan(0), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvAuthenticationContent.setText(style);
    }

    void initviews() {
        ll_back = findViewById(R.id.ll_back);
        tv_middle = findViewById(R.id.tv_middle);
        mTvAuthenticationContent = findViewById(R.id.tv_authentication_content);
        mTvAuthentication = findViewById(R.id.tv_authentication);
        mEdName = findViewById(R.id.ed_name);
        mEdCard = findViewById(R.id.ed_id_card);
        mTvAddress = findViewById(R.id.tv_address);
        mTvUserXY = findViewById(R.id.tv_user_xy);
        mTvJSXY = findViewById(R.id.tv_js_xy);
        mCKAgree = findViewById(R.id.ck_agree);
        mRlAddress = findViewById(R.id.rl_select_address);
        // The address request is asynchronous, so the picker may not be usable right after the
        // screen opens.
        getAddressList();
    }

    protected void setListener() {
        ll_back.setOnClickListener(this);
        mTvAuthentication.setOnClickListener(this);
        mRlAddress.setOnClickListener(this);
        mTvUserXY.setOnClickListener(this);
        mTvJSXY.setOnClickListener(this);
        mCKAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAgree = isChecked;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_authentication:
                // Submission is blocked, with a toast, while the agreement checkbox is unchecked.
                if (isAgree) {
                    UpLoadInfo();
                } else {
                    ToastUtil.show("请先勾选同意协议");
                }
                break;
            case R.id.tv_js_xy:
                // Both agreement links open the same details screen used by the guide list, each
                // with its own fixed code and mode.
                NewGuideDetailsActivity.launch(this, "6778", "3");
                break;
            case R.id.tv_user_xy:
                NewGuideDetailsActivity.launch(this, "2143", "1");
                break;
            case R.id.rl_select_address:
                // Guards against opening the picker before any address data has arrived.
                if (mProvinceList != null && mProvinceList.size() != 0) {
                    showChooseCityDialog(mProvinceList);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提交实名认证信息
     */
    public void UpLoadInfo() {
        // The checks run in order: name, ID card, province, city, district, then ID card format.
        // The first failure shows its message and returns. A blank ID card is therefore reported
        // as missing, not as malformed.
        if (CheckUtils.isNull(getName())) {
            isNameNull();
            return;
        } else if (CheckUtils.isNull(getIdCar())) {
            isIdCardNull();
            return;
        } else if (CheckUtils.isNull(getProvinceCode())) {
            isAddressNull();
            return;
        } else if (CheckUtils.isNull(getCityCode())) {
            isAddressNull();
            return;
        } else if (CheckUtils.isNull(getDistrictCode())) {
            isAddressNull();
            return;
        } else if (!CheckUtils.isIdCard(getIdCar())) {
            isNoIdCardRight();
            return;
        }

        // The trimmed field values and the three picked codes go into the request body under these
        // keys.
        HashMap<String, Object> map = new HashMap<>();
        map.put("idCard", getIdCar());
        map.put("userName", getName());
        map.put("districtCode", getDistrictCode());
        map.put("cityCode", getCityCode());
        map.put("provinceCode", getProvinceCode());
        // Only an errCode of "200" moves on to face verification. Any other code shows the
        // server's errMsg, and a transport failure shows its message.
        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.SEND_FACE_INFO, map, FaceAuthBean.class,
                new ICallBack<FaceAuthBean>() {
                    @Override
                    public void onSuccess(FaceAuthBean bean) {
                        if ("200".equals(bean.errCode)) {//提交成功
                            OnReturnUpLoadInfoSuccess(bean);
                        } else {
                            ToastUtil.show(bean.errMsg);
                        }
                    }


                    @Override
                    public void onFailed(String msg) {
                        ToastUtil.show(msg);
                    }
                });
    }

    /**
     * 地址选择器
     *
     * @param items 省市区数据
     */
    private void showChooseCityDialog(ArrayList<Province> items) {
        DialogUitl.showCityChooseDialog(this, items, "", "", "", new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // The ids become the codes that UpLoadInfo sends. The label is shown as
                // "Province-City-County", joined by hyphens.
                mProvinceCode = province.getAreaId();
                mCityCode = city.getAreaId();
                mDistrictCode = county.getAreaId();
                mProvince = province.getAreaName();
                if (mTvAddress != null) {
                    mTvAddress.setText(province.getAreaName() + "-" + city.getAreaName() + "-" + county.getAreaName());
                }
            }
        });
    }

    /**
     * 获取省市区数据
     */
    public void getAddressList() {
        HashMap<String, Object> map = new HashMap<>();
        // The address tree is fetched with no query parameters, and only a "200" reply is turned
        // into picker data.
        HttpHelper.getInstance().get(HttpConstant.GET_ADDERSS, map, AddressListBean.class,
                new ICallBack<AddressListBean>() {
                    @Override
                    public void onSuccess(AddressListBean bean) {
                        if ("200".equals(bean.errCode)) {//获取成功
                            OnReturnAddressListSuccess(bean);
                        } else {
                            ToastUtil.show(bean.errMsg);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtil.show(msg);
                    }
                });
    }

    /**
     * 获取省市区数据成功回调
     *
     * @param data
     */
    public void OnReturnAddressListSuccess(AddressListBean data) {
        // Appends to mProvinceList. Every province and city must carry a non-null children list,
        // because the loops call size() on it.
        if (CheckUtils.isNotNull(data.list)) {
            // Each district node maps to a Province, its children map to Cities, and their
            // children map to Counties. For example, one province with two cities of three
            // counties each gives 1 Province, 2 Cities and 6 Counties.
            for (int i = 0; i < data.list.size(); i++) {
                Province mAProvince = new Province();
                mAProvince.setAreaName(data.list.get(i).districtName);
                mAProvince.setAreaId(data.list.get(i).districtCode);

                List<City> cities = new ArrayList<>();
                for (int j = 0; j < data.list.get(i).children.size(); j++) {
                    City mACity = new City();
                    List<County> counties = new ArrayList<>();

                    mACity.setAreaName(data.list.get(i).children.get(j).districtName);
                    mACity.setAreaId(data.list.get(i).children.get(j).districtCode);
                    cities.add(mACity);

                    for (int k = 0; k < data.list.get(i).children.get(j).children.size(); k++) {
                        County mACounty = new County();
                        mACounty.setAreaName(data.list.get(i).children.get(j).children.get(k).districtName);
                        mACounty.setAreaId(data.list.get(i).children.get(j).children.get(k).districtCode);
                        counties.add(mACounty);
                    }
                    // The city was added to cities above. Its counties are attached here once all
                    // have been collected.
                    mACity.setCounties(counties);
                }
                mAProvince.setCities(cities);

                mProvinceList.add(mAProvince);
            }
        }
    }

    /**
     * 提交信息成功回调
     *
     * @param bean
     */
    public void OnReturnUpLoadInfoSuccess(FaceAuthBean bean) {
        if (CheckUtils.isNotNull(bean)) {
            // The order number is stored before the SDK starts, so the result callbacks can pass
            // it on.
            mOrderNO = bean.data.orderNo;
            // Reflection mode is always used. Every other argument comes straight from the
            // server's response data.
            openCloudFaceService(FaceVerifyStatus.Mode.REFLECTION, bean.data.appId, bean.data.version, bean.data.orderNo, bean.data.sign, bean.data.faceId, bean.data.nonce, bean.data.userId, bean.data.license);
        }
    }


    /**
     * Both getters trim, so surrounding spaces are neither validated nor sent.
     */
    public String getName() {
        return mEdName.getText().toString().trim();
    }

    public String getIdCar() {
        return mEdCard.getText().toString().trim();
    }


    /**
     * The four helpers below each show one validation message as a toast.
     */
    public void isNameNull() {
        ToastUtil.show(getResources().getString(R.string.please_input_name));
    }

    public void isIdCardNull() {
        ToastUtil.show(getResources().getString(R.string.please_input_uid));
    }

    public void isAddressNull() {
        ToastUtil.show(getResources().getString(R.string.please_select_address));
    }

    public void isNoIdCardRight() {
        ToastUtil.show(getResources().getString(R.string.please_input_idcard));
    }

    public String getDistrictCode() {
        return mDistrictCode;
    }

    public String getCityCode() {
        return mCityCode;
    }

    public String getProvinceCode() {
        return mProvinceCode;
    }

    public String getOrderNo() {
        return mOrderNO;
    }

    /**
     * 开启人脸对比
     *
     * @param mMode
     * @param appId
     * @param versionId
     * @param orderNo
     * @param sign
     * @param faceId
     * @param nonce
     * @param uid
     * @param license
     */
    public void openCloudFaceService(FaceVerifyStatus.Mode mMode, String appId, String versionId, String orderNo, String sign, String faceId, String nonce, String uid, String license) {
        // 配置输入参数
        Bundle inputData = new Bundle();
        //第一步 初始化InputData
        WbCloudFaceVerifySdk.InputData input = new WbCloudFaceVerifySdk.InputData(faceId, orderNo, appId,
                versionId, nonce, uid, sign, mMode, license);
        // The SDK's own success and failure pages are turned off, because onFinish opens
        // AuthenticationResultActivity instead. The other keys set the SDK's display, upload,
        // voice, comparison and logging options.
        inputData.putSerializable("inputData", input);
        inputData.putBoolean("showSuccessPage", false);
        inputData.putBoolean("showFailPage", false);
        inputData.putString("colorMode", "black");
        inputData.putBoolean("videoUpload", true);
        inputData.putBoolean("enableCloseEyes", false);
        inputData.putBoolean("playVoice", true);
        inputData.putString("compareType", "idCard");
        inputData.putBoolean("isEnableLog", true);

        //第二步 初始化sdk,登录刷脸sdk
        WbCloudFaceVerifySdk.getInstance().initSdk(this, inputData, new WbCloudFaceVeirfyLoginListner() {

            /**
             * 人脸sdk登录成功
             * */
            @Override
            public void onLoginSuccess() {
                //第三步：拉起刷脸页面

                WbCloudFaceVerifySdk.getInstance().startWbFaceVeirifySdk(RealAuthenticationActivity.this, new WbCloudFaceVeirfyResultListener() {
                            @Override
                            public void onFinish(WbFaceVerifyResult result) {

                                // A null result is only logged, and the screen stays open.
                                if (result != null) {
                                    if (result.isSuccess()) {
                                        // After a successful scan, the province name and the
                                        // trimmed name are saved under the "user" preferences
                                        // before the result screen opens.
                                        SPUtils.keepDate(RealAuthenticationActivity.this, "user", "address", mProvince);
                                        SPUtils.keepDate(RealAuthenticationActivity.this, "user", "name", mEdName.getText().toString().trim());
                                        AuthenticationResultActivity.launch(RealAuthenticationActivity.this, "1", mOrderNO);
                                        finish();
                                        Log.d("aa", "刷脸成功! " +
                                                "liveRate=" + result.getLiveRate() +
                                                "; similarity=" + result.getSimilarity());
                                    } else {
                                        // A failed scan also opens the result screen, with "0" and
                                        // the same order number, and then closes this one.
                                        AuthenticationResultActivity.launch(RealAuthenticationActivity.this, "0", mOrderNO);
                                        finish();
                                    }
                                } else {
                                    Log.e("aa", "sdk返回结果为空！");
                                }

                            }
                        }

                );

            }

            /**
             * 人脸sdk登录失败
             */
            @Override
            public void onLoginFailed(WbFaceError error) {

                //登录失败
                Log.i("aa", "onLoginFailed!");
                if (error != null) {
                    Log.d("aa", "登录失败！domain=" + error.getDomain()
                            + " ;code= " + error.getCode()
                            + " ;desc=" + error.getDesc()
                            + ";reason=" + error.getReason());
                    // A parameter-domain error gets its own toast text. Every other login error
                    // shows the generic login-failure text, and both include the SDK's
                    // description.
                    if (error.getDomain().equals("WBFaceErrorDomainParams")) {
                        //参数错误
                        Toast.makeText(RealAuthenticationActivity.this, "传入参数有误！" + error.getDesc(), Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(RealAuthenticationActivity.this, "登录刷脸sdk失败！" + error.getDesc(), Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Log.e("aa", "sdk返回error为空！");
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id that initviews looks up.
        return R.layout.activity_real_authentication;
    }

}
