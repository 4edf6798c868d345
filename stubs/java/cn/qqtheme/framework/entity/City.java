// Stand-in for AndroidPicker's City (cn.qqtheme.framework, 1.5.x): a small replacement written from the app's calls.
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

public class City extends Area {
    private List<County> counties = new ArrayList<>();

    public List<County> getCounties() {
        return counties;
    }
}
