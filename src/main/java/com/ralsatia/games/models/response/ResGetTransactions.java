/*
 * Response with a status and a list of ItemTransaction entries.
 */
package com.ralsatia.games.models.response;

import com.google.gson.annotations.SerializedName;
import com.ralsatia.games.models.ItemTransaction;

import java.util.ArrayList;

public class ResGetTransactions {

    @SerializedName("status")
    private Boolean status;

    @SerializedName("list")
    private ArrayList<ItemTransaction> list;

    public Boolean getStatus() {
        return status;
    }

    /**
     * Named getTransactions, though the field and its JSON key are both list.
     */
    public ArrayList<ItemTransaction> getTransactions() {
        return list;
    }

}
