/*
 * Builds a CustomDialog from a layout with a title text and four fixed buttons. The Builder keeps
 * one text and one listener per slot, in the order positive, negative, neutral, change. create()
 * inflates the layout and wires each button to its slot's listener. Each create() makes a new
 * dialog from whatever the builder holds at that moment.
 */
package com.quasator.prank.leogame2016;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * A dialog with a title and four buttons: positive, negative, neutral and change. A click calls
 * that button's listener with the dialog and its which: BUTTON_POSITIVE, BUTTON_NEGATIVE,
 * BUTTON_NEUTRAL, or BUTTON_NEUTRAL - 1 for change. The listeners dismiss the dialog themselves.
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context, R.style.dialogStyle);
	}

	public static class Builder {
		/**
		 * The order of these ids has to match slots 0 to 3 used by setButton and the which values
		 * computed in create().
		 */
		private static final int[] BUTTONS = { R.id.positiveButton, R.id.negativeButton,
				R.id.neutralButton, R.id.changeButton };
		private Context context;
		private String title;
		private String[] texts = new String[4];
		private DialogInterface.OnClickListener[] listeners = new DialogInterface.OnClickListener[4];

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			return setButton(0, text, listener);
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			return setButton(1, text, listener);
		}

		public Builder setNeutralButton(String text, DialogInterface.OnClickListener listener) {
			return setButton(2, text, listener);
		}

		public Builder setChangeButton(String text, DialogInterface.OnClickListener listener) {
			return setButton(3, text, listener);
		}

		/**
		 * Setting a slot again replaces its text and listener, and a slot never set keeps null for
		 * both.
		 */
		private Builder setButton(int index, String text, DialogInterface.OnClickListener listener) {
			texts[index] = text;
			listeners[index] = listener;
			return this;
		}

		public CustomDialog create() {
			final CustomDialog dialog = new CustomDialog(context);
			// The layout must contain the title id and all four button ids, or findViewById
			// returns null and the setText calls below throw.
			dialog.setContentView(R.layout.custom_dialog);
			((TextView) dialog.findViewById(R.id.title)).setText(title);
			for (int n = 0; n < BUTTONS.length; n++) {
				// The slot's values are copied into final locals so each click handler keeps its
				// own listener and which. For the change button, n = 3 gives -1 - 3 = -4.
				final DialogInterface.OnClickListener listener = listeners[n];
				// DialogInterface numbers its buttons -1, -2, -3; change follows as -4.
				final int which = DialogInterface.BUTTON_POSITIVE - n;
				Button button = (Button) dialog.findViewById(BUTTONS[n]);
				button.setText(texts[n]);
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The listener is called without a null check, so a button with no
						// listener set must not be clicked.
						listener.onClick(dialog, which);
					}
				});
			}
			return dialog;
		}
	}
}
