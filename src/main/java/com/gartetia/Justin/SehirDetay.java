package com.gartetia.Justin;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Shows the "sanatci_adi" string extra. If the intent lacks it, setText gets null and the view
 * shows empty text.
 */
public class SehirDetay extends AppCompatActivity {
	TextView text;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sehir_detay);

		text = (TextView) findViewById(R.id.textView1);

		// Burda tıkladıgımız tum itemsleri aliyoruz asagıda gelecek title larda burdan gidecek
		String sanatci_adi = getIntent().getStringExtra("sanatci_adi");

//	      burdan da asagıya title yolluyoruz   
		text.setText(sanatci_adi);

	}

}
