/*
 * Stand-in for Google Play services' ConnectionResult, which no package registry here serves: only
 * the member the launcher reads.
 */
package com.google.android.gms.common;

public class ConnectionResult {
	public static final int SUCCESS = 0;
}
