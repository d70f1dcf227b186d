/*
 * Three states of sending a message: under way, done, or failed.
 */
package com.ralsatia.games.enums;

public enum MessageStatus {
    Sending,
    Sent,
    Error
}
