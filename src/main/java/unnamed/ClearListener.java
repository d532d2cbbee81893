/*
 * Forwards each action event unchanged to the owning MainWindow's btClear_actionPerformed handler.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearListener implements ActionListener {
	public void actionPerformed(ActionEvent ae) {
		owner.btClear_actionPerformed(ae);
	}
	
	final MainWindow owner;
	
	ClearListener(MainWindow owner) {
		this.owner = owner;
	}
}
