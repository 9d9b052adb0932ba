// MIFARE Ultralight (MF0) helpers for MainActivity, each on the kept tag intent.
package com.example.nfc_mf0;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.MifareUltralight;
import java.util.Arrays;

/**
 * Null when the intent carries no EXTRA_TAG.
 */
public class control_MF0 {

	public static byte[] getUID(Intent intent) {
		Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
		return tag == null ? null : tag.getId();
	}

	/**
	 * Two uppercase hex digits per byte: {0x04, (byte) 0xA1} gives "04A1".
	 */
	public static String bytesToHexString(byte[] src) {
		StringBuilder sb = new StringBuilder();
		for (byte b : src) {
			sb.append(String.format("%02X", b));
		}
		return sb.toString();
	}

	/**
	 * Each string ends in a newline so it can be appended to a log; null when there is no
	 * Ultralight tag.
	 */
	public static String getType(Intent intent) {
		MifareUltralight mf = ultralight(intent);
		if (mf == null) {
			return null;
		}
		int type = mf.getType();
		return type == MifareUltralight.TYPE_ULTRALIGHT ? "MIFARE Ultralight\n"
				: type == MifareUltralight.TYPE_ULTRALIGHT_C ? "MIFARE Ultralight C\n" : "MIFARE Ultralight (unknown)\n";
	}

	public static byte[] readPages(Intent intent, int page) {
		// A null from ultralight makes connect throw, so a missing tag also returns null;
		// otherwise the result is 16 bytes, four pages starting at page.
		try (MifareUltralight mf = ultralight(intent)) {
			mf.connect();
			return mf.readPages(page);
		} catch (Exception e) {
			return null;
		}
	}

	public static void writePage(Intent intent, int page, byte[] data) {
		try (MifareUltralight mf = ultralight(intent)) {
			mf.connect();
			// Data is padded or cut to four bytes, so {0x61, 0x62} becomes {0x61, 0x62, 0, 0}; any
			// failure is silently dropped.
			mf.writePage(page, Arrays.copyOf(data, MifareUltralight.PAGE_SIZE));
		} catch (Exception e) {
		}
	}

	private static MifareUltralight ultralight(Intent intent) {
		Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
		return tag == null ? null : MifareUltralight.get(tag);
	}
}
