package com.pingan.qhzx.credooarmor.armor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects device attributes and serialises them to JSON. Every setter ignores null or negative
 * input and keeps the previous value, so no field is ever null.
 */
public class DeviceInfo {
    /**
     * String fields start empty and numeric fields start at 0, so a field that was never set still
     * serialises as a real value.
     */
    private String deviceType = "";
    private String caSig = "";
    private long fetchTime = 0;
    private String sdkVersion = "";
    private String vmppsList = "";
    private String batteryLevel = "";
    private String batteryStatus = "";
    private String blueMac = "";
    private long bootTime = 0;
    private String brand = "";
    private String carrier = "";
    private String cellLocation = "";
    private String cellMac = "";
    private String countryIso = "";
    private String cpuHardware = "";
    private String cpuSerial = "";
    private String cpuSpeed = "";
    private String cpuType = "";
    private String deviceConfig = "";
    private String deviceName = "";
    private String gateway = "";
    private String host = "";
    private String imei = "";
    private String isBatteryUsage = "";
    private String isFileExist = "";
    private String model = "";
    private String musicHash = "";
    private String screenRes = "";
    private String osVersion = "";
    private String sensorList = "";
    private String simOperator = "";
    private long totalStorage = 0;
    private String udid = "";
    private String wifiIp = "";
    private String wifiMac = "";
    private String productName = "";
    private String appVersionName = "";
    private String appVersionCode = "";
    private String imsi = "";
    private String simserialNum = "";
    private String isRoot = "";
    private String linkedWay = "";
    private String latitude = "";
    private String address = "";

