/*
 * Encodes byte arrays as standard Base64 text, using the A–Z, a–z, 0–9, '+', '/' alphabet and '='
 * padding. A static initializer fills two lookup tables once, when the class loads. encode reads
 * only the encoding table: each full 3-byte group becomes four characters, and a trailing 1- or
 * 2-byte remainder becomes one padded block.
 */
package com.xk.ddcx.rest.crypto;

public final class Base64Codec
{
    /**
     * Maps an ASCII code below 128 to its 6-bit Base64 value; every other code below 128 holds
     * 0xFF.
     */
    static private final byte[] decodeTable;
    /**
     * Maps a 6-bit value from 0 to 63 to its Base64 character, in alphabet order.
     */
    static private final char[] encodeTable;

    static
    {
        decodeTable = new byte[128];
        encodeTable = new char[64];

        for( int i = 0; i < 128; i++ )
        {
            decodeTable[i] = (byte)0xFF;
        }
        for( int i = (int)'Z'; i >= (int)'A'; i-- )
        {
            decodeTable[i] = (byte)( i - (int)'A' );
        }
        for( int i = (int)'z'; i >= (int)'a'; i-- )
        {
            decodeTable[i] = (byte)( i - (int)'a' + 26);
        }
        for( int i = (int)'9'; i >= (int)'0'; i-- )
        {
            decodeTable[i] = (byte)( i - (int)'0' + 52);
        }
        decodeTable[(int)'+'] = 62;
        decodeTable[(int)'/'] = 63;
        for( int i = 0; i <= 25; i++ )
        {
            encodeTable[i] = (char)('A' + i);
        }
        for( int i = 0, j = 26; i + j <= 51; i++ )
        {
            encodeTable[i+j] = (char)('a' + i);
        }
        for( int i = 0, j = 52; i + j <= 61; i++ )
        {
            encodeTable[i+j] = (char)('0' + i);
        }
        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }

    /**
     * Encodes a byte array into a Base64 string.
     */
    public static String encode( byte[] bytes )
    {
        /* check arguments */
        if ( bytes == null )
            return( null );

        int bitlen = bytes.length * 8;
        if ( bitlen == 0 )
            return( "" );

        // n is the leftover bit count (0, 8 or 16) and r the number of full 3-byte groups; a
        // nonzero n adds one 4-char block, e.g. 5 bytes give 40 bits, r=1, n=16, 8 chars.
        int n = bitlen % 24;
        int r = bitlen / 24;

        int chars_len;

        if ( n != 0 )
            chars_len = r + 1;
        else
            chars_len = r;

        char[] chars = new char[chars_len * 4];

        for ( int i = 0, j = 0; j < r; j++ )
        {
            byte b1 = bytes[i++];
            byte b2 = bytes[i++];
            byte b3 = bytes[i++];

            byte l0 = (byte)( b2 & 0x0f );
            byte l1 = (byte)( b1 & 0x03 );

            // Shifting a negative byte copies the sign bit, so the XOR clears the copied high bits
            // to keep each index in 0–63; e.g. 0xFF>>2 becomes 63 rather than -1.
            byte h0 = ( b1 & (byte)0x80 ) == 0 ? (byte)(b1 >> 2) : (byte)((b1 >> 2) ^ 0xc0);
            byte h1 = ( b2 & (byte)0x80 ) == 0 ? (byte)(b2 >> 4) : (byte)((b2 >> 4) ^ 0xf0);
            byte h2 = ( b3 & (byte)0x80 ) == 0 ? (byte)(b3 >> 6) : (byte)((b3 >> 6) ^ 0xfc);

            // Example: 0x4D,0x61,0x6E give indexes 19, 22, 5 and 46, which is "TWFu".
            chars[4*j]   = encodeTable[h0];
            chars[4*j+1] = encodeTable[h1 | (l1 << 4)];
            chars[4*j+2] = encodeTable[h2 | (l0 << 2)];
            chars[4*j+3] = encodeTable[(b3 & (byte)0x3f)];
        }

        /* process last element depends on it length */
        if ( n == 8 )
        {
            // A single leftover byte yields its six high bits, then its two low bits shifted up by
            // four, then two '=' signs.
            byte b1 = bytes[bytes.length - 1];
            byte l1 = (byte)( b1 & 0x03 );
            byte h0 = ( b1 & (byte)0x80 ) == 0 ? (byte)(b1 >> 2) : (byte)((b1 >> 2) ^ 0xc0);
            chars[4*r]   = encodeTable[h0];
            chars[4*r+1] = encodeTable[l1 << 4];
            chars[4*r+2] = '=';
            chars[4*r+3] = '=';
        }
        else if ( n == 16 )
        {
            // Two leftover bytes yield three characters, the last holding b2's low four bits
            // shifted up by two, then one '='.
            byte b1 = bytes[bytes.length - 2];
            byte b2 = bytes[bytes.length - 1];
            byte l0 = (byte)( b2 & 0x0f );
            byte l1 = (byte)( b1 & 0x03 );
            byte h0 = ( b1 & (byte)0x80 ) == 0 ? (byte)(b1 >> 2) : (byte)((b1 >> 2) ^ 0xc0);
            byte h1 = ( b2 & (byte)0x80 ) == 0 ? (byte)(b2 >> 4) : (byte)((b2 >> 4) ^ 0xf0);
            chars[4*r]   = encodeTable[h0];
            chars[4*r+1] = encodeTable[h1 | (l1 << 4)];
            chars[4*r+2] = encodeTable[l0 << 2];
            chars[4*r+3] = '=';
        }

        return( new String( chars ) );
    }
    
}
