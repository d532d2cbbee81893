/*
 * Passes each cancel-button click, event included, to the static
 * BackupSettingsDialog.forwardCancel together with the dialog given at construction, which does
 * the actual closing.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener of the cancel button of the BackupSettingsDialog; closes the dialog.
 */
class CancelActionListener implements ActionListener
{
	/**
	 * the dialog the event is forwarded to
	 */
	final BackupSettingsDialog dialog;

	/**
	 * closes the dialog
	 * 
	 * @param e
	 *            the ActionEvent
	 */
	public void actionPerformed(ActionEvent e)
	{
		BackupSettingsDialog.forwardCancel(dialog, e);
	}

	/**
	 * Creates the listener for the given dialog.
	 */
	CancelActionListener(BackupSettingsDialog dialog)
	{
		this.dialog = dialog;
	}
}
