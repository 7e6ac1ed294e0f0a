package servidor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;

import org.junit.jupiter.api.Test;

import protocolo.Mensagem;

public class ServidorTest {

    /**
     * Um cliente do servidor na porta 1234, que cria a saída antes da entrada, como o servidor espera
     */
    public static class Cliente {
        public final Socket socket;
        final ObjectOutputStream saida;
        final ObjectInputStream entrada;

        public Cliente(String nome) throws Exception {
            socket = new Socket("localhost", 1234);
            socket.setSoTimeout(5000);
            saida = new ObjectOutputStream(socket.getOutputStream());
            saida.flush();
            entrada = new ObjectInputStream(socket.getInputStream());
            enviar(new Mensagem(15, nome));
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
        Cliente ana = new Cliente("ana");
        Cliente bia = new Cliente("bia");
        ana.enviar(new Mensagem(100, "oi"));
        assertEquals("ana: oi", ((Mensagem) bia.receber()).texto);
        ana.socket.setSoTimeout(500);
        assertThrows(SocketTimeoutException.class, ana::receber);

        // recusado pelo filtro de classes: o servidor fecha a conexão, no meio do envio ou depois
        Exception ex = assertThrows(IOException.class, () -> {
            bia.enviar(Integer.valueOf(7));
            bia.receber();
        });
        assertFalse(ex instanceof SocketTimeoutException);
        ana.socket.close();
    }
}
