/*
 * View binding for select_login_type_dialog, holding the root LinearLayout, two LinearLayout rows
 * and two text views. inflate always inflates without attaching, then adds the root to parent
 * itself when asked. Both paths then go through bind, which looks up each child by id and builds
 * the holder. Unlike the data-binding classes here, nothing is rebound after creation.
 */
package cn.garnelia.callrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garnelia.callrecorder.R;

public final class SelectLoginTypeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemDouYin;

  @NonNull
  public final LinearLayout itemQQ;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvTest;

  private SelectLoginTypeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemDouYin, @NonNull LinearLayout itemQQ,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvTest) {
    this.rootView = rootView;
    this.itemDouYin = itemDouYin;
    this.itemQQ = itemQQ;
    this.tvCancel = tvCancel;
    this.tvTest = tvTest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectLoginTypeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectLoginTypeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView below sends both the attached and detached cases
    // through the same lookup in bind.
    View root = inflater.inflate(R.layout.select_login_type_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectLoginTypeDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id naming
    // the first view not found. Views are checked in the order itemDouYin, itemQQ, tvCancel,
    // tvTest.
    missingId: {
      id = R.id.itemDouYin;
      LinearLayout itemDouYin = ViewBindings.findChildViewById(rootView, id);
      if (itemDouYin == null) {
        break missingId;
      }

      id = R.id.itemQQ;
      LinearLayout itemQQ = ViewBindings.findChildViewById(rootView, id);
      if (itemQQ == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvTest;
      AppCompatTextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so a root of another type fails with ClassCastException
      // even after all four children were found.
      return new SelectLoginTypeDialogBinding((LinearLayout) rootView, itemDouYin, itemQQ, tvCancel,
          tvTest);
    }
    // getResourceName turns the missing numeric id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
