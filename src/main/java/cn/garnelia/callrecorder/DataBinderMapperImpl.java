/*
 * Maps this app's layout resources to their binding classes. A static table turns each layout
 * resource id into a small local number. getDataBinder switches on that number and checks the root
 * view's tag string before it constructs the matching binding. getLayoutId does the reverse
 * lookup, from tag string to resource id. Two nested holder classes keep the variable-name table
 * and the tag table, and each is filled on first use; the mapper lists no dependent mappers.
 */
package cn.garnelia.callrecorder;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import cn.garnelia.callrecorder.databinding.AnswerCallActivityBindingImpl;
import cn.garnelia.callrecorder.databinding.BindPhoneActivityBindingImpl;
import cn.garnelia.callrecorder.databinding.CallActivityBindingImpl;
import cn.garnelia.callrecorder.databinding.CallRecordFragmentBindingImpl;
import cn.garnelia.callrecorder.databinding.DialFragmentBindingImpl;
import cn.garnelia.callrecorder.databinding.FeedbackActivityBindingImpl;
import cn.garnelia.callrecorder.databinding.GoodsItemBindingImpl;
import cn.garnelia.callrecorder.databinding.MainActivityBindingImpl;
import cn.garnelia.callrecorder.databinding.MineFragmentBindingImpl;
import cn.garnelia.callrecorder.databinding.PayActivityBindingImpl;
import cn.garnelia.callrecorder.databinding.PrivacySettingsActivityBindingImpl;
import cn.garnelia.callrecorder.databinding.RecordItemBindingImpl;
import cn.garnelia.callrecorder.databinding.RefundActivityBindingImpl;
import cn.garnelia.callrecorder.databinding.SettingItemBindingImpl;
import cn.garnelia.callrecorder.databinding.SplashActivityBindingImpl;
import cn.garnelia.callrecorder.databinding.WebViewActivityBindingImpl;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so a lookup
   * result of 0 means the layout is not one of these sixteen.
   */
  private static final int LAYOUT_ANSWERCALLACTIVITY = 1;

  private static final int LAYOUT_BINDPHONEACTIVITY = 2;

  private static final int LAYOUT_CALLACTIVITY = 3;

  private static final int LAYOUT_CALLRECORDFRAGMENT = 4;

  private static final int LAYOUT_DIALFRAGMENT = 5;

  private static final int LAYOUT_FEEDBACKACTIVITY = 6;

  private static final int LAYOUT_GOODSITEM = 7;

  private static final int LAYOUT_MAINACTIVITY = 8;

  private static final int LAYOUT_MINEFRAGMENT = 9;

  private static final int LAYOUT_PAYACTIVITY = 10;

  private static final int LAYOUT_PRIVACYSETTINGSACTIVITY = 11;

  private static final int LAYOUT_RECORDITEM = 12;

  private static final int LAYOUT_REFUNDACTIVITY = 13;

  private static final int LAYOUT_SETTINGITEM = 14;

  private static final int LAYOUT_SPLASHACTIVITY = 15;

  private static final int LAYOUT_WEBVIEWACTIVITY = 16;

  /**
   * Sized for the sixteen layouts and filled once by the static block below, which runs when the
   * class is initialized, before any getDataBinder call can read it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Keys are resource ids and values are the local numbers above; e.g. R.layout.goods_item maps
    // to 7, which selects the case that builds GoodsItemBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.garnelia.callrecorder.R.layout.answer_call_activity, LAYOUT_ANSWERCALLACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.garnelia.callrecorder.R.layout.bind_phone_activity, LAYOUT_BINDPHONEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.garnelia.callrecorder.R.layout.call_activity, LAYOUT_CALLACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.garnelia.callrecorder.R.layout.call_record_fragment, LAYOUT_CALLRECORDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.garnelia.callrecorder.R.layout.dial_fragment, LAYOUT_DIALFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.garnelia.callrecorder.R.layout.feedback_activity, LAYOUT_FEEDBACKACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.garnelia.callrecorder.R.layout.goods_item, LAYOUT_GOODSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.garnelia.callrecorder.R.layout.main_activity, LAYOUT_MAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.garnelia.callrecorder.R.layout.mine_fragment, LAYOUT_MINEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.garnelia.callrecorder.R.layout.pay_activity, LAYOUT_PAYACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.garnelia.callrecorder.R.layout.privacy_settings_activity, LAYOUT_PRIVACYSETTINGSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.garnelia.callrecorder.R.layout.record_item, LAYOUT_RECORDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.garnelia.callrecorder.R.layout.refund_activity, LAYOUT_REFUNDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.garnelia.callrecorder.R.layout.setting_item, LAYOUT_SETTINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.garnelia.callrecorder.R.layout.splash_activity, LAYOUT_SPLASHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.garnelia.callrecorder.R.layout.web_view_activity, LAYOUT_WEBVIEWACTIVITY);
  }

  /**
   * For a layout id outside the table, returns null. For one inside it, a root with no tag raises
   * RuntimeException, a root with the wrong tag raises IllegalArgumentException, and a correct tag
   * yields a new binding, so a known layout never gives null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing key reads as 0, which fails the test below and falls through to the null result.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once, before the switch, so every case can rely on it being non-null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: layoutId R.layout.pay_activity gives 10; a root tagged layout/pay_activity_0
      // yields PayActivityBindingImpl, while a root tagged layout/main_activity_0 throws, and the
      // message shows the tag it received.
      switch(localizedLayoutId) {
        case  LAYOUT_ANSWERCALLACTIVITY: {
          // Each case accepts only one exact string, the same key that InnerLayoutIdLookup holds
          // for that layout; if either side is renamed alone, binding that layout throws.
          if ("layout/answer_call_activity_0".equals(tag)) {
            return new AnswerCallActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for answer_call_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BINDPHONEACTIVITY: {
          if ("layout/bind_phone_activity_0".equals(tag)) {
            return new BindPhoneActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bind_phone_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CALLACTIVITY: {
          if ("layout/call_activity_0".equals(tag)) {
            return new CallActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for call_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CALLRECORDFRAGMENT: {
          if ("layout/call_record_fragment_0".equals(tag)) {
            return new CallRecordFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for call_record_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALFRAGMENT: {
          if ("layout/dial_fragment_0".equals(tag)) {
            return new DialFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dial_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDBACKACTIVITY: {
          if ("layout/feedback_activity_0".equals(tag)) {
            return new FeedbackActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feedback_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_GOODSITEM: {
          if ("layout/goods_item_0".equals(tag)) {
            return new GoodsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for goods_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITY: {
          if ("layout/main_activity_0".equals(tag)) {
            return new MainActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEFRAGMENT: {
          if ("layout/mine_fragment_0".equals(tag)) {
            return new MineFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYACTIVITY: {
          if ("layout/pay_activity_0".equals(tag)) {
            return new PayActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pay_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PRIVACYSETTINGSACTIVITY: {
          if ("layout/privacy_settings_activity_0".equals(tag)) {
            return new PrivacySettingsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for privacy_settings_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_RECORDITEM: {
          if ("layout/record_item_0".equals(tag)) {
            return new RecordItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for record_item is invalid. Received: " + tag);
        }
        case  LAYOUT_REFUNDACTIVITY: {
          if ("layout/refund_activity_0".equals(tag)) {
            return new RefundActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for refund_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGITEM: {
          if ("layout/setting_item_0".equals(tag)) {
            return new SettingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SPLASHACTIVITY: {
          if ("layout/splash_activity_0".equals(tag)) {
            return new SplashActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for splash_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBVIEWACTIVITY: {
          if ("layout/web_view_activity_0".equals(tag)) {
            return new WebViewActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_view_activity is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Multi-root form: a null or empty array gives null at once. For a known layout, only views[0]
   * is checked for a tag; the switch has no cases, so after that check every layout still ends in
   * null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Maps a root tag back to its resource id, e.g. layout/record_item_0 to R.layout.record_item; a
   * null or unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing key is tested first
    // and turned into 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for an id from BR, e.g. 14 gives viewModel and 0 gives _all; ids
   * with no entry, such as 1, 2 or 9, give null, because SparseArray.get returns null for an
   * absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * An empty list: this mapper pulls in no other mappers, so a merged mapper gets only this one's
   * layouts from it.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  /**
   * Holder class: Java initializes a nested class on first use, so this table is built only when
   * convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    /**
     * Holds the same nine id-name pairs as the constants in BR; an id added there without an entry
     * here converts to null.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      sKeys.put(0, "_all");
      sKeys.put(3, "anonymousDesc");
      sKeys.put(4, "duration");
      sKeys.put(5, "durationDesc");
      sKeys.put(6, "giveDesc");
      sKeys.put(7, "goods");
      sKeys.put(8, "item");
      sKeys.put(10, "playing");
      sKeys.put(14, "viewModel");
    }
  }

  /**
   * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string and holding the same sixteen
   * layouts; it is built only when getLayoutId first reads it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      sKeys.put("layout/answer_call_activity_0", cn.garnelia.callrecorder.R.layout.answer_call_activity);
      sKeys.put("layout/bind_phone_activity_0", cn.garnelia.callrecorder.R.layout.bind_phone_activity);
      sKeys.put("layout/call_activity_0", cn.garnelia.callrecorder.R.layout.call_activity);
      sKeys.put("layout/call_record_fragment_0", cn.garnelia.callrecorder.R.layout.call_record_fragment);
      sKeys.put("layout/dial_fragment_0", cn.garnelia.callrecorder.R.layout.dial_fragment);
      sKeys.put("layout/feedback_activity_0", cn.garnelia.callrecorder.R.layout.feedback_activity);
      sKeys.put("layout/goods_item_0", cn.garnelia.callrecorder.R.layout.goods_item);
      sKeys.put("layout/main_activity_0", cn.garnelia.callrecorder.R.layout.main_activity);
      sKeys.put("layout/mine_fragment_0", cn.garnelia.callrecorder.R.layout.mine_fragment);
      sKeys.put("layout/pay_activity_0", cn.garnelia.callrecorder.R.layout.pay_activity);
      sKeys.put("layout/privacy_settings_activity_0", cn.garnelia.callrecorder.R.layout.privacy_settings_activity);
      sKeys.put("layout/record_item_0", cn.garnelia.callrecorder.R.layout.record_item);
      sKeys.put("layout/refund_activity_0", cn.garnelia.callrecorder.R.layout.refund_activity);
      sKeys.put("layout/setting_item_0", cn.garnelia.callrecorder.R.layout.setting_item);
      sKeys.put("layout/splash_activity_0", cn.garnelia.callrecorder.R.layout.splash_activity);
      sKeys.put("layout/web_view_activity_0", cn.garnelia.callrecorder.R.layout.web_view_activity);
    }
  }
}
