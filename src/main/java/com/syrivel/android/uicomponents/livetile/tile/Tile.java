/*
 * Describes a home-screen tile and loads the tiles: fromReleaseDirectory turns every entry of one
 * asset JSON array into a MapTile, and LiveTileActivity renders each tile through the interface
 * methods.
 */
package com.syrivel.android.uicomponents.livetile.tile;

import android.content.Context;
import android.view.View;

import com.syrivel.android.core.container.ContainerCore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public interface Tile {

  /** The tiles of tiles.json in the active edition's release directory. */
  static List<Tile> fromReleaseDirectory(Context context) {
    // For edition "demo" this opens the asset "demo/tiles.json".
    String path = ContainerCore.getActiveEdition(context).getCode() + "/tiles.json";
    List<Tile> tiles = new ArrayList<>();
    try (Scanner in = new Scanner(context.getAssets().open(path), "UTF-8")) {
      // \A makes the whole file one token; an empty file makes next throw NoSuchElementException,
      // which the catch below does not handle.
      JSONArray entries = new JSONArray(in.useDelimiter("\\A").next());
      for (int i = 0; i < entries.length(); i++) {
        JSONObject tile = entries.getJSONObject(i);
        tiles.add(new MapTile(context, tile.getString("description"),
            tile.getString("label"), tile.getString("action"),
            tile.getString("actionNotGeolocated"), tile.getString("placeholder"),
            tile.getString("overlay")));
      }
    } catch (IOException | JSONException e) {
      // A missing asset, or an entry lacking any of the six keys, is wrapped in an unchecked error
      // whose message is the asset path.
      throw new IllegalStateException(path, e);
    }
    return tiles;
  }

  Tile applyTo(View view);

  /** The Smart Action URL that a tap runs. */
  String getAction();

  String getLabel();

  String getDescription();
}
