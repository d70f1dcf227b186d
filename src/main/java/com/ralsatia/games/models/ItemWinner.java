package com.ralsatia.games.models;

/**
 * A row of the winners list. No screen reads its fields.
 */
public class ItemWinner {
}
