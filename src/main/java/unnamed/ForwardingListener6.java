package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingListener6 implements ActionListener {
	public void actionPerformed(ActionEvent ae) {
		owner._actionForwarded(ae);
	}
	
	final MainFrame owner;

	ForwardingListener6(MainFrame owner) {
		this.owner = owner;
	}
}
