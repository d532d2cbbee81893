/*
 * Forwards OK-button clicks, event included, to okButton_actionPerformed of the FtpLoginDialog it
 * was built for.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FtpLoginDialog_okButton_actionAdapter implements ActionListener 
{
FtpLoginDialog_okButton_actionAdapter(FtpLoginDialog owner)
{
  this.owner = owner;
}

public void actionPerformed(ActionEvent event)
{
  owner.okButton_actionPerformed(event);
}

final FtpLoginDialog owner;
}
