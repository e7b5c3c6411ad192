/*
 * Shows a bottom-anchored, full-width sheet whose views are all built once in the constructor.
 * setBankBeans and setOnBankClickListener return the dialog so calls can be chained. Each show()
 * hands the list held at that moment to the adapter, so a list changed in place between openings
 * appears updated. The context must be an Activity, because the add button casts it in order to
 * start the next screen for a result.
 */
package com.tallania.jht.modules.my.activity.Withdraw.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tallania.jht.R;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.modules.my.activity.Withdraw.WithdrawNewActivity;
import com.tallania.jht.modules.my.activity.Withdraw.bean.BankEntity;
import com.tallania.jht.modules.my.activity.addBankcard.AddCardActivity;
import com.tallania.jht.modules.my.activity.bankList.BankListAdapter;
import com.tallania.jht.modules.my.activity.certification.CertificationActivity;

import java.util.List;

/**
 * 提现页底部的选卡弹窗：列出用户的银行卡，点一张卡回调 onBank 并关闭。
 * "添加银行卡"未实名时去实名认证，否则去添加银行卡，请求码 WithdrawNewActivity.REQUESTCODE，
 * 提现页收到结果后重新加载卡列表。弹窗每次打开时重读传入的列表。
 */
public class BottomBankDialog extends Dialog {

    public interface OnBankClickListener {
        void onBank(BankEntity.BanksModel banksModel);
    }

    private final Context mContext;
    private final BankListAdapter mAdapter = new BankListAdapter();
    /**
     * Holds the caller's list by reference, not a copy, which is what lets in-place changes show
     * up at the next show().
     */
    private List<BankEntity.BanksModel> mBankBeans;
    private OnBankClickListener mOnBankClickListener;

    public BottomBankDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.mContext = context;
        // Inflating with a null parent drops the root's layout params, so the window size is set
        // explicitly at the end of the constructor.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_bank, null);
        RecyclerView recyclerView = view.findViewById(R.id.bottom_bank_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                // The sheet is dismissed first, so it is already closing when onBank runs; with no
                // listener, a tap only closes it.
                dismiss();
                if (mOnBankClickListener != null) {
                    mOnBankClickListener.onBank(mAdapter.getItem(position));
                }
            }
        });
        view.findViewById(R.id.bottom_bank_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Intent intent;
                //0 未认证
                if (TextUtils.equals(PreUtils.getString("userAuthentication", ""), "0")) {
                    intent = new Intent(mContext, CertificationActivity.class);
                } else {
                    intent = new Intent(mContext, AddCardActivity.class);
                }
                ((Activity) mContext).startActivityForResult(intent, WithdrawNewActivity.REQUESTCODE);
            }
        });
        view.findViewById(R.id.bottom_bank_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public BottomBankDialog setBankBeans(List<BankEntity.BanksModel> bankBeans) {
        // A null list is allowed; BaseQuickAdapter.setNewData replaces null with an empty list, so
        // the sheet opens with no rows.
        this.mBankBeans = bankBeans;
        return this;
    }

    public BottomBankDialog setOnBankClickListener(OnBankClickListener listener) {
        this.mOnBankClickListener = listener;
        return this;
    }

    @Override
    public void show() {
        // The list is handed to the adapter here rather than in setBankBeans, so changes made
        // after the setter are still picked up.
        mAdapter.setNewData(mBankBeans);
        super.show();
    }
}
