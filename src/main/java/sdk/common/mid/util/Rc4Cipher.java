/*
 * Implements RC4 over byte arrays with a fixed built-in key, which MidStore.decode uses.
 */
package sdk.common.mid.util;

public class Rc4Cipher {

    public static final byte[] KEY = "RC4_KEY_PLACEHOLDER".getBytes();

    // RC4 stream cipher: the same call encrypts and decrypts.
    public static byte[] crypt(byte[] in, byte[] key) {
        int[] iS = new int[256];
        int[] iK = new int[256];
        int l = key.length;
        // The key must hold 1 to 256 bytes. It is repeated to fill 256 slots, so a 3-byte key
        // gives k0,k1,k2,k0,...
        if (l < 1 || l > 256) {
            throw new IllegalArgumentException("key must be between 1 and 256 bytes");
        }
        for (int i = 0; i < 256; i++) {
            iS[i] = i;
            iK[i] = key[i % l];
        }
        int j = 0;
        for (int i = 0; i < 256; i++) {
            // Key bytes are signed, but & 0xFF reduces the sum mod 256, giving the same index as
            // unsigned bytes would.
            j = (j + iS[i] + iK[i]) & 0xFF;
            int tmp = iS[i];
            iS[i] = iS[j];
            iS[j] = tmp;
        }
        byte buf[] = new byte[in.length];
        int i = 0;
        int k = 0;
        int t = 0;
        // Each input byte is XORed with one keystream byte taken from the permuted state, so the
        // output is as long as the input.
        for (int counter = 0; counter < in.length; counter++) {
            i = (i + 1) & 0xFF;
            k = (k + iS[i]) & 0xFF;
            int temp = iS[i];
            iS[i] = iS[k];
            iS[k] = temp;
            t = (iS[i] + (iS[k])) & 0xFF;
            buf[counter] = (byte) (in[counter] ^ iS[t]);
        }
        return buf;
    }
}
