/*
 * Keeps one shared instance that builds, shows and dismisses the app's alert, preloader and
 * progress dialogs, holding at most one of each kind in its fields. Every show and create method
 * except showDevDialog records the class name of the calling context. The class-checked dismiss
 * methods act only when the caller's class matches that record, so a later show from another
 * screen takes over dismissal. The showing checks also treat a dialog whose owner activity is
 * missing or gone as not showing. Button labels are chosen from the identifier passed in, which
 * callers can read back through getIdentifier.
 */
package com.zenratec.antisocial_personal.deprecated.util.manager;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.deprecated.util.Util;

public class DialogManager {

    /**
     * Created on the first getInstance call and never reset in this class, so the dialog fields
     * below can outlive the activity that showed them.
     */
    private static DialogManager sInstance;

    /**
     * Holds the class name of the context that last showed or created a dialog here. It is
     * compared against the caller in the class-checked dismiss methods.
     */
    private String mContextClassName;
    /**
     * Holds the identifier of the last alert built with one. showProgressDialog, showPreloader,
     * showPreloaderDialog, showDevDialog and createListAlertDialog leave it unchanged.
     */
    private int mIdentifier;

    /**
     * All alert-style show methods share this field, and each new alert overwrites the reference
     * without dismissing the earlier dialog.
     */
    private AlertDialog mAlertDialog;
    private AlertDialog mPreloaderDialog;
    private ProgressDialog mProgressDialog;

    private DialogManager() {
    }

    public static DialogManager getInstance() {
        if (sInstance == null) {
            sInstance = new DialogManager();
        }
        return sInstance;
    }

    public int getIdentifier() {
        return mIdentifier;
    }

    public AlertDialog getAlertDialog() {
        return mAlertDialog;
    }

    public AlertDialog getPreloaderDialog() {
        return mPreloaderDialog;
    }

    public boolean isAlertDialogShowing() {
        return isDialogShowing(mAlertDialog);
    }

    public boolean isPreloaderDialogShowing() {
        return isDialogShowing(mPreloaderDialog);
    }

    public boolean isProgressDialogShowing() {
        return isDialogShowing(mProgressDialog);
    }

