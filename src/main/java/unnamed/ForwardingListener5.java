package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingListener5 implements ActionListener {
	public void actionPerformed(ActionEvent ae) {
		owner._actionForwarded(ae);
	}
	
	final MainFrame owner;

	ForwardingListener5(MainFrame owner) {
		this.owner = owner;
	}
}
