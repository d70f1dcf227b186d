/*
 * Lists jackpot Game rows, showing name, open time and result, and marks each one as running or
 * closed from isStatus alone. Tapping anywhere on the row starts SelectGameJackpot with the Game
 * as the "game" extra while betting runs, and otherwise shows a long toast. While a game runs its
 * result is masked with "**". When it is closed the play view is made INVISIBLE, so the view still
 * keeps its space in the row.
 */
package com.ralsatia.games.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatia.games.R;
import com.ralsatia.games.activities.SelectGameJackpot;
import com.ralsatia.games.models.Game;

import java.util.ArrayList;

public class AdapterGamesJackpot extends RecyclerView.Adapter<AdapterGamesJackpot.MyViewHolder> {
    ArrayList<Game> mList;
    Context ctx;

    public AdapterGamesJackpot(ArrayList<Game> mList, Context ctx) {
        this.mList = mList;
        this.ctx = ctx;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Inflate the layout, initialize the View Holder
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_game_jackpot, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Fills one row and sets its tap handler; the title is built with ""+ so a null name shows as
     * the text null, and the status branch below decides the final result text.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        //Use the provided View Holder on the onCreateViewHolder method to populate the current row on the RecyclerView

        holder.tvTitle.setText(""+mList.get(position).getName());
        holder.tvOpenTime.setText(mList.get(position).getTime());

        // Only a first value: both status branches below overwrite this text.
        holder.tvResult.setText(mList.get(position).getAnswer());

        // The listener sits on itemView, so the whole row is the tap target whether or not btnPlay
        // is visible.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   Game game = mList.get(position);

                                                   // Status is read at tap time, not bind time, so the
                                                   // check uses the Game as it stands in the list at
                                                   // that moment.
                                                   if(game.isStatus()){
                                                       Intent intent = new Intent(ctx, SelectGameJackpot.class);
                                                       intent.putExtra("game", game);
                                                       ctx.startActivity(intent);
                                                   }else{
                                                       Toast.makeText(ctx, "Betting is closed for this Game", Toast.LENGTH_LONG).show();
                                                   }
                                               }
                                           });


        if(mList.get(position).isStatus()){
            holder.tvBettingStatus.setText("Betting is Running Now");
            holder.tvBettingStatus.setTextColor(ctx.getResources().getColor(R.color.blueDark));
            holder.btnPlay.setVisibility(View.VISIBLE);

            // A running game never shows its answer; the mask stays until isStatus turns false.
            holder.tvResult.setText("**");
        }else{
            holder.tvBettingStatus.setText("Betting is Closed For Today");
            holder.tvBettingStatus.setTextColor(ctx.getResources().getColor(R.color.colorPrimary));
            // INVISIBLE keeps the play view's space, so closed rows keep the same layout as
            // running ones.
            holder.btnPlay.setVisibility(View.INVISIBLE);

            // A closed row shows the answer when it has non-blank text and the ** mask otherwise;
            // getAnswer must not return null.
            if(mList.get(position).getAnswer().trim().length() > 0){
                holder.tvResult.setText(mList.get(position).getAnswer());
            }else{
                holder.tvResult.setText("**");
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
