/*
 * Maps a JSON list of shop orders onto nested Gson-annotated objects: code, msg and data at the
 * top, data holding list, each list entry holding one order's fields plus a detail array of line
 * items, and each line item holding goods_info with its attr_list array and one goods_attr object.
 * Every field carries @SerializedName, so the annotation string, not the Java name, decides which
 * JSON key fills it. Renaming a field is harmless, but editing the string changes what is read.
 * Every class level implements Serializable, so a whole parsed tree can go through Java
 * serialization.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 商城列表
 */
public class ShopRecordListBean implements Serializable {

    /**
     * Status code and message are kept as text; Gson's string reading turns a JSON number such as
     * 0 into "0", so callers compare them as strings.
     */
    @SerializedName("code")
    public String code;
    @SerializedName("msg")
    public String msg;
    /**
     * Left null when the response has no data key or sends null there, so readers must check it
     * before reaching list.
     */
    @SerializedName("data")
    public shopRecordList data;

    /**
     * A non-static inner class keeps a hidden reference to its enclosing instance, which Java
     * serialization also writes out; that is why each enclosing class here implements Serializable
     * too.
     */
    public class shopRecordList implements Serializable{
        /**
         * An empty JSON array gives an empty list, while a missing key or JSON null leaves the
         * field null.
         */
        @SerializedName("list")
        public List<shopRecord> list;

        /**
         * One order; its scalar fields are all String, so any arithmetic or flag test on them
         * needs parsing where the value is used.
         */
        public class shopRecord  implements Serializable{
            @SerializedName("id")
            public String id;
            @SerializedName("user_id")
            public String user_id;
            @SerializedName("token")
            public String token;
            @SerializedName("sign")
            public String sign;
            @SerializedName("status")
            public String status;
            @SerializedName("status_text")
            public String status_text;
            @SerializedName("is_comment")
            public String is_comment;
            @SerializedName("address")
            public String address;
            @SerializedName("mobile")
            public String mobile;
            @SerializedName("name")
            public String name;
            @SerializedName("mch_id")
            public String mch_id;
            @SerializedName("store_id")
            public String store_id;
            @SerializedName("distance")
            public String distance;
            @SerializedName("location")
            public String location;
            /**
             * Prices arrive as text: a JSON 12.50 is stored as "12.50" and a JSON 100 as "100", so
             * sums must parse these first, and a missing key leaves null, which has to be checked
             * before parsing.
             */
            @SerializedName("total_price")
            public String total_price;
            @SerializedName("pay_type")
            public String pay_type;
            @SerializedName("pay_time")
            public String pay_time;
            @SerializedName("send_type")
            public String send_type;
            @SerializedName("is_send")
            public String is_send;
            /**
             * Flags such as is_pay are strings too; Gson stores a JSON true as "true" and a JSON 1
             * as "1", so a test must match the form the server sends.
             */
            @SerializedName("is_pay")
            public String is_pay;
            @SerializedName("send_time")
            public String send_time;
            @SerializedName("remark")
            public String remark;
            @SerializedName("order_no")
            public String order_no;
            @SerializedName("use_user_coupon_id")
            public String use_user_coupon_id;
            @SerializedName("seller_remark")
            public String seller_remark;
            @SerializedName("mall_id")
            public String mall_id;
            @SerializedName("integral_deduction_price")
            public String integral_deduction_price;
            @SerializedName("total_goods_original_price")
            public String total_goods_original_price;
            @SerializedName("back_price")
            public String back_price;
            @SerializedName("cancel_status")
            public String cancel_status;
            @SerializedName("is_recycle")
            public String is_recycle;
            @SerializedName("use_integral_num")
            public String use_integral_num;
            @SerializedName("confirm_time")
            public String confirm_time;
            @SerializedName("comment_time")
            public String comment_time;
            @SerializedName("is_confirm")
            public String is_confirm;
            @SerializedName("support_pay_types")
            public String support_pay_types;
            @SerializedName("auto_confirm_time")
            public String auto_confirm_time;
            @SerializedName("auto_cancel_time")
            public String auto_cancel_time;
            @SerializedName("auto_sales_time")
            public String auto_sales_time;
            @SerializedName("is_sale")
            public String is_sale;
            @SerializedName("sale_status")
            public String sale_status;
            @SerializedName("cancel_time")
            public String cancel_time;
            @SerializedName("offline_qrcode")
            public String offline_qrcode;
            @SerializedName("clerk_id")
            public String clerk_id;
            @SerializedName("total_pay_price")
            public String total_pay_price;
            @SerializedName("customer_name")
            public String customer_name;
            @SerializedName("express_price")
            public String express_price;
            @SerializedName("express_original_price")
            public String express_original_price;
            /**
             * Each element of order_form must be a JSON string, number or boolean; an object
             * inside the array makes Gson throw a JsonSyntaxException and the whole response fails
             * to parse.
             */
            @SerializedName("order_form")
            public List<String> order_form;
            @SerializedName("words")
            public String words;
            @SerializedName("express_no")
            public String express_no;
            @SerializedName("total_goods_price")
            public String total_goods_price;
            @SerializedName("member_discount_price")
            public String member_discount_price;
            @SerializedName("coupon_discount_price")
            public String coupon_discount_price;
            @SerializedName("city_info")
            public String city_info;
            @SerializedName("express")
            public String express;
            @SerializedName("created_at")
            public String created_at;
            @SerializedName("updated_at")
            public String updated_at;
            @SerializedName("deleted_at")
            public String deleted_at;
            @SerializedName("is_delete")
            public String is_delete;
            /**
             * comments and cancel_data follow the same rule as order_form: arrays of scalar values
             * only, and null when absent.
             */
            @SerializedName("comments")
            public List<String> comments;
            @SerializedName("cancel_data")
            public List<String> cancel_data;
            /**
             * Line items of the order; a missing key leaves null rather than an empty list.
             */
            @SerializedName("detail")
            public List<Details> detail;
            @SerializedName("city_mobile")
            public String city_mobile;
            @SerializedName("city_name")
            public String city_name;

