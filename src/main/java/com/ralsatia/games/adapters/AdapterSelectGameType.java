/*
 * Lists game-type strings, labelling each row with the game's name, a space, and the string at
 * that position. Rows use the item_game_type layout, and the row count follows the list size.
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

public class AdapterSelectGameType extends RecyclerView.Adapter<AdapterSelectGameType.MyViewHolder> {

    Context ctx;
    ArrayList<String> mList;
    /**
     * Read only for its name, which prefixes every row.
     */
    Game game;


    public AdapterSelectGameType(ArrayList<String> mList, Game game, Context ctx) {
        this.mList = mList;
        this.ctx = ctx;
        this.game = game;

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvGameType;

        public MyViewHolder(View view) {
            super(view);
            tvGameType = view.findViewById(R.id.tvGameType);

        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_type, parent, false);
        return new MyViewHolder(itemView);

    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // For a game named "Alpha" and the entry "Open", the row reads "Alpha Open".
        holder.tvGameType.setText(game.getName()+" "+mList.get(position).toString());
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }


}
