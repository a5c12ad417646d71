package com.gartetia.Justin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Launcher: lists the two collections and the artist through ListViewAdapter. A row opens its
 * screen with the row's name as the "sanatci_adi" extra, the key SehirDetay reads.
 */
public class MainActivity extends AppCompatActivity {

	String[] sanatci_adi = { "Justin Bieber - Songs", "Justin Bieber - My World", "Justin Bieber" };
	int[] sanatci_int = { R.drawable.sanatci_songs, R.drawable.sanatci_myworld, R.drawable.sanatci_justin };
	Class<?>[] ekranlar = { Ahmet8.class, Ahmet9.class, SehirDetay.class };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		ListView liste = (ListView) findViewById(R.id.listview);
		liste.setAdapter(new ListViewAdapter(this, sanatci_adi, sanatci_int));

		liste.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MainActivity.this, ekranlar[position]);
				intent.putExtra("sanatci_adi", sanatci_adi[position]);
				startActivity(intent);
			}

		});
	}

}
