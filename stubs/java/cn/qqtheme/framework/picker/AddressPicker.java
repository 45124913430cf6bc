// Stand-in for AndroidPicker: a province / city / county picker dialog built from three NumberPickers.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import java.util.ArrayList;
import java.util.List;

public class AddressPicker {
    private final Activity mActivity;
    private final ArrayList<Province> mProvinces;
    private boolean mHideCounty;
    private String mSelectedProvince;
    private String mSelectedCity;
    private String mSelectedCounty;
    private OnAddressPickListener mListener;
    private NumberPicker mProvincePicker;
    private NumberPicker mCityPicker;
    private NumberPicker mCountyPicker;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        this.mActivity = activity;
        this.mProvinces = provinces == null ? new ArrayList<Province>() : provinces;
    }

    public void setHideCounty(boolean hideCounty) {
        this.mHideCounty = hideCounty;
    }

    // Names to start on; a name not found starts on the first entry.
    public void setSelectedItem(String province, String city, String county) {
        this.mSelectedProvince = province;
        this.mSelectedCity = city;
        this.mSelectedCounty = county;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.mListener = listener;
    }

    /**
     * Unlike the library's picker, which draws its own wheel views in its own popup, this stub
     * shows a plain AlertDialog holding three platform NumberPickers; tests must find the pickers
     * and the OK button there.
     */
    public void show() {
        if (mProvinces.isEmpty()) {
            return;
        }
        LinearLayout layout = new LinearLayout(mActivity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        mProvincePicker = addPicker(layout);
        mCityPicker = addPicker(layout);
        mCountyPicker = addPicker(layout);
        mCountyPicker.setVisibility(mHideCounty ? View.GONE : View.VISIBLE);
        List<String> names = new ArrayList<>();
        for (Province province : mProvinces) {
            names.add(province.getAreaName());
        }
        fill(mProvincePicker, names, mSelectedProvince);
        fillCities(mSelectedCity, mSelectedCounty);
        mProvincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities(null, null);
            }
        });
        mCityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCounties(null);
            }
        });
        new AlertDialog.Builder(mActivity)
                .setView(layout)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            Province province = mProvinces.get(mProvincePicker.getValue());
                            City city = get(province.getCities(), mCityPicker.getValue());
                            County county = city == null || mHideCounty ? null : get(city.getCounties(), mCountyPicker.getValue());
                            mListener.onAddressPicked(province, city, county);
                        }
                    }
                })
                .show();
    }

    private NumberPicker addPicker(LinearLayout layout) {
        NumberPicker picker = new NumberPicker(mActivity);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        layout.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void fillCities(String selectedCity, String selectedCounty) {
        List<String> names = new ArrayList<>();
        for (City city : mProvinces.get(mProvincePicker.getValue()).getCities()) {
            names.add(city.getAreaName());
        }
        fill(mCityPicker, names, selectedCity);
        fillCounties(selectedCounty);
    }

    private void fillCounties(String selectedCounty) {
        City city = get(mProvinces.get(mProvincePicker.getValue()).getCities(), mCityPicker.getValue());
        List<String> names = new ArrayList<>();
        if (city != null) {
            for (County county : city.getCounties()) {
                names.add(county.getAreaName());
            }
        }
        fill(mCountyPicker, names, selectedCounty);
    }

    private static void fill(NumberPicker picker, List<String> names, String selected) {
        // Shown values must be cleared before the range shrinks.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, names.size() - 1));
        picker.setDisplayedValues(names.isEmpty() ? new String[]{" "} : names.toArray(new String[0]));
        int index = names.indexOf(selected);
        picker.setValue(index < 0 ? 0 : index);
    }

    private static <E> E get(List<E> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }
}
