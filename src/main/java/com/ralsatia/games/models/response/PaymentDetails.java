/*
 * Maps the payment details object from the server through Gson: bank account, IFSC, bank name and
 * three wallet numbers, plus flags telling which methods are set up. Each string getter turns a
 * missing value into an empty string, so callers can test isEmpty without a null check. The
 * boolean flags are primitives and read false when their key is absent.
 */
package com.ralsatia.games.models.response;

import com.google.gson.annotations.SerializedName;

public class PaymentDetails {

    @SerializedName("bank_account")
    private String bankAccount;

    @SerializedName("ifsc")
    private String ifsc;

    @SerializedName("bank_name")
    private String bankName;

    @SerializedName("paytm_number")
    private String paytmNumber;

    @SerializedName("tez_number")
    private String tezNumber;

    @SerializedName("phonepay_number")
    private String phonepayNumber;

    @SerializedName("bank_complete")
    private boolean bankComplete;

    @SerializedName("paytm_set")
    private boolean paytmSet;

    @SerializedName("google_pay_set")
    private boolean googlePaySet;

    @SerializedName("phonepe_set")
    private boolean phonepeSet;

    @SerializedName("has_payment_method")
    private boolean hasPaymentMethod;

    /**
     * Example: if the JSON omits bank_account, the field stays null and this returns an empty
     * string.
     */
    public String getBankAccount() {
        return bankAccount != null ? bankAccount : "";
    }

    public String getIfsc() {
        return ifsc != null ? ifsc : "";
    }

    public String getBankName() {
        return bankName != null ? bankName : "";
    }

    public String getPaytmNumber() {
        return paytmNumber != null ? paytmNumber : "";
    }

    public String getTezNumber() {
        return tezNumber != null ? tezNumber : "";
    }

    public String getPhonepayNumber() {
        return phonepayNumber != null ? phonepayNumber : "";
    }

    public boolean isBankComplete() {
        return bankComplete;
    }

    public boolean isPaytmSet() {
        return paytmSet;
    }

    public boolean isGooglePaySet() {
        return googlePaySet;
    }

    public boolean isPhonepeSet() {
        return phonepeSet;
    }

    /**
     * Reads the server's has_payment_method flag directly; it is not derived here from the other
     * flags.
     */
    public boolean hasPaymentMethod() {
        return hasPaymentMethod;
    }
}
