// Stand-in for the phone: starts MainActivity as a tag (-Dtag=<UID>) or the launcher does, then does -Dsteps.
package com.example.nfc_mf0;

import android.content.Intent;
import android.nfc.NfcAdapter;
import java.util.HexFormat;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Steps set kuaihao and inputdata from words two and three and click the named button, or a tag
 * step delivers a new intent; resultView_MF1 prints after each.
 */
@RunWith(RobolectricTestRunner.class)
public class Phone {
	public static Intent discovered(String uid) {
		return new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, ShadowMifareUltralight.tag(HexFormat.of().parseHex(uid)));
	}

	@Test
	public void start() {
		String uid = System.getProperty("tag");
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, uid == null ? new Intent(Intent.ACTION_MAIN) : discovered(uid)).setup();
		MainActivity a = c.get();
		for (String step : ("start;" + System.getProperty("steps", "")).split(" *; *")) {
			String[] w = (step + "  ").split(" ", 3);
			if (w[0].equals("tag")) {
				c.newIntent(discovered(w[1]));
			} else if (!w[0].equals("start")) {
				a.kuaihao.setText(w[1]);
				a.inputdata.setText(w[2]);
				Map.of("uid", a.xunka, "read", a.duqu, "write", a.xieru, "clear", a.qingping).get(w[0]).performClick();
			}
			System.out.println("> " + step + "\n" + a.resultView_MF1.getText());
		}
	}
}
