/*
 * Binds a list of rental products to list rows, showing each one's name, price, breakfast, payment
 * mode and cancellation tag, plus a booking button whose state depends on whether and why the
 * product can be booked. The constructor fixes the stay range, image and names that booking hands
 * to the order screen, and reads the current user once. Tapping the cancellation tag shows one
 * reusable message dialog. Tapping the other-fee view inflates a fee popup that setTextForLong
 * fills from the house deposit, one policy entry and the user's credit score. The popup's views
 * are kept in fields, so each opened popup replaces the previous set.
 */
package com.obnotia.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnotia.R;
import com.obnotia.common.view.MyPopupWindow;
import com.obnotia.global.UserInfoManager;
import com.obnotia.model.UserInfo;
import com.obnotia.model.premisesdetail.HouseInfo;
import com.obnotia.model.premisesdetail.PolicyInfo;
import com.obnotia.model.premisesdetail.ProductInfo;
import com.obnotia.ui.activity.WriteOrderActivity;
import com.obnotia.utils.DateUtil;

import java.util.List;

public class ProductListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Backing rows for the list; getCount and getView index into it directly, so it must not be
     * null.
     */
    private List<ProductInfo> prolist;
    private List<PolicyInfo> policyInfoList;
    private int days;

    private long startTime;
    private long endTime;
    private String mainImage;
    private String presname;
    private String housename;
    private String bendtype;
    /**
     * Set by the loop in getView to the last entry of policyInfoList, then captured per row for
     * the fee popup; it stays null until a non-empty policy list has been seen.
     */
    private PolicyInfo mPolicyInfoBean2;

    /**
     * These view fields belong to the most recently inflated fee popup and are reassigned by
     * ShowPopuWindow before setTextForLong writes to them.
     */
    private ImageView long_img_close;
    private View hengxian;
    private TextView zhimaxinyong;
    private TextView yajin_long;
    private TextView waterPrice;
    private TextView dian;
    private TextView mei;
    private TextView wuye;
    private TextView wangfei;
    private TextView qita;
    private TextView dasao;
    private TextView bucao;
    private TextView shengxinzhu;
    private TextView zhengce_1;
    private TextView zhengce_2;
    private TextView zhengce_3;
    private TextView zhengce_4;
    private TextView zhengce_5;
    private TextView zhengce_6;
    /**
     * Read once in the constructor from UserInfoManager, so a score change after the adapter is
     * built is not reflected in the popup.
     */
    private UserInfo mUserInfo;
    private AlertDialog mDialog;
    private PopupWindow popu;




    private HouseInfo houseInfo;

    public ProductListAdapter(Context context, HouseInfo houseInfo, List<ProductInfo> list,
                              List<PolicyInfo> policyBeanForDetail,
                              String mainImage, long startTime, long endTime,
                              String presname, String housename, String bendtype) {
        this.context = context;
        this.prolist = list;
        this.houseInfo = houseInfo;
        this.startTime = startTime;
        this.endTime = endTime;
        this.mainImage = mainImage;
        this.presname = presname;
        this.housename = housename;
        this.bendtype = bendtype;
        this.policyInfoList = policyBeanForDetail;
        // Whole-day span between the two timestamps, as computed by DateUtil.getRangeDay.
        days = DateUtil.getRangeDay(startTime, endTime);
        mUserInfo = UserInfoManager.getInstance().getUserInfo();
    }

    @Override
    public int getCount() {
        return prolist.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds the dialog on first use and reuses it afterwards, so repeated taps show the same
     * instance. It only shows when the context is an Activity that is not finishing, which avoids
     * opening a window for a closing screen. Any other context makes the call do nothing.
     */
    private void showDialog() {
        if (context != null) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (!activity.isFinishing()) {
                    if (mDialog == null) {
                        // Not cancelable by back or an outside touch, so the OK button is the only
                        // way to close it.
                        mDialog = new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setMessage(R.string.activity_detail_long_cancel_policy)
                                .setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create();
                    }
                    mDialog.show();
                }
            }
        }
    }

    @SuppressLint("NewApi")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Standard holder pattern: a new row inflates the layout and caches its view lookups in
        // the tag, and a recycled row reuses them. Every branch below sets text, listeners and
        // visibility again because a recycled row still carries the previous product's state.
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_productlist, null);
            holder.text_yuding = (TextView) convertView.findViewById(R.id.text_yuding);
            holder.protype = (TextView) convertView.findViewById(R.id.protype);
            holder.prozaocan = (TextView) convertView.findViewById(R.id.prozaocan);
            holder.prozhengce = (TextView) convertView.findViewById(R.id.prozhengce);
            holder.text_payment = (TextView) convertView.findViewById(R.id.text_payment);
            holder.rl_yuding = (RelativeLayout) convertView.findViewById(R.id.rl_yuding);
            holder.text_price = (TextView) convertView.findViewById(R.id.text_price);
            holder.other_fee = (TextView) convertView.findViewById(R.id.other_fee);
            // other_fee and otherFee refer to the same view id, so both holder fields point at one
            // TextView.
            holder.otherFee = (TextView) convertView.findViewById(R.id.other_fee);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ProductInfo info = prolist.get(position);
        holder.protype.setText(info.getProductName());

        // Walks the whole list without a break, so the field ends up holding its last element; for
        // a list of three policies, mPolicyInfoBean2 becomes the third.
        if (policyInfoList != null){
            if (policyInfoList.size() > 0){
                for (int i = 0; i < policyInfoList.size(); i++) {
                    mPolicyInfoBean2 = policyInfoList.get(i);
                }
            }
        }

        // A null tag clears both the text and the listener, so a recycled row cannot open the
        // dialog for a product with no cancellation policy.
        if (info.getCancelPolicyTag() != null) {
            holder.prozhengce.setText(info.getCancelPolicyTag());
            holder.prozhengce.setOnClickListener(mClickListener);
        } else {
            holder.prozhengce.setText("");
            holder.prozhengce.setOnClickListener(null);
        }


        // The lease string must be non-null here. LONG rows show the monthly price and the fee
        // link, and other rows show the average price. The int cast truncates, so a month price of
        // 2999.9 is shown as ¥2999.
        if (info.getLease().equals("LONG")) {
            holder.text_price.setText("¥" + ((int) info.getMonthPrice()));
            holder.otherFee.setVisibility(View.VISIBLE);
            // This listener is replaced later by the one set on other_fee, because both fields
            // point at the same view and setOnClickListener keeps only the last listener.
            holder.otherFee.setOnClickListener(mClickListener);
        } else {
            holder.text_price.setText("¥" + ((int) info.getAvgPrice()));
            holder.otherFee.setVisibility(View.GONE);
        }

        ProductInfo.ProvideService service = info.getService();
        if(info.getService() != null){
            // Only the value 2 counts as breakfast included; any other value shows no breakfast.
            // When the service object is null the text is left as it was.
            String breakfastText = service.getBreakfast() == 2 ? "有早餐" : "无早餐";
            holder.prozaocan.setText(breakfastText);
        }


        // Payment code 1 shows prepaid, and every other code shows pay on arrival.
        if (info.getPayment() == 1) {
            holder.text_payment.setText("预付");
        } else {
            holder.text_payment.setText("现付");
        }

        if (info.isValid()) {
            // Size, clickability and background are all set again here because a recycled row may
            // have come from a full or minimum-stay row.
            holder.text_yuding.setTextSize(16);
            holder.text_yuding.setText("预订");
            holder.rl_yuding.setClickable(true);
            holder.rl_yuding.setBackground(context.getResources().getDrawable(R.mipmap.bm_house_list_book_bg));
            holder.rl_yuding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the product together with the stay range, names and image given to
                    // the constructor, so every row books the same dates.
                    WriteOrderActivity.startActivity(context, info, housename, presname, mainImage, startTime, endTime);
                }
            });
        } else {//不可预订
            holder.rl_yuding.setBackground(context.getResources().getDrawable(R.mipmap.pro_noyreserve));
            // getProductInvalidEnum must be non-null for an invalid product. INVENTORY marks the
            // room as full and disables the button. Any other reason is handled as a minimum stay
            // that was not met.
            if (info.getProductInvalidEnum().equals("INVENTORY")) {
                holder.text_yuding.setTextColor(context.getResources().getColor(R.color.white));
                holder.rl_yuding.setClickable(false);
                holder.text_yuding.setTextSize(16);
                holder.text_yuding.setText("满房");
            } else {                                              //天数不够
                // The unit follows the lease type: with conditions 3, a LONG product reads 3
                // months minimum and any other reads 3 days minimum. The button stays clickable so
                // the toast can explain the limit.
                int dayormonth = info.getConditions();
                holder.rl_yuding.setClickable(true);
                holder.text_yuding.setTextSize(15);
                holder.rl_yuding.setBackground(context.getResources().getDrawable(R.mipmap.bm_house_list_book_bg));
                String text;
                if (info.getLease().equals("LONG")) {
                    text = dayormonth + "月起订";
                } else {
                    text = dayormonth + "天起订";
                }
                holder.text_yuding.setText(text);

                holder.rl_yuding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String notEnough = context.getString(R.string.activity_detail_apartment_book_day_not_enough, dayormonth);
                        Toast.makeText(context, notEnough, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }

        // Copies the current field values into finals for the click handler, so each row's popup
        // uses the policy that was current when that row was bound.
        final PolicyInfo finalPolicyInfoBean = mPolicyInfoBean2;
        final ViewHolder finalHolder = holder;
        holder.other_fee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowPopuWindow(info, finalPolicyInfoBean, finalHolder);

            }
        });

        return convertView;
    }

    /**
     * 费用弹窗
     */
    private void ShowPopuWindow(ProductInfo theInfo, PolicyInfo PolicyInfo, ViewHolder holder) {
        // Inflates a new popup layout on every call and rebinds all view fields to it.
        // setTextForLong must run after these lookups because it writes only through the fields.
        View popupView = LayoutInflater.from(context).inflate(R.layout.popu_feiyongminxilongfordetail, null);
        long_img_close = (ImageView) popupView.findViewById(R.id.long_img_close);
        hengxian = popupView.findViewById(R.id.hengxian);
        zhimaxinyong = (TextView) popupView.findViewById(R.id.zhimaxinyong);  //芝麻信用
        yajin_long = (TextView) popupView.findViewById(R.id.yajin_long);  //押金长租
        waterPrice = (TextView) popupView.findViewById(R.id.waterPrice);  //水费
        dian = (TextView) popupView.findViewById(R.id.dian);  //电费
        mei = (TextView) popupView.findViewById(R.id.mei);  //煤费
        wuye = (TextView) popupView.findViewById(R.id.wuye);  //物业费
        wangfei = (TextView) popupView.findViewById(R.id.wangfei);  //网费
        qita = (TextView) popupView.findViewById(R.id.qita);  //其它
        dasao = (TextView) popupView.findViewById(R.id.dasao);  //打扫
        bucao = (TextView) popupView.findViewById(R.id.bucao);  //布草
        shengxinzhu = (TextView) popupView.findViewById(R.id.shengxinzhu);  //省心住
        zhengce_1 = (TextView) popupView.findViewById(R.id.zhengce_1);
        zhengce_2 = (TextView) popupView.findViewById(R.id.zhengce_2);
        zhengce_3 = (TextView) popupView.findViewById(R.id.zhengce_3);
        zhengce_4 = (TextView) popupView.findViewById(R.id.zhengce_4);
        zhengce_5 = (TextView) popupView.findViewById(R.id.zhengce_5);
        zhengce_6 = (TextView) popupView.findViewById(R.id.zhengce_6);

        setTextForLong(theInfo, PolicyInfo);

        long_img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // popu is read when the close icon is tapped, and by then it has been assigned
                // below.
                popu.dismiss();
            }
        });
        // Casts the context to Activity, so the adapter must be built with an Activity for the fee
        // popup to open. The booking row is passed as the anchor.
        popu = MyPopupWindow.createPopupWindow((Activity)context, popupView, holder.rl_yuding);
    }


    /**
     * 长租费用文字
     *
     * @param theInfo
     */
    private void setTextForLong( ProductInfo theInfo,  PolicyInfo PolicyInfo) {
        //押金
        if (houseInfo.getMonthCashPledge() != 0) {
            // A deposit of 0 hides the line with INVISIBLE, which keeps its space in the layout.
            yajin_long.setText("押金： " + houseInfo.getMonthCashPledge() + "元 （入住前一次性线下支付公寓）");
        } else {
            yajin_long.setVisibility(View.INVISIBLE);
        }
        // A null policy skips every policy field, so those views keep the layout's default
        // content.
        if (PolicyInfo != null) {
            if (PolicyInfo.getWater() != null) {
                waterPrice.setText(PolicyInfo.getWater());
            } else {
                waterPrice.setVisibility(View.INVISIBLE);
            }
            // Electricity is set without a null check, unlike the other fee lines.
            dian.setText(PolicyInfo.getElectricity());
            if (PolicyInfo.getCoal() != null) {
                mei.setText(PolicyInfo.getCoal() + "");
            } else {
                mei.setVisibility(View.INVISIBLE);
            }
            if (PolicyInfo.getPropertyManagement() != null) {
                wuye.setText(PolicyInfo.getPropertyManagement() + "");
            } else {
                wuye.setVisibility(View.INVISIBLE);
            }
            if (PolicyInfo.getMonthCharge() != null) {
                wangfei.setText(PolicyInfo.getMonthCharge() + "元/月");
            } else {
                wangfei.setVisibility(View.INVISIBLE);
            }
            if (PolicyInfo.getOther() != null) {
                qita.setText(PolicyInfo.getOther() + "");
            } else {
                qita.setVisibility(View.INVISIBLE);
            }
            // The cleaning line is shown only when getWeekCount() is non-zero, and the linen line
            // only when getWeekBc() is non-zero.
            if (PolicyInfo.getWeekCount() != 0) {
                dasao.setText("房间保洁" + PolicyInfo.getWeekCount() + "次/周");
            } else {
                dasao.setVisibility(View.INVISIBLE);
            }
            if (PolicyInfo.getWeekBc() != 0) {
                bucao.setText("更换布草" + PolicyInfo.getWeekBc() + "次/周");
            } else {
                bucao.setVisibility(View.INVISIBLE);
            }

            String type = "";
            // Codes 1 to 3 map to front-desk collection, self-payment and other; any other code
            // leaves the type empty. The same label is written to all six policy views.
            switch (PolicyInfo.getPolicyType()) {
                case 1://前台代收代付
                    type = "前台代收代付";
                    break;
                case 2://自行付款
                    type = "自行付款";
                    break;
                case 3://其它
                    type = "其它";
                    break;
                default:
                    break;
            }
            zhengce_1.setText(type);
            zhengce_2.setText(type);
            zhengce_3.setText(type);
            zhengce_4.setText(type);
            zhengce_5.setText(type);
            zhengce_6.setText(type);
        }

        // A score of 0 changes nothing, so the layout defaults remain. Otherwise the threshold is
        // 650: 649 reads as not eligible for deposit waiver and hides the divider, while 650 reads
        // as eligible and shows it. A null user hides both views.
        if (mUserInfo != null) {
            if (mUserInfo.getZmPoint() != 0) {
                if (mUserInfo.getZmPoint() < 650) {
                    zhimaxinyong.setText("您的芝麻分为" + mUserInfo.getZmPoint() + "暂时不可享受免押特权");
                    hengxian.setVisibility(View.GONE);
                } else {
                    zhimaxinyong.setText("您的芝麻分为" + mUserInfo.getZmPoint() + "可享受免押特权");
                    hengxian.setVisibility(View.VISIBLE);
                }
            }
        } else {
            zhimaxinyong.setVisibility(View.GONE);
            hengxian.setVisibility(View.GONE);
        }

        // Only the exact remark string 省心住 shows the service description; any other remark or null
        // hides it and keeps its space.
        if (theInfo.getProductRemark() != null) {
            if (theInfo.getProductRemark().equals("省心住")) {
                shengxinzhu.setVisibility(View.VISIBLE);
                shengxinzhu.setText("高品质公寓服务，高星级客用织品，超高性价比");
            } else {
                shengxinzhu.setVisibility(View.INVISIBLE);
            }
        } else {
            shengxinzhu.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Caches one row's views so that recycled rows skip the findViewById calls.
     */
    class ViewHolder {
        private TextView otherFee;
        private TextView text_yuding;
        private TextView protype;
        private TextView prozaocan;
        private TextView prozhengce;
        private TextView text_payment;
        private RelativeLayout rl_yuding;
        private TextView text_price;
        private TextView other_fee;
    }

    /**
     * One listener shared by all rows that dispatches on the view id. Only the cancellation tag
     * opens the dialog, and any other id does nothing.
     */
    private final View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            switch (viewId) {
                case R.id.prozhengce:
                    showDialog();
                    break;

                default:
                    break;
            }
        }
    };

}
