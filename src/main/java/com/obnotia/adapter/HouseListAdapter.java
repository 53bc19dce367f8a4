/*
 * Binds a list of houses into expandable rows, each showing the intro, suggested occupancy,
 * minimum price, area, floor and layout, a thumbnail, a full-occupancy marker and a nested product
 * list filtered by lease type. Which rows are expanded is kept in the boolean array isZhanKai,
 * indexed by position. Tapping a row header flips its flag and calls notifyDataSetChanged, so
 * getView redraws the arrow and the nested list. Tapping the thumbnail calls ShowPopu, which fills
 * the popup's image and device lists and view fields, fades in the ll_bg overlay and hides it
 * again on dismiss.
 */
package com.obnotia.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.common.util.DpToPxUTil;
import com.obnotia.common.util.ImageLoaderUtils;
import com.obnotia.common.view.MyPopupWindow;
import com.obnotia.common.view.NoScrollGridView;
import com.obnotia.common.view.NoScrollListView;
import com.obnotia.model.premisesdetail.HouseImgInfo;
import com.obnotia.model.premisesdetail.HouseInfo;
import com.obnotia.model.premisesdetail.LivingDeviceInfo;
import com.obnotia.model.premisesdetail.PolicyInfo;
import com.obnotia.model.premisesdetail.ProductInfo;
import com.obnotia.ui.activity.AppointmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 房源详情列表
 *
 */

public class HouseListAdapter extends BaseAdapter {
  private final String TAG = getClass().getSimpleName();

  private boolean DEBUG = false;

  /**
   * The constructor casts the given Context to Activity, so passing any other Context throws
   * ClassCastException.
   */
  private Activity context;
  private List<HouseInfo> houseinfolist;
  /**
   * Cleared and refilled on every getView call with the current house's products whose lease
   * matches leaseTypeEnum.
   */
  private List<ProductInfo> productList = new ArrayList<ProductInfo>();
  /**
   * Holds only the current house's policies whose policy type is 1, rebuilt on each getView call.
   */
  private List<PolicyInfo> mPolicyBeanForDetail = new ArrayList<>();
  /**
   * Images for the popup, cleared at each ShowPopu and filled from bedroom, kitchen, toilet and
   * room lists in that order.
   */
  private List<HouseImgInfo> housimglist = new ArrayList<>();
  /**
   * Compared case-insensitively when filtering products, but exactly against "LONG" when deciding
   * whether the popup shows the appointment button.
   */
  private String leaseTypeEnum;
  private long startTime;
  private long endTime;
  private int mLivableNum;
  private String prename;
  /**
   * One flag per house, true meaning expanded; its length is fixed to the list size at
   * construction.
   */
  private boolean[] isZhanKai;
  /**
   * The popup most recently created by ShowPopu; the cancel listeners dismiss whatever this field
   * holds when tapped.
   */
  private PopupWindow popu;
  /**
   * Anchor view handed to MyPopupWindow.createPopupWindowto.
   */
  private View view;
  /**
   * Overlay shown with a fade-in while the popup is open and hidden when it is dismissed.
   */
  private LinearLayout ll_bg;
  private TextView text_jiachuanzghece;
  private TextView text_bedtype;
  private TextView text_housename;
  private TextView text_peoplenum;
  private TextView text_fangxing;
  private LinearLayout ll_cancle;
  private NoScrollGridView grid;
  private List<LivingDeviceInfo> serviceDeviceList;
  private TextView text_cancle;

  /**
   * isZhanKai is created only for a non-empty list, with the first row expanded, e.g. three houses
   * give {true, false, false}.
   */
  public HouseListAdapter(Context context, long startTime, long endTime, List<HouseInfo> houseinfolist, String prename, View view, LinearLayout ll_bg, String leaseTypeEnum, int livableNum) {
    this.startTime = startTime;
    this.endTime = endTime;
    this.context = (Activity) context;
    this.houseinfolist = houseinfolist;
    this.mLivableNum = livableNum;
    this.leaseTypeEnum = leaseTypeEnum;
    this.view = view;
    this.ll_bg = ll_bg;
    if (houseinfolist != null && houseinfolist.size() != 0) {
      isZhanKai = new boolean[houseinfolist.size()];
      isZhanKai[0] = true;
    }
    this.prename = prename;
  }

  @Override
  public int getCount() {
    return this.houseinfolist.size();
  }

