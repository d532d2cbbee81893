/*
 * Forwards each action event unchanged to the owning MainWindow's tbShowText_actionPerformed
 * handler, which receives the original event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowTextListener implements ActionListener {
	
	public void actionPerformed(ActionEvent ae) {
		owner.tbShowText_actionPerformed(ae);
	}
	
	final MainWindow owner;
	
	ShowTextListener(MainWindow owner) {
		this.owner = owner;
	}
}
