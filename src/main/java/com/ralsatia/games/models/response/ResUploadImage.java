/*
 * Reads the upload reply: a status flag and message, then the stored file name and a preview
 * address, each null when its key is missing.
 */
package com.ralsatia.games.models.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of fileUpload.php: image is the stored file name, full_url the address to preview it.
 */
public class ResUploadImage {

    @SerializedName("status")
    private Boolean status;

    @SerializedName("msg")
    private String msg;

    @SerializedName("image")
    private String image;

    @SerializedName("full_url")
    private String full_url;

    /**
     * Boxed, so a reply without status gives null rather than false; check it before unboxing.
     */
    public Boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getImage() {
        return image;
    }

    public String getFull_url() {
        return full_url;
    }
}
