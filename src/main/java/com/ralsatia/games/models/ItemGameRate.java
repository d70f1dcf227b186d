package com.ralsatia.games.models;

import com.ralsatia.games.enums.GameType;

/**
 * A rate row; Gson fills it by field name, and a game_type that is not a GameType name reads null.
 */
public class ItemGameRate {

    private GameType game_type;
    private String price;

    public GameType getGame_type() {
        return game_type;
    }

    public String getPrice() {
        return price;
    }
}
