/*
 * Serializable game message with a numeric code and text; the constructor sets the move's origin
 * and destination coordinates to -1.
 */
package protocolo;

import java.io.Serializable;

/**
 * Classe Mensagem
 *
 */
public class Mensagem implements Serializable
{
    public int codigo;

    public String texto;
	
    public int origemX;
    public int origemY;
    public int destinoX;
    public int destinoY;

    public Mensagem(int cod, String t)
    {
    	codigo = cod;
    	texto  = t;
	
    	origemX = origemY = destinoX = destinoY = -1;
    }
}
