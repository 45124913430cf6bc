/*
 * Shows a bottom sheet where the shopper picks at most one option in each of up to two attribute
 * groups of a goods item and sets a quantity, then builds an order payload for a listener. The
 * constructor binds the views through initViewData, builds one grid adapter per group, and starts
 * every option unselected. Option taps go through setData or setData02, which keep the selection
 * lists for each group. The confirm tap merges those lists and checks that every group has a
 * choice. It then matches the joined ids against goods.attr and passes the goods list and a
 * display bean to the listener.
 */
package com.obnedex.fyvideo.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnedex.common.old.utils.CheckUtils;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.listener.MyCCOnClickListeners;
import com.obnedex.fyvideo.main.old.adapter.ProductSpecificationsAdapter;
import com.obnedex.fyvideo.main.old.bean.Attr;
import com.obnedex.fyvideo.main.old.bean.EndOrderAttrBean;
import com.obnedex.fyvideo.main.old.bean.EndOrderDataShowBean;
import com.obnedex.fyvideo.main.old.bean.ShopBean;
import com.obnedex.fyvideo.main.old.bean.goods;
import com.obnedex.fyvideo.main.old.bean.rootAttr;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Its fields are public and hold the dialog's state; the selection lists and payload objects live
 * as long as the dialog and are reused on every confirm tap.
 */
public class ProductSpecificationsDialog extends Dialog {
    /**
     * 购物车图片
     */
    public ImageView mShoppingImag;
    /**
     * 购物车价格
     */
    public TextView mShoppingPrice, mJ, mNumber, mTitle01, mTitle02,mAdd,mFromTouch;
    /**
     * The grid for group one's options and the grid for group two's; each gets an adapter only if
     * the goods has that many groups.
     */
    public RecyclerView mRecyclerView01, mRecyclerView02;
    /**
     * Stays null when attr_groups is null or empty; the group-one click handler and the initial
     * reset use it.
     */
    public ProductSpecificationsAdapter mProductSpecificationsAdapter01 = null;
    /**
     * Stays null unless there are at least two groups, and the null check after the group setup
     * depends on that.
     */
    public ProductSpecificationsAdapter mProductSpecificationsAdapter02 = null;
    /**
     * 购物车数量
     */
    public int ShoppingNUmber = 1;
    /**
     * 上下文
     */
    public Context context;
    /**
     * 数据
     */
    public ArrayList<Attr> attrArrayList = new ArrayList<>();
    /**
     * The group-two counterpart of attrArrayList, filled by setData02; it holds at most one Attr
     * after a selection.
     */
    public ArrayList<Attr> attrArrayList02 = new ArrayList<>();
    /**
     * A single order line reused on every confirm: attr, num, goods_attr_id and id are overwritten
     * each time, and any field not reassigned on a tap keeps its last value.
     */
    public rootAttr mrootAttr = new rootAttr();
    /**
     * Cleared at the start of each confirm, it then holds only mrootAttr and becomes
     * mgoods.goods_list.
     */
    ArrayList<rootAttr> rootAttrArrayList = new ArrayList<>();
    /**
     * Cleared and refilled with the single mgoods on each confirm; the listener receives this same
     * list object.
     */
    ArrayList<goods> goodsArrayList = new ArrayList<>();
    public goods mgoods = new goods();
    /**
     * The display copy of the group-one choice, kept in step with attrArrayList by setData.
     */
    ArrayList<EndOrderAttrBean> mEndOrderAttrBeanArrayList = new ArrayList<>();
    /**
     * The display copy of the group-two choice, kept in step with attrArrayList02 by setData02.
     */
    ArrayList<EndOrderAttrBean> mEndOrderAttrBeanArrayList02 = new ArrayList<>();

    /**
     * Receives the confirm result; when it is null, a confirm tap does nothing after the
     * fast-click check.
     */
    public MyCCOnClickListeners mMyCCOnClickListener;

