/*
 * Pairs a date string with a Boolean status flag; both are set once by the constructor and
 * afterwards only read.
 */
package com.ralsatia.games.models;

public class GameDate {

    private String date;
    private Boolean status;

    public GameDate(String date, Boolean status) {
        this.date = date;
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public Boolean getStatus() {
        return status;
    }
}
