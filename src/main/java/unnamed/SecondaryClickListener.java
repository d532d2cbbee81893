/*
 * Forwards every mouse click to the owning MainFrame's secondaryClicked method; other mouse events
 * stay as MouseAdapter's empty defaults.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SecondaryClickListener extends MouseAdapter {
	public void mouseClicked(MouseEvent me) {
		owner.secondaryClicked(me);
	}
	
	final MainFrame owner;

	SecondaryClickListener(MainFrame owner) {
		this.owner = owner;
	}
}
