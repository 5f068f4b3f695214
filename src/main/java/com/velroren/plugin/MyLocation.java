/*
 * Requests updates from both the GPS and network providers with one listener delivered on the main
 * looper. The first fix unregisters that listener from every provider and goes to the supplied
 * LocationResult, whose field is then cleared so later fixes are ignored.
 */
package com.velroren.plugin;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

/** Hands the first GPS or network fix to a LocationResult. */
public class MyLocation
{
	LocationResult locationResult;

	public void getLocation(Context context, LocationResult result)
	{
		locationResult = result;
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		LocationListener listener = new LocationListener()
		{
			@Override
			public void onLocationChanged(Location location)
			{
				lm.removeUpdates(this);
				// A fix already queued from the other provider is dropped.
				if (locationResult != null)
				{
					locationResult.gotLocation(location);
					locationResult = null;
				}
			}
		};
		// Zero minimum time and distance ask for a fix as soon as each provider has one.
		lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, listener, Looper.getMainLooper());
		lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, listener, Looper.getMainLooper());
	}

	public static abstract class LocationResult
	{
		public abstract void gotLocation(Location location);
	}
}
