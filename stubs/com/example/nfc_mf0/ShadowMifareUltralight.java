// Stand-in for a MIFARE Ultralight tag: 16 pages of 4 bytes in memory, kept by UID.
package com.example.nfc_mf0;

import android.nfc.Tag;
import android.nfc.tech.MifareUltralight;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBasicTagTechnology;

@Implements(MifareUltralight.class)
public class ShadowMifareUltralight extends ShadowBasicTagTechnology {
	static final Map<String, byte[]> MEMORY = new HashMap<>();
	@RealObject MifareUltralight real;

	// ids from 0x04 (NXP) are TYPE_ULTRALIGHT
	public static Tag tag(byte[] id) {
		Bundle nfcA = new Bundle();
		nfcA.putShort("sak", (short) 0);
		nfcA.putByteArray("atqa", new byte[] {0x44, 0});
		return Tag.createMockTag(id, new int[] {TagTechnology.NFC_A, TagTechnology.MIFARE_ULTRALIGHT}, new Bundle[] {nfcA, new Bundle()}, 0);
	}

	byte[] memory(int page) throws IOException {
		// Pages above 15 throw IOException here; the real class sends the command and lets the tag
		// refuse it.
		if (page > 15) {
			throw new IOException("NAK");
		}
		return MEMORY.computeIfAbsent(Arrays.toString(real.getTag().getId()), k -> new byte[64]);
	}

	@Implementation
	protected byte[] readPages(int page) throws IOException {
		byte[] m = memory(page), out = new byte[16];
		for (int i = 0; i < 16; i++) {
			out[i] = m[(page * 4 + i) % 64];
		}
		return out;
	}

	@Implementation
	protected void writePage(int page, byte[] data) throws IOException {
		System.arraycopy(data, 0, memory(page), page * 4, 4);
	}
}
