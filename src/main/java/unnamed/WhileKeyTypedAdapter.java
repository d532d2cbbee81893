package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class WhileKeyTypedAdapter extends KeyAdapter 
{
WhileKeyTypedAdapter(FtpLoginDialog owner)
{
  this.owner = owner;
}

public void keyTyped(KeyEvent event)
{
  FtpLoginDialog._invokeSfn(owner, event);
}

final FtpLoginDialog owner;
}
