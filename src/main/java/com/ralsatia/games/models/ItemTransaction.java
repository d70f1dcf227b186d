package com.ralsatia.games.models;

/**
 * A row of the transactions list. No screen reads its fields.
 */
public class ItemTransaction {
}
