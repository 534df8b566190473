/*
 * Shows a dialog whose only view paints a rainbow strip from red back to red over its top two
 * thirds and the chosen colour over its bottom third. The view takes the dialog's initial colour
 * when it is built and recolours the swatch on every touch. It reports the colour to the listener
 * only when the finger lifts. Nothing here dismisses the dialog, so the listener has to close it.
 */
package com.quasator.prank.leogame2016;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

/**
 * A dialog with a hue strip above a swatch of the current colour, which starts at initialColor.
 * Touching the strip picks the hue under the finger; lifting the finger reports that colour.
 */
public class ColorPickerDialog extends Dialog {

	public interface OnColorChangedListener {
		void colorChanged(int color);
	}

	private int mInitialColor;
	private OnColorChangedListener mListener;

	public ColorPickerDialog(Context context, int initialColor, String title,
			OnColorChangedListener listener) {
		super(context);
		mInitialColor = initialColor;
		mListener = listener;
		setTitle(title);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new HueView(getContext()));
	}

	private class HueView extends View {
		private Paint mStrip = new Paint();
		private Paint mSwatch = new Paint();

		HueView(Context context) {
			super(context);
			mSwatch.setColor(mInitialColor);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// The size ignores the measure specs and is always 300 dp wide and a third as tall; at
			// density 2 that is 600 by 200 px.
			int width = (int) (300 * getResources().getDisplayMetrics().density);
			setMeasuredDimension(width, width / 3);
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			int[] hues = { Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE,
					Color.MAGENTA, Color.RED };
			// The gradient is rebuilt on each resize because it spans exactly the current width,
			// with the seven stops spread evenly, so x maps linearly onto hue 0 to 360.
			mStrip.setShader(new LinearGradient(0, 0, w, 0, hues, null, Shader.TileMode.CLAMP));
		}

		@Override
		protected void onDraw(Canvas canvas) {
			canvas.drawRect(0, 0, getWidth(), getHeight() * 2 / 3, mStrip);
			canvas.drawRect(0, getHeight() * 2 / 3, getWidth(), getHeight(), mSwatch);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// The finger's x is clamped to the view's width, so a drag past either edge gives hue
			// 0 or 360. On a 600 px view, x = 400 gives 360 × 2/3 = 240°, which is pure blue.
			float hue = 360f * Math.max(0f, Math.min(event.getX() / getWidth(), 1f));
			mSwatch.setColor(Color.HSVToColor(new float[] { hue, 1f, 1f }));
			invalidate();
			// Down and move events only recolour the swatch, and the up event reports the colour
			// the swatch ends on.
			if (event.getAction() == MotionEvent.ACTION_UP)
				mListener.colorChanged(mSwatch.getColor());
			// Returning true for the down event keeps the move and up events of the same gesture
			// coming to this view.
			return true;
		}
	}
}
