/*
 * Looks up a client's history by phone number on two tabs: a service-record list and weight/BMI
 * line charts. The query button and the service tab both end in getFuWuLog, and the weight tab
 * calls getTiZhongLog. Each tab handler first checks the phone field, then swaps which views are
 * visible before sending its request, so the widgets match the tab even if the request later
 * fails. Both requests send the token that LoginActivity saved through sp under "token" as a
 * bearer header. Both treat any result code other than "200" as an error and toast the server's
 * message.
 */
package com.wh.taeranmo.sijiao;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.wh.taeranmo.Base_ZhengZhouActivity;
import com.wh.taeranmo.R;
import com.wh.taeranmo.adapter.FuWuLogAdapter;
import com.wh.taeranmo.http.CallServer;
import com.wh.taeranmo.http.CustomHttpListener;
import com.wh.taeranmo.model.FuWuLogM;
import com.wh.taeranmo.model.TiZhongLogM;
import com.wh.taeranmo.model.UserInfoM;
import com.wh.taeranmo.share.Params;
import com.wh.taeranmo.utils.ChartPointDataClass;
import com.wh.taeranmo.utils.LineChartTool;
import com.wh.taeranmo.utils.Utils;
import com.yanzhenjie.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lecho.lib.hellocharts.view.LineChartView;

import org.json.JSONObject;

