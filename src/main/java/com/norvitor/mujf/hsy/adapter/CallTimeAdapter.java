/*
 * Lists call-time options and marks the one at selectedIndex with a selected icon. The icon
 * depends on the mode. The first row always carries a recommend icon at its end. A tap reports the
 * row's index and option to a listener set through setListener.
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

import app.call.model.CallTimeOption;

import java.util.List;

public class CallTimeAdapter extends RecyclerView.Adapter<CallTimeAdapter.ViewHolder> {

    public List<CallTimeOption> items;
    public int mode;
    /**
     * Index of the row drawn as selected. Any value outside 0..size-1, such as -1, leaves every
     * row unselected.
     */
    public int selectedIndex;
    public OnTimeSelectListener listener;

    public CallTimeAdapter(List<CallTimeOption> items, int mode,int selectedIndex) {
        this.items = items;
        this.mode = mode;
        this.selectedIndex=selectedIndex;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_call_time, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final CallTimeOption item = items.get(position);
        // The end drawable is set or cleared on every bind, so a recycled holder does not keep the
        // recommend icon on a later row.
        if (position == 0) {
            holder.tvMinute.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_recommend, 0);
        } else {
            holder.tvMinute.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
        holder.tvMinute.setText(item.label);
        if (selectedIndex == position) {
            // Mode 1 uses ic_select_s_b and any other mode uses ic_select_s_g. Unselected rows
            // always use ic_select_n.
            holder.ivOneSelect.setImageResource(mode == 1 ? R.mipmap.ic_select_s_b : R.mipmap.ic_select_s_g);
        } else {
            holder.ivOneSelect.setImageResource(R.mipmap.ic_select_n);
        }
        holder.flRootView.setOnClickListener(view -> {
            if (listener != null) {
                // Reports the position captured at bind time, not the holder's current position,
                // so it is correct only while the list has not shifted since the last bind.
                listener.onTimeSelected(position, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    public interface OnTimeSelectListener {
        void onTimeSelected(int index, CallTimeOption item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tvMinute)
        public TextView tvMinute;
        @BindView(R.id.ivOneSelect)
        public ImageView ivOneSelect;
        @BindView(R.id.flRootView)
        public FrameLayout flRootView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Only stores the index. The caller must refresh the rows, for example with
     * notifyDataSetChanged, before the marks change on screen.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex=selectedIndex;
    }

    /**
     * Until this is called the listener is null and taps are ignored.
     */
    public void setListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }
}
