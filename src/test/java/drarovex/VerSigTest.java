/*
 * Signs a payload with a fresh RSA key by SHA1withRSA. It checks that VerSig.verifyFile, given the
 * Base64 public key, the Base64 signature and the raw data, accepts the true signature and refuses
 * it once one bit changes.
 */
package drarovex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

import org.apache.commons.codec.binary.Base64;
import org.junit.Test;

public class VerSigTest {
	@Test
	public void verifyFileAcceptsGoodSignatureAndRefusesTamperedOne() throws Exception {
		KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
		byte[] data = "level pack 3".getBytes("UTF-8");
		Signature signer = Signature.getInstance("SHA1withRSA");
		signer.initSign(pair.getPrivate());
		signer.update(data);
		byte[] signature = signer.sign();
		// getEncoded gives the public key in X.509 form, which is then Base64-encoded for
		// verifyFile.
		byte[] key = Base64.encodeBase64(pair.getPublic().getEncoded());

		assertTrue(new VerSig().verifyFile(key, Base64.encodeBase64(signature), data));
		// XOR with 1 flips the lowest bit of byte 7, leaving the length unchanged so only the
		// content check can fail.
		signature[7] ^= 1;
		assertFalse(new VerSig().verifyFile(key, Base64.encodeBase64(signature), data));
	}
}
