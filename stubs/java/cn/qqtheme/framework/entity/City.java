// Stand-in for AndroidPicker: a city of an address (with its counties).
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

public class City {
    private String areaId;
    private String areaName;
    private List<County> countyList = new ArrayList<>();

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

    public List<County> getCounties() {
        return countyList;
    }

    public void setCounties(List<County> countyList) {
        this.countyList = countyList == null ? new ArrayList<County>() : countyList;
    }
}
