/*
 * Wraps PaymentDetails under the detail key, together with a status and a message.
 */
package com.ralsatia.games.models.response;

import com.google.gson.annotations.SerializedName;

public class ResPaymentDetails {

    @SerializedName("status")
    private Boolean status;

    @SerializedName("msg")
    private String message;

    /**
     * Null when detail is missing, so check it before calling the getters that default strings to
     * empty.
     */
    @SerializedName("detail")
    private PaymentDetails detail;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public PaymentDetails getDetail() {
        return detail;
    }
}
