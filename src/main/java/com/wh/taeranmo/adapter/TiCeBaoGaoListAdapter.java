/*
 * Shows a list of test report records in a recycler list. Each row holder finds its views once in
 * onInitializeView, then setData fills them from one record, choosing a default avatar from the
 * sex field and appending units to the measurements. Clicking a row stores that record in a shared
 * static field and starts the detail activity with the context given to the constructor.
 */
package com.wh.taeranmo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.wh.taeranmo.R;
import com.wh.taeranmo.model.TiCeBaoGaoListM;
import com.wh.taeranmo.share.Params;
import com.wh.taeranmo.tice.CeShiDetailActivity;

public class TiCeBaoGaoListAdapter extends RecyclerAdapter<TiCeBaoGaoListM.DataBean> {

    private Context context = null;
    private boolean isfirst=true;
    /**
     * The context is kept because row clicks need it to start the detail activity.
     */
    public TiCeBaoGaoListAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public BaseViewHolder<TiCeBaoGaoListM.DataBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(this,parent);
    }


    class ItemHolder extends BaseViewHolder<TiCeBaoGaoListM.DataBean> {
        TextView tv_date;
        ImageView img_head;
        TextView tv_phone;
        TextView tv_sex;
        TextView tv_age;
        TextView tv_height;
        TextView tv_bmi;
        TextView tv_weight;
        TextView tv_quzhizhong;
        TextView tv_shuifen;

        public ItemHolder(TiCeBaoGaoListAdapter tiCeBaoGaoListAdapter, ViewGroup itemView) {
            // Each row is inflated from lay_ticebaogao_item, so every id looked up below must
            // exist in that layout.
            super(itemView, R.layout.lay_ticebaogao_item);

        }

        @Override
        public void setData(TiCeBaoGaoListM.DataBean data) {
            super.setData(data);
            tv_date.setText(data.getBgcreatetime());
            // Calling equals on the record's value throws if sex is null; any other string,
            // including an empty one, gets the female avatar.
            if(data.getBgsex().equals("男"))
            {
                img_head.setImageResource(R.mipmap.avator_boy_default);
            }else {
                img_head.setImageResource(R.mipmap.avator_femail_default);
            }
          tv_phone.setText(data.getBgphone());
            tv_sex.setText(data.getBgsex());
            tv_age.setText(data.getBgage());
            // Units are joined as text, so a height of 170 shows as 170CM.
            tv_height.setText(data.getBgheight()+"CM");
            tv_bmi.setText(data.getBgbmi());
            tv_weight.setText(data.getBgzhong()+"kg");
            tv_quzhizhong.setText(data.getBgquzhitizhong()+"kg");
            tv_shuifen.setText(data.getBgshuifen()+"kg");
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            // setData relies on these lookups having run first, or the text views it writes to are
            // still null.
            tv_date = (TextView) findViewById(R.id.tv_date);
            img_head=(ImageView)findViewById(R.id.img_head);
            tv_phone = (TextView)findViewById(R.id.tv_phone);
            tv_sex = (TextView)findViewById(R.id.tv_sex);
            tv_age = (TextView)findViewById(R.id.tv_age);
            tv_height = (TextView)findViewById(R.id.tv_height);
            tv_bmi = (TextView)findViewById(R.id.tv_bmi);
            // The weight text view is bound to the tv_zhong id.
            tv_weight = (TextView)findViewById(R.id.tv_zhong);
            tv_quzhizhong = (TextView)findViewById(R.id.tv_quzhizhong);
            tv_shuifen = (TextView)findViewById(R.id.tv_shuifen);
        }
        @Override
        public void onItemViewClick(TiCeBaoGaoListM.DataBean data) {
            super.onItemViewClick(data);
            // The record goes to the detail screen through a static field rather than an Intent
            // extra. It stays set until another click overwrites it.
            Params.Temp_BaoGao=data;
            Intent intent =new Intent(context,CeShiDetailActivity.class);
            context.startActivity(intent);
        }

    }

}
