/*
 * Opens a preferences file named after the active edition's code, so each edition keeps separate
 * values.
 */
package com.syrivel.android.core.container

import android.content.Context
import android.content.SharedPreferences

fun editionPreference(context: Context): SharedPreferences =
  context.getSharedPreferences(ContainerCore.getActiveEdition(context)?.code, Context.MODE_PRIVATE)
