package com.ralsatia.games.models;

import java.io.Serializable;

/**
 * A game of the main market, Starline or Jackpot, and also a result row. Gson fills it by field
 * name; selected is only a local flag of the filter list. Serializable, since screens hand it on
 * as the "game" extra.
 */
public class Game implements Serializable {

    private String id, name, time, close_time, open_result_time, close_result_time, answer, date,
            dates, play_type;
    private boolean status, close_status, selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getClose_time() {
        return close_time;
    }

    public String getOpen_result_time() {
        return open_result_time;
    }

    public String getClose_result_time() {
        return close_result_time;
    }

    public String getAnswer() {
        return answer;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean isClose_status() {
        return close_status;
    }

    public void setClose_status(boolean close_status) {
        this.close_status = close_status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public String getPlay_type() {
        return play_type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
