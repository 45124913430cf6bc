/*
 * Collects a new bank card's details and submits them to the server. On start, main finds the
 * views, builds the bank-picking popup once, and sends three requests. Their replies fill the
 * popup's bank list, the region list behind the address picker, and the name field. The popup and
 * the address picker write the chosen bank code and the province and city ids into fields that the
 * getters read back at submit time. Submit checks the required fields in order and posts every
 * value in one map. On a 200 reply it sets RESULT_OK and finishes; other replies only show the
 * server message.
 */
package com.obnedex.fyvideo.main.old.ui.userpage.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnedex.common.CommonAppConfig;
import com.obnedex.common.activity.AbsActivity;
import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.common.old.utils.SPUtils;
import com.obnedex.common.utils.DialogUitl;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.adapter.AddNewBlankAdapter;
import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.bean.OpenAddressListBean;
import com.obnedex.fyvideo.main.old.bean.OpenBlankBean;
import com.obnedex.fyvideo.main.old.bean.UserInfoBean;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;
import com.obnedex.fyvideo.main.old.utils.ViewUtils;
import com.obnedex.fyvideo.main.old.view.CustomPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Handles clicks for the back, submit, bank and address rows in the single onClick below, so every
 * listener registered in main points back at this activity.
 */
public class AddNewBlankActivity extends AbsActivity implements View.OnClickListener {

    private LinearLayout ll_back;
    private TextView tv_middle, mTvComit;
    private EditText mEdBlankNumber, mEdAddress, mEdName;
    private TextView mEdOpeanBlank;
    private CheckBox mCKDefault;
    private RelativeLayout mRlSelect, mRlSelectAddress;
    private TextView mTvOpenAddress;
    private CustomPopupWindow popWindow;
    private View contentView;
    private AddNewBlankAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private String mSelectId;
    private String mPendingSelectId;
    /**
     * Sent as defaultFlag. It starts at "0", and the checkbox listener keeps it at "1" while
     * checked and "0" otherwise.
     */
    private String isDefault = "0";
    /**
     * Area ids from the address picker, sent as city and province. Both stay null until the user
     * picks an address.
     */
    private String mCityCode;
    private String mProvinceCode;
    /**
     * Area names of the last pick. They are passed back to the picker as its preselection the next
     * time it opens.
     */
    private String mChooseProvince;
    private String mChoosedCity;
    /**
     * Filled only by getAddressList. The address row opens the picker only once this list has
     * entries.
     */
    private ArrayList<Province> mProvinceList = new ArrayList<>();
    /**
     * Name of the last tapped bank item. It is copied into the bank field only when the popup is
     * confirmed.
     */
    private String mOpenBlankName;

    /**
     * Uses startActivity, so the RESULT_OK set after a successful bind reaches only callers that
     * start this screen for a result themselves.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, AddNewBlankActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_blank;
    }

    @Override
    protected void main() {
        super.main();
        ll_back = findViewById(R.id.ll_back);
        tv_middle = findViewById(R.id.tv_middle);
        mTvComit = findViewById(R.id.tv_commit);
        mEdOpeanBlank = findViewById(R.id.ed_open_blank);
        mEdBlankNumber = findViewById(R.id.ed_blank_number);
        mEdAddress = findViewById(R.id.ed_open_address);
        mEdName = findViewById(R.id.ed_name);
        mCKDefault = findViewById(R.id.rb_default_blank);
        mRlSelect = findViewById(R.id.rl_select_open);
        mRlSelectAddress = findViewById(R.id.rl_open_address);
        mTvOpenAddress = findViewById(R.id.tv_open_address);
        tv_middle.setText("新增银行卡");

        // Must run before getOpenBlank below, because that request's reply writes into mAdapter,
        // which this call creates.
        showSelectPopupWindow();


        ll_back.setOnClickListener(this);
        mTvComit.setOnClickListener(this);
        mRlSelect.setOnClickListener(this);
        mRlSelectAddress.setOnClickListener(this);
        mCKDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isDefault = "1";
                } else {
                    isDefault = "0";
                }
            }
        });


        // Each request writes its own state (the adapter data, mProvinceList, the name field), so
        // no reply depends on another having arrived.
        getOpenBlank();
        getAddressList();
        getBaseInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_select_open:
                // Reuses the single popup built in main, shown at the bottom of the window.
                popWindow.showAtLocation(mRlSelect, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.rl_open_address:
                // mProvinceList stays empty until the address list reply is mapped, so tapping
                // before then only shows a message.
                if (CheckUtils.isNotNull(mProvinceList)) {
                    showChooseCityDialog(mProvinceList);
                } else {
                    showMsg("暂无地区信息");
                }
                break;
            case R.id.tv_commit:
                // Checks run in form order and stop at the first empty field, so one tap shows at
                // most one message. The last check is on mSelectId, which only the bank popup's
                // confirm sets. Province and city codes are not checked here and go out as null when
                // no address was picked.
                if (CheckUtils.isNull(getBlankName())) {
                    showMsg(getResources().getString(R.string.please_select_blank_name));
                    return;
                }
                if (CheckUtils.isNull(getCarNo())) {
                    showMsg(getResources().getString(R.string.please_input_blank_account));
                    return;
                }
                if (CheckUtils.isNull(getOpeanBlank())) {
                    showMsg(getResources().getString(R.string.please_input_blank));
                    return;
                }
                if (CheckUtils.isNull(getRealName())) {
                    showMsg(getResources().getString(R.string.please_input_blank_user));
                    return;
                }
                if (CheckUtils.isNull(getBankCode())) {
                    showMsg("请选择开户行银行地址");
                    return;
                }
                AddNewBlank();
                break;
        }
    }

    /**
     * Reads the bank text view, which in this class only the popup's confirm fills.
     */
    public String getBlankName() {
        return mEdOpeanBlank.getText().toString().trim();
    }

