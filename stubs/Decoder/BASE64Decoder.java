// Stand-in for Decoder.BASE64Decoder (a Base64 decoder jar the game shipped, not served here).
// drarovex/VerSig only constructs it; the decoding it does goes through commons-codec.
package Decoder;

public class BASE64Decoder {
	public BASE64Decoder() {
	}
}
