package com.ralsatia.games.models;

import com.google.gson.annotations.SerializedName;

/**
 * Balance arrives as a string, and status is null when the key is missing.
 */
public class ResGetBalance {

    @SerializedName("balance")
    private String balance;
    @SerializedName("status")
    private Boolean status;

    public Boolean getStatus() {
        return status;
    }

    public String getBalance() {
        return balance;
    }

}
