// Stand-in for AndroidPicker's Province (cn.qqtheme.framework, 1.5.x): a small replacement written from the app's calls.
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

public class Province extends Area {
    private List<City> cities = new ArrayList<>();

    public List<City> getCities() {
        return cities;
    }
}
