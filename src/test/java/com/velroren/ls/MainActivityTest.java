/*
 * Robolectric tests that start MainActivity, reach its Cordova web view through view id 100, and
 * get the UserLocation plugin from it. They drive plugin actions through execute, which records
 * each result message in answers. The tests cover the start page, a simulated fix, and the alert
 * shown when location is off.
 */
package com.velroren.ls;

import static android.location.LocationManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.location.*;
import com.velroren.plugin.UserLocation;
import java.util.*;
import java.util.concurrent.FutureTask;
import org.apache.cordova.*;
import org.apache.cordova.engine.SystemWebView;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	CordovaWebView webView = ((SystemWebView) activity.findViewById(100)).getCordovaWebView();
	CordovaPlugin plugin = webView.getPluginManager().getPlugin("UserLocation");
	List<String> answers = new ArrayList<>();

	boolean execute(String action) throws Exception
	{
		CallbackContext callbackContext = new CallbackContext("1", webView)
		{
			@Override
			public void sendPluginResult(PluginResult result)
			{
				answers.add(result.getStrMessage());
			}
		};
		// The plugin call runs off the test thread and get waits for its boolean return; callbacks
		// the plugin posts to the main looper run only when a test idles that looper.
		var bridge = new FutureTask<Boolean>(() -> plugin.execute(action, new JSONArray(), callbackContext));
		new Thread(bridge).start();
		return bridge.get();
	}

	@Test
	public void start() throws Exception
	{
		assertEquals("file:///android_asset/www/index.html", webView.getUrl());
		activity.getAssets().open("www/index.html").close();
		assertTrue(plugin instanceof UserLocation);
	}

	@Test
	public void getLocation() throws Exception
	{
		var locations = shadowOf(activity.getSystemService(LocationManager.class));
		locations.setProviderEnabled(NETWORK_PROVIDER, true);
		assertTrue(execute("getLocation"));
		Location fix = new Location(GPS_PROVIDER);
		fix.setLatitude(51.5);
		fix.setLongitude(-0.25);
		locations.simulateLocation(fix);
		// The same fix comes again from the network provider; the single expected answer shows
		// that only the first fix is reported.
		locations.simulateLocation(NETWORK_PROVIDER, fix);
		ShadowLooper.idleMainLooper();
		assertEquals(List.of("{\"location\":\"51.5,-0.25\"}"), answers);
	}

	@Test
	public void locationOffOrOtherAction() throws Exception
	{
		// With no provider enabled, getLocation still returns true but answers "error" and posts
		// an alert.
		assertTrue(execute("getLocation"));
		assertEquals(List.of("error"), answers);
		ShadowLooper.idleMainLooper();
		var alert = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Update location setting", alert.getTitle());
		assertEquals(R.drawable.fail, alert.getIconId());
		// An unknown action returns false.
		assertFalse(execute("getAddress"));
	}
}
