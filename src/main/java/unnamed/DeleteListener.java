/*
 * Passes the event unchanged to MainFrame.menuItemSelected, a handler shared with other menu
 * listeners.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteListener implements ActionListener {
	public void actionPerformed(ActionEvent ae) {
		owner.menuItemSelected(ae);
	}
	
	final MainFrame owner;

	DeleteListener(MainFrame owner) {
		this.owner = owner;
	}
}
