/*
 * Routes any action event to MainFrame.loadAction for the frame given at construction, ignoring
 * the event itself.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionLoadListener implements ActionListener {
	final MainFrame owner;
	
	@Override
	public void actionPerformed(ActionEvent e) {
		MainFrame.loadAction(this.owner);
	}
	
	ActionLoadListener(MainFrame owner) {
		this.owner = owner;
	}
}
