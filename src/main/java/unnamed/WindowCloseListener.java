/*
 * Passes window-closing events, with the owning PasswordDialog, to
 * PasswordDialog.forwardWindowClosing; other window events are ignored.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListener extends WindowAdapter
{
	public void windowClosing(WindowEvent e)
	{
		PasswordDialog.forwardWindowClosing(owner, e);
	}

	WindowCloseListener(PasswordDialog owner)
	{
		this.owner = owner;
	}

	final PasswordDialog owner;
}
