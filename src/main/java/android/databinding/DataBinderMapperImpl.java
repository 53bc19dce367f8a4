/*
 * Maps layout resource ids, the string tags carried by inflated root views, and integer
 * binding-field ids to one another, so a data-binding runtime can build the right ViewDataBinding
 * subclass for a view. getDataBinder switches on the layout id, reads the root view's tag, and
 * constructs the matching binding only when the tag equals that layout's "layout/<name>_0" string;
 * it throws when the tag is absent or different. getLayoutId runs the other way, turning such a
 * tag back into its layout id through a HashMap. convertBrIdToString turns an integer id into a
 * field name by indexing a fixed String array. No instance state is shared; all data lives in two
 * static holder classes, and the switch cases and map keys must list identical tag strings for a
 * tag-to-id-to-binding round trip to succeed.
 */
package android.databinding;

import android.view.View;

import com.obnotia.R;
import com.obnotia.databinding.ActivityAccountBinding;
import com.obnotia.databinding.ActivityHotelDetailBinding;
import com.obnotia.databinding.ActivityLoginBinding;
import com.obnotia.databinding.ActivityNewHotelBinding;
import com.obnotia.databinding.ActivityNewSearchBinding;
import com.obnotia.databinding.ActivityRefundBinding;
import com.obnotia.databinding.ActivityResetPswBinding;
import com.obnotia.databinding.ActivitySettingBinding;
import com.obnotia.databinding.ActivitySignUpBinding;
import com.obnotia.databinding.DialogPayFailedBinding;
import com.obnotia.databinding.DialogPaymentBinding;
import com.obnotia.databinding.DialogUpgradeBinding;
import com.obnotia.databinding.FragmentHomeBinding;
import com.obnotia.databinding.FragmentItemMonthOrderBinding;
import com.obnotia.databinding.FragmentItemSearchResultHouseNoResultBinding;
import com.obnotia.databinding.FragmentLoginWithCodeBinding;
import com.obnotia.databinding.FragmentLoginWithPswBinding;
import com.obnotia.databinding.FragmentMonthFavouriteBinding;
import com.obnotia.databinding.FragmentMonthOrderBinding;
import com.obnotia.databinding.FragmentNewOrderDetailBinding;
import com.obnotia.databinding.FragmentOrderBookBinding;
import com.obnotia.databinding.FragmentRecentSearchBinding;
import com.obnotia.databinding.FragmentSearchFuzzyBinding;
import com.obnotia.databinding.FragmentSearchResultBinding;
import com.obnotia.databinding.FragmentSearchResultPriceBinding;
import com.obnotia.databinding.FragmentUser2Binding;
import com.obnotia.databinding.IncludeHomeMainContentBinding;
import com.obnotia.databinding.IncludeHotelDetailActionBarBinding;
import com.obnotia.databinding.IncludeHotelDetailOtherInfoBinding;
import com.obnotia.databinding.IncludeHotelDetailTopBinding;
import com.obnotia.databinding.IncludeOrderBookContentBinding;
import com.obnotia.databinding.IncludeOrderBookTopBinding;
import com.obnotia.databinding.IncludeOrderDetailTopBinding;
import com.obnotia.databinding.IncludeOrderPayResultContentBinding;
import com.obnotia.databinding.IncludeOrderRefundResultContentBinding;
import com.obnotia.databinding.IncludeOrderRefundTopBinding;
import com.obnotia.databinding.Item1SubwayBinding;
import com.obnotia.databinding.Item2SubwayBinding;
import com.obnotia.databinding.Item3SubwayBinding;
import com.obnotia.databinding.ItemFItemMonthOrderBinding;
import com.obnotia.databinding.ItemFuzzyHouseSearchBinding;
import com.obnotia.databinding.ItemFuzzyTrafficSearchBinding;
import com.obnotia.databinding.ItemLayoutSpecialBinding;
import com.obnotia.databinding.ItemLiveFeeBinding;
import com.obnotia.databinding.ItemMonthFavouriteBinding;
import com.obnotia.databinding.ItemNearByHotelBinding;
import com.obnotia.databinding.ItemNewPublishBinding;
import com.obnotia.databinding.ItemRecentSearchBinding;
import com.obnotia.databinding.ItemSeachResultHouseListBinding;
import com.obnotia.databinding.ItemSearchResultHouseTopBinding;
import com.obnotia.databinding.ItemSearchResultListBannerBinding;
import com.obnotia.databinding.ItemSearchResultLoginBinding;
import com.obnotia.databinding.ItemSupportServicesBinding;
import com.obnotia.databinding.ItemUserMenuBinding;
import com.obnotia.databinding.LayoutMenuChooseBinding;
import com.obnotia.databinding.LayoutPlaceChooseBinding;
import com.obnotia.databinding.PopupWindowHotelDeviceBinding;
import com.obnotia.databinding.PopupWindowImageCategoryBinding;
import com.obnotia.databinding.PopupWindowNewPublishSortBinding;
import com.obnotia.databinding.PopupWindowOrderBookInfoBinding;
import com.obnotia.databinding.PopupWindowSortBinding;

