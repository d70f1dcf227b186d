/*
 * Lists starline Game rows with name, a BIDS-TIME label plus the time, the result, and a running
 * or closed status taken from isStatus. The play view starts SelectGameStarline with the Game as
 * the "game" extra. That view is GONE for closed games, so only running rows can be opened, even
 * though the listener itself does no status check.
 */
package com.ralsatia.games.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatia.games.R;
import com.ralsatia.games.activities.SelectGameStarline;
import com.ralsatia.games.models.Game;

import java.util.ArrayList;

public class AdapterGamesStarline extends RecyclerView.Adapter<AdapterGamesStarline.MyViewHolder> {
    ArrayList<Game> mList;
    Context ctx;

    public AdapterGamesStarline(ArrayList<Game> mList, Context ctx) {
        this.mList = mList;
        this.ctx = ctx;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Inflate the layout, initialize the View Holder
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_game_starline, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        //Use the provided View Holder on the onCreateViewHolder method to populate the current row on the RecyclerView

        holder.tvTitle.setText(mList.get(position).getName());
        // The prefix is fixed text; a null time shows as BIDS-TIME null.
        holder.tvOpenTime.setText("BIDS-TIME "+mList.get(position).getTime());

        holder.tvResult.setText(mList.get(position).getAnswer());

        // No status check here, because closed rows hide this view below, and that is what blocks
        // the tap.
        holder.btnPlay.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View view) {
                                                   Game game = mList.get(position);
                                                   Intent intent = new Intent(ctx, SelectGameStarline.class);
                                                   intent.putExtra("game", game);
                                                   ctx.startActivity(intent);
                                               }
                                           });


        if(mList.get(position).isStatus()){
            holder.tvBettingStatus.setText("Betting is Running Now");
            holder.tvBettingStatus.setTextColor(ctx.getResources().getColor(R.color.blueDark));
            holder.btnPlay.setVisibility(View.VISIBLE);
            // Masks the result with ***-* while betting runs, whatever the answer holds.
            holder.tvResult.setText("***-*");
        }else{
            holder.tvBettingStatus.setText("Betting is Closed For Today");
            holder.tvBettingStatus.setTextColor(ctx.getResources().getColor(R.color.colorPrimary));
            // GONE removes the play view from the layout, unlike INVISIBLE, so closed rows lose
            // the space where it sat.
            holder.btnPlay.setVisibility(View.GONE);

            // On closed rows a non-blank answer wins; for example, an answer of two spaces trims
            // to length 0 and shows ***-*.
            if(mList.get(position).getAnswer().trim().length() > 0){
                holder.tvResult.setText(mList.get(position).getAnswer());
            }else{
                holder.tvResult.setText("***-*");
            }

        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTitle, tvOpenTime, tvCloseTime, tvBettingStatus, tvResult;
        public View btnPlay;

        public MyViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvOpenTime = view.findViewById(R.id.tvOpenTime);
            tvCloseTime = view.findViewById(R.id.tvCloseTime);
            tvBettingStatus = view.findViewById(R.id.tvBettingStatus);
            tvResult = view.findViewById(R.id.tvResult);
            btnPlay = view.findViewById(R.id.btnPlay);
        }
    }
}
