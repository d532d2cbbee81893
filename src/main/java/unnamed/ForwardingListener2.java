package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingListener2 implements ActionListener {
	public void actionPerformed(ActionEvent ae) {
		owner._actionForwarded(ae);
	}
	
	final MainFrame owner;

	ForwardingListener2(MainFrame owner) {
		this.owner = owner;
	}
}
