/*
 * Drives MainActivity under Robolectric and checks its result text after each button press. start
 * builds the activity from an intent, keeps it in c and a, and returns the log text. press fills
 * the page and data fields, clicks a button and returns the log again, so each test calls start
 * first. Tags come from Phone.discovered, and their page memory is held by UID in
 * ShadowMifareUltralight.
 */
package com.example.nfc_mf0;

import static android.nfc.NfcAdapter.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.Button;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	static final String TYPE = "MIFARE Ultralight\n", UID = "04A1B2C3D4E5F6";
	ActivityController<MainActivity> c;
	MainActivity a;

	String start(Intent intent) {
		c = Robolectric.buildActivity(MainActivity.class, intent).setup();
		a = c.get();
		return "" + a.resultView_MF1.getText();
	}

	String press(Button b, String page, String data) {
		a.kuaihao.setText(page);
		a.inputdata.setText(data);
		b.performClick();
		return "" + a.resultView_MF1.getText();
	}

	@Test
	public void launcherStartAsksForTag() {
		assertEquals("", start(new Intent(Intent.ACTION_MAIN)));
		for (Button b : new Button[] {a.xunka, a.duqu, a.xieru}) {
			assertEquals("Please send the card to identify areas!", press(b, "4", "ab"));
		}
		assertEquals("", press(a.qingping, "", ""));
		assertTrue(a.onCreateOptionsMenu(new RoboMenu(a)));
	}

	@Test
	public void tagStartLogsTypeThenUid() {
		for (String action : new String[] {ACTION_NDEF_DISCOVERED, ACTION_TECH_DISCOVERED, ACTION_TAG_DISCOVERED}) {
			assertEquals(TYPE, start(Phone.discovered(UID).setAction(action)));
			assertEquals(TYPE + "<UID> : " + UID + "\n", press(a.xunka, "", ""));
		}
	}

	@Test
	public void newTagIsKept() {
		start(Phone.discovered(UID));
		c.newIntent(Phone.discovered("04010203"));
		assertEquals(TYPE + TYPE + "<UID> : 04010203\n", press(a.xunka, "", ""));
	}

	@Test
	public void writeThenReadThenClear() {
		start(Phone.discovered(UID));
		press(a.xieru, "4", "ab");
		press(a.xieru, "5", "cdefgh");
		// Reading page 4 returns four pages: "ab" padded to 61620000, "cdefgh" cut to 63646566,
		// then two untouched zero pages.
		assertEquals(TYPE + "61620000636465660000000000000000", press(a.duqu, "4", ""));
		assertEquals("", press(a.qingping, "", ""));
	}

	@Test
	public void errorsAreLogged() {
		start(Phone.discovered(UID));
		press(a.xieru, "16", "ab");
		press(a.duqu, "16", "");
		press(a.duqu, "", "");
		press(a.duqu, "1a", "");
		press(a.xieru, "1a", "");
		// Page 16 lies past the shadow's 15, so the write fails silently and only the read logs
		// read error; an empty page and "1a" log the address messages in the order pressed.
		assertEquals(TYPE + "read error\naddress must be not null!!\naddress error\naddress error\naddress must be not null!!\n", press(a.xieru, "", "ab"));
	}
}
