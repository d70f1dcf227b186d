/*
 * Response for the notice board: a status, a message, and a list of ItemNoticeBoard entries under
 * the list key.
 */
package com.ralsatia.games.models.response;

import com.google.gson.annotations.SerializedName;
import com.ralsatia.games.models.ItemNoticeBoard;

import java.util.ArrayList;

public class ResGetNoticeboard {

    @SerializedName("status")
    private Boolean status;

    @SerializedName("msg")
    private String msg;

    /**
     * Null when the list key is absent from the JSON.
     */
    @SerializedName("list")
    private ArrayList<ItemNoticeBoard> list;

    public Boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<ItemNoticeBoard> getList() {
        return list;
    }

}
