/*
 * Retrofit turns each method into a POST whose relative path is joined to the base URL, sends each
 * @Field under the name shown, with ints as their decimal text, and has Gson parse the reply body
 * into the Ser_ type. Each call returns a cold Observable: nothing is sent until it is subscribed,
 * and each subscription sends the request again. Because the type is wrapped in Response, a 4xx or
 * 5xx reply still arrives in onNext, so callers check isSuccessful() before body(); only network
 * or parsing failures reach onError. A @Field whose value is null is left out of the form.
 */
package garvidor.companyapp.training.Network;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.BaseModel.Ser_Submit_Payment;
import garvidor.companyapp.training.Base_Partion.Bascket.CreateFactor.Model.Ser_Create_factor;
import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Model.Ser_Check_BascketList;
import garvidor.companyapp.training.Base_Partion.Blog.Model.Ser_Single_blog;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Detail;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Store;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Upload_File;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Vote;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User_Check_Code;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User_Show;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User_Update;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Model.Ser_Single_Shop_Product_Single;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_applyDiscountCode;

/**
 * The backend's REST requests (relative to Global.BASE_URL). Every request is a form-encoded POST
 * (the upload is multipart) and ends with the app's platform code (2 = Android).
 */
public interface RetrofitApiInterface {

    /**
     * The number goes as phone and country here, but as mobile and country_code in check_code, so
     * the two requests must be filled with those names in mind.
     */
    @FormUrlEncoded
    @POST("user/store_number")
    Observable<Response<Ser_Status_Change>> store_number(@Field("phone") String phone, @Field("country") String country,
                                                         @Field("device_id") String device_id, @Field("mac_address") String mac_address,
                                                         @Field("type_phone") int type_phone, @Field("platform") int platform);

    /**
     * Unlike the other form requests, this one sends no platform field; its ints are device_type,
     * type and is_login. Ten parameters, six of them Strings, travel by position, so two swapped
     * String arguments are sent under each other's names without any error.
     */
    @FormUrlEncoded
    @POST("user/check_code")
    Observable<Response<Ser_User_Check_Code>> check_code(@Field("mobile") String mobile, @Field("country_code") String country_code,
                                                         @Field("code") String code, @Field("device_id") String device_id,
                                                         @Field("device_name") String device_name, @Field("device_type") int device_type,
                                                         @Field("token") String token, @Field("type") int type,
                                                         @Field("mac_address") String mac_address, @Field("is_login") int is_login);

    /**
     * api_token comes before uuid here and in most requests; logout and message_store take uuid
     * first.
     */
    @FormUrlEncoded
    @POST("user/show")
    Observable<Response<Ser_User_Show>> show(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                             @Field("type") int type, @Field("platform") int platform);

    /**
     * avatar is sent as a form string, not as a file; a file goes through upload_file.
     */
    @FormUrlEncoded
    @POST("user/update")
    Observable<Response<Ser_User_Update>> update(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                 @Field("name") String name, @Field("family") String family,
                                                 @Field("reagent_code") String reagent_code, @Field("gender") int gender,
                                                 @Field("avatar") String avatar, @Field("state") int state, @Field("platform") int platform);

    /**
     * uuid comes first here, so a call written in the order of show sends the token as uuid and
     * the uuid as api_token.
     */
    @FormUrlEncoded
    @POST("user/logout")
    Observable<Response<Ser_Status_Change>> logout(@Field("uuid") String uuid, @Field("api_token") String api_token,
                                                   @Field("device_id") String device_id, @Field("mac_address") String mac_address,
                                                   @Field("type") int type, @Field("platform") int platform);

    /**
     * Although the path is blog/single, the post is named by the field product_uuid.
     */
    @FormUrlEncoded
    @POST("blog/single")
    Observable<Response<Ser_Single_blog>> getsingle(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                    @Field("product_uuid") String product_uuid, @Field("type") int type,
                                                    @Field("platform") int platform);

    /**
     * Both the type and the status are sent as ints, unlike message_store, where status is a
     * String.
     */
    @FormUrlEncoded
    @POST("favorite/store")
    Observable<Response<Ser_Favorite_Store>> favorite_store(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                            @Field("code_uuid") String code_uuid, @Field("type") int type,
                                                            @Field("description") String description, @Field("status") int status,
                                                            @Field("platform") int platform);

