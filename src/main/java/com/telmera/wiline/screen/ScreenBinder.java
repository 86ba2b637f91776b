package com.telmera.wiline.screen;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telmera.wiline.animation.CoverViewModel;
import com.telmera.wiline.animation.LottieButtonViewModel;
import com.telmera.wiline.animation.NotificationViewModel;
import com.telmera.wiline.binding.AbstractAlarmItemBinding;
import com.telmera.wiline.binding.AbstractCardBinding;
import com.telmera.wiline.binding.AbstractNotificationAltBinding;
import com.telmera.wiline.binding.AbstractNotificationBinding;
import com.telmera.wiline.binding.AbstractTitleBinding;
import com.telmera.wiline.binding.AlarmCardBinding;
import com.telmera.wiline.binding.AlarmItemBinding;
import com.telmera.wiline.binding.AbstractSimpleItemBinding;
import com.telmera.wiline.binding.BaseAnimatedItemBinding;
import com.telmera.wiline.binding.BaseImageItemBinding;
import com.telmera.wiline.binding.BaseStatusItemBinding;
import com.telmera.wiline.binding.BaseThumbnailBinding;
import com.telmera.wiline.binding.CardBaseBinding;
import com.telmera.wiline.binding.CardBinding2;
import com.telmera.wiline.binding.CardItemBinding;
import com.telmera.wiline.binding.LottieImageItemBinding;
import com.telmera.wiline.binding.LottieItemBinding;
import com.telmera.wiline.binding.LottieTextBinding;
import com.telmera.wiline.binding.MediaRowBinding;
import com.telmera.wiline.binding.NotificationBaseBinding;
import com.telmera.wiline.binding.NotificationBindingBase;
import com.telmera.wiline.binding.PatternItemBinding;
import com.telmera.wiline.binding.PatternTextBinding;
import com.telmera.wiline.binding.ProgressItemBinding;
import com.telmera.wiline.binding.StatusBindingBase;
import com.telmera.wiline.binding.StatusItemBinding3;
import com.telmera.wiline.binding.TaskBindingBase;
import com.telmera.wiline.binding.TopCardBinding;
import com.telmera.wiline.util.SystemUtils;
import com.telmera.wiline2.R;

/**
 * Each method inflates one layout per device model, attaches it to the container and binds the
 * given view model. The first model check that matches wins, so the order of the checks decides
 * the layout. A device that matches no check gets the default layout. Each binding type has its
 * own setter name, so a different layout also needs a different setter.
 */
public class ScreenBinder {

