package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditFileListener implements ActionListener 
{
EditFileListener(MainFrame owner)
{
  this.owner = owner;
}

public void actionPerformed(ActionEvent event)
{
  if (!MainFrame._getCtrlMasterDriver(owner).lockCurrentFile()) {
    return;
  }
  BackupSettingsDialog.showDialog(MainFrame._getFileListPanel(owner));
  if (!Settings.getInstance().wasEdited()) {
    MainFrame._getCtrlMasterDriver(owner).unlockCurrentFile();
  }
}

final MainFrame owner;
}
