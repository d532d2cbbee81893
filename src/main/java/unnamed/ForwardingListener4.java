package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingListener4 implements ActionListener {
	public void actionPerformed(ActionEvent ae) {
		owner._actionForwarded(ae);
	}
	
	final MainFrame owner;

	ForwardingListener4(MainFrame owner) {
		this.owner = owner;
	}
}