  @Override
  public Object getItem(int position) {
    // Returns the position index itself rather than the HouseInfo at that index.
    return position;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @SuppressLint("NewApi")
  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    // Views are looked up once per inflated row and cached in the ViewHolder tag, so recycled rows
    // skip findViewById.
    if (convertView == null) {
      holder = new ViewHolder();
      convertView = LayoutInflater.from(this.context).inflate(R.layout.item_houseplanlist,
          null);
      holder.img_downorup = (LinearLayout) convertView.findViewById(R.id.img_downorup);
      holder.img_arrow = (ImageView) convertView.findViewById(R.id.img_arrow);
      holder.prolist = (NoScrollListView) convertView.findViewById(R.id.prolist);
      holder.img_houeurl = (ImageView) convertView.findViewById(R.id.img_houeurl);
      holder.houseName = (TextView) convertView.findViewById(R.id.houseName);
      holder.text_space = (TextView) convertView.findViewById(R.id.text_space);
      holder.text_paydayprice = (TextView) convertView.findViewById(R.id.text_dayprice);
      holder.img_man = (ImageView) convertView.findViewById(R.id.img_man);
      holder.ll_day = (LinearLayout) convertView.findViewById(R.id.ll_day);
      holder.ll_month = (LinearLayout) convertView.findViewById(R.id.ll_month);
      holder.text_peoplenum = (TextView) convertView.findViewById(R.id.text_peoplenum);
      convertView.setTag(holder);
    } else
      holder = (ViewHolder) convertView.getTag();

    final HouseInfo info = houseinfolist.get(position);
    holder.houseName.setText(info.getHouseIntro());
    holder.text_peoplenum.setText("宜住" + info.getPeopleNumber() + "人");
    // The cast drops the fraction, so a minimum price of 199.9 shows as "¥199".
    int minPrice = (int) info.getMinPrice();

    holder.text_paydayprice.setText("¥" + minPrice);
    // Zero counts are left out: house 2 and hall 1 give "2室1厅", house 2 and hall 0 give "2室", and
    // both zero give an empty string.
    String house = "";
    if (info.getHouse() > 0) {
      house += info.getHouse() + "室";
    }
    if (info.getHall() > 0) {
      house += info.getHall() + "厅";
    }
    if (info.isPreferential()) {
      holder.ll_month.setVisibility(View.VISIBLE);
    } else {
      holder.ll_month.setVisibility(View.GONE);
    }
    // Example: area "35", storey 8 and "2室1厅" give "35m²  8楼    2室1厅".
    holder.text_space.setText(info.getCoveredAreaChar() + "m²" + "  " + info.getPlaceStorey() + "楼" + "    " + house);


    String mianurl = info.getMainImage();
    // Stays false only when there are no products or every product's invalid enum is "INVENTORY";
    // then the full-occupancy image is shown. E.g. ["INVENTORY", null] sets true at the null entry
    // and hides it.
    boolean isManFang = false;
    if (info.getProductList() == null || info.getProductList().size() == 0) {

    } else {
      for (int i = 0; i < info.getProductList().size(); i++) {
        if (info.getProductList().get(i).getProductInvalidEnum() == null) {
          isManFang = true;
          break;
        } else {
          if (!info.getProductList().get(i).getProductInvalidEnum().equals("INVENTORY")) {
            isManFang = true;
            break;

          }

        }
      }
    }
    if (isManFang) {
      holder.img_man.setVisibility(View.GONE);
    } else {
      holder.img_man.setVisibility(View.VISIBLE);

    }
    productList.clear();
    //根据租期筛选出租期产品类型
    if (info.getProductList() == null || info.getProductList().size() == 0) {

    } else {
      for (int i = 0; i < info.getProductList().size(); i++) {
        String lease = info.getProductList().get(i).getLease();
        // Products with an empty or null lease are skipped; "long" matches a leaseTypeEnum of
        // "LONG".
        if (!TextUtils.isEmpty(lease) && lease.equalsIgnoreCase(leaseTypeEnum)) {
          productList.add(info.getProductList().get(i));
        }
      }
    }
    mPolicyBeanForDetail.clear();
    // Read without a null check, so getPolicyInfoList must return a list.
    List<PolicyInfo> policyInfoList = info.getPolicyInfoList();
    for (int i = 0; i < policyInfoList.size(); i++) {
      if (policyInfoList.get(i).getPolicyType() == 1) {
        mPolicyBeanForDetail.add(policyInfoList.get(i));
      }
    }
    // A new nested adapter is built on every bind, carrying the filtered products, the type-1
    // policies and the stay dates.
    holder.prolist.setAdapter(new ProductListAdapter(this.context, info, productList, mPolicyBeanForDetail, info.getMainImage(), startTime, endTime, prename, info.getHouseIntro(), info.getBedTyep()));

    if (mianurl != null) {//房源图片

      if (!mianurl.equals(holder.img_houeurl.getTag())) {
        holder.img_houeurl.setTag(mianurl);
        // The image is requested at the pixel size of 60dp on each side. The view is tagged with
        // the URL first so a recycled view does not request the same image again.
        ImageLoaderUtils.getInstance().displayImage(mianurl + "?imageView2/1/w/" + DpToPxUTil.dip2px(this.context, 60) + "/h/" + DpToPxUTil.dip2px(this.context, 60), holder.img_houeurl, ImageLoaderUtils.options);
      }

    }

    // Collects living devices then daily devices, and removeDuplicate drops entries whose file URL
    // repeats.
    List<LivingDeviceInfo> listdev = new ArrayList<>();//该房源所具备的设施
    if (listdev != null) {
      listdev.clear();
    }
    if (info.getLivingDeviceList() != null && info.getLivingDeviceList().size() != 0) {

      for (int i = 0; i < info.getLivingDeviceList().size(); i++) {
        listdev.add(info.getLivingDeviceList().get(i));
      }
    }

    if (info.getDailyDeviceList() != null && info.getDailyDeviceList().size() != 0) {

      for (int i = 0; i < info.getDailyDeviceList().size(); i++) {
        listdev.add(info.getDailyDeviceList().get(i));
      }
    }
    removeDuplicate(listdev);

    // The listener captures this position's HouseInfo, so the popup always describes the row that
    // was tapped.
    holder.img_houeurl.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ShowPopu(info);
      }
    });

    // Only the entry whose index equals position changes anything: an expanded row gets the up
    // arrow and a visible product list, a collapsed row the down arrow and a hidden list.
    for (int i = 0; i < isZhanKai.length; i++) {

      if (isZhanKai[i] == true) {

        if (position == i) {
          holder.img_arrow.setImageDrawable(context.getResources().getDrawable(R.mipmap.bm_arrow_up));
          holder.prolist.setVisibility(View.VISIBLE);
        }

      } else {
        if (position == i) {
          holder.img_arrow.setImageDrawable(context.getResources().getDrawable(R.mipmap.bm_arrow_down));
          holder.prolist.setVisibility(View.GONE);
        }

      }
    }
    // Only this row's flag flips, so several rows can be expanded at once; the full rebind redraws
    // every visible row from the flags.
    holder.img_downorup.setOnClickListener(new View.OnClickListener() {
      @SuppressLint("NewApi")
      @Override
      public void onClick(View v) {
        isZhanKai[position] = !isZhanKai[position];
        notifyDataSetChanged();
        is = true;
      }

    });
    return convertView;
  }

  class ViewHolder {
    TextView houseName, text_paydayprice, text_space, text_peoplenum;
    ImageView img_houeurl, img_man, img_arrow;
    LinearLayout img_downorup;
    LinearLayout ll_day, ll_month;
    NoScrollListView prolist;
  }

  private boolean is;

  /**
   * Keeps the first entry for each file URL, modifying the list in place. j walks from the end
   * down to i+1, so removals do not shift unchecked indices. E.g. URLs [a, b, a, a] with i = 0
   * remove index 3, then index 2, leaving [a, b]. Every file URL must be non-null.
   */
  private List<LivingDeviceInfo> removeDuplicate(List<LivingDeviceInfo> list) {
    for (int i = 0; i < list.size(); i++) {
      for (int j = list.size() - 1; j > i; j--) {
        if (list.get(i).getFileUrl().equals(list.get(j).getFileUrl())) {
          list.remove(j);
        }
      }
    }
    return list;

  }

  /**
   * 弹出房源属性
   *
   * @param info 房源
   */
  private void ShowPopu(final HouseInfo info) {
    housimglist.clear();
    if (info.getBedroomImageList() == null || info.getBedroomImageList().size() == 0) {

    } else {
      for (int i = 0; i < info.getBedroomImageList().size(); i++) {
        housimglist.add(info.getBedroomImageList().get(i));

      }
    }
    if (info.getKitchenImageList() == null || info.getKitchenImageList().size() == 0) {

    } else {
      for (int i = 0; i < info.getKitchenImageList().size(); i++) {
        housimglist.add(info.getKitchenImageList().get(i));

      }
    }
    if (info.getToiletImageList() == null || info.getToiletImageList().size() == 0) {

    } else {
      for (int i = 0; i < info.getToiletImageList().size(); i++) {
        housimglist.add(info.getToiletImageList().get(i));

      }
    }
    if (info.getRoomImageList() == null || info.getRoomImageList().size() == 0) {

    } else {
      for (int i = 0; i < info.getRoomImageList().size(); i++) {
        housimglist.add(info.getRoomImageList().get(i));

      }
    }
    if (serviceDeviceList != null && serviceDeviceList.size() != 0) {
      serviceDeviceList.clear();
    }
    // Living devices then daily devices are copied into a new list; both getters are used
    // directly, so neither may return null, and no deduplication is done here.
    serviceDeviceList = new ArrayList<>(info.getLivingDeviceList());
    serviceDeviceList.addAll(info.getDailyDeviceList());
    // onClickItem is empty, so tapping an image in the popup does nothing.
    ImagesAdapter adapter = new ImagesAdapter(this.context, housimglist) {
      @Override
      protected void onClickItem(View v, int positio) {
      }
    };

    LayoutInflater inflater = LayoutInflater.from(this.context);
    View popupView = inflater.inflate(R.layout.popu_houseinfo, null);
    // TextUtils.equals is case-sensitive, so only the exact string "LONG" shows the appointment
    // button that opens AppointmentActivity with this house and the stay dates.
    if (TextUtils.equals(leaseTypeEnum, "LONG")) {
      final View view = popupView.findViewById(R.id.make_an_appointment);
      view.setVisibility(View.VISIBLE);
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          AppointmentActivity.startActivity(context, info, startTime, endTime, prename);
        }
      });
    }
    text_jiachuanzghece = (TextView) popupView.findViewById(R.id.text_jiachuanzghece);
    text_bedtype = (TextView) popupView.findViewById(R.id.text_bedtype);
    text_fangxing = (TextView) popupView.findViewById(R.id.text_fangxing);
    text_peoplenum = (TextView) popupView.findViewById(R.id.text_peoplenum);
    text_housename = (TextView) popupView.findViewById(R.id.text_housename);
    text_bedtype.setText("床型：" + info.getBedTyep());
    text_housename.setText(info.getHouseIntro());
    text_peoplenum.setText("宜住人数：" + info.getPeopleNumber());
    // E.g. an extra bed count of 1 gives "加床政策：可加1张床"; zero or less gives "不可加床".
    if (info.getExtraBed() > 0) {
      text_jiachuanzghece.setText("加床政策：" + "可加" + info.getExtraBed() + "张床");

    } else {
      text_jiachuanzghece.setText("加床政策：" + "不可加床");
    }

    // Unlike the row text, this also appends toilets: house 2, hall 1 and toilet 1 give "2室1厅1卫".
    String houseType = "";
    if (info.getHouse() > 0) {
      houseType += info.getHouse() + "室";
    }
    if (info.getHall() > 0) {
      houseType += info.getHall() + "厅";
    }

    if (info.getToilet() > 0) {
      houseType += info.getToilet() + "卫";
    }
    text_fangxing.setText(houseType + "  " + info.getCoveredAreaChar() + "平米  " + info.getPlaceStorey() + "楼层");


    // Horizontal layout manager for the image strip in the popup's RecyclerView.
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    text_cancle = (TextView) popupView.findViewById(R.id.text_cancle);
    grid = (NoScrollGridView) popupView.findViewById(R.id.grid);
    DevAdapter adapter1 = new DevAdapter(this.context);


    adapter1.setData(serviceDeviceList);
    grid.setAdapter(adapter1);
    ll_cancle = (LinearLayout) popupView.findViewById(R.id.ll_cancle);

    RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.recycle);

    // The overlay is made visible with the fade-in before the popup is created, and is hidden only
    // in the dismiss listener.
    Animation myAnimation = AnimationUtils.loadAnimation(this.context, R.anim.alpha_in);
    ll_bg.setVisibility(View.VISIBLE);
    ll_bg.setAnimation(myAnimation);
    recyclerView.setLayoutManager(linearLayoutManager);
    recyclerView.setAdapter(adapter);
    text_cancle.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        popu.dismiss();
      }
    });
    ll_cancle.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        popu.dismiss();
      }
    });

    // popu is assigned here, before any cancel tap can happen, so the dismiss calls in those
    // listeners see this popup.
    popu = MyPopupWindow.createPopupWindowto(this.context,
        popupView, this.view);

    // Fades the overlay out and hides it whenever the popup closes, whether from either cancel
    // view or otherwise.
    popu.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        Animation myAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha_out);
        ll_bg.startAnimation(myAnimation);
        ll_bg.setVisibility(View.GONE);
      }
    });

  }

}