import java.util.HashMap;

/**
 * Overrides the DataBinderMapper lookups and declares no fields, so every instance answers every
 * call identically; callers may create a new instance or share one without any difference in
 * results.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Takes no arguments and stores nothing. The two lookup tables are static members of nested
   * classes and are filled when first read, not here, so constructing this mapper does not build
   * either table.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Builds the binding object for a single-root view. The layout id picks the case, and inside it
   * the view's tag must be exactly that layout's tag string. For example, R.layout.fragment_home
   * with tag "layout/fragment_home_0" yields a new FragmentHomeBinding; the same id with a null
   * tag throws RuntimeException, and with tag "layout/fragment_home_1" throws
   * IllegalArgumentException. Each successful call constructs a fresh binding, and nothing is
   * cached between calls.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // The tag is only required for layouts known to this mapper; unknown ids yield null.
    switch(layoutId) {
      // Case labels must be compile-time constants, so each R.layout field used here has to be a
      // constant, and no two may share a value, or the switch does not compile. The textual order
      // of the cases has no effect on which branch runs; only the constant's value selects it.
      case  R.layout.activity_setting: {
        // The tag is read once into a local, so the null check, the equality test and the error
        // message all see the same object even if the view's tag were changed concurrently.
        final Object tag = view.getTag();
        // A missing tag is reported as a plain RuntimeException, while a wrong tag gets
        // IllegalArgumentException. A handler written only for IllegalArgumentException will
        // therefore not catch the missing-tag case and must catch RuntimeException to cover both.
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // The string literal is the receiver of equals, so a tag of any type is accepted without a
        // cast or a ClassCastException. A non-String tag simply compares unequal and falls through
        // to the throw below.
        if ("layout/activity_setting_0".equals(tag)) {
          // The caller's bindingComponent and view are handed straight to the binding's
          // constructor without checks. What a null component means is left to the binding class;
          // this method adds no handling of its own.
          return new ActivitySettingBinding(bindingComponent, view);
        }
        // String concatenation calls the tag's toString, so the received value appears in the
        // message; for a tag "layout/x_0" the text ends with "Received: layout/x_0". Once a case's
        // layout id has matched, that case never returns null: it either returns a binding or
        // throws.
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      // Each remaining case follows the same three outcomes: a null tag throws RuntimeException,
      // the expected tag returns a new binding of the class imported for that layout, and any
      // other tag throws IllegalArgumentException naming the layout.
      case  R.layout.activity_sign_up: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_sign_up_0".equals(tag)) {
          return new ActivitySignUpBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
      }
      // The binding class is the layout name in camel case with Binding appended (fragment_home
      // gives FragmentHomeBinding), and the tag is the same layout name wrapped as "layout/" plus
      // the name plus "_0". Adding a layout means adding a case of this shape, importing its
      // binding class, and adding a map entry with the identical tag to InnerLayoutIdLookup.
      case  R.layout.fragment_home: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  R.layout.fragment_item_month_order: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_item_month_order_0".equals(tag)) {
          return new FragmentItemMonthOrderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_item_month_order is invalid. Received: " + tag);
      }
      // Matching is whole-string equality, with no prefix or pattern test, so this case accepts
      // only "layout/fragment_item_search_result_house_no_result_0" and rejects tags belonging to
      // the other search_result layouts.
      case  R.layout.fragment_item_search_result_house_no_result: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_item_search_result_house_no_result_0".equals(tag)) {
          return new FragmentItemSearchResultHouseNoResultBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_item_search_result_house_no_result is invalid. Received: " + tag);
      }
      case  R.layout.fragment_login_with_code: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_login_with_code_0".equals(tag)) {
          return new FragmentLoginWithCodeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_with_code is invalid. Received: " + tag);
      }
      // The two login layouts differ only in their last word. Passing a view inflated from
      // fragment_login_with_code together with R.layout.fragment_login_with_psw throws
      // IllegalArgumentException; the message names fragment_login_with_psw and echoes the code
      // layout's tag.
      case  R.layout.fragment_login_with_psw: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_login_with_psw_0".equals(tag)) {
          return new FragmentLoginWithPswBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_with_psw is invalid. Received: " + tag);
      }
      case  R.layout.fragment_month_favourite: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_month_favourite_0".equals(tag)) {
          return new FragmentMonthFavouriteBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_month_favourite is invalid. Received: " + tag);
      }
      // Three layouts here contain month_order in their names: this one, fragment_item_month_order
      // and item_f_item_month_order. Each has its own tag and binding class, and a tag from one of
      // them is rejected by the other two cases.
      case  R.layout.fragment_month_order: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_month_order_0".equals(tag)) {
          return new FragmentMonthOrderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_month_order is invalid. Received: " + tag);
      }
      case  R.layout.fragment_new_order_detail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_new_order_detail_0".equals(tag)) {
          return new FragmentNewOrderDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_order_detail is invalid. Received: " + tag);
      }
      case  R.layout.fragment_order_book: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_order_book_0".equals(tag)) {
          return new FragmentOrderBookBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_book is invalid. Received: " + tag);
      }
      case  R.layout.fragment_recent_search: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_recent_search_0".equals(tag)) {
          return new FragmentRecentSearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recent_search is invalid. Received: " + tag);
      }
      case  R.layout.fragment_search_fuzzy: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_search_fuzzy_0".equals(tag)) {
          return new FragmentSearchFuzzyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_fuzzy is invalid. Received: " + tag);
      }
      case  R.layout.fragment_search_result: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_search_result_0".equals(tag)) {
          return new FragmentSearchResultBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_result is invalid. Received: " + tag);
      }
      // This layout shares a stem with fragment_search_result, but whole-string equality keeps
      // each tag tied to one case. A view tagged "layout/fragment_search_result_0" passed with
      // R.layout.fragment_search_result_price is rejected with IllegalArgumentException rather
      // than bound.
      case  R.layout.fragment_search_result_price: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_search_result_price_0".equals(tag)) {
          return new FragmentSearchResultPriceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_result_price is invalid. Received: " + tag);
      }
      case  R.layout.fragment_user2: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_user2_0".equals(tag)) {
          return new FragmentUser2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user2 is invalid. Received: " + tag);
      }
      // Layouts named include_, dialog_, popup_window_ and item_ travel the same path as whole
      // screens. Nothing in this method distinguishes a layout by its name prefix, only by its id
      // and the tag on the root view passed in.
      case  R.layout.include_home_main_content: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/include_home_main_content_0".equals(tag)) {
          return new IncludeHomeMainContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_home_main_content is invalid. Received: " + tag);
      }
      case  R.layout.include_hotel_detail_action_bar: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/include_hotel_detail_action_bar_0".equals(tag)) {
          return new IncludeHotelDetailActionBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_hotel_detail_action_bar is invalid. Received: " + tag);
      }
      case  R.layout.include_hotel_detail_other_info: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/include_hotel_detail_other_info_0".equals(tag)) {
          return new IncludeHotelDetailOtherInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_hotel_detail_other_info is invalid. Received: " + tag);
      }
      case  R.layout.include_hotel_detail_top: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/include_hotel_detail_top_0".equals(tag)) {
          return new IncludeHotelDetailTopBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_hotel_detail_top is invalid. Received: " + tag);
      }
      case  R.layout.include_order_book_content: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/include_order_book_content_0".equals(tag)) {
          return new IncludeOrderBookContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_order_book_content is invalid. Received: " + tag);
      }
      case  R.layout.include_order_book_top: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/include_order_book_top_0".equals(tag)) {
          return new IncludeOrderBookTopBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_order_book_top is invalid. Received: " + tag);
      }
      case  R.layout.include_order_detail_top: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/include_order_detail_top_0".equals(tag)) {
          return new IncludeOrderDetailTopBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_order_detail_top is invalid. Received: " + tag);
      }
      case  R.layout.include_order_pay_result_content: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/include_order_pay_result_content_0".equals(tag)) {
          return new IncludeOrderPayResultContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_order_pay_result_content is invalid. Received: " + tag);
      }
      case  R.layout.include_order_refund_result_content: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/include_order_refund_result_content_0".equals(tag)) {
          return new IncludeOrderRefundResultContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_order_refund_result_content is invalid. Received: " + tag);
      }
      case  R.layout.include_order_refund_top: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/include_order_refund_top_0".equals(tag)) {
          return new IncludeOrderRefundTopBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_order_refund_top is invalid. Received: " + tag);
      }
      // item3_subway has no underscore before the digit, while item_1_subway in the next case
      // does. Each tag literal copies its layout name exactly, so neither spelling can be changed
      // here alone without also changing the matching key in InnerLayoutIdLookup.
      case  R.layout.item3_subway: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item3_subway_0".equals(tag)) {
          return new Item3SubwayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item3_subway is invalid. Received: " + tag);
      }
      // Item1SubwayBinding is chosen only for "layout/item_1_subway_0"; a tag written as
      // "layout/item1_subway_0" fails this case and throws, even though the binding class name has
      // no underscore.
      case  R.layout.item_1_subway: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_1_subway_0".equals(tag)) {
          return new Item1SubwayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_1_subway is invalid. Received: " + tag);
      }
      // ItemFItemMonthOrderBinding is built from the layout item_f_item_month_order. It is a
      // different layout from fragment_item_month_order, and the two tags cannot be interchanged.
      case  R.layout.item_f_item_month_order: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_f_item_month_order_0".equals(tag)) {
          return new ItemFItemMonthOrderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_f_item_month_order is invalid. Received: " + tag);
      }
      case  R.layout.item_fuzzy_house_search: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_fuzzy_house_search_0".equals(tag)) {
          return new ItemFuzzyHouseSearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_fuzzy_house_search is invalid. Received: " + tag);
      }
      case  R.layout.item_fuzzy_traffic_search: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_fuzzy_traffic_search_0".equals(tag)) {
          return new ItemFuzzyTrafficSearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_fuzzy_traffic_search is invalid. Received: " + tag);
      }
      case  R.layout.item_layout_special: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_layout_special_0".equals(tag)) {
          return new ItemLayoutSpecialBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_layout_special is invalid. Received: " + tag);
      }
      case  R.layout.item_live_fee: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_live_fee_0".equals(tag)) {
          return new ItemLiveFeeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_live_fee is invalid. Received: " + tag);
      }
      case  R.layout.item_month_favourite: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_month_favourite_0".equals(tag)) {
          return new ItemMonthFavouriteBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_month_favourite is invalid. Received: " + tag);
      }
      case  R.layout.item_near_by_hotel: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_near_by_hotel_0".equals(tag)) {
          return new ItemNearByHotelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_near_by_hotel is invalid. Received: " + tag);
      }
      case  R.layout.item_new_publish: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_new_publish_0".equals(tag)) {
          return new ItemNewPublishBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_new_publish is invalid. Received: " + tag);
      }
      // The tag literal keeps this layout name exactly as spelled. Renaming the layout therefore
      // means changing this case label, this literal and the matching key in InnerLayoutIdLookup
      // together; otherwise getLayoutId and this case would disagree on the tag.
      case  R.layout.item_seach_result_house_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_seach_result_house_list_0".equals(tag)) {
          return new ItemSeachResultHouseListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_seach_result_house_list is invalid. Received: " + tag);
      }
      case  R.layout.item_search_result_house_top: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_search_result_house_top_0".equals(tag)) {
          return new ItemSearchResultHouseTopBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_result_house_top is invalid. Received: " + tag);
      }
      case  R.layout.item_search_result_list_banner: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_search_result_list_banner_0".equals(tag)) {
          return new ItemSearchResultListBannerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_result_list_banner is invalid. Received: " + tag);
      }
      case  R.layout.item_search_result_login: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_search_result_login_0".equals(tag)) {
          return new ItemSearchResultLoginBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_result_login is invalid. Received: " + tag);
      }
      case  R.layout.item_support_services: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_support_services_0".equals(tag)) {
          return new ItemSupportServicesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_support_services is invalid. Received: " + tag);
      }
      case  R.layout.item_user_menu: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_user_menu_0".equals(tag)) {
          return new ItemUserMenuBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_user_menu is invalid. Received: " + tag);
      }
      case  R.layout.layout_menu_choose: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/layout_menu_choose_0".equals(tag)) {
          return new LayoutMenuChooseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_menu_choose is invalid. Received: " + tag);
      }
      case  R.layout.layout_place_choose: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/layout_place_choose_0".equals(tag)) {
          return new LayoutPlaceChooseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_place_choose is invalid. Received: " + tag);
      }
      case  R.layout.popup_window_hotel_device: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/popup_window_hotel_device_0".equals(tag)) {
          return new PopupWindowHotelDeviceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for popup_window_hotel_device is invalid. Received: " + tag);
      }
      case  R.layout.popup_window_image_category: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/popup_window_image_category_0".equals(tag)) {
          return new PopupWindowImageCategoryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for popup_window_image_category is invalid. Received: " + tag);
      }
      case  R.layout.popup_window_new_publish_sort: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/popup_window_new_publish_sort_0".equals(tag)) {
          return new PopupWindowNewPublishSortBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for popup_window_new_publish_sort is invalid. Received: " + tag);
      }
      case  R.layout.popup_window_order_book_info: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/popup_window_order_book_info_0".equals(tag)) {
          return new PopupWindowOrderBookInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for popup_window_order_book_info is invalid. Received: " + tag);
      }
      // The cases from activity_account onward obey the same contract. Their position after the
      // popup cases changes nothing, because the switch dispatches on the constant value, not on
      // order.
      case  R.layout.activity_account: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_account_0".equals(tag)) {
          return new ActivityAccountBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + tag);
      }
      case  R.layout.activity_hotel_detail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_hotel_detail_0".equals(tag)) {
          return new ActivityHotelDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_hotel_detail is invalid. Received: " + tag);
      }
      case  R.layout.activity_login: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  R.layout.activity_new_hotel: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_new_hotel_0".equals(tag)) {
          return new ActivityNewHotelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_hotel is invalid. Received: " + tag);
      }
      // For any case, a view whose tag was set to something unrelated, such as a model object,
      // reaches the IllegalArgumentException below, because only the exact literal string
      // satisfies equals.
      case  R.layout.activity_new_search: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_new_search_0".equals(tag)) {
          return new ActivityNewSearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_search is invalid. Received: " + tag);
      }
      case  R.layout.activity_refund: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_refund_0".equals(tag)) {
          return new ActivityRefundBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_refund is invalid. Received: " + tag);
      }
      case  R.layout.activity_reset_psw: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_reset_psw_0".equals(tag)) {
          return new ActivityResetPswBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_reset_psw is invalid. Received: " + tag);
      }
      // The root view passed in must itself carry the tag, whatever container later displays it; a
      // tag on a parent or child view is not consulted, since only view.getTag() of this view is
      // read.
      case  R.layout.dialog_pay_failed: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dialog_pay_failed_0".equals(tag)) {
          return new DialogPayFailedBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pay_failed is invalid. Received: " + tag);
      }
      case  R.layout.dialog_payment: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dialog_payment_0".equals(tag)) {
          return new DialogPaymentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_payment is invalid. Received: " + tag);
      }
      case  R.layout.dialog_upgrade: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dialog_upgrade_0".equals(tag)) {
          return new DialogUpgradeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_upgrade is invalid. Received: " + tag);
      }
      // item2_subway, like item3_subway, has no underscore before its digit. Its tag and map key
      // keep that form, while item_1_subway keeps the underscore, so the three subway layouts are
      // not spelled uniformly and each must be matched as written.
      case  R.layout.item2_subway: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item2_subway_0".equals(tag)) {
          return new Item2SubwayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item2_subway is invalid. Received: " + tag);
      }
      case  R.layout.item_recent_search: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_recent_search_0".equals(tag)) {
          return new ItemRecentSearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_recent_search is invalid. Received: " + tag);
      }
      // popup_window_sort and popup_window_new_publish_sort end in the same words but have
      // different tags, so each view must be passed with its own layout id to be bound.
      case  R.layout.popup_window_sort: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/popup_window_sort_0".equals(tag)) {
          return new PopupWindowSortBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for popup_window_sort is invalid. Received: " + tag);
      }
    }
    // This line is reached only when layoutId matches no case, such as the 0 that getLayoutId
    // returns for an unknown tag, since layout resource ids are nonzero. The view's tag is never
    // read on this path, so an untagged view with an unmatched id gets null rather than an
    // exception.
    return null;
  }

  /**
   * Reverses the tag check in getDataBinder: given the exact tag string, it returns the layout id
   * that the switch expects. For example, "layout/dialog_payment_0" gives R.layout.dialog_payment,
   * and passing that id with a view tagged the same way builds a DialogPaymentBinding.
   * "layout/dialog_payment" without the _0 suffix gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched, so InnerLayoutIdLookup is not loaded on this
    // path. 0 is also the answer for an unknown tag, so callers cannot tell the two cases apart
    // from the result.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static block, so the map is complete before
    // this get executes. Lookups are exact, case-sensitive key matches; "Layout/fragment_home_0"
    // with a capital L gives no entry.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check must come before unboxing, because auto-unboxing a null Integer throws
    // NullPointerException. A missing key is therefore turned into 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Translates an integer id into a field name by using it as a direct index into
   * InnerBrLookup.sKeys. For example, 0 gives "_all" and 1 gives "accountVM", while -1, or any id
   * equal to or past the array length, gives null rather than an ArrayIndexOutOfBoundsException.
   */
  @Override
  public String convertBrIdToString(int id) {
    // Both bounds are checked because the array is indexed directly. The upper bound reads the
    // live array length, so adding names to the table extends the accepted range with no change
    // here.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    // Returns the table's own element. Strings are immutable, so callers cannot alter the table
    // through the returned value.
    return InnerBrLookup.sKeys[id];
  }

  /**
   * This overload, for layouts bound from several root views, returns null for every layout id, so
   * none of the layouts in this mapper can be bound through it. Only the single-view overload
   * produces bindings.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Neither the views array nor bindingComponent is inspected, so a null or empty array also
    // yields null, with no exception.
    return null;
  }

  /**
   * Holds the id-to-name table in a nested class, so the array is built only when
   * convertBrIdToString first reads it. The JVM runs a class's static initialisation once,
   * completing it before any thread can read sKeys.
   */
  private static class InnerBrLookup {
    /**
     * The index of each name is its id, so the order of the entries is the mapping itself.
     * Inserting or removing a name shifts every later name to a new id, and "_all" must stay first
     * to keep id 0. An id with no entry yields null through the bounds check in
     * convertBrIdToString.
     */
    static String[] sKeys = new String[] {
      "_all",
      "accountVM",
      "actualPay",
      "actualPayPrice",
      "address",
      "areaInfo",
      "avatar",
      "bedInfo",
      "bookPaySelected",
      "bookPrice",
      "canCheckInNow",
      "canCheckInNowVisible",
      "cancelPolicy",
      "cancelText",
      "cancelVisibility",
      "checkInTime",
      "checkOutTime",
      "code",
      "codeCountDown",
      "contactName",
      "contactPhone",
      "count",
      "countDownEnable",
      "cover",
      "coverUrl",
      "createTime",
      "deposit",
      "depositCancelPolicy",
      "depositDiscount",
      "depositPayValue",
      "depositTitle",
      "des",
      "description",
      "disCountBookVisibility",
      "disCountInfo",
      "disCountVisibility",
      "discountPrice",
      "discountText",
      "distance",
      "drawableLeft",
      "duration",
      "enable",
      "facility",
      "feeName",
      "feeValue",
      "floorInfo",
      "fresh",
      "fullCancelPolicy",
      "fullDiscount",
      "fullPaySelected",
      "fullPayValue",
      "fuzzySearchViewModel",
      "goodsOffVisibility",
      "highToLowSort",
      "homeVM",
      "hotelDetailVM",
      "hotelDevicePopVM",
      "hotelName",
      "hotelOtherInfo",
      "hotelPrice",
      "hotelSpec",
      "hotelSpecVisibility",
      "hotelTypeInfo",
      "icon",
      "imageCategoryChoosePopVM",
      "isBindingText",
      "isNew",
      "item1SubwayVM",
      "item2SubWayVM",
      "item3SubwayVM",
      "itemFuzzySearchHouseVM",
      "itemFuzzySearchTrafficVM",
      "itemLiveFeeVM",
      "itemMonthFavouriteVM",
      "itemMonthOrderViewModel",
      "itemNearByHotelVM",
      "itemNewPublishVM",
      "itemOrderListVM",
      "itemRecentSearchVM",
      "itemSearchResultBannerVM",
      "itemSearchResultHouseListVM",
      "itemSearchResultHouseNoResultVM",
      "itemSearchResultHouseTopVM",
      "itemSearchResultLoginVM",
      "itemSpecialViewModel",
      "itemSupportServicesVM",
      "itemUserMenuVM",
      "keyword",
      "leftText",
      "list",
      "liveFee",
      "liveFeeLayoutVisibility",
      "loginVM",
      "loginVisibility",
      "loginVisible",
      "loginWithCode",
      "loginWithCodeVM",
      "loginWithPsw",
      "loginWithPswVM",
      "lowToHighSort",
      "mainUrl",
      "menuChooseVM",
      "menuMore",
      "menuPlace",
      "menuRental",
      "menuSort",
      "mobile",
      "mobilePhone",
      "monthFavouriteVM",
      "monthOrderViewModel",
      "monthPrice",
      "name",
      "nearByTitleVisibility",
      "newHotelVM",
      "newLabelVisible",
      "newOrderDetailViewModel",
      "newPublishSortVM",
      "offPaySelected",
      "offlinePayValue",
      "orderBookInfoPopVM",
      "orderBookVM",
      "orderId",
      "orderInfo",
      "otherFee",
      "otherFeeVisibility",
      "payFailDialogVM",
      "payKey",
      "payNow",
      "payType",
      "paymentVM",
      "picNum",
      "placeChooseVM",
      "price",
      "priceChooseVM",
      "progressVisible",
      "psw",
      "pushDays",
      "range",
      "recentSearchViewModel",
      "recommendSort",
      "refresh",
      "refreshing",
      "refundEnable",
      "refundViewModel",
      "resetPswVM",
      "searchResultViewModel",
      "searchViewModel",
      "selected",
      "settingVM",
      "showAreaTitle",
      "showBottom",
      "showCancel",
      "showCancelPolicy",
      "showCount",
      "showDepositCancelPolicy",
      "showDepositPayment",
      "showExpireTime",
      "showFullCancelPolicy",
      "showFullPayment",
      "showHouseTitle",
      "showOfflinePayment",
      "showPay",
      "showPsw",
      "showReset",
      "showSoldOut",
      "showSoldOutDetail",
      "showSpecLayout",
      "showSubWayTitle",
      "signUpVM",
      "simpleInfo",
      "sortChoosePopVM",
      "sortHighFirst",
      "sortLowFirst",
      "sortNew",
      "sortRecommend",
      "specDescription",
      "specRequired",
      "specTagVisible",
      "specVisible",
      "specialRequire",
      "ssb",
      "status",
      "statusText",
      "supportServicesLayoutVisibility",
      "tagList",
      "tenancy",
      "textList",
      "textVisible",
      "tipsText",
      "traffic",
      "transformationMethod",
      "unBindingVisibility",
      "upgradeVM",
      "userVM",
      "viewStatus"
    };
  }

  /**
   * Keeps the tag-to-layout-id map in its own nested class, so the HashMap is created and filled
   * only on the first getLayoutId call that passes the null check, not when DataBinderMapperImpl
   * is loaded.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact view tag strings that the switch in getDataBinder compares against, and
     * values are the R.layout ids used as its case labels. After the static block, the methods
     * shown only read the map and never write to it.
     */
    static HashMap<String, Integer> sKeys = new HashMap<String, Integer>();

    static {
      // Each put pairs a tag with the id whose switch case checks that same tag. A key differing
      // by one character from the switch literal makes getLayoutId return 0 for the real tag, and
      // the misspelled key leads to an id whose case then rejects it.
      sKeys.put("layout/item_layout_special_0", com.obnotia.R.layout.item_layout_special);
      // Insertion order has no effect: HashMap lookups depend only on key equality, so these
      // entries may stay in any order without changing any result of getLayoutId.
      sKeys.put("layout/popup_window_new_publish_sort_0", com.obnotia.R.layout.popup_window_new_publish_sort);
      sKeys.put("layout/item_f_item_month_order_0", com.obnotia.R.layout.item_f_item_month_order);
      sKeys.put("layout/fragment_month_order_0", com.obnotia.R.layout.fragment_month_order);
      sKeys.put("layout/activity_sign_up_0", com.obnotia.R.layout.activity_sign_up);
      sKeys.put("layout/item_support_services_0", com.obnotia.R.layout.item_support_services);
      sKeys.put("layout/dialog_payment_0", com.obnotia.R.layout.dialog_payment);
      sKeys.put("layout/fragment_recent_search_0", com.obnotia.R.layout.fragment_recent_search);
      sKeys.put("layout/layout_menu_choose_0", com.obnotia.R.layout.layout_menu_choose);
      sKeys.put("layout/item_search_result_list_banner_0", com.obnotia.R.layout.item_search_result_list_banner);
      sKeys.put("layout/activity_refund_0", com.obnotia.R.layout.activity_refund);
      sKeys.put("layout/fragment_user2_0", com.obnotia.R.layout.fragment_user2);
      sKeys.put("layout/item_month_favourite_0", com.obnotia.R.layout.item_month_favourite);
      sKeys.put("layout/activity_setting_0", com.obnotia.R.layout.activity_setting);
      sKeys.put("layout/activity_new_search_0", com.obnotia.R.layout.activity_new_search);
      sKeys.put("layout/layout_place_choose_0", com.obnotia.R.layout.layout_place_choose);
      sKeys.put("layout/item_search_result_login_0", com.obnotia.R.layout.item_search_result_login);
      sKeys.put("layout/fragment_home_0", com.obnotia.R.layout.fragment_home);
      sKeys.put("layout/include_order_book_content_0", com.obnotia.R.layout.include_order_book_content);
      sKeys.put("layout/item_fuzzy_traffic_search_0", com.obnotia.R.layout.item_fuzzy_traffic_search);
      sKeys.put("layout/item_near_by_hotel_0", com.obnotia.R.layout.item_near_by_hotel);
      sKeys.put("layout/include_hotel_detail_other_info_0", com.obnotia.R.layout.include_hotel_detail_other_info);
      sKeys.put("layout/include_order_detail_top_0", com.obnotia.R.layout.include_order_detail_top);
      sKeys.put("layout/fragment_search_result_price_0", com.obnotia.R.layout.fragment_search_result_price);
      sKeys.put("layout/include_order_refund_top_0", com.obnotia.R.layout.include_order_refund_top);
      sKeys.put("layout/dialog_upgrade_0", com.obnotia.R.layout.dialog_upgrade);
      sKeys.put("layout/activity_account_0", com.obnotia.R.layout.activity_account);
      sKeys.put("layout/item_recent_search_0", com.obnotia.R.layout.item_recent_search);
      sKeys.put("layout/activity_reset_psw_0", com.obnotia.R.layout.activity_reset_psw);
      sKeys.put("layout/activity_login_0", com.obnotia.R.layout.activity_login);
      sKeys.put("layout/fragment_item_month_order_0", com.obnotia.R.layout.fragment_item_month_order);
      sKeys.put("layout/include_home_main_content_0", com.obnotia.R.layout.include_home_main_content);
      sKeys.put("layout/popup_window_sort_0", com.obnotia.R.layout.popup_window_sort);
      sKeys.put("layout/popup_window_image_category_0", com.obnotia.R.layout.popup_window_image_category);
      sKeys.put("layout/include_order_book_top_0", com.obnotia.R.layout.include_order_book_top);
      sKeys.put("layout/include_hotel_detail_action_bar_0", com.obnotia.R.layout.include_hotel_detail_action_bar);
      sKeys.put("layout/item_search_result_house_top_0", com.obnotia.R.layout.item_search_result_house_top);
      sKeys.put("layout/fragment_new_order_detail_0", com.obnotia.R.layout.fragment_new_order_detail);
      sKeys.put("layout/item_new_publish_0", com.obnotia.R.layout.item_new_publish);
      sKeys.put("layout/item_live_fee_0", com.obnotia.R.layout.item_live_fee);
      sKeys.put("layout/popup_window_order_book_info_0", com.obnotia.R.layout.popup_window_order_book_info);
      sKeys.put("layout/activity_new_hotel_0", com.obnotia.R.layout.activity_new_hotel);
      sKeys.put("layout/fragment_order_book_0", com.obnotia.R.layout.fragment_order_book);
      // item_1_subway keeps its underscore before the digit in both the key and the value's field
      // name, matching its case in getDataBinder character for character.
      sKeys.put("layout/item_1_subway_0", com.obnotia.R.layout.item_1_subway);
      sKeys.put("layout/activity_hotel_detail_0", com.obnotia.R.layout.activity_hotel_detail);
      sKeys.put("layout/include_order_pay_result_content_0", com.obnotia.R.layout.include_order_pay_result_content);
      // The key repeats the layout name exactly as the switch case spells it, so both must change
      // together if the layout is renamed.
      sKeys.put("layout/item_seach_result_house_list_0", com.obnotia.R.layout.item_seach_result_house_list);
      sKeys.put("layout/item_fuzzy_house_search_0", com.obnotia.R.layout.item_fuzzy_house_search);
      sKeys.put("layout/fragment_login_with_psw_0", com.obnotia.R.layout.fragment_login_with_psw);
      sKeys.put("layout/item_user_menu_0", com.obnotia.R.layout.item_user_menu);
      sKeys.put("layout/include_hotel_detail_top_0", com.obnotia.R.layout.include_hotel_detail_top);
      sKeys.put("layout/fragment_search_fuzzy_0", com.obnotia.R.layout.fragment_search_fuzzy);
      sKeys.put("layout/fragment_login_with_code_0", com.obnotia.R.layout.fragment_login_with_code);
      sKeys.put("layout/dialog_pay_failed_0", com.obnotia.R.layout.dialog_pay_failed);
      sKeys.put("layout/fragment_month_favourite_0", com.obnotia.R.layout.fragment_month_favourite);
      sKeys.put("layout/fragment_search_result_0", com.obnotia.R.layout.fragment_search_result);
      sKeys.put("layout/popup_window_hotel_device_0", com.obnotia.R.layout.popup_window_hotel_device);
      sKeys.put("layout/fragment_item_search_result_house_no_result_0", com.obnotia.R.layout.fragment_item_search_result_house_no_result);
      // item3_subway is keyed without an underscore before the digit, unlike item_1_subway; the
      // key must match the switch literal, not a uniform naming pattern.
      sKeys.put("layout/item3_subway_0", com.obnotia.R.layout.item3_subway);
      sKeys.put("layout/include_order_refund_result_content_0", com.obnotia.R.layout.include_order_refund_result_content);
      // Adding a layout needs a new put here with the key formed exactly as its switch case
      // expects. A put on an existing key would silently replace the earlier id, so each tag must
      // appear once.
      sKeys.put("layout/item2_subway_0", com.obnotia.R.layout.item2_subway);
    }
  }
}
