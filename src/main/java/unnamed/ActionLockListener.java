/*
 * Routes any action event to MainFrame.lockAction for the frame given at construction, ignoring
 * the event itself.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionLockListener implements ActionListener {
	final MainFrame owner;
	
	@Override
	public void actionPerformed(ActionEvent e) {
		MainFrame.lockAction(this.owner);
	}
	
	ActionLockListener(MainFrame owner) {
		this.owner = owner;
	}
}
