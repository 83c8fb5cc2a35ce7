/*
 * Shows the fixed COLORS as a row of tappable swatches, dimming all but the one equal to
 * initialColor; a tap reports that colour to the listener, if set, and dismisses.
 */
package draw.board.lib.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

/**
 * Stand-in for the maker's drawing-board module (not served by any registry): a row of colour
 * swatches; a tap hands the colour to the listener and closes the dialog.
 */
public class DrawColorPickerDialog extends DialogFragment {
    public static final int[] COLORS = {Color.BLACK, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.MAGENTA};

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    private int initialColor;
    private OnColorSelectedListener listener;

    public void setInitialColor(int color) {
        initialColor = color;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout row = new LinearLayout(requireContext());
        row.setPadding(16, 16, 16, 16);
        for (int color : COLORS) {
            View swatch = new View(requireContext());
            swatch.setBackgroundColor(color);
            swatch.setAlpha(color == initialColor ? 1f : 0.7f);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(96, 96);
            params.setMargins(8, 8, 8, 8);
            row.addView(swatch, params);
            swatch.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onColorSelected(color);
                }
                dismiss();
            });
        }
        return row;
    }
}