    /**
     * Builds a new object on each call from fixed snake_case keys and leaves the fields unchanged.
     * A setter called afterwards only shows up in later calls.
     */
    public JSONObject generateInfoList() throws JSONException {
        JSONObject infoList = new JSONObject();
        infoList.put("os", "Android");
        infoList.put("sdk_version", "2.0");
        infoList.put("device_type", "0");
        infoList.put("device_type", deviceType);
        infoList.put("ca_sig", caSig);
        infoList.put("fetch_time", fetchTime);
        infoList.put("sdk_version", sdkVersion);
        infoList.put("battery_level", batteryLevel);
        infoList.put("battery_status", batteryStatus);
        infoList.put("blue_mac", blueMac);
        infoList.put("boot_time", bootTime);
        infoList.put("brand", brand);
        infoList.put("carrier", carrier);
        infoList.put("cell_location", cellLocation);
        infoList.put("cell_mac", cellMac);
        infoList.put("country_iso", countryIso);
        infoList.put("cpu_hardware", cpuHardware);
        infoList.put("cpu_serial", cpuSerial);
        infoList.put("cpu_speed", cpuSpeed);
        infoList.put("cpu_type", cpuType);
        infoList.put("device_config", deviceConfig);
        infoList.put("device_name", deviceName);
        infoList.put("gateway", gateway);
        infoList.put("host", host);
        infoList.put("imei", imei);
        infoList.put("is_battery_usage", isBatteryUsage);
        infoList.put("is_file_exist", isFileExist);
        infoList.put("model", model);
        infoList.put("music_hash", musicHash);
        infoList.put("screen_res", screenRes);
        infoList.put("os_version", osVersion);
        infoList.put("sensor_list", sensorList);
        infoList.put("sim_operator", simOperator);
        infoList.put("total_storage", totalStorage);
        infoList.put("udid", udid);
        infoList.put("wifi_ip", wifiIp);
        infoList.put("wifi_mac", wifiMac);
        infoList.put("product_name", productName);
        infoList.put("app_version_name", appVersionName);
        infoList.put("app_version_code", appVersionCode);
        infoList.put("imsi", imsi);
        infoList.put("simserial_num", simserialNum);
        infoList.put("is_root", isRoot);
        infoList.put("linked_way", linkedWay);
        infoList.put("location", latitude);
        infoList.put("address", address);
        return infoList;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    /**
     * A null argument is ignored rather than clearing the field, which is the rule for every
     * String setter here.
     */
    public void setAppVersionCode(String appVersionCode) {
        if (appVersionCode != null) {
            this.appVersionCode = appVersionCode;
        }

    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public void setAppVersionName(String appVersionName) {
        if (appVersionName != null) {
            this.appVersionName = appVersionName;
        }

    }

    public String getBatteryLevel() {
        return batteryLevel;
    }

    /**
     * Stores the level as text, for example "85", exactly as given.
     */
    public void setBatteryLevel(String batteryLevel) {
        if (batteryLevel != null) {
            this.batteryLevel = batteryLevel;
        }
    }

    public String getBatteryStatus() {
        return batteryStatus;
    }

    public void setBatteryStatus(String batteryStatus) {
        if (batteryStatus != null) {
            this.batteryStatus = batteryStatus;
        }
    }

    public String getBlueMac() {
        return blueMac;
    }

    public void setBlueMac(String blueMac) {
        if (blueMac != null) {
            this.blueMac = blueMac;
        }
    }

    public long getBootTime() {
        return bootTime;
    }

    /**
     * A negative time is ignored, so the field stays at 0 or keeps its last accepted value.
     */
    public void setBootTime(long bootTime) {
        if (bootTime >= 0) {
            this.bootTime = bootTime;
        }
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        if (brand != null) {
            this.brand = brand;
        }

    }

    public String getCaSig() {
        return caSig;
    }

    /**
     * A null signature keeps the earlier value; an empty string replaces it.
     */
    public void setCaSig(String caSig) {
        if (caSig != null) {
            this.caSig = caSig;
        }
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        if (carrier != null) {
            this.carrier = carrier;
        }
    }

    public String getCellLocation() {
        return cellLocation;
    }

    public void setCellLocation(String cellLocation) {
        if (cellLocation != null) {
            this.cellLocation = cellLocation;
        }
    }

    public String getCellMac() {
        return cellMac;
    }

    public void setCellMac(String cellMac) {
        if (cellMac != null) {
            this.cellMac = cellMac;
        }
    }

    public String getCountryIso() {
        return countryIso;
    }

    public void setCountryIso(String countryIso) {
        if (countryIso != null) {
            this.countryIso = countryIso;
        }
    }

    public String getCpuHardware() {
        return cpuHardware;
    }

    public void setCpuHardware(String cpuHardware) {
        if (cpuHardware != null) {
            this.cpuHardware = cpuHardware;
        }
    }

    public String getCpuSerial() {
        return cpuSerial;
    }

    public void setCpuSerial(String cpuSerial) {
        if (cpuSerial != null) {
            this.cpuSerial = cpuSerial;
        }
    }

    public String getCpuSpeed() {
        return cpuSpeed;
    }

    public void setCpuSpeed(String cpuSpeed) {
        if (cpuSpeed != null) {
            this.cpuSpeed = cpuSpeed;
        }
    }

    public String getCpuType() {
        return cpuType;
    }

    public void setCpuType(String cpuType) {
        if (cpuType != null) {
            this.cpuType = cpuType;
        }
    }

    public String getDeviceConfig() {
        return deviceConfig;
    }

    public void setDeviceConfig(String deviceConfig) {
        if (deviceConfig != null) {
            this.deviceConfig = deviceConfig;
        }
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        if (deviceName != null) {
            this.deviceName = deviceName;
        }
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        if (deviceType != null) {
            this.deviceType = deviceType;
        }
    }

    public long getFetchTime() {
        return fetchTime;
    }

    /**
     * Accepts 0 and any positive value; a negative one leaves the previous fetch time in place.
     */
    public void setFetchTime(long fetchTime) {
        if (fetchTime >= 0) {
            this.fetchTime = fetchTime;
        }
    }

    public String getFileExist() {
        return isFileExist;
    }

    /**
     * Backs the is_file_exist key; a null argument leaves the existing value as it is.
     */
    public void setFileExist(String isFileExist) {
        if (isFileExist != null) {
            this.isFileExist = isFileExist;
        }
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        if (gateway != null) {
            this.gateway = gateway;
        }
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        if (host != null) {
            this.host = host;
        }
    }

    public String getImei() {
        return imei;
    }

    /**
     * Passing null cannot clear a stored value; only an empty string overwrites it.
     */
    public void setImei(String imei) {
        if (imei != null) {
            this.imei = imei;
        }
    }

    public String getImsi() {
        return imsi;
    }

    /**
     * Same null rule as the other String setters: null is dropped, and any non-null string, even
     * an empty one, is stored.
     */
    public void setImsi(String imsi) {
        if (imsi != null) {
            this.imsi = imsi;
        }
    }

    public String getIsBatteryUsage() {
        return isBatteryUsage;
    }

    /**
     * Backs is_battery_usage; the value is stored exactly as given, with no check of its content.
     */
    public void setIsBatteryUsage(String isBatteryUsage) {
        if (isBatteryUsage != null) {
            this.isBatteryUsage = isBatteryUsage;
        }
    }

    public String getIsRoot() {
        return isRoot;
    }

    public void setIsRoot(String isRoot) {
        if (isRoot != null) {
            this.isRoot = isRoot;
        }
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        if (latitude != null) {
            this.latitude = latitude;
        }
    }

    public String getLinkedWay() {
        return linkedWay;
    }

    public void setLinkedWay(String linkedWay) {
        if (linkedWay != null) {
            this.linkedWay = linkedWay;
        }

    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        if (model != null) {
            this.model = model;
        }
    }

    public String getMusicHash() {
        return musicHash;
    }

    public void setMusicHash(String musicHash) {
        if (musicHash != null) {
            this.musicHash = musicHash;
        }
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        if (osVersion != null) {
            this.osVersion = osVersion;
        }
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        if (productName != null) {
            this.productName = productName;
        }

    }

    public String getScreenRes() {
        return screenRes;
    }

    public void setScreenRes(String screenRes) {
        if (screenRes != null) {
            this.screenRes = screenRes;
        }
    }

    public String getSdKVersion() {
        return sdkVersion;
    }

    /**
     * Same null rule as the other String setters.
     */
    public void setSdKVersion(String sdkVersion) {
        if (sdkVersion != null) {
            this.sdkVersion = sdkVersion;
        }
    }

    public String getSensorList() {
        return sensorList;
    }

    public void setSensorList(String sensorList) {
        if (sensorList != null) {
            this.sensorList = sensorList;
        }
    }

    public String getSimOperator() {
        return simOperator;
    }

    public void setSimOperator(String simOperator) {
        if (simOperator != null) {
            this.simOperator = simOperator;
        }

    }

    public String getSimserialNum() {
        return simserialNum;
    }

    public void setSimserialNum(String simserialNum) {
        if (simserialNum != null) {
            this.simserialNum = simserialNum;
        }
    }

    public long getTotalStorage() {
        return totalStorage;
    }

    /**
     * A negative size is ignored, so the stored total never drops below 0.
     */
    public void setTotalStorage(long totalStorage) {
        if (totalStorage >= 0) {
            this.totalStorage = totalStorage;
        }
    }

    public String getUdid() {
        return udid;
    }

    /**
     * Null is ignored; any non-null string replaces the stored value unchanged.
     */
    public void setUdid(String udid) {
        if (udid != null) {
            this.udid = udid;
        }
    }

    public String getVmppsList() {
        return vmppsList;
    }

    public void setVmppsList(String vmppsList) {
        if (vmppsList != null) {
            this.vmppsList = vmppsList;
        }

    }

    public String getWifiIp() {
        return wifiIp;
    }

    public void setWifiIp(String wifiIp) {
        if (wifiIp != null) {
            this.wifiIp = wifiIp;
        }
    }

    public String getWifiMac() {
        return wifiMac;
    }

    public void setWifiMac(String wifiMac) {
        if (wifiMac != null) {
            this.wifiMac = wifiMac;
        }
    }

}
