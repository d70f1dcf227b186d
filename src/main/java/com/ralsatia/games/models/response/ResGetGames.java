/*
 * Response for the game list, carrying the user's balance and cashback as strings alongside a list
 * of Game objects, plus a status and a message.
 */
package com.ralsatia.games.models.response;

import com.google.gson.annotations.SerializedName;
import com.ralsatia.games.models.Game;

import java.util.ArrayList;

public class ResGetGames {

    @SerializedName("status")
    private Boolean status;

    @SerializedName("msg")
    private String msg;

    /**
     * Balance and cashback stay strings, so callers parse them before any arithmetic.
     */
    @SerializedName("balance")
    private String balance;

    @SerializedName("cashback")
    private String cashback;

    /**
     * Null when the list key is absent; an empty array gives an empty list.
     */
    @SerializedName("list")
    private ArrayList<Game> list;

    public Boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getBalance() {
        return balance;
    }

    public String getCashback() {
        return cashback;
    }

    public ArrayList<Game> getList() {
        return list;
    }

}