    public static void bindPlayerScreen(LayoutInflater inflater, ViewGroup container, CoverViewModel item) {
        // C800 is checked before every other model, so if it also matches a later check it still
        // gets the ushape layout.
        if (SystemUtils.isC800Model()) {
            // Passing true attaches the inflated view to the container right away. Calling this
            // again on the same container adds a second screen.
            TaskBindingBase binding = DataBindingUtil.inflate(inflater, R.layout.ushape_player_screen, container, true);
            binding.setItem(item);
        } else if (SystemUtils.isView2Model()) {
            AbstractCardBinding binding = DataBindingUtil.inflate(inflater, R.layout.tshape_player_screen, container, true);
            binding.setCard(item);
        } else if (SystemUtils.isHarry2Model()) {
            MediaRowBinding binding = DataBindingUtil.inflate(inflater, R.layout.harry2_player_screen, container, true);
            binding.setItem(item);
        } else if (SystemUtils.isW611Model()) {
            BaseThumbnailBinding binding = DataBindingUtil.inflate(inflater, R.layout.p611_player_screen, container, true);
            binding.setData(item);
        } else if (SystemUtils.isW311Model()) {
            BaseImageItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.p311_player_screen, container, true);
            binding.setItem(item);
        } else if (SystemUtils.isW800Model()) {
            LottieItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.v800_player_screen, container, true);
            binding.setModel(item);
        }  else if (SystemUtils.isW830Model()) {
            LottieImageItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.v830_player_screen, container, true);
            binding.setModel(item);
        } else {
            CardBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.default_player_screen, container, true);
            binding.setItem(item);
        }
    }

    /**
     * Uses the same model order as bindPlayerScreen, with call-screen layouts.
     */
    public static void bindCallScreen(LayoutInflater inflater, ViewGroup container, LottieButtonViewModel item) {
        if (SystemUtils.isC800Model()) {
            AbstractTitleBinding binding = DataBindingUtil.inflate(inflater, R.layout.ushape_call_screen, container, true);
            binding.setTitle(item);
        } else if (SystemUtils.isView2Model()) {
            PatternTextBinding binding = DataBindingUtil.inflate(inflater, R.layout.tshape_call_screen, container, true);
            binding.setPattern(item);
        } else if (SystemUtils.isHarry2Model()) {
            StatusItemBinding3 binding = DataBindingUtil.inflate(inflater, R.layout.harry2_call_screen, container, true);
            binding.setItem(item);
        } else if (SystemUtils.isW611Model()) {
            BaseAnimatedItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.p611_call_screen, container, true);
            binding.setPresenter(item);
        } else if (SystemUtils.isW311Model()) {
            ProgressItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.p311_call_screen, container, true);
            binding.setItem(item);
        } else if (SystemUtils.isW800Model()) {
            StatusBindingBase binding = DataBindingUtil.inflate(inflater, R.layout.v800_call_screen, container, true);
            binding.setItem(item);
        } else if (SystemUtils.isW830Model()) {
            LottieTextBinding binding = DataBindingUtil.inflate(inflater, R.layout.v830_call_screen, container, true);
            binding.setModel(item);
        } else {
            PatternItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.default_call_screen, container, true);
            binding.setPattern(item);
        }
    }

    /**
     * The order here differs from the other two methods. View2 is checked first. Tommy comes
     * before the low-RAM check. The low-RAM check comes before View Go, View Max and the W models,
     * so a low-RAM device of those models gets the go layout instead.
     */
    public static void bindNotificationScreen(LayoutInflater inflater, ViewGroup container, NotificationViewModel item) {
        if (SystemUtils.isView2Model()) {
            CardItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.tshape_notification_screen, container, true);
            binding.setItem(item);
        } else if (SystemUtils.isC800Model()) {
            AbstractAlarmItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.ushape_notification_screen, container, true);
            binding.setItem(item);
        } else if (SystemUtils.isWc200Model()) {
            AlarmItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.tommy_notification_screen, container, true);
            binding.setItem(item);
        } else if (SystemUtils.isLowRamDevice(inflater.getContext())) {
            NotificationBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.go_notification_screen, container, true);
            binding.setItem(item);
        } else if (SystemUtils.isViewGoModel()) {
            AbstractNotificationBinding binding = DataBindingUtil.inflate(inflater, R.layout.view_go_notification_screen, container, true);
            binding.setViewModel(item);
        } else if (SystemUtils.isViewMaxModel()) {
            AbstractNotificationAltBinding binding = DataBindingUtil.inflate(inflater, R.layout.view_max_notification_screen, container, true);
            binding.setViewModel(item);
        } else if (SystemUtils.isHarry2Model()) {
            AlarmCardBinding binding = DataBindingUtil.inflate(inflater, R.layout.harry2_notification_screen, container, true);
            binding.setItem(item);
        } else if (SystemUtils.isW611Model()) {
            BaseStatusItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.p611_notification_screen, container, true);
            binding.setStatus(item);
        } else if (SystemUtils.isW311Model()) {
            TopCardBinding binding = DataBindingUtil.inflate(inflater, R.layout.p311_notification_screen, container, true);
            binding.setItem(item);
        } else if (SystemUtils.isW800Model()) {
            NotificationBindingBase binding = DataBindingUtil.inflate(inflater, R.layout.v800_notification_screen, container, true);
            binding.setItem(item);
        } else if (SystemUtils.isW830Model()) {
            CardBinding2 binding = DataBindingUtil.inflate(inflater, R.layout.v830_notification_screen, container, true);
            binding.setModel(item);
        } else {
            AbstractSimpleItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.default_notification_screen, container, true);
            binding.setViewModel(item);
        }
    }
}
