/*
 * Holds the app's shared static configuration and some global mutable state: server endpoint
 * strings, shortcuts for the NoHttp request methods, the device's brand and name labels, and log
 * messages built from those labels. Endpoints built from BaseIp and the LOG strings are
 * concatenated once, when the class is first initialised. Reassigning BaseIp, shebeiPinPai or
 * shebeiName at runtime therefore leaves them unchanged. The Temp_ fields are static and writable
 * from anywhere, so every reader sees whatever was last written.
 */
package com.wh.taeranmo.share;

import com.wh.taeranmo.model.TiCeBaoGaoListM;
import com.yanzhenjie.nohttp.RequestMethod;

public class Params
{
	/**
	 * Prefix for the .ashx endpoints below; ImagePath is the prefix LoginActivity joins with the
	 * server-supplied apppath to form the update download address.
	 */
	public static String BaseIp = "http://203.0.113.10/API/";
	public static String ImagePath = "http://203.0.113.10/Images/";

	/**
	 * Aliases so callers can pass Params.POST or Params.GET straight to
	 * NoHttp.createStringRequest.
	 */
	public static RequestMethod POST = RequestMethod.POST;
	public static RequestMethod GET = RequestMethod.GET;

	//登录
	public static String Login = "https://service.example/api/public/login";

	//修改设备地址
	public static String UpdateSheBie = "https://service.example/api/facility/deal_address";

	//获取门店信息
	public static String GetMenDianInfo = "https://service.example/api/facility/get_facility_info";

	//修改门店设备数量
	public static String ChangeMenDianNum = "https://service.example/api/facility/edit_limit";

	//添加设备日志
	public static String AddSheBeiLog = "https://service.example/api/facility/create_log";

	//添加用户信息
	public static String AddUserInfo = "https://service.example/api/facility/create_account_user";

	//根据手机号获取用户信息
	public static String GetUserInfoByPhone = "https://service.example/api/facility/get_account_use_by_phone";

	//根据手机号获取服务记录列表
	public static String GetFuWuLog = "https://service.example/api/facility/get_service_by_phone";

	//根据手机号获取体重记录列表
	public static String GetTiZhongLog = "https://service.example/api/facility/get_weight_by_phone";

	public static String AddBaoGao = BaseIp + "AddBaoGao.ashx";
	public static String GetBaoGao = BaseIp + "getBaoGao.ashx";

    /**
     * Static holder with no owner; it stays null until some code assigns it, and the value
     * survives across screens.
     */
    public static TiCeBaoGaoListM.DataBean Temp_BaoGao = null;

	public static String GetCard = BaseIp + "GetCard.ashx";
	public static String ChangeCardCount = BaseIp + "ChangeCardCount.ashx";

	public static String getData = BaseIp + "getWenDa.ashx";
	public static String GetBanBen = BaseIp + "getBanBen.ashx";

    public static String Temp_Phone = "";
    public static String TotleTime = "30";
	public static int Temp_Index = 0;

	/**
	 * Local app version number; LoginActivity's update check goes ahead only when the server's
	 * appnum parses to a larger integer, e.g. appnum "2" against 1.
	 */
	public static int BanBen = 1;

	public static String shebeiName = "减美雕塑王";
	public static String shebeiPackage = "com.wh.taeranmo";
	public static String shebeiPinPai = "她尔";
	/**
	 * Joined with an underscore to the device's unique ID to form the device field sent on login.
	 */
	public static String PinPaiNum = "taer";
	public static String SheBeiType = "xiaosha";

	public static String getCityByIp = "http://api.map.baidu.com/location/ip?ak=YOUR_BAIDU_AK&coor=bd09ll";

	public static String AddSheBei = BaseIp + "AddSheBei.ashx";

	/**
	 * These read shebeiPinPai and shebeiName, which must stay declared above: static initialisers
	 * run in textual order, and a qualified reference to a field declared later would read null
	 * and put "null" into the message.
	 */
	public static String LOGQIDONG = Params.shebeiPinPai + Params.shebeiName + "启动软件";
	public static String LOGFUWU = Params.shebeiPinPai + Params.shebeiName + "启动服务";
	public static String LOGFUWUJIESHU = Params.shebeiPinPai + Params.shebeiName + "服务结束";
	public static String LOGSHUKA = Params.shebeiPinPai + Params.shebeiName + "启动刷卡";
	public static String LOGSHUKAFAIL = Params.shebeiPinPai + Params.shebeiName + "启动刷卡失败";
}
