/*
 * Lists notice board entries, each with a plain text title and a description rendered as HTML in
 * an AdvancedWebView. The adapter holds the caller's list and context, and each bind reloads the
 * web view for the row at that position.
 */
package com.ralsatia.games.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatia.games.R;
import com.ralsatia.games.models.ItemNoticeBoard;

import im.delight.android.webview.AdvancedWebView;

import java.util.ArrayList;

public class AdapterNoticeBoard extends RecyclerView.Adapter<AdapterNoticeBoard.MyViewHolder> {
    ArrayList<ItemNoticeBoard> mList;
    Context ctx;

    public AdapterNoticeBoard(ArrayList<ItemNoticeBoard> mList, Context ctx) {
        this.mList = mList;
        this.ctx = ctx;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Inflate the layout, initialize the View Holder
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_noticebord, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        //Use the provided View Holder on the onCreateViewHolder method to populate the current row on the RecyclerView

        holder.tvTitle.setText(mList.get(position).getName());
        // Transparent so the row's own background shows behind the HTML instead of the web view's
        // default fill.
        holder.wvDesc.setBackgroundColor(Color.TRANSPARENT);
        // Reloads on every bind, because a recycled holder would otherwise keep the web view's
        // previous content.
        holder.wvDesc.loadHtml(mList.get(position).getDescription(),"");

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTitle;
        public AdvancedWebView wvDesc;

        public MyViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            wvDesc = view.findViewById(R.id.wvDesc);
        }
    }
}
