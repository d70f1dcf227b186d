/*
 * Carries one payment request row with every value kept as the server's text, amount and timestamp
 * included, so callers do any formatting or parsing themselves; a missing key leaves its field
 * null.
 */
package com.ralsatia.games.models;

/**
 * A row of the payment request list; Gson fills it by field name.
 */
public class PaymentRequest {

    private String id, inserted_at, amount, status, admin_log, remarks;

    public String getId() {
        return id;
    }

    public String getInserted_at() {
        return inserted_at;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public String getAdmin_log() {
        return admin_log;
    }

    public String getRemarks() {
        return remarks;
    }
}
