/*
 * Holds a product detail response parsed by Gson: code and msg give the result, and data holds the
 * goods record and a service phone. The goods record nests images, attribute groups with their
 * options, attr rows with price and stock, and marketing, award and card objects. Unlike the
 * wrapper fields, the goods fields carry no @SerializedName, so their Java names must match the
 * JSON keys as written.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ShopBean {
    @SerializedName("code")
    public String code;

    @SerializedName("msg")
    public String msg;

    @SerializedName("data")
    public ShopBeanata data;

    public class ShopBeanata{
        @SerializedName("goods")
        public Goods goods;

        @SerializedName("service_phone")
        public String service_phone;
    }

    /**
     * Under Gson's default naming, each field name here is also its JSON key, which is why the
     * fields keep snake_case. Renaming a field silently drops its value.
     */
    public class Goods {

        public int id;

        public String goods_no;

        public int mall_id;

        public int mch_id;

        public String name;

        public String express;

        public String cover_pic;

        public int form_id;

        public ArrayList<pic_urlBean> pic_url;

        public int use_attr;

        public ArrayList<attr_groupsBean> attr_groups;

        public ArrayList<attrBean> attr;

        public int goods_warehouse_id;

        /**
         * original_price and price are Strings, while price_min and price_max below are doubles,
         * so comparing them needs parsing first.
         */
        public String original_price;

        public String price;

        public int virtual_sales;

        public int sales;

        public String type;

        public int freight_id;

        /**
         * goods_num and goods_stock are separate ints kept as sent, and this class does no stock
         * arithmetic.
         */
        public int goods_num;

        public int is_level;

        public int is_level_alone;

        public int share;

        public int individual_share;

        public int is_sell_well;

        public String app_share_title;

        public String app_share_pic;

        public int goods_stock;

        public int goods_weight;

        public String detail;

        /**
         * Flag-like ints such as is_delete and status read 0 when their key is missing.
         */
        public int is_delete;

        public int status;

        public int sort;

        public int confine_count;

        public String forehead;

        public String forehead_integral;

        public int give_integral;

        public int payment_order;

        public int payment_people;

        public String payment_amount;

        public int confine_order_count;

        public int payment_num;

        public String area_limit;

        public int is_area_limit;

        public int accumulative;

        public double price_min;

        public double price_max;

        public String deleted_at;

        public String created_at;

        public String updated_at;

        public int is_recommend;

        public int is_negotiable;

        public String unit;

        public String sign;

        public String video_url;

        public int attr_setting_type;

        public int is_quick_shop;

        public int is_default_services;

        public int share_type;

        public int give_integral_type;

        public int forehead_integral_type;

        public int level_show;

        /**
         * favorite is a JSON boolean and reads false when absent.
         */
        public boolean favorite;

        public int is_sales;

        public int pieces;

        public VipCardAppointBean vip_card_appoint;

        public GoodsMarketingBean goods_marketing;

        public GoodsMarketingAwardBean goods_marketing_award;

        /**
         * Because the type is Object, Gson builds whatever the JSON holds: a map for an object, a
         * list for an array, a Double for a number, or a String, Boolean or null.
         */
        public Object extra_quick_share;

    }

    /**
     * These fields are private, with getters and setters. Gson writes the private fields directly
     * and does not call the setters.
     */
    public class GoodsMarketingBean {

        private String pickup;
        private String shipping;
        private String limit;

        public String getLimit() {
            return limit;
        }

        public void setLimit(String limit) {
            this.limit = limit;
        }

        public String getPickup() {
            return pickup;
        }

        public void setPickup(String pickup) {
            this.pickup = pickup;
        }

        public String getShipping() {
            return shipping;
        }

        public void setShipping(String shipping) {
            this.shipping = shipping;
        }

    }

    /**
     * Holds the card and integral award objects, each read through its getter after parsing.
     */
    public class GoodsMarketingAwardBean {

        private CardBean card;
        private IntegralBean integral;

        public CardBean getCard() {
            return card;
        }

        public void setCard(CardBean card) {
            this.card = card;
        }

        public IntegralBean getIntegral() {
            return integral;
        }

        public void setIntegral(IntegralBean integral) {
            this.integral = integral;
        }

    }

    public class IntegralBean {

        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }


    }

    public class CardBean {
        private String title;
        /**
         * With List<?>, Gson builds the elements as generic values, so objects in it come back as
         * maps, not typed beans.
         */
        private List<?> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<?> getList() {
            return list;
        }

        public void setList(List<?> list) {
            this.list = list;
        }
    }

    public class VipCardAppointBean {
        /**
         * discount is an Object for the same reason as extra_quick_share: a number arrives as a
         * Double and an object as a map.
         */
        private Object discount;
        private int is_my_vip_card_goods;
        private int is_vip_card_user;

        public Object getDiscount() {
            return discount;
        }

        public void setDiscount(Object discount) {
            this.discount = discount;
        }

        public int getIs_my_vip_card_goods() {
            return is_my_vip_card_goods;
        }

        public void setIs_my_vip_card_goods(int is_my_vip_card_goods) {
            this.is_my_vip_card_goods = is_my_vip_card_goods;
        }

        public int getIs_vip_card_user() {
            return is_vip_card_user;
        }

        public void setIs_vip_card_user(int is_vip_card_user) {
            this.is_vip_card_user = is_vip_card_user;
        }
    }

    /**
     * One product image, with its id and URL.
     */
    public class pic_urlBean {
        public int id;
        public String pic_url;
    }

    public class attr_groupsBean {
        public int attr_group_id;
        public String attr_group_name;
        public ArrayList<attr_listBean> attr_list;
    }

    public class attr_listBean {
        public int attr_id;
        public String attr_name;
        public String pic_url;
        /**
         * isTrue starts false. A JSON key named isTrue, if sent, would set it.
         */
        public boolean isTrue = false;
    }

    /**
     * A priced stock row tied back to its goods by goods_id. price, stock and weight are Strings,
     * so numeric checks need parsing first.
     */
    public class attrBean {
        public int id;
        public String sign_id;
        public String no;
        public String weight;
        public String pic_url;
        public String price;
        public String stock;
        public int goods_id;

    }

}
