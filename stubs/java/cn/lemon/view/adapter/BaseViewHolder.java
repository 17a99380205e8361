package cn.lemon.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for cn.lemon.view.adapter.BaseViewHolder (the "RefreshRecyclerView" list library, not
 * served by any registry here). Only what the app's adapters call: the item layout is inflated
 * into the parent, onInitializeView() runs once to look up the views, setData() fills them and
 * onItemViewClick() gets a tap on the item.
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(ViewGroup parent, int layoutRes) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
        onInitializeView();
    }

    public View findViewById(int id) {
        return itemView.findViewById(id);
    }

    public void onInitializeView() {
    }

    public void setData(T data) {
    }

    public void onItemViewClick(T data) {
    }
}
