package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/*
 * The type Order details bean.  订单详情实体类
 */
public class OrderDetailsBean {

    /**
     * The Code.
     */
    @SerializedName("code")
    public String code;
    /**
     * The Msg.
     */
    @SerializedName("msg")
    public String msg;
    /**
     * The Data.
     */
    @SerializedName("data")
    public OrderDetails data;

    /**
     * The type Order details.
     */
    public class OrderDetails {

        /**
         * The Detail.
         */
        @SerializedName("detail")
        public Detail detail;


        /**
         * The type Detail.
         */
        public class Detail {

            /**
             * The Id.
             */
            @SerializedName("id")
            public String id;
            /**
             * The Order no.
             */
            @SerializedName("order_no")
            public String order_no;
            /**
             * The Mall id.
             */
            @SerializedName("mall_id")
            public String mall_id;
            /**
             * The Mch id.
             */
            @SerializedName("mch_id")
            public String mch_id;
            /**
             * The User id.
             */
            @SerializedName("user_id")
            public String user_id;
            /**
             * The Store id.
             */
            @SerializedName("store_id")
            public String store_id;
            /**
             * The Back price.
             */
            @SerializedName("back_price")
            public String back_price;
            /**
             * The Total goods price.
             */
            @SerializedName("total_goods_price")
            public String total_goods_price;
            /**
             * The Total goods original price.
             */
            @SerializedName("total_goods_original_price")
            public String total_goods_original_price;
            /**
             * The Total price.
             */
            @SerializedName("total_price")
            public String total_price;
            /**
             * The Total pay price.
             */
            @SerializedName("total_pay_price")
            public String total_pay_price;
            /**
             * The Express price.
             */
            @SerializedName("express_price")
            public String express_price;
            /**
             * The Is pay.
             */
            @SerializedName("is_pay")
            public String is_pay;
            /**
             * The Pay time.
             */
            @SerializedName("pay_time")
            public String pay_time;
            /**
             * The Pay type.
             */
            @SerializedName("pay_type")
            public String pay_type;
            /**
             * The Is send.
             */
            @SerializedName("is_send")
            public String is_send;
            /**
             * The Send time.
             */
            @SerializedName("send_time")
            public String send_time;
            /**
             * The Is confirm.
             */
            @SerializedName("is_confirm")
            public String is_confirm;
            /**
             * The Confirm time.
             */
            @SerializedName("confirm_time")
            public String confirm_time;
            /**
             * The Is sale.
             */
            @SerializedName("is_sale")
            public String is_sale;
            /**
             * The Cancel status.
             */
            @SerializedName("cancel_status")
            public String cancel_status;
            /**
             * The Cancel time.
             */
            @SerializedName("cancel_time")
            public String cancel_time;
            /**
             * The Send type.
             */
            @SerializedName("send_type")
            public String send_type;
            /**
             * The Status.
             */
            @SerializedName("status")
            public String status;
            /**
             * The Clerk id.
             */
            @SerializedName("clerk_id")
            public String clerk_id;
            /**
             * The Use user coupon id.
             */
            @SerializedName("use_user_coupon_id")
            public String use_user_coupon_id;
            /**
             * The Member discount price.
             */
            @SerializedName("member_discount_price")
            public String member_discount_price;
            /**
             * The Coupon discount price.
             */
            @SerializedName("coupon_discount_price")
            public String coupon_discount_price;
            /**
             * The Remark.
             */
            @SerializedName("remark")
            public String remark;
            /**
             * The Seller remark.
             */
            @SerializedName("seller_remark")
            public String seller_remark;
            /**
             * The Is comment.
             */
            @SerializedName("is_comment")
            public String is_comment;
            /**
             * The Words.
             */
            @SerializedName("words")
            public String words;
            /**
             * The Auto cancel time.
             */
            @SerializedName("auto_cancel_time")
            public String auto_cancel_time;
            /**
             * The Auto confirm time.
             */
            @SerializedName("auto_confirm_time")
            public String auto_confirm_time;
            /**
             * The Auto sales time.
             */
            @SerializedName("auto_sales_time")
            public String auto_sales_time;
            /**
             * The Distance.
             */
            @SerializedName("distance")
            public String distance;
            /**
             * The Sale status.
             */
            @SerializedName("sale_status")
            public String sale_status;
            /**
             * The Offline qrcode.
             */
            @SerializedName("offline_qrcode")
            public String offline_qrcode;
            /**
             * The Is delete.
             */
            @SerializedName("is_delete")
            public String is_delete;
            /**
             * The Deleted at.
             */
            @SerializedName("deleted_at")
            public String deleted_at;
            /**
             * The Created at.
             */
            @SerializedName("created_at")
            public String created_at;
            /**
             * The Updated at.
             */
            @SerializedName("updated_at")
            public String updated_at;
            /**
             * The Express no.
             */
            @SerializedName("express_no")
            public String express_no;
            /**
             * The Express.
             */
            @SerializedName("express")
            public String express;
            /**
             * The Express original price.
             */
            @SerializedName("express_original_price")
            public String express_original_price;
            /**
             * The Integral deduction price.
             */
            @SerializedName("integral_deduction_price")
            public String integral_deduction_price;
            /**
             * The Is recycle.
             */
            @SerializedName("is_recycle")
            public String is_recycle;
            /**
             * The Token.
             */
            @SerializedName("token")
            public String token;
            /**
             * The Sign.
             */
            @SerializedName("sign")
            public String sign;
            /**
             * The Use integral num.
             */
            @SerializedName("use_integral_num")
            public String use_integral_num;
            /**
             * The Support pay types.
             */
            @SerializedName("support_pay_types")
            public String support_pay_types;
            /**
             * The Name.
             */
            @SerializedName("name")
            public String name;
            /**
             * The Mobile.
             */
            @SerializedName("mobile")
            public String mobile;
            /**
             * The Address.
             */
            @SerializedName("address")
            public String address;
            /**
             * The Location.
             */
            @SerializedName("location")
            public String location;
            /**
             * The Customer name.
             */
            @SerializedName("customer_name")
            public String customer_name;
            /**
             * The City name.
             */
            @SerializedName("city_name")
            public String city_name;
            /**
             * The City info.
             */
            @SerializedName("city_info")
            public String city_info;
            /**
             * The City mobile.
             */
            @SerializedName("city_mobile")
            public String city_mobile;
            /**
             * The Status text.
             */
            @SerializedName("status_text")
            public String status_text;
            /**
             * The Detail express.
             */
            @SerializedName("detailExpress")
            public List<DetailExpress> detailExpress;
            /**
             * The Comment time.
             */
            @SerializedName("comment_time")
            public String comment_time;
            /**
             * The Detail.
             */
            @SerializedName("detail")
            public List<Details> detail;
            /**
             * The Cancel data.
             */
            @SerializedName("cancel_data")
            public List<String> cancel_data;

