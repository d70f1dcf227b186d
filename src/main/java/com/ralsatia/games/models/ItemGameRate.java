/*
 * Holds one game's rate as the JSON gives it, a game type and its price kept as text, plus a
 * market label that is only ever set on the client after parsing.
 */
package com.ralsatia.games.models;

import com.ralsatia.games.enums.GameType;

/**
 * A rate row; Gson fills it by field name, and a game_type that is not a GameType name reads null.
 */
public class ItemGameRate {

    private GameType game_type;
    private String price;
    /**
     * The market the rate belongs to; GameRatesActivity sets it, the server does not send it.
     */
    private String market;

    public GameType getGame_type() {
        return game_type;
    }

    public String getPrice() {
        return price;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }
}
