/*
 * Carries one bid as a set of string fields: the digit, the points staked, the game and play type,
 * and optional extras such as a display digit, open and close pana, an extra type and an index
 * digit. Five constructors fill growing subsets of these fields and leave the rest null. Answer,
 * time, bid date, name and status have getters only. ItemBid is also the element type of the list
 * in ResGetBids, where Gson fills fields by their own names.
 */
package com.ralsatia.games.models;

public class ItemBid {

    /**
     * All values are strings, including points and digits, so callers parse them when they need
     * numbers; any field a constructor does not set stays null.
     */
    private String id, digit, points, game_type, play_type, answer, time, bid_date, name,
            open_pana, close_pana, status, inserted_at, show_digit, extra_type, indexDigit;

    /**
     * Smallest form: digit, points and game type only; play_type and every other field stay null.
     */
    public ItemBid(String digit, String points, String game_type) {
        this.digit = digit;
        this.points = points;
        this.game_type = game_type;
    }

    public ItemBid(String digit, String points, String game_type, String play_type) {
        this.digit = digit;
        this.points = points;
        this.game_type = game_type;
        this.play_type = play_type;
    }

    /**
     * Note the argument order: the displayed digit comes first, before the digit stored for the
     * bid.
     */
    public ItemBid(String show_digit, String digit, String points, String game_type, String play_type) {
        this.show_digit = show_digit;
        this.digit = digit;
        this.points = points;
        this.game_type = game_type;
        this.play_type = play_type;
    }

    public ItemBid(String show_digit, String digit, String points, String game_type, String play_type, String open_pana, String close_pana, String extra_type) {
        this.show_digit = show_digit;
        this.digit = digit;
        this.points = points;
        this.game_type = game_type;
        this.play_type = play_type;
        this.open_pana = open_pana;
        this.close_pana = close_pana;
        this.extra_type = extra_type;
    }

    /**
     * Same as the eight-argument form, plus indexDigit, which is also settable later through
     * setIndexDigit.
     */
    public ItemBid(String show_digit, String digit, String points, String game_type, String play_type, String open_pana, String close_pana, String extra_type, String indexDigit) {
        this.show_digit = show_digit;
        this.digit = digit;
        this.points = points;
        this.game_type = game_type;
        this.play_type = play_type;
        this.open_pana = open_pana;
        this.close_pana = close_pana;
        this.extra_type = extra_type;
        this.indexDigit = indexDigit;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDigit() {
        return digit;
    }

    public void setDigit(String digit) {
        this.digit = digit;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    /**
     * The getter and setter names drop the underscore of game_type, but they read and write that
     * same field.
     */
    public String getGametype() {
        return game_type;
    }

    public void setGametype(String game_type) {
        this.game_type = game_type;
    }

    public String getPlay_type() {
        return play_type;
    }

    public String getAnswer() {
        return answer;
    }

    public String getTime() {
        return time;
    }

    public String getBid_date() {
        return bid_date;
    }

    public String getName() {
        return name;
    }

    public String getOpen_pana() {
        return open_pana;
    }

    public String getClose_pana() {
        return close_pana;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns inserted_at, the same value getInserted_at gives; no separate date field exists.
     */
    public String getDate() {
        return inserted_at;
    }

    public String getShow_digit() {
        return show_digit;
    }

    public void setShow_digit(String show_digit) {
        this.show_digit = show_digit;
    }

    public String getInserted_at() {
        return inserted_at;
    }

    public String getIndexDigit() {
        return indexDigit;
    }

    public void setIndexDigit(String indexDigit) {
        this.indexDigit = indexDigit;
    }
}
