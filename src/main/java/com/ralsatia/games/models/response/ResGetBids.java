/*
 * Response for a bid list: a status, a message, and the list key mapped to ItemBid objects.
 */
package com.ralsatia.games.models.response;

import com.google.gson.annotations.SerializedName;
import com.ralsatia.games.models.ItemBid;

import java.util.ArrayList;

public class ResGetBids {

    @SerializedName("status")
    private Boolean status;

    @SerializedName("msg")
    private String msg;

    /**
     * Null when the key is absent; an empty JSON array gives an empty list.
     */
    @SerializedName("list")
    private ArrayList<ItemBid> list;

    public Boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<ItemBid> getList() {
        return list;
    }

}
