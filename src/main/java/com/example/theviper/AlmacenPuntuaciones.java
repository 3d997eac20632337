/*
 * Interface for storing a score by map and player name, and for listing stored scores as strings.
 */
package com.example.theviper;

import java.util.Vector;

public interface AlmacenPuntuaciones{
    public void guardarPuntuacion(int mapa, String Nombre, long puntos);
    public Vector<String> listaPuntuaciones(int maxMostrar);
}
