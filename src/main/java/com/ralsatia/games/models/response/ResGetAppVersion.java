/*
 * Response holding the latest app version number and the apk_file string returned by the server.
 */
package com.ralsatia.games.models.response;

import com.google.gson.annotations.SerializedName;

public class ResGetAppVersion {

    @SerializedName("status")
    private Boolean status;

    /**
     * Primitive int, so a missing key reads as 0.
     */
    @SerializedName("app_version")
    private int app_version;

    @SerializedName("apk_file")
    private String apk_file;

    public Boolean getStatus() {
        return status;
    }

    public String getApk_file() {
        return apk_file;
    }

    public int getApp_version() {
        return app_version;
    }

}
