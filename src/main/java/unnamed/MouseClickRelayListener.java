package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickRelayListener extends MouseAdapter {
	final PasswordDialog owner;
	
	@Override
	public void mouseClicked(MouseEvent e) {
		PasswordDialog.handleMouseRelay(this.owner, e);
	}
	
	MouseClickRelayListener(PasswordDialog owner) {
		this.owner = owner;
	}
}
