/*
 * Passes each toggle of the FTP backup check box, event included, to the static
 * BackupSettingsDialog.forwardFtpToggled together with the dialog given at construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener of the FTP Backup check box of the BackupSettingsDialog; toggles the ftp backup group.
 */
class FtpBackupActionListener implements ActionListener
{
	/**
	 * the dialog the event is forwarded to
	 */
	final BackupSettingsDialog dialog;

	/**
	 * toggles the ftp backup group
	 * 
	 * @param e
	 *            the ActionEvent
	 */
	public void actionPerformed(ActionEvent e)
	{
		BackupSettingsDialog.forwardFtpToggled(dialog, e);
	}

	/**
	 * Creates the listener for the given dialog.
	 */
	FtpBackupActionListener(BackupSettingsDialog dialog)
	{
		this.dialog = dialog;
	}
}
