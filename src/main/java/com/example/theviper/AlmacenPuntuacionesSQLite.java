/*
 * Stores scores in an SQLite table named puntuaciones. guardarPuntuacion adds one row per call,
 * and listaPuntuaciones reads rows back as text with the highest points first. Each of these two
 * methods opens its own database handle and closes it before returning.
 */
package com.example.theviper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Vector;

/**
 * Puntuaciones guardadas en una tabla SQLite con el tipo de mapa, el nombre y los puntos.
 */
public class AlmacenPuntuacionesSQLite extends SQLiteOpenHelper implements AlmacenPuntuaciones {

	public AlmacenPuntuacionesSQLite(Context context) {
		super(context, "puntuaciones", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE puntuaciones (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ "mapa INTEGER, nombre TEXT, puntos INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void guardarPuntuacion(int mapa, String nombre, long puntos) {
		ContentValues valores = new ContentValues();
		valores.put("mapa", mapa);
		valores.put("nombre", nombre);
		valores.put("puntos", puntos);
		SQLiteDatabase db = getWritableDatabase();
		db.insert("puntuaciones", null, valores);
		db.close();
	}

	//Las maxMostrar mejores puntuaciones, de más a menos puntos
	public Vector<String> listaPuntuaciones(int maxMostrar) {
		Vector<String> result = new Vector<String>();
		SQLiteDatabase db = getReadableDatabase();
		// The limit goes into the LIMIT clause as text. With maxMostrar 2 and stored scores of 10,
		// 20 and 30, only 30 and 20 come back.
		Cursor cursor = db.query("puntuaciones", new String[] {"mapa", "nombre", "puntos"},
			null, null, null, null, "puntos DESC", Integer.toString(maxMostrar));
		while (cursor.moveToNext()) {
			// The columns are read by index in the projection's order, which gives text such as
			// "Mapa 4 - Luis: 32".
			result.add("Mapa " + cursor.getInt(0) + " - " + cursor.getString(1) + ": " + cursor.getLong(2));
		}
		cursor.close();
		db.close();
		return result;
	}
}
