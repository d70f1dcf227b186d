/*
 * Shows a user's bid history, one ItemBid per row. Each bind builds a title from the name, a
 * readable game type from getGameName and the play type, and formats the insert and bid dates
 * through Util. It also merges the open and close pana with the digit into one display string. The
 * result status code is then mapped to an icon and a message, and rows with an unknown code hide
 * the status area.
 */
package com.ralsatia.games.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatia.games.R;
import com.ralsatia.games.Utils.Util;
import com.ralsatia.games.models.ItemBid;

import java.util.ArrayList;

public class AdapterMyBids extends RecyclerView.Adapter<AdapterMyBids.MyViewHolder> {

    ArrayList<ItemBid> mList;
    Context ctx;

    public AdapterMyBids(ArrayList<ItemBid> mList, Context ctx) {
        this.mList = mList;
        this.ctx = ctx;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Inflate the layout, initialize the View Holder
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bid_history_main, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * The title shape depends on which fields exist: with a name it is name-Game - PLAY_TYPE;
     * without one it is the game label plus the time when a time is set, else the label alone.
     * getPlay_type must not be null when a name is set.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        //Use the provided View Holder on the onCreateViewHolder method to populate the current row on the RecyclerView

        if(mList.get(position).getName() != null){
            holder.tvTitle.setText(mList.get(position).getName() +"-"+ getGameName(mList.get(position).getGametype())+" - "+mList.get(position).getPlay_type().toUpperCase());
        }else{
            if(mList.get(position).getTime() != null){
                holder.tvTitle.setText(getGameName(mList.get(position).getGametype())+" - "+mList.get(position).getTime());
            }else{
                holder.tvTitle.setText(getGameName(mList.get(position).getGametype()));
            }
        }



        holder.tvPlayOn.setText(Util.getFormattedDate(mList.get(position).getInserted_at()));
        // bid_date goes through Util.convertDateFormat with the pattern yyyy-MM-dd, while
        // inserted_at is shown through Util.getFormattedDate here and Util.getBidTime below.
        holder.tvPlayFor.setText(Util.convertDateFormat(mList.get(position).getBid_date(),"yyyy-MM-dd"));

        // The bid id is shown as the result of Util.md5 on the raw id, not as the id itself.
        holder.tvBidId.setText(Util.md5(mList.get(position).getId()));
        String digit = mList.get(position).getDigit();
        String openPana = mList.get(position).getOpen_pana();
        String closePana = mList.get(position).getClose_pana();


        // An empty pana becomes 0 so the checks below only need to compare against 0; both pana
        // values must be non-null.
        if(openPana.equalsIgnoreCase("")){
            openPana = "0";
        }

        if(closePana.equalsIgnoreCase("")){
            closePana = "0";
        }

        // Merges the values: open 123 with close 0 and digit 5 gives 123 - 5; open 0 with close
        // 456 gives 5 - 456; both set gives 123 - 456; both 0 leaves the digit alone.
        if(openPana.trim().length() != 0 || closePana.trim().length() != 0){
            if(!openPana.equalsIgnoreCase("0") && !closePana.equalsIgnoreCase("0")) {
                digit = openPana+" - "+closePana;
            }else if(!openPana.equalsIgnoreCase("0") && closePana.equalsIgnoreCase("0")) {
                digit = openPana+" - "+digit;
            }else if(openPana.equalsIgnoreCase("0") && !closePana.equalsIgnoreCase("0")) {
                digit = digit+" - "+closePana;
            }
        }

        holder.tvDigit.setText(digit);
        holder.tvPoints.setText(mList.get(position).getPoints());
        holder.tvBidTime.setText(Util.getBidTime(mList.get(position).getInserted_at()));

        // Maps status codes to messages: 0 is waiting, 1 is won and 2 is lost; any other value
        // hides viewBidStatus. won_status must not be null.
        String won_status = mList.get(position).getStatus();
        if(won_status.equalsIgnoreCase("0")){
            holder.viewBidStatus.setVisibility(View.VISIBLE);
            holder.imgWonStatus.setImageResource(R.drawable.ic_wait_emoji);
            holder.tvWonStatus.setText("Waiting for result");
        }else if(won_status.equalsIgnoreCase("1")){
            holder.viewBidStatus.setVisibility(View.VISIBLE);
            holder.imgWonStatus.setImageResource(R.drawable.ic_emoji_won);
            holder.tvWonStatus.setText("You Won");
        }else if(won_status.equalsIgnoreCase("2")){
            holder.viewBidStatus.setVisibility(View.VISIBLE);
            holder.imgWonStatus.setImageResource(R.drawable.emoji_loose);
            holder.tvWonStatus.setText("Better Luck Next Time");
        }else{
            holder.viewBidStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a game type key to its display label; an unknown key returns an empty string, and a
     * null key throws NullPointerException from the String switch.
     */
    private String getGameName(String gameType) {
        switch (gameType){
            case "single_digit":
                return "Single Digit";
            case "jodi_digit":
                return "Jodi Digit";
            case "single_panna":
                return "Single Panna";
            case "double_panna":
                return "Double Panna";
            case "tripple_panna":
                return "Triple Panna";


            case "half_sangam":
                return "Half Sangam";

            case "full_sangam":
                return "Full Sangam";

            case "group_jodi":
                return "Group Jodi";

            case "sp_motar":
                return "CP";

            case "dp_motar":
                return "Double CP";

            case "sp_dp_tp":
                return "SP DP TP";

            case "jor_bejor":
                return "JOR/BEJOR";

            case "panel_group":
                return "Panel Group";

        }
        return "";
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTitle, tvPlayOn, tvPlayFor, tvBidId, tvDigit, tvPoints, tvBidTime, tvWonStatus;
        public ImageView imgWonStatus;
        public View viewBidStatus;

        public MyViewHolder(View view) {
            super(view);
            viewBidStatus = view.findViewById(R.id.viewBidStatus);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvPlayOn = view.findViewById(R.id.tvPlayOn);
            tvPlayFor = view.findViewById(R.id.tvPlayFor);
            tvBidId = view.findViewById(R.id.tvBidId);
            tvDigit = view.findViewById(R.id.tvDigit);
            tvPoints = view.findViewById(R.id.tvPoints);
            tvBidTime = view.findViewById(R.id.tvBidTime);
            tvWonStatus = view.findViewById(R.id.tvWonStatus);
            imgWonStatus = view.findViewById(R.id.imgWonStatus);
        }
    }
}
