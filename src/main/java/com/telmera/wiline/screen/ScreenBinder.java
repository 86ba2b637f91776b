/*
 * Inflates the device-specific layout for the player, call or notification screen into a given
 * container and attaches a view model to it. Each of the three static methods walks a chain of
 * SystemUtils model checks. The first check that returns true picks the layout, and a default
 * layout is used when none match. Every layout is inflated with attachToParent set to true, so the
 * new view is added to the container, and the returned binding is used only to set the model. The
 * setter name differs per layout because data binding names each setter after the variable
 * declared in that layout.
 */
package com.telmera.wiline.screen;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telmera.wiline.animation.CoverViewModel;
import com.telmera.wiline.animation.LottieButtonViewModel;
import com.telmera.wiline.animation.NotificationViewModel;
import com.telmera.wiline.databinding.DefaultCallScreenBinding;
import com.telmera.wiline.databinding.DefaultNotificationScreenBinding;
import com.telmera.wiline.databinding.DefaultPlayerScreenBinding;
import com.telmera.wiline.databinding.GoNotificationScreenBinding;
import com.telmera.wiline.databinding.Harry2CallScreenBinding;
import com.telmera.wiline.databinding.Harry2NotificationScreenBinding;
import com.telmera.wiline.databinding.Harry2PlayerScreenBinding;
import com.telmera.wiline.databinding.P311CallScreenBinding;
import com.telmera.wiline.databinding.P311NotificationScreenBinding;
import com.telmera.wiline.databinding.P311PlayerScreenBinding;
import com.telmera.wiline.databinding.P611CallScreenBinding;
import com.telmera.wiline.databinding.P611NotificationScreenBinding;
import com.telmera.wiline.databinding.P611PlayerScreenBinding;
import com.telmera.wiline.databinding.TommyNotificationScreenBinding;
import com.telmera.wiline.databinding.TshapeCallScreenBinding;
import com.telmera.wiline.databinding.TshapeNotificationScreenBinding;
import com.telmera.wiline.databinding.TshapePlayerScreenBinding;
import com.telmera.wiline.databinding.UshapeCallScreenBinding;
import com.telmera.wiline.databinding.UshapeNotificationScreenBinding;
import com.telmera.wiline.databinding.UshapePlayerScreenBinding;
import com.telmera.wiline.databinding.V800CallScreenBinding;
import com.telmera.wiline.databinding.V800NotificationScreenBinding;
import com.telmera.wiline.databinding.V800PlayerScreenBinding;
import com.telmera.wiline.databinding.V830CallScreenBinding;
import com.telmera.wiline.databinding.V830NotificationScreenBinding;
import com.telmera.wiline.databinding.V830PlayerScreenBinding;
import com.telmera.wiline.databinding.ViewGoNotificationScreenBinding;
import com.telmera.wiline.databinding.ViewMaxNotificationScreenBinding;
import com.telmera.wiline.util.SystemUtils;
import com.telmera.wiline2.R;

public class ScreenBinder {

    /**
     * Picks one of eight player layouts and sets the cover view model on it. Calling it twice on
     * the same container adds a second view, since each call inflates and attaches a new layout.
     */
    public static void bindPlayerScreen(LayoutInflater inflater, ViewGroup container, CoverViewModel item) {
        if (SystemUtils.isC800Model()) {
            UshapePlayerScreenBinding binding = DataBindingUtil.inflate(inflater, R.layout.ushape_player_screen, container, true);
            binding.setItem(item);
        } else if (SystemUtils.isView2Model()) {
            // The T-shape player layout declares its variable as card, so the model goes through
            // setCard rather than setItem.
            TshapePlayerScreenBinding binding = DataBindingUtil.inflate(inflater, R.layout.tshape_player_screen, container, true);
            binding.setCard(item);
        } else if (SystemUtils.isHarry2Model()) {
            Harry2PlayerScreenBinding binding = DataBindingUtil.inflate(inflater, R.layout.harry2_player_screen, container, true);
            binding.setItem(item);
        } else if (SystemUtils.isW611Model()) {
            // The W611 player layout names its variable data, so the model is set through setData.
            P611PlayerScreenBinding binding = DataBindingUtil.inflate(inflater, R.layout.p611_player_screen, container, true);
            binding.setData(item);
        } else if (SystemUtils.isW311Model()) {
            P311PlayerScreenBinding binding = DataBindingUtil.inflate(inflater, R.layout.p311_player_screen, container, true);
            binding.setItem(item);
        } else if (SystemUtils.isW800Model()) {
            V800PlayerScreenBinding binding = DataBindingUtil.inflate(inflater, R.layout.v800_player_screen, container, true);
            binding.setModel(item);
        }  else if (SystemUtils.isW830Model()) {
            V830PlayerScreenBinding binding = DataBindingUtil.inflate(inflater, R.layout.v830_player_screen, container, true);
            binding.setModel(item);
        } else {
            DefaultPlayerScreenBinding binding = DataBindingUtil.inflate(inflater, R.layout.default_player_screen, container, true);
            binding.setItem(item);
        }
    }

