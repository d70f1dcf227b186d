/*
 * Lists game results, one Game per row, each showing a title made of the name and the upper-cased
 * play type, the date, and the answer. Each bind reads the row's Game from the caller's list and
 * sets the three text views, with no status logic.
 */
package com.ralsatia.games.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatia.games.R;
import com.ralsatia.games.models.Game;

import java.util.ArrayList;

public class AdapterResult extends RecyclerView.Adapter<AdapterResult.MyViewHolder> {
    ArrayList<Game> mList;
    Context ctx;

    public AdapterResult(ArrayList<Game> mList, Context ctx) {
        this.mList = mList;
        this.ctx = ctx;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Inflate the layout, initialize the View Holder
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_game_result, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * The title looks like name - OPEN when the play type is open; getPlay_type must not return
     * null, or toUpperCase throws.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        //Use the provided View Holder on the onCreateViewHolder method to populate the current row on the RecyclerView

        holder.tvTitle.setText(mList.get(position).getName()+" - "+mList.get(position).getPlay_type().toUpperCase());
        holder.tvDate.setText(mList.get(position).getDate());
        holder.tvResult.setText(mList.get(position).getAnswer());

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTitle, tvDate, tvResult;
        public MyViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvDate = view.findViewById(R.id.tvDate);
            tvResult = view.findViewById(R.id.tvResult);
        }
    }
}
