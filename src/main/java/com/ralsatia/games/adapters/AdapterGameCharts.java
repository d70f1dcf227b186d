/*
 * Lists games by name and reports a tap on either the row or its chart button to one listener,
 * together with the game at that row. Both clicks go through the same position lookup and guard,
 * so they give identical callbacks.
 */
package com.ralsatia.games.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatia.games.R;
import com.ralsatia.games.models.Game;

import java.util.ArrayList;

public class AdapterGameCharts extends RecyclerView.Adapter<AdapterGameCharts.MyViewHolder> {

    ArrayList<Game> mList;
    Context ctx;
    private ItemClickListener mClickListener;

    public AdapterGameCharts(ArrayList<Game> mList, Context ctx) {
        this.mList = mList;
        this.ctx = ctx;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // infalte the item Layout
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_game_charts, parent, false);
        return new MyViewHolder(v); // pass the view to View Holder
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Only the name is shown; the listener receives the whole Game object.
        final Game game = mList.get(position);
        holder.tvGameName.setText(game.getName());

        holder.btnChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens rather than captured at bind time,
                // so it stays right after rows move; NO_POSITION means the holder is no longer
                // tied to a row, and the click is ignored then, as it is when no listener is set.
                int adapterPos = holder.getAdapterPosition();
                if (mClickListener != null && adapterPos != RecyclerView.NO_POSITION)
                    mClickListener.onItemClick(v, adapterPos, mList.get(adapterPos));
            }
        });

        // Tapping anywhere else on the row does the same as the chart button.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPos = holder.getAdapterPosition();
                if (mClickListener != null && adapterPos != RecyclerView.NO_POSITION)
                    mClickListener.onItemClick(v, adapterPos, mList.get(adapterPos));
            }
        });
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mList.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvGameName;
        public Button btnChart;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvGameName = itemView.findViewById(R.id.tvGameName);
            btnChart = itemView.findViewById(R.id.btnChart);
        }
    }

    /**
     * Passing null stops click callbacks, since both handlers check for it.
     */
    public void setClickListener(ItemClickListener itemClickListener) {
        mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View v, int pos, Game game);
    }

}
