/*
 * Shows a message thread of ItemReply entries. getItemViewType sends admin messages to the
 * incoming layout and all others to the outgoing layout. Outgoing rows also show a send status and
 * a progress spinner. Images load either from a URL string or a Uri, and tapping a URL image opens
 * ShowImage. The constructor adds a scroll listener that calls onLoadMore when the list nears its
 * end, then blocks further calls until the caller runs setLoaded after adding the new items.
 */
package com.ralsatia.games.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsatia.games.R;
import com.ralsatia.games.Utils.Util;
import com.ralsatia.games.activities.ShowImage;
import com.ralsatia.games.enums.MessageStatus;
import com.ralsatia.games.models.ItemReply;

import java.util.ArrayList;

public class AdapterThread extends RecyclerView.Adapter<AdapterThread.MyViewHolder> {
    ArrayList<ItemReply> mList;
    Context ctx;
    /**
     * How many positions before the last item a scroll must reach to trigger loading more.
     */
    private int visibleThreshold = 3;
    /**
     * Refreshed from the layout manager on every scroll event; read only by the trigger check.
     */
    private int lastVisibleItem, totalItemCount;
    /**
     * Set once onLoadMore fires and cleared only by setLoaded, so one approach to the end triggers
     * one load.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;


    public interface OnLoadMoreListener {
        void onLoadMore();
    }


    /**
     * The listener can be set after construction; it is read each time the trigger condition is
     * met.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.onLoadMoreListener = mOnLoadMoreListener;
    }

    public AdapterThread(ArrayList<ItemReply> mList, Context ctx, RecyclerView recyclerView) {
        this.mList = mList;
        this.ctx = ctx;

        // Paging only works with a LinearLayoutManager or a subclass such as GridLayoutManager;
        // any other layout manager gets no scroll listener.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            Log.d("onScroll", "Applied");
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager
                            .findLastVisibleItemPosition();
                    Log.d("onScroll","loading : "+loading+",totalItemCount : "+totalItemCount+" , lastVisibleItem : "+lastVisibleItem);
                    // Example: with 20 items and visibleThreshold 3, last visible position 17
                    // gives 20 <= 20 and triggers, while position 16 gives 20 <= 19 and does not.
                    if (!loading
                            && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        // End has been reached
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        // This is set even when no listener is attached, so nothing triggers again
                        // until setLoaded is called.
                        loading = true;
                    }
                }
            });
        }
    }


    @Override
    public int getItemViewType(int position) {
        // "admin" matches in any case and gives type 1 (incoming layout); every other user type
        // gives type 2 (outgoing layout).
        if (mList.get(position).getUser_type().equalsIgnoreCase("admin")) {
            return 1;
        } else return 2;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvMessage;
        public TextView tvDate;
        public TextView tvStatus;
        public ImageView imgMain;
        public ProgressBar progressBar;

        public MyViewHolder(View view) {
            super(view);
            tvMessage = view.findViewById(R.id.tvMessage);
            tvDate = view.findViewById(R.id.tvDate);
            tvStatus = view.findViewById(R.id.tvStatus);
            imgMain = view.findViewById(R.id.imgMain);
            progressBar = view.findViewById(R.id.progressBar);

        }
    }

    /**
     * Declares its own progressBar, which hides the inherited field, and looks it up from the same
     * view ID.
     */
    public class ProgressViewHolder extends MyViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        // Types 1 and 2 map to the incoming and outgoing layouts; any other value inflates
        // item_progress with a ProgressViewHolder.
        if (viewType == 1) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_thread_incoming, parent, false);
            return new MyViewHolder(itemView);
        } else if (viewType == 2) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_thread_outgoing, parent, false);
            return new MyViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress, parent, false);
            return new ProgressViewHolder(itemView);
        }
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            // A null entry returns before any view is touched.
            if (mList.get(position) == null)
                return;

            holder.tvMessage.setText(mList.get(position).getNote());
            holder.tvDate.setText(mList.get(position).getInserted_at());
            // The String is loaded through loadImageFromUrl and the Uri through loadImageFromURI.
            final String image = mList.get(position).getImage();
            final Uri imageUri = mList.get(position).getImageUri();

            // Admin rows consider only the URL image and leave the status text and spinner
            // unchanged.
            if (mList.get(position).getUser_type().equalsIgnoreCase("admin")) {

                // A null or whitespace-only URL hides the image view.
                if (image != null) {
                    if (image.trim().length() > 0) {
                        holder.imgMain.setVisibility(View.VISIBLE);
                        Util.loadImageFromUrl(ctx, holder.imgMain, image);
                        // The click reads the image again from the list at the captured position
                        // and passes it as the "image_url" extra.
                        holder.imgMain.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent i = new Intent(ctx, ShowImage.class);
                                i.putExtra("image_url", mList.get(position).getImage());
                                ctx.startActivity(i);

                            }
                        });

                    } else
                        holder.imgMain.setVisibility(View.GONE);
                } else {
                    holder.imgMain.setVisibility(View.GONE);
                }
            } else {

                // The status chooses the label; the spinner shows only while Sending with a Uri
                // image, so a text-only message in Sending shows "Sending.." without a spinner.
                MessageStatus messageStatus = mList.get(position).getMessageStatus();
                if (messageStatus != null) {
                    switch (messageStatus) {
                        case Sending:
                            holder.progressBar.setVisibility(imageUri != null ? View.VISIBLE : View.GONE);
                            holder.tvStatus.setText("Sending..");
                            break;

                        case Sent:
                            holder.progressBar.setVisibility(View.GONE);
                            holder.tvStatus.setText("Sent");
                            break;

                        case Error:
                            holder.progressBar.setVisibility(View.GONE);
                            holder.tvStatus.setText("Unable to send");
                            break;

                        default:
                            holder.progressBar.setVisibility(View.GONE);
                            holder.tvStatus.setText("");

                            break;
                    }

                } else {
                    holder.progressBar.setVisibility(View.GONE);
                    holder.tvStatus.setText("Sent");
                }


                // A Uri image takes precedence over the URL, and this path adds no click listener
                // to open ShowImage.
                if (imageUri != null) {
                    holder.imgMain.setVisibility(View.VISIBLE);
                    Util.loadImageFromURI(ctx, holder.imgMain, mList.get(position).getImageUri());
                } else if (image != null) {
                    if (image.trim().length() > 0) {
                        holder.imgMain.setVisibility(View.VISIBLE);
                        Util.loadImageFromUrl(ctx, holder.imgMain, image);
                        holder.imgMain.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent i = new Intent(ctx, ShowImage.class);
                                i.putExtra("image_url", mList.get(position).getImage());
                                ctx.startActivity(i);

                            }
                        });

                    } else
                        holder.imgMain.setVisibility(View.GONE);
                } else {
                    holder.imgMain.setVisibility(View.GONE);
                }

            }


        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }

    }


    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Call this after the items fetched by onLoadMore are added, so the next scroll near the end
     * can trigger another load.
     */
    public void setLoaded() {
        loading = false;
    }
}
