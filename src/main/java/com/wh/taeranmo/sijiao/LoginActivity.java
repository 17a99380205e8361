/*
 * Signs an operator in and stores the session for later screens. The start button checks that both
 * fields are filled, then Login posts the account, the password and a device id made from
 * Params.PinPaiNum, an underscore and the device's unique ID. On a successful parse it saves the
 * user id, user name and token through sp, opens SiJiaoShouYeActivity and finishes itself. That
 * saved token is what ChaXunActivity later sends as its bearer header. getBanBen compares a server
 * version number with Params.BanBen to start an app update, and the delete helpers remove files
 * and directory trees by absolute path.
 */
package com.wh.taeranmo.sijiao;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wh.taeranmo.Base_ZhengZhouActivity;
import com.wh.taeranmo.R;
import com.wh.taeranmo.http.CallServer;
import com.wh.taeranmo.http.CustomHttpListener;
import com.wh.taeranmo.model.BanBenM;
import com.wh.taeranmo.model.LoginM;
import com.wh.taeranmo.share.Params;
import com.wh.taeranmo.utils.UniqueIDUtils;
import com.wh.taeranmo.utils.Utils;
import com.yanzhenjie.nohttp.NoHttp;

import java.io.File;

import model.UpdateConfig;

import org.json.JSONObject;

import update.UpdateAppUtils;

public class LoginActivity extends Base_ZhengZhouActivity
{
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.btn_start)
    Button btnStart;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        changTitle("登录");
        HiddenBtnBack();


        btnStart.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Either field empty shows one combined prompt and sends no request.
                if (TextUtils.isEmpty(etPhone.getText().toString())||TextUtils.isEmpty(etPwd.getText().toString()))
                {
                    Utils.showToast(LoginActivity.this, "请输入账号和密码");
                }
                else
                {
                    Login();
                }
            }
        });
    }

    //登录
    private void Login()
    {
        mRequest = NoHttp.createStringRequest(Params.Login, Params.POST);
        mRequest.add("user_name", etPhone.getText().toString());
        mRequest.add("password", etPwd.getText().toString());
        mRequest.add("device", Params.PinPaiNum + "_" + UniqueIDUtils.getUniqueID(this));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<LoginM>(this, true, LoginM.class)
        {
            @Override
            public void doWork(LoginM data, String code, String response)
            {
                System.out.print(response);
                try
                {
                    // All three values are committed synchronously before the next screen starts.
                    // Any null in the response chain throws before commit, so nothing is saved and
                    // the user stays on this screen.
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("adminid", data.getData().getUser().getId());
                    editor.putString("adminName", data.getData().getUser().getUser_name());
                    editor.putString("token", data.getData().getToken());
                    editor.commit();

                    startActivity(new Intent(LoginActivity.this, SiJiaoShouYeActivity.class));
                    // Finishing removes the login screen, so going back from the home screen does
                    // not return here.
                    finish();
                } catch (Exception e)
                {
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject, String code, boolean success)
            {
                super.onFinally(jsonObject, code, success);
                try
                {
                    // Login treats "1" as success, unlike the "200" that ChaXunActivity expects;
                    // any other code toasts the server's msg.
                    if (!code.equals("1"))
                    {
                        Utils.showToast(LoginActivity.this, jsonObject.getString("msg"));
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

        }, true, true);
    }

    private void getBanBen()
    {
        // Asks for the version record with code "3" over GET, without the bearer header the other
        // requests use.
        mRequest = NoHttp.createStringRequest(Params.GetBanBen, Params.GET);
        mRequest.add("code", "3");
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<BanBenM>(this, true, BanBenM.class)
        {
            @Override
            public void doWork(BanBenM data, String code, String response)
            {
                System.out.print(response);
                try
                {
                    // A non-numeric appnum makes Integer.valueOf throw into the empty catch, so no
                    // update is offered; e.g. appnum "3" against BanBen 1 proceeds.
                    if (Integer.valueOf(data.getData().getAppnum()) > Params.BanBen)
                    {
                        // Clears a directory under external storage before updating;
                        // deleteDirectory simply returns false when it is absent.
                        deleteDirectory(Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.wh.meirongyi");


                        UpdateConfig update = new UpdateConfig();
                        // Only an appisqiangzhi of exactly "1" forces the update; any other value,
                        // including empty, makes it optional, and null throws and cancels the
                        // update.
                        if (data.getData().getAppisqiangzhi().equals("1"))
                        {
                            update.setForce(true);

                        } else
                        {
                            update.setForce(false);
                        }
                        UpdateAppUtils
                                .getInstance()
                                .apkUrl(Params.ImagePath + data.getData().getApppath())
                                .updateConfig(update)
                                .updateTitle("软件更新")
                                .updateContent("本次更新提供更好的服务")
                                .update();

                    }
                } catch (Exception e)
                {
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject, String code, boolean success)
            {
                super.onFinally(jsonObject, code, success);
                try
                {
                    if (code.equals("1"))
                    {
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

        }, true, true);
    }

    /**
     * Overrides Context.deleteFile, so on this activity it takes a full path rather than a private
     * file name; it returns false for directories and missing paths.
     */
    @Override
    public boolean deleteFile(String filePath)
    {
        File file = new File(filePath);
        // 路径为文件且存在则进行删除
        if (file.isFile() && file.exists())
        {
            return file.delete();
        }
        return false;
    }

    public boolean deleteDirectory(String filePath)
    {
        boolean flag = false;
        // 如果filePath不以文件分隔符结尾，自动添加文件分隔符
        if (!filePath.endsWith(File.separator))
        {
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);
        // Missing paths and plain files both return false here, which is why DeleteFolder handles
        // plain files separately.
        if (!dirFile.exists() || !dirFile.isDirectory())
        {
            return false;
        }
        flag = true;
        File[] files = dirFile.listFiles();
        // 遍历删除文件夹下的所有文件(包括子目录)
        for (int i = 0; i < files.length; i++)
        {
            if (files[i].isFile())
            {
                // 删除子文件
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag)
                {
                    break;
                }
            } else
            {
                // 删除子目录
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag)
                {
                    break;
                }
            }
        }
        // The directory itself is removed only after every child was, since File.delete fails on a
        // non-empty directory; an empty directory skips the loop and is deleted straight away.
        if (!flag)
        {
            return false;
        }
        // 删除当前空目录
        return dirFile.delete();
    }

    /**
     * Dispatches on what the path is; a missing path returns false without touching anything.
     */
    public boolean DeleteFolder(String filePath)
    {
        File file = new File(filePath);
        if (!file.exists())
        {
            return false;
        } else
        {
            if (file.isFile())
            {
                // 为文件时调用删除文件方法
                return deleteFile(filePath);
            } else
            {
                // 为目录时调用删除目录方法
                return deleteDirectory(filePath);
            }
        }
    }
}
