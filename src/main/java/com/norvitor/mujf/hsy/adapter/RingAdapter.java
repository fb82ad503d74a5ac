/*
 * Shows a list of FlaggedMessage rows in a RecyclerView, each with a title and a selection icon,
 * and reports row taps to a listener by adapter position. onCreateViewHolder inflates
 * item_call_ring, and ViewHolder binds its views through ButterKnife. onBindViewHolder then fills
 * those views from ringList. The list and style are public fields read on each bind, so changes to
 * them show only after the caller notifies the adapter.
 */
package com.norvitor.mujf.hsy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvitor.mujf.hsy.R;

import app.call.model.FlaggedMessage;

import java.util.List;

public class RingAdapter extends RecyclerView.Adapter<RingAdapter.ViewHolder> {

    /**
     * Kept by reference; getItemCount reads its size each time, so it must not be null.
     */
    public List<FlaggedMessage> ringList;
    // 2 selects the green icon set, anything else the blue one
    public int style;

    /**
     * May be null; taps are then ignored.
     */
    public OnItemClickListener listener;

    public RingAdapter(List<FlaggedMessage> ringList, OnItemClickListener listener) {
        this.ringList = ringList;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        FlaggedMessage message = ringList.get(i);
        viewHolder.tvRingTitle.setText(message.title);

        // An enabled message gets the filled icon in the style's colour, for example ic_select_s_g
        // when style is 2. A disabled one gets the same empty icon in both styles.
        if (message.enabled) {
            viewHolder.ivSelect.setImageResource(style == 2 ? R.mipmap.ic_select_s_g : R.mipmap.ic_select_s_b);
        } else {
            viewHolder.ivSelect.setImageResource(R.mipmap.ic_select_n);
        }

        // The listener is set again on each bind, replacing the one left from the row's previous
        // item. It reads the position at tap time instead of using i, so a row that has moved
        // since binding reports its current place; during a pending layout this can be
        // RecyclerView.NO_POSITION.
        viewHolder.lnRootView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(viewHolder.getAdapterPosition());
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_call_ring, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return ringList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lnRootView)
        public FrameLayout lnRootView;
        @BindView(R.id.tvRingTitle)
        public TextView tvRingTitle;
        @BindView(R.id.ivSelect)
        public ImageView ivSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView, and throws if the inflated layout lacks
            // one of their ids.
            ButterKnife.bind(this, itemView);
        }
    }
}
