// Stand-in for the AdsMogo ad SDK (com.adsmogo.util), written for this app.
package com.adsmogo.util;

public class L {
	public static boolean debug;
}
