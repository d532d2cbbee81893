/*
 * Provides two shared instances, ascii and binary, plus two package labels that are decoded from
 * stored constants when the class loads.
 */
package unnamed;

public class FtpTransferType 
{
protected FtpTransferType()
{
}

// XOR-decodes an obfuscated string constant.
private static String decrypt(String s)
{
int len = s.length();
char b[] = new char[len];
for (int i = 0; i < len; i++) {
b[i] = (char)(s.charAt(i) ^ 0x2773);
}
return new String(b);
}

private static String defaultLabel = "";
private static String alternateLabel = "";
public static FtpTransferType ascii;
public static FtpTransferType binary;
static {
// Static blocks run in source order, so the labels are decoded here before the last block copies
// them into asciiLabel and binaryLabel.
defaultLabel = decrypt(defaultLabel);
alternateLabel = decrypt(alternateLabel);
}

static {
ascii = new FtpTransferType();
binary = new FtpTransferType();
}

static String asciiLabel;
static String binaryLabel;

static  {
asciiLabel = defaultLabel;
binaryLabel = alternateLabel;
}
}
