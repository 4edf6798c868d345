// Stand-in for AndroidPicker's AddressPicker (cn.qqtheme.framework, 1.5.x): a small replacement
// written from the app's calls. A dialog with three wheels (province, city, county; the province
// wheel hidden with setHideProvince(true)); "确定" calls onAddressPicked with the chosen entries.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.widget.WheelView;

public class AddressPicker {

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    private final Activity activity;
    private final ArrayList<Province> provinces;
    private boolean shadowVisible;
    private boolean hideProvince;
    private int provinceIndex, cityIndex, countyIndex;
    private OnAddressPickListener listener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        this.activity = activity;
        this.provinces = provinces;
    }

    /** Shades the selected row of each wheel. */
    public void setShadowVisible(boolean shadowVisible) {
        this.shadowVisible = shadowVisible;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    /** Preselects by name; "广东" also matches "广东省". Names not found select the first entry. */
    public void setSelectedItem(String province, String city, String county) {
        provinceIndex = find(names(provinces), province);
        cityIndex = find(names(cities()), city);
        countyIndex = find(names(counties()), county);
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows a plain AlertDialog holding the wheels, with 取消 and 确定 as dialog buttons. The library
     * instead shows a popup at the bottom of the screen, with those buttons in a bar above the
     * wheels.
     */
    public void show() {
        LinearLayout row = new LinearLayout(activity);
        final WheelView provinceWheel = wheel(row, names(provinces), provinceIndex);
        final WheelView cityWheel = wheel(row, names(cities()), cityIndex);
        final WheelView countyWheel = wheel(row, names(counties()), countyIndex);
        if (hideProvince) {
            provinceWheel.setVisibility(WheelView.GONE);
        }
        provinceWheel.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                provinceIndex = index;
                cityIndex = 0;
                countyIndex = 0;
                reset(cityWheel, names(cities()));
                reset(countyWheel, names(counties()));
            }
        });
        cityWheel.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                cityIndex = index;
                countyIndex = 0;
                reset(countyWheel, names(counties()));
            }
        });
        countyWheel.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                countyIndex = index;
            }
        });
        new AlertDialog.Builder(activity)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null && !provinces.isEmpty()) {
                            List<City> cities = cities();
                            List<County> counties = counties();
                            listener.onAddressPicked(provinces.get(provinceIndex),
                                    cities.isEmpty() ? null : cities.get(cityIndex),
                                    counties.isEmpty() ? null : counties.get(countyIndex));
                        }
                    }
                })
                .show();
    }

    private WheelView wheel(LinearLayout row, List<String> items, int index) {
        WheelView wheel = new WheelView(activity);
        wheel.setCycleDisable(true);
        wheel.setOffset(2);
        wheel.setDividerConfig(new WheelView.DividerConfig().setShadowVisible(shadowVisible));
        wheel.setItems(items);
        wheel.setSelectedIndex(index);
        row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private static void reset(WheelView wheel, List<String> items) {
        wheel.setItems(items);
        wheel.setSelectedIndex(0);
    }

    private List<City> cities() {
        return provinces.isEmpty() ? new ArrayList<City>() : provinces.get(provinceIndex).getCities();
    }

    private List<County> counties() {
        List<City> cities = cities();
        return cities.isEmpty() ? new ArrayList<County>() : cities.get(cityIndex).getCounties();
    }

    private static List<String> names(List<? extends Area> areas) {
        List<String> names = new ArrayList<>();
        for (Area area : areas) {
            names.add(area.getAreaName());
        }
        return names;
    }

    private static int find(List<String> names, String name) {
        for (int i = 0; name != null && i < names.size(); i++) {
            String n = names.get(i);
            if (n != null && (n.startsWith(name) || name.startsWith(n))) {
                return i;
            }
        }
        return 0;
    }
}
