/*
 * Lists CallLogEntity records, each row showing a subtitle, a selection icon and a play or pause
 * button, and passes taps on the row or on the button to a listener as adapter positions. style
 * picks the green or the default icon set; it is set at construction, though the public field can
 * be changed later. onBindViewHolder sets the button's visibility from the position and the icons
 * from each record's checked and enabled flags.
 */
package com.norvitor.mujf.hsy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvitor.mujf.hsy.R;

import app.call.model.CallLogEntity;

import java.util.List;

public class VirtualRecordAdapter extends RecyclerView.Adapter<VirtualRecordAdapter.ViewHolder> {

    /**
     * Null entries are allowed; for them, only the button visibility and the click listeners are
     * updated.
     */
    public List<CallLogEntity> records;
    public OnRecordActionListener listener;
    // 2 selects the green icon set, anything else the default one
    public int style;

    public VirtualRecordAdapter(int style, List<CallLogEntity> records, OnRecordActionListener listener) {
        this.records = records;
        this.listener = listener;
        this.style = style;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        CallLogEntity record = records.get(i);
        // the first row has no play button
        if (i == 0) {
            viewHolder.ivPlayer.setVisibility(View.GONE);

        } else {
            viewHolder.ivPlayer.setVisibility(View.VISIBLE);
        }

        if (record != null) {
            // isChecked chooses pause over play, and style 2 chooses the green variant. For
            // example, a checked record with style 2 shows ic_pause_g, and an unchecked one with
            // style 1 shows ic_player.
            viewHolder.ivPlayer.setImageResource(record.isChecked() ? (style == 2 ? R.mipmap.ic_pause_g : R.mipmap.ic_pause) : (style == 2 ? R.mipmap.ic_player_g : R.mipmap.ic_player));

            viewHolder.tvRecordTitle.setText(record.getSubtitle());

            if (record.isEnabled()) {
                viewHolder.ivSelect.setImageResource(style == 2 ? R.mipmap.ic_select_s_g : R.mipmap.ic_select_s_b);
            } else {
                viewHolder.ivSelect.setImageResource(R.mipmap.ic_select_n);
            }
        }

        viewHolder.rootView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRowClick(viewHolder.getAdapterPosition());
            }
        });

        // Attached on every row, including the first, where the button is hidden and cannot be
        // tapped.
        viewHolder.ivPlayer.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPlayClick(viewHolder.getAdapterPosition());
            }
        });

    }


    @NonNull
    @Override
    public VirtualRecordAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_virtual_record, parent, false));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * Callers get positions, not records, and look the record up in records themselves.
     */
    public interface OnRecordActionListener {
        void onRowClick(int position);

        void onPlayClick(int position);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivSelect)
        public ImageView ivSelect;
        @BindView(R.id.tvRecordTitle)
        public TextView tvRecordTitle;
        @BindView(R.id.ivPlayer)
        public ImageView ivPlayer;
        @BindView(R.id.rootView)
        public ConstraintLayout rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }
    }
}
