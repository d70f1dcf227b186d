/*
 * Shows game rates grouped by market: each row gives a readable game type name and its price, and
 * a market heading appears above the first row of each run of consecutive rows with the same
 * market. The grouping only compares a row with the one before it, so the rows of one market must
 * be adjacent for its heading to appear once.
 */
package com.ralsatia.games.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatia.games.R;
import com.ralsatia.games.enums.GameType;
import com.ralsatia.games.models.ItemGameRate;

import java.util.ArrayList;

public class AdapterGameRates extends RecyclerView.Adapter<AdapterGameRates.MyViewHolder> {

    ArrayList<ItemGameRate> mList;
    Context ctx;

    public AdapterGameRates(ArrayList<ItemGameRate> mList, Context ctx) {
        this.mList = mList;
        this.ctx = ctx;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // infalte the item Layout
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_game_rates, parent, false);
        return new MyViewHolder(v); // pass the view to View Holder
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The game type enum is turned into a label by getGameName below.
        holder.tvName.setText(getGameName(mList.get(position).getGame_type()));
        holder.tvPrice.setText("1 Ka "+mList.get(position).getPrice());
        // The market's name heads the first row of each market.
        String market = mList.get(position).getMarket();
        // A null market never shows a heading. Example with markets [M, M, N]: row 0 heads because
        // it is first, row 1 matches row 0 and hides, row 2 differs from row 1 and shows.
        // Visibility is set both ways because holders are reused.
        boolean heads = market != null && (position == 0 || !market.equals(mList.get(position - 1).getMarket()));
        holder.tvMarket.setVisibility(heads ? View.VISIBLE : View.GONE);
        holder.tvMarket.setText(market);
    }

    public ArrayList<ItemGameRate> getmList() {
        return mList;
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mList.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvPrice;
        public TextView tvMarket;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvMarket = itemView.findViewById(R.id.tvMarket);
        }
    }

    /**
     * Maps each listed game type to its display label; any other constant gives an empty string,
     * and a null game type makes the switch throw NullPointerException.
     */
    private String getGameName(GameType gameType){

        switch (gameType){
            case single_digit:
                return "Single Digit";

            case single_panna:
                return "Single Panna";

            case double_panna:
                return "Double Panna";

            case tripple_panna:
                return "Triple Panna";

            case jodi_digit:
                return "Jodi Digit";

            case group_jodi:
                return "Group Jodi";

            case half_sangam:
                return "Half Sangam";

            case full_sangam:
                return "Full Sangam";

            case red_bracket:
                return "Red Bracket";

            case digit_based:
                return "Digit Based";

            case sp_motar:
                return "SP MOTOR";

            case dp_motar:
                return "DP MOTOR";

            default:
                return "";
        }

    }
}
