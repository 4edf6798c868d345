// Stand-in for AndroidPicker's area base (cn.qqtheme.framework, 1.5.x): a small replacement written from
// the app's calls; Gson fills it from the address asset.
package cn.qqtheme.framework.entity;

public class Area {
    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }
}
