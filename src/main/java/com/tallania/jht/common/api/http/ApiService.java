/*
 * Declares the Retrofit service that turns each annotated method into one HTTP call returned as an
 * RxJava Observable. Most endpoints send a body serialized from a Map by the registered converter,
 * or a RequestBody the caller has already built. A few use form fields, query parameters or
 * multipart parts instead, and the @Url methods take their whole address at call time. Methods
 * returning String hand the raw body to the caller, which fits BeanCallBack's String input and its
 * ResultResponse envelope; the other methods are converted straight into beans. Absolute URLs in
 * the annotations override whatever base URL the Retrofit instance was built with.
 */
package com.tallania.jht.common.api.http;

import com.tallania.jht.bean.home.PaySignBean;
import com.tallania.jht.bean.home.VipConfigBean;
import com.tallania.jht.bean.invite.InvitePersonBean;
import com.tallania.jht.bean.invite.SpecialGljBean;
import com.tallania.jht.bean.person.LoginInfoBean;
import com.tallania.jht.bean.person.PersonInfoBean;
import com.tallania.jht.bean.person.UploadHeadImgBean;
import com.tallania.jht.bean.search.OrganizationBean;
import com.tallania.jht.common.api.http.httpresponse.BaseResponse;
import com.tallania.jht.modules.home.entity.AnnounceEntity;
import com.tallania.jht.modules.home.entity.BannerEntity;
import com.tallania.jht.modules.home.entity.CateEntity;
import com.tallania.jht.modules.home.entity.HomeEntity;
import com.tallania.jht.modules.home.entity.NewEntity;
import com.tallania.jht.modules.my.activity.Withdraw.bean.RequestBaseBean;
import com.tallania.jht.modules.my.entity.BigAmountPayEntity;
import com.tallania.jht.modules.my.entity.PopEntity;
import com.tallania.jht.modules.my.entity.UploadBigPayImageEntity;
import com.tallania.jht.modules.query.entity.IntegralEntity;
import com.tallania.jht.modules.query.entity.OrderDetailsEntity;
import com.tallania.jht.modules.query.entity.QueryEntity;
import com.tallania.jht.modules.query.entity.QueryOrderEntity;
import com.tallania.jht.modules.sys.entity.DialogEntity;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit builds the implementation at runtime. Each returned Observable is cold: nothing is sent
 * until it is subscribed, and subscribing twice sends the request twice.
 */
public interface ApiService {

    /**
     * Relative paths of the goods endpoints that getSel, getDiaPro, getHot, getSearch and
     * getDialog below call by absolute URL; as interface fields they are implicitly public static
     * final.
     */
    String selList = "goods/issuer/get_one_page_goods_issuer";//首页查询一页商户
    String diaPro = "goods/filtrate/get_all_goods_filtrate";//商户下拉信息
    String hot = "goods/hot/get_all_goods_hot_toapp";//热门跳转信息
    String search = "goods/issuer/get_allgoods_onlike";//搜索查询商户
    String dialog = "goods/issuer/get_coincide_issuer";//首页下拉筛选
    String collce = "goods/follow/add_goods_follow";////关注接口
    String collceNo = "goods/follow/cancel_atten_goods_follow";////取消关注接口


    /**
     * Goes to WeChat's public API directly; encoded = true puts map keys and values into the query
     * string as given, so callers must percent-encode them first.
     */
    @GET("https://api.weixin.qq.com/sns/userinfo")
    Observable<String> getWXUserInfo(@QueryMap(encoded = true) Map<String, Object> stringStringMap);

    /**
     * Exchanges a WeChat OAuth code for an access token, with the same already-encoded query map
     * rule as getWXUserInfo.
     */
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token?")
    Observable<String> getWXAccessToken(@QueryMap(encoded = true) Map<String, Object> stringStringMap);

    /**
     * The Map body is serialized by the converter and the reply is parsed straight into
     * LoginInfoBean, so a reply the converter cannot parse arrives as onError on the Observable.
     */
    @POST("http://api.appserver.example/user/newUser/wx/login")
    Observable<LoginInfoBean> getWxLoginInfo(@Body Map<String, Object> params);

