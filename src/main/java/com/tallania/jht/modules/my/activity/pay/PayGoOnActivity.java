/*
 * Runs the checkout screen for one order. initView reads the product, quantity, unit price and
 * order ids from the launching intent and from stored user data, and initData computes and shows
 * the total. Clicks set the shared type field to 1 for Alipay, 2 for WeChat or 3 for a large
 * transfer. The presenter's OrderBuyPay answers through getPayResult, which branches on that same
 * field. Outcomes arrive through the Alipay handler, an EventBus WXPayEvent, a WeChat code read in
 * onResume, or the transfer screen's result, and most of these paths open a result screen and
 * finish.
 */
package com.tallania.jht.modules.my.activity.pay;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.SpanUtils;
import com.jttj.texts.jt_tool.AlertDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseActivityNew;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.modules.home.activity.CoursePaySuccessActivity;
import com.tallania.jht.modules.home.activity.PayFailedActivity;
import com.tallania.jht.modules.home.activity.WebViewPublicActivity;
import com.tallania.jht.modules.home.activity.view.BaseItemCourseView;
import com.tallania.jht.modules.home.entity.HomeBean;
import com.tallania.jht.modules.query.entity.QueryBean;
import com.tallania.jht.modules.home.view.PageBottomPayView;
import com.tallania.jht.modules.my.activity.pay.bigpay.BigPayOrderInfoActivity;
import com.tallania.jht.modules.my.activity.payesuccess.PaySuccessActivity;
import com.tallania.jht.modules.my.entity.BigAmountPayEntity;
import com.tallania.jht.modules.sys.entity.PayBean;
import com.tallania.jht.modules.sys.entity.eventbus.WXPayEvent;
import com.tallania.jht.view.dialog.WithDrawSuccessDialog;
import com.youth.banner.WeakHandler;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付页面
 */
public class PayGoOnActivity extends BaseActivityNew<IPayPresenter> implements IPayView {

	/**
	 * Reused WeChat request object that wechatPay fills from the server's order fields before
	 * sending it.
	 */
	PayReq req;
	IWXAPI msgApi;
	Map<String, String> resultunifiedorder;

	String pk_user_id = "";
	String user_phone = "";
	String orderId = "";
	String orderTradeNumber = "";

	/**
	 * Selected payment method: 1 Alipay, 2 WeChat, 3 large transfer; it stays 1 if the user never
	 * taps a method row.
	 */
	private int type = 1;
	/**
	 * Quantity kept as a string; initData and order() parse it with Integer.valueOf each time they
	 * need the total.
	 */
	private String sum = "1";
	/**
	 * Formatted total that initData computes and that every OrderBuyPay call sends.
	 */
	String privce = "0.00";
	/**
	 * Unit price parsed from the "maxPrice" extra; multiplied by the quantity to give the total.
	 */
	private double unitPrice=0.0;
	private String userId = "";
	private String userAccount = "";
	/**
	 * Delays the Alipay success screen so the toast shows first.
	 */
	private WeakHandler weakHandler = new WeakHandler();
	@BindView(R.id.tv_bill_amount)
	TextView tv_bill_amount;

	@BindView(R.id.home_one_zdj)
	TextView homeOneZdj;

	@BindView(R.id.pay_return)
	ImageView payReturn;

	@BindView(R.id.pay_type)
	TextView payType;

	@BindView(R.id.pay_hot)
	ImageView payhot;

	@BindView(R.id.pay_img)
	ImageView patImg;

	@BindView(R.id.pay_name)
	TextView payName;

	@BindView(R.id.pay_bh)
	TextView payBh;

	@BindView(R.id.pay_sum)
	TextView paySum;

	@BindView(R.id.pay_price)
	TextView payPrice;

	@BindView(R.id.pay_wechat_rel)
	RelativeLayout payWechat;

	@BindView(R.id.pay_alipay_rel)
	RelativeLayout payAlipay;

	@BindView(R.id.pay_check_wechat)
	ImageView payCheckWechat;

	@BindView(R.id.pay_check_alipay)
	ImageView payCheckAlipay;

	@BindView(R.id.pay_tip_init)
	TextView payTipInit;

	@BindView(R.id.pay_init_wechat)
	TextView payInitWechat;

	@BindView(R.id.pay_init_alipay)
	TextView payInitAlipay;

	@BindView(R.id.pay_totle)
	TextView payTotle;

