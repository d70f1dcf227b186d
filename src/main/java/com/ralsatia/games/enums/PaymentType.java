/*
 * Four payment methods; each constant's name is case-sensitive for valueOf.
 */
package com.ralsatia.games.enums;

public enum PaymentType {
    Bank,
    GooglePay,
    PhonePe,
    UPI
}
