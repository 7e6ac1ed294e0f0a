package servidor;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.util.ArrayList;

import protocolo.Mensagem;

/**
 * Thread do servidor
 * 
 */
public class ThreadServidor extends Thread
{
	private Socket conexao;
        private ArrayList<ObjectOutputStream> clientes;
	 
	public ThreadServidor( Socket c, ArrayList<ObjectOutputStream> cli)
	{
		conexao = c;
                clientes = cli;
	}

	// aceita somente objetos do protocolo vindos do cliente
	private static ObjectInputFilter.Status filtrarClasse( ObjectInputFilter.FilterInfo info )
	{
		// A null class means the check is about array length or depth rather than a class, so the
		// decision is left to other limits.
		Class<?> classe = info.serialClass();
		if (classe == null) {
			return ObjectInputFilter.Status.UNDECIDED;
		}
		// Any class other than Mensagem makes readObject throw, which ends this thread.
		return classe == Mensagem.class ? ObjectInputFilter.Status.ALLOWED : ObjectInputFilter.Status.REJECTED;
	}
	 
	@Override
	public void run()
	{
		ObjectInputStream fluxoEntrada = null;   // fluxo de entrada do cliente
                ObjectOutputStream fluxoSaida = null;    // fluxo de saída do cliente
		Mensagem recebida;
        String nomeDoCliente = "";		// para armazenar o nome do cliente conectado a essa thread 

		try {
			// instanciando os fluxos
			fluxoEntrada = new ObjectInputStream( conexao.getInputStream() );
			// The filter is set before the first readObject so that every object read passes
			// through it.
			fluxoEntrada.setObjectInputFilter( ThreadServidor::filtrarClasse );
                        fluxoSaida = new ObjectOutputStream( conexao.getOutputStream() );
                 
                        recebida = null;
                        // Added before the name is read, so this client already receives messages
                        // forwarded by others.
                        synchronized (clientes) {
                            this.clientes.add(fluxoSaida); // adiciona este cliente na lista
                        }
                    
			// lendo o nome do cliente (código 15)
			recebida = (Mensagem)( fluxoEntrada.readObject() );
			if (recebida != null) {
				// Only code 15 sets the name. Any other first message is dropped, and the name
				// stays empty.
				if (recebida.codigo == 15) {
					nomeDoCliente = recebida.texto;
                                        System.out.println(nomeDoCliente + " conectou..."); // informa o nome do cliente conectado
                                }
				
				// iniciando o loop da thread; o código 10 encerra
                                do {					
                                    // Lendo a mensagem do cliente
                                    recebida = (Mensagem)(fluxoEntrada.readObject());
                                    // imprime a mensagem (código 100) no console
                                    if (recebida.codigo == 100){
                                        System.out.println(nomeDoCliente + ": " + recebida.texto);
                                        // The sender's name is added after the console print, so
                                        // forwarded copies carry it.
                                        recebida.texto = nomeDoCliente + ": " + recebida.texto;
                                        // envia a mensagem para todos os clientes conectados a este servidor
                                        // The list is locked while it is walked, so no client joins or
                                        // leaves meanwhile and no two messages mix on one stream.
                                        synchronized (clientes) {
                                        for (ObjectOutputStream saidaCli : clientes) {
                                            // The sender's own stream is skipped, so it gets no
                                            // copy of its own message.
                                            if (saidaCli != fluxoSaida){// não envia a mensagem para o próprio cliente que enviou
                                                try {
                                                saidaCli.writeObject(recebida);
                                                saidaCli.flush();
                                                // reset makes the stream forget objects already
                                                // written, so later writes send full objects instead
                                                // of back-references.
                                                saidaCli.reset();
                                                } catch (IOException ex) {
                                                    // a broken recipient misses this message; its own thread ends its session
                                                    System.err.println(ex.toString());
                                                }
                                            }
                                        }                                        
                                        }
                                        
					
                                    }
                                } while (recebida.codigo != 10);
                            }
		} catch( EOFException eof ) {
			// EOF on read means the client closed its side.
			System.out.println( nomeDoCliente + " saiu..." );
		} catch( IOException ex ) {
			System.err.println( ex.toString() );
		} catch( Exception e ) {
			System.err.println( e.toString() );
		} finally {
                    try {
                        // fecha a conexão
                        synchronized (clientes) {
                            this.clientes.remove(fluxoSaida);
                        }
                        if (fluxoEntrada != null) {
                            fluxoEntrada.close();
                        }
                        if (fluxoSaida != null) {
                            fluxoSaida.close();
                        }
                        conexao.close();
                    } catch (IOException ex) {
                        System.err.println("finally: " + ex.toString());
                    }
                }
	}
}
