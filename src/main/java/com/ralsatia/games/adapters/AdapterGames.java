/*
 * Binds a list of Game rows into a RecyclerView, showing each game's name, open and close times,
 * result, and whether betting runs today. onCreateViewHolder inflates one row layout, and
 * MyViewHolder caches its views. onBindViewHolder then fills those views by position and wires two
 * taps: the bet-time icon opens a dialog through Util, and the play icon starts SelectGameActivity
 * with the Game as the "game" extra. Whether the play area and status label are shown depends on
 * Util.isBetActive, which is read again at every bind.
 */
package com.ralsatia.games.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatia.games.R;
import com.ralsatia.games.Utils.Util;
import com.ralsatia.games.activities.SelectGameActivity;
import com.ralsatia.games.models.Game;

import java.util.ArrayList;

public class AdapterGames extends RecyclerView.Adapter<AdapterGames.MyViewHolder> {
    /**
     * Backing list read by position in every bind and by getItemCount; the adapter keeps the
     * caller's list, not a copy, so changes to it need a notify call to show.
     */
    ArrayList<Game> mList;
    /**
     * Context used to start activities, open the bet-time dialog and resolve colours.
     */
    Context ctx;

    public AdapterGames(ArrayList<Game> mList, Context ctx) {
        this.mList = mList;
        this.ctx = ctx;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Inflate the layout, initialize the View Holder
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_game_new, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        //Use the provided View Holder on the onCreateViewHolder method to populate the current row on the RecyclerView

        holder.tvTitle.setText(mList.get(position).getName());
        // Appending "" shows a missing time as "null".
        holder.tvOpenTime.setText(mList.get(position).getTime() + "");
        holder.tvCloseTime.setText(mList.get(position).getClose_time() + "");
        holder.tvResult.setText(mList.get(position).getAnswer());

        holder.btnBetTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the row's Game at tap time, using the position captured when this row was
                // bound.
                Util.dialogBetTimes(ctx, mList.get(position).getName(), mList.get(position));
            }
        });

        holder.btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same either-flag test as the status label below, so a tap opens the game only
                // when the row reads Running for Today; otherwise the tap does nothing.
                if(mList.get(position).isStatus() || mList.get(position).isClose_status()) {
                    Game game = mList.get(position);
                    Intent intent = new Intent(ctx, SelectGameActivity.class);
                    // The Game travels as an Intent extra, so it must be Parcelable or
                    // Serializable for putExtra to accept it.
                    intent.putExtra("game", game);
                    ctx.startActivity(intent);
                }
            }
        });


        // Either flag keeps the game running; for example, status false with close_status true
        // still shows the green Running label.
        if(mList.get(position).isStatus() || mList.get(position).isClose_status()){
            holder.tvBettingStatus.setText("Running for Today");
            holder.tvBettingStatus.setTextColor(ctx.getResources().getColor(R.color.greenDark));
            holder.tvResult.setText("***-*");
        }else{
            holder.tvBettingStatus.setText("Closed For Today");
            holder.tvBettingStatus.setTextColor(ctx.getResources().getColor(R.color.red));
        }

        // Runs after the status block, so a non-empty answer replaces the ***-* mask even for a
        // running game, while a blank answer shows the mask in both cases; getAnswer must not
        // return null here.
        if(mList.get(position).getAnswer().trim().length() > 0){
            holder.tvResult.setText(mList.get(position).getAnswer());
        }else{
            holder.tvResult.setText("***-*");
        }

        // Checked on each bind, so a change in Util.isBetActive shows up once rows are rebound;
        // when false, GONE collapses both the play area and the status label so they take no
        // space.
        if(Util.isBetActive(ctx) == true) {
            holder.viewPlayBtn.setVisibility(View.VISIBLE);
            holder.tvBettingStatus.setVisibility(View.VISIBLE);
        }else{
            holder.viewPlayBtn.setVisibility(View.GONE);
            holder.tvBettingStatus.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTitle, tvOpenTime, tvCloseTime, tvBettingStatus, tvResult;
        public ImageView btnPlay, btnBetTime;
        public View viewPlayBtn;

        public MyViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvOpenTime = view.findViewById(R.id.tvOpenTime);
            tvCloseTime = view.findViewById(R.id.tvCloseTime);
            tvBettingStatus = view.findViewById(R.id.tvBettingStatus);
            tvResult = view.findViewById(R.id.tvResult);
            btnPlay = view.findViewById(R.id.btnPlay);
            btnBetTime = view.findViewById(R.id.btnBetTime);
            viewPlayBtn = view.findViewById(R.id.viewPlayBtn);
        }
    }

    /**
     * Shakes a view sideways between -offset and offset pixels; REVERSE with a repeat count of 5
     * gives six passes, so a duration of 50 runs about 300 ms in all. Returns the same view so
     * calls can be chained.
     */
    public static View makeMeShake(View view, int duration, int offset) {
        Animation anim = new TranslateAnimation(-offset, offset, 0, 0);
        anim.setDuration(duration);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(5);
        view.startAnimation(anim);
        return view;
    }
}
