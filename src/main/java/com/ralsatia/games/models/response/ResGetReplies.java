/*
 * Response with a status and the list of ItemReply objects for a thread; it reads no message.
 */
package com.ralsatia.games.models.response;

import com.google.gson.annotations.SerializedName;
import com.ralsatia.games.models.ItemReply;

import java.util.ArrayList;

public class ResGetReplies {

    @SerializedName("status")
    private Boolean status;

    /**
     * Gson fills only the fields matching JSON keys, so each reply's client-side state starts
     * null.
     */
    @SerializedName("list")
    private ArrayList<ItemReply> list;

    public Boolean getStatus() {
        return status;
    }

    public ArrayList<ItemReply> getList() {
        return list;
    }

}