    /**
     * Returns the same LoginInfoBean shape as getWxLoginInfo.
     */
    @POST("http://api.appserver.example/user/newUser/binding/wx")
    Observable<LoginInfoBean> wxBindPhone(@Body Map<String, Object> params);

    //首页推荐
    @POST("http://api.appserver.example/order/useRecommendation")
    Observable<String> getSysRecormmend(@Body Map<String, Object> param);

    @POST("http://api.appserver.example/common/feedback")
    Observable<String> getFeedbackSuccess(@Body Map<String, Object> param);

    //企业权利详情
    @POST("http://api.appserver.example/user/qy")
    Observable<String> getUserEquity(@Body Map<String, Object> param);
    /**
     * Posts to the order resell path with the same Map body form as getUserEquity.
     */
    @POST("http://api.appserver.example/order/resell")
    Observable<String> getUserEquityTran(@Body Map<String, Object> param);

    //合作权益
    @POST("http://api.appserver.example/order/equitySelection")
    Observable<String> getSubInterestList(@Body Map<String, Object> param);

    //获取首页banner
    @POST("http://api.appserver.example/common/advertise")
    Observable<BannerEntity> getBannerList(@Body RequestBody param);

    //查询已购买的课程
    @POST("http://api.appserver.example/order/course/record/payment/record")
    Observable<String> getSubPayList(@Body Map<String, Object> param);

    //交换专区分类
    @POST("http://203.0.113.10/exchange/product/cate")
    Observable<CateEntity> getProCate(@Body RequestBody param);


    //OssConfirm
    @POST("http://api.appserver.example/order/uploadOssConfirm")
    Observable<BigAmountPayEntity> uploadOssConfirm(@Body Map<String, Object>  stringStringMap);

    //获取当前排位
    @POST("http://203.0.113.10/exchange/order/query_position")
    Observable<PopEntity> grtCurList(@Body RequestBody param);

    /**
     * The caller supplies a ready RequestBody, so the content type and JSON text come from the
     * caller rather than from the converter.
     */
    @POST("http://api.appserver.example/order/convert/page")
    Observable<String> grtCurExchange(@Body RequestBody param);

    @POST("http://api.appserver.example/common/upload/oss/image")
    @Multipart
    Observable<String> postPic(@Part MultipartBody.Part file
    );

    //提交申请
    @POST("http://api.appserver.example/order/convert/apply")
    Observable<String> postConvertApply(@Body RequestBody param);
    //查询今日课程捐赠
    @POST("http://api.appserver.example/order/convert/query")
    Observable<String> getConvertQuery(@Body RequestBody param);

    //优惠券充值
    @POST("http://api.appserver.example/order/convert/award")
    Observable<String> postData(@Body RequestBody param);
    /**
     * Queries the convert award path, next to postData, which posts to the convert award path
     * itself.
     */
    @POST("http://api.appserver.example/order/convert/query/award")
    Observable<String> getAward(@Body RequestBody param);

    //查询充值记录
    @POST("http://api.appserver.example/order/additional/query_record")
    Observable<String> getAddedService(@Body RequestBody param);

    //充值记录详情
    @GET("http://api.appserver.example/order/convert/detail")
    Observable<String> getDetail(@Query("exchangeId") String type);


    //支付充值
    @POST("http://api.appserver.example/order/additional/additionalPay")
    Observable<String> getAdditionalPay(@Body RequestBody param);

    //上传大额支付图片
    @POST("http://api.appserver.example/order/bigAmountPay")
    Observable<String> getBigAmountPay(@Body Map<String, Object> param);

    //交换专区列表
    @POST("http://api.appserver.example/goods/exchange")
    Observable<String> getGoods_Exchange(@Body RequestBody param);

    /**
     * Like the two methods below, it takes a caller-built RequestBody and returns the raw String.
     */
    @POST("http://api.appserver.example/goods/info")
    Observable<String> getHomeList(@Body RequestBody param);

    @POST("http://api.appserver.example/goods/cate")
    Observable<String> getGoodsCate(@Body RequestBody param);

    @POST("http://api.appserver.example/goods/price")
    Observable<String> getGoodsPrice(@Body RequestBody param);

    //优惠券权益
    @POST("http://api.appserver.example/goods/detailNew")
    Observable<String> getGoodsDetail(@Body Map<String, Object> param);