    /**
     * Uses the same model checks in the same order as bindPlayerScreen, but inflates call screen
     * layouts and binds a LottieButtonViewModel. Here the C800 layout exposes the model as title
     * and the W611 layout as presenter.
     */
    public static void bindCallScreen(LayoutInflater inflater, ViewGroup container, LottieButtonViewModel item) {
        if (SystemUtils.isC800Model()) {
            UshapeCallScreenBinding binding = DataBindingUtil.inflate(inflater, R.layout.ushape_call_screen, container, true);
            binding.setTitle(item);
        } else if (SystemUtils.isView2Model()) {
            TshapeCallScreenBinding binding = DataBindingUtil.inflate(inflater, R.layout.tshape_call_screen, container, true);
            binding.setPattern(item);
        } else if (SystemUtils.isHarry2Model()) {
            Harry2CallScreenBinding binding = DataBindingUtil.inflate(inflater, R.layout.harry2_call_screen, container, true);
            binding.setItem(item);
        } else if (SystemUtils.isW611Model()) {
            P611CallScreenBinding binding = DataBindingUtil.inflate(inflater, R.layout.p611_call_screen, container, true);
            binding.setPresenter(item);
        } else if (SystemUtils.isW311Model()) {
            P311CallScreenBinding binding = DataBindingUtil.inflate(inflater, R.layout.p311_call_screen, container, true);
            binding.setItem(item);
        } else if (SystemUtils.isW800Model()) {
            V800CallScreenBinding binding = DataBindingUtil.inflate(inflater, R.layout.v800_call_screen, container, true);
            binding.setItem(item);
        } else if (SystemUtils.isW830Model()) {
            V830CallScreenBinding binding = DataBindingUtil.inflate(inflater, R.layout.v830_call_screen, container, true);
            binding.setModel(item);
        } else {
            DefaultCallScreenBinding binding = DataBindingUtil.inflate(inflater, R.layout.default_call_screen, container, true);
            binding.setPattern(item);
        }
    }

    /**
     * Unlike the other two methods, this one checks View2 before C800 and adds Wc200, low-RAM,
     * ViewGo and ViewMax branches, giving twelve possible layouts.
     */
    public static void bindNotificationScreen(LayoutInflater inflater, ViewGroup container, NotificationViewModel item) {
        if (SystemUtils.isView2Model()) {
            TshapeNotificationScreenBinding binding = DataBindingUtil.inflate(inflater, R.layout.tshape_notification_screen, container, true);
            binding.setItem(item);
        } else if (SystemUtils.isC800Model()) {
            UshapeNotificationScreenBinding binding = DataBindingUtil.inflate(inflater, R.layout.ushape_notification_screen, container, true);
            binding.setItem(item);
        } else if (SystemUtils.isWc200Model()) {
            TommyNotificationScreenBinding binding = DataBindingUtil.inflate(inflater, R.layout.tommy_notification_screen, container, true);
            binding.setItem(item);
        } else if (SystemUtils.isLowRamDevice(inflater.getContext())) {
            GoNotificationScreenBinding binding = DataBindingUtil.inflate(inflater, R.layout.go_notification_screen, container, true);
            binding.setItem(item);
        } else if (SystemUtils.isViewGoModel()) {
            ViewGoNotificationScreenBinding binding = DataBindingUtil.inflate(inflater, R.layout.view_go_notification_screen, container, true);
            binding.setViewModel(item);
        } else if (SystemUtils.isViewMaxModel()) {
            ViewMaxNotificationScreenBinding binding = DataBindingUtil.inflate(inflater, R.layout.view_max_notification_screen, container, true);
            binding.setViewModel(item);
        } else if (SystemUtils.isHarry2Model()) {
            Harry2NotificationScreenBinding binding = DataBindingUtil.inflate(inflater, R.layout.harry2_notification_screen, container, true);
            binding.setItem(item);
        } else if (SystemUtils.isW611Model()) {
            // The W611 notification layout names its variable status, hence setStatus.
            P611NotificationScreenBinding binding = DataBindingUtil.inflate(inflater, R.layout.p611_notification_screen, container, true);
            binding.setStatus(item);
        } else if (SystemUtils.isW311Model()) {
            P311NotificationScreenBinding binding = DataBindingUtil.inflate(inflater, R.layout.p311_notification_screen, container, true);
            binding.setItem(item);
        } else if (SystemUtils.isW800Model()) {
            V800NotificationScreenBinding binding = DataBindingUtil.inflate(inflater, R.layout.v800_notification_screen, container, true);
            binding.setItem(item);
        } else if (SystemUtils.isW830Model()) {
            V830NotificationScreenBinding binding = DataBindingUtil.inflate(inflater, R.layout.v830_notification_screen, container, true);
            binding.setModel(item);
        } else {
            DefaultNotificationScreenBinding binding = DataBindingUtil.inflate(inflater, R.layout.default_notification_screen, container, true);
            binding.setViewModel(item);
        }
    }
}
