/*
 * RepeatDialogFragment declares no members, so it behaves exactly like the framework
 * DialogFragment it extends.
 */
package com.lansalin.jdapp.dialog;

import android.app.DialogFragment;

public class RepeatDialogFragment extends DialogFragment {
}