    public String getBlankId() {
        return "";
    }

    /**
     * trim removes only leading and trailing whitespace; any spaces inside the number stay in the
     * value sent as carNo.
     */
    public String getCarNo() {
        return mEdBlankNumber.getText().toString().trim();
    }

    /**
     * Reads the ed_open_address field; its trimmed text is sent as openBank.
     */
    public String getOpeanBlank() {
        return mEdAddress.getText().toString().trim();
    }

    public String getRealName() {
        return mEdName.getText().toString().trim();
    }

    public String getDefault() {
        return isDefault;
    }

    /**
     * Null until a bank item is confirmed in the popup. A later confirm replaces it.
     */
    public String getBankCode() {
        return mSelectId;
    }

    /**
     * Null until an address is picked; gerProvince behaves the same way.
     */
    public String getCity() {
        return mCityCode;
    }

    public String gerProvince() {
        return mProvinceCode;
    }

    //选择银行
    private void showSelectPopupWindow() {
        // Inflated with no parent, so the layout's root size is ignored and the builder's size
        // call below sets the window size.
        contentView = LayoutInflater.from(this).inflate(R.layout.select_appeal_type, null);
        TextView title = contentView.findViewById(R.id.tv_title);
        mRecyclerView = contentView.findViewById(R.id.rv_select_type);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        TextView tv_config = contentView.findViewById(R.id.tv_config);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; getOpenBlank replaces the data when a non-empty bank list arrives.
        ArrayList<OpenBlankBean.OpenBlank> data = new ArrayList<>();
        mAdapter = new AddNewBlankAdapter(this, data);
        title.setText("请选择开户银行");
        mRecyclerView.setAdapter(mAdapter);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow != null) {
                    popWindow.dismiss();
                }
            }
        });

        tv_config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow != null) {
                    popWindow.dismiss();
                }
                // If no item was ever tapped, both pending values are still null. The bank field
                // then stays empty and submit keeps stopping at its first check.
                mSelectId = mPendingSelectId;
                mEdOpeanBlank.setText(mOpenBlankName);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Name and code are stored on tap as pending; only confirm copies them into the
                // form and mSelectId, so cancel leaves the previous choice.
                OpenBlankBean.OpenBlank result = mAdapter.getItem(position);
                if (result != null) {
                    mOpenBlankName = result.bankName;
                    mPendingSelectId = result.bankCode;
                    mAdapter.notifyIsSelect(position);
                }

            }
        });
        // A dismissal by an outside touch skips the confirm handler, so it acts like cancel and
        // keeps the earlier choice.
        popWindow = new CustomPopupWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setFocusable(true)//是否获取焦点
                .enableBackgroundDark(false) //弹出popWindow时，是否让界面变暗
                .size(ViewUtils.getWidth(this), ViewUtils.getHeight(this) / 3) // 弹出的窗口的宽高
                .setOutsideTouchable(true) //是否PopupWindow 以外触摸dismiss
                .setAnimationStyle(R.style.popWindowStyle) //设置弹出的动画
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                })
                .create();
    }

    //选择地址
    private void showChooseCityDialog(ArrayList<Province> data) {

        // Preselects the last picked province and city. Before any pick, it falls back to the
        // province and city held by CommonAppConfig.
        String s = mChooseProvince;
        String s1 = mChoosedCity;
        DialogUitl.showCityChooseDialog(this, data, true, TextUtils.isEmpty(s) ? CommonAppConfig.getInstance().getProvince() : s,
                TextUtils.isEmpty(s1) ? CommonAppConfig.getInstance().getCity() : s1, "", new AddressPicker.OnAddressPickListener() {
                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        // Picking province A and city B shows "A-B", while the two area ids go
                        // into the code fields used at submit. The county argument is not used.
                        String cityString = province.getAreaName() + "-" + city.getAreaName();
                        mChooseProvince = province.getAreaName();
                        mChoosedCity = city.getAreaName();
                        mProvinceCode = province.getAreaId();
                        mCityCode = city.getAreaId();
                        if (mTvOpenAddress != null) {
                            mTvOpenAddress.setText(cityString);
                        }
                    }
                });
    }

    //获取银行列表
    public void getOpenBlank() {
        HashMap<String, Object> hashMap = new HashMap<>();
        HttpHelper.getInstance().get(HttpConstant.GET_OPEN_BLANK, hashMap, OpenBlankBean.class, new ICallBack<OpenBlankBean>() {
            @Override
            public void onSuccess(OpenBlankBean response) {
                // Only a non-empty list replaces the adapter data; an empty one leaves the current
                // list. A code other than 200 shows the server's message.
                if ("200".equals(response.errCode)) {
                    if (CheckUtils.isNotNull(response) && response.list.size() != 0) {
                        mAdapter.setNewData(response.list);
                    }
                } else {
                    Toast.makeText(AddNewBlankActivity.this, response.errMsg, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailed(String message) {

            }
        });

    }

    //获取地址列表
    public void getAddressList() {
        HashMap<String, Object> hashMap = new HashMap<>();
        HttpHelper.getInstance().get(HttpConstant.GET_OPEN_ADDRESS, hashMap, OpenAddressListBean.class, new ICallBack<OpenAddressListBean>() {
            @Override
            public void onSuccess(OpenAddressListBean response) {
                if ("200".equals(response.errCode)) {
                    // Maps each server entry into the picker's types: title becomes the area name
                    // and value the area id, for both provinces and their cities. Each successful
                    // call appends to mProvinceList.
                    if (CheckUtils.isNotNull(response.list)) {
                        for (int j = 0; j < response.list.size(); j++) {
                            Province province = new Province();
                            province.setAreaName(response.list.get(j).title);
                            province.setAreaId(response.list.get(j).value);
                            List<City> data = new ArrayList<>();
                            // Every server entry must carry a non-null cities list; an entry whose
                            // list is empty gets a province with no cities.
                            for (int i = 0; i < response.list.get(j).cities.size(); i++) {
                                City city = new City();
                                city.setAreaName(response.list.get(j).cities.get(i).title);
                                city.setAreaId(response.list.get(j).cities.get(i).value);
                                data.add(city);
                            }
                            province.setCities(data);
                            mProvinceList.add(province);
                        }
                    }
                } else {
                    Toast.makeText(AddNewBlankActivity.this, response.errMsg, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailed(String message) {

            }
        });
    }

    //获取实名
    public void getBaseInfo() {
        HashMap<String, Object> hashMap = new HashMap<>();
        HttpHelper.getInstance().get(HttpConstant.GET_USER_INFO, hashMap, UserInfoBean.class, new ICallBack<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean response) {
                if ("200".equals(response.errCode)) {
                    // faceAuth is stored under FaceAuth in the "user" preferences only when it is
                    // non-empty, so an earlier stored value survives an empty one.
                    if (!TextUtils.isEmpty(response.data.faceAuth)) {
                        SPUtils.keepDate(AddNewBlankActivity.this, "user", "FaceAuth", "" + response.data.faceAuth);
                    }
                    // Without a user name only a message is shown. The form stays open, and submit
                    // stops at the name check unless a name is typed in.
                    if (CheckUtils.isNotNull(response.data.userName)) {
                        mEdName.setText(response.data.userName);
                    } else {
                        Toast.makeText(AddNewBlankActivity.this, "您还未实名,暂不可以绑定银行卡", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(AddNewBlankActivity.this, response.errMsg, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailed(String message) {

            }
        });
    }

    //添加银行卡
    public void AddNewBlank() {
        // Every field is read through its getter at this moment, so the values are the ones that
        // just passed validation.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("bankId", getBlankId());
        hashMap.put("bankName", getBlankName());
        hashMap.put("carNo", getCarNo());
        hashMap.put("openBank", getOpeanBlank());
        hashMap.put("realName", getRealName());
        hashMap.put("defaultFlag", getDefault());
        hashMap.put("bankCode", getBankCode());
        hashMap.put("city", getCity());
        hashMap.put("province", gerProvince());
        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.NEW_ADD_BLANK, hashMap, BaseStringBean.class, new ICallBack<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean response) {
                // A 200 reply ends the screen with RESULT_OK and an empty intent. Any other code
                // shows the server's message and keeps the form as it was.
                if ("200".equals(response.errCode)) {
                    if (CheckUtils.isNotNull(response)) {
                        showMsg("银行卡绑定成功");
                        setResult(Activity.RESULT_OK, new Intent());
                        finish();
                    }
                } else {
                    showMsg(response.errMsg);
                }
            }

            @Override
            public void onFailed(String message) {
            }
        });

    }

    /**
     * Shared long toast for validation and server messages.
     */
    private void showMsg(CharSequence info) {
        Toast.makeText(AddNewBlankActivity.this, info, Toast.LENGTH_LONG).show();
    }

    /**
     * 输入银行卡号时每四位加空格
     */
    protected void bankCardNumAddSpace(EditText bankCard) {
        bankCard.addTextChangedListener(new TextWatcher() {
            // State shared by the three callbacks of one edit. beforeTextChanged resets the buffer
            // and space count, onTextChanged fills the buffer and sets isChanged, and
            // afterTextChanged rebuilds the text.
            int beforeTextLength = 0; // 用来记录修改之前的字符串的长度
            int onTextLength = 0; // 用来记录修改之后的字符串的长度
            boolean isChanged = false; // 是否改变了字符串的内容
            int location = 0; // 用来记录光标的位置
            private char[] tempChar;
            private StringBuffer buffer = new StringBuffer();
            int konggeNumberB = 0; // 用来记录文本框字符串中空格的数量

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTextLength = s.length();
                buffer.append(s.toString());
                if (onTextLength != beforeTextLength) {
                    if (onTextLength > 3) {
                        if (!isChanged) {
                            isChanged = true;
                            return;
                        }
                    }
                }
                isChanged = false;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeTextLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                konggeNumberB = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ') {
                        konggeNumberB++;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isChanged) {
                    location = bankCard.getSelectionEnd();
                    // Removes every space so the digits can be regrouped from scratch.
                    int index = 0;
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }
                    index = 0;
                    int konggeNumberC = 0;
                    // Positions 4, 9, 14 and 19 are counted after earlier insertions, so
                    // "12345678" becomes "1234 5678". With only four separators, a 21st digit
                    // onward joins the fifth group.
                    while (index < buffer.length()) {
                        if (index == 4 || index == 9 || index == 14 || index == 19) {
                            buffer.insert(index, ' ');
                            konggeNumberC++;
                        }
                        index++;
                    }
                    // Moves the cursor right by the added spaces. Typing a fifth digit after
                    // "1234" gives cursor 5, the old space count is 0 and the new count is 1, so
                    // the cursor lands at 6, after "1234 5". It never moves left here.
                    if (konggeNumberC > konggeNumberB) {
                        location += (konggeNumberC - konggeNumberB);
                    }
                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    // Keeps the cursor within the rebuilt string before it is applied.
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }
                    // Triggers the nested watcher pass described in onTextChanged; Selection then
                    // restores the adjusted cursor on the new text.
                    bankCard.setText(str);
                    Editable etable = bankCard.getText();
                    Selection.setSelection(etable, location);
                    isChanged = false;
                }
            }
        });
    }
}
