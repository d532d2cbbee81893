/*
 * Decrypts a wrapped byte stream one byte at a time through a padded buffered block cipher,
 * handing out plain text from a one-block buffer. read feeds input bytes to the cipher, so it
 * relies on init having first set the cipher up for decryption. At end of input, doFinal removes
 * the padding and flushes the last block.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;

public class DecryptingInputStream extends InputStream 
{
public DecryptingInputStream(InputStream input, BlockCipher cipher)
{
  this.cipher = null;
  this.input = null;
  this.outPos = 0;
  this.outLen = 0;
  this.finished = false;
  this.input = input;
  this.cipher = new PaddedBufferedBlockCipher(cipher);
  outBuffer = new byte[this.cipher.getBlockSize()];
  inBuffer = new byte[outBuffer.length];
  // Starting outPos at the block length while outLen is zero marks the buffer as empty, so the
  // first read goes straight to the cipher.
  outPos = outBuffer.length;
}

public int read()
throws IOException
{
  if (outPos < outLen) {
    outPos++;
    return outBuffer[outPos - 1] & 255;
  }
  if (finished) {
    return -1;
  }
  // Feed input bytes to the cipher until it yields a block of plain text.
  outLen = 0;
  do {
    if (outLen != 0) {
      break;
    }
    int c = input.read();
    if (c >= 0) {
      // processByte returns 0 while it collects a block and the block length once output is ready;
      // with a 16-byte block, output usually arrives on the 17th byte, as the padded cipher holds
      // back the last full block.
      outLen = cipher.processByte((byte)(c & 255), outBuffer, 0);
    } else {
      try {
        // At end of input, doFinal decrypts the held block and strips padding; a padding error
        // surfaces as an IOException with the same message.
        outLen = cipher.doFinal(outBuffer, 0);
        finished = true;
        if (outLen == 0) {
          return -1;
        }
        break;
      }
      catch (InvalidCipherTextException ex) {
        throw new IOException(ex.getMessage());
      }
    }
  } while (true);
  // The first byte is returned directly, so the next call continues from index 1.
  outPos = 1;
  return outBuffer[0] & 255;
}

public void close()
throws IOException
{
  input.close();
}

public void init(CipherParameters parameters)
{
  cipher.init(false, parameters);
}

/**
 * Reports 1 until the end is reached, as a hint that more may follow rather than a real count.
 */
public int available()
{
  if (finished) 
    return 0;
  else
    return 1;
}

private PaddedBufferedBlockCipher cipher;
private InputStream input;
private byte outBuffer[];
private byte inBuffer[];
private int outPos;
private int outLen;
private boolean finished;
}