    //赎回
    @POST("http://api.appserver.example/goods/holdNew")
    Observable<String> getQuery(@Body Map<String, Object> param);

    //推荐入驻
    @POST("http://api.appserver.example/user/organ/recommended")
    Observable<OrganizationBean> getRecommendOrganList(@Body Map<String, Object> param);
    //搜索查找
    @POST("http://api.appserver.example/user/organ/find/by/name")
    Observable<String> getSearchResult(@Body Map<String, Object> param);

    //get查询
    @POST("http://api.appserver.example/order/queryInfo")
    Observable<String> getQueryInfoData(@Body Map<String, Object> param);

    //获取公告信息
    @POST("http://api.appserver.example/common/detailNew")
    Observable<String> isShowDialog(@Body Map<String, Object> param);


    //获取轮播图
    @GET()
    Observable<BannerEntity> getBanner(@Url String url);
    @GET()
    Observable<String> getData(@Url String url);

    //登录
    @POST("http://api.appserver.example/user/login")
    Observable<String> getLogin(@Body RequestBody param);

    @POST("http://api.appserver.example/user/forget")
    Observable<String> getFindpassword(@Body RequestBody param);

    //搜索
    @FormUrlEncoded
    @POST("http://api.appserver.example/goods/issuer/get_allgoods_onlike")
    Observable<HomeEntity> getSearch(@Field("pk_user_id") int pk_user_id, @Field("page_starter") int page_starter, @Field("page_size") int page_size, @Field("value_like") String value_like);

    /**
     * Has no parameters, so Retrofit sends this POST with an empty body; the reply is converted
     * into DialogEntity.
     */
    @POST("http://api.appserver.example/goods/filtrate/get_all_goods_filtrate")
    Observable<DialogEntity> getDiaPro();

    @FormUrlEncoded
    @POST("http://api.appserver.example/goods/issuer/get_coincide_issuer")
    Observable<HomeEntity> getDialog(@Field("user_phone") String user_phone, @Field("bs_Status") String bs_Status,
            @Field("pk_filtrate_id") int pk_filtrate_id, @Field("page_starter") int page_starter, @Field("page_size") int page_size);

    /**
     * Sends a single form field; the reply is parsed as HomeEntity like the other goods/issuer
     * calls.
     */
    @FormUrlEncoded
    @POST("http://api.appserver.example/goods/hot/get_all_goods_hot_toapp")
    Observable<HomeEntity> getHot(@Field("fk_user_id") String fk_user_id);

    @POST("http://api.appserver.example/order/pay")
    Observable<String> getWeChatAlipay(@Body Map<String, Object> param);
    @Headers("coursePayment-ip:http://www.payclient.example")
    @POST("http://api.appserver.example/order/coursePayment")
    Observable<String> getPayResult(@Body Map<String, Object> param);

    //查询地址
    @POST("http://api.appserver.example/user/organ/other/address")
    Observable<String> getOtherGroupList(@Body Map<String, Object> param);

    @POST("http://api.appserver.example/order/coursePaymentPageSuccess")
    Observable<String> getPaySuccessResult(@Body Map<String, Object> param);

    @POST("http://api.appserver.example/order/submit")
    Observable<String> getShopDetail( @Body Map<String, Object> param);

    @FormUrlEncoded
    @POST("http://api.appserver.example/modify_user_picture")
    Observable<String> getHead(@FieldMap Map<String, Object> param);

    //提现申请
    @POST("http://api.appserver.example/user/apply/add_withdraw")
    Observable<String> postWithDraw(@Body Map<String, Object> param);

    //获取代理信息
    @POST("http://api.appserver.example/user/agency")
    Observable<String> getAgency(@Body Map<String, Object> param);
    /**
     * Same path as getAgency, but takes a caller-built RequestBody instead of a Map.
     */
    @POST("http://api.appserver.example/user/agency")
    Observable<String> getUserExtension(@Body RequestBody param);
    //修改地址
    @FormUrlEncoded
    @POST("http://api.appserver.example/modify_user_address")
    Observable<String> getAddress(@FieldMap Map<String, Object> param);
    //修改邮箱
    @POST("http://api.appserver.example/user/modify")
    Observable<String> getEmail(@Body Map<String, Object> param);