public class ChaXunActivity extends Base_ZhengZhouActivity
{
    /**
     * Views are injected by ChaXunActivity_ViewBinding, so these fields must stay non-private and
     * keep these ids.
     */
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_chaxun)
    Button btnChaXun;
    @BindView(R.id.tv_fuwu)
    TextView tvFuWu;
    @BindView(R.id.tv_tizhong)
    TextView tvTiZhong;
    @BindView(R.id.tv_fuwutag)
    TextView tvFuWuTag;
    @BindView(R.id.tv_tizhongtag)
    TextView tvTiZhongTag;
    @BindView(R.id.lv_fuwulist)
    ListView lvFuwulist;
    /**
     * CPULineChart1 shows weight and CPULineChart2 shows BMI; both, with their labels tvTag1 and
     * tvTag2, are visible only on the weight tab.
     */
    @BindView(R.id.CPULineChart1)
    LineChartView CPULineChart1;
    @BindView(R.id.CPULineChart2)
    LineChartView CPULineChart2;
    @BindView(R.id.tv_tag1)
    TextView tvTag1;
    @BindView(R.id.tv_tag2)
    TextView tvTag2;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chaxun);
        // Binding must follow setContentView because the binding searches the window's decor view
        // for each id.
        ButterKnife.bind(this);
        changTitle("查询");

        btnChaXun.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Routes the button through the service tab's handler, so the phone check and tab
                // switch live in one place; the query button therefore always opens the service
                // tab.
                tvFuWu.performClick();
            }
        });

        tvFuWu.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // An empty phone stops here with a toast, leaving the current tab and its data on
                // screen.
                if (TextUtils.isEmpty(etPhone.getText().toString()))
                {
                    Utils.showToast(ChaXunActivity.this, "请输入手机号");
                    return;
                }

                // INVISIBLE, not GONE, keeps the hidden marker's layout space so the tab row does
                // not shift when switching.
                tvTiZhong.setTextColor(getResources().getColor(R.color.WHITE));
                tvTiZhongTag.setVisibility(View.INVISIBLE);
                tvFuWu.setTextColor(getResources().getColor(R.color.Blue));
                tvFuWuTag.setVisibility(View.VISIBLE);

                lvFuwulist.setVisibility(View.VISIBLE);
                CPULineChart1.setVisibility(View.GONE);

                lvFuwulist.setVisibility(View.VISIBLE);
                CPULineChart1.setVisibility(View.GONE);
                CPULineChart2.setVisibility(View.GONE);
                tvTag1.setVisibility(View.GONE);
                tvTag2.setVisibility(View.GONE);


                getFuWuLog(etPhone.getText().toString());
            }
        });

        tvTiZhong.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (TextUtils.isEmpty(etPhone.getText().toString()))
                {
                    Utils.showToast(ChaXunActivity.this, "请输入手机号");
                    return;
                }

                // Mirror of the service tab: highlights weight, hides the list and shows both
                // charts and their labels.
                tvTiZhong.setTextColor(getResources().getColor(R.color.Blue));
                tvTiZhongTag.setVisibility(View.VISIBLE);
                tvFuWu.setTextColor(getResources().getColor(R.color.WHITE));
                tvFuWuTag.setVisibility(View.INVISIBLE);

                lvFuwulist.setVisibility(View.GONE);
                CPULineChart1.setVisibility(View.VISIBLE);
                CPULineChart2.setVisibility(View.VISIBLE);
                tvTag1.setVisibility(View.VISIBLE);
                tvTag2.setVisibility(View.VISIBLE);

                getTiZhongLog(etPhone.getText().toString());
            }
        });

    }

    //获取服务记录
    private void getFuWuLog(String phone)
    {
        // mRequest and sp are inherited from the base activity; with no stored token the header is
        // just "Bearer ".
        mRequest = NoHttp.createStringRequest(Params.GetFuWuLog, Params.POST);
        mRequest.setHeader("Authorization", "Bearer " + sp.getString("token", ""));
        mRequest.add("phone", phone);
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<FuWuLogM>(this, true, FuWuLogM.class)
        {
            @Override
            public void doWork(FuWuLogM data, String code, String response)
            {
                System.out.print(response);
                try
                {

                    // Reverses the server's list in place before display, e.g. records A, B, C
                    // arrive and are listed C, B, A; a null list throws and falls to the catch
                    // below.
                    Collections.reverse(data.getData());
                    lvFuwulist.setAdapter(new FuWuLogAdapter(ChaXunActivity.this, data.getData()));
                } catch (Exception e)
                {
                    System.out.println("");
                    // No readable records: the previous phone's list must not stay.
                    lvFuwulist.setAdapter(null);
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject, String code, boolean success)
            {
                super.onFinally(jsonObject, code, success);
                try
                {
                    // If code is null or the response has no msg, the exception is swallowed and
                    // no toast appears.
                    if (!code.equals("200"))
                    {
                        Utils.showToast(ChaXunActivity.this, jsonObject.getString("msg"));
                    }
                } catch (Exception e)
                {
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis)
            {
                super.onFailed(what, url, tag, exception, responseCode, networkMillis);
            }

        }, true, false);
    }

    //获取体重记录
    private void getTiZhongLog(String phone)
    {
        mRequest = NoHttp.createStringRequest(Params.GetTiZhongLog, Params.POST);
        mRequest.setHeader("Authorization", "Bearer " + sp.getString("token", ""));
        mRequest.add("phone", phone);
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<TiZhongLogM>(this, true, TiZhongLogM.class)
        {
            @Override
            public void doWork(TiZhongLogM data, String code, String response)
            {
                System.out.print(response);
                try
                {

                    // list1 feeds the weight chart and list11 the BMI chart; each gets one point
                    // per record in server order, labelled with that record's create_time.
                    List<ChartPointDataClass> list1 = new ArrayList<>();
                    List<ChartPointDataClass> list11 = new ArrayList<>();


                    for (int i =0;i< data.getData().size();i++)
                    {
                        // Each record's content is itself a JSON string, parsed again into
                        // UserInfoM. A record whose getTizhong() is "60.5" and getBmi() is "22.1"
                        // adds 60.5 to the weight chart and 22.1 to the BMI chart under the same
                        // label.
                        UserInfoM m = new Gson().fromJson(data.getData().get(i).getContent(), UserInfoM.class);
                        list1.add(new ChartPointDataClass(Float.valueOf(m.getTizhong()), data.getData().get(i).getCreate_time()+""));
                        list11.add(new ChartPointDataClass(Float.valueOf(m.getBmi()), data.getData().get(i).getCreate_time()+""));
                    }

                    // The charts are set only after every record has parsed. One unparsable
                    // content or non-numeric value throws, the catch swallows it, and both charts
                    // keep whatever they showed before.
                    LineChartTool.setChartViewData(list1, CPULineChart1);
                    LineChartTool.setChartViewData(list11, CPULineChart2);


                } catch (Exception e)
                {
                    System.out.println("");
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject, String code, boolean success)
            {
                super.onFinally(jsonObject, code, success);
                try
                {
                    if (!code.equals("200"))
                    {
                        Utils.showToast(ChaXunActivity.this, jsonObject.getString("msg"));
                    }
                } catch (Exception e)
                {
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis)
            {
                super.onFailed(what, url, tag, exception, responseCode, networkMillis);
            }

        }, true, false);
    }

}
