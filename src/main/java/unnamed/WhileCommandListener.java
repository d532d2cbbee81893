package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WhileCommandListener implements ActionListener 
{
WhileCommandListener(FtpLoginDialog owner)
{
  this.owner = owner;
}

public void actionPerformed(ActionEvent event)
{
  FtpLoginDialog._invokeB1(owner, event);
}

final FtpLoginDialog owner;
}
