/*
 * Forwards the New folder popup click to MainFrame.menuItemSelected, which tells items apart by
 * source.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewFolderListener implements ActionListener {
	public void actionPerformed(ActionEvent ae) {
		owner.menuItemSelected(ae);
	}
	
	final MainFrame owner;

	NewFolderListener(MainFrame owner) {
		this.owner = owner;
	}
}
