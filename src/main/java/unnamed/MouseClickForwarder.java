package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickForwarder extends MouseAdapter {
	final PasswordDialog owner;
	
	@Override
	public void mouseClicked(MouseEvent e) {
		PasswordDialog.handleMouseClick(this.owner, e);
	}
	
	MouseClickForwarder(PasswordDialog owner) {
		this.owner = owner;
	}
}
