/*
 * Checks an SHA1withRSA signature over raw data, where the public key and the signature are both
 * given as base64 bytes. It returns true only when every step succeeds and the signature matches.
 * Any exception is printed and turned into false.
 */
package drarovex;

import Decoder.BASE64Decoder;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import org.apache.commons.codec.binary.Base64;

class VerSig {
	
	public VerSig () {
	}
	
	
	public boolean verifyFile(byte[] _public_key_, byte[] _signature_, byte[] _filedata_) {
		// The result starts as false, so every exception path returns false.
		boolean      result = false;
		try {
			System.out.println("1");
			BASE64Decoder b64dec = new BASE64Decoder();
			
			// decode the public key
			byte[] key_bytes = Base64.decodeBase64(_public_key_);
			
			System.out.println("2");
			
			// convert the encoded public key into an actual key
			X509EncodedKeySpec pub_spec  = new X509EncodedKeySpec(key_bytes);
			// The decoded key must be an X.509-encoded public key, or generatePublic throws and
			// the method returns false.
			KeyFactory         keyfact   = KeyFactory.getInstance("RSA");
			PublicKey          publicKey = keyfact.generatePublic(pub_spec);
			
			System.out.println("3");
			
			// decode the signature
			byte[]             signature = Base64.decodeBase64(_signature_);
			
			// initialize the signature engine and toss it the public key
			// we're using SHA-1 and RSA - this library takes care of that
			Signature          sig       = Signature.getInstance("SHA1withRSA");
			// initVerify must come before update and verify, because the Signature engine rejects
			// those calls until it is initialized.
			sig.initVerify(publicKey);
			
			System.out.println("4");
			
			// update the engine with the file content
			sig.update(_filedata_);
			System.out.println("4.1");
			// ask the engine if it agrees
			result = sig.verify(signature);
			System.out.println("5");
			System.out.println("signature verifies: " + result);
		} catch (Exception e) {
			System.err.println("Caught exception " + e.toString());
		}
		
		// This returns true only if sig.verify accepted the decoded signature for the given data.
		return(result);
	}

	
}
