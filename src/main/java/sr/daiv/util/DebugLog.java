/*
 * Prints messages to standard output only while debug, initialised from AppConstants.agreed, is
 * true, printing placeholder text for null messages.
 */
package sr.daiv.util;

import sr.daiv.AppConstants;

public class DebugLog {
    public static boolean debug = AppConstants.agreed;
    public static void log(String msg) {
        if (debug) {
            if (msg == null) {
                msg = "this msg is null";
            }
            System.out.println(msg);
        }
    }
}
