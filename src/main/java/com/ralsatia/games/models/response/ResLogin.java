/*
 * Login response: a status, an otp_status flag, a message, and the User under the detail key.
 */
package com.ralsatia.games.models.response;

import com.google.gson.annotations.SerializedName;
import com.ralsatia.games.models.User;

public class ResLogin {

    @SerializedName("status")
    private Boolean status;

    @SerializedName("otp_status")
    private Boolean otp_status;

    @SerializedName("msg")
    private String message;

    @SerializedName("detail")
    private User user;

    /**
     * Takes no otp_status, so it stays null on objects built with this constructor rather than
     * parsed.
     */
    public ResLogin(Boolean status, String message, User user) {
        this.status = status;
        this.message = message;
        this.user = user;
    }

    public Boolean getStatus() {
        return status;
    }

    public Boolean getOtp_status(){
        return otp_status;
    }

    /**
     * Returns the message field, which is read from the msg key.
     */
    public String getMsg() {
        return message;
    }

    public User getUser() {
        return user;
    }
}
