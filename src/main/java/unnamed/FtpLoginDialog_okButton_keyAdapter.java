/*
 * Forwards keys typed on the OK button to okButton_keyTyped of the owning FtpLoginDialog.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class FtpLoginDialog_okButton_keyAdapter extends KeyAdapter 
{
FtpLoginDialog_okButton_keyAdapter(FtpLoginDialog owner)
{
  this.owner = owner;
}

public void keyTyped(KeyEvent event)
{
  owner.okButton_keyTyped(event);
}

final FtpLoginDialog owner;
}
