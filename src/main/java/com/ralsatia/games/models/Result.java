/*
 * Collects the status flag, message, optional balance and user that the update calls reply with.
 * status is a boxed Boolean, so it reads null when the key is absent, and unboxing it then throws
 * a NullPointerException.
 */
package com.ralsatia.games.models;

import com.google.gson.annotations.SerializedName;

/**
 * The common answer of the update calls. balance is only sent by the bid calls, and the user
 * comes from the detail key, as in ResLogin.
 */
public class Result {

    @SerializedName("status")
    private Boolean status;

    @SerializedName("msg")
    private String msg;

    @SerializedName("balance")
    private String balance;

    @SerializedName("detail")
    private User user;

    public Boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getBalance() {
        return balance;
    }

    public User getUser() {
        return user;
    }
}
