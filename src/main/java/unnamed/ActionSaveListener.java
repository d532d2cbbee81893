/*
 * Routes any action event to MainFrame.saveAction for the frame given at construction, ignoring
 * the event itself.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionSaveListener implements ActionListener {
	final MainFrame owner;
	
	@Override
	public void actionPerformed(ActionEvent e) {
		MainFrame.saveAction(this.owner);
	}
	
	ActionSaveListener(MainFrame owner) {
		this.owner = owner;
	}
}
