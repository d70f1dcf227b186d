/*
 * Holds the server's JSON reply to deposit and withdrawal requests. Gson fills the three fields by
 * their serialized keys, and the getters only read them, so a missing key leaves its boxed value
 * null.
 */
package com.ralsatia.games.models.response;

import com.google.gson.annotations.SerializedName;

public class ResPaymentRequest {

    @SerializedName("status")
    private Boolean status;

    @SerializedName("msg")
    private String message;

    @SerializedName("bank_details_error")
    private Boolean bank_details_error;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getBank_details_error() {
        return bank_details_error;
    }

}
