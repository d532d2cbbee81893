package unnamed;

import java.io.IOException;
import java.io.OutputStream;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;

/**
 * Encrypts the bytes sent to wrapped outputstream.
 * Call init(CipherParameters) before using this class.
 */
public class  EncryptingOutputStream  extends OutputStream {

  private PaddedBufferedBlockCipher cipher = null;
  private OutputStream out   = null;
  private byte[] buffer;


  /**
   * Constructs EncryptingOutputStream.
   */
  public EncryptingOutputStream(OutputStream out, BlockCipher  cipher) {
    this.out   = out;
    this.cipher   = new PaddedBufferedBlockCipher(cipher);
    buffer = new byte[this.cipher.getBlockSize()*2];

  }

 
  /**
   * Encrypts a byte and writes any completed output to the wrapped stream.
   */
  public void write(int b) throws IOException {
    int bytes = cipher.processByte((byte) (b & 0xff), buffer, 0);
    if (bytes == 0) {
      return;
    }
    out.write(buffer, 0, bytes);
  }

  
  public void close() throws IOException{
    try {
      int bytes = cipher.doFinal(buffer, 0);
      if (bytes != 0) {
        out.write(buffer, 0, bytes);
      }
      out.flush();
     out.close();
    } catch (InvalidCipherTextException e) {
      throw new IOException(e.getMessage());
    }
  }


  /** Flushes the wrapped stream */
  public void flush() throws IOException {
    out.flush();
  }


  /** Initialize cipher */
  public void init(CipherParameters params) {
    cipher.init(true, params);
  }


}
