/*
 * Response carrying three separate lists of ItemGameRate, one each for the main games, jackpot and
 * starline, plus a status and a message.
 */
package com.ralsatia.games.models.response;

import com.google.gson.annotations.SerializedName;
import com.ralsatia.games.models.ItemGameRate;

import java.util.ArrayList;

public class ResGetGameRates {

    @SerializedName("status")
    private Boolean status;

    @SerializedName("msg")
    private String msg;

    /**
     * Each list is null if its key is missing, so callers must check each one on its own.
     */
    @SerializedName("list_game_price")
    private ArrayList<ItemGameRate> list_game_price;

    @SerializedName("list_game_price_jackpot")
    private ArrayList<ItemGameRate> list_game_price_jackpot;

    @SerializedName("list_game_price_starline")
    private ArrayList<ItemGameRate> list_game_price_starline;

    public Boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns list_game_price; this getter's name differs from its key, while the jackpot and
     * starline getters keep the field names.
     */
    public ArrayList<ItemGameRate> getListMain() {
        return list_game_price;
    }

    public ArrayList<ItemGameRate> getList_game_price_jackpot() {
        return list_game_price_jackpot;
    }

    public ArrayList<ItemGameRate> getList_game_price_starline() {
        return list_game_price_starline;
    }

}