    @POST("http://api.appserver.example/user/follow/organ")
    Observable<String> getGroupCollectSuccess(@Body Map<String, Object> param);

    /**
     * Posts to the drawback application path; cancelDrawBackSuccess below posts to the matching
     * revocation path.
     */
    @POST("http://api.appserver.example/order/course/record/application/drawback")
    Observable<String> getDrawBackSuccess(@Body Map<String, Object> param);
    @POST("http://api.appserver.example/order/course/record/revocation/application/drawback")
    Observable<String> cancelDrawBackSuccess(@Body Map<String, Object> param);
    @POST("http://api.appserver.example/user/follow/organ/list")
    Observable<String> getGroupCollection(@Body Map<String, Object> param);

    @POST("http://api.appserver.example/user/follow")
    Observable<String> getCollectSuccess(@Body Map<String, Object> param);

    @POST("http://api.appserver.example/user/follow/list")
    Observable<String> getCollection(@Body Map<String, Object> param);

    /**
     * Same path as getSpecialGlj, returning the raw String instead of a SpecialGljBean.
     */
    @POST("http://api.appserver.example/user/agency/bonus")
    Observable<String> getSpeedDetailedSuccess(@Body Map<String, Object> param);

    @POST("http://api.appserver.example/order/comment")
    Observable<String> goToComment(@Body Map<String, Object> param);

    /**
     * Parsed into BaseResponse rather than String, so callers read the result without parsing it
     * themselves.
     */
    @POST("http://api.appserver.example/user/personal/changeName")
    Observable<BaseResponse> modifyUserNickName(@Body Map<String, Object> param);
    //获取个人信息
    @POST("http://api.appserver.example/user/personal/info")
    Observable<PersonInfoBean> getUserInfo(@Body Map<String, Object> param);
    /**
     * GET with no parameters; the reply is converted into VipConfigBean.
     */
    @GET("http://api.appserver.example/order/vipConfig")
    Observable<VipConfigBean> getVipConfig();
    @POST("http://api.appserver.example/order/vipPay")
    Observable<PaySignBean> vipPay(@Body Map<String, Object> param);
    @POST("http://api.appserver.example/user/reg")
    Observable<String> getRegister(@Body RequestBody param);

    /**
     * Address supplied at call time, like getData.
     */
    @GET()
    Observable<String> getUpdate(@Url String url);
    /**
     * The RequestBaseBean object itself is serialized by the converter as the body.
     */
    @POST("http://api.appserver.example/user/apply/query/all_bank")
    Observable<String> getWithDrawDetail(@Body RequestBaseBean param);
    @POST("http://api.appserver.example/user/apply/query_withdraw")
    Observable<String> getApplyFragmentList(@Body RequestBody param);
    @POST("http://api.appserver.example/user/apply/query_flow")
    Observable<String> getAllFragmentList(@Body RequestBody param);

    @POST("http://api.appserver.example/order/course/record/bill/query")
    Observable<String> getBillList(@Body Map<String, Object> param);

    /**
     * These three calls are typed: the converter builds IntegralEntity, QueryOrderEntity and
     * OrderDetailsEntity directly from the reply.
     */
    @POST("http://api.appserver.example/common/integral")
    Observable<IntegralEntity> getIntegralSuccess(@Body RequestBody param);

    @POST("http://api.appserver.example/order/orderList")
    Observable<QueryOrderEntity> getOrderQuerySuccess(@Body RequestBody param);

    @POST("http://api.appserver.example/order/orderListDetail")
    Observable<OrderDetailsEntity> getOrderDetailsSuccess(@Body RequestBody param);

    /**
     * Typed form of getData: the full URL is passed in and the reply is converted into
     * QueryEntity.
     */
    @GET()
    Observable<QueryEntity> getUserOrder(@Url String url);

    //启动页GG
    @GET()
    Observable<NewEntity> getNew(@Url String url);
    @GET()
    Observable<AnnounceEntity> getNewDelt(@Url String url);
    //删除银行卡
    @POST("http://api.appserver.example//user/auth/del_bank")
    Observable<String> delBanks(@Body Map<String, Object> param);
    //删除银行卡
    @POST("http://api.appserver.example/user/auth/del_bank")
    Observable<String> postDelBank(@Body RequestBody param);

