/*
 * Listens on TCP port 1234 in an endless loop and gives each accepted socket its own
 * ThreadServidor. All threads share one list of client output streams, so each thread can relay
 * messages to the other clients.
 */
package servidor;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;

/**
 * Servidor
 * 
 */
public class Servidor
{
	public static void main( String args[] )
	{
        // Lista com os fluxos de saída dos clientes conectados
        ArrayList<ObjectOutputStream> clientes = new ArrayList<ObjectOutputStream>();
        
		ServerSocket servidor;
		Socket con;
		Thread t;
		
		try {
			servidor = new ServerSocket( 1234 );
			while (true) {
				con = servidor.accept();
				t = new ThreadServidor( con, clientes );
				t.start();
			}
		} catch( IOException ex ) {
			// An error from binding or accept ends the loop, and with it main.
			System.err.println( ex.toString() );
		}
	}
}
