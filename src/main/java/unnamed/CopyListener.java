/*
 * Forwards each action event unchanged to the owning MainWindow's btCopy_actionPerformed handler.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CopyListener implements ActionListener {
	public void actionPerformed(ActionEvent ae) {
		owner.btCopy_actionPerformed(ae);
	}
	
	final MainWindow owner;
	
	CopyListener(MainWindow owner) {
		this.owner = owner;
	}
}
