/*
 * Shows the user's saved bank cards, and lets the user pick one card for deletion or go on to add
 * a card. Each onResume asks the presenter to fetch the list, and showData rebuilds the screen
 * from the result. That rebuild ends delete mode, sets the add and empty views, and fills the
 * adapter. The menu icon toggles delete mode on the shared adapter, item taps then mark a single
 * card, and the delete button asks for confirmation before handing that card to the presenter.
 * Token failures during deletion fetch a new token and retry the same card, while other token
 * failures send the user to login.
 */
package com.tallania.jht.modules.my.activity.bankList;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.tallania.jht.R;
import com.tallania.jht.common.base.BaseActivityNew;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.common.utils.ToastUtil;
import com.tallania.jht.common.utils.TokenUtil;
import com.tallania.jht.modules.my.activity.Withdraw.bean.BankEntity;
import com.tallania.jht.modules.my.activity.Withdraw.dialog.PostWithDrawDialog;
import com.tallania.jht.modules.my.activity.addBankcard.AddCardActivity;
import com.tallania.jht.modules.my.activity.certification.CertificationActivity;
import com.tallania.jht.view.dialog.BaseTipDialog2;

import java.util.HashMap;
import java.util.List;

public class BankListActivity extends BaseActivityNew<BankListContract.Present> implements BankListContract.View {

    @BindView(R.id.empty_ll)
    View empty_ll;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.add_tv)
    TextView addTv;
    @BindView(R.id.delete_tv)
    TextView deleteTv;

    /**
     * Created with the field so initView and initData configure one instance; its delete flag and
     * the items' choose flags are the state shared by the menu icon, item taps and the delete
     * button.
     */
    BankListAdapter mAdapter = new BankListAdapter();

    @Override
    protected Context provideContentActivity() {
        return this;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_bank_list;
    }

    @Override
    protected BankListContract.Present createPresenter() {
        return new BankListContract.Present(this);
    }

    @Override
    public void initView() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);
        tvTitle.setText("银行卡 ");
        ivMenu.setImageResource(R.mipmap.ic_bank_delete);
        // With no cards loaded the tap only reveals the empty view and leaves delete mode
        // unchanged.
        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAdapter.getData().size() < 1) {
                    empty_ll.setVisibility(View.VISIBLE);
                    return;
                }
                // Flipping the mode swaps the bottom buttons: the delete button shows in delete
                // mode, the add button otherwise.
                mAdapter.setStartDelete(!mAdapter.isStartDelete());

                if (mAdapter.isStartDelete()) {
                    deleteTv.setVisibility(View.VISIBLE);
                    addTv.setVisibility(View.INVISIBLE);
                } else {
                    deleteTv.setVisibility(View.INVISIBLE);
                    addTv.setVisibility(View.VISIBLE);
                }
                // Clearing every choose flag on each toggle means a selection never survives
                // leaving and re-entering delete mode.
                for (BankEntity.BanksModel datum : mAdapter.getData()) {
                    datum.setChoose(false);
                }
                mAdapter.notifyDataSetChanged();
                if (mAdapter.getData().size() < 3) {
                    addTv.setVisibility(View.VISIBLE);
                    empty_ll.setVisibility(View.INVISIBLE);
                }

            }
        });
    }

    @Override
    public void initData() {

        // Taps act only in delete mode: all flags are cleared before the tapped card is set, so at
        // most one card is chosen, and the full redraw updates every row's check icon.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mAdapter.isStartDelete()) {
                    for (BankEntity.BanksModel datum : mAdapter.getData()) {
                        datum.setChoose(false);
                    }
                    mAdapter.getItem(position).setChoose(true);
                    mAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * Fetching here covers both the first display and the return from the certification or
     * add-card screens opened by the add button.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getHttpData();
    }



    @Override
    public void showLoading() {
        super.load();
    }

    @Override
    public void hideLoading() {
        super.hide();
    }

    /**
     * Both token-failure types, 1 and 2, lead to the same login flow; the type is not used.
     */
    @Override
    public void onLongToken(int type) {
        TokenUtil.startLogin(this);
    }

    @Override
    public void ToastErrorMessage(String baseModel) {
        ToastUtil.toastShort(baseModel);
    }

    /**
     * Also reached after a successful delete, because the presenter reloads the list, so delete
     * mode always ends when fresh data arrives.
     */
    @Override
    public void showData(List<BankEntity.BanksModel> datas) {
        mAdapter.setStartDelete(false);
        deleteTv.setVisibility(View.INVISIBLE);
        // Three cards is the cap for showing add; below that the add button shows again.
        addTv.setVisibility(datas != null && datas.size() >= 3 ? View.INVISIBLE : View.VISIBLE);
        mAdapter.setNewData(datas);
        if (datas == null || datas.isEmpty()) {
            empty_ll.setVisibility(View.VISIBLE);
        } else {
            empty_ll.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only a stored value of exactly "0" opens certification; any other value, including the ""
     * default when nothing is stored, opens add card, and each branch logs its own analytics event
     * with a status label.
     */
    @OnClick(R.id.add_tv)
    public void onViewClicked() {
        Intent intent;
        HashMap<String, String> map = new HashMap<>();
        //0 未认证
        if (TextUtils.equals(PreUtils.getString("userAuthentication", ""), "0")) {
            intent = new Intent(this, CertificationActivity.class);
            map.put("mineCashKey", "未认证");
            MobclickAgent.onEvent(this, "toDrawMoney", map);
        } else {
            intent = new Intent(this, AddCardActivity.class);
            map.put("mineCashKey", "已认证");
            MobclickAgent.onEvent(this, "toDrawMoneyCom", map);
        }
        startActivityForResult(intent, 18);
    }

    /**
     * Only the first chosen card is acted on; if no card is chosen, the tap does nothing.
     */
    @OnClick(R.id.delete_tv)
    public void onViewDelete() {

        for (BankEntity.BanksModel datum : mAdapter.getData()) {
            if (datum.isChoose()) {
                BaseTipDialog2 dialog = new BaseTipDialog2(this);
                dialog.setBtnText("确定", "再想想").setContent("确定要删除银行卡么？");
                // The deletion runs from the dialog's dismiss callback, while sure does nothing.
                dialog.setListener(new BaseTipDialog2.ClickListener() {
                    @Override
                    public void dismiss() {
                        mPresenter.delBanks(datum);
                    }

                    @Override
                    public void sure() {

                    }
                });
                dialog.show();
                break;
            }
        }
    }

    /**
     * Reached when a delete answers code 501: after a new token is obtained, the same card is
     * deleted again.
     */
    @Override
    public void onDelBankCardTokenFail(BankEntity.BanksModel bean) {
        TokenUtil.startRequestToken(this, new TokenUtil.onTokenSuccessCallBack() {
            @Override
            public void onTokenSuccessNext() {
                mPresenter.delBanks(bean);
            }
        });
    }

    /**
     * The dialog shows fixed failure text and the passed message is not displayed; its button adds
     * no action.
     */
    @Override
    public void onDelBankCardFail(String string) {
        PostWithDrawDialog dialog=new PostWithDrawDialog(this);
        dialog.show();
        dialog.setTipIcon(R.mipmap.icons_fail);
        dialog.setTipText(new String[]{"删除失败","","确定"});
        dialog.setOnSubmitClickListener(new PostWithDrawDialog.onSubmitClickListener() {
            @Override
            public void onSubmitClick() {

            }
        });
    }
}
