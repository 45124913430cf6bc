/*
 * Builds form POST requests to the shop server through the shared HttpClient: one saves a delivery
 * address and one submits an order, and both hand the reply to the caller's HttpShopCallback.
 * cancel forwards a tag to the same client.
 */
package com.obnedex.fyvideo.main.old.ui.shop.http;

import com.lzy.okgo.request.PostRequest;
import com.obnedex.common.http.HttpClient;
import com.obnedex.common.http.HttpShopCallback;

public class ShopHttpUtil {

    public static void cancel(String TAG) {
        HttpClient.getInstance().cancel(TAG);
    }

    /**
     * All eight values are sent as string form fields under the names the server reads, so the
     * caller formats the region ids and is_default before calling.
     */
    public static void addOrUpdateAddress( String id, String mobile, String name, String province_id, String city_id,
                                           String district_id, String detail, String is_default, HttpShopCallback callback) {
        ((PostRequest) HttpClient.getInstance().postForShop("api/user/address-save", "getUserHome")
                .params("id", id)
                .params("mobile", mobile)
                .params("name", name)
                .params("province_id", province_id)
                .params("city_id", city_id)
                .params("district_id", district_id)
                .params("detail", detail)
                .params("is_default", is_default))
                .execute(callback);
    }

    /**
     * form_data is posted as one opaque string field, so the caller serializes the whole order
     * before calling.
     */
    public static void SendOrder( String form_data, HttpShopCallback callback) {
        ((PostRequest) HttpClient.getInstance().postForShop("api/order/submit", "getUserHome")
                .params("form_data", form_data))
                .execute(callback);
    }
}