    /**
     * The order of steps matters: inflate, request no title, bind views, build adapters, and call
     * setContentView last. Any exception from the group setup, such as a null data or goods, is
     * printed, and the dialog still gets its view.
     */
    public ProductSpecificationsDialog(Context context, int themeResId, MyCCOnClickListeners MyCCOnClickListener, ShopBean mShopBean) {
        super(context, themeResId);
        this.context = context;
        this.mMyCCOnClickListener = MyCCOnClickListener;
        View view = getLayoutInflater().inflate(R.layout.dialog_product_specifications, null);
        // Must come before setContentView, because Dialog rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // before
        initViewData(mShopBean, view);
        try {
            // With null groups, no adapter is created and neither title is hidden; with an empty
            // list, both titles are hidden.
            if (mShopBean.data.goods.attr_groups != null) {
                if (mShopBean.data.goods.attr_groups.size() >= 1) {
                    mProductSpecificationsAdapter01 = new ProductSpecificationsAdapter(context,
                            mShopBean.data.goods.attr_groups.get(0).attr_list);
                    mTitle01.setText(mShopBean.data.goods.attr_groups.get(0).attr_group_name);
                    initRecyclerView01();
                    // Single-choice toggle within group one: it clears every other option, flips
                    // the tapped one and reports the new state, so setData adds or removes it.
                    // Tapping the chosen option again deselects it.
                    mProductSpecificationsAdapter01.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            ArrayList<ShopBean.attr_listBean> data = (ArrayList<ShopBean.attr_listBean>) adapter.getData();
                            ShopBean.attr_listBean mattr_listBean = data.get(position);
                            for (int i = 0; i < data.size(); i++) {
                                if (position != i) {
                                    data.get(i).isTrue = false;
                                }
                            }

                            if (mattr_listBean.isTrue) {
                                mattr_listBean.isTrue = false;
                            } else {
                                mattr_listBean.isTrue = true;
                            }
                            setData(mattr_listBean.attr_id, mShopBean.data.goods.attr_groups.get(0).attr_group_id,
                                    mShopBean.data.goods.attr_groups.get(0).attr_group_name, mattr_listBean.attr_name, mattr_listBean.isTrue);
                            mProductSpecificationsAdapter01.notifyDataSetChanged();
                        }
                    });

                    // Opens the dialog with no option marked, matching the empty selection lists;
                    // isTrue lives on the beans taken from ShopBean.
                    ArrayList<ShopBean.attr_listBean> data = (ArrayList<ShopBean.attr_listBean>) mProductSpecificationsAdapter01.getData();
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).isTrue = false;
                    }
                    mProductSpecificationsAdapter01.notifyDataSetChanged();
                } else {
                    mTitle01.setVisibility(View.GONE);
                }

                if (mShopBean.data.goods.attr_groups.size() >= 2) {
                    mProductSpecificationsAdapter02 = new ProductSpecificationsAdapter(context,
                            mShopBean.data.goods.attr_groups.get(1).attr_list);
                    mTitle02.setText(mShopBean.data.goods.attr_groups.get(1).attr_group_name);
                    initRecyclerView02();
                    // The same toggle as group one, reported through setData02 with group two's id
                    // and name.
                    mProductSpecificationsAdapter02.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            ArrayList<ShopBean.attr_listBean> data = (ArrayList<ShopBean.attr_listBean>) adapter.getData();
                            ShopBean.attr_listBean mattr_listBean = data.get(position);
                            for (int i = 0; i < data.size(); i++) {
                                if (position != i) {
                                    data.get(i).isTrue = false;
                                }
                            }
                            if (mattr_listBean.isTrue) {
                                mattr_listBean.isTrue = false;
                            } else {
                                mattr_listBean.isTrue = true;
                            }
                            setData02(mattr_listBean.attr_id, mShopBean.data.goods.attr_groups.get(1).attr_group_id,
                                    mShopBean.data.goods.attr_groups.get(1).attr_group_name, mattr_listBean.attr_name, mattr_listBean.isTrue);
                            mProductSpecificationsAdapter02.notifyDataSetChanged();
                        }
                    });
                } else {
                    mTitle02.setVisibility(View.GONE);
                }

                // Clears any marked group-two option so both grids start unselected.
                if (mProductSpecificationsAdapter02 != null) {
                    ArrayList<ShopBean.attr_listBean> data = (ArrayList<ShopBean.attr_listBean>) mProductSpecificationsAdapter02.getData();
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).isTrue = false;
                    }
                    mProductSpecificationsAdapter02.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.setContentView(view);
    }


    public ProductSpecificationsDialog(Context context) {
        super(context);
    }

    protected ProductSpecificationsDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    /**
     * Keeps the group-one choice twice: as an Attr for the order request and as an
     * EndOrderAttrBean for display. True clears both lists first, so each holds at most one entry.
     * False drops entries whose id equals attr_id.
     */
    public void setData(int attr_id, int attr_group_id, String groupName, String attrName, boolean selected) {
        Log.e("YSYSS", selected + "=============" + attr_id);
        if (selected) {
            attrArrayList.clear();
            mEndOrderAttrBeanArrayList.clear();
            Attr mAttr = new Attr();
            mAttr.attr_id = attr_id;
            mAttr.attr_group_id = attr_group_id;
            attrArrayList.add(mAttr);
            EndOrderAttrBean mEndOrderAttrBean = new EndOrderAttrBean();
            mEndOrderAttrBean.id = attr_id;
            mEndOrderAttrBean.Atter = groupName;
            mEndOrderAttrBean.atter = attrName;
            mEndOrderAttrBeanArrayList.add(mEndOrderAttrBean);
        } else {
            // A false call only follows a tap on the option already chosen, so its id matches the
            // single stored entry and both lists end up empty.
            for (int i = 0; i < attrArrayList.size(); i++) {
                if (attrArrayList.get(i).attr_id == attr_id) {
                    attrArrayList.remove(i);
                }
            }

            for (int i = 0; i < mEndOrderAttrBeanArrayList.size(); i++) {
                if (mEndOrderAttrBeanArrayList.get(i).id == attr_id) {
                    mEndOrderAttrBeanArrayList.remove(i);
                }
            }

        }
    }


    /**
     * The group-two counterpart of setData, with the same rules: a true call replaces both lists
     * with one entry, and a false call drops entries with that id.
     */
    public void setData02(int attr_id, int attr_group_id, String groupName, String attrName, boolean selected) {
        if (selected) {
            attrArrayList02.clear();
            mEndOrderAttrBeanArrayList02.clear();
            Attr mAttr = new Attr();
            mAttr.attr_id = attr_id;
            mAttr.attr_group_id = attr_group_id;
            attrArrayList02.add(mAttr);
            EndOrderAttrBean mEndOrderAttrBean = new EndOrderAttrBean();
            mEndOrderAttrBean.id = attr_id;
            mEndOrderAttrBean.Atter = groupName;
            mEndOrderAttrBean.atter = attrName;
            mEndOrderAttrBeanArrayList02.add(mEndOrderAttrBean);
        } else {
            for (int i = 0; i < attrArrayList02.size(); i++) {
                if (attrArrayList02.get(i).attr_id == attr_id) {
                    attrArrayList02.remove(i);
                }
            }
            for (int i = 0; i < mEndOrderAttrBeanArrayList02.size(); i++) {
                if (mEndOrderAttrBeanArrayList02.get(i).id == attr_id) {
                    mEndOrderAttrBeanArrayList02.remove(i);
                }
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager windowManager = getWindow().getWindowManager();
        Display d = windowManager.getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Full display width in pixels from the default display; the height keeps the window's own
        // layout value.
        lp.width = d.getWidth();
        getWindow().setAttributes(lp);
    }


    /**
     * 初始化数据
     */
    public void initViewData(ShopBean mShopBean, View view) {
        mShoppingImag = (ImageView) view.findViewById(R.id.mShoppingImag);
        mShoppingPrice = (TextView) view.findViewById(R.id.mShoppingPrice);
        mJ = (TextView) view.findViewById(R.id.mJ); //减少
        mNumber = (TextView) view.findViewById(R.id.mNumber); //数量
        mTitle01 = (TextView) view.findViewById(R.id.mTitle01);
        mTitle02 = (TextView) view.findViewById(R.id.mTitle02);
        mAdd = (TextView) view.findViewById(R.id.mAdd); // 增加数量
        mFromTouch = (TextView) view.findViewById(R.id.mFromTouch);
        mRecyclerView01 = (RecyclerView) view.findViewById(R.id.mRecyclerView01);
        mRecyclerView02 = (RecyclerView) view.findViewById(R.id.mRecyclerView02);

        // The quantity never drops below 1, so a tap at 1 is ignored.
        mJ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {  // 减少数量
                if (ShoppingNUmber > 1) {
                    ShoppingNUmber--;
                    mNumber.setText(ShoppingNUmber + "");
                }
            }
        });

        mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper bound is applied to the quantity.
                ShoppingNUmber++;
                mNumber.setText(ShoppingNUmber + "");
            }
        });
        //底部价格显示
        Glide.with(mShoppingImag).load(mShopBean.data.goods.cover_pic).into(mShoppingImag);
        // The price string is shown as received, after the currency sign, with no number
        // formatting.
        mShoppingPrice.setText("￥" + mShopBean.data.goods.price);
        mFromTouch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The 3 * 1000 argument goes as-is to the fast-click check, and a true result
                // drops the tap before any state changes.
                if (CheckUtils.isFastClicking(3 * 1000)) {
                    return;
                }
                // Both payload lists are reset on each tap, so a repeated confirm sends one goods
                // entry rather than an accumulation.
                rootAttrArrayList.clear();
                goodsArrayList.clear();
                if (mMyCCOnClickListener != null) {
                    // Goods with at least one group need a group-one choice; goods without groups
                    // skip this check.
                    if (mShopBean.data.goods.attr_groups != null && mShopBean.data.goods.attr_groups.size() >= 1) {
                        if (attrArrayList.size() > 0) {

                        } else {
                            Toast.makeText(context, "请选择规格", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    // Copies are made so that merging in group two leaves the per-group lists
                    // untouched; the order is group one, then group two.
                    ArrayList<Attr> selectedAttrs = new ArrayList<>(attrArrayList);
                    ArrayList<EndOrderAttrBean> selectedBeans = new ArrayList<>(mEndOrderAttrBeanArrayList);
                    for (int i = 0; i < attrArrayList02.size(); i++) {
                        selectedAttrs.add(attrArrayList02.get(i));
                    }

                    for (int i = 0; i < mEndOrderAttrBeanArrayList02.size(); i++) {
                        selectedBeans.add(mEndOrderAttrBeanArrayList02.get(i));
                    }

                    // Accepts only when the number of choices equals the number of groups. With
                    // two groups and only group one picked, 1 != 2 and the toast shows. With no
                    // groups, attr keeps its earlier value.
                    if (mShopBean.data.goods.attr_groups != null && selectedAttrs.size() == mShopBean.data.goods.attr_groups.size()) {
                        mrootAttr.attr = selectedAttrs;
                    } else if (mShopBean.data.goods.attr_groups == null || mShopBean.data.goods.attr_groups.size() < 1) {

                    } else {
                        Toast.makeText(context, "请选择规格", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    mrootAttr.num = ShoppingNUmber;
                    mgoods.mch_id = mShopBean.data.goods.mch_id;
                    String sign_id = "";
                    // Joins the chosen ids with colons in group order: ids 12 and 34 give "12:34",
                    // a single group gives "12", and no groups give an empty string.
                    for (int j = 0; j < selectedAttrs.size(); j++) {
                        if (j == selectedAttrs.size() - 1) {
                            sign_id += selectedAttrs.get(j).attr_id;
                        } else {
                            sign_id += selectedAttrs.get(j).attr_id + ":";
                        }
                    }

                    // The first goods.attr entry whose sign_id equals the joined string supplies
                    // goods_attr_id; if none matches, goods_attr_id keeps whatever mrootAttr held
                    // before.
                    for (int i = 0; i < mShopBean.data.goods.attr.size(); i++) {
                        if (mShopBean.data.goods.attr.get(i).sign_id.equals(sign_id)) {
                            mrootAttr.goods_attr_id = mShopBean.data.goods.attr.get(i).id;
                            break;
                        }
                    }
                    mrootAttr.id = mShopBean.data.goods.id;
                    mgoods.user_coupon_id = 0;

                    rootAttrArrayList.add(mrootAttr);

                    mgoods.goods_list = rootAttrArrayList;

                    goodsArrayList.add(mgoods);

                    EndOrderDataShowBean mEndOrderDataShowBean = new EndOrderDataShowBean();
                    mEndOrderDataShowBean.GoodInageURL = mShopBean.data.goods.cover_pic;
                    mEndOrderDataShowBean.GoodName = mShopBean.data.goods.name;
                    mEndOrderDataShowBean.GoodNumber = ShoppingNUmber;

                    mEndOrderDataShowBean.GoodUnitPrice = mShopBean.data.goods.price;

                    // Computes the total as price times quantity through BigDecimal: "19.9" times
                    // 3 gives 59.7, stored as "59.7". Double.parseDouble needs a numeric price
                    // string.
                    double aDouble = Double.parseDouble(mShopBean.data.goods.price);
                    Double mDouble = 0.00;
                    mDouble = BigDecimal.valueOf(aDouble).multiply(BigDecimal.valueOf(ShoppingNUmber)).doubleValue();
                    mEndOrderDataShowBean.GoodTotalPrice = mDouble + "";
                    mEndOrderDataShowBean.EndOrderAttrBeanList = selectedBeans;
                    // Passes the fixed code 1 together with the dialog's own goods list, which the
                    // next confirm clears and refills.
                    mMyCCOnClickListener.click(1, goodsArrayList, mEndOrderDataShowBean);
                }
            }
        });
    }


    /**
     * 第一个
     */
    public void initRecyclerView01() {
        // Three options per row; this must run after the adapter is built, because the adapter
        // reference is read here.
        mRecyclerView01.setLayoutManager(new GridLayoutManager(context, 3));
        mRecyclerView01.setAdapter(mProductSpecificationsAdapter01);
    }

    /**
     * 第二个
     */
    public void initRecyclerView02() {
        // Three options per row for group two, called only after mProductSpecificationsAdapter02
        // exists.
        mRecyclerView02.setLayoutManager(new GridLayoutManager(context, 3));
        mRecyclerView02.setAdapter(mProductSpecificationsAdapter02);
    }

}
