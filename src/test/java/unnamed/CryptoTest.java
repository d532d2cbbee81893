/*
 * Tests JPassKeeper's encrypted storage. Every named block cipher must write a document that reads
 * back as the same XML, with the secret absent from the bytes. A wrong password must be refused,
 * and an unknown cipher name must still yield one of the four engines.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.bouncycastle.crypto.BlockCipher;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.junit.jupiter.api.Test;

import jpasskeeper.JPassKeeper;

class CryptoTest {
    /**
     * engineFor accepts these names and getAlgorithmName must report them back, which the first
     * test checks.
     */
    private static final List<String> CIPHERS = List.of("AES", "Blowfish", "Twofish", "Serpent");

    private static Document document() {
        Document document = DocumentHelper.createDocument();
        document.addElement("store").addElement("entry").addAttribute("name", "mail")
                .setText("user bob, password s3cr3t with some more text than one block");
        return document;
    }

    private static byte[] encrypt(Document document, byte[] password, BlockCipher engine) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        JPassKeeper.writeDocument(document, out, password, engine);
        return out.toByteArray();
    }

    @Test
    void eachEngineRoundTripsTheDocument() throws Exception {
        for (String cipher : CIPHERS) {
            BlockCipher engine = JPassKeeper.engineFor(cipher);
            assertEquals(cipher, engine.getAlgorithmName());
            byte[] encrypted = encrypt(document(), "pw".getBytes(), engine);
            // ISO-8859-1 maps each byte to one char, so indexOf scans the raw bytes for the
            // plaintext secret.
            assertTrue(new String(encrypted, "ISO-8859-1").indexOf("s3cr3t") < 0);
            // readDocument receives no engine, so the test expects the cipher to be found from the
            // bytes and the password alone.
            Document read = JPassKeeper.readDocument(encrypted, "pw".getBytes());
            assertEquals(document().getRootElement().asXML(), read.getRootElement().asXML(), cipher);
        }
    }

    @Test
    void wrongPasswordIsRefused() throws Exception {
        byte[] encrypted = encrypt(document(), "right".getBytes(), JPassKeeper.engineFor("AES"));
        // The test expects a DocumentException for a wrong password, not garbled XML.
        assertThrows(DocumentException.class, () -> JPassKeeper.readDocument(encrypted, "wrong".getBytes()));
    }

    @Test
    void unknownCipherNamePicksAnEngineAtRandom() {
        // Twenty draws only check that each result is a known engine. They do not show that the
        // choice varies.
        for (int i = 0; i < 20; i++)
            assertTrue(CIPHERS.contains(JPassKeeper.engineFor("").getAlgorithmName()));
    }
}