    @POST("http://api.appserver.example/order/resellDetail ")
    Observable<String> getOrderTrDetails(@Body RequestBody param);

    /**
     * Shares QueryOrderEntity with getOrderQuerySuccess, so transfer lists parse into the same
     * shape.
     */
    @POST("http://api.appserver.example/order/resellListDetail")
    Observable<QueryOrderEntity> getTransferQuery(@Body RequestBody param);


    /**
     * Annotation order does not matter to Retrofit; the three values are sent as form fields, as
     * text, even though they hold paging numbers.
     */
    @POST("http://api.appserver.example/goods/issuer/get_one_page_goods_issuer")
    @FormUrlEncoded
    Observable<HomeEntity> getSel(@Field("pk_user_id") String pk_user_id, @Field("page_starter") String page_starter, @Field("page_size") String page_size);

    @POST("http://api.appserver.example/common/msg")
    Observable<String> getNotice(@Body RequestBody param);

    /**
     * The full address is given at call time, so any query string must already be part of url.
     */
    @GET()
    Observable<String> getLoginCode(@Url String url);


    //委托经纪管理
    @POST("http://api.appserver.example/user/agency/customer")
    Observable<InvitePersonBean> getInvitePersonList(@Body Map<String, Object> param);
    /**
     * Same path as getInvitePersonList, returning raw String instead of InvitePersonBean.
     */
    @POST("http://api.appserver.example/user/agency/customer")
    Observable<String> getMyCustomer(@Body Map<String, Object> param);

    //获取专项佣金列表信息
    @POST("http://api.appserver.example/user/agency/bonus")
    Observable<SpecialGljBean> getSpecialGlj(@Body Map<String, Object> param);

    @POST("http://api.appserver.example/common/jxjRecord")
    Observable<String> JXJList(@Body Map<String, Object> param);

    @POST("http://api.appserver.example/common/balance/scholarship")
    Observable<String> JXJMoney(@Body Map<String, Object> param);

    @POST("http://api.appserver.example/common/balance/turnoutmoney")
    Observable<String> turnMoney(@Body Map<String, Object> param);
    @POST("http://api.appserver.example/common/balance/transfer")
    Observable<String> transMoney(@Body Map<String, Object> param);

    //查询组织机构
    @GET("http://api.appserver.example/user/organ/list")
    Observable<String> getGroupList(@Query("pageNum") int page_num, @Query("pageSize") int page_size);

    @GET("http://api.appserver.example/user/organ/list2")
    Observable<String> getGroupList2(@Query("pageNum") int page_num, @Query("pageSize") int page_size);

    @POST("http://api.appserver.example/user/auth/user")
    Observable<String> getCertificate(@Body Map<String, Object> param);

    @POST("http://api.appserver.example/user/bind/query/binding")
    Observable<String> bindWX(@Body Map<String, Object> param);
    /**
     * Returns BaseResponse, unlike bindWX above, which returns String.
     */
    @POST("http://api.appserver.example/user/bind/relieve/binding")
    Observable<BaseResponse> unbindWx(@Body Map<String, Object> param);
    @POST("http://api.appserver.example/user/auth/add_bank")
    Observable<String> getAddCard(@Body Map<String, Object> param);
    //获取Token
    @POST("http://api.appserver.example/user/token")
    Observable<String> getTokenByPost(@Body RequestBody param);

    @Streaming
    @GET
    Observable<ResponseBody> executeDownload(@Header("Range") String s, @Url String url);

    @Multipart
    @POST("http://api.appserver.example/user/personal/upload/oss/image")
    Observable<UploadHeadImgBean> uploadHeadImg(@Query("userId") String userid, @Query("authToken") String auth,
                                                @Query("userPhone")
                                                        String phone, @PartMap Map<String, RequestBody> sing);
    /**
     * Same layout as uploadHeadImg; the reply is converted into UploadBigPayImageEntity.
     */
    @Multipart
    @POST("http://api.appserver.example/order/upload")
    Observable<UploadBigPayImageEntity> uploadBigPayImg(@Query("userId") String userid, @Query("authToken") String auth,
                                                        @Query("userPhone") String phone, @PartMap Map<String, RequestBody> sing);
}
