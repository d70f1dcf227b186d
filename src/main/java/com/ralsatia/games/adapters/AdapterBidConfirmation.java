/*
 * Lists bids read-only, one row per bid showing its display digit, points and play type, and
 * totals their points. The adapter keeps the caller's ArrayList by reference, so rows show
 * whatever that list holds when they are next bound, and getTotalBidAmount sums the same entries.
 */
package com.ralsatia.games.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatia.games.R;
import com.ralsatia.games.models.ItemBid;

import java.util.ArrayList;

public class AdapterBidConfirmation extends RecyclerView.Adapter<AdapterBidConfirmation.MyViewHolder> {

    /**
     * Shared with the caller, not copied; getmList hands back this same list.
     */
    ArrayList<ItemBid> mList;
    Context ctx;
    private AdapterBidConfirmation.ItemClickListener mClickListener;

    public AdapterBidConfirmation(ArrayList<ItemBid> mList, Context ctx) {
        this.mList = mList;
        this.ctx = ctx;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // infalte the item Layout
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_bid_confirmation, parent, false);
        return new MyViewHolder(v); // pass the view to View Holder
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Binding only sets text; no click handling is attached to the row here.
        holder.tvDigit.setText(mList.get(position).getShow_digit());
        holder.tvPoints.setText(mList.get(position).getPoints());
        holder.tvGameType.setText(mList.get(position).getPlay_type());
    }

    public ArrayList<ItemBid> getmList() {
        return mList;
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mList.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvDigit;
        public TextView tvPoints;
        public TextView tvGameType;
        public Button btnDelete;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvDigit = itemView.findViewById(R.id.tvDigit);
            tvPoints = itemView.findViewById(R.id.tvPoints);
            tvGameType = itemView.findViewById(R.id.tvGameType);
            btnDelete = itemView.findViewById(R.id.btnDelete);
        }
    }

    public void setClickListener(AdapterBidConfirmation.ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View v, int pos, ItemBid item);
        void onItemDelete(View v, int pos);
    }

    /**
     * Sums every bid's points as ints; 0 for an empty list, NumberFormatException if a points
     * string is not a whole number. Example: points "50" and "20" give 70.
     */
    public int getTotalBidAmount(){
        int bidAmount = 0;
        for(ItemBid bid: mList){
            bidAmount += Integer.parseInt(bid.getPoints());
        }
        return bidAmount;
    }
}
