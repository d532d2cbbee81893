/*
 * Handles any action event by calling copy() on the wrapped text component, which puts that
 * component's selected text on the system clipboard.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.text.JTextComponent;

class CopyActionListener implements ActionListener
{
	public void actionPerformed(ActionEvent e)
	{
		component.copy();
	}

	CopyActionListener(JTextComponent component, MainFrame owner)
	{
		this.component = component;
		this.owner = owner;
	}

	final JTextComponent component;
	final MainFrame owner;
}
