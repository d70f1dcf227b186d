/*
 * Fifteen game kinds, whose names are exactly these lowercase, underscored spellings.
 */
package com.ralsatia.games.enums;

public enum GameType {
    single_digit,
    jodi_digit,
    single_panna,
    double_panna,
    tripple_panna,
    group_jodi,
    half_sangam,
    full_sangam,
    red_bracket,
    digit_based,
    sp_motar,
    dp_motar,
    jor_bejor,
    sp_dp_tp,
    panel_group;
}