    /**
     * A dialog counts as showing only if it exists, reports isShowing, and has a live owner
     * activity. A dialog without an owner, such as one from showProgressDialog with a non-Activity
     * context, is never reported as visible.
     */
    private boolean isDialogShowing(Dialog dialog) {
        if (dialog == null) return false;
        if (!dialog.isShowing()) return false;
        if (dialog.getOwnerActivity() != null) {
            Activity container = dialog.getOwnerActivity();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // for SDK >= 17 isDestroyed() works
                return !container.isDestroyed();
            } else {
                // isDestroyed() doesn't work on SDK < 17 so we use isFinishing()
                return !container.isFinishing();
            }
        } else {
            // if container Activity is missing then it's not showing
            return false;
        }
    }

    /**
     * Dismisses and forgets the alert only when the caller's class is the one recorded by the last
     * show. A mismatch, or a dialog already gone, leaves everything untouched, including the
     * field.
     */
    public void dismissAlertDialog(Class clazz) {
        if (clazz.getName().equals(mContextClassName) && isAlertDialogShowing()) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }
    }

    public void dismissPreloader(Class clazz) {
        if (clazz.getName().equals(mContextClassName) && isPreloaderDialogShowing()) {
            mPreloaderDialog.dismiss();
            mPreloaderDialog = null;
        }
    }

    public void dismissProgressDialog(Class clazz) {
        if (clazz.getName().equals(mContextClassName) && isProgressDialogShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Builds a non-cancelable alert around customView. The context must be an Activity, because it
     * is cast directly and any other Context type throws ClassCastException. A finishing activity
     * gets no dialog and no state change.
     */
    public void showCustomAlertDialog(Context context, String title, String message, View customView,
                                      final DialogInterface.OnClickListener positiveClickListener,
                                      DialogInterface.OnClickListener negativeClickListener,
                                      int identifier) {
        final Activity activity = (Activity) context;
        if (!activity.isFinishing()) {
            mIdentifier = identifier;
            mContextClassName = context.getClass().getName();

            // A null title drops the title; otherwise a null message drops the message. When both
            // are null, the first branch runs with a null message.
            if (title == null) {
                mAlertDialog =
                        new AlertDialog.Builder(context)
                                .setMessage(message)
                                .setView(customView)
                                .setCancelable(false)
                                .setPositiveButton(getPositiveButtonText(identifier), positiveClickListener)
                                .setNegativeButton(getNegativeButtonText(identifier), negativeClickListener)
                                .show();
            } else if (message == null) {
                mAlertDialog =
                        new AlertDialog.Builder(context)
                                .setTitle(title)
                                .setView(customView)
                                .setCancelable(false)
                                .setPositiveButton(getPositiveButtonText(identifier), positiveClickListener)
                                .setNegativeButton(getNegativeButtonText(identifier), negativeClickListener)
                                .show();
            } else {
                mAlertDialog =
                        new AlertDialog.Builder(context)
                                .setTitle(title)
                                .setMessage(message)
                                .setView(customView)
                                .setCancelable(false)
                                .setPositiveButton(getPositiveButtonText(identifier), positiveClickListener)
                                .setNegativeButton(getNegativeButtonText(identifier), negativeClickListener)
                                .show();
            }
            // isDialogShowing inspects the owner activity, so without this call
            // isAlertDialogShowing would report false and dismissAlertDialog would do nothing.
            mAlertDialog.setOwnerActivity(activity);
        }
    }

    public void showAlertDialog(Context context, String title, String message,
                                final DialogInterface.OnClickListener positiveClickListener,
                                DialogInterface.OnClickListener negativeClickListener,
                                int identifier) {
        // A null context returns before any state changes.
        if (context == null) return;
        final Activity activity = (Activity) context;
        if (!activity.isFinishing()) {
            mIdentifier = identifier;
            mContextClassName = context.getClass().getName();

            // Uses the same title/message branching as showCustomAlertDialog, but the dialog is
            // cancelable, and only the branch with both title and message uses the AboutDialog
            // style.
            if (title == null) {
                mAlertDialog =
                        new AlertDialog.Builder(context)
                                .setMessage(message)
                                .setCancelable(true)
                                .setPositiveButton(getPositiveButtonText(identifier), positiveClickListener)
                                .setNegativeButton(getNegativeButtonText(identifier), negativeClickListener)
                                .show();
            } else if (message == null) {
                mAlertDialog =
                        new AlertDialog.Builder(context)
                                .setTitle(title)
                                .setCancelable(true)
                                .setPositiveButton(getPositiveButtonText(identifier), positiveClickListener)
                                .setNegativeButton(getNegativeButtonText(identifier), negativeClickListener)
                                .show();
            } else {
                mAlertDialog =
                        new AlertDialog.Builder(context, R.style.AboutDialog)
                                .setTitle(title)
                                .setMessage(message)
                                .setCancelable(true)
                                .setPositiveButton(getPositiveButtonText(identifier), positiveClickListener)
                                .setNegativeButton(getNegativeButtonText(identifier), negativeClickListener)
                                .show();
            }

            // This runs after show() and applies the black window background in all three
            // branches.
            mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            mAlertDialog.setOwnerActivity(activity);
        }
    }

    public void showSingleChoiceAlertDialog(Context context, String title, CharSequence[] items,
                                            DialogInterface.OnClickListener singleChoiceItemsClickListener,
                                            DialogInterface.OnClickListener negativeClickListener,
                                            int identifier) {
        final Activity activity = (Activity) context;
        if (!activity.isFinishing()) {
            mIdentifier = identifier;
            mContextClassName = context.getClass().getName();

            // The dialog is non-cancelable, so it closes only through its buttons.
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setCancelable(false);
            // single-choice items without an item listener and with nothing checked
            builder.setSingleChoiceItems(items, -1, null);
            // The item listener is attached to the positive button, so it receives the positive
            // button's which value, not an item position. The chosen row has to be read from the
            // dialog's list view.
            mAlertDialog = builder
                    .setPositiveButton(getPositiveButtonText(identifier), singleChoiceItemsClickListener)
                    .setNegativeButton(getNegativeButtonText(identifier), negativeClickListener)
                    .show();
            mAlertDialog.setOwnerActivity(activity);
        }
    }

    /**
     * There is no finishing check and no identifier change, and the spinner is indeterminate. The
     * owner is set only for Activity contexts, so a non-Activity context gives a dialog that
     * isProgressDialogShowing never reports and dismissProgressDialog never closes.
     */
    public void showProgressDialog(Context context, String title, String message, boolean cancelable) {
        mContextClassName = context.getClass().getName();
        mProgressDialog = ProgressDialog.show(context, title, message, true, cancelable);
        if (context instanceof Activity) {
            mProgressDialog.setOwnerActivity((Activity) context);
        }
    }

    /**
     * Builds a dialog with a transparent window that shows the preloader layout and ends up
     * neither cancelable nor closable by an outside touch. The content view is set after show() so
     * it replaces the alert layout installed when the dialog is first shown.
     */
    public void showPreloader(Context context) {
        Activity activity = (Activity) context;
        if (!activity.isFinishing()) {
            mContextClassName = context.getClass().getName();
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layoutView = inflater.inflate(R.layout.layout_preloader, null);

            mPreloaderDialog = new AlertDialog.Builder(context).create();
            mPreloaderDialog.setOwnerActivity(activity);
            mPreloaderDialog.setCanceledOnTouchOutside(true);
            mPreloaderDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mPreloaderDialog.setCanceledOnTouchOutside(false);
            mPreloaderDialog.setCancelable(false);
            if (!mPreloaderDialog.isShowing()) {
                mPreloaderDialog.show();
            }
            mPreloaderDialog.setContentView(layoutView);
        }
    }

    /**
     * Shows the check-internet-connection message with a single positive button, labelled from the
     * identifier, that only dismisses it. Fonts are customized after show(), once the dialog's
     * views exist.
     */
    public void showNoInternetDialog(Context context, int identifier) {
        final Activity activity = (Activity) context;
        if (!activity.isFinishing()) {
            mIdentifier = identifier;
            mContextClassName = context.getClass().getName();

            mAlertDialog = new AlertDialog.Builder(context)
                    .setMessage(context.getString(R.string.check_internet_connection))
                    .setPositiveButton(getPositiveButtonText(identifier), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
            mAlertDialog.setOwnerActivity(activity);
            if (!mAlertDialog.isShowing()) {
                mAlertDialog.show();
                Util.customizeDialogFonts(context, mAlertDialog);
            }
        }
    }

    /**
     * Shows a non-cancelable notice built from the app's version name and fixed string resources.
     * It updates neither mContextClassName nor mIdentifier, so the class-checked dismiss methods
     * keep following the previous owner.
     */
    public void showDevDialog(Context context, DialogInterface.OnClickListener okButtonClickListener) {
        final Activity activity = (Activity) context;
        if (!activity.isFinishing()) {
            String version = "";
            // If the package lookup fails, the stack trace is printed and the version part of the
            // message stays empty.
            try {
                version = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String message = context.getString(R.string.app_version) + version + context.getString(R.string.app_host) + "http://api.example" + context.getString(R.string.this_dialog_will_be_removed_on_market_version);
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(context)
                            .setTitle(context.getString(R.string.non_market_version))
                            .setMessage(message)
                            .setCancelable(false);
            // positive button with the system "OK" text
            builder.setPositiveButton(android.R.string.ok, okButtonClickListener);
            mAlertDialog = builder.create();
            mAlertDialog.setOwnerActivity(activity);
            mAlertDialog.setCanceledOnTouchOutside(false);
            if (!mAlertDialog.isShowing()) {
                mAlertDialog.show();
                Util.customizeDialogFonts(context, mAlertDialog);
            }
        }
    }

    /**
     * Creates a list dialog but does not show it, and also stores it in mAlertDialog. When the
     * activity is finishing, nothing is built and the previous mAlertDialog, possibly null, is
     * returned.
     */
    public AlertDialog createListAlertDialog(Context context, String title, String[] listForManagement,
                                     int chosenItemNumber, DialogInterface.OnClickListener dialogInterface) {
        final Activity activity = (Activity) context;
        if (!activity.isFinishing()) {
            mContextClassName = context.getClass().getName();

            // The icon is set only for a nonzero choice, so 0 behaves the same as no choice.
            if (chosenItemNumber != 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setIcon(chosenItemNumber);
                mAlertDialog =
                        builder
                                .setTitle(title)
                                .setItems(listForManagement, dialogInterface)
                                .create();
            } else {
                mAlertDialog =
                        new AlertDialog.Builder(context)
                                .setTitle(title)
                                .setItems(listForManagement, dialogInterface)
                                .create();
            }
            mAlertDialog.setOwnerActivity(activity);
        }
        return mAlertDialog;
    }

    /**
     * Returns early while a preloader is already visible, so repeated calls keep one spinner
     * instead of stacking several.
     */
    public void showPreloaderDialog(Context context) {
        if (null != mPreloaderDialog && mPreloaderDialog.isShowing()) {
            return;
        }
        final Activity activity = (Activity) context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // for SDK >= 17 isDestroyed() works
            if (activity.isDestroyed()) {
                return;
            }
        } else {
            // isDestroyed() doesn't work on SDK < 17 so we use isFinishing()
            if (activity.isFinishing()) {
                return;
            }
        }
        mContextClassName = context.getClass().getName();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // getSystemService can return null. In that case nothing is shown, but mContextClassName
        // has already been updated.
        if (null != inflater) {
            View layoutView = inflater.inflate(R.layout.layout_preloader, null);

            mPreloaderDialog = new AlertDialog.Builder(context).create();
            mPreloaderDialog.setOwnerActivity(activity);
            mPreloaderDialog.setCanceledOnTouchOutside(true);
            final Window window = mPreloaderDialog.getWindow();
            if (null != window) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            mPreloaderDialog.setCanceledOnTouchOutside(false);
            mPreloaderDialog.setCancelable(false);
            if (null != mPreloaderDialog && mPreloaderDialog.isShowing()) {
                mPreloaderDialog.dismiss();
            }
            mPreloaderDialog.show();
            // Content is set after show() for the same reason as in showPreloader.
            mPreloaderDialog.setContentView(layoutView);
        }
    }


    /**
     * Dismisses only for the recorded class name and keeps the field set. A later
     * showPreloaderDialog then sees it as not showing and builds a new dialog.
     */
    public void dismissPreloaderDialog(String contextClassName) {
        if (contextClassName.equals(mContextClassName)) {
            if (null != mPreloaderDialog) {
                if (isPreloaderDialogShowing()) {
                    mPreloaderDialog.dismiss();
                }
            }
        }
    }

    /**
     * Dismisses the current preloader no matter which screen showed it, skipping the class check.
     */
    public void dismissPreloaderDialog() {
        if (null != mPreloaderDialog) {
            if (isPreloaderDialogShowing()) {
                mPreloaderDialog.dismiss();
            }
        }
    }

    /**
     * Identifiers 1 to 4 all map to Cancel here and to OK in getPositiveButtonText; any other
     * value gives null.
     */
    private String getNegativeButtonText(int id) {
        String text;
        switch (id) {
            case DialogIdentifier.QUIT_DIALOG:
                text = DialogButtonText.CANCEL;
                break;
            case DialogIdentifier.DEV_DIALOG:
                text = DialogButtonText.CANCEL;
                break;
            case DialogIdentifier.PERMISSION_DIALOG:
                text = DialogButtonText.CANCEL;
                break;
            case DialogIdentifier.ITEM_ACTION_DIALOG:
                text = DialogButtonText.CANCEL;
                break;
            default:
                text = null;
        }
        return text;
    }

    /**
     * Mirrors getNegativeButtonText for the positive button.
     */
    private String getPositiveButtonText(int id) {
        String text;
        switch (id) {
            case DialogIdentifier.QUIT_DIALOG:
                text = DialogButtonText.OK;
                break;
            case DialogIdentifier.DEV_DIALOG:
                text = DialogButtonText.OK;
                break;
            case DialogIdentifier.PERMISSION_DIALOG:
                text = DialogButtonText.OK;
                break;
            case DialogIdentifier.ITEM_ACTION_DIALOG:
                text = DialogButtonText.OK;
                break;
            default:
                text = null;
        }
        return text;
    }

    /**
     * These values are passed as identifier to the show methods, stored in mIdentifier, and
     * matched in the button-text switches.
     */
    public class DialogIdentifier {
        public static final int QUIT_DIALOG = 1;
        public static final int DEV_DIALOG = 2;
        public static final int PERMISSION_DIALOG = 3;
        public static final int ITEM_ACTION_DIALOG = 4;
    }

    /**
     * Fixed English button labels returned by the button-text helpers.
     */
    public class DialogButtonText {
        public static final String OK = "OK";
        public static final String CANCEL = "Cancel";
    }
}
