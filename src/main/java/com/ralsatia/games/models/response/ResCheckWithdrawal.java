/*
 * Response telling whether withdrawal is enabled, alongside a status and a message.
 */
package com.ralsatia.games.models.response;

import com.google.gson.annotations.SerializedName;

public class ResCheckWithdrawal {

    @SerializedName("status")
    private Boolean status;

    @SerializedName("msg")
    private String message;

    @SerializedName("is_enabled")
    private int is_enabled;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Only the value 1 counts as enabled; 0, 2 or a missing key, which leaves 0, all give false.
     */
    public Boolean isEnabled(){
        if (is_enabled==1) return true;
        else return false;
    }
}
