/*
 * Live tile that shows a floor map and switches its action and its image on whether a floorplan
 * coordinate is stored in the edition preferences. On its first bind it adds the map view plus one
 * image: the overlay when a coordinate is stored, else the placeholder. It then moves the title to
 * the front and defers showing the saved user position. Later geolocation changes reported by the
 * map fade the placeholder in or out. The animator listener sets its visibility around each fade.
 */
package com.syrivel.android.uicomponents.livetile.tile;

import android.animation.Animator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syrivel.android.R;
import com.syrivel.android.core.container.ContainerPreferencesKt;
import com.syrivel.android.core.utils.DensityUtils;
import com.syrivel.android.core.utils.StringUtils;
import com.syrivel.infrastructure.android.activity.permission.PermissionManager;
import com.syrivel.infrastructure.android.io.BitmapLoader;
import com.syrivel.infrastructure.android.view.map.maptile.MapLayout;

/**
 * A tile used to display the floormap.
 */
class MapTile extends AbstractTile implements MapLayout.GeolocationServiceEventListener {

    /**
     * The fade lasts one second and runs between fully opaque and fully transparent.
     */
    private static final int PLACEHOLDER_FADE_INTERVAL_MS = 1000;
    private static final float PLACEHOLDER_ALPHA_VISIBLE = 1f;
    private static final float PLACEHOLDER_ALPHA_HIDDEN = 0f;

    private final Context context;
    private MapLayout mapView;
    private ImageView placeholderView;
    private ImageView overlayView;
    private String actionNotGeolocated;
    private String placeholderImagePath;
    private String overlayImagePath;
    private PermissionManager permissionManager;
    /**
     * Last geolocation state that changed the placeholder; it starts false, matching a placeholder
     * that is shown when first added.
     */
    private boolean mapViewVisible = false;
    /**
     * The placeholder is made visible when a fade-in starts, so the rising alpha can be seen, and
     * invisible once a fade-out ends. Both checks read mapViewVisible when the callback fires.
     */
    private final Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {

        @Override
        public void onAnimationStart(Animator animator) {
            if (!mapViewVisible) {
                placeholderView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
            // nothing to do

        }

        @Override
        public void onAnimationEnd(Animator animator) {
            if (mapViewVisible) {
                placeholderView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            // nothing to do

        }
    };

    MapTile(Context context, String description, String label,
            String actionGeolocated,
            String actionNotGeolocated,
            String placeholderImagePath, String overlayImagePath) {
        super(description, label, actionGeolocated);
        this.actionNotGeolocated = actionNotGeolocated;
        this.context = context;
        this.placeholderImagePath = placeholderImagePath;
        this.overlayImagePath = overlayImagePath;
    }

    /**
     * Example: with no stored floorplan coordinate the stored preference string is empty, so the
     * not-geolocated action is returned instead of the one given to the base class.
     */
    @Override
    public String getAction() {
        String action;
        if (isGeolocationAvailable()) {
            action = super.getAction();
        } else {
            action = actionNotGeolocated;
        }
        return action;
    }

    private boolean isGeolocationAvailable() {
        SharedPreferences prefs = ContainerPreferencesKt.editionPreference(context);
        // A missing key falls back to "", which counts as unavailable, as does null.
        final String coordinate = prefs.getString("GEOLOCATION_COORDINATE_FLOORPLAN", "");
        return StringUtils.isNotNullAndNotEmpty(coordinate);
    }

    @Override
    protected void bindView(View view) {
        Context context = view.getContext();
        ViewGroup v = (ViewGroup) view;
        // A non-null map view marks the tile as built, so only the first bind adds children; later
        // binds, even to another view, change nothing.
        if (mapView == null) {
            v.addView(createMapView(context));
            // The choice is made once, at build time; a later change of availability only animates
            // the placeholder, and only if it was the image added here.
            if (isGeolocationAvailable()) {
                v.addView(createOverlayImage(context));
            } else {
                v.addView(createPlaceholderImage(context));
            }
            View title = v.findViewById(R.id.title_id);
            if (title != null) {
                // bringToFront moves the title to the end of the child order, after the views just
                // added.
                title.bringToFront();
            }
            permissionManager = PermissionManager.newInstance(mapView.getContext());
            // Posting defers displaySavedUserPosition until after the current message, once the
            // new views are attached; new Handler() needs a thread with a Looper, such as the UI
            // thread.
            new Handler().post(new Runnable() {
                @Override public void run() {
                    mapView.displaySavedUserPosition();
                    }
                });

        }
    }

    @Override
    public Tile applyTo(final View view) {
        bindView(view);
        // Resource id 0 removes the view's background.
        view.setBackgroundResource(0);
        return this;
    }

    private View createPlaceholderImage(Context context) {
        if (placeholderView == null) {
            placeholderView = createImageView(context, placeholderImagePath);
        }
        return placeholderView;
    }

    private View createOverlayImage(Context context) {
        if (overlayView == null) {
            overlayView = createImageView(context, overlayImagePath);
        }
        return overlayView;
    }

    private View createMapView(Context context) {
        if (mapView == null) {
            mapView = new MapLayout(context, this);
            // MATCH_PARENT in both directions with weight 1 lets the map take the space left over
            // in a LinearLayout parent.
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT, 1);
            mapView.setLayoutParams(params);
        }
        return mapView;
    }

    private ImageView createImageView(Context context, String imagePath) {
        // The path is first turned into a screen-density-specific URL; the bitmap is then loaded
        // from the release directory.
        String imageUrl =
                DensityUtils.resolveImageUrlAccordingScreenDensity(context, imagePath);

        Bitmap image =
                BitmapLoader.loadFromReleaseDirectory(context, imageUrl);
        ImageView imageView = new ImageView(context);
        ViewGroup.LayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        imageView.setImageBitmap(image);
        // FIT_XY stretches the bitmap to fill the view without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void onGeolocationAvailabilityChanged(boolean available) {
        // Runs only on an actual change, so repeated reports of the same state never restart the
        // fade; a tile bound while located has the overlay and no placeholder to fade.
        if (mapViewVisible != available && placeholderView != null) {
            // Updated before the animation starts so the listener callbacks see the new state.
            // Example: available true sets it true and fades alpha to 0 over 1000 ms, then the end
            // callback hides the placeholder.
            mapViewVisible = available;
            placeholderView
                    .animate()
                    .alpha(available ? PLACEHOLDER_ALPHA_HIDDEN : PLACEHOLDER_ALPHA_VISIBLE)
                    .setDuration(PLACEHOLDER_FADE_INTERVAL_MS)
                    .setListener(animatorListener);
        }
    }

}
