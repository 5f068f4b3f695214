/*
 * Answers the "getLocation" action from JavaScript with the device position as a
 * "latitude,longitude" string. execute routes the action to getLocation, which stores the callback
 * in a field that the anonymous result listener later replies through. If GPS and network
 * providers are not both enabled, it shows a dialog and reports "error"; otherwise MyLocation
 * hands a fix to the listener, which replies with JSON.
 */
package com.velroren.plugin;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserLocation extends CordovaPlugin
{
	 MyLocation.LocationResult locationResult = null;
	 CallbackContext pendingCallback = null;
	 Location location;
	 AsyncTask<Void, Void, Void> mRegisterTask;
	 
	 @Override
	 public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException 
	 {
		    boolean result = false;
		    // Other actions return false without touching the callback.
		    if (action.equals("getLocation"))
		    {
		      this.getLocation(callbackContext);
		      result = true;
		    }
		    return result;
	 }
	 
	 private void getLocation(final CallbackContext callbackContext)
	 {
		 pendingCallback = callbackContext;
		 LocationManager lm = (LocationManager) cordova.getActivity().getSystemService(Context.LOCATION_SERVICE);
		 // Both providers must be enabled; with only one on, the request is refused.
		 boolean providersEnabled = (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) && (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
	 
		 	if (!providersEnabled)
		 	{
		 		// Location Alert
		 		AlertDialogManager alert = new AlertDialogManager();
		 		alert.showAlertDialog(cordova.getActivity(), "Update location setting", "Unable to get your location, please update your location settings", false);
		 		// The failure is sent as a success carrying the string "error", so callers must
		 		// check the payload.
		 		pendingCallback.success("error");
		 	} 
		 	else 
		 	{
		 		locationResult = new MyLocation.LocationResult() 
		 		{
			 		@Override
			 		public void gotLocation(Location l) 
			 		{
				 		location = l;
						JSONObject returnValObj = new JSONObject();
				 		String loc = location.getLatitude()+","+location.getLongitude();
						try 
						 {
							returnValObj.put("location",loc);
						 }
						 catch (IllegalArgumentException ex)
						 {
							 System.out.println(ex);
						 }
						 
						catch (JSONException e)
						 {
							e.printStackTrace();
						 }
					    
						 // Sends a string such as {"location":"12.5,-3.25"}, or {} if the put
						 // failed.
						 pendingCallback.success(returnValObj.toString());
			 		}
		 		};
	 
		 		MyLocation myLocation = new MyLocation();
		 		myLocation.getLocation(cordova.getActivity(), locationResult);
		 }
	 }
}
