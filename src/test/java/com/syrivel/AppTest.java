/*
 * Robolectric end-to-end tests that drive the app's activities with real intents and check which
 * activity each one starts, the active edition, the edition preferences and the views they render.
 * A local HTTP server on port 18080, loaded from an attendees file, answers scan requests for the
 * whole class. Helpers launch activities, read the first content view and wait for work that
 * completes outside the main looper; home and tile hold the screen opened last.
 */
package com.syrivel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.syrivel.android.R;
import com.syrivel.android.core.container.ContainerCore;
import com.syrivel.android.core.container.ContainerPreferencesKt;
import com.syrivel.android.core.container.EditionSelectionActivity;
import com.syrivel.android.qrcode.scantouserdata.ScanActivity;
import com.syrivel.android.uicomponents.livetile.LiveTileActivity;
import com.syrivel.infrastructure.android.setting.SettingUtil;
import com.syrivel.smartaction.android.SmartActionActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubs.ScanService;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

  /**
   * Started once before the first test and stopped after the last.
   */
  private static HttpServer scanService;
  private final Context app = RuntimeEnvironment.getApplication();

  @BeforeClass
  public static void startScanService() throws Exception {
    scanService = ScanService.start(18080, "stubs/attendees.properties");
  }

  @AfterClass
  public static void stopScanService() {
    // stop(0) closes at once without waiting for open exchanges.
    scanService.stop(0);
  }

  /** Makes demo active and stores the pairs in its preferences, as sign-in and geolocation do. */
  private void store(String... keysAndValues) {
    ContainerCore.switchEdition(app, ContainerCore.getEditionFromCode(app, "demo"));
    // Arguments alternate key then value; an odd count throws ArrayIndexOutOfBoundsException, and
    // commit writes each pair synchronously before the next.
    for (int i = 0; i < keysAndValues.length; i += 2) {
      ContainerPreferencesKt.editionPreference(app).edit()
          .putString(keysAndValues[i], keysAndValues[i + 1]).commit();
    }
    // Advances the paused main looper by two seconds so work posted by the change, such as the
    // placeholder fade, finishes before the caller asserts.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
  }

  private static View content(Activity activity) {
    // The first child of android.R.id.content is the view the activity passed to setContentView.
    return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
  }

  @Test
  public void launcherTapMakesEditionActiveAndOpensItsHome() {
    Activity activity = Robolectric.buildActivity(EditionSelectionActivity.class).setup().get();
    ListView list = (ListView) content(activity);
    // Assumes "demo" is the first entry of the editions array.
    assertEquals("demo", list.getAdapter().getItem(0));

    // Robolectric records the started activity instead of launching it, so it can be read back
    // below.
    list.performItemClick(list.getChildAt(0), 0, 0);

    assertEquals("demo", ContainerCore.getActiveEdition(app).getCode());
    assertEquals(LiveTileActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  private static Intent run(String url) {
    Activity activity = Robolectric.buildActivity(SmartActionActivity.class,
        new Intent(Intent.ACTION_VIEW, url == null ? null : Uri.parse(url))).setup().get();
    assertTrue(activity.isFinishing());
    // Null when nothing was started.
    return shadowOf(activity).getNextStartedActivity();
  }

  private static String mailto(String url) {
    Intent chooser = run(url);
    // The mail is wrapped in a chooser, so the SENDTO intent comes from its EXTRA_INTENT.
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    return mail.getDataString();
  }

  @Test
  public void universalLinkOpensMailChooserInItsEdition() {
    // The query stays percent-encoded, and the edition named in the link path becomes active,
    // which is checked below.
    assertEquals("mailto:john@example.com?subject=Hi%20there&body=Hello", mailto(
        "https://links.example.com/go/demo/openMail/john@example.com?subject=Hi%20there&body=Hello"));
    assertEquals("demo", ContainerCore.getActiveEdition(app).getCode());
  }

  @Test
  public void diagnosticMailWritesUserDeviceAndLocale() {
    store("USER_ID", "42", "USER_LOGIN", "jdoe");

    // Decoding lets the checks match plain text such as "User: jdoe".
    String mailto = Uri.decode(mailto("demo://openDiagnosticMail/help@example.com"));

    assertTrue(mailto, mailto.startsWith("mailto:help@example.com?subject=Help"));
    assertTrue(mailto, mailto.contains("User: jdoe") && mailto.contains(SettingUtil.getDeviceName())
        && mailto.contains("Locale: en_US") && mailto.contains("Geolocation: n/a"));
  }

  @Test
  public void intentWithoutDataStartsNothing() {
    // A data-less intent is swallowed: the activity still finishes but starts nothing.
    assertNull(run(null));
  }

  @Test
  public void unknownEditionWithNoActiveOneOpensEditionSelection() {
    // "other" is not in the editions array and no edition is stored yet, so the test expects
    // edition selection.
    assertEquals(EditionSelectionActivity.class.getName(),
        run("https://links.example.com/go/other/openMail/a@example.com").getComponent().getClassName());
  }

  private static Intent scan(String code) {
    return new Intent().putExtra(ScanActivity.EXTRA_QR_CODE, code);
  }

  private static String waitFor(Activity activity, String expected) throws Exception {
    TextView view = (TextView) content(activity);
    // Polls for about 5 s (100 × 50 ms); the real sleeps give time to work done off the main
    // thread, and idle runs whatever it posted to the main looper. The text comes back even on
    // timeout, so the caller's assertion reports it.
    for (int i = 0; i < 100 && !view.getText().toString().contains(expected); i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    return view.getText().toString();
  }

  @Test
  public void scansShowHistoryOrErrorText() throws Exception {
    // A stored USER_ID signs a user into demo before scanning.
    store("USER_ID", "scanner");
    ActivityController<ScanActivity> controller =
        Robolectric.buildActivity(ScanActivity.class, scan("QR-ADA")).setup();
    waitFor(controller.get(), "Ada Lovelace");

    // newIntent goes through onNewIntent, which issues a second request on the same activity.
    controller.newIntent(scan("QR-ALAN"));

    String history = waitFor(controller.get(), "Alan Turing");
    // The history grows across scans: Ada's line stays first and Alan's follows on a new line.
    assertTrue(history, history.startsWith("Ada Lovelace") && history.contains("\nAlan Turing"));
    String error = app.getString(R.string.scan_error);
    controller.newIntent(scan("QR-NOBODY"));
    // An unknown code replaces the whole text with the error string.
    assertEquals(error, waitFor(controller.get(), error));
  }

  /**
   * Set by openHome and read by tap and marker.
   */
  private Activity home;
  private ViewGroup tile;

  private void openHome() {
    home = Robolectric.buildActivity(LiveTileActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    // The first tile view in the vertical list.
    tile = (ViewGroup) ((ViewGroup) content(home)).getChildAt(0);
  }

  private String tap() {
    tile.performClick();
    // Returns the Smart Action URL that the tile's click sent to SmartActionActivity.
    return shadowOf(home).getNextStartedActivity().getDataString();
  }

  private View marker() {
    // Assumes the tile's first child holds the floor plan at index 0 and the marker at index 1,
    // the order in which MapLayout adds them.
    return ((ViewGroup) tile.getChildAt(0)).getChildAt(1);
  }

  @Test
  public void placeholderFadesOutOnceUserIsLocated() {
    // With no pairs this only makes demo active, so no coordinate is stored.
    store();
    openHome();
    // While the user is not located, the tile's action opens edition selection.
    assertEquals("demo://editionSelection", tap());
    View placeholder = tile.getChildAt(1);
    assertEquals(1f, placeholder.getAlpha(), 0f);
    assertEquals(View.INVISIBLE, marker().getVisibility());

    // Writing the coordinate fires the MapLayout listener, and store then lets the fade finish.
    store("GEOLOCATION_COORDINATE_FLOORPLAN", "10,20");

    assertEquals(0f, placeholder.getAlpha(), 0f);
    assertEquals(View.INVISIBLE, placeholder.getVisibility());
    assertEquals(View.VISIBLE, marker().getVisibility());
    // Once the user is located, the action switches to a mail.
    assertTrue(tap().startsWith("demo://openMail/desk@example.com"));
    // a home opened while located follows the next position
    openHome();
    // marker() now reads the tile of the newer home, showing that it picked up 30,40.
    store("GEOLOCATION_COORDINATE_FLOORPLAN", "30,40");
    assertEquals(30f, marker().getTranslationX(), 0f);
  }
}
