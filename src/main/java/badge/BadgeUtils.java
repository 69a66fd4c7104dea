/*
 * Places a BadgeDrawable over a view. Attaching first sizes the drawable to the view's drawing
 * rectangle and positions it. It then hosts the drawable either as the foreground of its custom
 * parent or in the view's overlay, and detaching removes it from whichever host the same test
 * picks.
 */
package badge;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.badge.BadgeDrawable;

public class BadgeUtils {
    public static final boolean DEBUG_ENABLED = false;

    public static void attachBadgeDrawable(BadgeDrawable badgeDrawable, View view, FrameLayout frameLayout) {
        updateBadgeBounds(badgeDrawable, view, frameLayout);
        if (badgeDrawable.getCustomBadgeParent() != null) {
            badgeDrawable.getCustomBadgeParent().setForeground(badgeDrawable);
            return;
        }
        if (DEBUG_ENABLED) {
            throw new IllegalArgumentException("Trying to reference null customBadgeParent");
        }
        // With DEBUG_ENABLED false, a badge without a custom parent goes into the view's overlay.
        view.getOverlay().add(badgeDrawable);
    }

    public static void detachBadgeDrawable(BadgeDrawable badgeDrawable, View view) {
        // A null badge is ignored, so callers may detach unconditionally.
        if (badgeDrawable == null) {
            return;
        }
        if (DEBUG_ENABLED || badgeDrawable.getCustomBadgeParent() != null) {
            badgeDrawable.getCustomBadgeParent().setForeground(null);
        } else {
            view.getOverlay().remove(badgeDrawable);
        }
    }

    public static void updateBadgeBounds(BadgeDrawable badgeDrawable, View view, FrameLayout frameLayout) {
        Rect rect = new Rect();
        view.getDrawingRect(rect);
        badgeDrawable.setBounds(rect);
        badgeDrawable.updateBadgeCoordinates(view, frameLayout);
    }

    public static void setRectFromCenter(Rect rect, float centerX, float centerY, float halfWidth, float halfHeight) {
        // Example: center (10,20) with half sizes 4 and 3 gives the rect (6,17,14,23); each edge
        // is cast to int, which truncates toward zero.
        rect.set((int) (centerX - halfWidth), (int) (centerY - halfHeight), (int) (centerX + halfWidth), (int) (centerY + halfHeight));
    }
}
