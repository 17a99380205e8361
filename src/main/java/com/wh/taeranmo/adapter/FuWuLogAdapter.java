/*
 * Binds a list of service-log rows to list items. A row view is inflated only when there is none
 * to reuse, and its ViewHolder is stored as the view's tag so recycled rows skip findViewById. The
 * adapter keeps the caller's list itself, so changes to that list show after notifyDataSetChanged.
 */
package com.wh.taeranmo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wh.taeranmo.R;
import com.wh.taeranmo.model.FuWuLogM;

import java.util.List;

/**
 * 服务记录列表：每条显示时间 (create_time) 和内容 (remark)。
 */
public class FuWuLogAdapter extends BaseAdapter {

    private Context context;
    /**
     * getCount and getView read this list on every call, so it must not be null.
     */
    private List<FuWuLogM.DataBean> list;

    public FuWuLogAdapter(Context context, List<FuWuLogM.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids follow row order rather than the row's own id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing the parent with false gives the correct layout params without attaching the
            // row.
            convertView = LayoutInflater.from(context).inflate(R.layout.lay_fuwulog_item, parent, false);
            holder = new ViewHolder();
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            holder.tv_content = convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FuWuLogM.DataBean item = list.get(position);
        // Appending "" turns a null time into the text "null".
        holder.tv_time.setText(item.getCreate_time() + "");
        holder.tv_content.setText(item.getRemark());
        return convertView;
    }

    static class ViewHolder {
        TextView tv_time;
        TextView tv_content;
    }
}
