/*
 * Response with a status and a list of PaymentRequest entries; unlike most responses here it reads
 * no message.
 */
package com.ralsatia.games.models.response;

import com.google.gson.annotations.SerializedName;
import com.ralsatia.games.models.PaymentRequest;

import java.util.ArrayList;

public class ResGetPaymentRequests {

    @SerializedName("status")
    private Boolean status;

    @SerializedName("list")
    private ArrayList<PaymentRequest> list;

    public Boolean getStatus() {
        return status;
    }

    public ArrayList<PaymentRequest> getList() {
        return list;
    }
}
