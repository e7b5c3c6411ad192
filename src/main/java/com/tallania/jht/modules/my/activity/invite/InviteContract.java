/*
 * Pairs the invite presenter with the view interface it drives. getData shows loading, sends the
 * agency request with the stored invite code, and parses the reply with Gson into AgencyBean. It
 * then loads the user's avatar with Glide. Once the avatar is ready, or the default icon if the
 * avatar fails, it builds three InviteDataModel cards. Each card carries a 500px QR code for one
 * share URL. It hands the cards to the view with the commission and customer count, then hides
 * loading. An empty reply or a failed request is reported through ToastErrorMessage.
 */
package com.tallania.jht.modules.my.activity.invite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.tallania.jht.R;
import com.tallania.jht.common.api.http.BasicMapParams;
import com.tallania.jht.common.api.http.BeanCallBack;
import com.tallania.jht.common.api.http.view.IBaseView;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.common.utils.StrUtils;
import com.tallania.jht.modules.util.BitmapUtil;
import com.tallania.jht.modules.util.QRCode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InviteContract {
    public static class Present extends BasePresenter<View> {

        public Present(View view) {
            super(view);
        }

        public void getData(Context context) {
            mView.showLoading();
            Map<String, Object> map = BasicMapParams.getParams();
            // An empty string is sent when no invitation code has been saved.
            map.put("inviteCode", PreUtils.getString("invitationCode", ""));
            map.put("currentVersionAndroid", "1.1.7");
            Log.e("======", new Gson().toJson(map));
            httpManager.addSubscription(mApiService.getAgency(map), new BeanCallBack() {
                @Override
                public void onSuccess(String response) {
                    // A null or empty body counts as badly formed. A body that is not empty but is
                    // not valid JSON makes Gson throw here.
                    if (response != null && !response.isEmpty()) {
                        AgencyBean agencyBean = new Gson().fromJson(response, AgencyBean.class);
                        mView.showLoading();
                        // The cards wait for the avatar because every card embeds it; the avatar
                        // address comes from the saved headIcon preference.
                        Glide.with((Context) context).asBitmap().load(PreUtils.getString("headIcon", "")).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                showData(resource);
                            }

                            // Builds the three share cards, each with its own QR code, using the given head image
                            private void showData(Bitmap resource) {
                                // The default icon is decoded once here and passed to
                                // createQRCodeWithLogo6 for all three codes.
                                Bitmap bitmap = BitmapUtil.drawableToBitmap(context.getResources().getDrawable(R.mipmap.ic_jht_default_icon));
                                List<InviteDataModel> list = new ArrayList<>();
                                // Card N takes picN and shareUrlN. The nickname, description and
                                // avatar bitmap are the same on each card.
                                list.add(new InviteDataModel(agencyBean.getData().getPic1(), agencyBean.getData().getNickName(), agencyBean.getData().getDesc(), QRCode.createQRCodeWithLogo6(agencyBean.getData().getShareUrl1(), 500, bitmap), resource));
                                list.add(new InviteDataModel(agencyBean.getData().getPic2(), agencyBean.getData().getNickName(), agencyBean.getData().getDesc(), QRCode.createQRCodeWithLogo6(agencyBean.getData().getShareUrl2(), 500, bitmap), resource));
                                list.add(new InviteDataModel(agencyBean.getData().getPic3(), agencyBean.getData().getNickName(), agencyBean.getData().getDesc(), QRCode.createQRCodeWithLogo6(agencyBean.getData().getShareUrl3(), 500, bitmap), resource));
                                // The numeric commission goes through StrUtils.isDouble to become
                                // the text the view shows.
                                mView.showData(list, StrUtils.isDouble(agencyBean.getData().getCommisionMoney()), agencyBean.getData().getCustomerCount());
                                mView.hideLoading();
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                // Uses the default icon as the avatar, so the cards are still
                                // built when the avatar cannot load.
                                showData(BitmapUtil.drawableToBitmap(context.getResources().getDrawable(R.mipmap.ic_jht_default_icon)));
                            }
                        });
                    } else {
                        mView.ToastErrorMessage("服务器返回的数据格式异常");
                        onFinish();
                    }
                }

                @Override
                public void onFailure(String s) {
                    mView.ToastErrorMessage(s);
                    onFinish();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });
        }
    }

    /**
     * Screen contract: the view receives the card list together with the commission text and the
     * customer count.
     */
    interface View extends IBaseView {
        void showData(List<InviteDataModel> list, String specialType, String saleCounts);
    }
}
