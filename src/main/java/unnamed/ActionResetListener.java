/*
 * Routes any action event to MainFrame.resetAction for the frame given at construction, ignoring
 * the event itself.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionResetListener implements ActionListener {
	final MainFrame owner;
	
	@Override
	public void actionPerformed(ActionEvent e) {
		MainFrame.resetAction(this.owner);
	}
	
	ActionResetListener(MainFrame owner) {
		this.owner = owner;
	}
}
