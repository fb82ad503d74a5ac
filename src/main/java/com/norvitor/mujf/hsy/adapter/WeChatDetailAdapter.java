/*
 * Shows one CallTask's call history as rows, each with the task's avatar and either a status icon
 * or a duration. The constructor splits the task's call-records string on commas once into
 * records, one row per entry. onBindViewHolder reads the avatar and its row's entry. records is
 * not rebuilt when callTask changes, so a new records string needs a new adapter.
 */
package com.norvitor.mujf.hsy.adapter;

import android.text.TextUtils;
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
import com.norvitor.mujf.hsy.bean.CallTask;
import com.bumptech.glide.Glide;
import com.shehuan.niv.NiceImageView;

import app.misc.NumericStrings;

public class WeChatDetailAdapter extends RecyclerView.Adapter<WeChatDetailAdapter.ViewHolder> {
    public CallTask callTask;
    // comma-separated entries: "1" refused, "2" cancelled, otherwise "<prefix>-<duration>"
    public String[] records;

    /**
     * Index table for numeric avatars: a value from "0" to "4" selects one of these five
     * drawables.
     */
    public int[] avatarResIds = { R.drawable.ic_default_wechat_avatar_1, R.drawable.ic_default_wechat_avatar_2, R.drawable.ic_default_wechat_avatar_3, R.drawable.ic_default_wechat_avatar_4, R.drawable.ic_default_wechat_avatar_5 };

    public WeChatDetailAdapter(CallTask callTask) {
        this.callTask = callTask;
        // getCallRecords must not return null. For example, "1,2,0-00:15" gives three rows;
        // String.split drops trailing empty entries, but an empty string still yields one empty
        // entry and so one row.
        records = callTask.getCallRecords().split(",");
    }

    @NonNull
    @Override
    public WeChatDetailAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_wechat_detail, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull WeChatDetailAdapter.ViewHolder viewHolder, int i) {

        // the avatar is either empty, an index into the built-in avatars, or an image URL
        if (TextUtils.isEmpty(callTask.getAvatar())) {
            Glide.with(viewHolder.itemView.getContext()).load(R.drawable.ic_default_wechat_avatar_1).into(viewHolder.ivAvatar);
        } else if (NumericStrings.isNumeric(callTask.getAvatar())) {
            // A numeric avatar is parsed and used as an index into avatarResIds, so it must lie
            // between 0 and 4.
            Glide.with(viewHolder.itemView.getContext()).load(avatarResIds[Integer.valueOf(callTask.getAvatar())]).into(viewHolder.ivAvatar);
        } else {
            // Any other value goes to Glide as a string model, such as a URL or a file path.
            Glide.with(viewHolder.itemView.getContext()).load(callTask.getAvatar()).into(viewHolder.ivAvatar);
        }

        // Entry "1" shows the refuse icon and "2" the cancel icon, both with the time hidden; both
        // views get their visibility set every time because holders are reused.
        if (records[i].equals("1")) {
            viewHolder.flTime.setVisibility(View.GONE);
            viewHolder.ivType.setVisibility(View.VISIBLE);
            viewHolder.ivType.setImageResource(R.mipmap.ic_refuse);
        } else if (records[i].equals("2")) {
            viewHolder.flTime.setVisibility(View.GONE);
            viewHolder.ivType.setVisibility(View.VISIBLE);
            viewHolder.ivType.setImageResource(R.mipmap.ic_voice_cancel);
        } else {
            viewHolder.flTime.setVisibility(View.VISIBLE);
            viewHolder.ivType.setVisibility(View.GONE);
            // Shows the part between the first and second dash: "0-00:15" displays "00:15", and
            // "a-b-c" displays "b". Any entry reaching this branch needs at least one dash.
            viewHolder.tvTime.setText(records[i].split("-")[1]);
        }


    }

    @Override
    public int getItemCount() {
        // records is set in the constructor, so this null check matters only if the public field
        // is cleared later.
        return records == null ? 0 : records.length;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivAvatar)
        public NiceImageView ivAvatar;
        @BindView(R.id.ivType)
        public ImageView ivType;
        @BindView(R.id.tvTime)
        public TextView tvTime;
        @BindView(R.id.flTime)
        public FrameLayout flTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
