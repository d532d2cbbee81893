/*
 * Moves a window so its centre lines up with a parent's centre, or with the screen's centre when
 * no parent is given.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;

public class WindowUtils {
	public static void centreWindow(Window parent, Window child) {
		if (child == null) return;
		Point parentLocation = null;
		Dimension parentDimension = null;
		if (parent == null) {
			parentLocation = new Point(0, 0);
			parentDimension = child.getToolkit().getScreenSize();
		} else {
			// Needs the parent to be showing on screen.
			parentLocation = parent.getLocationOnScreen();
			parentDimension = parent.getSize();
		}
		Dimension childDimension = child.getSize();
		// Parent at (100,50) sized 800x600 and child 200x100 give (100+400-100, 50+300-50) =
		// (400,300).
		child.setLocation((int)(parentLocation.getX() + parentDimension.getWidth() / 2 - childDimension.getWidth() / 2), (int)(parentLocation.getY() + parentDimension.getHeight() / 2 - childDimension.getHeight() / 2));
	}
}
