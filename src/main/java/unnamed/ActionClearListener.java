/*
 * Routes any action event to MainFrame.clearAction for the frame given at construction, ignoring
 * the event itself.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionClearListener implements ActionListener {
	final MainFrame owner;
	
	@Override
	public void actionPerformed(ActionEvent e) {
		MainFrame.clearAction(this.owner);
	}
	
	ActionClearListener(MainFrame owner) {
		this.owner = owner;
	}
}
