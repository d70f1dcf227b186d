/*
 * Response listing game types as plain strings under the list key, with a status and a message.
 */
package com.ralsatia.games.models.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResGetGameTypes {

    @SerializedName("status")
    private Boolean status;

    @SerializedName("msg")
    private String msg;

    /**
     * Strings only, not objects; the list is null when the key is absent.
     */
    @SerializedName("list")
    private ArrayList<String> list;

    public Boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<String> getList() {
        return list;
    }

}
