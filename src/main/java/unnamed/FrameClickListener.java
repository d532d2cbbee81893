/*
 * Forwards every mouse click to the owning MainFrame's treeClicked method; other mouse events keep
 * MouseAdapter's empty defaults.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FrameClickListener extends MouseAdapter {
	public void mouseClicked(MouseEvent me) {
		owner.treeClicked(me);
	}
	
	final MainFrame owner;

	FrameClickListener(MainFrame owner) {
		this.owner = owner;
	}
}
