/*
 * Shows a checkable list of games and keeps each game's selected flag in the Game objects
 * themselves, so the selection lives in the shared list rather than in the views. A tap on the
 * checkbox or anywhere on the row flips the flag and rebinds every row; getSelectedGames then
 * collects the ids of the flagged games in list order.
 */
package com.ralsatia.games.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatia.games.R;
import com.ralsatia.games.models.Game;

import java.util.ArrayList;
import java.util.List;

public class AdapterGameFilter extends RecyclerView.Adapter<AdapterGameFilter.MyViewHolder> {

    ArrayList<Game> mList;
    Context ctx;

    public AdapterGameFilter(ArrayList<Game> mList, Context ctx) {
        this.mList = mList;
        this.ctx = ctx;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // infalte the item Layout
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_game_select, parent, false);
        return new MyViewHolder(v); // pass the view to View Holder
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Game game = mList.get(position);
        // The title falls back to the game's time when the name is null or only whitespace, so a
        // name of "  " shows the time instead.
        if(game.getName() != null){
            if(game.getName().trim().length() > 0){
                holder.tvTitle.setText(game.getName());
            } else{
                holder.tvTitle.setText(game.getTime());
            }
        } else {
            holder.tvTitle.setText(game.getTime());
        }

        // The checkbox state is set from the model on every bind, which matters because holders
        // are reused for other games.
        holder.cbSelect.setChecked(game.isSelected());
        holder.cbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag; the CheckBox also toggles itself on click, and
                // notifyDataSetChanged then rebinds so the box and the model agree.
                if(mList.get(position).isSelected()){
                    mList.get(position).setSelected(false);
                } else{
                    mList.get(position).setSelected(true);
                }

                notifyDataSetChanged();
            }
        });

        // Row taps toggle the same flag, so a game can be selected without hitting the checkbox
        // itself.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mList.get(position).isSelected()){
                    mList.get(position).setSelected(false);
                } else{
                    mList.get(position).setSelected(true);
                }

                notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds a new list on each call, holding ids in list order; it is empty when nothing is
     * selected.
     */
    public List<String> getSelectedGames() {
        List<String> selectedGameIds = new ArrayList<>();

        for(Game game: mList){
            if(game.isSelected()){
                selectedGameIds.add(game.getId());
            }
        }

        return selectedGameIds;
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mList.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public CheckBox cbSelect;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            cbSelect = itemView.findViewById(R.id.cbSelect);
        }
    }
}
