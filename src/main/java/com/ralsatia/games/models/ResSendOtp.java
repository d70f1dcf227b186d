package com.ralsatia.games.models;

/**
 * Answer of the OTP calls. No screen reads its fields.
 */
public class ResSendOtp {
}
