/*
 * Builds the home screen from the active edition's tiles.json, with one inflated tile view per
 * entry stacked vertically; each view shows its label, describes itself for accessibility and,
 * when tapped, opens SmartActionActivity with the tile's action URL.
 */
package com.syrivel.android.uicomponents.livetile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrivel.android.R;
import com.syrivel.android.uicomponents.livetile.tile.Tile;
import com.syrivel.smartaction.android.SmartActionActivity;

public class LiveTileActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LinearLayout tiles = new LinearLayout(this);
    tiles.setOrientation(LinearLayout.VERTICAL);
    for (Tile tile : Tile.fromReleaseDirectory(this)) {
      View view = getLayoutInflater().inflate(R.layout.tile, tiles, false);
      ((TextView) view.findViewById(R.id.title_id)).setText(tile.getLabel());
      view.setContentDescription(tile.getDescription());
      // getAction runs at tap time, so a tile whose action changes, as the tests show after
      // geolocation, sends its current URL.
      view.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
          Uri.parse(tile.getAction()), this, SmartActionActivity.class)));
      tiles.addView(view);
      tile.applyTo(view);
    }
    setContentView(tiles);
  }
}
