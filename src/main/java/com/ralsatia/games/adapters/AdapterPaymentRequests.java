/*
 * Lists payment requests, showing each one's id, insert date, amount, status, admin log and the
 * user's remarks. filterList and updateData both swap the backing list for the one passed in and
 * call notifyDataSetChanged, so every row is rebound. Neither method copies the list it is given.
 */
package com.ralsatia.games.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatia.games.R;
import com.ralsatia.games.models.PaymentRequest;

import java.util.ArrayList;

public class AdapterPaymentRequests extends RecyclerView.Adapter<AdapterPaymentRequests.MyViewHolder> {
    ArrayList<PaymentRequest> mList;
    Context ctx;

    public AdapterPaymentRequests(ArrayList<PaymentRequest> mList, Context ctx) {
        this.mList = mList;
        this.ctx = ctx;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Inflate the layout, initialize the View Holder
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_payment_request, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        //Use the provided View Holder on the onCreateViewHolder method to populate the current row on the RecyclerView

        holder.tvId.setText("Sr No. "+mList.get(position).getId());
        holder.tvDate.setText(mList.get(position).getInserted_at());
        // The amount follows a fixed symbol and a space, and the amount text is used as returned.
        holder.tvAmount.setText("\u20B9 "+mList.get(position).getAmount());
        holder.tvStatus.setText(mList.get(position).getStatus());

        holder.tvAdminRemarks.setText(mList.get(position).getAdmin_log());
        holder.tvRemarks.setText(mList.get(position).getRemarks());

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The caller builds the filtered list and the adapter only adopts it, so the caller's full
     * list stays as it was.
     */
    public void filterList(ArrayList<PaymentRequest> filteredList) {

        this.mList = filteredList;

        // Full refresh, since no per-item changes are known; getItemCount then reads the size of
        // the new list.
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvAmount, tvAdminRemarks, tvStatus, tvRemarks, tvDate, tvId;
        public MyViewHolder(View view) {
            super(view);
            tvAmount = view.findViewById(R.id.tvAmount);
            tvAdminRemarks = view.findViewById(R.id.tvAdminRemarks);
            tvStatus = view.findViewById(R.id.tvStatus);
            tvRemarks = view.findViewById(R.id.tvRemarks);
            tvDate = view.findViewById(R.id.tvDate);
            tvId = view.findViewById(R.id.tvId);
        }
    }

    /**
     * Same effect as filterList: the passed list becomes the one read by getItemCount and by every
     * bind.
     */
    public void updateData(ArrayList<PaymentRequest> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }
}
