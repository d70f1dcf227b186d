/*
 * Response with app-wide settings from the server: contact and WhatsApp numbers, a UPI id, a QR
 * code and its URL, minimum withdrawal and deposit amounts, and messages for withdrawal and
 * deposit.
 */
package com.ralsatia.games.models.response;

import com.google.gson.annotations.SerializedName;

public class ResGetSettings {

    @SerializedName("status")
    private Boolean status;

    @SerializedName("mobile_number")
    private String mobile_number;

    @SerializedName("whatsapp_number")
    private String whatsapp_number;

    @SerializedName("upi_id")
    private String upi_id;

    /**
     * qr_code and qr_code_url are two separate keys, both kept as plain strings.
     */
    @SerializedName("qr_code")
    private String qr_code;

    @SerializedName("qr_code_url")
    private String qr_code_url;

    /**
     * Primitive ints, so a missing key reads as 0; for example, with minimum_withdrawal_amount
     * absent, getMinimum_withdrawal_amount returns 0.
     */
    @SerializedName("minimum_withdrawal_amount")
    private int minimum_withdrawal_amount;

    @SerializedName("minimum_deposit_amount")
    private int minimum_deposit_amount;

    /**
     * These keys are capitalised, Withdraw_Message and Deposit_Message, and the annotation must
     * match that case exactly.
     */
    @SerializedName("Withdraw_Message")
    private String Withdraw_Message;

    @SerializedName("Deposit_Message")
    private String Deposit_Message;

    public Boolean getStatus() {
        return status;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public String getWhatsapp_number() {
        return whatsapp_number;
    }

    public String getUpi_id() {
        return upi_id;
    }

    public String getQr_code() {
        return qr_code;
    }

    public String getQr_code_url() {
        return qr_code_url;
    }

    public int getMinimum_withdrawal_amount() {
        return minimum_withdrawal_amount;
    }

    public int getMinimum_deposit_amount() {
        return minimum_deposit_amount;
    }

    public String getWithdraw_Message() {
        return Withdraw_Message;
    }

    public String getDeposit_Message() {
        return Deposit_Message;
    }
}
