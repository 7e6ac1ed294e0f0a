/*
 * Drives the Principal window end to end. The first test clicks board squares with synthetic mouse
 * presses on the Swing event thread and checks the history and the turn icons. The second test
 * connects the window to the chat server that ServidorTest starts. It then checks what another
 * client receives and what the window's chat area shows.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import protocolo.Mensagem;
import servidor.ServidorTest;

class PrincipalTest {

    // MouseEvent é carregada antes de haver janela: carregá-la no EDT enquanto o toolkit trata o
    // primeiro evento do ponteiro numa janela nova pode travar os dois
    static {
        // Loading MouseEvent here keeps the class from first loading on the event thread while a
        // new window is handling pointer events.
        MouseEvent.getMouseModifiersText(0);
    }

    private static void clicar(Principal p, int coluna, int linha) {
        // Aims at the centre of a 50-pixel square, so the listener's division by 50 gives the
        // square back: column 1, row 4 becomes (75, 225), then (1, 4).
        p.painel.dispatchEvent(new MouseEvent(p.painel, MouseEvent.MOUSE_PRESSED, 0, 0,
                coluna * 50 + 25, linha * 50 + 25, 1, false, MouseEvent.BUTTON1));
    }

    @Test
    void jogoPelaJanela() throws Exception {
        // The whole game runs inside invokeAndWait, so dispatchEvent is handled at once and a
        // failed assertion fails the test.
        SwingUtilities.invokeAndWait(() -> {
            Principal p = new Principal();
            p.setVisible(true);
            // Before Iniciar is pressed, iniciado is false and the listener ignores the press.
            clicar(p, 0, 5);                    // antes do primeiro jogo: nada acontece
            assertEquals("", p.historico.getText());

            p.iniciar.doClick();
            assertSame(p.painel.jabulani, p.vez1.getIcon());
            // These two clicks go from row 5, column 0 to row 4, column 1, which is what the
            // history lines below record.
            clicar(p, 0, 5);
            clicar(p, 1, 4);
            assertTrue(p.historico.getText().contains("Jogador 1 moveu: linha 5 coluna 0"));
            assertTrue(p.historico.getText().contains("para: linha 4 coluna 1"));
            assertNull(p.vez1.getIcon());
            assertSame(p.painel.jabulani, p.vez2.getIcon());
            p.dispose();
        });
    }

    @Test
    void chatPelaJanela() throws Exception {
        ServidorTest.iniciarServidor();
        Principal p = new Principal();
        p.conectar("localhost", "ana");
        // Waits up to 5 s in 100 ms steps, because conectar enables Enviar only after it has sent
        // the name.
        for (int i = 0; i < 50 && !p.enviar.isEnabled(); i++) {
            Thread.sleep(100);
        }
        ServidorTest.Cliente bia = new ServidorTest.Cliente(1234, "bia");

        SwingUtilities.invokeAndWait(() -> {
            p.campo.setText("oi");
            p.enviar.doClick();
        });
        // The server prefixes the sender's name and does not send the line back to ana.
        assertEquals("ana: oi", ((Mensagem) bia.receber()).texto);

        bia.enviar(new Mensagem(100, "olá"));
        for (int i = 0; i < 50 && !p.chat.getText().contains("bia: olá"); i++) {
            Thread.sleep(100);
        }
        // The exact text shows that ana's own line appears once and comes before bia's line.
        assertEquals("ana: oi\nbia: olá\n", p.chat.getText());
        bia.socket.close();
        p.dispose();
    }
}
