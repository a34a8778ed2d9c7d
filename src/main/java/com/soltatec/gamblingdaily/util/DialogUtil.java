package com.soltatec.gamblingdaily.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.soltatec.gamblingdaily.R;

/**
 * Builds the app's plain dialogs. The confirm dialogs come back as builders, so the caller
 * chooses between create() and show().
 */
public final class DialogUtil {

    private DialogUtil() {
    }

    /**
     * A titled message with the given positive button and a cancel button that only closes the
     * dialog.
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String message,
                                                       String positiveText,
                                                       DialogInterface.OnClickListener onPositiveClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.tips);
        builder.setMessage(message);
        builder.setPositiveButton(positiveText, onPositiveClickListener);
        builder.setNegativeButton(R.string.cancel, null);
        return builder;
    }

    /**
     * A titled message with a confirm and a cancel button, each with its own listener.
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String message,
                                                       DialogInterface.OnClickListener onConfirmClickListener,
                                                       DialogInterface.OnClickListener onCancelClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.tips);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.confirm, onConfirmClickListener);
        builder.setNegativeButton(R.string.cancel, onCancelClickListener);
        return builder;
    }

    /**
     * An indeterminate progress dialog with the message; not yet shown. Touching outside does not
     * close it.
     */
    public static ProgressDialog getProgressDialog(Context context, String message) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(message);
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }
}
