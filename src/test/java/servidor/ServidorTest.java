/*
 * Checks the chat server: it relays lines to the other clients, it closes a connection that sends
 * an object of a refused class, and a broken recipient does not stop the sender's thread. Cliente
 * repeats the client handshake with the stream order the server expects. iniciarServidor starts
 * one server on port 1234 that every test shares.
 */
package servidor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;

import protocolo.Mensagem;

public class ServidorTest {

    /**
     * Um cliente do servidor na porta dada, que cria a saída antes da entrada, como o servidor espera
     */
    public static class Cliente {
        public final Socket socket;
        final ObjectOutputStream saida;
        final ObjectInputStream entrada;

        public Cliente(int porta, String nome) throws Exception {
            socket = new Socket("localhost", porta);
            // Reads wait at most 5 s, so a missing message fails with SocketTimeoutException
            // instead of hanging.
            socket.setSoTimeout(5000);
            // The ObjectInputStream constructor reads the peer's stream header. Creating and
            // flushing our output first keeps both ends from waiting on each other.
            saida = new ObjectOutputStream(socket.getOutputStream());
            saida.flush();
            entrada = new ObjectInputStream(socket.getInputStream());
            enviar(new Mensagem(15, nome));
            // Gives the server time to register the name before any message is relayed.
            Thread.sleep(300);      // o servidor põe o cliente na sua lista
        }

        public void enviar(Object o) throws IOException {
            saida.writeObject(o);
            saida.flush();
        }

        public Object receber() throws Exception {
            return entrada.readObject();
        }
    }

    /**
     * Servidor.main numa thread, uma vez para todos os testes
     */
    public static synchronized void iniciarServidor() throws Exception {
        // Tries port 1234 up to 50 times, 100 ms apart. A successful connection means a server is
        // already listening. After the first failure, Servidor.main starts in a daemon thread so
        // that it does not keep the JVM alive.
        for (int i = 0; i < 50; i++) {
            try (Socket s = new Socket("localhost", 1234)) {
                return;
            } catch (IOException ex) {
                if (i == 0) {
                    Thread t = new Thread(() -> Servidor.main(new String[0]));
                    t.setDaemon(true);
                    t.start();
                }
                Thread.sleep(100);
            }
        }
    }

    @Test
    void repassaAosOutrosEEncerraObjetoEstranho() throws Exception {
        iniciarServidor();
        Cliente ana = new Cliente(1234, "ana");
        Cliente bia = new Cliente(1234, "bia");
        ana.enviar(new Mensagem(100, "oi"));
        assertEquals("ana: oi", ((Mensagem) bia.receber()).texto);
        // The sender gets no copy of its own line, so a read with a short timeout must time out.
        ana.socket.setSoTimeout(500);
        assertThrows(SocketTimeoutException.class, ana::receber);

        // recusado pelo filtro de classes: o servidor fecha a conexão, no meio do envio ou depois
        Exception ex = assertThrows(IOException.class, () -> {
            // An IOException that is not a timeout shows the connection was closed rather than
            // left silent.
            bia.enviar(Integer.valueOf(7));
            bia.receber();
        });
        assertFalse(ex instanceof SocketTimeoutException);
        ana.socket.close();
    }

    @Test
    void destinatarioQuebradoNaoEncerraORemetente() throws Exception {
        ArrayList<ObjectOutputStream> clientes = new ArrayList<ObjectOutputStream>();
        // This stream is closed before it is used, so writing to it fails.
        ObjectOutputStream quebrado = new ObjectOutputStream(OutputStream.nullOutputStream());
        quebrado.close();
        // It is first in the list, so the failure happens before the real clients are reached.
        clientes.add(quebrado);     // o primeiro da lista, antes dos clientes abaixo
        // Port 0 takes a free ephemeral port, so this test does not collide with the shared server
        // on 1234.
        try (ServerSocket servidor = new ServerSocket(0)) {
            Thread aceitar = new Thread(() -> {
                try {
                    // Both ThreadServidor instances share the list that holds the broken stream.
                    new ThreadServidor(servidor.accept(), clientes).start();
                    new ThreadServidor(servidor.accept(), clientes).start();
                } catch (IOException ex) {
                }
            });
            aceitar.start();
            Cliente ana = new Cliente(servidor.getLocalPort(), "ana");
            Cliente bia = new Cliente(servidor.getLocalPort(), "bia");
            ana.enviar(new Mensagem(100, "oi"));
            assertEquals("ana: oi", ((Mensagem) bia.receber()).texto);
            ana.enviar(new Mensagem(100, "de novo"));
            // The second line still arrives, so ana's thread survived the failed write to the
            // broken stream.
            assertEquals("ana: de novo", ((Mensagem) bia.receber()).texto);
        }
    }
}
