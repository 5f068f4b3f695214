/*
 * Hosts the Cordova web app, loading the configured launch URL after base setup.
 */
package com.velroren.ls;

import android.os.Bundle;

import org.apache.cordova.CordovaActivity;

public class MainActivity extends CordovaActivity 
{
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.loadUrl(launchUrl);
    }
}
