/*
 * Shows the edition's density-matched floor plan with a 24-pixel red marker, and listens to the
 * edition preferences so that each change of the stored coordinate repositions or hides the marker
 * and tells the listener whether a position exists.
 */
package com.syrivel.infrastructure.android.view.map.maptile;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syrivel.android.core.container.ContainerPreferencesKt;
import com.syrivel.android.core.utils.DensityUtils;
import com.syrivel.infrastructure.android.io.BitmapLoader;

/**
 * The floor plan with a marker at the "x,y" pixels that the geolocation engine stores in the
 * edition preferences.
 */
public class MapLayout extends FrameLayout
    implements SharedPreferences.OnSharedPreferenceChangeListener {

  private static final String COORDINATE = "GEOLOCATION_COORDINATE_FLOORPLAN";

  private final GeolocationServiceEventListener listener;
  private final SharedPreferences preferences;
  private final View marker;

  public interface GeolocationServiceEventListener {
    void onGeolocationAvailabilityChanged(boolean available);
  }

  public MapLayout(Context context, GeolocationServiceEventListener listener) {
    super(context);
    this.listener = listener;
    ImageView floorPlan = new ImageView(context);
    floorPlan.setImageBitmap(BitmapLoader.loadFromReleaseDirectory(context,
        DensityUtils.resolveImageUrlAccordingScreenDensity(context, "floorplan.png")));
    addView(floorPlan);
    marker = new View(context);
    marker.setBackgroundColor(Color.RED);
    // Added after the floor plan, so FrameLayout draws it on top; it stays visible at the top-left
    // until displaySavedUserPosition runs.
    addView(marker, new LayoutParams(24, 24));
    // Bound to the edition that is active at construction; a later edition switch does not move
    // this view to the new file.
    preferences = ContainerPreferencesKt.editionPreference(context);
    preferences.registerOnSharedPreferenceChangeListener(this);
  }

  public boolean displaySavedUserPosition() {
    // A missing value gives an empty string, which splits to one element, so the marker hides;
    // "10,20" moves it 10 px right and 20 px down, and a non-numeric part throws
    // NumberFormatException.
    String[] xy = preferences.getString(COORDINATE, "").split(",");
    boolean located = xy.length == 2;
    if (located) {
      marker.setTranslationX(Float.parseFloat(xy[0]));
      marker.setTranslationY(Float.parseFloat(xy[1]));
    }
    marker.setVisibility(located ? VISIBLE : INVISIBLE);
    return located;
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    if (COORDINATE.equals(key)) {
      listener.onGeolocationAvailabilityChanged(displaySavedUserPosition());
    }
  }
}
