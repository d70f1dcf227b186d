/*
 * Shows each GameDate as a row with its raw date text, the weekday name derived from that text,
 * and a coloured betting-status label. onCreateViewHolder inflates item_bid_date, and
 * onBindViewHolder fills the three views from the entry at that position. getRelativeDay turns a
 * "yyyy-MM-dd" string into a full weekday name. The adapter holds the caller's list reference, not
 * a copy, so the caller's later edits show once the adapter is notified.
 */
package com.ralsatia.games.adapters;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatia.games.R;
import com.ralsatia.games.models.GameDate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AdapterSelectDate extends RecyclerView.Adapter<AdapterSelectDate.MyViewHolder> {

    /**
     * Used only to resolve colour resources during binding.
     */
    Context ctx;
    ArrayList<GameDate> mList;


    /**
     * Both arguments are stored as given; a null list would fail on the first getItemCount call.
     */
    public AdapterSelectDate(ArrayList<GameDate> mList, Context ctx) {
        this.mList = mList;
        this.ctx = ctx;

    }

    /**
     * Looks up the three row TextViews once per inflated row, so binding does not repeat
     * findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvDay;
        public TextView tvDate;
        public TextView tvBetStatus;

        public MyViewHolder(View view) {
            super(view);
            tvDay = view.findViewById(R.id.tvDay);
            tvDate = view.findViewById(R.id.tvDate);
            tvBetStatus = view.findViewById(R.id.tvBetStatus);

        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bid_date, parent, false);
        return new MyViewHolder(itemView);

    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        GameDate date = mList.get(position);
        holder.tvDate.setText(date.getDate());
        holder.tvDay.setText(getRelativeDay(date.getDate()));
        // Both branches set text and colour, so a recycled row never keeps the previous entry's
        // label or colour.
        if (date.getStatus()) {
            holder.tvBetStatus.setText("Bet Open");
            holder.tvBetStatus.setTextColor(ctx.getResources().getColor(R.color.greenDark));

        }
        else {
            holder.tvBetStatus.setText("Bet Closed");
            holder.tvBetStatus.setTextColor(ctx.getResources().getColor(R.color.red));

        }
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Formats a Date as its full weekday name through the "EEEE" pattern, in the default locale.
     */
    private String getDay(Date selectedDate) {
        return (String) DateFormat.format("EEEE", selectedDate);
    }


    private String getRelativeDay(String date){
        // Null, the literal "0" (any case) and blank strings return "" without parsing.
        if (date!=null&&!date.equalsIgnoreCase("0")&&date.trim().length()>0){
            // The pattern is year-month-day with dashes; text the formatter cannot parse throws
            // ParseException.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
           String relativeDay="";
            // relativeDay starts as "", so a failed parse also yields an empty weekday.
            try {
                Date netDate = formatter.parse(date);
                 relativeDay = (String) DateFormat.format("EEEE", netDate);
                Log.d("relativeDay",relativeDay+" for "+date);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            return relativeDay;}
        else return "";

    }


}
