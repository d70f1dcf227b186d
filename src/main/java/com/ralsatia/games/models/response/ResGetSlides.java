/*
 * Response for slide images: a status, a message, and a list of SlideItem entries from the
 * slideimg package.
 */
package com.ralsatia.games.models.response;

import com.google.gson.annotations.SerializedName;
import com.ralsatia.games.slideimg.SlideItem;

import java.util.ArrayList;

public class ResGetSlides {

    @SerializedName("status")
    private Boolean status;

    @SerializedName("msg")
    private String msg;

    /**
     * Null when the list key is absent; an empty array gives an empty list.
     */
    @SerializedName("list")
    private ArrayList<SlideItem> list;

    public Boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<SlideItem> getList() {
        return list;
    }

}
