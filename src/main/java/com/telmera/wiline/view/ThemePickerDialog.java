/*
 * Shows a grid of either theme patterns or theme colors from ThemeManager, chosen by colorMode at
 * construction. Tapping a cell stores its index in ThemeManager at once (primary for patterns,
 * secondary for colors) and rebuilds the adapter to show the new selection, so there is no pending
 * choice to confirm. The pattern and color read on attach are compared with those on detach, and
 * any change is reported to TrackingManager. Button listeners take effect only if set before the
 * dialog is first created, because they are bound in onCreate.
 */
package com.telmera.wiline.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.telmera.wiline.controller2.ThemeManager;
import com.telmera.wiline.controller2.TrackingManager;
import com.telmera.wiline.data.PatternType;
import com.telmera.wiline.animation.TrackInfo;
import com.telmera.wiline.view.adapter.ColorAdapter;
import com.telmera.wiline.view.adapter.ThemeAdapter;
import com.telmera.wiline2.R;

import java.util.ArrayList;
import java.util.Arrays;

public class ThemePickerDialog extends AlertDialog {
  // Data
  private final ArrayList<TrackInfo> colors;
  private final ArrayList<PatternType> patterns;
  /**
   * Fixed at construction; it decides which list is filled, which adapter the grid uses and which
   * ThemeManager index a tap changes.
   */
  private boolean colorMode;
  private Context context;

  // View
  private GridView themeGrid;
  private ThemeAdapter patternAdapter;
  private ColorAdapter colorAdapter;
  private View.OnClickListener positiveListener;
  private View.OnClickListener negativeListener;
  private Button positiveButton;
  private Button negativeButton;
  private TextView titleView;

  // Tracking
  private PatternType savedPattern;
  /**
   * Snapshots taken in onAttachedToWindow and compared in onDetachedFromWindow.
   */
  private TrackInfo savedColor;

  public ThemePickerDialog(Context context, boolean colorMode) {
    super(context);

    this.colorMode = colorMode;
    this.context = context;
    colors = new ArrayList<>();
    patterns = new ArrayList<>();

    // Only the list for the current mode is filled; the other stays empty.
    loadThemes();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.theme_dialog_layout);
    setupViews();
    setCanceledOnTouchOutside(false);
    if (getWindow() == null) {
      return;
    }
    // Clearing FLAG_NOT_FOCUSABLE and FLAG_ALT_FOCUSABLE_IM lets the dialog window take focus and
    // input.
    getWindow().clearFlags(
      WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    savedPattern = ThemeManager.getInstance(context).getTheme(context);
    savedColor = ThemeManager.getInstance(context).getThemeColor(context);
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    PatternType currentPattern = ThemeManager.getInstance(context).getTheme(context);
    TrackInfo currentColor = ThemeManager.getInstance(context).getThemeColor(context);
    // The values are compared by reference, so a change is tracked whenever ThemeManager returns a
    // different object than at attach time.
    if (savedPattern != currentPattern) {
      TrackingManager.getInstance().trackThemeChange(currentPattern.getCode());
    }
    if (savedColor != currentColor) {
      TrackingManager.getInstance().trackColorChange(currentColor.getTitle());
    }
  }

  // Loads the adapter data
  private void loadThemes() {
    if (!colorMode) {
      patterns.addAll(Arrays.asList(ThemeManager.getInstance(context).getThemes()));
    }
    else {
      // Only TrackInfo items are kept, so grid positions refer to the filtered list. For example,
      // items [a non-TrackInfo object, X, Y] give colors [X, Y], and tapping Y stores index 1.
      for (Object option : ThemeManager.getInstance(context).getItems()) {
        if (option instanceof TrackInfo) {
          colors.add(((TrackInfo) option));
        }
      }
    }
  }

  // Sets up the view references
  private void setupViews() {
    themeGrid = findViewById(R.id.grid_view);
    negativeButton = findViewById(android.R.id.button2);
    positiveButton = findViewById(android.R.id.button1);
    titleView = findViewById(R.id.title_dialog);
    bindButtons();
    // Both adapters are built, but only the one for the current mode is attached; the index passed
    // in marks the selected cell.
    colorAdapter =
      new ColorAdapter(getContext(), colors, ThemeManager.getInstance(context).getSecondaryIndex());
    patternAdapter =
      new ThemeAdapter(getContext(), patterns, ThemeManager.getInstance(context).getPrimaryIndex());
    // On color or pattern mode
    if (!colorMode) {
      themeGrid.setAdapter(patternAdapter);
      titleView.setText(getContext().getString(R.string.folio_settings_theme_pattern_summary));
    }
    else {
      themeGrid.setAdapter(colorAdapter);
      titleView.setText(getContext().getString(R.string.folio_settings_theme_color_summary));
    }
    themeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
        if (!colorMode) {
          // The new index is saved first, then a fresh adapter is built from it and set on the
          // grid so the highlight moves to the tapped cell.
          ThemeManager.getInstance(context).setPrimaryIndex(index);
          patternAdapter = new ThemeAdapter(getContext(), patterns, ThemeManager.getInstance(context).getPrimaryIndex());
          themeGrid.setAdapter(patternAdapter);
        }
        else {
          ThemeManager.getInstance(context).setSecondaryIndex(index);
          colorAdapter = new ColorAdapter(getContext(), colors, ThemeManager.getInstance(context).getSecondaryIndex());
          themeGrid.setAdapter(colorAdapter);
        }
      }
    });
  }

  // Setups the positive and negative button listeners
  private void bindButtons() {
    // A button with no listener set is hidden instead of shown without an action.
    if (negativeListener != null) {
      negativeButton.setOnClickListener(negativeListener);
    }
    else {
      negativeButton.setVisibility(View.GONE);
    }
    if (positiveListener != null) {
      positiveButton.setOnClickListener(positiveListener);
    }
    else {
      positiveButton.setVisibility(View.GONE);
    }
  }

  // Sets a negative button listener
  public void setNegativeListener(View.OnClickListener negativeListener) {
    this.negativeListener = negativeListener;
  }

  // Sets a positive button listener
  public void setPositiveListener(View.OnClickListener positiveListener) {
    this.positiveListener = positiveListener;
  }
}
