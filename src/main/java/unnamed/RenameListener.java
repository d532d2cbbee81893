/*
 * Forwards the Rename popup click to MainFrame.menuItemSelected, which identifies the item by
 * event source.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RenameListener implements ActionListener {
	public void actionPerformed(ActionEvent ae) {
		owner.menuItemSelected(ae);
	}
	
	final MainFrame owner;

	RenameListener(MainFrame owner) {
		this.owner = owner;
	}
}
