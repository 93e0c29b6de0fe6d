/*
 * Stand-in for the SweetAlert dialog library, which no registry reached here serves: only the
 * members the app calls. A plain alert dialog with a title, a text and an OK button, whatever the
 * alert type.
 */
package cn.pedant.SweetAlert;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class SweetAlertDialog extends AlertDialog {
    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        setButton(BUTTON_POSITIVE, "OK", (DialogInterface.OnClickListener) null);
    }

    public SweetAlertDialog setTitleText(String text) {
        setTitle(text);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        setMessage(text);
        return this;
    }
}
