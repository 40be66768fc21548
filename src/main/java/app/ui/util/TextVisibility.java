package app.ui.util;

import android.view.View;

/**
 * Android view visibility helpers.
 */
public final class TextVisibility {
    /**
     * Shows the view only when the text is non-null and non-empty, otherwise hides it.
     */
    public static void setVisibilityByText(View view, String text) {
        // Whitespace-only text counts as non-empty and stays visible; GONE also frees the view's
        // layout space.
        view.setVisibility(text != null && !text.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
