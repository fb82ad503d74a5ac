/*
 * Shows repeat-count choices as round number chips and reports taps by index. An adapter-wide
 * enabled switch sits above each item's own flag. While the switch is on, chips look selected or
 * not from the item's flag, in green for mode 2 and blue otherwise. While it is off, every chip
 * uses the gray ring and taps are ignored.
 */
package com.norvitor.mujf.hsy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvitor.mujf.hsy.R;

import app.call.model.NamedBoolValue;

import java.util.List;

public class RepeatCountAdapter extends RecyclerView.Adapter<RepeatCountAdapter.ViewHolder> {

    public List<NamedBoolValue> items;
    public OnRepeatCountClickListener listener;
    public int mode;
    /**
     * Adapter-wide switch, public and on by default. Taps read it at tap time, but chip looks
     * change only after the rows are bound again.
     */
    public boolean enabled = true;

    public RepeatCountAdapter(int mode, List<NamedBoolValue> items, OnRepeatCountClickListener listener) {
        this.items = items;
        this.listener = listener;
        this.mode = mode;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_repeat_count, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NamedBoolValue item = items.get(position);
        holder.tvNumber.setText(item.name);
        // With the switch off, the item's own flag is ignored. The text keeps the mode's tint
        // color and the background is always the gray ring.
        if (enabled) {
            if (item.enabled) {
                holder.tvNumber.setTextColor(ContextCompat.getColor(holder.tvNumber.getContext(), android.R.color.white));
                holder.tvNumber.setBackgroundResource(mode == 2 ? R.drawable.shape_bg_ring_green : R.drawable.shape_bg_ring_blue);
            } else {
                holder.tvNumber.setTextColor(ContextCompat.getColor(holder.tvNumber.getContext(),
                        mode == 2 ? R.color.tv_6050B674 : R.color.tv_604070ff));
                holder.tvNumber.setBackgroundResource(mode == 2 ? R.drawable.shape_bg_circle_green_alpha : R.drawable.shape_bg_circle_blue_alpha);
            }
        } else {
            holder.tvNumber.setTextColor(ContextCompat.getColor(holder.tvNumber.getContext(), mode == 2 ? R.color.tv_6050B674 : R.color.tv_604070ff));
            holder.tvNumber.setBackgroundResource(R.drawable.shape_bg_ring_gray);
        }

        holder.tvNumber.setOnClickListener(view -> {
            // Checked when the tap happens, so turning the switch off stops taps at once, even
            // before the rows are redrawn.
            if (!enabled) {
                return;
            }
            if (listener != null) {
                // The adapter position is read at tap time and may be RecyclerView.NO_POSITION for
                // a row being removed.
                listener.onRepeatCountClick(holder.getAdapterPosition());
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvNumber)
        public TextView tvNumber;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnRepeatCountClickListener {
        void onRepeatCountClick(int index);
    }

}
