// Stand-in for AndroidPicker: the province of an address (with its cities).
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

public class Province {
    private String areaId;
    private String areaName;
    private List<City> cityList = new ArrayList<>();

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public List<City> getCities() {
        return cityList;
    }

    public void setCities(List<City> cityList) {
        this.cityList = cityList == null ? new ArrayList<City>() : cityList;
    }
}
