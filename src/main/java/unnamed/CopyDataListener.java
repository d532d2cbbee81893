/*
 * Passes the event unchanged to MainFrame.menuItemSelected, a handler shared with other menu
 * listeners.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CopyDataListener implements ActionListener {
	public void actionPerformed(ActionEvent ae) {
		owner.menuItemSelected(ae);
	}
	
	final MainFrame owner;

	CopyDataListener(MainFrame owner) {
		this.owner = owner;
	}
}
