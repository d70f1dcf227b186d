/*
 * Response for winners: a status, a message, and a list of ItemWinner entries under the list key.
 */
package com.ralsatia.games.models.response;

import com.google.gson.annotations.SerializedName;
import com.ralsatia.games.models.ItemWinner;

import java.util.ArrayList;

public class ResGetWinners {

    @SerializedName("status")
    private Boolean status;

    @SerializedName("msg")
    private String msg;

    /**
     * Null when the key is absent; an empty array gives an empty list.
     */
    @SerializedName("list")
    private ArrayList<ItemWinner> list;

    public Boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<ItemWinner> getList() {
        return list;
    }

}