	@BindView(R.id.pay_xg_sum)
	TextView payXgSum;

	@BindView(R.id.pay_price_sum)
	TextView payPriceSum;

	@BindView(R.id.pay_btn_sub)
	TextView payBtnSub;

	@BindView(R.id.view_base_item_course)
	BaseItemCourseView view_base_item_course;

	@BindView(R.id.view_bottom_pay)
	PageBottomPayView view_bottom_pay;

	@Override
	protected IPayPresenter createPresenter() {
		return new IPayPresenter(this);
	}

	/**
	 * Tags the storage permission request so onRequestPermissionsResult can recognise its answer.
	 */
	private static final int PERMISSIONS_REQUEST_CODE = 1002;

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only reports a rejection; when every permission is granted nothing runs here, so the
		// order is placed only on the user's next tap.
		if (requestCode == PERMISSIONS_REQUEST_CODE) {
			// An empty results array is what Android returns when the request dialog is
			// interrupted; it is treated as a rejection.
			if (grantResults.length == 0) {
				UIUtils.showToast(getString(R.string.permission_rejected));
				return;
			}
			for (int i = 0; i < grantResults.length; i++) {
				if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
					UIUtils.showToast(getString(R.string.permission_rejected));
					return;
				}
			}
		}

	}

	@Override
	public void initView() {
		// A "pay" extra carries a QueryBean whose info detail is used; otherwise the "homeBean"
		// extra is cast directly.
		homeBean = getIntent().hasExtra("pay") ? ((QueryBean) getIntent().getSerializableExtra("pay")).getInfoDetail() : (HomeBean) getIntent().getSerializableExtra("homeBean");
		tvTitle.setText("在线支付");
		this.msgApi = WXAPIFactory.createWXAPI(this, null);
		req = new PayReq();
		// The client is registered with a fixed id here and again with the server-supplied appId
		// in wechatPay.
		this.msgApi.registerApp("YOUR_WECHAT_APP_ID");
		sum = getIntent().getStringExtra("sum");

		orderId = getIntent().getStringExtra("orderId");

		orderTradeNumber = getIntent().getStringExtra("orderTradeNumber");

		user_phone = StrUtils.getUserDataXX("user_phone");

		pk_user_id = StrUtils.getUserDataXX("pk_user_id");

		userId = StrUtils.getUserDataXX("userId");

		userAccount = StrUtils.getUserDataXX("userAccount");

		// Example: maxPrice "2500" and sum "3" give a total of 7500.0 in initData.
		unitPrice=Double.valueOf(getIntent().getStringExtra("maxPrice"));

		view_bottom_pay.showType(3);

		// Needed for onEvent_xx to receive WXPayEvent; onDestroy unregisters.
		EventBus.getDefault().register(this);

		// The large-transfer row and its divider stay visible only when the launching intent sets
		// switchX to "1".
		if(!"1".equals(getIntent().getStringExtra("switchX"))) {
			big_pay_rel.setVisibility(View.GONE);
			big_pay_line.setVisibility(View.GONE);
		}
	}

	@Override
	public void initData() {

		tv_pro_number.setText("产品编码："+homeBean.getProNum());

		tv_order_nums.setText("选购数量："+sum);

		view_base_item_course.setData(homeBean, 1);

		view_base_item_course.setNums(sum);

		// Example: unitPrice 2500.5 and sum "3" give 7501.5, which StrUtils.isDouble turns into
		// the string shown and sent.
		privce = StrUtils.isDouble(unitPrice * Integer.valueOf(sum));

		view_bottom_pay.setMoney(privce);

		tv_bill_amount.setText(new SpanUtils()
				.append("合计：")
				.append("￥").setForegroundColor(getResources().getColor(R.color.pay_price_color))
				.append(privce).setForegroundColor(getResources().getColor(R.color.pay_price_color)).setFontSize(20,true)
				.create());

		view_bottom_pay.setClickListener(new PageBottomPayView.ClickListener() {

			@Override
			public void order() {

				// A large transfer skips the permission check but needs a total of at least
				// 100000. For example, 30000 × 3 = 90000 is refused with a toast, while 30000 × 4
				// = 120000 places the order; exactly 100000 passes.
				if(type== 3){
					if(unitPrice * Integer.valueOf(sum)<100000){
						Toast.makeText(PayGoOnActivity.this,"大额支付额度必须大于10万",Toast.LENGTH_LONG).show();
						return;
					}else{
						mPresenter.OrderBuyPay(orderId, type, privce, orderTradeNumber);
						return;
					}
				}
				// Below API 23 permissions are granted at install, so the order is placed at once.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					if (ContextCompat.checkSelfPermission(mCurrentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
							!= PackageManager.PERMISSION_GRANTED) {
						// Only asks for the permission and returns; this tap places no order.
						ActivityCompat.requestPermissions(mCurrentActivity, new String[] {
								Manifest.permission.WRITE_EXTERNAL_STORAGE }, PERMISSIONS_REQUEST_CODE);
					} else {
						mPresenter.OrderBuyPay(orderId, type, privce, orderTradeNumber);
					}
				} else {
					mPresenter.OrderBuyPay(orderId, type, privce, orderTradeNumber);
				}

			}

			// No action for the calculator click on this screen.
			@Override
			public void clickCalc() {

			}

		});

	}
	/**
	 * Parameter map for analytics events, rebuilt on each click that logs one.
	 */
	private HashMap<String,String> map ;
	@OnClick({ R.id.pay_return, R.id.pay_alipay_rel, R.id.pay_wechat_rel, R.id.pay_init_alipay, R.id.pay_init_wechat, R.id.pay_btn_sub,R.id.big_pay_rel })
	public void onViewClicked(View view) {
		Intent intent = null;
		switch (view.getId()) {
			// Each method case logs an analytics event, sets type and refreshes the check icons;
			// none of them places the order.
			case R.id.big_pay_rel://大额支付

				map = new HashMap<>();
				map.put("onLineApliyKey","大额支付");
				MobclickAgent.onEvent(PayGoOnActivity.this,"onLineApliyTwo",map);

				type = 3;
				isPay();
				break;
			case R.id.pay_return:

				// Confirm before leaving: "取消" does nothing, "确定" closes the page without paying.
				new AlertDialog(this).builder().setMsg("您要放弃支付吗？").setNegativeButton("取消", new View.OnClickListener() {

					@Override

					public void onClick(View v) {

					}

				}).setPositiveButton("确定", new View.OnClickListener() {

					@Override

					public void onClick(View v) {

						PayGoOnActivity.this.finish();

					}

				}).show();
				break;

			case R.id.pay_alipay_rel:

				map = new HashMap<>();
				map.put("onLineApliyKey","支付宝");
				MobclickAgent.onEvent(PayGoOnActivity.this,"onLineApliyTwo",map);

				type = 1;
				isPay();
				break;

			case R.id.pay_wechat_rel:

				map = new HashMap<>();
				map.put("onLineApliyKey","微信");
				MobclickAgent.onEvent(PayGoOnActivity.this,"onLineWechatTwo",map);

				type = 2;
				isPay();
				break;

			// Same permission gate as order() on the bottom bar, but without the 100000 minimum
			// for type 3.
			case R.id.pay_btn_sub:
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
							!= PackageManager.PERMISSION_GRANTED) {
						ActivityCompat.requestPermissions(this, new String[] {
								Manifest.permission.WRITE_EXTERNAL_STORAGE }, PERMISSIONS_REQUEST_CODE);
					} else {
						mPresenter.OrderBuyPay(orderId, type, privce, orderTradeNumber);
					}
				} else {
					mPresenter.OrderBuyPay(orderId, type, privce, orderTradeNumber);
				}
				break;

			case R.id.pay_init_alipay:


				map = new HashMap<>();
				map.put("onLineApliyKey","支付宝交易限额");
				MobclickAgent.onEvent(PayGoOnActivity.this,"onLineApliytWeb",map);

				// Shows the Alipay limit page in the shared web view screen; the WeChat case below
				// does the same with its own page.
				intent = new Intent(this, WebViewPublicActivity.class);
				intent.putExtra("webView", "http://static.example/alipay.html");
				intent.putExtra("title", "支付宝交易限额");
				startActivity(intent);
				break;

			case R.id.pay_init_wechat:


				map = new HashMap<>();
				map.put("onLineApliyKey","微信交易限额");
				MobclickAgent.onEvent(PayGoOnActivity.this,"weChatWebPage ",map);

				intent = new Intent(this, WebViewPublicActivity.class);
				intent.putExtra("webView", "http://static.example/wx.html");
				intent.putExtra("title", "微信交易限额");
				startActivity(intent);

				break;
		}
	}

	/**
	 * Marks exactly one of the three check icons as selected to match type; any other type value
	 * leaves the icons unchanged.
	 */
	private void isPay() {
		if (type == 2) {
			payCheckWechat.setImageResource(R.mipmap.pay_selected);
			payCheckAlipay.setImageResource(R.mipmap.pay_unselected);
			pay_check_big.setImageResource(R.mipmap.pay_unselected);
		} else if(type==1){
			payCheckWechat.setImageResource(R.mipmap.pay_unselected);
			payCheckAlipay.setImageResource(R.mipmap.pay_selected);
			pay_check_big.setImageResource(R.mipmap.pay_unselected);
		}else if(type==3){
			pay_check_big.setImageResource(R.mipmap.pay_selected);
			payCheckWechat.setImageResource(R.mipmap.pay_unselected);
			payCheckAlipay.setImageResource(R.mipmap.pay_unselected);
		}
	}

	@Override
	public void getPayResult(PayBean bean) {
		if (type == 1) {
			aliPay(bean);
		} else if (type == 2) {
			wechatPay(bean);
		}else if(type == 3){
			//大额支付
			mPresenter.bigAmountPay(orderId);
		}
	}

	@Override
	public void getBigPayResult(BigAmountPayEntity entity) {
			Intent intent = new Intent(PayGoOnActivity.this, BigPayOrderInfoActivity.class);
			intent.putExtra("CompanyAccount",entity.getData().getCompanyAccount());
			intent.putExtra("CompanyAccountName",entity.getData().getCompanyAccountName());
			intent.putExtra("OrderTotalMoney",entity.getData().getOrderTotalMoney());
			intent.putExtra("TransferRemark",entity.getData().getTransferRemark());
			intent.putExtra("PkOrderId",entity.getData().getPkOrderId());
			intent.putExtra("OrderTradeNumber",entity.getData().getOrderTradeNumber());
			startActivityForResult(intent, 200);

	}

	@Override
	public void showLoading() {
		load();
	}

	@Override
	public void hideLoading() {
		hide();
	}

	@Override
	public void onShortToken() {
		// A short-lived token is refreshed and the order is retried with the current type, total
		// and ids; onLongToken sends the user to log in instead.
		TokenUtil.startRequestToken(this, new TokenUtil.onTokenSuccessCallBack() {
			@Override
			public void onTokenSuccessNext() {
				mPresenter.OrderBuyPay(orderId, type, privce, orderTradeNumber);
			}
		});
	}

	@Override
	public void onLongToken() {
		TokenUtil.startLogin(this);
	}

	@Override
	public void onErrorMsg(String s) {
		UIUtils.showToast(s);
	}

	/**
	 * Marks handler messages that carry an Alipay result map.
	 */
	private static final int SDK_PAY_FLAG = 10086;

	private void aliPay(PayBean payBean) {

		// payV2 blocks until the Alipay flow ends, so it runs on a new thread and posts its result
		// map to mHandler.
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				PayTask alipay = new PayTask(PayGoOnActivity.this);
				// Sends the signed order string from the server; true lets the SDK show its own
				// loading indicator.
				Map<String, String> result = alipay.payV2(payBean.object.alipayStr, true);

				Message msg = new Message();

				msg.what = SDK_PAY_FLAG;

				msg.obj = result;

				mHandler.sendMessage(msg);

			}

		};

		Thread mPayThread = new Thread(payRunnable);

		mPayThread.start();

	}

	@SuppressLint("HandlerLeak")

	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {

			switch (msg.what) {

				case SDK_PAY_FLAG:

					@SuppressWarnings("unchecked")

					Map<String, String> result = (Map<String, String>) msg.obj;

					String resultStatus = result.get("resultStatus");

					String memo = result.get("memo");

					// Status 9000 shows a toast, then opens the success screen after 300 ms.
					if (TextUtils.equals(resultStatus, "9000")) {

						Runnable rabbler = new Runnable() {
							@Override
							public void run() {
								UIUtils.showToast("支付成功");
								showWithDrawSuccessDialog(true);
							}
						};
						weakHandler.postDelayed(rabbler, 300);

					} else {
						// 判断resultStatus 为非"9000"则代表可能支付失败 "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
						if (TextUtils.equals(resultStatus, "8000")) {
							UIUtils.showToast("正在处理中");
						} else if (TextUtils.equals(resultStatus, "4000")) {// "4000"代表订单支付失败
							UIUtils.showToast("订单支付失败。" + "(" + memo + ")");
						} else if (TextUtils.equals(resultStatus, "5000")) {// "5000"代表重复请求
							UIUtils.showToast("请勿重复请求");
						} else if (TextUtils.equals(resultStatus, "6001")) {// "6001"用户中途取消
							UIUtils.showToast("取消支付");
						} else if (TextUtils.equals(resultStatus, "6002")) {// "6002"网络连接出错
							UIUtils.showToast("网络连接出错");
						} else {// 其它值判断为支付失败
							UIUtils.showToast("未知结果");
						}
						// Every status other than 9000, including 8000 "processing", ends on the
						// failure screen after its toast.
						showWithDrawSuccessDialog(false);
					}
					break;

				default:

					break;

			}

		}

	};

	private void wechatPay(PayBean payBean) {

		// Stores the trade number before WeChat takes over. Setting b_code to 1 makes onResume
		// check the stored WeChat result when the user returns.
		PreUtils.putString("orderTradeNumber", orderTradeNumber);
		b_code=1;
		req.appId = payBean.object.nonceStr.appId;
		req.partnerId = payBean.object.nonceStr.partnerId;
		req.prepayId = payBean.object.nonceStr.prepayId;
		req.packageValue = payBean.object.nonceStr.packageX;
		req.nonceStr = payBean.object.nonceStr.nonceStr;
		req.timeStamp = payBean.object.nonceStr.timeStamp;
		req.sign = payBean.object.nonceStr.sign;
		// Registers with the appId returned for this order before sending, so the request matches
		// the server's signature fields.
		msgApi.registerApp(payBean.object.nonceStr.appId);
		msgApi.sendReq(req);
	}

	@BindView(R.id.pay_check_big)
	ImageView pay_check_big;

	@BindView(R.id.big_pay_rel)
	View big_pay_rel;

	@BindView(R.id.big_pay_line)
	View big_pay_line;

	@Subscribe(threadMode = ThreadMode.MAIN)

	public void onEvent_xx(WXPayEvent event) {

		// Code 0 opens PaySuccessActivity with the trade number and closes this page 1 s later;
		// any other code only shows a toast and the page stays.
		if (event.code == 0) {
			UIUtils.showToast("支付成功");
			Intent intent = new Intent(mCurrentActivity, PaySuccessActivity.class);
			intent.putExtra("orderTradeNumber", orderTradeNumber);
			startActivity(intent);
			new Handler().postDelayed(new Runnable() {

				@Override

				public void run() {

					finish();

				}

			}, 1000);
		} else {
			UIUtils.showToast("支付失败!", 1);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in initView.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 	//判断支付成功还是失败
	 */
	private int b_code=-1;

	@Override
	protected void onResume() {
		super.onResume();
		// Reads the "weChat_code" preference: "0" opens the success screen and "-2" opens the
		// failure screen. Any other value, including the default "-1" when the key is absent,
		// resets b_code without leaving the page.
		if(b_code==1){
			String b_str = PreUtils.getString("weChat_code", "-1");
			if(b_str.equals("0")){

				showWithDrawSuccessDialog(true);
			}else{
				b_code=-1;
				if(b_str.equals("-2")){
					//点击了往回走
					//支付失败

					showWithDrawSuccessDialog(false);
				}
			}
		}
	}

	WithDrawSuccessDialog withDrawSuccessDialog;

	private HomeBean homeBean;

	@BindView(R.id.tv_order_nums)
	TextView tv_order_nums;

	@BindView(R.id.tv_pro_number)
	TextView tv_pro_number;

	/**
	 * Opens CoursePaySuccessActivity with the trade number, or PayFailedActivity, and finishes
	 * this page either way.
	 */
	private void showWithDrawSuccessDialog(boolean success) {

		if (success) {
			startActivity(new Intent(this, CoursePaySuccessActivity.class).putExtra("orderNo",orderTradeNumber));
		} else {
			startActivity(new Intent(this, PayFailedActivity.class));
		}
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The transfer screen closes this page only by returning result code 200 for request 200;
		// any other result leaves it open.
		if(requestCode==200 && resultCode ==200){
			finish();
		}
	}

	@Override
	protected Context provideContentActivity() {
		return this;
	}

	@Override
	protected int provideContentViewId() {
		return R.layout.activity_pay;
	}
}
