/*
 * Collects every written byte in memory and uploads it all as a single FTP put to the remote
 * file's path on close.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class FtpOutputStream extends ByteArrayOutputStream 
{
public FtpOutputStream(RemoteFile remoteFile)
{
  this.remoteFile = remoteFile;
}

public void close()
throws IOException
{
  flush();
  try {
    // The whole buffer goes in one call, and a protocol reply error becomes an IOException
    // carrying its message.
    remoteFile.getFTPClient().put(toByteArray(), remoteFile.getPath());
  }
  catch (ProtocolReplyException ex) {
    throw new IOException(ex.getLocalizedMessage());
  }
}

private RemoteFile remoteFile;
}
