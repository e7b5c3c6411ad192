/*
 * Shows an exchange form: the user picks a product from a slide-in popup list, sets a quantity,
 * can tick an add-on item, and submits an exchange request through the presenter. initData asks
 * the presenter for the product list and the add-on data. It fills the consignee fields from
 * preferences and locks the quantity controls, then unlocks them if the launching Intent carried a
 * PopBean. Choosing a product, from the Intent or the popup, calls setTopData, which asks for
 * exchange numbers; the reply installs the award adapter and sets exchangeNum, which the quantity
 * watcher compares against. Each token-failure callback refreshes the token and repeats its own
 * request.
 */
package com.tallania.jht.modules.my.activity.applyexchange;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseActivity;
import com.tallania.jht.common.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.common.utils.UIUtils;
import com.tallania.jht.modules.home.activity.WebViewPublicActivity;
import com.tallania.jht.modules.my.adapter.PopAdapter;
import com.tallania.jht.modules.my.entity.AdditionalBean;
import com.tallania.jht.modules.my.entity.AwardBean;
import com.tallania.jht.modules.my.entity.PopBean;
import com.tallania.jht.modules.my.entity.PopEntity;
import com.tallania.jht.modules.sys.activity.paysubmit.SubmitCompleteActivity;
import com.tallania.jht.modules.sys.view.SpaceItemDecoration;

