/*
 * Activity that keeps the most recent NFC tag intent and lets the user show the tag's UID, read a
 * page, or write a page through static control_MF0 helpers. Results are appended to a running text
 * log. Tag intents arrive through getIntent in onCreate or through onNewIntent, and both pass the
 * same action filter before processIntent stores the intent in m_intent. Every button except clear
 * needs m_intent to be set first.
 */
package com.example.nfc_mf0;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class MainActivity extends Activity {
	//定义相关控件
	Button xunka;
	Button duqu;
	Button xieru;
	Button qingping;
	Button getAFI;
	Button getDSFID;
	Button lock;
	Button lockAFI;
	Button lockDSFID;
	Button readmore;
	Button writeAFI;
	Button writeDSFID;
	Button writemore;
	TextView resultView_MF1;
	EditText kuaihao;
	EditText inputdata;
	EditText AFI;
	EditText DSFID;
	EditText blocknumber;
	EditText start;
	EditText writemoredata;
	/**
	 * Last accepted tag intent. It is null until a tag is discovered, and the read, write and UID
	 * buttons check it before doing anything.
	 */
	Intent m_intent;
	/**
	 * Log shared by all handlers. Each click appends to it, and only the clear button empties it.
	 */
	String strUI = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		/*获取所有控件权柄*/
		xunka = findViewById(R.id.xunka);
		resultView_MF1 = findViewById(R.id.resultView_MF1);
		qingping = findViewById(R.id.qingping);
		kuaihao = findViewById(R.id.kuaihao);
		duqu = findViewById(R.id.duqu);
		xieru = findViewById(R.id.xieru);
		inputdata = findViewById(R.id.inputdata);
		//清屏按钮
		qingping.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				strUI = "";
				resultView_MF1.setText(strUI);
			}
		});
		//寻卡按钮
		xunka.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (m_intent!=null) {
					byte[] myNFCID = control_MF0.getUID(m_intent);
					if (myNFCID!=null) {
						String myUid = control_MF0.bytesToHexString(myNFCID);
						if (myUid.length() != 0 ) {
							strUI += "<UID> : " + myUid + "\n";
						}
						else {
							strUI += "ERROR\n";
						}	
					}
					resultView_MF1.setText(strUI);
				}
				else {
					// Only the view shows this prompt, so strUI keeps its earlier content and
					// reappears on the next successful click.
					resultView_MF1.setText("Please send the card to identify areas!");
				}			
			}
		});
		//读卡按钮
		duqu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (m_intent!=null) {
					String m_address = kuaihao.getText().toString().trim();
					if (m_address==null||m_address.equals("")) {
						strUI += "address must be not null!!\n";
					}else try {
						int address = Integer.valueOf(m_address);
						byte [] bufread = control_MF0.readPages(m_intent, address);
						if (bufread!=null) {
							strUI += control_MF0.bytesToHexString(bufread);
						}
						else {
							strUI += "read error\n";
						}
						
					} catch (NumberFormatException e) {
						strUI += "address error\n";
					}
					resultView_MF1.setText(strUI);
				}
				else {
					resultView_MF1.setText("Please send the card to identify areas!");
				}
			}
		});
		//写卡按钮
		xieru.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (m_intent!=null) {
					String m_address = kuaihao.getText().toString().trim();
					
					String data = inputdata.getText().toString().trim();
					//将字符串转换成字节数组
					byte [] mydata = data.getBytes();
					if (m_address==null||m_address.equals("")) {
						strUI += "address must be not null!!\n";
					}else try {
						int address = Integer.valueOf(m_address);
						control_MF0.writePage(m_intent, address, mydata);
					} catch (NumberFormatException e) {
						strUI += "address error\n";
					}
					resultView_MF1.setText(strUI);
				}
				else {
					resultView_MF1.setText("Please send the card to identify areas!");
				}
			}
		});
		
		// If a tag started the app, the launch intent is itself a discovery intent and is handled
		// right away.
		processAdapterAction(getIntent());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	
	
	/**
	 * NDEF, tech and tag discoveries are all handled the same way. Any other action, such as a
	 * normal launcher start, leaves m_intent unchanged.
	 */
	public void processAdapterAction(Intent intent) {

		if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction())) {
			System.out.println("ACTION_NDEF_DISCOVERED");
			processIntent(intent);
		} else if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())) {
			System.out.println("ACTION_TECH_DISCOVERED");
			processIntent(intent);
		} else if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction())) {
			System.out.println("ACTION_TAG_DISCOVERED");
			processIntent(intent);
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		processAdapterAction(intent);
	}
	
	private void processIntent(Intent intent) {
		m_intent = intent;
		if (control_MF0.getType(m_intent)!=null) {
			strUI += control_MF0.getType(m_intent);
			resultView_MF1.setText(strUI);
		}
		
	}

}