            /**
             * The Comments.
             */
            @SerializedName("comments")
            public List<String> comments;

            /**
             * The type Details.
             */
            public class Details {

                /**
                 * The Id.
                 */
                @SerializedName("id")
                public String id;
                /**
                 * The Order id.
                 */
                @SerializedName("order_id")
                public String order_id;
                /**
                 * The Goods id.
                 */
                @SerializedName("goods_id")
                public String goods_id;
                /**
                 * The Goods info.
                 */
                @SerializedName("goods_info")
                public GoodsInfo goods_info;
                /**
                 * The Num.
                 */
                @SerializedName("num")
                public String num;
                /**
                 * The Unit price.
                 */
                @SerializedName("unit_price")
                public String unit_price;
                /**
                 * The Total original price.
                 */
                @SerializedName("total_original_price")
                public String total_original_price;
                /**
                 * The Total price.
                 */
                @SerializedName("total_price")
                public String total_price;
                /**
                 * The Member discount price.
                 */
                @SerializedName("member_discount_price")
                public String member_discount_price;

                /**
                 * The type Goods info.
                 */
                public class GoodsInfo {
                    /**
                     * The Goods attr.
                     */
                    @SerializedName("goods_attr")
                    public GoodsAttr goods_attr;

                    /**
                     * The Attr list.
                     */
                    @SerializedName("attr_list")
                    public List<AttrList> attr_list;
                    /**
                     * The Num.
                     */
                    @SerializedName("num")
                    public String num;
                    /**
                     * The Total original price.
                     */
                    @SerializedName("total_original_price")
                    public String total_original_price;
                    /**
                     * The Total price.
                     */
                    @SerializedName("total_price")
                    public String total_price;
                    /**
                     * The Member discount price.
                     */
                    @SerializedName("member_discount_price")
                    public String member_discount_price;
                    /**
                     * The Name.
                     */
                    @SerializedName("name")
                    public String name;
                    /**
                     * The Pic url.
                     */
                    @SerializedName("pic_url")
                    public String pic_url;


                    /**
                     * The type Attr list.
                     */
                    public class AttrList {
                        /**
                         * The Attr group name.
                         */
                        @SerializedName("attr_group_name")
                        public String attr_group_name;
                        /**
                         * The Attr group id.
                         */
                        @SerializedName("attr_group_id")
                        public String attr_group_id;
                        /**
                         * The Attr name.
                         */
                        @SerializedName("attr_name")
                        public String attr_name;
                        /**
                         * The Attr id.
                         */
                        @SerializedName("attr_id")
                        public String attr_id;
                    }

