/*
 * Creates an AlertDialog with positive, negative and neutral buttons, each paired with its own
 * listener. It shows the dialog at once and returns it, so the caller can keep it or dismiss it.
 */
package cn.dalbetix.phonetics.utils;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Builds and shows a three-button alert dialog that only its buttons close.
 */
public class DialogHelper {

    public static AlertDialog showDialog(Activity activity, String title, CharSequence message,
                                         DialogInterface.OnClickListener positiveListener, String positiveText,
                                         DialogInterface.OnClickListener negativeListener, String negativeText,
                                         DialogInterface.OnClickListener neutralListener, String neutralText) {
        // With setCancelable(false) the back key and touches outside do not close the dialog; only
        // a button tap does.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener)
                .setNeutralButton(neutralText, neutralListener)
                .setCancelable(false)
                .create();
        dialog.show();
        return dialog;
    }
}