import flyn.Eyes;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyExchangeActivity extends BaseActivity<IApplyExchangePresenter> implements IApplyExchangeView {

  @BindView(R.id.apply_return)
  ImageView applyReturn;
  @BindView(R.id.apply_name_title)
  TextView applyNameTitle;
  @BindView(R.id.apply_name)
  TextView applyName;
  @BindView(R.id.apply_name_rel)
  RelativeLayout applyNameRel;
  @BindView(R.id.apply_reduce)
  ImageView applyReduce;
  @BindView(R.id.apply_shopping_sum)
  EditText applyShoppingSum;
  @BindView(R.id.apply_add)
  ImageView applyAdd;
  @BindView(R.id.apply_btn)
  TextView applyBtn;
  @BindView(R.id.apply_rel1)
  RelativeLayout applyRel1;
  @BindView(R.id.layout_content)
  LinearLayout layoutContent;
  @BindView(R.id.layout_empty)
  TextView layoutEmpty;
  @BindView(R.id.infor_no_tv)
  TextView inforNoTv;
  @BindView(R.id.infor_no)
  TextView inforNo;
  @BindView(R.id.apply_no_rel)
  RelativeLayout applyNoRel;
  @BindView(R.id.infor_sum_tv)
  TextView inforSumTv;
  @BindView(R.id.infor_sum)
  TextView inforSum;
  @BindView(R.id.infor_sum_rel)
  RelativeLayout inforSumRel;
  @BindView(R.id.apply_four_title)
  TextView applyFourTitle;
  @BindView(R.id.apply_four_price_yj)
  TextView applyFourPriceYj;
  @BindView(R.id.apply_four_price_s)
  TextView applyFourPriceS;
  @BindView(R.id.apply_four_deatil)
  TextView applyFourDeatil;
  @BindView(R.id.apply_four_sel)
  ImageView applyFourSel;
  @BindView(R.id.apply_four)
  LinearLayout applyFour;
  @BindView(R.id.apply_four_name_tv)
  TextView applyFourNameTv;
  @BindView(R.id.apply_four_name)
  EditText applyFourName;
  @BindView(R.id.apply_four_name_rel)
  RelativeLayout applyFourNameRel;
  @BindView(R.id.apply_four_phone_tv)
  TextView applyFourPhoneTv;
  @BindView(R.id.apply_four_phone)
  TextView applyFourPhone;
  @BindView(R.id.apply_four_phone_rel)
  RelativeLayout applyFourPhoneRel;
  @BindView(R.id.apply_four_address_tv)
  TextView applyFourAddressTv;
  @BindView(R.id.apply_four_address)
  EditText applyFourAddress;
  @BindView(R.id.apply_four_address_rel)
  RelativeLayout applyFourAddressRel;
  @BindView(R.id.apply_three)
  LinearLayout applyThree;
  @BindView(R.id.apply_exchange_rv)
  PowerfulRecyclerView applyExchangeRv;
  /**
   * Minimum quantity, taken from awardRadixX of the first award entry. It stays 0 until
   * getExchangeNumberData receives a non-empty list, and submitting is refused while it is below
   * 1.
   */
  private int exchangeNum;
  private int from = 0;
  private String phoneStr;
  private String consignee;
  private String address;
  /**
   * Sell price of the selected product as text, handed to the award adapter when it is created.
   */
  private String price;

  /**
   * Inflated once in initView and reused by every PopupWindow that initPopupWindow creates, so the
   * list adapter set in getCourseList survives between openings.
   */
  private View popupWindowView = null;
  private PopupWindow popupWindow;

  private ImageView pop_apply_return;
  private PowerfulRecyclerView pop_apply_rv_show;
  private LinearLayout pop_apply_lin;
  private PopAdapter mPopAdapter;
  private ApplyExchangeAdapter applyExchangeAdapter;
  /**
   * Whether the add-on is ticked; true by default. It is sent as "1" or "0" and decides which path
   * toExchangeSuccess takes.
   */
  private boolean isChecked = true;
  private String isAdditional;
  private AdditionalBean additionalData;
  /**
   * Currently selected product; null until the Intent or a popup click sets it. The quantity
   * watcher, submit and the exchange-number retry all dereference it.
   */
  private PopBean popBean;

  @Override
  protected int provideContentViewId() {
    return R.layout.activity_apply;
  }

  @Override
  protected IApplyExchangePresenter createPresenter() {
    return new IApplyExchangePresenter(this);
  }

  @Override
  public void initView() {
    // The popup layout is inflated and its views looked up here, because initListener and
    // getCourseList use these fields directly.
    Eyes.translucentStatusBar(this, true);
    popupWindowView = getLayoutInflater().inflate(R.layout.pop_apply, null);
    pop_apply_return = popupWindowView.findViewById(R.id.pop_apply_return);
    pop_apply_rv_show = popupWindowView.findViewById(R.id.pop_apply_rv_show);
    pop_apply_lin = popupWindowView.findViewById(R.id.pop_apply_lin);
    applyExchangeRv.setLayoutManager(new LinearLayoutManager(this));
    applyExchangeRv.addItemDecoration(new SpaceItemDecoration(UIUtils.dp2px(10)));
    applyShoppingSum.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Leading zero is stripped, e.g. "05" becomes "5". The replace re-runs this watcher with
        // the shortened text.
        String string = s.toString();
        /**去掉开头多余的0*/
        if (s.toString().length() > 1 && string.startsWith("0")) {
          s.replace(0, 1, "");
        }
        /**非空验证*/
        if (!TextUtils.isEmpty(s)) {
          /**转整型*/
          int currData = Integer.valueOf(s.toString());
          // The content or empty layout is chosen by comparing with exchangeNum: with exchangeNum
          // 3, a quantity of 2 shows the empty layout and 3 shows the content.
          if (currData >= exchangeNum) {
            layoutContent.setVisibility(View.VISIBLE);
            layoutEmpty.setVisibility(View.GONE);
          } else {
            layoutContent.setVisibility(View.GONE);
            layoutEmpty.setVisibility(View.VISIBLE);
          }

          // Quantity is clamped to the product balance: with balance 10, typing 15 sets the text
          // to "10", which runs this watcher again with 10 and disables the add button.
          if (currData > popBean.getBalance()) {
            applyShoppingSum.setText(popBean.getBalance() + "");
            applyAdd.setClickable(false);
            applyReduce.setClickable(true);
          } else if (currData <= 0) {
            applyShoppingSum.removeTextChangedListener(this);
            applyShoppingSum.setText(0 + "");
            applyAdd.setClickable(true);
            applyReduce.setClickable(false);
            applyShoppingSum.addTextChangedListener(this);
          } else {/**其余一切可能皆为正常*/
            applyAdd.setClickable(true);
            applyReduce.setClickable(true);
          }
          // The adapter is null until getExchangeNumberData runs. It is given the text after any
          // clamping, so the rows recompute from the corrected quantity.
          if (applyExchangeAdapter != null) {
            applyExchangeAdapter.setNumber(applyShoppingSum.getText().toString().trim());
            applyExchangeAdapter.notifyDataSetChanged();
          }
        }
      }
    });
    // The cursor stays hidden until the first touch. onTouch returns false, so the EditText still
    // handles the touch normally.
    applyFourName.setCursorVisible(false);
    applyFourName.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          applyFourName.setCursorVisible(true);// 再次点击显示光标
        }
        return false;
      }
    });
  }

  @Override
  public void initData() {
    // Product list and add-on data are requested at once; their replies arrive in getCourseList
    // and getAdditionalData.
    mPresenter.getCurList();
    mPresenter.getAdditional();
    setBottomData();
    // Controls are locked before the Intent's PopBean is read, so setTopData can unlock them when
    // a product was passed in.
    setStartData();
    popBean = (PopBean) getIntent().getSerializableExtra("PopBean");
    if (popBean != null) {
      setTopData(popBean);
    }
  }

  @Override
  public void initListener() {
    super.initListener();
    // The close button and the popup's pop_apply_lin area both dismiss the popup, which exists
    // once initPopupWindow has run.
    pop_apply_return.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        popupWindow.dismiss();
      }
    });
    pop_apply_lin.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        popupWindow.dismiss();
      }
    });
  }

  @OnClick({ R.id.apply_add, R.id.apply_btn, R.id.apply_reduce, R.id.apply_return, R.id.apply_name })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.apply_add:
        // An empty field becomes "1"; otherwise the value is incremented and the watcher clamps it
        // to the balance.
        if (!TextUtils.isEmpty(applyShoppingSum.getText().toString().trim())) {
          int addNum = Integer.valueOf(applyShoppingSum.getText().toString().trim());
          addNum++;
          applyShoppingSum.setText(addNum + "");
        } else {
          applyShoppingSum.setText("1");
        }
        break;
      case R.id.apply_btn://申请兑换//并支付
        HashMap<String, String> map = new HashMap<>();
        map.put("coursesApplyKey", "申请兑换并支付");
        MobclickAgent.onEvent(this, "applyExchageApliy", map);
        // Validation order: an exchangeable product must exist, then the consignee and address
        // must be non-empty. The phone is sent from preferences, not read from a field.
        if (exchangeNum < 1) {
          UIUtils.showToast("暂时没有可兑换的产品");
          return;
        }
        if (isChecked) {
          isAdditional = "1";
        } else {
          isAdditional = "0";
        }
        if (TextUtils.isEmpty(applyFourName.getText().toString().trim())) {
          UIUtils.showToast("收货人不能为空");
          return;
        }
        if (TextUtils.isEmpty(applyFourAddress.getText().toString().trim())) {
          UIUtils.showToast("收货地址不能为空");
          return;
        }
        mPresenter.toApplyExchange(popBean.getProdSymbol(), applyShoppingSum.getText().toString().trim(), isAdditional,
                applyFourName.getText().toString().trim(), phoneStr, applyFourAddress.getText().toString().trim());

        break;
      case R.id.apply_reduce:
        // Going below zero is caught by the watcher, which resets the text to "0".
        if (!TextUtils.isEmpty(applyShoppingSum.getText().toString().trim())) {
          int reduceNum = Integer.valueOf(applyShoppingSum.getText().toString().trim());
          reduceNum--;
          applyShoppingSum.setText(reduceNum + "");
        } else {
          applyShoppingSum.setText("0");
        }
        break;
      case R.id.apply_return:
        finish();
        break;
      case R.id.apply_name:
        HashMap<String, String> map2 = new HashMap<>();
        map2.put("coursesApplyKey", "选择产品");
        MobclickAgent.onEvent(this, "applyExchage", map2);
        // Opens the product list popup; picking an item is handled in getCourseList.
        initPopupWindow();
        break;
    }
  }

  /**
   * Each call builds a new focusable, full-screen PopupWindow around the shared popupWindowView
   * and shows it at the right edge with the left-fade animation style.
   */
  private void initPopupWindow() {
    popupWindow = new PopupWindow(popupWindowView, WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.MATCH_PARENT, true);
    popupWindow.setAnimationStyle(R.style.AnimationLeftFade);
    popupWindow.setClippingEnabled(false);
    popupWindow.setOutsideTouchable(true);
    popupWindow.setTouchable(true);
    View viewInflate = getLayoutInflater().inflate(R.layout.activity_apply, null);
    popupWindow.showAtLocation(viewInflate, Gravity.RIGHT, 0, 0);
  }

  /**
   * Fills the popup list from the response. An item click marks it selected, hides the empty
   * layout, stores the item as popBean, closes the popup and loads its data through setTopData.
   */
  @Override
  public void getCourseList(PopEntity mPopEntity) {
    mPopAdapter = new PopAdapter(mPopEntity.getData());
    pop_apply_rv_show.setLayoutManager(new LinearLayoutManager(this));
    pop_apply_rv_show.addItemDecoration(new SpaceItemDecoration(UIUtils.dp2px(10)));
    pop_apply_rv_show.setAdapter(mPopAdapter);
    mPopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        mPopAdapter.setSelected(position);
        mPopAdapter.notifyDataSetChanged();
        layoutEmpty.setVisibility(View.GONE);
        popBean = mPopEntity.getData().get(position);
        popupWindow.dismiss();
        setTopData(popBean);
      }
    });
  }

  /**
   * Initial lock: no add or reduce, and the quantity field cannot take focus, until a product is
   * chosen.
   */
  private void setStartData() {
    applyAdd.setClickable(false);
    applyReduce.setClickable(false);
    applyShoppingSum.setFocusable(false);
    applyShoppingSum.setFocusableInTouchMode(false);
    layoutContent.setVisibility(View.GONE);
    layoutEmpty.setVisibility(View.VISIBLE);
  }

  /**
   * Requests exchange numbers for the product, whose reply resets the quantity to "1". It makes
   * the quantity field editable and shows the name, symbol and balance.
   */
  private void setTopData(PopBean popBean) {
    mPresenter.getExchangeNumber(popBean.getProdSymbol());
    applyShoppingSum.setFocusableInTouchMode(true);
    applyShoppingSum.setFocusable(true);
    applyShoppingSum.requestFocus();
    price = String.valueOf(popBean.getSellPrice());
    applyAdd.setClickable(true);
    applyReduce.setClickable(true);
    applyName.setText(popBean.getProdName());
    inforNo.setText(popBean.getProdSymbol());
    inforSum.setText(popBean.getBalance() + "");
  }

  /**
   * Keeps the add-on for toExchangeSuccess. The detail link opens a web view with its detail, and
   * the selector flips isChecked, showing pay_check_hover when ticked and pay_check when not.
   */
  private void setAdditionalData(AdditionalBean additionalData) {
    this.additionalData = additionalData;
    applyFourTitle.setText(additionalData.name);
    applyFourPriceS.setText(additionalData.cheap);
    applyFourPriceYj.setText(additionalData.price);
    applyFourDeatil.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        HashMap<String, String> map2 = new HashMap<>();
        map2.put("coursesApplyKey", "详情");
        MobclickAgent.onEvent(ApplyExchangeActivity.this, "applyExchageDetail", map2);
        Intent intent = new Intent(ApplyExchangeActivity.this, WebViewPublicActivity.class);
        intent.putExtra("webView", additionalData.detail);
        startActivity(intent);
      }
    });
    applyFourSel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (isChecked) {
          isChecked = false;
          applyFourSel.setImageResource(R.mipmap.pay_check);
        } else {
          isChecked = true;
          applyFourSel.setImageResource(R.mipmap.pay_check_hover);
        }
      }
    });
  }

  /**
   * Saved consignee and address count as missing when empty or the literal "null". A filled field
   * is made non-focusable, so it cannot be edited by keyboard. The phone text is always shown as
   * stored.
   */
  private void setBottomData() {
    consignee = PreUtils.getString("consignee", "");
    phoneStr = PreUtils.getString("phoneStr", "");
    address = PreUtils.getString("address", "");
    if (!TextUtils.equals(consignee, "null") && !TextUtils.isEmpty(consignee)) {
      applyFourName.setText(consignee);
      applyFourName.setFocusable(false);
      applyFourName.clearFocus();
    }
    if (!TextUtils.equals(address, "null") && !TextUtils.isEmpty(address)) {
      applyFourAddress.setText(address);
      applyFourAddress.setFocusable(false);
      applyFourAddress.clearFocus();
    }
    applyFourPhone.setText(phoneStr);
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
  }

  /**
   * A long token failure sends the user to login, unlike the retry callbacks below.
   */
  @Override
  public void onLongToken() {
    TokenUtil.startLogin(this);
  }

  @Override
  public void onErrorMsg(String errorMsg) {
    UIUtils.showToast(errorMsg);
  }

  @Override
  public void getAdditionalData(AdditionalBean bean) {
    setAdditionalData(bean);
  }

  @Override
  public void getExchangeNumberData(AwardBean bean) {
    // Only the first award entry sets exchangeNum; an empty list keeps the previous value.
    if (bean.data.size() > 0) {
      exchangeNum = bean.data.get(0).awardRadixX;
    }
    // This setText runs the watcher while the old adapter, if any, is still installed. The new
    // adapter therefore receives the quantity and price explicitly below.
    applyShoppingSum.setText("1");
    applyExchangeAdapter = new ApplyExchangeAdapter(this, R.layout.item_apply_exchange, bean.data);
    applyExchangeRv.setAdapter(applyExchangeAdapter);
    applyExchangeAdapter.setNumber(applyShoppingSum.getText().toString().trim());
    applyExchangeAdapter.setPrice(price);
    applyExchangeAdapter.notifyDataSetChanged();
  }

  @Override
  public void toExchangeSuccess(String result) {
    // With the add-on ticked, the result is parsed as JSON and orderNumber, pkAdditionalId and the
    // add-on are passed to SubmitCompleteActivity. optString yields "" for a missing key.
    // Malformed JSON only prints the stack trace and leaves this screen open.
    if (isChecked) {
      try {
        JSONObject json = new JSONObject(result);
        Intent intent = new Intent(this, SubmitCompleteActivity.class);
        intent.putExtra("orderNumber", json.optString("orderNumber"));
        intent.putExtra("pkAdditionalId", json.optString("pkAdditionalId"));

        intent.putExtra("additionalData", additionalData);
        startActivity(intent);
        finish();
      } catch (JSONException e) {
        e.printStackTrace();
      }
    } else {
      // Without the add-on, a success toast is shown and the screen closes.
      UIUtils.showToast("兑换成功");
      finish();
    }
  }

  @Override
  public void onToExchangeTokenFail() {
    // After a new token is obtained, the exchange is resent with the field values read at retry
    // time.
    TokenUtil.startRequestToken(this, new TokenUtil.onTokenSuccessCallBack() {
      @Override
      public void onTokenSuccessNext() {
        mPresenter.toApplyExchange(popBean.getProdSymbol(), applyShoppingSum.getText().toString().trim(), isAdditional,
                applyFourName.getText().toString().trim(), phoneStr, applyFourAddress.getText().toString().trim());
      }
    });
  }

  @Override
  public void onCourseTokenFail() {
    // After a new token is obtained, the product list is requested again.
    TokenUtil.startRequestToken(this, new TokenUtil.onTokenSuccessCallBack() {
      @Override
      public void onTokenSuccessNext() {
        mPresenter.getCurList();
      }
    });
  }

  @Override
  public void onAdditionalDataTokenFail() {
    // After a new token is obtained, the add-on data is requested again.
    TokenUtil.startRequestToken(this, new TokenUtil.onTokenSuccessCallBack() {
      @Override
      public void onTokenSuccessNext() {
        mPresenter.getAdditional();
      }
    });
  }

  @Override
  public void onExchangeNumberTokenFail() {
    // After a new token is obtained, exchange numbers are requested again for the current popBean.
    TokenUtil.startRequestToken(this, new TokenUtil.onTokenSuccessCallBack() {
      @Override
      public void onTokenSuccessNext() {
        mPresenter.getExchangeNumber(popBean.getProdSymbol());
      }
    });
  }

  @Override
  protected Context provideContentActivity() {
    return this;
  }
}
