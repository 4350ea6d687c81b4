/*
 * Result of the app version check: an update status code, the new version string and where to
 * download it.
 */
package com.xk.ddcx.rest.model;

import java.io.Serializable;

/**
 * 版本更新
 */
public class VersionInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int updateStatus;// 0:无更新
    private String version;
    /**
     * The download location is a plain string and is not checked as a URL in this class.
     */
    private String downloadUrl;

    public int getUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(int updateStatus) {
        this.updateStatus = updateStatus;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
