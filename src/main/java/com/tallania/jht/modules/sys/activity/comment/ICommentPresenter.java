/*
 * Builds the paged comment request for a product and turns the JSON reply into calls on
 * ICommentView. The reply is parsed with Gson into BaseBean<CommentBean>, and its code picks the
 * branch. Code 0 delivers goods data and comments, 501 and 502 report token problems, and any
 * other code becomes an error carrying the server message. Every path through onSuccess ends with
 * onFinish.
 */
package com.tallania.jht.modules.sys.activity.comment;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tallania.jht.common.api.http.BasicMapParams;
import com.tallania.jht.common.api.http.BeanCallBack;
import com.tallania.jht.common.base.BaseBean;
import com.tallania.jht.common.base.BasePresenter;
import com.tallania.jht.common.utils.PreUtils;
import com.tallania.jht.modules.sys.activity.comment.bean.CommentBean;

import java.util.Map;

public class ICommentPresenter extends BasePresenter<ICommentView> {

    private Gson gson = new Gson();

    public ICommentPresenter(ICommentView mView) {
        super(mView);
    }

    public void getCommentApi(String goodsCode, final int page, int pageSize) {
        // The member id comes from stored preferences; if none is stored, an empty string is sent.
        String memberId = PreUtils.getString("userId", "");
        Map<String, Object> params = BasicMapParams.getParams();
        // The same goods code is sent under both productSymbol and goodsCode.
        params.put("productSymbol", goodsCode);
        params.put("memberId", memberId);
        params.put("goodsCode", goodsCode);
        params.put("pageNum", page);
        params.put("pageSize", pageSize);

        httpManager.addSubscription(mApiService.getGoodsDetail(params), new BeanCallBack() {

            @Override
            public void onSuccess(String json) {
                // An empty body counts as a failure. It goes through this callback's onError so
                // the view sees the message, and onFinish is called by hand because the switch
                // below is skipped.
                if(TextUtils.isEmpty(json)){
                    onError(new Throwable("服务器数据返回错误"));
                    onFinish();
                    return;
                }

                BaseBean<CommentBean> mBean = gson.fromJson(json, new TypeToken<BaseBean<CommentBean>>() {
                }.getType());

                switch (mBean.getCode()) {
                    case 0:

                        // Goods data is passed on for every successful page, not only the first.
                        mView.onData(mBean.getData().getList());

                        // Page 1 either replaces the list or, when it is empty, reports that there
                        // is no data.
                        if(page == 1){
                            if (mBean.getData().getCommentList() == null || mBean.getData().getCommentList().size() == 0) {
                                mView.onNoMore("没有数据");
                            } else {
                                mView.onRefrsh(mBean.getData().getCommentList());
                            }
                        }else{
                            int totalPage = mBean.getTotalPage();
                            // A later page counts as the end only when it is past totalPage and
                            // empty. For example, with totalPage 3, an empty page 4 gives
                            // onNoMore, while an empty page 3 goes to onMore and appends nothing.
                            if(page > totalPage && (mBean.getData().getCommentList() == null || mBean.getData().getCommentList().size() == 0)){
                                mView.onNoMore("没有更多数据了");
                            }else{
                                mView.onMore(mBean.getData().getCommentList());
                            }
                        }

                        break;
                    case 501:
                        mView.onShortTokenFail("comment");
                        break;
                    case 502:
                        mView.onTokenFail();
                        break;
                    default:
                        // Unknown codes reuse onError so the view shows the server's message.
                        onError(new Throwable(mBean.getMessage()));
                        break;

                }
                onFinish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(Throwable mError) {
                super.onError(mError);
                mView.onError(mError.getMessage());
            }
        });
    }

}
