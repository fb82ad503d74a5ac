/*
 * Shows a list of named on/off interval choices as chips and reports taps by index. Each row's
 * look comes from its own enabled flag and the adapter's mode. Mode 2 gives the green set of
 * colors and backgrounds, and any other mode gives the blue set. The adapter never changes the
 * items itself. The listener must update the flags and notify the adapter for a chip to change its
 * look.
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

public class IntervalAdapter extends RecyclerView.Adapter<IntervalAdapter.ViewHolder> {

    public List<NamedBoolValue> items;
    public int mode;
    public OnIntervalClickListener listener;

    public IntervalAdapter(int mode, List<NamedBoolValue> items, OnIntervalClickListener listener) {
        this.items = items;
        this.listener = listener;
        this.mode = mode;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_interval, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final NamedBoolValue item = items.get(position);
        holder.tvInterval.setText(item.name);
        // An enabled item gets white text on a solid background. A disabled one gets tinted text
        // on a translucent background. Both branches set color and background, so recycled rows
        // never keep the old style.
        if (item.enabled) {
            holder.tvInterval.setTextColor(ContextCompat.getColor(holder.tvInterval.getContext(), android.R.color.white));
            holder.tvInterval.setBackgroundResource(mode == 2 ? R.drawable.shape_bg_small_corner_green : R.drawable.shape_bg_small_corner);
        } else {
            holder.tvInterval.setTextColor(ContextCompat.getColor(holder.tvInterval.getContext(),
                    mode == 2 ? R.color.tv_6050B674 : R.color.tv_604070ff));
            holder.tvInterval.setBackgroundResource(mode == 2 ? R.drawable.shape_bg_small_corner_green_alpha
                    : R.drawable.shape_bg_small_corner_blue_alpha);
        }
        holder.tvInterval.setOnClickListener(view -> {
            if (listener != null) {
                // The adapter position is read at tap time and may be RecyclerView.NO_POSITION
                // while a row is being removed.
                listener.onIntervalClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tvInterval)
        public TextView tvInterval;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnIntervalClickListener{
        void onIntervalClick(int index);
    }
}
