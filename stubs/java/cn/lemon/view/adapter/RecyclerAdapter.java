package cn.lemon.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for cn.lemon.view.adapter.RecyclerAdapter (the "RefreshRecyclerView" list library, not
 * served by any registry here). Only what the app calls: it keeps the rows, lets the subclass make
 * the holders, hands each holder its row with setData() and a tap on the item to
 * onItemViewClick().
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    private final List<T> mData = new ArrayList<>();

    public RecyclerAdapter(Context context) {
    }

    public abstract BaseViewHolder<T> onCreateBaseViewHolder(ViewGroup parent, int viewType);

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateBaseViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder<T> holder, int position) {
        final T data = mData.get(position);
        holder.setData(data);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.onItemViewClick(data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void addAll(List<T> data) {
        int start = mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }
}
