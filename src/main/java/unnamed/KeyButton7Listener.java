/*
 * Turns a button press into a fireAction call on the owning panel with one of two static labels,
 * chosen by its shifted flag and prepared once when the class loads.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KeyButton7Listener implements ActionListener 
{
KeyButton7Listener(KeyboardPanel owner)
{
  this.owner = owner;
}

public void actionPerformed(ActionEvent event)
{
  owner.fireAction(owner.shifted ? KeyButton7Listener.shiftedLabel : KeyButton7Listener.plainLabel);
}

// XOR-decodes an obfuscated string constant.
private static String decrypt(String s)
{
int len = s.length();
char b[] = new char[len];
for (int i = 0; i < len; i++) {
// Only the low 16 bits survive the cast to char, so 0xffffbea3 acts on each character as 0xbea3.
b[i] = (char)(s.charAt(i) ^ 0xffffbea3);
}
return new String(b);
}

private static String shiftedLabel = "";
private static String plainLabel = "";
static {
shiftedLabel = decrypt(shiftedLabel);
plainLabel = decrypt(plainLabel);
}
final KeyboardPanel owner;
}
