/*
 * Stores a tile's description, label and action, fixed at construction, and returns them
 * unchanged; subclasses supply applyTo themselves and implement the protected bindView hook.
 */
package com.syrivel.android.uicomponents.livetile.tile;

import android.view.View;

public abstract class AbstractTile implements Tile {

  private final String description;
  private final String label;
  private final String action;

  protected AbstractTile(String description, String label, String action) {
    this.description = description;
    this.label = label;
    this.action = action;
  }

  @Override
  public String getAction() {
    return action;
  }

  @Override
  public String getLabel() {
    return label;
  }

  @Override
  public String getDescription() {
    return description;
  }

  protected abstract void bindView(View view);
}
