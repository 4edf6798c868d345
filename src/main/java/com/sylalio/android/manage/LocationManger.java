/*
 * Wraps the location SDK client. init stores a Context; start builds the client once, with
 * high-accuracy options and a listener, and later calls only restart it. Each fix the listener
 * receives is copied into a LocationEvent holding latitude, longitude and region code, and posted
 * on RxBus. Consumers therefore subscribe to RxBus rather than to this class. stop and request do
 * nothing until start has created the client.
 */
package com.sylalio.android.manage;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.orhanobut.logger.Logger;
import com.zentalia.common.rx.RxBus;
import com.sylalio.android.bean.event.LocationEvent;

public class LocationManger {

    /**
     * 百度定位
     */
    private LocationClient locationClient;
    /**
     * 上下文
     */
    private Context        context;

    public void init(Context context) {
        this.context = context;
    }


    /**
     * 开始定位
     */
    public void start() {
        // Without a context from init, start returns without creating or starting anything.
        if (context != null) {
            // The client and its listener are built only once, so repeated start calls do not
            // register a second listener.
            if (locationClient == null) {
                locationClient = new LocationClient(context);
                locationClient.setLocOption(getBdMapOption());
                //注册监听函数
                locationClient.registerLocationListener(new myBdLocationListener());
            }

            Logger.d("定位开启");
            locationClient.start();
        }
    }

    /**
     * 结束定位
     */
    public void stop() {
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    /**
     * 请求当前定位，定位不关闭
     */
    public void request() {
        if (locationClient != null) {
            Logger.d("请求当前位置");
            locationClient.requestLocation();
        }
    }

    /**
     * 百度地图定位参数设置
     */
    private LocationClientOption getBdMapOption() {

        LocationClientOption mOption = new LocationClientOption();
        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setCoorType("bd09ll");//设置返回经纬度坐标类型
        //设置发起定位请求的间隔时间为10000ms
        mOption.setScanSpan(10000);
        mOption.setIsNeedAddress(true);//需要地址信息
        mOption.setIsNeedLocationDescribe(true);//需要地址描述
        mOption.setNeedDeviceDirect(false);//不需要设备方向结果
        mOption.setLocationNotify(false);//GPS有效时不按1S1次频率输出GPS结果
        mOption.setIgnoreKillProcess(true);//stop的时候不杀死定位进程
        mOption.setIsNeedLocationDescribe(true);//需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
        mOption.setIsNeedLocationPoiList(true);//需要POI结果，可以在BDLocation.getPoiList里得到
        mOption.SetIgnoreCacheException(false);

        return mOption;
    }

    /**
     * 定位监听
     */
    private class myBdLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A null result is dropped and nothing is posted.
            if (bdLocation != null) {
                Logger.d("百度定位结果：" + bdLocation.getLatitude() + "," + bdLocation.getLongitude() + "," + bdLocation.getAdCode());
                LocationEvent locationEvent = new LocationEvent();
                locationEvent.setLatitude(bdLocation.getLatitude());
                locationEvent.setLongitude(bdLocation.getLongitude());
                // The SDK's administrative area code becomes the event's region code.
                locationEvent.setRegionCode(bdLocation.getAdCode());
                RxBus.getDefault().post(locationEvent);
            }
        }
    }
}
