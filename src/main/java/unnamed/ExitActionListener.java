/*
 * Handles an action event by calling exitJPassKeeper on the keeper held by the owning MainFrame,
 * ignoring the event itself.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExitActionListener implements ActionListener {
	public void actionPerformed(ActionEvent ae) {
		owner.keeper.exitJPassKeeper();
	}
	
	final MainFrame owner;
	
	ExitActionListener(MainFrame owner) {
		this.owner = owner;
	}
}
