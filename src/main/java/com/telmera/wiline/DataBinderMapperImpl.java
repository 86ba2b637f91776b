/*
 * Turns a layout resource id and its inflated view into the matching generated binding class. A
 * sparse table first maps each resource id to a dense index from 1 to 28, and a switch on that
 * index checks the view's tag against the expected layout tag string before constructing the
 * binding. Ids not in the table yield null, as does every call of the multi-view variant.
 * collectDependencies lists one further mapper, the base adapters mapper from the data binding
 * library.
 */
package com.telmera.wiline;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.telmera.wiline.databinding.DefaultCallScreenBindingImpl;
import com.telmera.wiline.databinding.DefaultNotificationScreenBindingImpl;
import com.telmera.wiline.databinding.DefaultPlayerScreenBindingImpl;
import com.telmera.wiline.databinding.GoNotificationScreenBindingImpl;
import com.telmera.wiline.databinding.Harry2CallScreenBindingImpl;
import com.telmera.wiline.databinding.Harry2NotificationScreenBindingImpl;
import com.telmera.wiline.databinding.Harry2PlayerScreenBindingImpl;
import com.telmera.wiline.databinding.P311CallScreenBindingImpl;
import com.telmera.wiline.databinding.P311NotificationScreenBindingImpl;
import com.telmera.wiline.databinding.P311PlayerScreenBindingImpl;
import com.telmera.wiline.databinding.P611CallScreenBindingImpl;
import com.telmera.wiline.databinding.P611NotificationScreenBindingImpl;
import com.telmera.wiline.databinding.P611PlayerScreenBindingImpl;
import com.telmera.wiline.databinding.TommyNotificationScreenBindingImpl;
import com.telmera.wiline.databinding.TshapeCallScreenBindingImpl;
import com.telmera.wiline.databinding.TshapeNotificationScreenBindingImpl;
import com.telmera.wiline.databinding.TshapePlayerScreenBindingImpl;
import com.telmera.wiline.databinding.UshapeCallScreenBindingImpl;
import com.telmera.wiline.databinding.UshapeNotificationScreenBindingImpl;
import com.telmera.wiline.databinding.UshapePlayerScreenBindingImpl;
import com.telmera.wiline.databinding.V800CallScreenBindingImpl;
import com.telmera.wiline.databinding.V800NotificationScreenBindingImpl;
import com.telmera.wiline.databinding.V800PlayerScreenBindingImpl;
import com.telmera.wiline.databinding.V830CallScreenBindingImpl;
import com.telmera.wiline.databinding.V830NotificationScreenBindingImpl;
import com.telmera.wiline.databinding.V830PlayerScreenBindingImpl;
import com.telmera.wiline.databinding.ViewGoNotificationScreenBindingImpl;
import com.telmera.wiline.databinding.ViewMaxNotificationScreenBindingImpl;
import com.telmera.wiline2.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Capacity 28 matches the number of entries. SparseIntArray.get returns 0 for a missing key,
   * which is why the indices start at 1 and 0 means not handled here.
   */
  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(28);

  static {
    // Each index here must equal the case label that builds the same layout's binding; adding a
    // layout needs both a table entry and a case, or it falls through to null.
    LAYOUT_IDS.put(R.layout.default_call_screen, 1);
    LAYOUT_IDS.put(R.layout.default_notification_screen, 2);
    LAYOUT_IDS.put(R.layout.default_player_screen, 3);
    LAYOUT_IDS.put(R.layout.go_notification_screen, 4);
    LAYOUT_IDS.put(R.layout.harry2_call_screen, 5);
    LAYOUT_IDS.put(R.layout.harry2_notification_screen, 6);
    LAYOUT_IDS.put(R.layout.harry2_player_screen, 7);
    LAYOUT_IDS.put(R.layout.p311_call_screen, 8);
    LAYOUT_IDS.put(R.layout.p311_notification_screen, 9);
    LAYOUT_IDS.put(R.layout.p311_player_screen, 10);
    LAYOUT_IDS.put(R.layout.p611_call_screen, 11);
    LAYOUT_IDS.put(R.layout.p611_notification_screen, 12);
    LAYOUT_IDS.put(R.layout.p611_player_screen, 13);
    LAYOUT_IDS.put(R.layout.tommy_notification_screen, 14);
    LAYOUT_IDS.put(R.layout.tshape_call_screen, 15);
    LAYOUT_IDS.put(R.layout.tshape_notification_screen, 16);
    LAYOUT_IDS.put(R.layout.tshape_player_screen, 17);
    LAYOUT_IDS.put(R.layout.ushape_call_screen, 18);
    LAYOUT_IDS.put(R.layout.ushape_notification_screen, 19);
    LAYOUT_IDS.put(R.layout.ushape_player_screen, 20);
    LAYOUT_IDS.put(R.layout.v800_call_screen, 21);
    LAYOUT_IDS.put(R.layout.v800_notification_screen, 22);
    LAYOUT_IDS.put(R.layout.v800_player_screen, 23);
    LAYOUT_IDS.put(R.layout.v830_call_screen, 24);
    LAYOUT_IDS.put(R.layout.v830_notification_screen, 25);
    LAYOUT_IDS.put(R.layout.v830_player_screen, 26);
    LAYOUT_IDS.put(R.layout.view_go_notification_screen, 27);
    LAYOUT_IDS.put(R.layout.view_max_notification_screen, 28);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: R.layout.p311_player_screen gives 10 and reaches case 10; an id from another module
    // gives 0 and skips straight to return null.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for ids this table knows, so views of other layouts are never checked
      // here.
      final Object tag = view.getTag();
      // A known layout with no tag is rejected with a RuntimeException rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with the string layout/<name>_0 for its layout; a match builds
      // that binding, and any other tag throws IllegalArgumentException naming the layout and the
      // tag that was received, so no case falls through to the next.
      switch(localizedLayoutId) {
        case  1: {
          // equals is called on the literal, so the comparison stays null-safe, though null was
          // already rejected above.
          if ("layout/default_call_screen_0".equals(tag)) {
            return new DefaultCallScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for default_call_screen is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/default_notification_screen_0".equals(tag)) {
            return new DefaultNotificationScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for default_notification_screen is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/default_player_screen_0".equals(tag)) {
            return new DefaultPlayerScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for default_player_screen is invalid. Received: " + tag);
        }
        // This notification layout has no call or player layout beside it, unlike the default,
        // harry2 and p311 groups.
        case  4: {
          if ("layout/go_notification_screen_0".equals(tag)) {
            return new GoNotificationScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for go_notification_screen is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/harry2_call_screen_0".equals(tag)) {
            return new Harry2CallScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for harry2_call_screen is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/harry2_notification_screen_0".equals(tag)) {
            return new Harry2NotificationScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for harry2_notification_screen is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/harry2_player_screen_0".equals(tag)) {
            return new Harry2PlayerScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for harry2_player_screen is invalid. Received: " + tag);
        }
        // Cases 8 to 13 cover the p311 and p611 layouts, each as call, notification and player in
        // that order.
        case  8: {
          if ("layout/p311_call_screen_0".equals(tag)) {
            return new P311CallScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for p311_call_screen is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/p311_notification_screen_0".equals(tag)) {
            return new P311NotificationScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for p311_notification_screen is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/p311_player_screen_0".equals(tag)) {
            return new P311PlayerScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for p311_player_screen is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/p611_call_screen_0".equals(tag)) {
            return new P611CallScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for p611_call_screen is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/p611_notification_screen_0".equals(tag)) {
            return new P611NotificationScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for p611_notification_screen is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/p611_player_screen_0".equals(tag)) {
            return new P611PlayerScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for p611_player_screen is invalid. Received: " + tag);
        }
        // Case 14 is a lone notification layout; the tshape, ushape, v800 and v830 groups that
        // follow return to sets of three.
        case  14: {
          if ("layout/tommy_notification_screen_0".equals(tag)) {
            return new TommyNotificationScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tommy_notification_screen is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/tshape_call_screen_0".equals(tag)) {
            return new TshapeCallScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tshape_call_screen is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/tshape_notification_screen_0".equals(tag)) {
            return new TshapeNotificationScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tshape_notification_screen is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/tshape_player_screen_0".equals(tag)) {
            return new TshapePlayerScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tshape_player_screen is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/ushape_call_screen_0".equals(tag)) {
            return new UshapeCallScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ushape_call_screen is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/ushape_notification_screen_0".equals(tag)) {
            return new UshapeNotificationScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ushape_notification_screen is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/ushape_player_screen_0".equals(tag)) {
            return new UshapePlayerScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ushape_player_screen is invalid. Received: " + tag);
        }
        // Cases 21 to 26 pair the v800 and v830 layouts in the same call, notification, player
        // order.
        case  21: {
          if ("layout/v800_call_screen_0".equals(tag)) {
            return new V800CallScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for v800_call_screen is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/v800_notification_screen_0".equals(tag)) {
            return new V800NotificationScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for v800_notification_screen is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/v800_player_screen_0".equals(tag)) {
            return new V800PlayerScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for v800_player_screen is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/v830_call_screen_0".equals(tag)) {
            return new V830CallScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for v830_call_screen is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/v830_notification_screen_0".equals(tag)) {
            return new V830NotificationScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for v830_notification_screen is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/v830_player_screen_0".equals(tag)) {
            return new V830PlayerScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for v830_player_screen is invalid. Received: " + tag);
        }
        // The two view_ prefixed layouts close the table and, like case 4 and case 14, exist only
        // as notification screens.
        case  27: {
          if ("layout/view_go_notification_screen_0".equals(tag)) {
            return new ViewGoNotificationScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_go_notification_screen is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/view_max_notification_screen_0".equals(tag)) {
            return new ViewMaxNotificationScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_max_notification_screen is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id is not in the table, since every case either returns a binding or
    // throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before the table is consulted.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only tag presence is checked here; no case builds a binding, so a known id with a tagged
    // first view also ends in null.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that class shares the simple name
    // DataBinderMapperImpl with this one.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
