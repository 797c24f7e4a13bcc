package com.syrivel.infrastructure.android.geolocalization;

import android.content.Context;

/**
 * Implemented by the geolocation engine, a device-side plug-in registered for ServiceLoader.
 */
public interface GeolocationVersionProvider {

  String version(Context context);
}