                    /**
                     * The type Goods attr.
                     */
                    public class GoodsAttr {
                        /**
                         * The Id.
                         */
                        @SerializedName("id")
                        public String id;
                        /**
                         * The Name.
                         */
                        @SerializedName("name")
                        public String name;
                        /**
                         * The Price.
                         */
                        @SerializedName("price")
                        public String price;
                        /**
                         * The Pic url.
                         */
                        @SerializedName("pic_url")
                        public String pic_url;
                        /**
                         * The Pic list.
                         */
                        @SerializedName("pic_list")
                        public String pic_list;
                        /**
                         * The No.
                         */
                        @SerializedName("no")
                        public String no;
                        /**
                         * The Stock.
                         */
                        @SerializedName("stock")
                        public String stock;
                        /**
                         * The Weight.
                         */
                        @SerializedName("weight")
                        public String weight;
                        /**
                         * The Goods id.
                         */
                        @SerializedName("goods_id")
                        public String goods_id;
                        /**
                         * The Detail.
                         */
                        @SerializedName("detail")
                        public String detail;
                        /**
                         * The Discount.
                         */
                        @SerializedName("discount")
                        public List<String> discount;
                        /**
                         * The Integral price.
                         */
                        @SerializedName("integral_price")
                        public String integral_price;
                        /**
                         * The Member price.
                         */
                        @SerializedName("member_price")
                        public String member_price;
                        /**
                         * The Ecard id.
                         */
                        @SerializedName("ecard_id")
                        public String ecard_id;
                        /**
                         * The Goods type.
                         */
                        @SerializedName("goods_type")
                        public String goods_type;
                        /**
                         * The Attr setting type.
                         */
                        @SerializedName("attr_setting_type")
                        public String attr_setting_type;
                        /**
                         * The Goods warehouse id.
                         */
                        @SerializedName("goods_warehouse_id")
                        public String goods_warehouse_id;
                        /**
                         * The Number.
                         */
                        @SerializedName("number")
                        public String number;
                        /**
                         * The Use integral.
                         */
                        @SerializedName("use_integral")
                        public String use_integral;
                        /**
                         * The Original price.
                         */
                        @SerializedName("original_price")
                        public String original_price;

                        /**
                         * The Share type.
                         */
                        @SerializedName("share_type")
                        public String share_type;
                        /**
                         * The Goods share level.
                         */
                        @SerializedName("goods_share_level")
                        public String goods_share_level;
                        /**
                         * The Sign id.
                         */
                        @SerializedName("sign_id")
                        public String sign_id;
                        /**
                         * The Individual share.
                         */
                        @SerializedName("individual_share")
                        public String individual_share;
                        /**
                         * The Extra.
                         */
                        @SerializedName("extra")
                        public List<String> extra;
                    }
                }
            }

            /**
             * The type Detail express.
             */
            public class DetailExpress {

                /**
                 * The Id.
                 */
                @SerializedName("id")
                public String id;
                /**
                 * The Order id.
                 */
                @SerializedName("order_id")
                public String order_id;
                /**
                 * The Express single id.
                 */
                @SerializedName("express_single_id")
                public String express_single_id;
                /**
                 * The Customer name.
                 */
                @SerializedName("customer_name")
                public String customer_name;
                /**
                 * The Express no.
                 */
                @SerializedName("express_no")
                public String express_no;
                /**
                 * The Express.
                 */
                @SerializedName("express")
                public String express;
                /**
                 * The Merchant remark.
                 */
                @SerializedName("merchant_remark")
                public String merchant_remark;
                /**
                 * The Mall id.
                 */
                @SerializedName("mall_id")
                public String mall_id;
                /**
                 * The Mch id.
                 */
                @SerializedName("mch_id")
                public String mch_id;
                /**
                 * The Send type.
                 */
                @SerializedName("send_type")
                public String send_type;
                /**
                 * The Is delete.
                 */
                @SerializedName("is_delete")
                public String is_delete;
                /**
                 * The Deleted at.
                 */
                @SerializedName("deleted_at")
                public String deleted_at;
                /**
                 * The Created at.
                 */
                @SerializedName("created_at")
                public String created_at;
                /**
                 * The Updated at.
                 */
                @SerializedName("updated_at")
                public String updated_at;
                /**
                 * The Express content.
                 */
                @SerializedName("express_content")
                public String express_content;
            }
        }
    }
}