            /**
             * One line item, with its own num and price fields read independently of the
             * same-named fields inside goods_info.
             */
            public class Details implements Serializable{
                @SerializedName("id")
                public String id;
                @SerializedName("order_id")
                public String order_id;
                @SerializedName("goods_id")
                public String goods_id;
                /**
                 * num, unit_price and total_price are each read as sent; nothing here checks that
                 * total_price equals num times unit_price.
                 */
                @SerializedName("num")
                public String num;
                @SerializedName("unit_price")
                public String unit_price;
                @SerializedName("total_price")
                public String total_price;
                @SerializedName("total_original_price")
                public String total_original_price;
                @SerializedName("member_discount_price")
                public String member_discount_price;
                /**
                 * A single object, not an array; a JSON array under goods_info fails to parse.
                 */
                @SerializedName("goods_info")
                public GoodsInfo goods_info;
                /**
                 * Repeats name, num and price keys of its own; these are filled from the
                 * goods_info object alone and are not tied to the Details fields with the same
                 * names.
                 */
                public class GoodsInfo implements Serializable{
                    /**
                     * Chosen attribute entries; each AttrList pairs a group id and name with an
                     * attribute id and name.
                     */
                    @SerializedName("attr_list")
                    public List<AttrList> attr_list;
                    @SerializedName("goods_attr")
                    public GoodsAttr goods_attr;
                    @SerializedName("name")
                    public String name;
                    @SerializedName("pic_url")
                    public String pic_url;
                    @SerializedName("num")
                    public String num;
                    @SerializedName("total_price")
                    public String total_price;
                    @SerializedName("total_original_price")
                    public String total_original_price;
                    @SerializedName("member_discount_price")
                    public String member_discount_price;
                    public class AttrList implements Serializable {
                        @SerializedName("attr_group_id")
                        public String attr_group_id;
                        @SerializedName("attr_group_name")
                        public String attr_group_name;
                        @SerializedName("attr_id")
                        public String attr_id;
                        @SerializedName("attr_name")
                        public String attr_name;
                    }
                    /**
                     * Attribute record of the item as a single object; price, stock and weight are
                     * strings, so a JSON 5 in stock arrives as "5".
                     */
                    public class GoodsAttr implements Serializable {
                        @SerializedName("id")
                        public String id;
                        @SerializedName("goods_id")
                        public String goods_id;
                        @SerializedName("sign_id")
                        public String sign_id;
                        @SerializedName("no")
                        public String no;
                        @SerializedName("pic_url")
                        public String pic_url;
                        @SerializedName("price")
                        public String price;
                        @SerializedName("individual_share")
                        public String individual_share;
                        @SerializedName("stock")
                        public String stock;
                        @SerializedName("weight")
                        public String weight;
                        @SerializedName("integral_price")
                        public String integral_price;
                        @SerializedName("use_integral")
                        public String use_integral;
                        @SerializedName("member_price")
                        public String member_price;
                        @SerializedName("name")
                        public String name;
                        @SerializedName("detail")
                        public String detail;
                        @SerializedName("original_price")
                        public String original_price;
                        @SerializedName("share_type")
                        public String share_type;
                        /**
                         * pic_list takes a single scalar value, while extra and discount just
                         * below must be JSON arrays of scalars; sending an array to pic_list fails
                         * the parse.
                         */
                        @SerializedName("pic_list")
                        public String pic_list;
                        @SerializedName("extra")
                        public List<String> extra;
                        @SerializedName("goods_warehouse_id")
                        public String goods_warehouse_id;
                        @SerializedName("discount")
                        public List<String> discount;

                    }
                }

            }
        }
    }
}
