/*
 * Response for a game availability check: a status, a message, and, under the detail key, a
 * GameStatus holding open and close flags.
 */
package com.ralsatia.games.models.response;

import com.google.gson.annotations.SerializedName;
import com.ralsatia.games.models.GameStatus;

public class ResCheckGameAvailability {

    @SerializedName("detail")
    private GameStatus gameStatus;

    @SerializedName("msg")
    private String message;

    /**
     * Boxed Boolean, so it is null when the key is absent.
     */
    @SerializedName("status")
    private Boolean status;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public GameStatus getGameStatus() {
        return gameStatus;
    }

}
