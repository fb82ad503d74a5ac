/*
 * Shows stored call tasks from a Realm query as list rows with a name, a time, a call-type icon
 * and an optional repeat count. Each row shows either an avatar or a number-and-location line,
 * depending on the adapter-wide mode. A tap on a row is forwarded to the listener with the task
 * captured at bind time and the holder's current adapter position.
 */
package com.norvitor.mujf.hsy.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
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
import com.norvitor.mujf.hsy.bean.CallTask;

import de.hdodenhof.circleimageview.CircleImageView;

import app.misc.AppUtils;
import app.misc.DateUtils;
import app.misc.NumericStrings;
import com.bumptech.glide.Glide;

import io.realm.RealmResults;

public class CallTaskAdapter extends RecyclerView.Adapter<CallTaskAdapter.ViewHolder> {

    public Context context;
    /**
     * Row count and row data are read straight from these results on every bind, so they must be
     * valid on the thread that binds rows.
     */
    public RealmResults<CallTask> tasks;
    public OnTaskClickListener listener;
    /**
     * Mode 1 shows the number line and hides the avatar; any other value shows the avatar and
     * hides the number line.
     */
    public int mode;
    /**
     * Bundled avatars picked by a numeric avatar string. "0" gives the first and "4" gives the
     * fifth, so a numeric value must lie from 0 to 4.
     */
    public int[] avatarResIds = {R.drawable.ic_default_wechat_avatar_1,
            R.drawable.ic_default_wechat_avatar_2,
            R.drawable.ic_default_wechat_avatar_3,
            R.drawable.ic_default_wechat_avatar_4,
            R.drawable.ic_default_wechat_avatar_5};

    public CallTaskAdapter(Context context, RealmResults<CallTask> tasks, OnTaskClickListener listener, int mode) {
        this.context = context;
        this.tasks = tasks;
        this.listener = listener;
        this.mode = mode;
    }
    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.rootView)
        public ConstraintLayout rootView;
        @BindView(R.id.ivAvatar)
        public CircleImageView ivAvatar;
        @BindView(R.id.tvUserName)
        public TextView tvUserName;
        @BindView(R.id.tvNumber)
        public TextView tvNumber;
        @BindView(R.id.tvTime)
        public TextView tvTime;
        @BindView(R.id.ivCallType)
        public ImageView ivCallType;
        @BindView(R.id.tvRepeatCall)
        public TextView tvRepeatCall;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    public interface OnTaskClickListener{
        void onTaskClick(CallTask task,int index);
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_call_task, parent, false));
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final CallTask task = tasks.get(position);
        // Both visibilities are set in each branch because a recycled holder may still show the
        // layout of the other mode.
        if (mode == 1) {
            holder.ivAvatar.setImageResource(R.mipmap.ic_default_avatar);
            holder.ivAvatar.setVisibility(View.GONE);
            holder.tvNumber.setVisibility(View.VISIBLE);
        }else{
            if (TextUtils.isEmpty(task.getAvatar())) {
                holder.ivAvatar.setImageResource(R.drawable.ic_default_wechat_avatar_1);
            } else {
                // a numeric avatar value is an index into the bundled default avatars
                if (NumericStrings.isNumeric(task.getAvatar())) {
                    // Example: an avatar value of "2" parses to 2 and loads
                    // ic_default_wechat_avatar_3.
                    Glide.with(context).load(avatarResIds[Integer.parseInt(task.getAvatar())]).into(holder.ivAvatar);
                } else {
                    // A non-numeric value is passed to Glide as is, for it to resolve as an image
                    // source.
                    Glide.with(context).load(task.getAvatar()).into(holder.ivAvatar);
                }
            }
            holder.ivAvatar.setVisibility(View.VISIBLE);
            holder.tvNumber.setVisibility(View.GONE);
        }
        holder.tvUserName.setText(task.getName());
        // The time text depends on the context passed to the constructor, not on the holder's
        // view.
        holder.tvTime.setText(DateUtils.formatRemainingTime(context, task.getTime()));
        // Builds the line as number, a slash, then the normalized city name, for example
        // "12345/CityName". It is set in both modes but seen only in mode 1.
        holder.tvNumber.setText(String.format("%s/%s", task.getNumber(),
                AppUtils.normalizeCityName(task.getLocation())));

        // Call type 1 gets the ring icon and the blue repeat icon. Every other value gets the
        // wechat ring icon and the green repeat icon.
        if (task.getCallType() == 1) {
            holder.ivCallType.setImageResource(R.mipmap.ic_call_ring);
            // An empty name is hidden; a recycled holder shows the name of its new row again.
            if (TextUtils.isEmpty(task.getName())) {
                holder.tvUserName.setVisibility(View.GONE);
            } else {
                holder.tvUserName.setVisibility(View.VISIBLE);
            }
            holder.tvRepeatCall.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_task_repeat_blue, 0, 0, 0);
        } else {
            holder.ivCallType.setImageResource(R.mipmap.ic_wechat_ring);
            holder.tvRepeatCall.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_task_repeat_green, 0, 0, 0);
        }
        // A count of zero or less hides the repeat badge. A positive count shows it as plain
        // digits, so 3 gives "3".
        if (task.getRepeatCount() > 0) {
            holder.tvRepeatCall.setVisibility(View.VISIBLE);
            holder.tvRepeatCall.setText(String.valueOf(task.getRepeatCount()));
        } else {
            holder.tvRepeatCall.setVisibility(View.GONE);
        }

        // The position is read when the tap happens, so it follows later inserts or removals. It
        // can be RecyclerView.NO_POSITION if the row is being removed.
        holder.rootView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onTaskClick(task,holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

}
