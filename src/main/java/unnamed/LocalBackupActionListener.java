/*
 * Forwards clicks on the Local Backup check box to a static method of the owning
 * BackupSettingsDialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener of the Local Backup check box of the BackupSettingsDialog; toggles the local backup group.
 */
class LocalBackupActionListener implements ActionListener
{
	/**
	 * the dialog the event is forwarded to
	 */
	final BackupSettingsDialog dialog;

	/**
	 * toggles the local backup group
	 * 
	 * @param e
	 *            the ActionEvent
	 */
	public void actionPerformed(ActionEvent e)
	{
		// The dialog is passed explicitly because the target method is static. The event is handed
		// on unchanged.
		BackupSettingsDialog.forwardLocalBackupToggled(dialog, e);
	}

	/**
	 * Creates the listener for the given dialog.
	 */
	LocalBackupActionListener(BackupSettingsDialog dialog)
	{
		this.dialog = dialog;
	}
}
