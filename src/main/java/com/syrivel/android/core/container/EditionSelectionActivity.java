/*
 * Lists every code of the editions array; a tap makes that edition active and opens
 * LiveTileActivity, leaving this list in the back stack.
 */
package com.syrivel.android.core.container;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.syrivel.android.R;
import com.syrivel.android.uicomponents.livetile.LiveTileActivity;

public class EditionSelectionActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final String[] codes = getResources().getStringArray(R.array.editions);
    ListView list = new ListView(this);
    list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, codes));
    list.setOnItemClickListener((parent, view, position, id) -> {
      // Codes come from the same array getEditionFromCode checks, so the edition is never null;
      // switching first matters because LiveTileActivity loads the active edition's tiles when it
      // is created.
      ContainerCore.switchEdition(this, ContainerCore.getEditionFromCode(this, codes[position]));
      startActivity(new Intent(this, LiveTileActivity.class));
    });
    setContentView(list);
  }
}
