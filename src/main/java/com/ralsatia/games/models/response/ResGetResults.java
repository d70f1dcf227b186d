/*
 * Response for game results, using Game as the element type of its list, with a status and a
 * message.
 */
package com.ralsatia.games.models.response;

import com.google.gson.annotations.SerializedName;
import com.ralsatia.games.models.Game;

import java.util.ArrayList;

public class ResGetResults {

    @SerializedName("status")
    private Boolean status;

    @SerializedName("msg")
    private String msg;

    /**
     * Same element type as the list in ResGetGames.
     */
    @SerializedName("list")
    private ArrayList<Game> list;

    public Boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<Game> getList() {
        return list;
    }

}
