/*
 * Shows a list of bids in a RecyclerView and lets the user delete them, sometimes many at once.
 * The adapter keeps a reference to the caller's ArrayList rather than a copy, so every removal
 * made by the delete button is visible to the caller and to getmList and getTotalBidAmount. A
 * delete click picks one of three removal rules from the clicked bid's game type, removes entries,
 * refreshes the whole list, and then tells the registered listener, if any. getTotalBidAmount sums
 * the points of whatever bids remain.
 */
package com.ralsatia.games.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatia.games.R;
import com.ralsatia.games.enums.GameType;
import com.ralsatia.games.models.ItemBid;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdapterBid extends RecyclerView.Adapter<AdapterBid.MyViewHolder> {

    /**
     * The bids shown, shared with whoever built the adapter; deletions edit it in place and
     * getItemCount follows its size.
     */
    ArrayList<ItemBid> mList;
    /**
     * Used to read the string-array resources that define the group jodi sets when a delete is
     * clicked.
     */
    Context ctx;
    /**
     * Null until setClickListener is called; its one call, onItemDelete, is skipped while it is
     * null.
     */
    private AdapterBid.ItemClickListener mClickListener;

    public AdapterBid(ArrayList<ItemBid> mList, Context ctx) {
        this.mList = mList;
        this.ctx = ctx;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // infalte the item Layout
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false so the RecyclerView, not the inflater, adds the row to the parent;
        // the parent is still passed so the row's layout params are resolved against it.
        View v = inflater.inflate(R.layout.item_bid, parent, false);
        return new MyViewHolder(v); // pass the view to View Holder
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Each row shows the display form of the digit from getShow_digit, its points and its play
        // type; matching and deletion below use getDigit and getIndexDigit instead.
        holder.tvDigit.setText(mList.get(position).getShow_digit());
        holder.tvPoints.setText(mList.get(position).getPoints());
        holder.tvGameType.setText(mList.get(position).getPlay_type());

        // A new listener is set on every bind, replacing the one from the row's previous binding,
        // and it uses the position captured at this bind.
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The game type decides how many bids one delete removes: a whole group jodi set,
                // every bid sharing an index digit, or just this row.
                String gametype = mList.get(position).getGametype();

                if(gametype.equalsIgnoreCase("group_jodi")){

                    // Fifteen string-array resources each list the digits of one group; they are
                    // read again on every delete click.
                    List<String> jodi_list_1 = Arrays.asList(ctx.getResources().getStringArray(R.array.list_jodi_1));
                    List<String> jodi_list_2 = Arrays.asList(ctx.getResources().getStringArray(R.array.list_jodi_2));
                    List<String> jodi_list_3 = Arrays.asList(ctx.getResources().getStringArray(R.array.list_jodi_3));
                    List<String> jodi_list_4 = Arrays.asList(ctx.getResources().getStringArray(R.array.list_jodi_4));
                    List<String> jodi_list_5 = Arrays.asList(ctx.getResources().getStringArray(R.array.list_jodi_5));
                    List<String> jodi_list_6 = Arrays.asList(ctx.getResources().getStringArray(R.array.list_jodi_6));
                    List<String> jodi_list_7 = Arrays.asList(ctx.getResources().getStringArray(R.array.list_jodi_7));
                    List<String> jodi_list_8 = Arrays.asList(ctx.getResources().getStringArray(R.array.list_jodi_8));
                    List<String> jodi_list_9 = Arrays.asList(ctx.getResources().getStringArray(R.array.list_jodi_9));
                    List<String> jodi_list_10 = Arrays.asList(ctx.getResources().getStringArray(R.array.list_jodi_10));
                    List<String> jodi_list_11 = Arrays.asList(ctx.getResources().getStringArray(R.array.list_jodi_11));
                    List<String> jodi_list_12 = Arrays.asList(ctx.getResources().getStringArray(R.array.list_jodi_12));
                    List<String> jodi_list_13 = Arrays.asList(ctx.getResources().getStringArray(R.array.list_jodi_13));
                    List<String> jodi_list_14 = Arrays.asList(ctx.getResources().getStringArray(R.array.list_jodi_14));
                    List<String> jodi_list_15 = Arrays.asList(ctx.getResources().getStringArray(R.array.list_jodi_15));

                    String digit = mList.get(position).getDigit();
                    Log.d("digit", "" + digit);
                    // The branches are checked in order from list 1 to 15 and only the first list
                    // containing the clicked digit is used; if none contains it, nothing is
                    // removed but the list is still refreshed and the listener still called.
                    if(jodi_list_1.contains(digit)){
                        // Every bid whose digit equals any member of the group, ignoring case, is
                        // removed, including the clicked one. Decrementing j after a removal makes
                        // the loop re-check the index the next element shifted into: with digits
                        // [A, B, A] and A in the group, j=0 removes A, j goes to -1 then 0, B is
                        // kept, j=1 removes the second A.
                        for(int i = 0; i < jodi_list_1.size(); i++) {
                            String temp = jodi_list_1.get(i);
                            for(int j = 0; j < mList.size(); j++) {
                                if(mList.get(j).getDigit().equalsIgnoreCase(temp))
                                    mList.remove(j--);
                            }
                        }
                    } else if(jodi_list_2.contains(digit)){
                        for(int i = 0; i < jodi_list_2.size(); i++) {
                            String temp = jodi_list_2.get(i);
                            for(int j = 0; j < mList.size(); j++) {
                                if(mList.get(j).getDigit().equalsIgnoreCase(temp))
                                    mList.remove(j--);
                            }
                        }
                    } else if(jodi_list_3.contains(digit)){
                        for(int i = 0; i < jodi_list_3.size(); i++) {
                            String temp = jodi_list_3.get(i);
                            for(int j = 0; j < mList.size(); j++) {
                                if(mList.get(j).getDigit().equalsIgnoreCase(temp))
                                    mList.remove(j--);
                            }
                        }
                    } else if(jodi_list_4.contains(digit)){
                        for(int i = 0; i < jodi_list_4.size(); i++) {
                            String temp = jodi_list_4.get(i);
                            for(int j = 0; j < mList.size(); j++) {
                                if(mList.get(j).getDigit().equalsIgnoreCase(temp))
                                    mList.remove(j--);
                            }
                        }
                    } else if(jodi_list_5.contains(digit)){
                        for(int i = 0; i < jodi_list_5.size(); i++) {
                            String temp = jodi_list_5.get(i);
                            for(int j = 0; j < mList.size(); j++) {
                                if(mList.get(j).getDigit().equalsIgnoreCase(temp))
                                    mList.remove(j--);
                            }
                        }
                    } else if(jodi_list_6.contains(digit)){
                        for(int i = 0; i < jodi_list_6.size(); i++) {
                            String temp = jodi_list_6.get(i);
                            for(int j = 0; j < mList.size(); j++) {
                                if(mList.get(j).getDigit().equalsIgnoreCase(temp))
                                    mList.remove(j--);
                            }
                        }
                    } else if(jodi_list_7.contains(digit)){
                        for(int i = 0; i < jodi_list_7.size(); i++) {
                            String temp = jodi_list_7.get(i);
                            for(int j = 0; j < mList.size(); j++) {
                                if(mList.get(j).getDigit().equalsIgnoreCase(temp))
                                    mList.remove(j--);
                            }
                        }
                    } else if(jodi_list_8.contains(digit)){
                        for(int i = 0; i < jodi_list_8.size(); i++) {
                            String temp = jodi_list_8.get(i);
                            for(int j = 0; j < mList.size(); j++) {
                                if(mList.get(j).getDigit().equalsIgnoreCase(temp))
                                    mList.remove(j--);
                            }
                        }
                    } else if(jodi_list_9.contains(digit)){
                        for(int i = 0; i < jodi_list_9.size(); i++) {
                            String temp = jodi_list_9.get(i);
                            for(int j = 0; j < mList.size(); j++) {
                                if(mList.get(j).getDigit().equalsIgnoreCase(temp))
                                    mList.remove(j--);
                            }
                        }
                    } else if(jodi_list_10.contains(digit)){
                        for(int i = 0; i < jodi_list_10.size(); i++) {
                            String temp = jodi_list_10.get(i);
                            for(int j = 0; j < mList.size(); j++) {
                                if(mList.get(j).getDigit().equalsIgnoreCase(temp))
                                    mList.remove(j--);
                            }
                        }
                    } else if(jodi_list_11.contains(digit)){
                        for(int i = 0; i < jodi_list_11.size(); i++) {
                            String temp = jodi_list_11.get(i);
                            for(int j = 0; j < mList.size(); j++) {
                                if(mList.get(j).getDigit().equalsIgnoreCase(temp))
                                    mList.remove(j--);
                            }
                        }
                    } else if(jodi_list_12.contains(digit)){
                        for(int i = 0; i < jodi_list_12.size(); i++) {
                            String temp = jodi_list_12.get(i);
                            for(int j = 0; j < mList.size(); j++) {
                                if(mList.get(j).getDigit().equalsIgnoreCase(temp))
                                    mList.remove(j--);
                            }
                        }
                    } else if(jodi_list_13.contains(digit)){
                        for(int i = 0; i < jodi_list_13.size(); i++) {
                            String temp = jodi_list_13.get(i);
                            for(int j = 0; j < mList.size(); j++) {
                                if(mList.get(j).getDigit().equalsIgnoreCase(temp))
                                    mList.remove(j--);
                            }
                        }
                    } else if(jodi_list_14.contains(digit)){
                        for(int i = 0; i < jodi_list_14.size(); i++) {
                            String temp = jodi_list_14.get(i);
                            for(int j = 0; j < mList.size(); j++) {
                                if(mList.get(j).getDigit().equalsIgnoreCase(temp))
                                    mList.remove(j--);
                            }
                        }
                    } else if(jodi_list_15.contains(digit)){
                        for(int i = 0; i < jodi_list_15.size(); i++) {
                            String temp = jodi_list_15.get(i);
                            for(int j = 0; j < mList.size(); j++) {
                                if(mList.get(j).getDigit().equalsIgnoreCase(temp))
                                    mList.remove(j--);
                            }
                        }
                    }

                } else if(gametype.equalsIgnoreCase(GameType.sp_motar+"")){

                    // For SP motor bids one delete removes every bid with the same index digit as
                    // the clicked bid, compared ignoring case.
                    String indexDigit = mList.get(position).getIndexDigit();
                    // Walking from the end means each removal only shifts elements already
                    // checked, so none is skipped: with index digits [P, Q, P] and P clicked, i=2
                    // and i=0 are removed, leaving [Q].
                    for(int i = mList.size()-1; i >= 0; i--) {
                        if(mList.get(i).getIndexDigit().equalsIgnoreCase(indexDigit))
                            mList.remove(i);
                    }


                } else{
                    // Any other game type removes only the row at the bound position.
                    mList.remove(position);
                }

                // A full refresh is used because the removed rows can be many and scattered, which
                // a single notifyItemRemoved could not describe.
                notifyDataSetChanged();


                // The listener runs after the list has changed, so it sees the reduced list; the
                // position passed is where the clicked row was bound before the removal.
                if (mClickListener != null) mClickListener.onItemDelete(v, position);
            }
        });
    }

    /**
     * Returns the live list itself, not a copy, so callers see and can change the adapter's data.
     */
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

    public void setClickListener(AdapterBid.ItemClickListener itemClickListener) {
       this.mClickListener = itemClickListener;
    }

    /**
     * Callbacks for row events; onItemDelete is called after a delete click has already changed
     * the list.
     */
    public interface ItemClickListener {
        void onItemClick(View v, int pos, ItemBid item);
        void onItemDelete(View v, int pos);
    }

    /**
     * Adds up the points of every remaining bid, each parsed as an int; an empty list gives 0, and
     * a points string that is not a whole number makes Integer.parseInt throw
     * NumberFormatException. Example: points "10", "25" and "5" give 40.
     */
    public int getTotalBidAmount(){
        int bidAmount = 0;
        for(ItemBid bid: mList){
            bidAmount += Integer.parseInt(bid.getPoints());
        }
        return bidAmount;
    }
}
