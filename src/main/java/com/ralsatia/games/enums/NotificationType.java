/*
 * Four notification kinds; valueOf must match these lowercase spellings exactly.
 */
package com.ralsatia.games.enums;

public enum NotificationType {
    main_notification,
    main,
    starline,
    jackpot
}