    @FormUrlEncoded
    @POST("shop/product/single")
    Observable<Response<Ser_Single_Shop_Product_Single>> get_shop_product_single(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                                                @Field("product_uuid") String product_uuid, @Field("type") int type,
                                                                                @Field("platform") int platform);

    /**
     * The reply is parsed as Ser_Status_Change, the same shape store_number and logout use.
     */
    @FormUrlEncoded
    @POST("shop/product/alert")
    Observable<Response<Ser_Status_Change>> set_alert(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                      @Field("product_uuid") String product_uuid, @Field("type") int type,
                                                      @Field("platform") int platform);

    /**
     * The page number travels as a form field, not as a query parameter.
     */
    @FormUrlEncoded
    @POST("shop/order/factor")
    Observable<Response<Ser_Create_factor>> get_factor(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                       @Field("order_uuid") String order_uuid, @Field("page") int page,
                                                       @Field("platform") int platform);

    @FormUrlEncoded
    @POST("shop/order/check")
    Observable<Response<Ser_Check_BascketList>> check_order(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                            @Field("order_uuid") String order_uuid, @Field("type") int type,
                                                            @Field("platform") int platform);

    /**
     * This discount request names an order and is parsed as Ser_Status_Change; apply_discount_code
     * names a product and has its own reply type.
     */
    @FormUrlEncoded
    @POST("shop/order/discount")
    Observable<Response<Ser_Status_Change>> order_discount_code(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                                @Field("code") String code, @Field("order_uuid") String order_uuid,
                                                                @Field("type") int type, @Field("platform") int platform);

    @FormUrlEncoded
    @POST("payment/discount")
    Observable<Response<Ser_applyDiscountCode>> apply_discount_code(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                                    @Field("product_uuid") String product_uuid, @Field("code") String code,
                                                                    @Field("type") int type, @Field("platform") int platform);

    /**
     * Both product_uuid and order_uuid are sent; a null one is left out of the form.
     */
    @FormUrlEncoded
    @POST("payment/online")
    Observable<Response<Ser_Submit_Payment>> submit_payment(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                            @Field("product_uuid") String product_uuid, @Field("order_uuid") String order_uuid,
                                                            @Field("type_payment") int type_payment, @Field("description") String description,
                                                            @Field("code") String code, @Field("type") int type,
                                                            @Field("platform") int platform);

    /**
     * As in get_factor, the page is a form field.
     */
    @FormUrlEncoded
    @POST("forum/single")
    Observable<Response<Ser_Message_Detail>> get_message_detail(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                                @Field("message_uuid") String message_uuid, @Field("page") int page,
                                                                @Field("type") int type, @Field("platform") int platform);

    /**
     * type_target and vote are ints, and target_uuid names the voted item.
     */
    @FormUrlEncoded
    @POST("forum/vote")
    Observable<Response<Ser_Vote>> vote(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                        @Field("type_target") int type_target, @Field("target_uuid") String target_uuid,
                                        @Field("vote") int vote, @Field("type") int type, @Field("platform") int platform);

    /**
     * Form values are URL-encoded as UTF-8, so Persian text in title or description is sent
     * percent-encoded. status is a String here, while kind, type_product, type and platform are
     * ints.
     */
    @FormUrlEncoded
    @POST("message/store")
    Observable<Response<Ser_Message_Store>> message_store(@Field("uuid") String uuid, @Field("api_token") String api_token,
                                                          @Field("description") String description, @Field("title") String title,
                                                          @Field("file_uuid") String file_uuid, @Field("product_uuid") String product_uuid,
                                                          @Field("parent_uuid") String parent_uuid, @Field("category_uuid") String category_uuid,
                                                          @Field("kind") int kind, @Field("type_product") int type_product,
                                                          @Field("status") String status, @Field("type") int type,
                                                          @Field("platform") int platform);

    @Multipart
    @POST("file/upload")
    Observable<Response<Ser_Upload_File>> upload_file(@Part("api_token") RequestBody api_token, @Part("uuid") RequestBody uuid,
                                                      @Part("type_file") RequestBody type_file, @Part("section") RequestBody section,
                                                      @Part("type") RequestBody type, @Part("platform") RequestBody platform,
                                                      @Part MultipartBody.Part file);
}
