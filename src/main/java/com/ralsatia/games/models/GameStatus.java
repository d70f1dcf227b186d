/*
 * Exposes two read-only boolean flags, one for the open state and one for the close state, which
 * default to false.
 */
package com.ralsatia.games.models;

public class GameStatus {

    private boolean close_status;
    private boolean open_status;

    public boolean isOpen_status() {
        return open_status;
    }

    public boolean isClose_status() {
        return close_status;
    }
}
