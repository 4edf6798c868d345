/*
 * Update instruction: the type decides whether updating is optional or forced, and the download
 * path must be joined to a host before use.
 */
package com.sylalio.android.bean.api.response;

import java.io.Serializable;

/**
 * 版本更新返回bean
 */
public class VersionResponse implements Serializable {

    // 更新类型：1 选择更新 2 强制更新 3 数据更新
    private int upgradeType;
    // 安装包下载路径（不含host）
    private String downloadUrl;

    public int getUpgradeType() {
        return upgradeType;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
