/*
 * Shows a list of modules, each as an icon with a name under it, and reports a tap on the icon by
 * adapter position. The listener is a public field, set directly by the caller, and stays null
 * until then. While it is null, taps do nothing.
 */
package com.norvitor.mujf.hsy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvitor.mujf.hsy.R;

import app.call.model.NamedIntValue;
import app.misc.AppUtils;

import java.util.List;

public class ModuleAdapter extends RecyclerView.Adapter<ModuleAdapter.ViewHolder> {

    public OnModuleClickListener listener;
    public List<NamedIntValue> modules;

    public ModuleAdapter(List<NamedIntValue> modules) {
        this.modules = modules;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_module, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The count of each entry is used as a drawable resource id, so it must hold a valid image
        // resource.
        holder.ivModule.setImageResource(modules.get(position).count);
        // A module whose name equals the brand name returned by AppUtils gets the recommend text
        // appended. Its name must be non-null, or equals throws.
        if (modules.get(position).name.equals(AppUtils.getBrandName())) {
            holder.tvModuleName.setText(modules.get(position).name + holder.itemView.getContext().getString(R.string.recommend_module));
        } else {
            holder.tvModuleName.setText(modules.get(position).name);
        }
        // Only the icon is clickable; the name label takes no taps.
        holder.ivModule.setOnClickListener(v -> {
            if (listener != null) {
                listener.onModuleClick(holder.getAdapterPosition());
            }
        });
    }


    @Override
    public int getItemCount() {
        return modules.size();
    }

    public interface OnModuleClickListener {
        void onModuleClick(int index);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivModule)
        public ImageView ivModule;
        @BindView(R.id.tvModuleName)
        public TextView tvModuleName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
