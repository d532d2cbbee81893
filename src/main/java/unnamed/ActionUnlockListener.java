/*
 * Routes any action event to MainFrame.unlockAction for the frame given at construction, and
 * passes the event along as well.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionUnlockListener implements ActionListener {
	final MainFrame owner;
	
	@Override
	public void actionPerformed(ActionEvent e) {
		MainFrame.unlockAction(this.owner, e);
	}
	
	ActionUnlockListener(MainFrame owner) {
		this.owner = owner;
	}
}
