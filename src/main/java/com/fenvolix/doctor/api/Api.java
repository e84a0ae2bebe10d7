/*
 * Declares the patient app's backend calls for Retrofit, which builds an implementation from these
 * annotations. Every method is a POST to a path relative to the configured base URL. Each returns
 * an RxJava Observable of HttpResult, wrapping the bean type that Retrofit's converter parses the
 * reply into. Request bodies take three forms: form-encoded methods send each @Field or @FieldMap
 * entry as a key-value pair, multipart methods send @PartMap text parts plus a list of file parts,
 * and methods without parameters send no body. With Retrofit's RxJava adapter, the request runs on
 * each subscription rather than when the method is called.
 */
package com.fenvolix.doctor.api;

import com.fenvolix.common.base.HttpResult;
import com.fenvolix.doctor.bean.ArticleBean;
import com.fenvolix.doctor.bean.BannerBean;
import com.fenvolix.doctor.bean.CircleBean;
import com.fenvolix.doctor.bean.CircleCommentBean;
import com.fenvolix.doctor.bean.ClassifyBean;
import com.fenvolix.doctor.bean.ConsultCountBean;
import com.fenvolix.doctor.bean.CouponBean;
import com.fenvolix.doctor.bean.ExpertAnswerBean;
import com.fenvolix.doctor.bean.JieSuanBean;
import com.fenvolix.doctor.bean.KefuBean;
import com.fenvolix.doctor.bean.LocationBean;
import com.fenvolix.doctor.bean.LoginBean;
import com.fenvolix.doctor.bean.MainAnswerBean;
import com.fenvolix.doctor.bean.MedicineCommentBean;
import com.fenvolix.doctor.bean.MedicineDetailBean;
import com.fenvolix.doctor.bean.MsgBean;
import com.fenvolix.doctor.bean.MyConsultBean;
import com.fenvolix.doctor.bean.MyOrderBean;
import com.fenvolix.doctor.bean.PatientInfoBean;
import com.fenvolix.doctor.bean.PayWXResultBean;
import com.fenvolix.doctor.bean.PersonInfoBean;
import com.fenvolix.doctor.bean.ScoreBean;
import com.fenvolix.doctor.bean.ScoreOrderBean;
import com.fenvolix.doctor.bean.ScoreShopBean;
import com.fenvolix.doctor.bean.ShopCarBean;
import com.fenvolix.doctor.bean.ThreeBannerBean;
import com.fenvolix.doctor.bean.ThreeNewsBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface Api {

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("patientApp/login")
    Observable<HttpResult<LoginBean>> userLogin(@Field("phone") String phone, @Field("password") String password);

    /**
     * 获取验证码
     *
     * @param phone        手机号
     * @param kind         验证码类型
     */
    @FormUrlEncoded
    @POST("patientApp/getVerificationCode")
    Observable<HttpResult<String>> gainCode(@Field("phone") String phone, @Field("type") String kind);

    /**
     * 修改头像
     */
    @Multipart
    @POST("patientApp/changeHeadPicture")
    Observable<HttpResult<Object>> updateImg(@Part MultipartBody.Part img);

    /**
     * 意见反馈
     */
    @FormUrlEncoded
    @POST("patientApp/feedback")
    Observable<HttpResult<Object>> userFeedBack(@Field("advice") String content);

    /***
     * 注册
     */
    @FormUrlEncoded
    @POST("patientApp/register")
    Observable<HttpResult<Object>> register(@Field("phone") String phone, @Field("verificationCode") String code, @Field("password") String psw);

    /***
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("patientApp/forgetPassword")
    Observable<HttpResult<Object>> forgetPassword(@Field("phone") String phone, @Field("verificationCode") String code, @Field("password") String psw);

    /**
     * 补充基本信息
     */
    @FormUrlEncoded
    @POST("patientApp/supplementInfo")
    Observable<HttpResult<PersonInfoBean>> modifyPersonInfo(@FieldMap Map<String, String> map);

    /**
     * 个人信息
     */
    @POST("patientApp/lookInfo")
    Observable<HttpResult<PersonInfoBean>> personInfo();

    /***
     * 首页分类列表
     */
    @POST("patientApp/getClassify")
    Observable<HttpResult<List<ClassifyBean>>> getClassify();

    /***
     * 首页广告
     * @param flag
     */
    @FormUrlEncoded
    @POST("patientApp/getAD")
    Observable<HttpResult<List<BannerBean>>> getAD(@Field("classify") String flag);

    /***
     * @param flag
     * @param classifyId
     */
    @FormUrlEncoded
    @POST("patientApp/homePageThreeAsk")
    Observable<HttpResult<List<MainAnswerBean>>> homePageThreeAsk(@Field("flag") String flag, @Field("classify") String classifyId);

    /***
     * @param flag
     */
    @FormUrlEncoded
    @POST("patientApp/lunboWeiBing")
    Observable<HttpResult<List<ThreeBannerBean>>> lunboWeiBing(@Field("classify") String flag);

    /***
     * @param start
     * @param classifyId
     */
    @FormUrlEncoded
    @POST("patientApp/getWeiBingXianFang")
    Observable<HttpResult<List<ThreeNewsBean>>> getWeiBingXianFang(@Field("start") int start, @Field("classify") String classifyId);

    /**
     * 文章列表
     */
    @FormUrlEncoded
    @POST("patientApp/findAllArticle")
    Observable<HttpResult<List<ArticleBean>>> findAllArticle(@Field("start") int start, @Field("classify") String classify);


    /***
     * @param articleClassify
     */
    @FormUrlEncoded
    @POST("patientApp/findArticleTwo")
    Observable<HttpResult<List<ArticleBean>>> findArticleTwo(@Field("classify") String articleClassify);

    /***
     * @param doctorClassify
     */
    @FormUrlEncoded
    @POST("patientApp/findDoctor")
    Observable<HttpResult<List<ExpertAnswerBean>>> findDoctor(@Field("classify") String doctorClassify);

    /***
     * 专家分类
     */
    @POST("patientApp/findDoctorLevel")
    Observable<HttpResult<List<ClassifyBean>>> findDoctorLevel();

    /***
     * 写提问
     */
    @Multipart
    @POST("patientApp/addConsult")
    Observable<HttpResult<String>> addConsult(@PartMap Map<String, RequestBody> map, @Part List<MultipartBody.Part> list);

    /***
     * 文章评论列表
     * @param articleId
     */
    @FormUrlEncoded
    @POST("patientApp/articleDiscuss")
    Observable<HttpResult<List<CircleCommentBean>>> articleDiscuss(@Field("article_id") String articleId);

    /***
     * 文章内推荐商品
     * @param articleId
     */
    @FormUrlEncoded
    @POST("patientApp/articleShopReferrals")
    Observable<HttpResult<List<ShopCarBean>>> articleShopReferrals(@Field("article_id") String articleId);

    /***
     * 评论
     */
    @FormUrlEncoded
    @POST("patientApp/doDiscuss")
    Observable<HttpResult<Object>> doDiscuss(@FieldMap Map<String, String> map);

    /***
     * 圈子
     */
    @FormUrlEncoded
    @POST("patientApp/lookCircleList")
    Observable<HttpResult<List<CircleBean>>> lookCircleList(@Field("start") int start, @Field("classify") String classifyId);

    /***
     * 点赞
     */
    @FormUrlEncoded
    @POST("patientApp/doPraise")
    Observable<HttpResult<Object>> doPraise(@Field("circle_id") String circle_id);

    /***
     * 文章评价
     */
    @FormUrlEncoded
    @POST("patientApp/evaluateArticle")
    Observable<HttpResult<Object>> evaluateArticle(@FieldMap Map<String, String> map);

    /***
     * 
     * 微商商品列表
     */
    @FormUrlEncoded
    @POST("patientApp/storeIndex")
    Observable<HttpResult<List<ShopCarBean>>> storeIndex(@Field("start") int start, @Field("classify") String medicineCommentClassify);

    /***
     * 微商详情
     * @param medicineId
     */
    @FormUrlEncoded
    @POST("patientApp/lookStoreDetail")
    Observable<HttpResult<MedicineDetailBean>> lookStoreDetail(@Field("store_id") String medicineId);

    /***
     * 微商评论列表
     */
    @FormUrlEncoded
    @POST("patientApp/storeDiscuss")
    Observable<HttpResult<List<MedicineCommentBean>>> storeDiscuss(@Field("start") int start, @Field("stroe_id") String medicineId, @Field("type") String classify);

    /***
     * 圈子详情
     * @param circleId
     */
    @FormUrlEncoded
    @POST("patientApp/lookCircleDetail")
    Observable<HttpResult<List<CircleCommentBean>>> lookCircleDetail(@Field("start") int page, @Field("circle_id") String circleId);

    /**
     * 添加地址
     */
    @FormUrlEncoded
    @POST("patientApp/addAddress")
    Observable<HttpResult<Object>> addAddr(@FieldMap Map<String, String> map);

    /***
     * 修改地址
     */
    @FormUrlEncoded
    @POST("patientApp/modificationAddress")
    Observable<HttpResult<Object>> modifyAddr(@FieldMap Map<String, String> map);

    /***
     * 地址列表
     */
    @POST("patientApp/lookForAddressList")
    Observable<HttpResult<List<LocationBean>>> addrList();

    /**
     * 删除地址
     */
    @FormUrlEncoded
    @POST("patientApp/deleteAddress")
    Observable<HttpResult<Object>> deleteAddr(@Field("id") String addrId);

    /***
     * 选择默认地址
     */
    @FormUrlEncoded
    @POST("patientApp/modificationAddress")
    Observable<HttpResult<Object>> modifyDefau(@Field("id") String addrId, @FieldMap Map<String, String> map);


    /***
     * 默认地址
     */
    @POST("patientApp/AddressList")
    Observable<HttpResult<JieSuanBean>> defaultAddress();

    /***
     * 获取患者信息列表
     */
    @POST("patientApp/lookForSickPersion")
    Observable<HttpResult<List<PatientInfoBean>>> lookForSickPerson();

    /***
     * 添加患者
     */
    @FormUrlEncoded
    @POST("patientApp/addSickPersion")
    Observable<HttpResult<Object>> addSickPerson(@FieldMap Map<String, String> map);

    /***
     * 修改患者信息
     */
    @FormUrlEncoded
    @POST("patientApp/modificationSickPersion")
    Observable<HttpResult<Object>> modificationSickPersion(@FieldMap Map<String, String> map);

    /***
     * 加入购物车
     */
    @FormUrlEncoded
    @POST("patientApp/addShopCar")
    Observable<HttpResult<Object>> addShopCar(@Field("store_id") String id, @Field("count") String count, @Field("price") String price);

    /***
     * 查询购物车
     */
    @POST("patientApp/lookForShopCarList")
    Observable<HttpResult<List<ShopCarBean>>> lookForShopCarList();

    /***
     * 购物车商品数量
     */
    @POST("patientApp/findShopCarCount")
    Observable<HttpResult<String>> findShopCarCount();

    /***
     * 删除购物车商品
     */
    @FormUrlEncoded
    @POST("patientApp/deleteShopCar")
    Observable<HttpResult<Object>> deleteShopcar(@Field("shopCars") String shopCars);

    /***
     * 购物车支付
     * @param addressId
     * @param carsId
     */
    @FormUrlEncoded
    @POST("patientApp/shopCarOrder")
    Observable<HttpResult<String>> shopCarOrder(@Field("address_id") String addressId, @Field("shop_carsId") String carsId,@Field("coupon_id")String couponId);

    /***
     * 直接购买
     * @param addressId
     * @param productId
     * @param count
     */
    @FormUrlEncoded
    @POST("patientApp/immediatelyBuy")
    Observable<HttpResult<String>> immediatelyBuy(@Field("address_id") String addressId, @Field("store_id") String productId, @Field("count") String count,@Field("coupon_id")String couponId);

    /***
     * 找个好医生
     */
    @FormUrlEncoded
    @POST("patientApp/selectByName")
    Observable<HttpResult<List<ExpertAnswerBean>>> selectDoctorByName(@FieldMap Map<String, String> map);

    /***
     * 按名称搜索商品
     */
    @FormUrlEncoded
    @POST("patientApp/selectByName")
    Observable<HttpResult<List<ShopCarBean>>> selectGoodsByName(@FieldMap Map<String, String> map);

    /***
     * 支付宝支付：购买专家
     * @param orderId
     * @param price
     */
    @FormUrlEncoded
    @POST("aliPay/buyZhuanjia")
    Observable<HttpResult<String>> buyZhuanjia(@Field("order_id") String orderId, @Field("money") String price);

    /***
     * 支付宝支付：购买图文
     * @param orderId
     * @param price
     */
    @FormUrlEncoded
    @POST("aliPay/buyTuwen")
    Observable<HttpResult<String>> buyTuwen(@Field("order_id") String orderId, @Field("money") String price);

    /***
     * 支付宝支付：微商
     * @param orderId
     * @param price
     */
    @FormUrlEncoded
    @POST("aliPay/buyShopping")
    Observable<HttpResult<String>> buyShopping(@Field("order_id") String orderId, @Field("money") String price);

    /***
     * 微信支付：购买专家
     * @param orderId
     * @param payPrice
     */
    @FormUrlEncoded
    @POST("aliPay/weixinBuyZhuanjia")
    Observable<HttpResult<PayWXResultBean>> weixinBuyZhuanjia(@Field("order_id") String orderId, @Field("money") String payPrice);

    /***
     * 微信支付：购买图文
     * @param orderId
     * @param payPrice
     */
    @FormUrlEncoded
    @POST("aliPay/weixinBuyTuwen")
    Observable<HttpResult<PayWXResultBean>> weixinBuyTuwen(@Field("order_id") String orderId, @Field("money") String payPrice);

    /***
     * 微信支付：微商
     * @param orderId
     * @param payPrice
     */
    @FormUrlEncoded
    @POST("aliPay/weixinBuyShopping")
    Observable<HttpResult<PayWXResultBean>> weixinBuyShopping(@Field("order_id") String orderId, @Field("money") String payPrice);

    /***
     * 订单列表
     */
    @FormUrlEncoded
    @POST("patientApp/lookForOrderList")
    Observable<HttpResult<List<MyOrderBean>>> lookForOrderList(@Field("state") String state);

    /***
     * 取消订单
     * @param id
     */
    @FormUrlEncoded
    @POST("patientApp/cancelOrder")
    Observable<HttpResult<Object>> cancelOrder(@Field("order_id") String id);

    /***
     * 删除/隐藏订单
     * @param id
     */
    @FormUrlEncoded
    @POST("patientApp/deleteOrder")
    Observable<HttpResult<Object>> deleteOrder(@Field("order_id") String id);

    /***
     * 确认收货
     */
    @FormUrlEncoded
    @POST("patientApp/confirmDelivery")
    Observable<HttpResult<Object>> confirmDelivery(@Field("store_order_id") String orderId);

    /***
     * 查询优惠券
     */
    @POST("patientApp/findCoupon")
    Observable<HttpResult<List<CouponBean>>> findCoupon();

    /***
     * 我的问题0
     */
    @POST("patientApp/myAskList1")
    Observable<HttpResult<List<MyConsultBean>>> myAskList1();

    /***
     * 我的问题1
     */
    @POST("patientApp/myAskList2")
    Observable<HttpResult<List<MyConsultBean>>> myAskList2();

    /***
     * 开放问题数量
     */
    @POST("patientApp/openQuestionCount")
    Observable<HttpResult<ConsultCountBean>> openQuestionCount();

    /***
     * 关注的医生列表
     */
    @POST("patientApp/myAttentionDoctorList")
    Observable<HttpResult<List<ExpertAnswerBean>>> myAttentionDoctorList();

    /***
     * 寻求帮助
     */
    @Multipart
    @POST("patientApp/askForDoctor")
    Observable<HttpResult<String>> askForDoctor(@PartMap Map<String, RequestBody> map, @Part List<MultipartBody.Part> list);

    /***
     * 商品评价
     */
    @Multipart
    @POST("patientApp/appraiseGoodsOrder")
    Observable<HttpResult<Object>> appraiseGoodsOrder(@PartMap Map<String, RequestBody> map, @Part List<MultipartBody.Part> list);

    /***
     * 发布动态
     */
    @Multipart
    @POST("patientApp/issueInformation")
    Observable<HttpResult<Object>> submitCircle(@PartMap Map<String, RequestBody> map, @Part List<MultipartBody.Part> list);

    /***
     * 我的动态
     */
    @FormUrlEncoded
    @POST("patientApp/lookCircleList")
    Observable<HttpResult<List<CircleBean>>> myCircle(@Field("start") int start);

    /***
     * 短消息
     * @param page
     */
    @FormUrlEncoded
    @POST("patientApp/newsPagejson")
    Observable<HttpResult<List<MsgBean>>> newsPagejson(@Field("start") int page);

    /***
     * 积分订单列表
     * @param start
     */
    @FormUrlEncoded
    @POST("patientApp/myJiFenOrder")
    Observable<HttpResult<List<ScoreOrderBean>>> myJiFenOrder(@Field("start") int start, @Field("limit") int limit, @Field("state") String type);

    /***
     * 积分详情
     */
    @FormUrlEncoded
    @POST("patientApp/JiFenDetails")
    Observable<HttpResult<List<ScoreBean>>> JiFenDetails(@Field("start") int start);

    /***
     * 兑换商品列表
     * @param start
     * @param limit
     */
    @FormUrlEncoded
    @POST("patientApp/detailsShop")
    Observable<HttpResult<List<ScoreShopBean>>> detailsShop(@Field("start") int start, @Field("limit") int limit);

    /***
     * 生成积分订单
     * @param jifenId
     * @param addressId
     */
    @FormUrlEncoded
    @POST("patientApp/payment")
    Observable<HttpResult<String>> addJiFenOrder(@Field("jifenid") String jifenId, @Field("address_id") String addressId);

    /***
     * 兑换商品
     */
    @FormUrlEncoded
    @POST("patientApp/duiJiFenOrder")
    Observable<HttpResult<Object>> duiJiFenOrder(@Field("orderNumber") String orderId);

    /***
     * 取消兑换商品
     * @param orderId
     */
    @FormUrlEncoded
    @POST("patientApp/cancelJiFenOrder")
    Observable<HttpResult<Object>> cancelJiFenOrder(@Field("jifenid") String orderId);

    /***
     * 客服聊天信息
     * @param kefuId
     * @param kefuState
     */
    @FormUrlEncoded
    @POST("customerService/goCustomerServiceDtail")
    Observable<HttpResult<List<KefuBean>>> goCustomerServiceDtail(@Field("patientId") String kefuId, @Field("state") String kefuState);

    /***
     * 发送信息
     */
    @FormUrlEncoded
    @POST("customerService/sendMessage")
    Observable<HttpResult<Object>> sendMessage(@Field("patientId") String kefuId, @Field("content") String contentStr);

    /***
     * 取消寻求帮助
     * @param doctorId
     */
    @FormUrlEncoded
    @POST("patientApp/cancelDoctor")
    Observable<HttpResult<Object>> cancelDoctor(@Field("doctor_id") String doctorId);

    /***
     * 按编号查询优惠卷
     */
    @FormUrlEncoded
    @POST("patientApp/findCoupon")
    Observable<HttpResult<List<CouponBean>>> findCoupon(@Field("ids") String ids);

    /***
     * 所有优惠卷
     */
    @POST("patientApp/findAllCoupon")
    Observable<HttpResult<CouponBean>> findAllCoupon();
}
