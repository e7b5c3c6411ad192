/*
 * Holds process-wide constants: H5 page addresses built by appending paths to CUR_H5_URL, other
 * server base addresses, a storage root path, request codes and key strings, plus two mutable
 * static fields. Most values are compile-time constants that callers inline. APP_ROOT_PATH is not,
 * so reading it triggers class initialization.
 */
package com.tallania.jht.common.constants;

import android.os.Environment;

import com.tallania.jht.common.app.MyApp;

public class ApiConstant {

	/**
	 * The qualified forward reference works because H5_ONLINE_URL is a compile-time constant, so
	 * this resolves to the online address and not to null. Pointing it at H5_TEST_URL would switch
	 * every page address derived from it.
	 */
	public final static String CUR_H5_URL = ApiConstant.H5_ONLINE_URL;   //互现的数据环境

	public final static String URL = "http://www.redpacket.example/";

	/**
	 * Not final, so it starts null and holds whatever was last assigned, shared by the whole
	 * process.
	 */
	public static String downloadUrl;

	//H5 发布
	public final static String H5_ONLINE_URL = "http://res.h5portal.example";

	//H5 测试
	public final static String H5_TEST_URL = "http://res.test.h5portal.example";

	//测试环境地址
	public final static String TEST_PERSONAL_URL = "http://192.168.190.254:1510";

	//首页环球教育
	public final static String URL_HOME_EDU = CUR_H5_URL + "/strategy.html";

	//QA问答
	public final static String URL_QA = CUR_H5_URL + "/wxqa/index.html";

	//附属协议
	public final static String URL_USER_SERVICERULES = CUR_H5_URL + "/agreement.html";

	//隐私权协议
	public final static String URL_YINSI_PROTOCOL = CUR_H5_URL + "/privacy.html";

	//支付宝开户详情
	public final static String URL_ALIPAY_LIMIT = CUR_H5_URL + "/alipay.html";

	//微信开户详情
	public final static String URL_WECHATPAY_LIMIT = CUR_H5_URL + "/wx.html";

	//产品详情
	public final static String COURSE_DETAIL_URL = CUR_H5_URL + "/product/product.html";

	//团体版详情
	public final static String URL_GROUP_DETAIL = CUR_H5_URL + "/product/organ.html";

	//课程下载
	public final static String URL_COURSE = CUR_H5_URL + "/course.html";

	//积享金
	public final static String URL_JXJ_RULE = CUR_H5_URL + "/explain.html";

	//新人入门
	public final static String URL_NEW_PERSON = CUR_H5_URL + "/entry/index.html";

	public final static String URL_YSDJ = "http://static.assets.example/jht/earnestmoney.html?v=1570861331241";

	//教育赏金
	public final static String URL_BOUNTY = CUR_H5_URL + "/bounty.html";

	//鼓励金
	public final static String URL_GLJ = "http://static.assets.example/jht/encouragement.html?v=1570861384545";

	//囤课裸考
	public final static String URL_TKLJ = "http://static.assets.example/jht/hoardlessons.html?v=1573286587176";

	//支付产品
	public final static String URL_PAY = "http://static.assets.example/jht/pay.html?v=1570847058687 ";

	//活动规则
	public final static String URL_ACTIVITY_RULE = CUR_H5_URL+"/rule.html";

	//banner链接
	public final static String URL_BANNER = "http://203.0.113.50/exchange/";

	/**
	 * Evaluated once at class initialization as the external storage root plus "/" plus the
	 * package name, so MyApp.getContext() must already return a context when this class is first
	 * used.
	 */
	public final static String APP_ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + MyApp.getContext().getPackageName();

	public final static String WX_BASE_URL = "https://api.weixin.qq.com/sns/";

	public final static String BASE_SERVER_URL = "http://is.snssdk.com/";


	public static final int REQUEST_TAKE_PHOTO_CAMERA = 100;
	public static final int REQUEST_TAKE_DOWNLOAD = 800;

	public static final String DOWNLOAD_DIR = "/downlaod/";//下载地址

	public static final String EXTRA_DOWNLOAD_ID = "updateD";

	public static final String TAG = "jht";

	/**
	 * Not final; starts at 0 and is shared process-wide.
	 */
	public static int resource;

}
