/*
 * Reports this device's details to the backend through the app's shared request queue. addDingWei
 * starts an IP lookup; its reply is turned into a province/city string (or "未知") and posted
 * together with a device key built from Params.PinPaiNum and the unique ID. AddSheBeiLog posts a
 * remark and phone number under the same device key. Both posts carry a bearer token read from the
 * "info" preferences. Each request replaces the shared mRequest field, so it always holds the most
 * recently built request.
 */
package com.wh.taeranmo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.wh.taeranmo.http.CallServer;
import com.wh.taeranmo.http.CustomHttpListener;
import com.wh.taeranmo.http.CustomHttpListenerIp;
import com.wh.taeranmo.model.GetIpM;
import com.wh.taeranmo.model.ReturnM;
import com.wh.taeranmo.share.Params;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import org.json.JSONObject;

public class HttpPointsUtils {
    Context context;
    public Request<String> mRequest;//拿后台的数据请求
    /**
     * The "info" preferences are opened once in the constructor and read for "token" each time a
     * post is built.
     */
    public SharedPreferences sp;

    public HttpPointsUtils(Context context) {
        this.context = context;
        //shared 存会话
        sp = context.getSharedPreferences("info", Context.MODE_PRIVATE);
    }

    /**
     * One call can post the address more than once, because doWork and onFinally each post
     * independently, depending on when the listener invokes them.
     */
    public void addDingWei() {
        getShengShi();
    }

    //获取省市
    private void getShengShi() {
        // A plain GET with no Authorization header, unlike the two posts below.
        mRequest = NoHttp.createStringRequest(Params.getCityByIp, Params.GET);
        CallServer.getRequestInstance().add(context, 0, mRequest, new CustomHttpListenerIp<GetIpM>(context, true, GetIpM.class) {
            @Override
            public void doWork(GetIpM bean, String code, String response) {
                System.out.print(response);
                try {
                    // Splits the address on "|" and joins the second and third fields, so
                    // "a|b|c|d" gives "bc". A null bean or address, or fewer than three fields,
                    // throws and falls through to the catch.
                    UpdateShengShi(UniqueIDUtils.getUniqueID(HttpPointsUtils.this.context), bean.getAddress().split("\\|")[1] + bean.getAddress().split("\\|")[2]);
                } catch (Exception e) {
                    // The same update is still posted, carrying the fallback text, so a bad lookup
                    // reply does not skip the update.
                    UpdateShengShi(UniqueIDUtils.getUniqueID(HttpPointsUtils.this.context), "未知");
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject, String code, boolean success) {
                super.onFinally(jsonObject, code, success);
                try {
                    // Any code other than "0" sends a separate update with "未知". A null
                    // code is swallowed by the catch.
                    if (code.equals("0")) {
                    } else {
                        UpdateShengShi(UniqueIDUtils.getUniqueID(HttpPointsUtils.this.context), "未知");
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                super.onFailed(what, url, tag, exception, responseCode, networkMillis);

            }
        }, true, false);
    }

    //更新省市
    private void UpdateShengShi(String id, String address) {
        mRequest = NoHttp.createStringRequest(Params.UpdateSheBie, Params.POST);
        // The device key is the brand number and the unique ID joined by "_". AddSheBeiLog builds
        // the same key, so both posts refer to one device.
        mRequest.add("brand_device", Params.PinPaiNum + "_" + id);
        mRequest.add("address", address);
        mRequest.add("name", Params.shebeiName);
        mRequest.add("type", Params.SheBeiType);
        //设置token
        mRequest.setHeader("Authorization", "Bearer " + sp.getString("token", ""));
        // Apart from printing, the reply is not used. The listener's code checks and failure hooks
        // only defer to the parent listener.
        CallServer.getRequestInstance().add(context, 0, mRequest, new CustomHttpListener<ReturnM>(context, true, ReturnM.class) {
            @Override
            public void doWork(ReturnM bean, String code, String response) {
                System.out.print(response);
            }

            @Override
            public void onFinally(JSONObject jsonObject, String code, boolean success) {
                super.onFinally(jsonObject, code, success);
                try {
                    if (code.equals("1")) {
                    } else {
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                super.onFailed(what, url, tag, exception, responseCode, networkMillis);

            }
        }, true, false);
    }

    //添加log记录
    public void AddSheBeiLog(String today) {
        mRequest = NoHttp.createStringRequest(Params.AddSheBeiLog, Params.POST);
        // The unique ID is looked up here from the stored context, whereas UpdateShengShi receives
        // it as a parameter.
        mRequest.add("brand_device", Params.PinPaiNum + "_" + UniqueIDUtils.getUniqueID(context));
        mRequest.add("remark", today);
        // Params.Temp_Phone is read when the request is built, so it sends whatever value that
        // static holds at that moment.
        mRequest.add("phone", Params.Temp_Phone);
        //设置token
        mRequest.setHeader("Authorization", "Bearer " + sp.getString("token", ""));
        CallServer.getRequestInstance().add(context, 0, mRequest, new CustomHttpListener<ReturnM>(context, true, ReturnM.class) {
            @Override
            public void doWork(ReturnM bean, String code, String response) {
                System.out.print(response);
            }

            @Override
            public void onFinally(JSONObject jsonObject, String code, boolean success) {
                super.onFinally(jsonObject, code, success);
                try {
                    if (code.equals("1")) {
                    } else {
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                super.onFailed(what, url, tag, exception, responseCode, networkMillis);

            }
        }, true, false);
    }
}
